package com.samsung.android.sdk.professionalaudio;

final class ApaSyncSetTimeoutCommand extends JsonCommand {
    /**
     * The timeout is set in the constructor as a double under the "timeout" key.
     */
    public ApaSyncSetTimeoutCommand(double d) {
        super("sync_set_timeout");
        setTimeout(d);
    }

    public ApaSyncSetTimeoutCommand setTimeout(double d) {
        try {
            arguments.a(new org.a.c_2().b("timeout", d));
        } catch (org.a.b_2 e) {
            e.printStackTrace();
        }
        return this;
    }
}
