/*
 * Event handler that turns chord events into notes on an output channel, either at once or as a
 * MIDI sheet. onEvent gets the chord from Chord using the base octave and the event's two
 * parameters, takes the first combination from ChordSequencer, and sends a note-on and then a
 * note-off for each note, skipping recording. toMidiSheet instead writes six notes per event chunk
 * into one chunk that spans the sheet's duration. After clear the channel is null, so onEvent
 * plays nothing and toMidiSheet returns null.
 */
package com.sec.soloist.doc.eh;

import com.sec.soloist.doc.AbstractEventHandler;
import com.sec.soloist.doc.Chord;
import com.sec.soloist.doc.ChordSequencer;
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
import java.util.ArrayList;

public class ChordOnEventHandler extends AbstractEventHandler {

    private static final long serialVersionUID = 1L;

    private IChannel mCh;
    private int mVelocity;
    private int mBaseOct;

    /**
     * Constructor
     *
     * @param sheet EventSheet which this EventHandler is attached to.
     * @param ch Output channel
     * @param baseOctave Octave modifier
     * @param velocity Note volume
     */
    public ChordOnEventHandler(ISheet sheet, IChannel ch, int baseOctave, int velocity) {
        super(sheet);
        mCh = ch;
        mBaseOct = baseOctave;
        mVelocity = velocity;
    }

    @Override
    public void onEvent(long tick, Serializable info, int param1, int param2) {
        // A negative param1 is ignored, and no notes play.
        if (mCh!=null && param1>=0) {
            int[] chordDescription = Chord.getInst().getChord(mBaseOct, param1, param2);
            ChordSequencer cs = new ChordSequencer(chordDescription);
            ArrayList<Integer> chord = cs.getStringNoteValues((int[]) cs.getChordComb().get(0));
            for (Integer iNote: chord) {
                // noteOff follows noteOn at once for each note, so the handler keeps no notes open
                // between events.
                mCh.noteOn(iNote, mVelocity, PLAY_OPTION.SKIP_RECORDING);
                mCh.noteOff(iNote, PLAY_OPTION.SKIP_RECORDING);
            }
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
            result = createEmptyMidiSheet(eventSheet, mCh);
            IChunk chunk = result.addEmptyMidiChunk(0, eventSheet.getRealDuration());
            // If the chunk can't be added, no sheet is returned at all.
            if (chunk == null) {
                result = null;
            } else {
                IMidiChunkInfo midiInfo = (IMidiChunkInfo) chunk.getSource();
                for (IChunk eventChunk : eventSheet.getChunks()) {
                    IEvent eventInfo = (IEvent) eventChunk.getSource();
                    int[] chordDesc = Chord.getInst().getChord(mBaseOct, eventInfo.getParam1(), eventInfo.getParam2());
                    // Six notes are always written, cycling through the chord and raising each
                    // repeat an octave: a three-note chord c0,c1,c2 gives
                    // c0,c1,c2,c0+12,c1+12,c2+12.
                    for (int n=0; n<6; n++) {
                        int i = n%chordDesc.length;
                        int note = chordDesc[i];
                        if (n>=chordDesc.length) {
                            note += 12;
                        }
                        midiInfo.addNote(new NoteEvent(mCh, note, eventChunk.getStartPos(), 10f, 0, mVelocity, null, 120));
                    }
                }
            }
        }
        return result;
    }
}
