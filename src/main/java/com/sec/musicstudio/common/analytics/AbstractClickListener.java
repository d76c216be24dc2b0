/*
 * Makes each click report an analytics event keyed by the clicked view's id and then call
 * onAction; onClick is final, so subclasses cannot skip the report.
 */
package com.sec.musicstudio.common.analytics;

import android.view.View;

public abstract class AbstractClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        if (v != null) {
            EventData eventData = getEventData(v);
            String eventName = getEventName(v);
            AnalyticsUtil.sendEventById(v.getId(), eventData, eventName);
        }

        // Reached even for a null view.
        onAction(v);
    }

    public abstract void onAction(final View v);

    protected EventData getEventData(View v) {
        return null;
    }

    protected String getEventName(View v) {
        return null;
    }
}
