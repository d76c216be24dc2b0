/*
 * Checks that the singleton LoopController notifies each listener once for each real change to the
 * position, loop start or loop switch. Adding the same listener twice must not double its events,
 * setting a value it already holds must stay silent, and a removed listener must hear nothing
 * more.
 */
package com.sec.musicstudio.common.view.loop;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * The shared position and loop range that the sheet screens' rulers follow.
 */
public class LoopControllerTest {
    /**
     * Events are recorded in arrival order as text, so one list comparison checks both the count
     * and the order.
     */
    private final List<String> heard = new ArrayList<>();
    /**
     * The adapter lets only three callbacks be overridden; the old value is printed before the new
     * one.
     */
    private final LoopListener listener = new LoopListenerAdapter() {
        @Override
        public void onPositionChanged(long newPos, long oldPos) {
            heard.add("pos " + oldPos + "->" + newPos);
        }

        @Override
        public void onLoopStartChanged(long newStart, long oldStart) {
            heard.add("start " + oldStart + "->" + newStart);
        }

        @Override
        public void onLoopEnabledChanged(boolean enabled) {
            heard.add("loop " + enabled);
        }
    };

    @After
    public void reset() {
        LoopController c = LoopController.getInstance();
        // The listener is removed before the reset, so the singleton keeps no reference to this
        // test's listener.
        c.removeListener(listener);
        c.setPosition(0);
        c.setLoopStart(0);
        c.setLoopEnd(0);
        c.setLoopEnabled(false);
    }

    @Test
    public void changesReachListenersOnceAndRepeatsAreSilent() {
        LoopController c = LoopController.getInstance();
        c.addListener(listener);
        // A duplicate registration would show up as each event being recorded twice.
        c.addListener(listener);
        c.setPosition(500);
        // The repeated 500 must produce no second "pos" entry.
        c.setPosition(500);
        c.setLoopStart(1000);
        c.setLoopEnabled(true);
        c.setLoopEnabled(true);
        c.removeListener(listener);
        // The 700 comes after removal, so it must not appear.
        c.setPosition(700);
        // "start 0->1000" shows that the old value passed is the previous start, 0.
        assertEquals(List.of("pos 0->500", "start 0->1000", "loop true"), heard);
    }
}
