/*
 * Reports an analytics event for each list item click, then calls onAction. The event is keyed by
 * the clicked row view's id when the current screen registers a page name for it, and otherwise by
 * the id from getEventId.
 */
package com.sec.musicstudio.common.analytics;

import android.view.View;
import android.widget.AdapterView;

public abstract class AbstractItemClickListener implements AdapterView.OnItemClickListener {

    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        if (view != null) {
            final EventData eventData = getEventData(parent, view, position, id);
            final String eventName = getEventName(parent, view, position, id);
            final int defaultEventId = getEventId(parent, view, position, id);
            // A row whose view id has no page name on this screen falls back to defaultEventId;
            // getEventName supplies the name in either case when the chosen id has none.
            AnalyticsUtil.sendEventWithFallback(view.getId(), eventData, eventName, defaultEventId);
        }

        // Reached even when view is null.
        onAction(parent, view, position, id);
    }

    public abstract void onAction(final AdapterView<?> parent, final View view, final int position, final long id);

    protected EventData getEventData(final AdapterView<?> parent, final View view, final int position, final long id) {
        return null;
    }

    protected String getEventName(final AdapterView<?> parent, final View view, final int position, final long id) {
        return null;
    }

    protected int getEventId(final AdapterView<?> parent, final View view, final int position, final long id) {
        return -1;
    }
}
