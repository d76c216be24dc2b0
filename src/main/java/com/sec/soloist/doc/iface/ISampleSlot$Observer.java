/*
 * Observer added through ISampleSlot.addObserver; update receives the changed slot, an action code
 * from the constants below, and an untyped extra argument.
 */
package com.sec.soloist.doc.iface;

public interface ISampleSlot$Observer {

    public static final int ACTION_STATE_CHANGED = 0;
    public static final int ACTION_LENGTH_CHANGED = 1;
    public static final int ACTION_CROP_CHANGED = 2;
    public static final int ACTION_CYCLE_PLAY_CHANGED = 3;
    public static final int ACTION_PREVIEW_STOPPED = 4;

    public void update(ISampleSlot slot, int action, Object arg);
}
