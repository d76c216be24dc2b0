package com.samsung.android.sdk.professionalaudio;

import org.a.b_2;
import org.a.c;

final class ApaSetTransportTimeoutCommand extends ApaCommand {

    public ApaSetTransportTimeoutCommand(double timeout) {
        super("sync_set_timeout");
        setTimeout(timeout);
    }

    /**
     * The constructor already calls this, so a second call passes another "timeout" entry.
     */
    public ApaSetTransportTimeoutCommand setTimeout(double timeout) {
        try {
            mInputs.a(new c().a("timeout", timeout));
        } catch (b_2 e) {
            e.printStackTrace();
        }
        return this;
    }

}
