package com.samsung.android.sdk.professionalaudio;

final class ApaSetSettingsCommand extends JsonCommand {

    public ApaSetSettingsCommand(SapaService$Settings settings) {
        super("setsettings");
        applySettings(settings);
    }

    /**
     * settings must not be null. Latency and USB control each go in as a separate argument entry.
     */
    public ApaSetSettingsCommand applySettings(SapaService$Settings settings) {
        try {
            arguments.a(new org.a.c_2().b("defaultlatency", settings.getDefaultLatency()));
            arguments.a(new org.a.c_2().b("usbcontrol", settings.getUSBControl()));
        } catch (org.a.b_2 e) {
            e.printStackTrace();
        }
        return this;
    }
}
