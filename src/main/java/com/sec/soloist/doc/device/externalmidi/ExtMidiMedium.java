/*
 * Enum of connection media for external ports; WIFI, labelled "WIFI", is its only constant.
 */
package com.sec.soloist.doc.device.externalmidi;

public enum ExtMidiMedium {

    WIFI("WIFI");

    private String mMedium;

    public String getMedium() {
        return mMedium;
    }

    ExtMidiMedium(String medium) {
        mMedium = medium;
    }
}
