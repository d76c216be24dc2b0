/*
 * Drives a stereo pair of level bars from track signal callbacks, converting each channel to dB
 * and shifting it so that -42 dB maps to progress 0.
 */
package com.sec.musicstudio.mixer;

import com.sec.musicstudio.multitrackrecorder.VolumeProgressBar;
import com.sec.soloist.doc.Volume;
import com.sec.soloist.doc.iface.ITrack;
import com.sec.soloist.doc.iface.ITrack$OnSignalChangedListener;

class VolumeMeterListener implements ITrack$OnSignalChangedListener {

	private final VolumeProgressBar rightBar;
	private final VolumeProgressBar leftBar;

	VolumeMeterListener(VolumeProgressBar left, VolumeProgressBar right) {
		this.leftBar = left;
		this.rightBar = right;

		// A maximum of 48 means the bar spans from -42 dB up to +6 dB.
		leftBar.setMax(48);
		rightBar.setMax(48);
	}

	@Override
	public void onSignalChanged(float left, float right) {

		float leftDb = Volume.getDb(left);
		float rightDb = Volume.getDb(right);

		// shift the dB value so that -42 dB maps to progress 0
		int newProgressL = (int) (leftDb - -42.0f);
		// For example, -12 dB becomes 30. The cast truncates toward zero, so -41.5 dB gives 0.
		int newProgressR = (int) (rightDb - -42.0f);

		// This listener only raises a bar, and it never lowers one.
		if (newProgressL > leftBar.getProgress()) {
			leftBar.setProgress(newProgressL);
			leftBar.invalidate();
		}

		if (newProgressR > rightBar.getProgress()) {
			rightBar.setProgress(newProgressR);
			rightBar.invalidate();
		}
	}

}
