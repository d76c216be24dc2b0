/*
 * Tracks the loaded and playing state of a looper preview and passes commands through to an
 * ILooper. Callbacks from the looper update the flags and report a fixed code to the
 * PositionListener: 1 on load, 2 on start, 3 on stop, -1 on failure, and 0 on clear. playSamples
 * needs a prior onLoaded, and stopSamples needs playing to be true.
 */
package com.sec.musicstudio.instrument.looper;

import android.util.Log;

import com.sec.musicstudio.instrument.PositionListener;
import com.sec.soloist.doc.iface.ILooper;
import com.sec.soloist.doc.iface.IPreviewListener;
import com.sec.soloist.doc.iface.IPreviewListener$PreviewParams;

import java.util.ArrayList;
import java.util.List;

/**
 * Controller for Looper preview
 */
public class LooperPreviewController implements IPreviewListener {
	public static final String TAG = "sc:j:" + LooperPreviewController.class.getSimpleName();

	/**
	 * playing is set optimistically by loadSamples and playSamples, before the looper confirms
	 * with onStarted.
	 */
	private boolean playing = false;
	private boolean loaded = false;

	private final ILooper looper;
	private PositionListener listener;


	public LooperPreviewController(ILooper looper, PositionListener listener) {
		this.looper = looper;
		this.listener = listener;
	}

	@Override
	public void registerListener() {
		// With a null looper, every command below only updates the local flags.
		if (looper != null) {
			looper.setPreviewListener(this);
		}
	}

	@Override
	public void unregisterListener() {
		if (looper != null) {
			looper.setPreviewListener(null);
		}
	}

	@Override
	public void onLoaded() {
		Log.d(TAG, "onLoaded");
		loaded = true;
		if (listener != null) {
			listener.onPositionChanged(1);
		}
	}

	@Override
	public void onStarted() {
		Log.d(TAG, "onStarted");
		playing = true;
		if (listener != null) {
			listener.onPositionChanged(2);
		}
	}

	@Override
	public void onStopped() {
		Log.d(TAG, "onStopped");
		playing = false;
		if (listener != null) {
			listener.onPositionChanged(3);
		}
	}

	@Override
	public void onFailed() {
		Log.d(TAG, "onFailed");
		playing = false;
		loaded = false;
		if (listener != null) {
			listener.onPositionChanged(-1);
		}
	}

	public void loadSamples(List<IPreviewListener$PreviewParams> paths, boolean autoPlay) {
		Log.d(TAG, "loadSamples");
		if (autoPlay) {
			// With autoPlay, playing becomes true before loading finishes, so stopSamples can stop
			// a preview that has not started yet.
			playing = true;
		}
		if (looper != null) {
			looper.loadPreview(paths, autoPlay);
		}
	}

	private boolean locked = false;

	// a locked controller is kept over pause instead of being unregistered
	public boolean isLocked() {
		return locked;
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	public boolean isPlaying() {
		return playing;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public boolean playSamples() {
		Log.d(TAG, "playSamples : "+loaded);
		// Returns false without touching the looper until onLoaded has set loaded.
		if(!loaded) {
			return false;
		}

		playing = true;
		if (looper != null) {
			looper.playPreview();
		}
		return true;
	}

	public boolean stopSamples(boolean flush) {
		Log.d(TAG, "stopSamples : "+flush);
		// Returns false if the preview is not marked playing. Otherwise it clears the flag first
		// and then asks the looper to stop.
		if (!playing) {
			return false;
		}

		playing = false;
		if (looper != null) {
			looper.stopPreview(flush);
		}
		return true;
	}

	/**
	 * Always stops with flush set to true and resets both flags, whatever the current state.
	 */
	public void clearSamples() {
		Log.d(TAG, "clearSamples");
		if (looper != null) {
			looper.stopPreview(true);
		}
		playing = false;
		loaded = false;
		if (listener != null) {
			listener.onPositionChanged(0);
		}
	}
}
