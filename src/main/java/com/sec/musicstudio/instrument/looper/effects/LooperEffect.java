/*
 * Base for effect sources. Every dispatch first asks LooperManager to make this effect the active
 * one, which resets any other live effect, then forwards the call. Types other than 101 that are
 * started with command 0 are remembered until command 1, so reset can send a stop for each one
 * still running.
 */
package com.sec.musicstudio.instrument.looper.effects;

import com.sec.musicstudio.instrument.looper.PatternConstants;
import com.sec.soloist.doc.iface.ISolDoc;

import java.util.HashMap;
import java.util.Iterator;

public class LooperEffect implements PatternConstants {
    private final LooperManager host;
    private HashMap activeEffects = new HashMap();
    private boolean active = true;

    LooperEffect(LooperManager manager) {
        this.host = manager;
    }

    protected void dispatch(int type, int command, float value1, float value2, int intOpt, long longOpt, boolean boolOpt) {
        this.active = this.host.activate(this);
        if (this.active) {
            if (type != 101) {
                if (command == 0) {
                    this.activeEffects.put(type, new Object());
                } else if (command == 1) {
                    this.activeEffects.remove(type);
                }
            }
            this.host.dispatchEffect(type, command, value1, value2, intOpt, longOpt, boolOpt);
        }
    }

    /**
     * Sends command 1 for every remembered type, then forgets them all; the manager calls this
     * when another effect takes over.
     */
    protected void reset() {
        Iterator iterator = this.activeEffects.keySet().iterator();
        while (iterator.hasNext()) {
            Integer type = (Integer) iterator.next();
            this.host.dispatchEffect(type.intValue(), 1, 0.0F, 0.0F, 0, 0L, false);
        }
        this.activeEffects.clear();
        this.active = false;
    }

    protected ISolDoc getDoc() {
        return this.host.getSolDoc();
    }
}
