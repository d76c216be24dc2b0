/*
 * Receives the mixer's left and right signal levels, converts each with Volume.getDb, and passes
 * it to that channel's VuMeterBarAnimator, which moves the bar. The constructor reads
 * vuMeterBarLeft and vuMeterBarRight from the fragment, so those must be set before it is built.
 */
package com.sec.musicstudio.mixer.amp;

import com.sec.soloist.doc.Volume;
import com.sec.soloist.doc.iface.ITrack;
import com.sec.soloist.doc.iface.ITrack$OnSignalChangedListener;

/** Listener for change needle's location of meter */
class AmpSignalListener implements ITrack$OnSignalChangedListener {

    final AmpFragment ampFragment;
    private VuMeterBarAnimator leftMeter;
    private VuMeterBarAnimator rightMeter;

    AmpSignalListener(AmpFragment ampFragment) {
        this.ampFragment = ampFragment;
        leftMeter = new VuMeterBarAnimator(this, ampFragment.vuMeterBarLeft);
        rightMeter = new VuMeterBarAnimator(this, ampFragment.vuMeterBarRight);
    }

    @Override
    public void onSignalChanged(final float leftRms, final float rightRms) {
        final float leftDb = Volume.getDb(leftRms);
        final float rightDb = Volume.getDb(rightRms);

        leftMeter.updateNeedle(leftDb);
        rightMeter.updateNeedle(rightDb);
    }
}
