/*
 * Runnable that moves the looper tutorial one step forward, using the audio controller of the
 * activity it holds, the TutorialManager singleton and analytics. The activity reference, set once
 * in the constructor, is its only state.
 */
package com.sec.musicstudio.instrument.looper;

import com.sec.musicstudio.common.analytics.AnalyticsUtil;
import com.sec.musicstudio.common.tutorial.TutorialManager;

class LooperActivity$AdvanceTutorialEvent1508 implements Runnable {
    final LooperActivity activity;

    LooperActivity$AdvanceTutorialEvent1508(LooperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Playback stops before the tutorial advances, and event "1508" is sent last.
        this.activity.audioController.stopPlayback();
        TutorialManager.getInstance().advance();
        AnalyticsUtil.sendEventWithDetail("1508", null);
    }
}
