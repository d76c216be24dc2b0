package com.samsung.android.sdk.professionalaudio;

import org.a.b_2;
import org.a.c;

final class ApaSetTransportPositionCommand extends ApaCommand {

    public ApaSetTransportPositionCommand() {
        super("sync_set_position");
    }

    /**
     * Each setter adds one separate entry; unset fields are simply not sent.
     */
    public ApaSetTransportPositionCommand setBar(int bar) {
        try {
            mInputs.a(new c().a("bar", bar));
        } catch (b_2 e) {
            e.printStackTrace();
        }
        return this;
    }

    public ApaSetTransportPositionCommand setBeat(int beat) {
        try {
            mInputs.a(new c().a("beat", beat));
        } catch (b_2 e) {
            e.printStackTrace();
        }
        return this;
    }

    public ApaSetTransportPositionCommand setTick(int tick) {
        try {
            mInputs.a(new c().a("tick", tick));
        } catch (b_2 e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * Unlike bar, beat and tick, this value is a double.
     */
    public ApaSetTransportPositionCommand setBarStartTick(double barStartTick) {
        try {
            mInputs.a(new c().a("bar_start_tick", barStartTick));
        } catch (b_2 e) {
            e.printStackTrace();
        }
        return this;
    }

}
