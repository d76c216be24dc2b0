package com.sec.musicstudio.instrument.looper;

class LooperActivity$65 implements Runnable {
    final LooperActivity activity;

    LooperActivity$65(LooperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Refreshes the total experience display from a freshly computed level.
        this.activity.scoreView.setTotalExpInfo(this.activity.computeLevel());
    }
}
