/*
 * Relays playback timing and section data to one ActionListener per LooperMode, and serves as the
 * host those listeners ask for the shared ActionDispatcher. registerAction hands the manager
 * itself to a listener as host before storing it. Every ActionListener callback is then relayed to
 * all registered listeners in HashMap order, which is unspecified.
 */
package com.sec.musicstudio.instrument.looper;

import com.sec.musicstudio.instrument.looper.action.ActionDispatcher;

import java.util.HashMap;
import java.util.Iterator;

public class SectionBarManager implements ActionHost, ActionListener {
    private ActionDispatcher position;
    private LooperMode mode = LooperMode.PLAY;
    /**
     * One listener per mode; registering the same mode again replaces the earlier listener.
     */
    private HashMap actions = new HashMap();

    public void registerAction(LooperMode mode, ActionListener listener) {
        listener.setIAction(this);
        actions.put(mode, listener);
    }

    /**
     * Does nothing; the manager itself is the host for its listeners.
     */
    @Override
    public void setIAction(ActionHost host) {
    }

    /**
     * Listeners read this dispatcher back through getPosition; it stays null until set.
     */
    public void setPosition(ActionDispatcher position) {
        this.position = position;
    }

    @Override
    public ActionDispatcher getPosition() {
        return position;
    }

    @Override
    public void setPlayingSectionTime(float time) {
        Iterator iterator = actions.keySet().iterator();
        while(iterator.hasNext()) {
            ((ActionListener)actions.get((LooperMode)iterator.next())).setPlayingSectionTime(time);
        }
    }

    @Override
    public void setPlayingEventTime(float time) {
        Iterator iterator = actions.keySet().iterator();
        while(iterator.hasNext()) {
            ((ActionListener)actions.get((LooperMode)iterator.next())).setPlayingEventTime(time);
        }
    }

    @Override
    public void setSectionInfo(Float[] properties) {
        Iterator iterator = actions.keySet().iterator();
        while(iterator.hasNext()) {
            ((ActionListener)actions.get((LooperMode)iterator.next())).setSectionInfo(properties);
        }
    }

    @Override
    public void setEventInfo(Float[] properties) {
        Iterator iterator = actions.keySet().iterator();
        while(iterator.hasNext()) {
            ((ActionListener)actions.get((LooperMode)iterator.next())).setEventInfo(properties);
        }
    }

    @Override
    public void start() {
        Iterator iterator = actions.keySet().iterator();
        while(iterator.hasNext()) {
            ((ActionListener)actions.get((LooperMode)iterator.next())).start();
        }
    }

    @Override
    public void stop() {
        Iterator iterator = actions.keySet().iterator();
        while(iterator.hasNext()) {
            ((ActionListener)actions.get((LooperMode)iterator.next())).stop();
        }
    }
}
