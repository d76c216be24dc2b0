/*
 * Forwards a cursor's change and invalidation callbacks to the owning LooperCursorAdapter, so
 * anything listening to the adapter refreshes when cursor data does.
 */
package com.sec.musicstudio.instrument.looper;

import android.database.DataSetObserver;

class AdapterDataObserver extends DataSetObserver {
    final LooperCursorAdapter adapter;

    AdapterDataObserver(LooperCursorAdapter a) {
        super();
        adapter = a;
    }

    @Override
    public void onChanged() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onInvalidated() {
        adapter.notifyDataSetInvalidated();
    }

}
