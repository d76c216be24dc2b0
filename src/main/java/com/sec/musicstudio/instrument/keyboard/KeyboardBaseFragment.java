/*
 * Base fragment that stores a keyboard listener in a protected field, assigned through
 * setListener, for subclasses to use.
 */
package com.sec.musicstudio.instrument.keyboard;

import com.sec.soloist.suf.MusicianBaseFragment;

public class KeyboardBaseFragment extends MusicianBaseFragment {

    protected KeyboardListener listener;

    public void setListener(KeyboardListener listener) {
        this.listener = listener;
    }

}
