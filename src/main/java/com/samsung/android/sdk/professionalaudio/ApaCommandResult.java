/*
 * Keeps a service reply and decides success once, on construction. The reply must be a JSON array
 * whose first object has an int "result"; 1 succeeds, while 0 and -1 fail.
 */
package com.samsung.android.sdk.professionalaudio;

class ApaCommandResult {
    String response;
    private boolean success;

    ApaCommandResult(String response) {
        this.response = response;
        try {
            org.json.JSONTokener tokener = new org.json.JSONTokener(response);
            int result = ((org.json.JSONArray) tokener.nextValue()).getJSONObject(0).getInt("result");
            this.success = result > 0;
        } catch (org.json.JSONException e) {
            // A reply such as "[]" lands here and leaves success at its default false.
            e.printStackTrace();
        }
    }

    public boolean isSuccess() {
        return this.success;
    }
}
