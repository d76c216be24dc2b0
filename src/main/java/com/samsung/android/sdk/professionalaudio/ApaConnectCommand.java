package com.samsung.android.sdk.professionalaudio;

final class ApaConnectCommand extends JsonCommand {
    public ApaConnectCommand() {
        super("connect");
    }

    /**
     * str is sent as the "input" end and str2 as the "output" end. Returns this for chaining.
     */
    public ApaConnectCommand setConnection(String str, String str2) {
        try {
            arguments.put(new org.json.JSONObject().put("input", (Object) str).put("output", (Object) str2));
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        return this;
    }
}
