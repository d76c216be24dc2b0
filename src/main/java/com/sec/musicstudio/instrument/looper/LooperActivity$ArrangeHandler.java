package com.sec.musicstudio.instrument.looper;

import android.app.Fragment;

import com.sec.musicstudio.instrument.looper.action.ActionListener;

class LooperActivity$ArrangeHandler implements ActionListener {
    final LooperActivity activity;

    LooperActivity$ArrangeHandler(LooperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(int which, int state, float x, float y, int data1, long timestamp, boolean isReplay, boolean isBGM) {
        Fragment fragment = this.activity.getFragmentManager().findFragmentByTag("Fragment_Looper_Pad");
        // State 1 (the toggle checked) turns arrange on and state 0 turns it off; other states do
        // nothing.
        switch (state) {
            case 1:
                // Animates only when the pad fragment exists and is resumed, but the toggle below
                // is set in either case.
                if (fragment instanceof LooperCellFragment && fragment.isResumed()) {
                    ((LooperCellFragment) fragment).animateArrange(true);
                }
                this.activity.arrangeToggle.setChecked(true);
                return;
            case 0:
                if (fragment instanceof LooperCellFragment && fragment.isResumed()) {
                    ((LooperCellFragment) fragment).animateArrange(false);
                }
                this.activity.arrangeToggle.setChecked(false);
                return;
            default:
                return;
        }
    }
}
