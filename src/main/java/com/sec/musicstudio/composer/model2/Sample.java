/*
 * A sample file stored in a preset archive, with loop, length, channel count and an optional
 * patch; it copies itself to the preset's cache path and parses its patch lazily from the same
 * archive, so the owning Preset needs its archive open.
 */
package com.sec.musicstudio.composer.model2;

import com.sec.soloist.doc.FileUtils;
import com.sec.musicstudio.instrument.analogsynthesizer.PresetLoader;

import java.io.File;
import java.util.HashMap;

public class Sample {
	String fileName;
	String localPath;
	boolean loop;
	String patchPath;
	HashMap patch;
	int length = 0;
	int channels = 0;
	private final Preset preset;

    Sample(Preset preset) {
		this.preset = preset;
    }

	public int getLength() {
		return length;
	}

	public String getFileName() {
		return fileName;
	}

	// Copies the sample out of the archive when it is not present locally yet
	public String resolveLocalPath() {
		// localPath and fileName are joined by plain string concatenation, so localPath must end
		// with a path separator.
		if (!new File(localPath + fileName).exists()) {
			// On a miss, localPath switches to the preset's cache directory and the entry is
			// copied there, so later calls find the file and skip the copy; the return value is
			// the directory, not the full file path.
			localPath = preset.getStorage().getCachePath(preset.getStorageKey());
			FileUtils.copyFile(preset.getArchive().openEntryByName(fileName), 0L, new File(localPath + fileName), false, false, true);
		}
		return localPath;
	}

	public int getChannels() {
		return channels;
	}

	public boolean isLoop() {
		return loop;
	}

	public HashMap getPatch() {
		// The result is parsed once and cached; if parseStream returns null, patch stays null and
		// the next call parses again.
		if (patch == null && patchPath != null) {
			patch = PresetLoader.parseStream(preset.getArchive().openEntryByName(patchPath));
		}
		return patch;
	}
}
