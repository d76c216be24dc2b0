/*
 * Base class for looper fragments that holds the LooperAssist passed in through setLooperAssist.
 */
package com.sec.musicstudio.instrument.looper;

import com.sec.soloist.suf.MusicianBaseFragment;

public abstract class LooperBaseFragment extends MusicianBaseFragment {

    protected LooperAssist looperAssist;

    public void setLooperAssist(LooperAssist looperAssist) {
        this.looperAssist = looperAssist;
    }

}
