/*
 * Reports an analytics event named by getEventName(tabName) on each tab change, then calls
 * onAction.
 */
package com.sec.musicstudio.common.analytics;

import android.widget.TabHost;

public abstract class AbstractTabChangeListener implements TabHost.OnTabChangeListener {

    @Override
    public final void onTabChanged(final String tabName) {

        // There is no id or data hook here; only the name selects the event.
        int eventId = -1;
        EventData eventData = null;
        String eventName = getEventName(tabName);

        AnalyticsUtil.sendEventById(eventId, eventData, eventName);

        onAction(tabName);
    }

    protected abstract void onAction(final String tabName);

    protected String getEventName(final String tabName) {
        return null;
    }
}
