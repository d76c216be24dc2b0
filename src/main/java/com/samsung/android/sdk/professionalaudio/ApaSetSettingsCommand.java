/*
 * Builds the "setsettings" command from a Settings object, adding defaultlatency and usbcontrol as
 * two separate one-key argument objects.
 */
package com.samsung.android.sdk.professionalaudio;

final class ApaSetSettingsCommand extends JsonCommand {

    public ApaSetSettingsCommand(SapaService$Settings settings) {
        super("setsettings");
        applySettings(settings);
    }

    /**
     * This appends rather than replaces, so a second call after the constructor leaves four
     * entries. settings must be non-null.
     */
    public ApaSetSettingsCommand applySettings(SapaService$Settings settings) {
        try {
            arguments.put(new org.json.JSONObject().put("defaultlatency", settings.getDefaultLatency()));
            arguments.put(new org.json.JSONObject().put("usbcontrol", settings.getUSBControl()));
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        return this;
    }
}
