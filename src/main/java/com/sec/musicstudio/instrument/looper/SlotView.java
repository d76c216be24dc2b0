/*
 * Receives one loop slot's playback position, recording status codes and state, flag and length
 * updates.
 */
package com.sec.musicstudio.instrument.looper;

import com.sec.soloist.doc.iface.ILoopSlot;

public interface SlotView {
    void showPlaybackProgress(long position);

    void showRecordingStatus(int status);

    void updateStateAndFlags(ILoopSlot.State state, boolean flag, boolean refresh);

    void updateStateAndLength(ILoopSlot.State state, long length);
}
