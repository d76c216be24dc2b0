/*
 * Holds one swap request as plain slot ids: the slot to play and the slots to stop, read from the
 * slot objects when the entry is built.
 */
package com.sec.soloist.doc.instruments.looper;

import com.sec.soloist.doc.iface.ILoopSlot;

import java.util.ArrayList;
import java.util.Collection;

class Looper$SwapSlot {
    int toPlay;
    Collection toStop;

    Looper$SwapSlot(ILoopSlot toPlay, Collection toStop) {
        this.toPlay = toPlay.getId();
        this.toStop = new ArrayList(toStop.size());
        for (Object s : toStop) {
            this.toStop.add(((ILoopSlot) s).getId());
        }
    }
}
