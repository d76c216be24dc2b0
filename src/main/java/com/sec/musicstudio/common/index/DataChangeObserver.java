/*
 * Reacts to adapter changes and invalidations by marking the index view as refreshing and clearing
 * its sections at once. It then posts a task that clears the flag 200 ms later.
 */
package com.sec.musicstudio.common.index;

import android.database.DataSetObserver;

class DataChangeObserver extends DataSetObserver {

    final IndexView owner;
    private final long delayMillis;
    boolean refreshing;
    Runnable refreshTask;

    DataChangeObserver(IndexView view) {
        owner = view;
        delayMillis = 200;
        refreshing = false;
        refreshTask = new Runnable() {
            @Override
            public void run() {
                refreshing = false;
            }
        };
    }

    @Override
    public void onChanged() {
        super.onChanged();
        scheduleRefresh();
    }

    @Override
    public void onInvalidated() {
        super.onInvalidated();
        scheduleRefresh();
    }

    /**
     * The pending task is removed before reposting, so a burst of changes keeps refreshing true
     * until 200 ms after the last change.
     */
    private void scheduleRefresh() {
        refreshing = true;
        owner.removeCallbacks(refreshTask);
        owner.postDelayed(refreshTask, delayMillis);
        owner.clearSections();
    }
}
