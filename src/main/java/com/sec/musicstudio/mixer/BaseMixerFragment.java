package com.sec.musicstudio.mixer;

import com.sec.soloist.suf.MusicianBaseFragment;

/**
 * Base of the mixer pages. modeController keeps the mixer mode (MIX 0, INS 1, EQ 2), the large
 * screen's secondary panel and whether MIX is showing, across the fragments the mixer recreates.
 */
public abstract class BaseMixerFragment extends MusicianBaseFragment {

    protected static final ModeController modeController = new ModeController();

    protected static class ModeController {
        private int mode;
        private int subMode = 1;
        private boolean mixActive;

        public int getMode() {
            return mode;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }

        public int getSubMode() {
            return subMode;
        }

        public void setSubMode(int subMode) {
            this.subMode = subMode;
        }

        public boolean isMixActive() {
            return mixActive;
        }

        public void setMixActive(boolean mixActive) {
            this.mixActive = mixActive;
        }
    }
}
