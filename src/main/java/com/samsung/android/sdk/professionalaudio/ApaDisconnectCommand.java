package com.samsung.android.sdk.professionalaudio;

final class ApaDisconnectCommand extends JsonCommand {
    public ApaDisconnectCommand() {
        super("disconnect");
    }

    /**
     * Keys are written output first, but as in ApaConnectCommand, str is the input and str2 the
     * output.
     */
    public ApaDisconnectCommand setConnection(String str, String str2) {
        try {
            arguments.put(new org.json.JSONObject().put("output", (Object) str2).put("input", (Object) str));
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        return this;
    }
}
