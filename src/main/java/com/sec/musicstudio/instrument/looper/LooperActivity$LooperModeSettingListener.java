package com.sec.musicstudio.instrument.looper;

import com.sec.musicstudio.common.analytics.AbstractSettingChangeListener;
import com.sec.musicstudio.common.analytics.EventData;

class LooperActivity$LooperModeSettingListener extends AbstractSettingChangeListener {
    final LooperActivity activity;

    LooperActivity$LooperModeSettingListener(LooperActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSettingAction(int newValue, boolean longClick) {
        // Forwards the new setting value to the loop engine as action 1002; the other arguments
        // stay zero or false.
        this.activity.loopEngine.sendAction(1002, 0, 0.0f, 0.0f, newValue, 0, false, false);
    }

    @Override
    protected EventData getEventData(int newValue, boolean longClick) {
        // Only value 0 reports "b"; every other value, negatives included, reports "a".
        if (newValue == 0) {
            return new EventData("b");
        }
        return new EventData("a");
    }

    @Override
    protected String getEventName(int newValue, boolean longClick) {
        return "1531";
    }
}
