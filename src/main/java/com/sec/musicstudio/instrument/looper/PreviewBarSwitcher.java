/*
 * Fans preview-bar calls out to one PreviewBar registered for each PLAY or EDIT mode. Registration
 * makes this object the bar's host, so bars can reach the shared AutoPlayer through getAutoPlayer.
 * Time, section, event, start and stop calls go to every registered bar, not just the one for the
 * current mode. The map is a HashMap, so the order in which bars receive a call is not fixed.
 */
package com.sec.musicstudio.instrument.looper;

import com.sec.musicstudio.instrument.looper.autoplay.AutoPlayer;

import java.util.HashMap;

/**
 * Play/Edit mode collaborator of preview bar.
 */
public class PreviewBarSwitcher implements ActionHost, PreviewBar {

    public enum MODE { PLAY, EDIT }

    /**
     * Holds at most one bar per MODE; values are cast back to PreviewBar when used.
     */
    private HashMap actions;
    private MODE mode;
    private AutoPlayer autoPlayer;

    public PreviewBarSwitcher() {
        mode = MODE.PLAY;
        actions = new HashMap();
    }

    /**
     * Sets this object as the bar's host before storing it. Adding a second bar under the same key
     * replaces the first in the map, but the replaced bar keeps this host.
     */
    public void addAction(MODE key, PreviewBar action) {
        action.setIAction(this);
        actions.put(key, action);
    }

    /**
     * The switcher is itself the host at the top, so it takes no host of its own.
     */
    @Override
    public void setIAction(ActionHost action) {
        //nop
    }

    public void setAutoPlayer(AutoPlayer autoPlayer) {
        this.autoPlayer = autoPlayer;
    }

    /**
     * Returns null until setAutoPlayer has been called.
     */
    @Override
    public AutoPlayer getAutoPlayer() {
        return autoPlayer;
    }

    // Decorate core actions.

    @Override
    public void setPlayingSectionTime(float time) {
        // With no bars added, this and the other forwarding methods do nothing.
        for (Object key : actions.keySet()) {
            ((PreviewBar) actions.get(key)).setPlayingSectionTime(time);
        }
    }

    @Override
    public void setPlayingEventTime(float time) {
        for (Object key : actions.keySet()) {
            ((PreviewBar) actions.get(key)).setPlayingEventTime(time);
        }
    }

    @Override
    public void setSectionInfo(Float[] sectionEndTimes) {
        for (Object key : actions.keySet()) {
            ((PreviewBar) actions.get(key)).setSectionInfo(sectionEndTimes);
        }
    }

    @Override
    public void setEventInfo(Float[] eventTimes) {
        for (Object key : actions.keySet()) {
            ((PreviewBar) actions.get(key)).setEventInfo(eventTimes);
        }
    }

    @Override
    public void stop() {
        for (Object key : actions.keySet()) {
            ((PreviewBar) actions.get(key)).stop();
        }
    }

    @Override
    public void start() {
        for (Object key : actions.keySet()) {
            ((PreviewBar) actions.get(key)).start();
        }
    }
}
