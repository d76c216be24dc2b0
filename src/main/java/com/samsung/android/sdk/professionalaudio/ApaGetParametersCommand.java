/*
 * Builds the "getparameters" command and sends its reply to ApaGetParametersCommandResult, which
 * offers toParameters.
 */
package com.samsung.android.sdk.professionalaudio;

final class ApaGetParametersCommand extends JsonCommand {

    public ApaGetParametersCommand() {
        super("getparameters");
    }

    @Override
    ApaCommandResult parseResult(String jsonData) {
        return new ApaGetParametersCommandResult(jsonData);
    }
}
