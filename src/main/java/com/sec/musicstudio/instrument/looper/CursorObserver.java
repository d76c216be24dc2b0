/*
 * Relays content changes from each cursor that SectionedCursorAdapter.setSectionCursor registers
 * it on back to that adapter as a data-set-changed notification.
 */
package com.sec.musicstudio.instrument.looper;

import android.database.DataSetObserver;

/**
 * Observer for data set changed
 */
class CursorObserver extends DataSetObserver {
    final SectionedCursorAdapter adapter;

    CursorObserver(SectionedCursorAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onChanged() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onInvalidated() {

    }
}
