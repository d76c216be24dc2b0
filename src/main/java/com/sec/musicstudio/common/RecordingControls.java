package com.sec.musicstudio.common;

/**
 * Hooks for a recording UI: button enabling, time text, selectable and checked counts and time limit.
 */
public interface RecordingControls {
    public void setButtonsEnabled(boolean enabled);
    public void setTimeText(String text);
    public int getSelectableCount();
    public int getCheckedCount();
    public int getTimeLimit();
}
