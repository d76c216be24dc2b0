/*
 * Base for incoming ports that hands each received MIDI event to a list of ExtMidiListener
 * objects. Subclasses decode raw data and call the on* methods here. These methods log note events
 * and pass every call on to each listener in the order they registered. Registration and dispatch
 * both lock on the port instance, so a listener added or removed from another thread waits until
 * the current dispatch finishes.
 */
package com.sec.soloist.doc.device.externalmidi;

import com.sec.soloist.doc.device.externalmidi.listeners.ExtMidiListener;
import com.sec.soloist.doc.port.SolLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * <h1>ExtMidiInput</h1>
 * <p/>
 * <p> Class represents incoming midi stream from external device.
 */
public abstract class ExtMidiInput extends ExtMidiPort implements ExtMidiListener {

        private static final String TAG = ExtMidiInput.class.getSimpleName();

        /**
         * Raw list guarded twice, by its own synchronized wrapper and by the synchronized (this)
         * blocks below; the dispatch loops cast it to List<ExtMidiListener>.
         */
        protected List mListeners = Collections.synchronizedList(new ArrayList());

        ExtMidiInput(ExtMidiMedium extMidiMedium, String deviceName, String deviceUniqueName, int portID) {
                super(extMidiMedium, ExtMidiDirection.INPUT, deviceName, deviceUniqueName, portID);
        }


        /**
         * Add listener to list notified on Midi Input changes.
         */
        public void addListener(final ExtMidiListener listener) {
                // Removing before adding keeps one entry per listener and moves a listener that
                // registers again to the end of the notification order; null is ignored.
                synchronized (this) {
                        if (listener != null) {
                                if (mListeners.contains(listener)) {
                                        mListeners.remove(listener);
                                }

                                mListeners.add(listener);
                        }
                }
        }

        /**
         * Remove listener from list of listeners notified on on Midi Input changes.
         */
        public void removeListener(final ExtMidiListener listener) {
                synchronized (this) {
                        if (listener != null) {
                                // Removing null or a listener that was never registered leaves the
                                // list unchanged.
                                mListeners.remove(listener);
                        }
                }
        }

        /**
         * Each forwarding method below walks the list in order and skips null entries.
         * ExtMidiSource also calls this method directly to push all-notes-off and all-sound-off
         * when the port goes away.
         */
        @Override
        public void onControlChange(int channel, int function, int value) {
                synchronized (this) {

                        for (ExtMidiListener listener : (List<ExtMidiListener>) mListeners) {
                                if (listener != null) {
                                        listener.onControlChange(channel, function, value);
                                }
                        }
                }
        }

        @Override
        public void onProgramChange(int channel, int program) {
                synchronized (this) {

                        for (ExtMidiListener listener : (List<ExtMidiListener>) mListeners) {
                                if (listener != null) {
                                        listener.onProgramChange(channel, program);
                                }

                        }
                }
        }

        @Override
        public void onNoteOff(int channel, int note, int velocity) {
                synchronized (this) {
                        // Only note-on and note-off are logged; control, program and pitch events
                        // pass through without logging.
                        SolLog.i(TAG, "onNoteOff: " + channel + " " + note + " " + velocity);

                        for (ExtMidiListener listener : (List<ExtMidiListener>) mListeners) {
                                if (listener != null) {
                                        listener.onNoteOff(channel, note, velocity);
                                }
                        }
                }
        }

        @Override
        public void onNoteOn(int channel, int note, int velocity) {
                synchronized (this) {
                        SolLog.i(TAG, "onNoteOn: " + channel + " " + note + " " + velocity);

                        for (ExtMidiListener listener : (List<ExtMidiListener>) mListeners) {
                                if (listener != null) {
                                        listener.onNoteOn(channel, note, velocity);
                                }
                        }
                }
        }

        @Override
        public void onPitchWheel(int channel, int amount) {
                synchronized (this) {

                        for (ExtMidiListener listener : (List<ExtMidiListener>) mListeners) {
                                if (listener != null) {
                                        listener.onPitchWheel(channel, amount);
                                }
                        }
                }
        }
}
