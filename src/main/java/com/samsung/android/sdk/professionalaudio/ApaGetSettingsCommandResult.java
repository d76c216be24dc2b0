/*
 * Converts a successful "getsettings" reply into a SapaService$Settings, taking defaultlatency and
 * usbcontrol from the array objects after the result object at index 0.
 */
package com.samsung.android.sdk.professionalaudio;

final class ApaGetSettingsCommandResult extends ApaCommandResult {

    ApaGetSettingsCommandResult(String response) {
        super(response);
    }

    /**
     * Wraps another reply in a new instance of this type; this object is left unchanged.
     */
    ApaCommandResult wrap(String response) {
        return new ApaGetSettingsCommandResult(response);
    }

    public SapaService$Settings toSettings() {
        if (!isSuccess()) {
            return null;
        }
        SapaService$Settings settings = new SapaService$Settings();
        try {
            org.json.JSONArray array = (org.json.JSONArray) new org.json.JSONTokener(this.response).nextValue();
            int count = array.length();
            // Later objects override earlier ones, so [{"result":1},{"usbcontrol":1}] sets only
            // the USB control. Any JSONException returns null rather than a partly filled
            // Settings.
            for (int i = 1; i < count; i++) {
                org.json.JSONObject item = array.getJSONObject(i);
                if (item.has("defaultlatency")) {
                    settings.setDefaultLatency(item.getInt("defaultlatency"));
                }
                if (item.has("usbcontrol")) {
                    settings.setUSBControl(item.getInt("usbcontrol"));
                }
            }
        } catch (org.json.JSONException e) {
            e.printStackTrace();
            return null;
        }
        return settings;
    }
}
