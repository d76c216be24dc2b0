/*
 * Maps General MIDI program numbers to instrument names, each tagged with an instrument family
 * code. A static initializer fills one SparseArray when the class loads. It adds 128 entries keyed
 * 1 to 128, then one extra entry for percussion. getName is the only lookup, and it turns the
 * zero-based program number it receives into that one-based key. The table is private and only the
 * static block writes to it, so lookups need no setup call.
 */
package com.sec.soloist.doc.file.midi;

import android.util.SparseArray;

/**
 * Static holder only: the table and its single lookup are class-level, and no instance state
 * exists.
 */
public class GMMidiProgramMap {
	/**
	 * Family codes run from 0 to 15 in table order, and each family covers eight consecutive keys.
	 * A key k from 1 to 128 therefore falls in family (k - 1) / 8; for example, key 41 (Violin)
	 * gives 40 / 8 = 5, the strings code.
	 */
	private static int CATEGORY_PIANO = 0, CATEGORY_CHROMATIC_PERCUSSION = 1,
			CATEGORY_ORGAN = 2, CATEGORY_GUITAR = 3, CATEGORY_BASS = 4,
			CATEGORY_STRINGS = 5, CATEGORY_ENSEMBLE = 6, CATEGORY_BRASS = 7,
			CATEGORY_REED = 8, CATEGORY_PIPE = 9, CATEGORY_SYNTH_LEAD = 10,
			CATEGORY_SYNTH_PAD = 11, CATEGORY_SYNTH_EFFECTS = 12,
			CATEGORY_ETHNIC = 13, CATEGORY_PERCUSSIVE = 14,
			CATEGORY_SOUND_EFFECTS = 15;
	/**
	 * Value that stands in for a program number when notes play on the percussion channel. The
	 * static block keys the percussion entry at this value plus 1, reading it once at class load,
	 * so getName(200) returns "Percussion". Assigning a new value later does not move the entry
	 * already stored.
	 */
	public static int DUMMY_PROGRAM_FOR_PERCUSSION = 200;
	/**
	 * Keyed by program number plus one and holding type_info values, which getName casts back on
	 * read. SparseArray keeps keys sorted and finds them by binary search. append is cheapest when
	 * each key is larger than the last, which the static block keeps by adding keys in ascending
	 * order.
	 */
	private static final SparseArray MAP = new SparseArray();
	
