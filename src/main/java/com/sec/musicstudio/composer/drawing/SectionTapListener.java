/*
 * Handles a tap on a row's info view: selects that row, redraws it, and reports the segment at
 * that position to the listener. Passing false to selectSection means a replacement is reported
 * only when the selection actually moves.
 */
package com.sec.musicstudio.composer.drawing;

import android.view.View;

import com.sec.musicstudio.common.analytics.AbstractClickListener;

class SectionTapListener extends AbstractClickListener {
    final SectionListAdapter adapter;
    final int index;

    SectionTapListener(SectionListAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }


    @Override
    public void onAction(View view) {
        adapter.selectSection(index, false);
        adapter.notifyItemChanged(index);
        // getSectionAt returns null when the position is no longer in the segment list, and that
        // null is passed on as it is.
        adapter.notifySectionSelected(adapter.getSectionAt(index));
    }
}
