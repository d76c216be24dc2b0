/*
 * Reports an analytics event for each long press on a list item, then returns onLongAction's
 * result to the AdapterView. The id comes only from getEventId, default -1, and the view is never
 * dereferenced here, so a null view reaches the hooks as it is.
 */
package com.sec.musicstudio.common.analytics;

import android.view.View;
import android.widget.AdapterView;

public abstract class AbstractItemLongClickListener implements AdapterView.OnItemLongClickListener {

    @Override
    public final boolean onItemLongClick(final AdapterView<?> parent, final View view, final int position, final long id) {

        int eventId = getEventId(parent, view, position, id);
        EventData eventData = getEventData(parent, view, position, id);
        String eventName = getEventName(parent, view, position, id);

        AnalyticsUtil.sendEventById(eventId, eventData, eventName);

        // The boolean tells the framework whether the long press was consumed; true means it was
        // handled here.
        return onLongAction(parent, view, position, id);
    }

    public abstract boolean onLongAction(final AdapterView<?> parent, final View view, final int position, final long id);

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
