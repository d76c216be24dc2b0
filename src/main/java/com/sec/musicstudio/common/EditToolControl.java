package com.sec.musicstudio.common;

/**
 * Contract for an edit tool taking a state, enabled flag and StateChangeListener.
 */
public interface EditToolControl {
    public void setState(int state);
    public void onToolAction(StateChangeListener listener);
    public void setEnabled(boolean enable);
}
