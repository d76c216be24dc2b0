package com.samsung.android.sdk.professionalaudio;

final class ApaDisconnectCommand extends JsonCommand {
    public ApaDisconnectCommand() {
        super("disconnect");
    }

    /**
     * Keys are written output first, but as in ApaConnectCommand, input is the "input" end and
     * output the "output" end.
     */
    public ApaDisconnectCommand setConnection(String input, String output) {
        try {
            arguments.put(new org.json.JSONObject().put("output", output).put("input", input));
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        return this;
    }
}
