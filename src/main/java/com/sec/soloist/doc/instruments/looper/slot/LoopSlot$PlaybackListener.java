package com.sec.soloist.doc.instruments.looper.slot;

import com.sec.soloist.doc.iface.ILoopSlot;

/**
 * Playback listener used to propagate playback events of a slot
 */
public interface LoopSlot$PlaybackListener {
    /**
     * LoopSlot passes itself here for play, stop, retrigger, resume and play-once.
     */
    void onPlay(LoopSlot slot);
    void onStop(LoopSlot slot, ILoopSlot.StopMode stopMode);
    void onRetrigger(LoopSlot slot);
    void onResume(LoopSlot slot);
    void onPlayOnce(LoopSlot slot);
}
