package com.sec.soloist.doc.iface;

import com.sec.soloist.doc.AbstractEventHandler;
import com.sec.soloist.doc.Event;

import java.io.Serializable;

/**
 * A sheet of timed events. Each event carries a value and two int parameters, and registered
 * callbacks receive them as events occur.
 */
public interface IEventSheet
        extends ISheet {

    /**
     * Adds new event
     *
     * @param startPos   start position
     * @param length     length
     * @param value      value
     * @param param1     parameter1
     * @param param2     parameter2
     */
    void addEvent(long startPos, long length, Serializable value, int param1, int param2);

    /**
     * Adds new event
     *
     * @param startPos   start position
     * @param timeScaled time scaled
     * @param value      value
     * @param param1     parameter1
     * @param param2     parameter2
     */
    void addEvent(long startPos, boolean timeScaled, Serializable value, int param1, int param2);

    /**
     * This takes the same callback type as setOnEvent.
     */
    void changeCall(IEventCallback call);

    AbstractEventHandler getDefaultHandler();

    /**
     * Should be used for drawing static
     *
     * @param pos position
     * @param param1     parameter1
     * @return last event on provided postition
     */
    Event getLastEvent(long pos, int param1);

    /**
     * Events are removed by their time, not by reference.
     */
    void removeEvent(long time);

    void removeAllEvent();

    void setChannel(IChannel channel);

    /**
     * Sets the default event handler, which create playback events
     *
     * @param defaultHandler
     */
    void setDefaultHandler(AbstractEventHandler defaultHandler);

    void setOnEvent(IEventCallback call);

    /**
     * The callback receives the same fields as addEvent, without the length.
     */
    interface IEventCallback {
        void onEvent(long startPos, Serializable value, int param1, int param2);
    }
}
