/*
 * Builds the "ports" command and parses its reply as an ApaGetPortsCommandResult.
 */
package com.samsung.android.sdk.professionalaudio;

final class ApaPortsCommand extends JsonCommand {
    public ApaPortsCommand() {
        super("ports");
    }

    @Override
    ApaCommandResult parseResult(String jsonData) {
        return new ApaGetPortsCommandResult(jsonData);
    }
}
