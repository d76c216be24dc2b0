package com.samsung.android.sdk.professionalaudio;

import org.a.b_2;
import org.a.c;

final class ApaSetTransportFrameCommand extends ApaCommand {

    public ApaSetTransportFrameCommand(int frame) {
        super("sync_set_frame");

        setFrame(frame);
    }

    /**
     * Each call passes another "frame" entry; the constructor already passes one.
     */
    public ApaSetTransportFrameCommand setFrame(int frame) {
        try {
            mInputs.a(new c().a("frame", frame));
        } catch (b_2 e) {
            e.printStackTrace();
        }
        return this;
    }

}
