package com.sec.musicstudio.instrument.looper;

import android.os.Handler;
import android.util.TypedValue;
import android.view.View;

import com.sec.musicstudio.R;
import com.sec.musicstudio.instrument.looper.action.ActionListener;

class LooperActivity$CountdownHandler implements ActionListener {
    final LooperActivity activity;

    LooperActivity$CountdownHandler(LooperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(int which, int state, float x, float y, int data1, long timestamp, boolean isReplay, boolean isBGM) {
        // The overlay is shown only if it is not already visible.
        if (this.activity.countDownBg.getVisibility() != View.VISIBLE) {
            this.activity.countDownBg.setVisibility(View.VISIBLE);
        }
        this.activity.adjustLayoutForWide();
        // data1 must be from 1 to the drawable count, or indexing throws. For example, data1 3
        // uses drawable 2 and shows "2".
        this.activity.countDownImage.setBackground(this.activity.countdownDrawables[data1 - 1]);
        this.activity.countDownText.setTextSize(TypedValue.COMPLEX_UNIT_PX, data1 > 1 ? this.activity.getResources().getDimension(R.dimen.looper_gamemode_countdown_text_size) : this.activity.getResources().getDimension(R.dimen.looper_gamemode_start_text_size));
        this.activity.countDownText.setText(data1 > 1 ? String.valueOf(data1 - 1) : this.activity.getResources().getString(R.string.next));
        // The last tick (1) shows the start label, sets state 6 and ends the countdown 500 ms
        // later; earlier ticks set state 5.
        if (data1 == 1) {
            this.activity.setState(6);
            new Handler().postDelayed(new LooperActivity$CountdownHandler$EndTask(this), 500);
        } else {
            this.activity.setState(5);
        }
        this.activity.updateCountdownDisplay(data1);
    }
}
