/*
 * Source that holds Event objects, which are added and removed one at a time and read back as an
 * array.
 */
package com.sec.soloist.doc.iface;

import com.sec.soloist.doc.Event;

public interface ITempEventInfo extends ISource {
    void addEvent(Event event);
    void removeEvent(Event event);
    Event[] getEvent();
}
