/*
 * Mirrors a track's volume changes onto a vertical seek bar with range 0 to 127, and ignores pan
 * and aux changes.
 */
package com.sec.musicstudio.mixer;

import com.sec.musicstudio.common.dragprogress.VerticalSeekBar;
import com.sec.soloist.doc.iface.ITrack;
import com.sec.soloist.doc.iface.ITrack$OnControlChangedListener;

class VolumeFaderListener implements ITrack$OnControlChangedListener {
    private final VerticalSeekBar seekBar;
    /**
     * Nothing in this class sets enabled to false, so every volume change reaches the seek bar.
     */
    private boolean enabled = true;

    VolumeFaderListener(final VerticalSeekBar seekBar) {
        this.seekBar = seekBar;
        this.seekBar.setMax(127);
    }

    @Override
    public void onPanChanged(final int pan) {
    }

    @Override
    public void onVolumeChanged(final int volume) {
        if (enabled) {
            seekBar.setProgress(volume);
        }
    }

    @Override
    public void onAux1Changed(final int aux1) {
    }

    @Override
    public void onAux2Changed(final int aux2) {
    }
}
