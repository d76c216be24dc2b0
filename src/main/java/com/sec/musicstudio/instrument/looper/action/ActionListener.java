package com.sec.musicstudio.instrument.looper.action;

/**
 * Receives one action. dispatched is true when the action is replayed from a schedule.
 */
public interface ActionListener {

    void onAction(int type, int cmd, float v1, float v2, int uid, long ms, boolean b, boolean dispatched);
}
