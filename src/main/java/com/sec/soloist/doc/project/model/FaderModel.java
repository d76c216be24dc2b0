/*
 * Holds a fader's volume and balance. toString shows the volume both as stored and converted
 * through Volume.getDb, labelled in dB.
 */
package com.sec.soloist.doc.project.model;

import com.sec.soloist.doc.Volume;

/**
 * Fader information
 */
public final class FaderModel {

	public float volume;

	public float balance;

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder(FaderModel.class.getSimpleName());
		builder.append("{").append(FaderModel.class.getSimpleName()).append(" : ");
		builder.append("volume=").append(volume).append(" | ");
        builder.append("volume=").append(Volume.getDb(volume)).append("[dB] | ");
		builder.append("balance=").append(balance).append("}");

		return builder.toString();
	}
}
