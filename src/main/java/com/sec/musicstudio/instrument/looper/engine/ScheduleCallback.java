package com.sec.musicstudio.instrument.looper.engine;

import com.sec.musicstudio.instrument.looper.action.ActionListener;

/**
 * Handler of one action type of the loop engine (action.ActionDispatcher.addHandler), given the
 * action as a ScheduleCommand.
 */
public abstract class ScheduleCallback implements ActionListener {

    public abstract void onExecute(ScheduleCommand command);

    @Override
    public void onAction(int type, int cmd, float v1, float v2, int uid, long ms, boolean b, boolean dispatched) {
        onExecute(new ScheduleCommand(type, cmd, uid));
    }
}
