/*
 * Holds where a chunk's audio comes from and how it is played: a file path and its kind, a resize
 * mode, a tempo, and a data start offset and loop bounds in milliseconds. toString formats all of
 * these fields on one line.
 */
package com.sec.soloist.doc.project.model;

/**
 * Audio source of a chunk.
 */
public final class AudioSourceModel {

	public PathType filePathType;

	public String file;

	public ResizeType resizeType;   // resize type to use

	public float BPM; // tempo to use

	public float dataStartMs;       // Audio start (offset match timeref)

	public float loopStartMs;

	public float loopEndMs;

	{
		// New objects get no resizing and a NaN tempo. The loop bounds start at negative and
		// positive infinity, so the loop has no finite bound. The path kind starts as unknown.
		// toString calls name() on both enums, so they must stay non-null.
		resizeType = ResizeType.None;
		BPM = Float.NaN;
		dataStartMs = 0.0f;
		loopStartMs = Float.NEGATIVE_INFINITY;
		loopEndMs = Float.POSITIVE_INFINITY;
		filePathType = PathType.UNKNOWN;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder(AudioSourceModel.class.getSimpleName());
		builder.append("{");
		builder.append("file=").append(file).append(" (").append(filePathType.name()).append(")");
		builder.append(" | resizeType=").append(resizeType.name());
		builder.append(" | BPM=").append(BPM);
		builder.append(" | dataStart=").append(dataStartMs).append(" ms");
		builder.append(" | loop=[").append(loopStartMs).append(" ms, ").append(loopEndMs).append(" ms]");
		builder.append("}");

		return builder.toString();
	}

}
