/*
 * Handles clicks on the fragment's toggles and navigation arrows and supplies analytics data for
 * them. Each click is first throttled using the fragment's shared lastClickTime, then offered to
 * the host's toggleControl. Only clicks the host does not take go on to scroll the SmartBoard. For
 * the three toggles, getEventData reports 1 when the host's flag is 0 and 0 otherwise.
 */
package com.sec.musicstudio.instrument.keyboard;

import android.os.SystemClock;
import android.view.View;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.analytics.AbstractClickListener;
import com.sec.musicstudio.common.analytics.EventData;

class ThrottledClickListener extends AbstractClickListener {
    final BaseKeyboardFragment outer;

    ThrottledClickListener(BaseKeyboardFragment fragment) {
        this.outer = fragment;
    }

    @Override
    public void onAction(View v) {
        // ignore clicks that follow the previous one within 200 ms
        long deltaTime = SystemClock.elapsedRealtime() - outer.lastClickTime;
        // Example: after an accepted click at 1000 ms, a click at 1150 ms has a delta of 150 and
        // is dropped. A click at 1250 ms passes, because the timestamp stayed at 1000.
        if (deltaTime < 200) {
            return;
        }
        outer.lastClickTime = SystemClock.elapsedRealtime();

        // A click on pitch, mod or sustain lock is toggled by the host and goes no further, after
        // the throttle time was already updated.
        if (outer.controller.toggleControl(v)) {
            return;
        }

        switch (v.getId()) {
            case R.id.keyboard_navi_l:
                outer.smartBoard.scrollLeft();

                // After a left scroll the right arrow is always enabled, and the left arrow
                // follows canScrollLeft. The right case below does the mirror image.
                if (outer.smartBoard.canScrollLeft())
                    outer.naviLeftButton.setEnabled(true);
                else
                    outer.naviLeftButton.setEnabled(false);

                outer.naviRightButton.setEnabled(true);
                break;

            case R.id.keyboard_navi_r:
                outer.smartBoard.scrollRight();

                if (outer.smartBoard.canScrollRight())
                    outer.naviRightButton.setEnabled(true);
                else
                    outer.naviRightButton.setEnabled(false);

                outer.naviLeftButton.setEnabled(true);
                break;
        }
    }

    @Override
    protected EventData getEventData(View v) {
        EventData data = null;
        switch (v.getId()) {
            case R.id.keyboard_pitch:
                if (outer.controller.getPitchOn() == 0)
                    data = new EventData(1L);
                else
                    data = new EventData(0L);
                break;
            case R.id.keyboard_mod:
                if (outer.controller.getModOn() == 0)
                    data = new EventData(1L);
                else
                    data = new EventData(0L);
                break;
            case R.id.keyboard_sus_lock:
                if (outer.controller.getSusOn() == 0)
                    data = new EventData(1L);
                else
                    data = new EventData(0L);
                break;
        }
        return data;
    }
}
