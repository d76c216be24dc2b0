/*
 * Drives a needle-style level meter from left and right signal callbacks. Calls between updates
 * only keep the highest value of each channel. Every mInterval-th call turns the larger peak into
 * decibels, maps it to a needle angle between -52.5 and 52.5 degrees, and animates the activity's
 * vumeterBar toward it. The angle last shown is kept in the activity's maxAngle, which this
 * listener both reads and writes.
 */
package com.sec.musicstudio.instrument.audio;

import com.sec.soloist.doc.iface.ITrack$OnSignalChangedListener;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.sec.soloist.doc.SolDriver;
import com.sec.soloist.doc.Volume;
import com.sec.soloist.doc.iface.ITrack;

class SignalMeterListener implements ITrack$OnSignalChangedListener {
    float peakL;
    float peakR;
    private long mLastMaxTime;
    int mInterval;
    private int cnt;
    int latency;
    private long mDelay;
    private int mDuration;
    final AudioActivity activity;
    private final int channelIndex;

    SignalMeterListener(AudioActivity activity, int channelIndex) {
        this.activity = activity;
        // Starts far below any real level so the first sample always becomes the peak.
        this.peakL = -999.0f;
        this.peakR = -999.0f;
        this.mDelay = 50;
        this.mDuration = 50;
        this.mInterval = 5;
        this.latency = 5;
        this.mLastMaxTime = 0;
        this.channelIndex = channelIndex;
        this.cnt = 0;
    }

    /**
     * Sets the update interval from the driver latency; for example, latency 10 gives an update
     * every 6 calls. A latency of 0 or less keeps the previous interval, while the rest hold and
     * rise duration are changed either way.
     */
    public void updateLatency() {
        this.latency = SolDriver.getInst().getLatency();
        if (this.latency > 0) {
            this.mInterval = Math.max(1, 60 / this.latency);
        }
        this.mDelay = 120;
        this.mDuration = 30;
    }

    @Override
    public void onSignalChanged(float l, float r) {
        this.cnt++;
        if (this.cnt == 10000) {
            this.cnt = 0;
        }
        if (this.cnt % this.mInterval != 0) {
            if (this.peakL < l) {
                this.peakL = l;
            }
            if (this.peakR < r) {
                this.peakR = r;
                return;
            }
            return;
        }
        // Without a document the peaks are not cleared, so they keep rising until one exists.
        if (this.activity.getSolDoc() != null) {
            float dbL = Volume.getDb(this.peakL);
            float dbR = Volume.getDb(this.peakR);
            float db = dbL > dbR ? dbL : dbR;
            this.peakL = 0f;
            this.peakR = 0f;
            float deg = 0f;
            // Levels below -21 dB send the needle to rest only after mDelay ms have passed since
            // the last louder reading, which holds it up briefly.
            if (db < -21.0f) {
                if (SystemClock.uptimeMillis() - this.mLastMaxTime < this.mDelay) {
                    return;
                }
                deg = -52.5f;
            } else {
                if (-21.0f <= db && db < 0.0f) {
                    // From -20 dB the needle rises 3 degrees per dB, so -10 dB gives -22.5. Levels
                    // between -21 and -20 come out below -52.5 and are not animated.
                    deg = -52.5f + (3.0f * (db + 20.0f));
                    this.mLastMaxTime = SystemClock.uptimeMillis();
                } else {
                    // From 0 dB it rises 6 degrees per dB starting at 7.5, and is capped at 52.5,
                    // which is reached at 7.5 dB.
                    deg = (6.0f * db) + 7.5f;
                    int i = deg > 52.5f ? 1 : 0;
                    if (i != 0) {
                        deg = 52.5f;
                    }
                    this.mLastMaxTime = SystemClock.uptimeMillis();
                }
            }
            // Moves of less than 3 degrees from the last shown angle are ignored.
            if (!(Math.abs(deg - this.activity.maxAngle) < 3.0f)) {
                float currRotate = this.activity.vumeterBar.getRotation();
                if (deg >= -52.5f) {
                    // Rising uses the short mDuration; falling uses a slower 500 ms decay.
                    if (deg >= currRotate) {
                        this.activity.vumeterBar.animate().rotation(deg).setDuration((long) this.mDuration).setInterpolator(new DecelerateInterpolator()).setListener(null).start();
                    } else {
                        this.activity.vumeterBar.animate().rotation(deg).setDuration(500).setInterpolator(new DecelerateInterpolator()).setListener(null).start();
                    }
                    // From 15 degrees (1.25 dB) the recorder image turns red and the peak button
                    // is shown; this listener never hides the button again.
                    if (deg >= 15.0f) {
                        this.activity.recorderImage.setBackground(this.activity.recorderRedDrawable);
                        this.activity.peakButton.setVisibility(View.VISIBLE);
                    } else {
                        this.activity.recorderImage.setBackground(this.activity.recorderDrawable);
                    }
                    this.activity.maxAngle = deg;
                }
            }
        }
    }
}
