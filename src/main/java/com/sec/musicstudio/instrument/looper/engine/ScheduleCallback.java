package com.sec.musicstudio.instrument.looper.engine;

import com.sec.musicstudio.instrument.looper.action.ActionListener;

/**
 * Handler of one action type of the loop engine (action.ActionDispatcher.addHandler), given the
 * action as a ScheduleCommand.
 */
public abstract class ScheduleCallback implements ActionListener {

    public abstract void onExecute(ScheduleCommand command);

    @Override
    public void onAction(int type, int cmd, float value1, float value2, int uid, long playTime, boolean boolOpt, boolean dispatched) {
        onExecute(new ScheduleCommand(type, cmd, uid));
    }
}
