package com.sec.musicstudio.instrument.looper;

import com.sec.musicstudio.common.tutorial.TutorialManager;

class LooperActivity$GameTutorialFinishTask implements Runnable {
    final LooperActivity activity;

    LooperActivity$GameTutorialFinishTask(LooperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Marks the first game run as done and finishes the tutorial as completed.
        LooperUtils.markLooperGameFirstExecution();
        this.activity.audioController.stopPlayback();
        TutorialManager.getInstance().finish(true);
        this.activity.updateBoardState(false);
        // When an exit is pending, the flag is cleared and the activity finishes without logging
        // event "178".
        if (this.activity.exitRequested) {
            this.activity.setSavedState(false);
            this.activity.exitRequested = false;
            this.activity.finish();
            return;
        }
        this.activity.logEvent("178");
    }
}
