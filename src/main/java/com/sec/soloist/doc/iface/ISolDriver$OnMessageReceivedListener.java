package com.sec.soloist.doc.iface;

/**
 * Registered for one stid string through ISolDriver.registerMessageListener.
 */
public interface ISolDriver$OnMessageReceivedListener {
    void OnMessageReceived(String message);
}
