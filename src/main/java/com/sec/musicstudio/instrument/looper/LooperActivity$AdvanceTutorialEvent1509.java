/*
 * Runnable that stops the held activity's playback, advances the TutorialManager singleton one
 * step and reports analytics event "1509". Its only state is the activity reference given to its
 * constructor.
 */
package com.sec.musicstudio.instrument.looper;

import com.sec.musicstudio.common.analytics.AnalyticsUtil;
import com.sec.musicstudio.common.tutorial.TutorialManager;

class LooperActivity$AdvanceTutorialEvent1509 implements Runnable {
    final LooperActivity activity;

    LooperActivity$AdvanceTutorialEvent1509(LooperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Same steps as the other tutorial-advance runnable, but this one sends event "1509".
        this.activity.audioController.stopPlayback();
        TutorialManager.getInstance().advance();
        AnalyticsUtil.sendEventWithDetail("1509", null);
    }
}
