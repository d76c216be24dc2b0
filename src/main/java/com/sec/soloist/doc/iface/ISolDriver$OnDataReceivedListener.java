package com.sec.soloist.doc.iface;

import com.sec.soloist.driver.Message$NCommand;

/**
 * Registered for one Message$NCommand$Cmd through ISolDriver.registerDataListener.
 */
public interface ISolDriver$OnDataReceivedListener {
    void OnDataReceived(Message$NCommand command);
}
