package com.sec.musicstudio.instrument.looper;

class LooperActivity$EngineCommandTask implements Runnable {
    final int action;
    final LooperActivity activity;

    LooperActivity$EngineCommandTask(LooperActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void run() {
        // 0 resets the engine, 1 sends the arrange toggle state and 2 sends a page offset; other
        // values do nothing.
        switch (this.action) {
            case 0:
                this.activity.loopEngine.restart();
                return;
            case 1:
                this.activity.loopEngine.sendAction(1001, this.activity.arrangeToggle.isChecked() ? 1 : 0, 0.0f, 0.0f, 0, 0, false, false);
                return;
            case 2:
                if ("advanced".equals(this.activity.getKitType())) {
                    // Sent only in "advanced" play mode: page 0 sends 32 and any other page sends
                    // 0.
                    this.activity.loopEngine.sendAction(1003, 0, 0.0f, 0.0f, this.activity.pageIndex == 0 ? 32 : 0, 0, false, false);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
