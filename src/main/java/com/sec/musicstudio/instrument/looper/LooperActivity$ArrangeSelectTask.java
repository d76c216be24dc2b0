package com.sec.musicstudio.instrument.looper;

class LooperActivity$ArrangeSelectTask implements Runnable {
    final int code;
    final int count;
    final LooperActivity activity;

    LooperActivity$ArrangeSelectTask(LooperActivity activity, int count, int code) {
        this.activity = activity;
        this.count = count;
        this.code = code;
    }

    @Override
    public void run() {
        // Nothing is sent when count is zero or less. The code is offset by 103, so 105 sends 2.
        if (this.count > 0) {
            this.activity.loopEngine.sendAction(1000, 0, 0.0f, 0.0f, this.code - 103, 0, false, false);
        }
    }
}
