/*
 * Holds an optional detail string and an optional long value; null and -9999 are the absent
 * markers that AnalyticsUtil.sendEventData checks to choose what to send.
 */
package com.sec.musicstudio.common.analytics;

public class EventData implements PreferenceCodes {

    private String eventString = null;
    private long eventValue = -9999L;

    public EventData(final String eventString, final long eventValue) {
        this.eventString = eventString;
        this.eventValue = eventValue;
    }

    public EventData(final String eventString) {
        this(eventString, -9999L);
    }

    public EventData(final long eventValue) {
        this(null, eventValue);
    }

    public String getName() {
        return eventString;
    }

    public long getValue() {
        return eventValue;
    }
}
