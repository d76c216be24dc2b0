/*
 * Builds chord note numbers by adding semitone intervals to a root plus an octave base. getChord
 * returns three notes for the five triad types and four for the seventh-type values. getStringNote
 * picks one note by position and moves up an octave once the position passes the chord's size. One
 * shared instance is reached through getInst.
 */
package com.sec.soloist.doc;

public class Chord
{
	public static final int ROOT_C = 0;
	public static final int ROOT_Cs = 1;
	public static final int ROOT_D = 2;
	public static final int ROOT_Ds = 3;
	public static final int ROOT_E = 4;
	public static final int ROOT_F = 5;
	public static final int ROOT_Fs = 6;
	public static final int ROOT_G = 7;
	public static final int ROOT_Gs = 8;
	public static final int ROOT_A = 9;
	public static final int ROOT_As = 10;
	public static final int ROOT_B = 11;

	/**
	 * The bases step by 12, so a base plus a ROOT constant gives a note number: ROOT_E with
	 * BASE_C4 is 64.
	 */
	public static final int BASE_C1 = 24;
	public static final int BASE_C2 = 36;
	public static final int BASE_C3 = 48;
	public static final int BASE_C4 = 60;
	public static final int BASE_C5 = 72;
	public static final int BASE_C6 = 84;
	public static final int BASE_C7 = 96;

	public static class Triad
	{
		public final static int MAJOR = 0;
		public final static int MINOR = 1;
		public final static int SUSPENDED_FOURTH = 2;
		public final static int AUGMENTED = 3;
		public final static int DIMINISHED = 4;
	}

	public static class Seventh
	{
		public final static int MAJOR_SEVENTH = 5;
		public final static int SEVENTH = 6;
		public final static int SIXTH = 7;
		public final static int MINOR_MAJOR_SEVENTH = 8;
		public final static int MINOR_SEVENTH = 9;
		public final static int MINOR_SIXTH = 10;
		public final static int SEVENTH_SUSPENDED_FOURTH = 11;
		public final static int AUGMENTED_SEVENTH = 12;
		public final static int MINOR_SEVENTH_FLAT_FIVE = 13;
		public final static int DIMINISHED_SEVENTH = 14;
		public final static int ADD9 = 15;
	}

	private static Chord sInst = new Chord();

	private Chord()
	{
	}

	public static Chord getInst()
	{
		return sInst;
	}

	/**
	 * Example: root C (0), base 48, MAJOR gives 48, 52, 55. For num 2 the result is 55; for num 4,
	 * note12 is 60, 64, 67, and index 4 % 3 = 1 gives 64. For num 7 the index is again 1, so
	 * positions past twice the size wrap within that higher octave.
	 */
	public int getStringNote(int rootNote, int base, int chord, int num)
	{
		int[] notes = getChord(rootNote, base, chord);
		int[] note12 = getChord(rootNote + 12, base, chord);

		if (num >= notes.length)
			return note12[num % notes.length];
		else
			return notes[num % notes.length];
	}

	/**
	 * The triads get 3 notes; every other value gets 4. A chord value matching no case
	 * returns a 4-element array with only notes[0] set and the rest left 0.
	 */
	public int[] getChord(int rootNote, int base, int chord)
	{
		int[] notes;
		if (chord == Triad.MAJOR
				|| chord == Triad.MINOR
				|| chord == Triad.SUSPENDED_FOURTH
				|| chord == Triad.AUGMENTED
				|| chord == Triad.DIMINISHED)
			notes = new int[3];
		else
			notes = new int[4];
		
		// Every case measures its intervals from this note: ROOT_A with BASE_C3 gives 57, and
		// MINOR then adds 60 and 64.
		notes[0] = rootNote + base;

		switch (chord)
		{
			// Each case sets the remaining notes as semitone offsets from notes[0]; the triads
			// fill indices 1 and 2, and the seventh types also fill index 3.
			case Triad.MAJOR:
				notes[1] = notes[0] + 4;
				notes[2] = notes[0] + 7;
				break;

			case Triad.MINOR:
				notes[1] = notes[0] + 3;
				notes[2] = notes[0] + 7;
				break;

			case Triad.SUSPENDED_FOURTH:
				notes[1] = notes[0] + 5;
				notes[2] = notes[0] + 7;
				break;

			case Triad.AUGMENTED:
				notes[1] = notes[0] + 4;
				notes[2] = notes[0] + 8;
				break;

			case Triad.DIMINISHED:
				notes[1] = notes[0] + 3;
				notes[2] = notes[0] + 6;
				break;

			case Seventh.MAJOR_SEVENTH:
				notes[1] = notes[0] + 4;
				notes[2] = notes[0] + 7;
				notes[3] = notes[0] + 11;
				break;

			case Seventh.SEVENTH:
				notes[1] = notes[0] + 4;
				notes[2] = notes[0] + 7;
				notes[3] = notes[0] + 10;
				break;

			case Seventh.SIXTH:
				notes[1] = notes[0] + 4;
				notes[2] = notes[0] + 7;
				notes[3] = notes[0] + 9;
				break;

			case Seventh.MINOR_MAJOR_SEVENTH:
				notes[1] = notes[0] + 3;
				notes[2] = notes[0] + 7;
				notes[3] = notes[0] + 11;
				break;

			case Seventh.MINOR_SEVENTH:
				notes[1] = notes[0] + 3;
				notes[2] = notes[0] + 7;
				notes[3] = notes[0] + 10;
				break;

			case Seventh.MINOR_SIXTH:
				notes[1] = notes[0] + 3;
				notes[2] = notes[0] + 7;
				notes[3] = notes[0] + 9;
				break;

			case Seventh.SEVENTH_SUSPENDED_FOURTH:
				notes[1] = notes[0] + 5;
				notes[2] = notes[0] + 7;
				notes[3] = notes[0] + 10;
				break;

			case Seventh.AUGMENTED_SEVENTH:
				notes[1] = notes[0] + 4;
				notes[2] = notes[0] + 8;
				notes[3] = notes[0] + 10;
				break;

			case Seventh.MINOR_SEVENTH_FLAT_FIVE:
				notes[1] = notes[0] + 3;
				notes[2] = notes[0] + 6;
				notes[3] = notes[0] + 10;
				break;

			case Seventh.DIMINISHED_SEVENTH:
				notes[1] = notes[0] + 3;
				notes[2] = notes[0] + 6;
				notes[3] = notes[0] + 9;
				break;

			// The 14-semitone step goes past the octave: C at 60 gives 60, 64, 67 and 74.
			case Seventh.ADD9:
				notes[1] = notes[0] + 4;
				notes[2] = notes[0] + 7;
				notes[3] = notes[0] + 14;
				break;
		}

		return notes;
	}
}
