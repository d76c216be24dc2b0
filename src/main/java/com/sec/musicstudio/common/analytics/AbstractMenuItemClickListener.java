/*
 * Reports an analytics event keyed by the popup menu item's id, then returns onAction's result as
 * the click's consumed flag.
 */
package com.sec.musicstudio.common.analytics;

import android.view.MenuItem;
import android.widget.PopupMenu;

public abstract class AbstractMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

    @Override
    public final boolean onMenuItemClick(final MenuItem item) {
        // No fallback name is passed, so an item id with no registered page name produces no
        // event.
        AnalyticsUtil.sendEventById(item.getItemId(), getEventData(item), null);
        return onAction(item);
    }

    public abstract boolean onAction(final MenuItem item);

    protected EventData getEventData(final MenuItem item) {
        return null;
    }
}
