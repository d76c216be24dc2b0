/*
 * Holds a system-exclusive event's data bytes on top of the timing passed to TrackEvent;
 * getEventType always reports 3.
 */
package com.sec.soloist.doc.file.midi;

public class SysExEvent extends TrackEvent {

    private Byte[] mData;

    public SysExEvent(int vTime) {
        super(vTime);

    }
    public SysExEvent(long absTime) {
        super(absTime);
    }

    public void setData(Byte[] data){
        mData = data;
    }

    @Override
    public int getEventType() {
        return 3;
    }

}
