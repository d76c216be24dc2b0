/*
 * Holds the root of a project model. The track list, master fader and metronome are final objects
 * created with each instance. Sample rate, master play rate and audio resize type are plain fields
 * defaulted from ModelConst. toString nests each child's own toString.
 */
package com.sec.soloist.doc.project.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents the top element from the doc, and all of its subelements.
 */
final public class ScModel {

	/**
	 * The reference is final, so callers fill this list in place rather than replacing it.
	 */
	final public List<TrackModel> tracks = new ArrayList<>();

	public String projectDir;

	public int sampleRate;

	public final FaderModel masterFader = new FaderModel();

	public final MetronomeModel metronome = new MetronomeModel();

	public float masterPlayRate;                     // master playrate used for resampling

	public ResizeType masterAudioResizeType;        // master resize tech. for audio

	{
		sampleRate = ModelConst.DEFAULT_SAMPLERATE;
		masterPlayRate = ModelConst.DEFAULT_MASTER_PLAYRATE;
		masterAudioResizeType = ResizeType.None;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder(ScModel.class.getSimpleName());
		builder.append("{ ");
		builder.append("projectDir=").append(projectDir);
		builder.append(", samplerate=").append(sampleRate);
		builder.append(", master=").append(masterFader);
		builder.append(", metronome='").append(metronome).append("'");
        builder.append(", tracks(").append(tracks.size()).append(")");
		if (tracks.size() > 0) {
			builder.append(": [");
			// The first flag puts ", " only between tracks; for example, three tracks print as
			// "[A, B, C]".
			boolean first = true;
			for (TrackModel track : tracks) {
				if (!first) {
					builder.append(", ");
				} else {
					first = false;
				}
				builder.append(track);
			}
			builder.append("]");
		}
		builder.append(", playRate=").append(masterPlayRate);
		// masterAudioResizeType must stay non-null, because name() is called on it.
		builder.append(" (").append(masterAudioResizeType.name()).append(")");
		builder.append("}");

		return builder.toString();
	}
}
