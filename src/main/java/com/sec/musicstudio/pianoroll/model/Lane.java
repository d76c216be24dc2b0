/*
 * Models one keyboard lane with a fixed index, MIDI note, name and painter. Its enabled and
 * pressed flags can change, and each real change is pushed to the registered LaneListeners. It can
 * also hold an item set, which stays null until setItems is called.
 */
package com.sec.musicstudio.pianoroll.model;

import com.sec.musicstudio.pianoroll.render.BasePainter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class Lane {

    private final BasePainter painter;
    private final int midiNote;
    private final int index;
    private final String name;
    /**
     * Copy-on-write, so a listener can add or remove listeners while a notification is running.
     */
    private final Set listeners = new CopyOnWriteArraySet<>();
    /**
     * Null until setItems runs; LaneList.getAllItems checks for that.
     */
    private Set items;
    private boolean enabled = true;
    /**
     * Lanes start enabled but not pressed.
     */
    private boolean pressed;


    public Lane(int index, int midiNote, String name, BasePainter painter) {
        this.index = index;
        this.midiNote = midiNote;
        this.name = name;
        this.painter = painter;
    }

    public Set getItems() {
        return items;
    }

    /**
     * The elements must be mutually Comparable, or the sort throws ClassCastException. For
     * example, {5, 1, 3} is stored in the order 1, 3, 5, and the LinkedHashSet keeps that order.
     * The stored set is a separate read-only copy, so later changes to the caller's set do not
     * reach it.
     */
    public void setItems(Set items) {
        List sorted = new ArrayList(items);
        Collections.sort(sorted);
        this.items = Collections.unmodifiableSet(new LinkedHashSet<>(sorted));
    }

    public boolean addListener(LaneListener listener) {
        return listeners.add(listener);
    }

    public boolean removeListener(LaneListener listener) {
        return listeners.remove(listener);
    }

    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    public int getMidiNote() {
        return midiNote;
    }

    /**
     * Listeners are notified only when the value actually changes; setPressed follows the same
     * rule.
     */
    public void setEnabled(boolean enabled) {
        if (this.isEnabled() != enabled) {
            this.enabled = enabled;
            notifyEnabledChanged(this.isEnabled());
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isPressed() {
        return pressed;
    }

    public void setPressed(boolean pressed) {
        if (this.isPressed() != pressed) {
            // The field is updated before notifying, so a listener that calls isPressed sees the
            // new value.
            this.pressed = pressed;
            notifyPressedChanged(this.isPressed());
        }
    }

    public BasePainter getPainter() {
        return painter;
    }

    /**
     * Passes the value it was given, which is the already-updated flag.
     */
    private void notifyPressedChanged(boolean pressed) {
        Iterator iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            LaneListener listener = (LaneListener) iterator.next();
            listener.onPressedChanged(this, pressed);
        }
    }

    private void notifyEnabledChanged(boolean enabled) {
        Iterator iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            LaneListener listener = (LaneListener) iterator.next();
            listener.onEnabledChanged(this, enabled);
        }
    }
}
