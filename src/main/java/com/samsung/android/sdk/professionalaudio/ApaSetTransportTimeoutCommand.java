/*
 * Builds a "sync_set_timeout" command; the constructor appends the given timeout, as a double,
 * after the command object.
 */
package com.samsung.android.sdk.professionalaudio;

import org.json.JSONException;
import org.json.JSONObject;

final class ApaSetTransportTimeoutCommand extends ApaCommand {

    public ApaSetTransportTimeoutCommand(double timeout) {
        super("sync_set_timeout");
        setTimeout(timeout);
    }

    /**
     * Calling this again appends a second timeout object instead of replacing the first.
     */
    public ApaSetTransportTimeoutCommand setTimeout(double timeout) {
        try {
            mInputs.put(new JSONObject().put("timeout", timeout));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

}
