/*
 * Dims a row's delete icon to 60 percent opacity while it is pressed and restores full opacity on
 * release or cancel. Returning false leaves the event unconsumed, so the click listener still
 * fires.
 */
package com.sec.musicstudio.instrument.sampler;

import android.view.MotionEvent;
import android.view.View;

class FolderItemTouchListener implements View.OnTouchListener {

    final FolderListAdapter adapter;

    FolderItemTouchListener(FolderListAdapter folderListAdapter) {
        adapter = folderListAdapter;
    }

    public boolean onTouch(View v, MotionEvent event) {

        if ((event.getAction() == MotionEvent.ACTION_CANCEL) || (event.getAction() == MotionEvent.ACTION_UP)) {
            v.setAlpha(1.0F);
        } else {
            v.setAlpha(0.6F);
        }
        return false;
    }

}
