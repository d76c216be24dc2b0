// Stand-in for the maker's analytics library (Samsung Analytics), class LogBuilders.EventBuilder
// under its shrunken name: an event name with an optional detail and value.
package com.samsung.a.a.a;

public class d extends e {
    /** setEventName */
    public d a(String eventName) {
        logs.put("en", eventName);
        return this;
    }

    /** setEventDetail */
    public d b(String detail) {
        logs.put("ed", detail);
        return this;
    }

    /** setEventValue */
    public d a(long value) {
        logs.put("ev", Long.toString(value));
        return this;
    }

    @Override
    String type() {
        return "ev";
    }
}
