/*
 * Serializable pair of an effector id and its on/off state, both set once in the constructor; only
 * the state is readable, through isOn.
 */
package com.sec.soloist.doc;

import java.io.Serializable;

public class MultiEffectorInfo implements Serializable {
    
    private static final long serialVersionUID = 1L;
    
    int     mEid;

    /** Is the effector state ON */
    boolean mIsOn;

    public MultiEffectorInfo (int eid, boolean isOn) {
        mEid = eid;
        mIsOn = isOn;
    }

    public boolean isOn () {
        return mIsOn;
    }
}
