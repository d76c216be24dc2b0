/*
 * Builds the "connections" command and parses its reply as an ApaGetAllConnectionsCommandResult
 * instead of a plain result.
 */
package com.samsung.android.sdk.professionalaudio;

final class ApaConnectionsCommand extends JsonCommand {
    public ApaConnectionsCommand() {
        super("connections");
    }

    @Override
    ApaCommandResult parseResult(String jsonData) {
        return new ApaGetAllConnectionsCommandResult(jsonData);
    }
}
