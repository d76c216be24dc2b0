/*
 * Reports an analytics event for each note offset change from the tuner, then calls onAction with
 * the same offset.
 */
package com.sec.musicstudio.common.analytics;

import com.sec.musicstudio.extension.tuner.OnNoteOffsetListener;

public abstract class AbstractTunerListener implements OnNoteOffsetListener {

    @Override
    public final void onOffsetChanged(int offset) {

        // There is no id hook; the name comes from getEventName, and with the defaults nothing is
        // sent.
        int eventId = -1;
        EventData eventData = getEventData(offset);
        String eventName = getEventName(offset);

        AnalyticsUtil.sendEventById(eventId, eventData, eventName);

        onAction(offset);
    }

    protected abstract void onAction(final int offset);

    protected EventData getEventData(final int offset) {
        return null;
    }

    protected String getEventName(final int offset) {
        return null;
    }
}
