/*
 * Converts between sequencer sheets and MIDI files through one shared instance. Writing feeds each
 * sheet's channel setup, chunks and tempo into a ConvertorSolDocToMidi, whose track events go to a
 * MidiFileMaker. Loading runs a MidiFileParser, then afterParsing groups the parsed notes by MIDI
 * channel into PatchChunk objects kept in mPatchChunk. getLoadedData returns those chunks as an
 * array. Because the instance is shared, each successful load replaces what the previous one
 * built, and getLoadedData reads whatever the latest load left.
 */
package com.sec.soloist.doc.file.midi;

import android.util.SparseArray;
import android.util.SparseIntArray;

import com.sec.soloist.doc.cmd.NoteEvent;
import com.sec.soloist.doc.iface.IChannel;
import com.sec.soloist.doc.iface.IChunk;
import com.sec.soloist.doc.iface.IMidiChunkInfo;
import com.sec.soloist.doc.iface.IMidiSheet;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;

/**
 *   Midi Document Manager
 */
public class SolDocMidiFileManager {

    public static final int FILE_IO_FAILED = 0;
    public static final int FILE_IO_SUCCESS = 1;

    /**
     * Created once, when the class loads; getInstance returns this same object, so its parser,
     * maker and loaded data are shared by all callers.
     */
    private static SolDocMidiFileManager mInstance = new SolDocMidiFileManager();
    private MidiFileParser mParser = null;
    private MidiFileMaker mMaker = null;
    /**
     * Per-track event lists taken from the parser, reassigned after each successful parse and
     * after each write.
     */
    private ArrayList []mEventList;	
    /**
     * Keys are dense indices 0..n-1, given out in the order each MIDI channel first appears among
     * the notes; getLoadedData relies on that density when it reads by index.
     */
    private SparseArray mPatchChunk;
    
    private SolDocMidiFileManager() {

        mParser = new MidiFileParser();
        mMaker = new MidiFileMaker();
    }	    

    /**
     *   Make Midi File from Sequencing Document
     * @param toFileName
     * @param orgSheet
     */	
    public boolean writeMidiFile(final File toFileName, IMidiSheet []orgSheet, long bpm) {

        ConvertorSolDocToMidi convertor;            

        convertor = new ConvertorSolDocToMidi();

        // Sheet index i is the track number in every putTrackData call, so sheets map one-to-one
        // to tracks, and a sheet with no chunks adds no events at all.
        for(int i=0;i<orgSheet.length;i++) {
            IChunk []chunk = (IChunk[])orgSheet[i].getChunks();

            if (chunk.length > 0) {
                // Channel/Program : Add/Change
                for(IChannel ch : orgSheet[i].getChannels()) {
                    // Each channel gets two events at time 0, one carrying its program id and one
                    // carrying the value 127, and both go in ahead of the chunk events.
                    int programId = ch.getProgramId();
                    convertor.putTrackData(1, i, 0l, ch.getCh(), (long)programId, 0l, 0);
                    convertor.putTrackData(4,i,0l,ch.getCh(),127L,0l,7);
                }
                for(IChunk c : chunk) {
                    // Each chunk's source is cast to IMidiChunkInfo, so every chunk on a written
                    // sheet must hold such a source or the cast throws.
                    convertor.putTrackData(i, c, (IMidiChunkInfo)c.getSource());
                }	
                // Tempo
                convertor.putTrackData(6, i, 0l, 0, bpm, 0l, 0); 
            }
        }

        // The maker receives all tracks at once and writes them to the target file; its boolean
        // result is what this method returns.
        mMaker.setEventList(convertor.getTrackEvents());
        boolean ret = mMaker.makeMidiFile(toFileName);

        // mEventList is set from the parser, not from the convertor, so a write does not make the
        // written events available here.
        mEventList = mParser.getEventList();
        return ret;
    }

    /**
     *  Load MIDI file : Parse NoteOn/Off Event
     * @param filePath
     * @return true | false
     */
    public boolean loadMidiFile(File filePath) {
        boolean ret = mParser.startFileLoad(filePath);		    
        // Notes are grouped only when parsing succeeded; a failed parse returns false and leaves
        // the earlier mPatchChunk in place.
        return ret ? afterParsing() : ret;
    }
    
    /**
     *  Load MIDI file Stream : Parse NoteOn/Off Event
     * @param stream
     * @return true | false
     */
    public boolean loadMidiFile(InputStream stream)
    {
        boolean ret    = mParser.startFileLoad(stream);
        return ret ? afterParsing() : ret;
    }
    
    public IMidiChunkInfo []getLoadedData() {
      
        // Example: notes first seen on channel 9 and then on channel 0 give keys 0 and 1, so
        // chunk[0] holds channel 9's notes.
        final int patchSize = mPatchChunk.size();
        IMidiChunkInfo []chunk = new IMidiChunkInfo[patchSize];

        for(int i=0; i<patchSize; i++) {
            chunk[i] = (IMidiChunkInfo)mPatchChunk.get(i);
        }
        
        return chunk;
    }

    public static SolDocMidiFileManager getInstance() {
        return mInstance;
    }
   
    private boolean afterParsing() {
        
        mEventList = mParser.getEventList();

        SparseIntArray patchMapper = new SparseIntArray();
        SparseIntArray versionMapper = new SparseIntArray();
        int patchIndex;
        
        mPatchChunk = new SparseArray();

        ConvertorMidiToSolDoc convertor = new ConvertorMidiToSolDoc();

        convertor.putTrackEvents(mEventList);
        ArrayList []trackList = convertor.getMidiEvents();

        final int trackSize = trackList.length;
        // First pass records, per channel, the value of the first PROGRAM_CHANGE seen; the -1
        // check keeps later changes on the same channel from replacing it.
        for (int i=0; i < trackSize; i++) {
            for (Iterator iter = trackList[i].iterator(); iter.hasNext(); ) {
                MidiCommonEvent event = (MidiCommonEvent)iter.next();
                // save Instrument Index
                if (event.mType == MidiCommonEvent.PROGRAM_CHANGE) {
                    if (patchMapper.get(event.mChannel, -1) == -1)
                        patchMapper.put(event.mChannel, event.mVal1);
                }
            }
        }

        // save NoteEvent

        trackList = convertor.getMidiNotes();

        // Reuses trackSize from the event lists, so getMidiNotes must return at least as many
        // tracks as getMidiEvents.
        for (int i=0; i < trackSize; i++) {
            for (Iterator iter = trackList[i].iterator(); iter.hasNext(); ) {
                NoteEvent event = (NoteEvent)iter.next();

                final int midiCh = event.getChannel().getCh();
                // versionMapper maps a channel to its chunk index; -1 means the channel is new, so
                // a chunk is added at the next free index, mPatchChunk.size().
                patchIndex = versionMapper.get(midiCh, -1);
                if (patchIndex == -1) {
                    patchIndex = mPatchChunk.size();
                    versionMapper.put(midiCh, patchIndex);
                    mPatchChunk.put(patchIndex, new SolDocMidiFileManager$PatchChunk());
                }

                SolDocMidiFileManager$PatchChunk chunk = (SolDocMidiFileManager$PatchChunk)mPatchChunk.get(patchIndex);
                
                // A null here ends the load with false, leaving mPatchChunk holding only the notes
                // added so far.
                if (chunk != null)
                   chunk.addNote(event);
                else return false;
            }
        }
        
        return true;
    }
}
