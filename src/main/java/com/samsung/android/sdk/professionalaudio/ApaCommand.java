/*
 * Builds a command as a JSON array: the first element is an object holding the command name, and
 * subclasses append one object per parameter.
 */
package com.samsung.android.sdk.professionalaudio;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ApaCommand {

    JSONArray mInputs = new JSONArray();

    ApaCommand(String command) {
        try {
            mInputs.put(new JSONObject().put("command", command));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    String toJsonString() {
        return mInputs.toString();
    }

    ApaCommandResult newResult(String jsonString) {
        return new ApaCommandResult(jsonString);
    }
}
