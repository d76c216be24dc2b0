package com.sec.soloist.doc;

public class FrequencyCalculator {
	private final static float BASE_FREQ = 440f;
	private final static int BASE_NOTE = 69;
	private final static int MIN_NOTE = 0;
	private final static int MAX_NOTE = 127;
	
	/**
	 *	Converts MIDI note to frequency
	 *	@param note - midi note to be converted to frequency
	 *	@return float representation of sound frequency
	 */
	public static float midiNoteToFrequency(int note) throws IllegalArgumentException {
		if (note < MIN_NOTE || note > MAX_NOTE) {
			throw new IllegalArgumentException("Unable to convert note " + note + ". Allowed notes: " + MIN_NOTE + " - " + MAX_NOTE);
		}
		// Equal temperament with A4 as note 69 at 440 Hz: note 81 gives 440 * 2^(12/12) = 880 Hz,
		// and note 57 gives 220 Hz.
		return (float) (BASE_FREQ * Math.pow(2, ((double) (note - BASE_NOTE)) / 12));
	}
	
	/**
	 *	Converts frequency to MIDI note
	 *	@param freq - frequency to be converted to MIDI note
	 *	@return MIDI note closest to the given frequency
	 */
	public static int frequencyToMidiNote(float freq) {
		// Inverse of midiNoteToFrequency, rounded to the nearest note: 466 Hz gives 69 + 12 *
		// log2(466/440) ≈ 69.99, so 70. The result is not clamped to 0-127, and zero or negative
		// input is not rejected.
		return (int) Math.round(BASE_NOTE + 12 * (Math.log(freq / BASE_FREQ) / Math.log(2)));
	}
}
