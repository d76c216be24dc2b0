/*
 * A Runnable that calls LooperSwitchView.updateModeIcons; setState posts it with a delay.
 */
package com.sec.musicstudio.instrument.looper;

class ModeIconUpdater implements Runnable {
    final LooperSwitchView switchView;

    ModeIconUpdater(LooperSwitchView switchView) {
        this.switchView = switchView;

    }

    @Override
    public void run() {
        this.switchView.updateModeIcons();
    }
}
