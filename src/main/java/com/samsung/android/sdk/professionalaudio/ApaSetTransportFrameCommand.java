/*
 * Builds a "sync_set_frame" command carrying a frame number; for frame 5 the output is
 * [{"command":"sync_set_frame"},{"frame":5}].
 */
package com.samsung.android.sdk.professionalaudio;

import org.json.JSONException;
import org.json.JSONObject;

final class ApaSetTransportFrameCommand extends ApaCommand {

    public ApaSetTransportFrameCommand(int frame) {
        super("sync_set_frame");

        setFrame(frame);
    }

    /**
     * Each call appends another object, so calling it again leaves two frame entries.
     */
    public ApaSetTransportFrameCommand setFrame(int frame) {
        try {
            mInputs.put(new JSONObject().put("frame", frame));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

}
