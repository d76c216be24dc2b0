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
            arguments.a(new org.a.c_2().a("output", (Object) str2).a("input", (Object) str));
        } catch (org.a.b_2 e) {
            e.printStackTrace();
        }
        return this;
    }
}
