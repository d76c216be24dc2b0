package com.samsung.android.sdk.professionalaudio;

/**
 * The frame number is set in the constructor, so the command is complete once built.
 */
final class ApaSyncSetFrameCommand extends JsonCommand {
    public ApaSyncSetFrameCommand(int i) {
        super("sync_set_frame");
        setFrame(i);
    }

    public ApaSyncSetFrameCommand setFrame(int i) {
        try {
            arguments.a(new org.a.c_2().b("frame", i));
        } catch (org.a.b_2 e) {
            e.printStackTrace();
        }
        return this;
    }
}
