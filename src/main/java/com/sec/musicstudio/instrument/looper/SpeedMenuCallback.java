/*
 * Handles clicks in the speed popup of GameModeDialog. It copies the chosen title into the speed
 * row, where ConfirmClickListener later reads it. It also returns event data for the three known
 * speed items.
 */
package com.sec.musicstudio.instrument.looper;

import android.view.MenuItem;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.analytics.AbstractMenuItemClickListener;
import com.sec.musicstudio.common.analytics.EventData;

class SpeedMenuCallback extends AbstractMenuItemClickListener {
    final GameModeDialog dialog;

    SpeedMenuCallback(GameModeDialog dialog) {
        super();
        this.dialog = dialog;

    }

    @Override
    public boolean onAction(MenuItem item) {
        // Only the row's text changes here. Nothing is saved until the positive button is pressed.
        this.dialog.speedItem.setText(item.getTitle());
        return false;
    }

    @Override
    protected EventData getEventData(MenuItem item) {
        EventData ed = null;
        switch (item.getItemId()) {
            case R.id.half_speed:
                ed = new EventData("a");
                break;
            case R.id.one_speed:
                ed = new EventData("b");
                break;
            case R.id.double_speed:
                ed = new EventData("c");
                break;
        }
        // Any item id other than the three listed returns null.
        return ed;
    }
}
