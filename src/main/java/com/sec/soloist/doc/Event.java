/*
 * A serializable, cloneable event with a start position, a tag object and two integer parameters,
 * read through IEvent.
 */
package com.sec.soloist.doc;

import com.sec.soloist.doc.iface.IEvent;

import java.io.Serializable;

public class Event implements IEvent, Serializable, Cloneable {
    long mPos;
    Serializable mTag;
    int mParm1;
    int mParm2;

    @Override
    public Serializable getObject() {
        return mTag;
    }

    @Override
    public int getParam1() {
        return mParm1;
    }

    /**
     * Shallow copy: the clone shares the same tag object.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public int getParam2() {
        return mParm2;
    }

    public Event(long pos, Serializable tag, int parm1, int parm2) {
        mPos = pos;
        mTag = tag;
        mParm1 = parm1;
        mParm2 = parm2;
    }

    @Override
    public long getEventStartPos() {
        return mPos;
    }

    /**
     * Scales the stored position by 120 divided by bitPerMinute in float, then truncates: a
     * position of 960 gives 1920 at 60 and 480 at 240.
     */
    @Override
    public long getEventStartPos(int bitPerMinute) {

        return (long) (mPos * 120F / bitPerMinute);
    }

    public void setStartPos(long pos) {
        mPos = pos;
    }
}
