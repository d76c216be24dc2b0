package com.samsung.android.sdk.professionalaudio;

/**
 * Position is given by whichever setters are called. Each setter passes one keyed value and
 * returns this, so calls can be chained. The bar start tick is a double, while bar, beat and tick
 * are ints.
 */
final class ApaSyncSetPositionCommand extends JsonCommand {

    public ApaSyncSetPositionCommand() {
        super("sync_set_position");
    }

    public ApaSyncSetPositionCommand setBarStartTick(double d) {
        try {
            arguments.a(new org.a.c_2().b("bar_start_tick", d));
        } catch (org.a.b_2 e) {
            e.printStackTrace();
        }
        return this;
    }

    public ApaSyncSetPositionCommand setBar(int i) {
        try {
            arguments.a(new org.a.c_2().b("bar", i));
        } catch (org.a.b_2 e) {
            e.printStackTrace();
        }
        return this;
    }

    public ApaSyncSetPositionCommand setBeat(int i) {
        try {
            arguments.a(new org.a.c_2().b("beat", i));
        } catch (org.a.b_2 e) {
            e.printStackTrace();
        }
        return this;
    }

    public ApaSyncSetPositionCommand setTick(int i) {
        try {
            arguments.a(new org.a.c_2().b("tick", i));
        } catch (org.a.b_2 e) {
            e.printStackTrace();
        }
        return this;
    }
}
