package com.sec.musicstudio.common.view;

/**
 * One view of a help overlay to cut out of the tinted background, with how to cut it
 * (HelpPunchItem.PUNCH_MODE_NONE: its rectangle, otherwise a circle).
 */
public class PunchEntry {
    private final int viewId;
    private final int punchMode;

    public PunchEntry(int viewId, int punchMode) {
        this.viewId = viewId;
        this.punchMode = punchMode;
    }

    public int getViewId() {
        return viewId;
    }

    public int getPunchMode() {
        return punchMode;
    }
}
