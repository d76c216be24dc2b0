package com.sec.soloist.doc;

import com.sec.soloist.doc.iface.ISolDoc$DIRTY_FLAG;

import java.io.Serializable;
import java.util.HashMap;

public class MusicInfo implements Serializable {

    private static final long serialVersionUID = 7L;

    /** The key */
    int mKey;

    /** The beat count */
    int mBeatCnt;

    /** The beat length */
    int mBeatLength;

    /** The BPM */
    int mBPM;

    /** Total bar */
    int mBar;

    /** Check recording state */
    boolean mRecStart;
    
    /** Check if metronome sound is enable */
    boolean mEnableMetronome;

    /**
     * Transient, so null after deserialization; getDirtyObject recreates it on first use.
     */
    private transient HashMap mIsObjectDirty;
    
    private transient Object mLock;
    
    /** Internally used flag, not serialized */
    transient boolean mRunExp;

    MusicInfo() {
        init ();
    }

    private void init() {
        // Defaults are 4/4 at 120 BPM with 600 bars. clear() restores them and drops every dirty
        // flag.
        synchronized (getLock()) {
            mKey = 0;
            mBeatCnt = 4;
            mBeatLength = 4;
            mBPM = 120;
            mBar = 600;
            mRecStart = false;
            mEnableMetronome = false;
            mIsObjectDirty = new HashMap();
            mRunExp = false;
        }
    }
    
    /**
     * mLock is transient, so a deserialized instance gets a new lock on first call.
     */
    public Object getLock() {
        if (mLock == null)
            mLock = new Object();
        return mLock;
    }
    
    public void clear () {
        init ();
    }

    public int getKey() {
        synchronized (getLock()) {
            return mKey;
        }
    }

    public int getBeatCnt() {
        return mBeatCnt;

    }

    public int getBeatLentgh() {
        return mBeatLength;
    }

    public int getBPM() {
        return mBPM;
    }
    
    public int getBar() {
    	return mBar;
    }
    
    public void setBar(int barSize) {
    	mBar = barSize;
    }
    
    public void setRecStart(boolean boolTmp){
    	mRecStart = boolTmp;
    }
    
    public boolean getRecStart() {
    	return mRecStart;
    	
    }
    
    /**
     * get bar duration as the given BPM
     * @param bpm the current given BPM 
     * @return bar duration as mini seconds
     */
    public float getBarDuration(int bpm){
    	float duration;
    	// mBeatLength is the note value of one beat. At 120 BPM a quarter lasts 500 ms, so 4/4
    	// gives 2000 ms and 6/8 gives 250 * 6 = 1500 ms. Unlisted lengths count as quarters, and a
    	// bpm of 0 yields Infinity rather than throwing.
    	switch (mBeatLength) {
		case 2:
			duration = 60000f/bpm * 2; 
			break;
		case 4:
			duration = 60000f/bpm; 
			break;
		case 8:
			duration = 60000f/bpm / 2f; 
			break;
		case 16:
			duration = 60000f/bpm / 4f; 
			break;
		case 32:
			duration = 60000f/bpm / 8f; 
			break;
		default:
			duration = 60000f/bpm; 
			break;
		}
    	return duration * mBeatCnt;
    }
    
    /**
     * get bar duration at 120 BPM
     * @return bar duration as mini seconds
     */
    public float getBarDuration(){
    	return getBarDuration(120);
    }
    
    /** 
     * Get last bar position that starts before given pos.
     * @param pos the given position
     * @return the last bar position.
     */
    public long getLastBarPos (long pos) {
    	/*
    	 * initialize p with 0, if there are 3 bars, we can calculate like..
    	 * p  0 500 1000 1500  2000
    	 * l  0 0   500  1000  1500
    	 */
    	long p = 0;
    	// Bars are measured at 120 BPM, not mBPM. With 2000 ms bars, pos 4500 gives 4000 and an
    	// exact 4000 gives 4000. A pos past the last of mBar bars gives the start of the last bar,
    	// and a negative pos or 0 bars gives 0.
    	int ttl = getBar();
    	for (int i = 0; i < ttl; i++) {
			if ((long) (i * getBarDuration()) == pos) {
				return pos;
			}
			else if (i * getBarDuration() > pos) {
				return p;
			}
			p = (long) (i * getBarDuration()); 
		}
    	return p;
    }
    
    /**
     * get beat duration for given BPM
     * @param bpm the current given BPM
     * @return beat duration as mini seconds
     */
    public float getBeatDuration(int bpm){
    	// In 4/4 at 120 BPM: 2000 / 4 = 500 ms. A mBeatCnt of 0 gives NaN.
    	return getBarDuration(bpm) / mBeatCnt;
    }
    
    /**
     * get beat duration at 120 BPM
     * @return beat duration as mini seconds
     */
    public float getBeatDuration(){
    	return getBarDuration() / mBeatCnt;
    }
    
    public boolean getRunExp() {
    	return mRunExp;
    }

    private HashMap getDirtyObject() {
        if (mIsObjectDirty == null)
            mIsObjectDirty = new HashMap();
        return mIsObjectDirty;
    }

    public void setDirty() {
        for (ISolDoc$DIRTY_FLAG e : ISolDoc$DIRTY_FLAG.values())
            getDirtyObject().put(e, true);
    }

    public void setDirty(ISolDoc$DIRTY_FLAG flag) {
        getDirtyObject().put(flag, true);
    }

    public void clearDirty() {
        for (ISolDoc$DIRTY_FLAG e : ISolDoc$DIRTY_FLAG.values())
            getDirtyObject().put(e, false);
    }

    public void clearDirty(ISolDoc$DIRTY_FLAG flag) {
        getDirtyObject().put(flag, false);
    }

    /**
     * Flags never set or cleared read as false.
     */
    public boolean isDirty(ISolDoc$DIRTY_FLAG flag) {
        Boolean isDirty = (Boolean) getDirtyObject().get(flag);
        if (isDirty != null)
            return isDirty.booleanValue();
        return false;
    }
}
