/*
 * Fades loop slots out, then stops them and puts back each slot's starting volume. startFadeOut
 * records volumes by slot id and posts a first message; FadeOutHandler turns each message into
 * stepFadeOut, which reposts itself after 100 ms until all slots reach the floor. All three
 * methods lock on the controller.
 */
package com.sec.musicstudio.instrument;

import android.util.Log;
import android.util.SparseArray;

import com.sec.soloist.doc.iface.ILoopSlot;

import java.util.List;

public class LooperFadeOutController {

    private final SparseArray originalVolumes;
    private final FadeOutHandler handler;
    private List<ILoopSlot> fadingSlots;

    public LooperFadeOutController() {
        originalVolumes = new SparseArray();
        handler = new FadeOutHandler(this);
    }

    public synchronized void startFadeOut(List<ILoopSlot> slots) {
        // A fade already running is ended first, which stops its slots and restores their volumes
        // before the new list is recorded.
        if (fadingSlots != null) {
            handler.removeMessages(0);
            stopFadeOut();
        }
        fadingSlots = slots;
        for (ILoopSlot slot : fadingSlots) {
            originalVolumes.put(slot.getId(), slot.getVolumeDb());
        }
        handler.sendEmptyMessage(0);
        Log.i("LooperFadeOutController", "start fade out");
    }

    public synchronized void stopFadeOut() {
        if(fadingSlots != null) {
            for (ILoopSlot slot : fadingSlots) {
                slot.stop();
                // Volumes are looked up by slot id, and restoring after stop leaves the slot at
                // its pre-fade level; a slot with no recorded volume keeps its faded one.
                Float originalVolume = (Float) originalVolumes.get(slot.getId());
                if (originalVolume != null) {
                    slot.setVolumeDb(originalVolume);
                }
            }
            fadingSlots = null;
        }
        Log.i("LooperFadeOutController", "stop fade out");
    }

    final synchronized void stepFadeOut() {
        if (fadingSlots != null) {
            boolean isAllHidden = true;
            for (ILoopSlot slot : fadingSlots) {
                // Each step lowers the volume by 2.1 dB and clamps it at -42, e.g. -10 dB becomes
                // -12.1, then -14.2, and so on until it rests at -42.
                float vol = Math.max(slot.getVolumeDb() + -2.1f, -42f);
                slot.setVolumeDb(vol);
                isAllHidden = isAllHidden && (vol <= -42);
            }

            if (!isAllHidden) {
                handler.removeMessages(0);
                handler.sendEmptyMessageDelayed(0, 100L);
            } else {
                stopFadeOut();
            }
        }
    }
}
