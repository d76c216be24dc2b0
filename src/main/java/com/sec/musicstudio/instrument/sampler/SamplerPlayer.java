/*
 * Wraps an ISampler's preview playback and, once registerListener attaches it, receives the
 * sampler's load, start, stop and failure callbacks. These callbacks keep the playing, loaded and
 * failed flags current. They report 2 on start, 3 on stop and -1 on failure to the
 * PositionListener. loadSamples, playSamples and stopSamples are forwarded to the sampler's
 * preview methods, and their results arrive later through the callbacks.
 */
package com.sec.musicstudio.instrument.sampler;

import android.util.Log;

import com.sec.musicstudio.instrument.PositionListener;
import com.sec.soloist.doc.iface.IPreviewListener;
import com.sec.soloist.doc.iface.ISampler;

import java.util.ArrayList;
import java.util.List;

public class SamplerPlayer implements IPreviewListener {
    private PositionListener callback;
    private final ISampler sampler;
    private SampleInfo currentSample;

    private boolean playing = false;
    private boolean loaded = false;
    /**
     * Set only by onFailed and cleared only by onLoaded.
     */
    private boolean failed = false;

    public SamplerPlayer(ISampler sampler, PositionListener callback) {
        this.sampler = sampler;
        this.callback = callback;
    }

    @Override
    public void registerListener() {
        sampler.setPreviewListener(this);
    }

    @Override
    public void unregisterListener() {
        sampler.setPreviewListener(null);
    }

    @Override
    public void onLoaded() {
        Log.d("sc:SamplerPlayer", "onLoaded");
        loaded = true;
        failed = false;
    }

    @Override
    public void onStarted() {
        Log.d("sc:SamplerPlayer", "onStarted");
        playing = true;

        callback.onPositionChanged(2); // 2:play
    }

    @Override
    public void onStopped() {
        Log.d("sc:SamplerPlayer", "onStopped");
        playing = false;
        callback.onPositionChanged(3); // 3:stop

    }

    @Override
    public void onFailed() {
        Log.d("sc:SamplerPlayer", "onFailed");
        playing = false;
        loaded = false;
        failed = true;

        callback.onPositionChanged(-1); // -1: failed
    }

    /**
     * Records the sample before requesting the load, so getCurrentSample returns it while loading
     * or after a failure; info and play go to loadPreview unchanged.
     */
    public void loadSamples(List info, SampleInfo sample, boolean play) {
        Log.d("sc:SamplerPlayer", "loadSamples: path=" + sample.getName() + " playAfterLoad=" + play);
        currentSample = sample;
        sampler.loadPreview(info, play);
    }

    public boolean isPlaying() {
        return playing;
    }

    /**
     * is preview sample failed to load?
     */
    public boolean isFailed() {
        return failed;
    }

    public void playSamples() {
        Log.d("sc:SamplerPlayer", "playSamples " + loaded);

        // Requests playback whether or not loaded is set; the flag is only logged.
        sampler.playPreview();
    }

    public void stopSamples(boolean isClear) {
        Log.d("sc:SamplerPlayer", "stopSamples " + playing + " clear : " + isClear);
        // Clearing forgets the sample and the loaded state, while false leaves both; either way
        // the flag is passed on to stopPreview.
        if (isClear) {
            currentSample = null;
            loaded = false;
        }
        sampler.stopPreview(isClear);
    }

    public SampleInfo getCurrentSample() {
        return currentSample;
    }
}
