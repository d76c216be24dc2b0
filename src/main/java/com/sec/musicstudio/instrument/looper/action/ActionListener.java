/*
 * Callback for one action type, registered through ActionDispatcher.addHandler.
 */
package com.sec.musicstudio.instrument.looper.action;

public interface ActionListener {

    void onAction(int type, int cmd, float value1, float value2, int uid, long playTime, boolean boolOpt, boolean dispatched);
}
