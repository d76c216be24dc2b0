package com.samsung.android.sdk.professionalaudio;

final class ApaConnectCommand extends JsonCommand {
    public ApaConnectCommand() {
        super("connect");
    }

    /**
     * Sends input as the "input" end and output as the "output" end. Returns this for chaining.
     */
    public ApaConnectCommand setConnection(String input, String output) {
        try {
            arguments.put(new org.json.JSONObject().put("input", input).put("output", output));
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        return this;
    }
}
