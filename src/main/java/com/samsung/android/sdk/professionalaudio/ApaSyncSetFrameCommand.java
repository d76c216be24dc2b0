/*
 * Builds "sync_set_frame" with one {"frame": i} argument; calling setFrame again appends a second
 * frame object instead of replacing the first.
 */
package com.samsung.android.sdk.professionalaudio;

final class ApaSyncSetFrameCommand extends JsonCommand {
    public ApaSyncSetFrameCommand(int i) {
        super("sync_set_frame");
        setFrame(i);
    }

    public ApaSyncSetFrameCommand setFrame(int i) {
        try {
            arguments.put(new org.json.JSONObject().put("frame", i));
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        return this;
    }
}
