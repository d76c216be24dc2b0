/*
 * Holds one MIDI track's events in arrival order, along with per-track timing state. addTrackEvent
 * counts event kinds, records program numbers and marks the track locked on an end-of-track meta
 * event. setBPM stamps each tempo change with the position advanced by progressTime, and getTick
 * turns a tempo into a time per tick. makeEventAbsTime and makeEventVTime convert between delta
 * times and absolute times over the same event list.
 */
package com.sec.soloist.doc.file.midi;

import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;

public class MidiTrack {

    private static final String TAG = "MidiTrack";

    /**
     * Set when an end-of-track meta event is added; nothing in this class clears it.
     */
    private boolean mLocked = false;

    private String mTrackName;

    /**
     * Time-signature denominator used by calcTick. setTimeSignature only ever stores 4 or 8.
     */
    private int mDenominator = 4;

    private float mTick = 1.0f;
    private int mTickPerBeat;
    private int mMidiEventCount = 0;
    private int mMetaEventCount = 0;
    private int mSysExEventCount = 0;
    private int mNoteEventCount = 0;

    private ArrayList mProgramList;
    ArrayList mTrackEvents;
    private ArrayList mBpmTable;

    /**
     * Running position that setBPM uses as the start of each new tempo entry, so progressTime must
     * advance it before setBPM is called.
     */
    private long mProgressTime = 0;

    public MidiTrack(int tickPerBeat){
        mProgramList = new ArrayList();
        mTrackEvents = new ArrayList();
        mBpmTable = new ArrayList();
        this.mTickPerBeat = tickPerBeat;
    }

    /**
     * Duplicates are skipped, so each program appears once, in first-seen order.
     */
    private void addProgramId(int programId){
        if( !mProgramList.contains(programId) ){
            mProgramList.add(programId);
        }
    }

    public Integer[] getPrograms(){
        return (Integer[]) mProgramList.toArray( new Integer[mProgramList.size()]);
    }

    public void addTrackEvent(TrackEvent event){

        mTrackEvents.add(event);

        switch (event.getEventType()) {
            case TrackEvent.EVENT_MIDI:
                mMidiEventCount ++;
                if( event instanceof  MidiEvent ){
                    MidiEvent midiEvent = (MidiEvent)event;

                    // A note-on on the percussion channel records a placeholder program rather
                    // than a real program number.
                    if( midiEvent.isNoteOnEvent() ){
                        mNoteEventCount ++;

                        if( midiEvent.isPercussiveChannelNote() ){
                            addProgramId(GMMidiProgramMap.DUMMY_PROGRAM_FOR_PERCUSSION);
                        }

                    }else if( midiEvent.isProgramChange() ){
                        addProgramId( midiEvent.getParam1() );

                    }
                }
                break;

            case TrackEvent.EVENT_META:
                MetaEvent mEvent = (MetaEvent) event;
                if (MetaEvent.TYPE_EOT == mEvent.getMetaType()) {
                    Log.i(TAG, "Track parsing finish.");
                    mLocked = true;
                }
                mMetaEventCount ++;
                break;

            case TrackEvent.EVENT_SYSEX:
                mSysExEventCount ++;
                break;
        }
    }

    public void setBPM(int newBPM){
        mBpmTable.add( new BpmTable(mProgressTime, newBPM) );
    }

    public void setTimeSignature(int one, int two, int three, int four){

        // The second argument is the denominator as a power of two, so 3 means eighths. Every
        // other value falls back to quarters.
        mDenominator = (two == 3)?8:4;

    }

    private float calcTick(int bpm){
        float beat;
        float quarterNum;

        // convert to 1/(4n) tick unit
        // 60000 / (bpm * tpb) / (4 / nth);
        beat = 60000.0f / ((float) bpm * mTickPerBeat);
        quarterNum = 4.0f / (float) mDenominator;

        return ( beat/quarterNum );
    }

    public void progressTime(int timeUnit){
        mProgressTime += timeUnit;
    }
    public void setTrackName(String name){
        mTrackName = name;
    }

    public String getTrackName(){
        return mTrackName;
    }

    /**
     * Calculate current output frame period.
     */
    public float getTick(long position){
        // With no tempo entry, or none at or before the position, 120 bpm is assumed.
        if( mBpmTable.size() > 0 ){

            // find the first entry at or before the position.
            Iterator<BpmTable> iterator = mBpmTable.iterator();
            while ( iterator.hasNext() ){
                BpmTable entry = iterator.next();
                if ( entry.time <= position ){
                    return calcTick(entry.bpm);
                }
            }
            return calcTick(120);
        }else {
            return calcTick(120);
        }

    }

    public float getTick(int bpm){
        return calcTick(bpm);
    }

    public boolean isLocked(){
        return mLocked;
    }

    public ArrayList getTrackEvents(){
        return mTrackEvents;
    }

    public int getNoteEventCount(){
        return mNoteEventCount;
    }

    /**
     * Convert Relative-time to Absolute-time.
     */
    public void makeEventAbsTime(int tpb){
        // Delta times are summed as raw ticks, and each product is truncated to int. For example,
        // two events of 480 ticks at 1.042 per tick land at 500 and 1000.
        int totalVTime = 0;
        for( Object tmpObj:mTrackEvents ){
            TrackEvent event = (TrackEvent)tmpObj;
            totalVTime += event.getVTime();
            event.setAbsTime( (int)(totalVTime * getTick(tpb)) );
        }
    }

    public void makeEventVTime(){
        long lastTimePos = 0;
        for ( Object tmpObj:mTrackEvents ){
            TrackEvent event = (TrackEvent)tmpObj;

            // Each delta is the gap from the previous event's absolute time, so absolute times 500
            // and 1000 give deltas of 500 and 500. A list out of time order gives negative deltas.
            event.setVTime( (int)(event.getAbsTime()-lastTimePos) );

            lastTimePos = event.getAbsTime();
        }
    }

    ArrayList getBpmTable(){
        return mBpmTable;
    }

    void setBpmTable(ArrayList table){
        mBpmTable = table;
    }

    /**
     * Orders tempo entries by time so a list of them can be sorted; entries with equal times
     * compare as equal.
     */
    static class BpmTable implements Comparable<BpmTable>{
        long time; // event_V_Time
        int bpm;

        BpmTable(long t, int b){
            time = t;
            bpm = b;
        }

        @Override
        public int compareTo(BpmTable other) {
            int result = 0;

            if( time > other.time ){
                result = 1;

            }else if ( time < other.time ){
                result = -1;

            }

            return result;
        }

    }

}
