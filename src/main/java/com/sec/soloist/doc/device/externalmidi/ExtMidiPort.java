package com.sec.soloist.doc.device.externalmidi;

/**
 * <h1>ExtMidiPort</h1>
 * <p/>
 * <p>
 * <p/>
 * Represents external midi port. Child classes implement specific details
 * for such port. Each midi port is characterised by medium of
 * connection, data direction via port, device name and device unique name.
 */

public abstract class ExtMidiPort {

    private ExtMidiMedium mMedium;
    private ExtMidiDirection mDirection;
    private String mDeviceName;
    private String mDeviceUniqueName;
    private int mPortId;

    public ExtMidiDirection getExtMidiDirection() {
        return mDirection;
    }

    public ExtMidiMedium getExtMidiMedium() {
        return mMedium;
    }

    public String getDeviceName() {
        return mDeviceName;
    }

    public String getDeviceUniqueName() {
        return mDeviceUniqueName;
    }

    public int getPortId() {
        return mPortId;
    }

    /**
     * All fields are set once here and never change, although subclasses may override getPortId.
     */
    ExtMidiPort(ExtMidiMedium extMidiMedium, ExtMidiDirection direction, String deviceName, String deviceUniqueName, int portID) {

        mMedium = extMidiMedium;
        mDirection = direction;
        mDeviceName = deviceName;
        mDeviceUniqueName = deviceUniqueName;
        mPortId = portID;

    }

    /**
     * This is a non-static inner class, so each instance needs an enclosing ExtMidiPort, for
     * example when thrown from a port constructor.
     */
    public class PortInitException extends Exception {
        PortInitException() {
        }

        PortInitException(String msg) {
            super(msg);
        }
    }

}
