package com.sec.soloist.doc.iface;

/**
 * Passed to ISolDriver.start. The RESULT_CODE constants for resultCode are defined in ISolDriver.
 */
public interface ISolDriver$OnAPALoadListener {
    void OnAPALoaded(int resultCode);
}
