/*
 * Reports an analytics event for each state change from a StateChangeListener source, then calls
 * onSettingAction with the same state id and value.
 */
package com.sec.musicstudio.common.analytics;

import com.sec.musicstudio.common.StateChangeListener;

public abstract class AbstractSettingChangeListener implements StateChangeListener {

    @Override
    public final void onStateChanged(int stateId, boolean state) {

        // Fixed at -1 with no hook, so the name comes from getEventName unless the registry maps
        // -1; with the default null name nothing is sent.
        int eventId = -1;
        EventData eventData = getEventData(stateId, state);
        String eventName = getEventName(stateId, state);

        AnalyticsUtil.sendEventById(eventId, eventData, eventName);

        onSettingAction(stateId, state);
    }

    protected abstract void onSettingAction(final int stateId, final boolean state);

    protected EventData getEventData(final int stateId, final boolean state) {
        return null;
    }

    protected String getEventName(final int stateId, final boolean state) {
        return null;
    }
}
