/*
 * Builds "sync_set_timeout" with a double "timeout" argument. A NaN or infinite value is refused
 * by org.json, leaving no timeout entry.
 */
package com.samsung.android.sdk.professionalaudio;

final class ApaSyncSetTimeoutCommand extends JsonCommand {
    public ApaSyncSetTimeoutCommand(double d) {
        super("sync_set_timeout");
        setTimeout(d);
    }

    public ApaSyncSetTimeoutCommand setTimeout(double d) {
        try {
            arguments.put(new org.json.JSONObject().put("timeout", d));
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        return this;
    }
}