	static {
		// Keys 1 to 8 form the piano family, and each later run of eight lines moves to the next
		// family code.
		MAP.append(1, new type_info(CATEGORY_PIANO, "Acoustic Grand Piano"));
		MAP.append(2, new type_info(CATEGORY_PIANO, "Bright Acoustic Piano"));
		MAP.append(3, new type_info(CATEGORY_PIANO, "Electric Grand Piano"));
		MAP.append(4, new type_info(CATEGORY_PIANO, "Honky-tonk Piano"));
		MAP.append(5, new type_info(CATEGORY_PIANO, "Electric Piano 1"));
		MAP.append(6, new type_info(CATEGORY_PIANO, "Electric Piano 2"));
		MAP.append(7, new type_info(CATEGORY_PIANO, "Harpsichord"));
		MAP.append(8, new type_info(CATEGORY_PIANO, "Clavinet"));
		MAP.append(9, new type_info(CATEGORY_CHROMATIC_PERCUSSION, "Celesta"));
		MAP.append(10, new type_info(CATEGORY_CHROMATIC_PERCUSSION, "Glockenspiel"));
		MAP.append(11, new type_info(CATEGORY_CHROMATIC_PERCUSSION, "Music Box"));
		MAP.append(12, new type_info(CATEGORY_CHROMATIC_PERCUSSION, "Vibraphone"));
		MAP.append(13, new type_info(CATEGORY_CHROMATIC_PERCUSSION, "Marimba"));
		MAP.append(14, new type_info(CATEGORY_CHROMATIC_PERCUSSION, "Xylophone"));
		MAP.append(15, new type_info(CATEGORY_CHROMATIC_PERCUSSION, "Tubular Bells"));
		MAP.append(16, new type_info(CATEGORY_CHROMATIC_PERCUSSION, "Dulcimer"));
		MAP.append(17, new type_info(CATEGORY_ORGAN, "Drawbar Organ"));
		MAP.append(18, new type_info(CATEGORY_ORGAN, "Percussive Organ"));
		MAP.append(19, new type_info(CATEGORY_ORGAN, "Rock Organ"));
		MAP.append(20, new type_info(CATEGORY_ORGAN, "Church Organ"));
		MAP.append(21, new type_info(CATEGORY_ORGAN, "Reed Organ"));
		MAP.append(22, new type_info(CATEGORY_ORGAN, "Accordion"));
		MAP.append(23, new type_info(CATEGORY_ORGAN, "Harmonica"));
		MAP.append(24, new type_info(CATEGORY_ORGAN, "Tango Accordion"));
		MAP.append(25, new type_info(CATEGORY_GUITAR, "Acoustic Guitar (nylon)"));
		MAP.append(26, new type_info(CATEGORY_GUITAR, "Acoustic Guitar (steel)"));
		MAP.append(27, new type_info(CATEGORY_GUITAR, "Electric Guitar (jazz)"));
		MAP.append(28, new type_info(CATEGORY_GUITAR, "Electric Guitar (clean)"));
		MAP.append(29, new type_info(CATEGORY_GUITAR, "Electric Guitar (muted)"));
		MAP.append(30, new type_info(CATEGORY_GUITAR, "Overdriven Guitar"));
		// Key 48 closes the strings run, so its entry takes code 5 like keys 41 to 47, following
		// the eight-per-family layout.
		MAP.append(31, new type_info(CATEGORY_GUITAR, "Distortion Guitar"));
		MAP.append(32, new type_info(CATEGORY_GUITAR, "Guitar Harmonics"));
		MAP.append(33, new type_info(CATEGORY_BASS, "Acoustic Bass"));
		MAP.append(34, new type_info(CATEGORY_BASS, "Electric Bass (finger)"));
		MAP.append(35, new type_info(CATEGORY_BASS, "Electric Bass (pick)"));
		MAP.append(36, new type_info(CATEGORY_BASS, "Fretless Bass"));
		MAP.append(37, new type_info(CATEGORY_BASS, "Slap Bass 1"));
		MAP.append(38, new type_info(CATEGORY_BASS, "Slap Bass 2"));
		MAP.append(39, new type_info(CATEGORY_BASS, "Synth Bass 1"));
		MAP.append(40, new type_info(CATEGORY_BASS, "Synth Bass 2"));
		MAP.append(41, new type_info(CATEGORY_STRINGS, "Violin"));
		MAP.append(42, new type_info(CATEGORY_STRINGS, "Viola"));
		MAP.append(43, new type_info(CATEGORY_STRINGS, "Cello"));
		MAP.append(44, new type_info(CATEGORY_STRINGS, "Contrabass"));
		MAP.append(45, new type_info(CATEGORY_STRINGS, "Tremolo Strings"));
		MAP.append(46, new type_info(CATEGORY_STRINGS, "Pizzicato Strings"));
		MAP.append(47, new type_info(CATEGORY_STRINGS, "Orchestral Harp"));
		MAP.append(48, new type_info(CATEGORY_STRINGS, "Timpani"));
		MAP.append(49, new type_info(CATEGORY_ENSEMBLE, "String Ensemble 1"));
		MAP.append(50, new type_info(CATEGORY_ENSEMBLE, "String Ensemble 2"));
		MAP.append(51, new type_info(CATEGORY_ENSEMBLE, "Synth Strings 1"));
		MAP.append(52, new type_info(CATEGORY_ENSEMBLE, "Synth Strings 2"));
		MAP.append(53, new type_info(CATEGORY_ENSEMBLE, "Choir Aahs"));
		MAP.append(54, new type_info(CATEGORY_ENSEMBLE, "Voice Oohs"));
		MAP.append(55, new type_info(CATEGORY_ENSEMBLE, "Synth Choir"));
		MAP.append(56, new type_info(CATEGORY_ENSEMBLE, "Orchestra Hit"));
		MAP.append(57, new type_info(CATEGORY_BRASS, "Trumpet"));
		MAP.append(58, new type_info(CATEGORY_BRASS, "Trombone"));
		MAP.append(59, new type_info(CATEGORY_BRASS, "Tuba"));
		MAP.append(60, new type_info(CATEGORY_BRASS, " Muted Trumpet"));
		MAP.append(61, new type_info(CATEGORY_BRASS, "French Horn"));
		MAP.append(62, new type_info(CATEGORY_BRASS, "Brass Section"));
		MAP.append(63, new type_info(CATEGORY_BRASS, "Synth Brass 1"));
		MAP.append(64, new type_info(CATEGORY_BRASS, "Synth Brass 2"));
		MAP.append(65, new type_info(CATEGORY_REED, "Soprano Sax"));
		MAP.append(66, new type_info(CATEGORY_REED, "Alto Sax"));
		MAP.append(67, new type_info(CATEGORY_REED, "Tenor Sax"));
		MAP.append(68, new type_info(CATEGORY_REED, "Baritone Sax"));
		MAP.append(69, new type_info(CATEGORY_REED, "Oboe"));
		MAP.append(70, new type_info(CATEGORY_REED, "English Horn"));
		MAP.append(71, new type_info(CATEGORY_REED, "Bassoon"));
		MAP.append(72, new type_info(CATEGORY_REED, "Clarinet"));
		MAP.append(73, new type_info(CATEGORY_PIPE, "Piccolo"));
		MAP.append(74, new type_info(CATEGORY_PIPE, "Flute"));
		MAP.append(75, new type_info(CATEGORY_PIPE, "Recorder"));
		MAP.append(76, new type_info(CATEGORY_PIPE, "Pan Flute"));
		MAP.append(77, new type_info(CATEGORY_PIPE, "Blown bottle"));
		MAP.append(78, new type_info(CATEGORY_PIPE, "Shakuhachi"));
		MAP.append(79, new type_info(CATEGORY_PIPE, "Whistle"));
		MAP.append(80, new type_info(CATEGORY_PIPE, "Ocarina"));
		MAP.append(81, new type_info(CATEGORY_SYNTH_LEAD, "Lead 1 (square)"));
		MAP.append(82, new type_info(CATEGORY_SYNTH_LEAD, "Lead 2 (sawtooth)"));
		MAP.append(83, new type_info(CATEGORY_SYNTH_LEAD, "Lead 3 (calliope)"));
		MAP.append(84, new type_info(CATEGORY_SYNTH_LEAD, "Lead 4 chiff"));
		MAP.append(85, new type_info(CATEGORY_SYNTH_LEAD, "Lead 5 (charang)"));
		MAP.append(86, new type_info(CATEGORY_SYNTH_LEAD, "Lead 6 (voice)"));
		MAP.append(87, new type_info(CATEGORY_SYNTH_LEAD, "Lead 7 (fifths)"));
		MAP.append(88, new type_info(CATEGORY_SYNTH_LEAD, "Lead 8 (bass + lead)"));
		MAP.append(89, new type_info(CATEGORY_SYNTH_PAD, "Pad 1 (new age)"));
		MAP.append(90, new type_info(CATEGORY_SYNTH_PAD, "Pad 2 (warm)"));
		MAP.append(91, new type_info(CATEGORY_SYNTH_PAD, "Pad 3 (polysynth)"));
		MAP.append(92, new type_info(CATEGORY_SYNTH_PAD, "Pad 4 (choir)"));
		MAP.append(93, new type_info(CATEGORY_SYNTH_PAD, "Pad 5 (bowed)"));
		MAP.append(94, new type_info(CATEGORY_SYNTH_PAD, "Pad 6 (metallic)"));
		MAP.append(95, new type_info(CATEGORY_SYNTH_PAD, "Pad 7 (halo)"));
		MAP.append(96, new type_info(CATEGORY_SYNTH_PAD, "Pad 8 (sweep)"));
		MAP.append(97, new type_info(CATEGORY_SYNTH_EFFECTS, "FX 1 (rain)"));
		MAP.append(98, new type_info(CATEGORY_SYNTH_EFFECTS, "FX 2 (soundtrack)"));
		MAP.append(99, new type_info(CATEGORY_SYNTH_EFFECTS, "FX 3 (crystal)"));
		MAP.append(100, new type_info(CATEGORY_SYNTH_EFFECTS, "FX 4 (atmosphere)"));
		MAP.append(101, new type_info(CATEGORY_SYNTH_EFFECTS, "FX 5 (brightness)"));
		MAP.append(102, new type_info(CATEGORY_SYNTH_EFFECTS, "FX 6 (goblins)"));
		MAP.append(103, new type_info(CATEGORY_SYNTH_EFFECTS, "FX 7 (echoes)"));
		MAP.append(104, new type_info(CATEGORY_SYNTH_EFFECTS, "FX 8 (sci-fi)"));
		MAP.append(105, new type_info(CATEGORY_ETHNIC, "Sitar"));
		MAP.append(106, new type_info(CATEGORY_ETHNIC, "Banjo"));
		MAP.append(107, new type_info(CATEGORY_ETHNIC, "Shamisen"));
		MAP.append(108, new type_info(CATEGORY_ETHNIC, "Koto"));
		MAP.append(109, new type_info(CATEGORY_ETHNIC, "Kalimba"));
		MAP.append(110, new type_info(CATEGORY_ETHNIC, "Bagpipe"));
		MAP.append(111, new type_info(CATEGORY_ETHNIC, "Fiddle"));
		MAP.append(112, new type_info(CATEGORY_ETHNIC, "Shanai"));
		MAP.append(113, new type_info(CATEGORY_PERCUSSIVE, "Tinkle Bell"));
		MAP.append(114, new type_info(CATEGORY_PERCUSSIVE, "Agogo"));
		MAP.append(115, new type_info(CATEGORY_PERCUSSIVE, "Steel Drums"));
		MAP.append(116, new type_info(CATEGORY_PERCUSSIVE, "Woodblock"));
		MAP.append(117, new type_info(CATEGORY_PERCUSSIVE, "Taiko Drum"));
		MAP.append(118, new type_info(CATEGORY_PERCUSSIVE, "Melodic Tom"));
		MAP.append(119, new type_info(CATEGORY_PERCUSSIVE, "Synth Drum"));
		MAP.append(120, new type_info(CATEGORY_PERCUSSIVE, "Reverse Cymbal"));
		MAP.append(121, new type_info(CATEGORY_SOUND_EFFECTS, "Guitar Fret Noise"));
		MAP.append(122, new type_info(CATEGORY_SOUND_EFFECTS, "Breath Noise"));
		MAP.append(123, new type_info(CATEGORY_SOUND_EFFECTS, "Seashore"));
		MAP.append(124, new type_info(CATEGORY_SOUND_EFFECTS, "Bird Tweet"));
		MAP.append(125, new type_info(CATEGORY_SOUND_EFFECTS, "Telephone Ring"));
		MAP.append(126, new type_info(CATEGORY_SOUND_EFFECTS, "Helicopter"));
		MAP.append(127, new type_info(CATEGORY_SOUND_EFFECTS, "Applause"));
		// Key 128 ends the regular range, and nothing fills keys 129 to 200. getName for program
		// numbers 128 to 199 therefore finds no entry and returns the empty string.
		MAP.append(128, new type_info(CATEGORY_SOUND_EFFECTS, "Gunshot"));
		
		// Appended after the 128 regular entries so the keys stay ascending. The entry shares
		// family code 14 with keys 113 to 120.
		MAP.append(DUMMY_PROGRAM_FOR_PERCUSSION + 1,
				new type_info(CATEGORY_PERCUSSIVE, "Percussion"));
	}
	
	/**
	 * Returns the name for a zero-based program number, as carried in a program change message (0
	 * to 127), by adding 1 to form the key. For example, 0 looks up key 1, "Acoustic Grand Piano",
	 * and 127 looks up key 128, "Gunshot". Negative numbers, numbers past the table and numbers in
	 * the gap find no entry. Integer.MAX_VALUE wraps to a negative key and also misses.
	 */
	public static String getName(int programNumber) {
		type_info info = (type_info) MAP.get(programNumber + 1);
		// A missing entry yields the empty string instead of null, so callers can show the result
		// directly.
		return info != null ? info.name : "";
	}
	
	/**
	 * One table entry: a family code from the constants above and the instrument name; getName
	 * reads only the name.
	 */
	static class type_info {
		public int category;
		public String name;
		
		type_info(int category, String name) {
			this.category = category;
			this.name = name;
		}
	}
}
