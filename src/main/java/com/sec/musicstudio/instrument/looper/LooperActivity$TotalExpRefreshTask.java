package com.sec.musicstudio.instrument.looper;

class LooperActivity$TotalExpRefreshTask implements Runnable {
    final LooperActivity activity;

    LooperActivity$TotalExpRefreshTask(LooperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Refreshes the total experience display from a freshly computed level.
        this.activity.scoreView.setTotalExpInfo(this.activity.computeLevel());
    }
}
