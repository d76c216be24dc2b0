/*
 * Deprecated callback that receives a slot with its previous and new states.
 */
package com.sec.soloist.doc.iface;

@Deprecated
public interface ISampleSlot$StateListener {
    public void onStateChanged(ISampleSlot slot, ISampleSlot$State oldState, ISampleSlot$State state);
}
