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
            arguments.a(new org.a.c_2().a("input", (Object) str).a("output", (Object) str2));
        } catch (org.a.b_2 e) {
            e.printStackTrace();
        }
        return this;
    }
}
