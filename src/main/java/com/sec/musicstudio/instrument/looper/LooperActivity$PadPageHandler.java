package com.sec.musicstudio.instrument.looper;

import android.app.Fragment;

import com.sec.musicstudio.instrument.looper.action.ActionListener;

class LooperActivity$PadPageHandler implements ActionListener {
    final LooperActivity activity;

    LooperActivity$PadPageHandler(LooperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(int which, int state, float x, float y, int data1, long timestamp, boolean isReplay, boolean isBGM) {
        // A request for the page already shown does nothing, so the pad is not reset.
        if (this.activity.pageIndex != data1) {
            this.activity.pageIndex = data1;
            Fragment fragment = this.activity.getFragmentManager().findFragmentByTag("Fragment_Looper_Pad");
            // The pad is reset only if the fragment exists; the page button is updated either way.
            if (fragment instanceof LooperCellFragment) {
                ((LooperCellFragment) fragment).resetPad();
            }
            this.activity.updatePageButton();
        }
    }
}
