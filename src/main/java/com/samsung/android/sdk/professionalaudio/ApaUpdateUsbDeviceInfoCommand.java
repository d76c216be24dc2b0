/*
 * Builds "updateusbdeviceinfo"; the constructor adds no arguments, and setAttached appends the
 * attached state.
 */
package com.samsung.android.sdk.professionalaudio;

final class ApaUpdateUsbDeviceInfoCommand extends JsonCommand {
    public ApaUpdateUsbDeviceInfoCommand() {
        super("updateusbdeviceinfo");
    }


    public ApaUpdateUsbDeviceInfoCommand setAttached(boolean isAttached) {
        try {
            // The flag travels as an int, 1 for true and 0 for false, not as a JSON boolean; each
            // call appends another entry.
            if (isAttached) {
                arguments.put(new org.json.JSONObject().put("attached", 1));
            } else {
            arguments.put(new org.json.JSONObject().put("attached", 0));
            }
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        return this;
    }
}
