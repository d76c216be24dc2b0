/*
 * Base event callback for an event sheet; it holds a reference to a parent sheet and leaves
 * turning an event sheet into a MIDI sheet to subclasses. Subclasses can get a blank MidiSheet
 * bound to a channel, and clear drops the parent reference.
 */
package com.sec.soloist.doc;

import com.sec.soloist.doc.iface.IChannel;
import com.sec.soloist.doc.iface.IEventSheet;
import com.sec.soloist.doc.iface.IMidiSheet;
import com.sec.soloist.doc.iface.ISheet;

import java.io.Serializable;

public abstract class AbstractEventHandler implements IEventSheet.IEventCallback, Serializable {
    private static final long	serialVersionUID	= 1;
    private		  ISheet	mParent;

    /**
     * The parent must be an AbstractSheet, or the cast throws ClassCastException.
     */
    protected IMidiSheet createEmptyMidiSheet(IEventSheet parent, IChannel channel) {
        return new MidiSheet((AbstractSheet) parent, channel);
    }

    protected ISheet getParentSheet() {
        return this.mParent;
    }

    public AbstractEventHandler(ISheet parent) {
        this.mParent = parent;
    }

    public void clear() {
        this.mParent = null;
    }

    protected abstract IMidiSheet toMidiSheet(IEventSheet sheet);
}
