/*
 * Event handler that plays note events on an output channel or exports them as a MIDI sheet.
 * onEvent sends a note-on with param1 as the note and param2 as the velocity, skipping recording;
 * it sends no note-off. toMidiSheet writes one NoteEvent per event chunk, at that chunk's start
 * position, into a single chunk that spans the sheet's duration. After clear the channel is null,
 * so playback does nothing and toMidiSheet returns null.
 */
package com.sec.soloist.doc.eh;

import com.sec.soloist.doc.AbstractEventHandler;
import com.sec.soloist.doc.cmd.NoteEvent;
import com.sec.soloist.doc.iface.IChannel;
import com.sec.soloist.doc.iface.IChannel.PLAY_OPTION;
import com.sec.soloist.doc.iface.IChunk;
import com.sec.soloist.doc.iface.IEvent;
import com.sec.soloist.doc.iface.IEventSheet;
import com.sec.soloist.doc.iface.IMidiChunkInfo;
import com.sec.soloist.doc.iface.IMidiSheet;
import com.sec.soloist.doc.iface.ISheet;

import java.io.Serializable;

public class NoteOnEventHandler extends AbstractEventHandler {

    private static final long serialVersionUID = 1L;

    private IChannel mCh;

    /**
     * Constructor
     *
     * @param sheet EventSheet which this EventHandler is attached to.
     * @param ch Output channel
     */
    public NoteOnEventHandler(ISheet sheet, IChannel ch) {
        super(sheet);
        mCh = ch;
    }

    @Override
    public void onEvent(long tick, Serializable info, int param1, int param2) {
        if (mCh!=null) {
            mCh.noteOn(param1, param2, PLAY_OPTION.SKIP_RECORDING);
        }
    }

    @Override
    public void clear() {
        super.clear();
        mCh = null;
    }

    @Override
    protected IMidiSheet toMidiSheet(IEventSheet eventSheet) {
        IMidiSheet result = null;
        if (mCh!=null) {
            IMidiSheet midiSheet = createEmptyMidiSheet(eventSheet, mCh);
            IChunk chunk = midiSheet.addEmptyMidiChunk(0, eventSheet.getRealDuration());
            // result is set only once the chunk exists, so a failed add returns null instead of an
            // empty sheet.
            if (chunk != null) {
                IMidiChunkInfo midiInfo = (IMidiChunkInfo) chunk.getSource();
                for (IChunk eventChunk : eventSheet.getChunks()) {
                    IEvent eventInfo = (IEvent) eventChunk.getSource();
                    midiInfo.addNote(new NoteEvent(mCh, NoteEvent.NOTE_ON, eventChunk.getStartPos(), -1f, eventInfo.getParam1(), eventInfo.getParam2(), null, 120));
                }
                result = midiSheet;
            }
        }
        return result;
    }
}
