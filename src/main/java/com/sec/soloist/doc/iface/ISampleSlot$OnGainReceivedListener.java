package com.sec.soloist.doc.iface;

/**
 * Emits sample slot signal
 */
public interface ISampleSlot$OnGainReceivedListener {

    /**
     * Invoked with gain of recorded signal
     */
    public void onGainReceived(float gain);
}
