/*
 * Builds the "getsettings" command and sends its reply to ApaGetSettingsCommandResult for
 * conversion with toSettings.
 */
package com.samsung.android.sdk.professionalaudio;

final class ApaGetSettingsCommand extends JsonCommand {
    public ApaGetSettingsCommand() {
        super("getsettings");
    }

    @Override
    ApaCommandResult parseResult(String jsonData) {
        return new ApaGetSettingsCommandResult(jsonData);
    }
}
