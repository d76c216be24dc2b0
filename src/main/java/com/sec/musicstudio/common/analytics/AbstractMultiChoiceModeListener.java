/*
 * Reports an analytics event keyed by the menu item's id for each action-mode item click, then
 * returns onItemAction's result. Only onActionItemClicked is implemented; the remaining
 * MultiChoiceModeListener callbacks are left to subclasses.
 */
package com.sec.musicstudio.common.analytics;

import android.view.ActionMode;
import android.view.MenuItem;
import android.widget.AbsListView;

public abstract class AbstractMultiChoiceModeListener implements AbsListView.MultiChoiceModeListener {

    @Override
    public final boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        if (item != null) {
            EventData eventData = getEventData(mode, item);
            String eventName = getEventName(mode, item);
            AnalyticsUtil.sendEventById(item.getItemId(), eventData, eventName);
        }

        // Reached even for a null item.
        return onItemAction(mode, item);
    }

    public abstract boolean onItemAction(ActionMode mode, MenuItem item);

    protected EventData getEventData(ActionMode mode, MenuItem item) {
        return null;
    }

    protected String getEventName(ActionMode mode, MenuItem item) {
        return null;
    }
}
