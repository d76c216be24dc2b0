/*
 * Reports an analytics event keyed by the selected row view's id whenever the AdapterView
 * selection changes, then calls onAction. Subclasses can override getEventData and getEventName to
 * add detail or a fallback name.
 */
package com.sec.musicstudio.common.analytics;

import android.view.View;
import android.widget.AdapterView;

public abstract class AbstractItemSelectedListener implements AdapterView.OnItemSelectedListener {

    @Override
    public final void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
        if (view != null) {
            final EventData eventData = getEventData(parent, view, position, id);
            final String eventName = getEventName(parent, view, position, id);
            AnalyticsUtil.sendEventById(view.getId(), eventData, eventName);
        }

        // Reached even when view is null, with no event sent.
        onAction(parent, view, position, id);
    }

    /**
     * Not final, unlike onItemSelected; clearing the selection is neither reported nor handled
     * unless overridden.
     */
    @Override
    public void onNothingSelected(final AdapterView<?> parent) {
    }

    public abstract void onAction(final AdapterView<?> parent, final View view, final int position, final long id);

    protected EventData getEventData(final AdapterView<?> parent, final View view, final int position, final long id) {
        return null;
    }

    protected String getEventName(final AdapterView<?> parent, final View view, final int position, final long id) {
        return null;
    }
}
