/*
 * Plays a sheet's chunks on an Android Handler and keeps repeating the span from the loop start to
 * the end position. start plays the unmuted chunks once from the start position. Each LOOP_ID
 * message then replays its chunk array over the loop span and posts itself again. stop removes
 * pending messages and stops every chunk of the sheet.
 */
package com.sec.soloist.doc;

import android.os.Handler;
import android.os.Message;

import com.sec.soloist.doc.iface.IChunk;
import com.sec.soloist.doc.iface.ISheet;

class Sequencer extends Handler {
    
    private ISheet mSheet;
    private long   mBase;
    private long   mStartPos;
    private long   mEndPos;
    private long   mCurTime;
    private long   mPrecountTime;
    
    private static final int LOOP_ID = 8100;
    
    Sequencer(ISheet sheet) {
        mSheet = sheet;
    }
    
    @Override
    public void handleMessage(Message msg) {
        if (msg.what == LOOP_ID) {
            IChunk[] chunks = (IChunk[])msg.obj;
            for (IChunk chunk : chunks) {
                mSheet.playChunk(chunk, mStartPos, mEndPos, mBase, mPrecountTime);
            }
            // The base moves one loop length per pass, and the next message is due half a loop
            // before that pass starts; e.g. a loop from 0 to 2000 with base 0 gives base 2000 and
            // a post at mCurTime + 1000.
            mBase = mBase + mEndPos - mStartPos;
            super.handleMessage(msg);
            sendMessageAtTime(obtainMessage(LOOP_ID, chunks), mCurTime + mBase - (mEndPos - mStartPos)/2);
        } else {
            super.handleMessage(msg);
        }
    }    
    
    void start(IChunk[] chunks, long curTime, long startPos, long loopStartPos, long endPos, long zeroPos, long precountTime) {
        mBase = zeroPos;
        mStartPos = loopStartPos;
        mEndPos = endPos;
        mCurTime = curTime;
        mPrecountTime = precountTime;
        for (IChunk chunk : chunks) {
         	if (!chunk.isMute()) { 
				mSheet.playChunk(chunk, startPos, endPos, mBase, mPrecountTime);	
            }    
        }
    }
    
    void stop() {
        removeMessages(LOOP_ID);
        IChunk[] chunks = mSheet.getChunks();
        for (IChunk chunk : chunks) {
            mSheet.stopChunk(chunk);
        }
    }
}
