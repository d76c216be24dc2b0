/*
 * Handles clicks in the vibration popup of GameModeDialog. It copies the chosen title into the
 * vibration row for ConfirmClickListener to read, and returns event data of 1 or 0 for the on and
 * off items.
 */
package com.sec.musicstudio.instrument.looper;

import android.view.MenuItem;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.analytics.AbstractMenuItemClickListener;
import com.sec.musicstudio.common.analytics.EventData;

class VibrationMenuCallback extends AbstractMenuItemClickListener {
    final GameModeDialog dialog;

    VibrationMenuCallback(GameModeDialog dialog) {
        super();
        this.dialog = dialog;

    }

    @Override
    public boolean onAction(MenuItem item) {
        this.dialog.vibrationItem.setText(item.getTitle());
        return false;
    }

    @Override
    protected EventData getEventData(MenuItem item) {
        EventData ed = null;
        switch (item.getItemId()) {
            case R.id.vibration_on:
                ed = new EventData(1L);
                break;
            case R.id.vibration_off:
                ed = new EventData(0L);
                break;
        }
        // Any other item id returns null.
        return ed;
    }
}
