/*
 * Receives start and stop calls, lists of event and section times, the current playing times, and
 * the host that supplies the dispatcher.
 */
package com.sec.musicstudio.instrument.looper;

public interface ActionListener
{
    void start();
    void stop();
    void setEventInfo(Float[] eventList);
    void setSectionInfo(Float[] sectionList);
    void setPlayingEventTime(float time);
    void setPlayingSectionTime(float time);
    void setIAction(ActionHost action);
}
