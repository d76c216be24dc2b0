package com.sec.musicstudio.instrument.looper;

import android.view.View;

class LooperActivity$CountdownHandler$EndTask implements Runnable {
    final LooperActivity$CountdownHandler listener;

    LooperActivity$CountdownHandler$EndTask(LooperActivity$CountdownHandler listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // The bonus countdown starts only when enabled. The overlay is hidden either way.
        if (LooperActivity.bonusEnabled) {
            this.listener.activity.startBonusCountdown();
        }
        this.listener.activity.countDownBg.setVisibility(View.GONE);
    }
}
