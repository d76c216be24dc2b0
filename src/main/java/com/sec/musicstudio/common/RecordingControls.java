package com.sec.musicstudio.common;

/**
 * Hooks for a recording UI: button enabling, time text, state, colour theme and time limit.
 */
public interface RecordingControls {
    public void setButtonsEnabled(boolean enabled);
    public void setTimeText(String text);
    public int getState();
    public int getColorTheme();
    public int getTimeLimit();
}
