package com.sec.soloist.doc;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Builds playable voicings of a chord as int[6] fret arrays from low E to high e, where -1 is a
 * closed string and 0 an open one.
 */
public class ChordSequencer {

    /**
     * Highest fret considered. Frets 0 to FRET_NUM inclusive are mapped, so each string has 13
     * positions.
     */
    private final static int FRET_NUM   = 12;

    /** Notes in open guitar strings */
    private int[] mGuitarNotes = {40, 45, 50, 55, 59, 64};

    /**
     * Filled in groups of four per chord note in the order base, +12, +24, -12. checkCombination
     * reads index j*4 and filterOnFirstFretNote reads index 0 as base notes, so this order must
     * stay.
     */
    private ArrayList mValidNotes       = new ArrayList();
    private ArrayList mString_E         = new ArrayList();
    private ArrayList mString_A         = new ArrayList();
    private ArrayList mString_D         = new ArrayList();
    private ArrayList mString_G         = new ArrayList();
    private ArrayList mString_B         = new ArrayList();
    private ArrayList mString_e         = new ArrayList();
    private ArrayList mChordComb        = new ArrayList();

    private ArrayList tempStringE;
    private ArrayList tempStringA;
    private ArrayList tempStringD;
    private ArrayList tempStringG;
    private ArrayList tempStringB;
    private ArrayList tempStringe;

    /**
     *
     * @param noteValues - notes of the chord without octave
     *
     */
    public ChordSequencer(int[] noteValues) {
        // An empty array leaves every string list empty, so D and G have no entries and no
        // combination is ever produced.
        for(int note : noteValues) {
            mValidNotes.add(note);
            mValidNotes.add(note + 12);
            mValidNotes.add(note + 24);
            mValidNotes.add(note - 12);
        }

        // Each string list ends up in ascending fret order and holds only frets whose pitch is a
        // chord note.
        for (int i = 0; i <= FRET_NUM; i++) {
            for (int j = 0; j < 6; j++) {
                mapNoteValues(i, j);

            }
        }
        // Slides a three-fret window from frets 1-3 up to 10-12 and stops after the first window
        // that brings the total to at least four. mChordComb is never cleared, so results from
        // earlier windows are kept.
        int fretUsed = 1;
        for(int i=0; i<10; i++) {
            tempStringE = new ArrayList(mString_E);
            // Only E, A, B and e get a -1 entry, so D and G are sounded in every combination.
            tempStringE = useThreeFrets(tempStringE, fretUsed+i, true);
            tempStringA = new ArrayList(mString_A);
            tempStringA = useThreeFrets(tempStringA, fretUsed+i, true);
            tempStringD = new ArrayList(mString_D);
            tempStringD = useThreeFrets(tempStringD, fretUsed+i, false);
            tempStringG = new ArrayList(mString_G);
            tempStringG = useThreeFrets(tempStringG, fretUsed+i, false);
            tempStringB = new ArrayList(mString_B);
            tempStringB = useThreeFrets(tempStringB, fretUsed+i, true);
            tempStringe = new ArrayList(mString_e);
            tempStringe = useThreeFrets(tempStringe, fretUsed+i, true);

            getChordCombinations();
            if(mChordComb.size()>=4) {
                break;
            }
        }
    }

    /**
     *
     * @return the list of valid chords
     */
    public ArrayList getChordComb() {
        // Returns the live list, not a copy.
        return mChordComb;
    }

    /**
     *
     * @param intArray - notes of the chord in fret position
     * @return the corresponding note values of the given chord
     */
    public ArrayList getStringNoteValues(int[] intArray) {
        // The sounding pitch is the open-string value plus the fret, and intArray may hold at most
        // six entries. For example, [-1,0,2,2,2,0] gives 45, 52, 57, 61, 64.
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < intArray.length; i++) {
            if (intArray[i] != -1) {
                arrayList.add(mGuitarNotes[i] + intArray[i]);
            }
        }
        return arrayList;
    }

    /**
     * Generate all possible chord combination using the three neighboring frets
     * and add those chord combination to mChordComb if they are valid
     */
    private void getChordCombinations() {

        // One window tests at most 5^4 * 4^2 = 10000 combinations (three frets plus open plus -1
        // on E, A, B and e; no -1 on D or G). If D or G has no valid fret in the window, the
        // product is empty.
        int lengthE = tempStringE.size();
        int lengthA = tempStringA.size();
        int lengthD = tempStringD.size();
        int lengthG = tempStringG.size();
        int lengthB = tempStringB.size();
        int lengthe = tempStringe.size();
    for (int z = 0; z < lengthE; z++) {
            for (int y = 0; y < lengthA; y++) {
                for (int x = 0; x < lengthD; x++) {
                    for (int w = 0; w < lengthG; w++) {
                        for (int v = 0; v < lengthB; v++) {
                            for (int u = 0; u < lengthe; u++) {
                                int[] chord = new int[] {(int)tempStringE.get(z),
                                        (int)tempStringA.get(y),
                                        (int)tempStringD.get(x),
                                        (int)tempStringG.get(w),
                                        (int)tempStringB.get(v),
                                        (int)tempStringe.get(u)};
                                if (checkCombination(chord) && !containsChord(chord)) {
                                    mChordComb.add(chord);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private boolean containsChord(int[] chord) {
        for (Object comb : mChordComb) {
            if (Arrays.equals((int[]) comb, chord)) {
                return true;
            }
        }
        return false;
    }

    /**
     *
     * @param stringFret - The frets used for the String ie, [0, 1, 3, 4, 5, -1, 6]
     * @param fretPos - The lowest of the three neighboring frets
     * @param filterLow - Flag to add the closed value (-1)
     * @return - Filtered fret array (stringFret)
     */
    private ArrayList useThreeFrets(ArrayList stringFret, int fretPos, boolean filterLow) {
        for (int i = 0; i < stringFret.size(); i++) {
            if (((int)stringFret.get(i) != 0) &&
                    (((int)stringFret.get(i) < fretPos) || ((int)stringFret.get(i) > (fretPos + 2)))) {
                stringFret.remove(i);
                i--;
            }
        }
        // -1 is appended after filtering, so it is always kept and comes last.
        if (filterLow)  {
           stringFret.add(-1);
        }
        return stringFret;
    }

    /**
     *
     * @param fretNumber - Fret number
     * @param stringNumber - Guitar strings number
     * Stores all the valid note values that can be played for a
     * particular fret number in the particular string number.
     */
    private void mapNoteValues(int fretNumber, int stringNumber) {
        // A fret is kept only if its pitch equals a chord note in one of the four stored octaves.
        // A stringNumber outside 0..5 throws on mGuitarNotes before reaching the default case.
        if (checkValidNote(mGuitarNotes[stringNumber] + fretNumber)) {
            switch (stringNumber) {
                case 0:
                    mString_E.add(fretNumber);
                    break;
                case 1:
                    mString_A.add(fretNumber);
                    break;
                case 2:
                    mString_D.add(fretNumber);
                    break;
                case 3:
                    mString_G.add(fretNumber);
                    break;
                case 4:
                    mString_B.add(fretNumber);
                    break;
                case 5:
                    mString_e.add(fretNumber);
                    break;
                default:
                    break;

            }
        }
    }

    /**
     *
     * @param noteValue - calculated notes values
     * @return - true if notevalue is valid false otherwise
     */
    private boolean checkValidNote(int noteValue) {
        int length = mValidNotes.size();
        for (int i = 0; i < length; i++) {
            if (noteValue == (int) mValidNotes.get(i)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Check whether the lowest played string (E, A or D) plays the first
     * valid note in any octave.
     *
     * @param chord - Chord to be checked
     * @return true if the lowest played string plays the first note
     */
    private boolean filterOnFirstFretNote(int[] chord) {
        // The lowest sounding string among E, A and D must play the first constructor note in one
        // of its four octaves. D is checked only when E and A are both closed, and generated
        // combinations never close D.
        boolean matchesFirstNote = false;
        int eString = mGuitarNotes[0];
        eString = chord[0] + eString;
        int aString = mGuitarNotes[1];
        aString = chord[1] + aString;
        int dString = mGuitarNotes[2];
        dString = chord[2] + dString;
        int firstFretNote = (int)mValidNotes.get(0);
        if (chord[0] != -1) {
            if ((eString == firstFretNote) || (eString == firstFretNote + 12) ||
                    (eString == firstFretNote + 24) || (eString == firstFretNote - 12)) {
                matchesFirstNote = true;
            }
        } else if (chord[1] != -1) {
            if ((aString == firstFretNote) || (aString == firstFretNote + 12) ||
                    (aString == firstFretNote + 24) || (aString == firstFretNote - 12)) {
                matchesFirstNote = true;
            }
        } else {
            if ((dString == firstFretNote) || (dString == firstFretNote + 12) ||
                    (dString == firstFretNote + 24) || (dString == firstFretNote - 12)) {
                matchesFirstNote = true;
            }
        }
    return matchesFirstNote;
    }

    /**
     *
     * @param chord - Combination to be validated
     * @return - true if valid false otherwise
     */
    private boolean checkCombination(int[] chord) {
        // Cheap structural filters run first. The per-note coverage scan and the finger count run
        // only for combinations that pass them.
        if (filterOnFirstFretNote(chord) && filterClosedStrings(chord) == false &&
                filterGreaterNxtNoteValues(chord) == false) {

            boolean isValid = false;
            // Number of chord notes passed to the constructor, one group of four each.
            int length = mValidNotes.size()/4;
            // Every note of the chord has to be played on at least one string
            for (int j = 0; j < length; j++) {
                isValid = false;
                for (int i = 0; i < chord.length; i++) {
                    if(chord[i] != -1) {
                    int note = mGuitarNotes[i];
                    note = chord[i] + note;

                        if ((note == (int)mValidNotes.get(j * 4)) ||  // We just check for the main notes in the valid list
                                (note == (int) mValidNotes.get(j * 4) + 12) ||
                                (note == (int) mValidNotes.get(j * 4) + 24) ||
                                (note == (int) mValidNotes.get(j * 4) - 12)) {
                            isValid = true;
                            break;
                        }
                    }
                }
                if (!isValid) {
                    return false;
                }
            }
            // Rejects voicings estimated to need more than four fingers.
            if(fingersUsed(chord)>4) {
                return false;
            }
            return isValid;
        }
        return false;
    }

    /**
     * The chord combination should not have more then two closed strings,
     * a closed A-string with a pressed E-string or a closed B-string with a pressed e-string.
     *
     * @param arr - The chord combination to be filtered
     * @return - true if chord is to be filtered
     */
    private boolean filterClosedStrings(int[] arr) {
        int noOfClosedStrings = 0;
        for (int x : arr) {
            if (x == -1) {
                    noOfClosedStrings++;
            }
        }
        if ((noOfClosedStrings > 2) || // Filter if any combination has more than 2 closed strings
                (arr[1] == -1 && arr[0] != -1) || // Filter if A-string is closed and E-string is pressed
                (arr[4] == -1 && arr[5] != -1)) {// Filter if B-string is closed and e-string is pressed
            return true;
        }
return false;
    }

    // Filter the combination if a string does not sound lower than the next played string
    private boolean filterGreaterNxtNoteValues(int[] arr) {
        boolean isFiltered = false;
        int len = arr.length;
        // Pitch must strictly rise toward the next played string, so unisons are rejected, e.g. G
        // at fret 4 (59) against open B (59). A closed lower string compares as its open value
        // minus one, which is always below the next string, so it never filters.
        for ( int i =0; i < (len-1); i++ ) {
            if (arr[i+1] != -1) {
                if((mGuitarNotes[i] + arr[i]) >= (mGuitarNotes[i+1] + arr[i+1])) {
                    isFiltered = true;
            break;
                }

            }

        }
        return isFiltered;
    }

    /**
     * Estimate the fingers needed for the chord, letting one finger press the
     * longest run of neighboring strings on the lowest or on the highest fret.
     */
    private int fingersUsed(int[] chord) {
        // Open and closed strings need no finger. minFret starts at FRET_NUM so that any pressed
        // fret lowers it.
        int minFret = FRET_NUM;
        int maxFret = 0;
        int pressedStrings = 0;
        for (int fret : chord) {
            if (fret != -1 && fret != 0) {
                pressedStrings++;
                if (minFret > fret) {
                    minFret = fret;
                }
                if (maxFret < fret) {
                    maxFret = fret;
                }
            }
        }

        int counter = 0;
        int maxCounter = 0;
        int minCounter = 0;
        int maxConsequentMinStrings = 0;
        // minCounter counts strings on minFret in a run that an open string breaks. counter counts
        // strings on maxFret in a run that any lower fret, open included, breaks.
        for (int i = 0; i < chord.length; i++) {
            if (chord[i] != -1) {
                if (chord[i] == 0) {
                    if (maxConsequentMinStrings < minCounter) {
                        maxConsequentMinStrings = minCounter;
                    }
                    minCounter = 0;
                } else if (chord[i] == minFret) {
                    minCounter++;
                }
                if (chord[i] < maxFret) {
                    if (maxCounter < counter) {
                        maxCounter = counter;
                    }
                    counter = 0;
                } else {
                    counter++;
                }
                if (i == chord.length - 1 || chord[i + 1] == -1) {
                    if (maxConsequentMinStrings < minCounter) {
                        maxConsequentMinStrings = minCounter;
                    }
                    if (maxCounter < counter) {
                        maxCounter = counter;
                    }
                }
            }
        }

        // One finger covers the longer run and every other pressed string needs its own. For
        // [-1,0,2,2,2,0] there are three pressed strings and a run of 3 on fret 2, so 3 - 3 + 1 =
        // 1.
        return maxConsequentMinStrings >= maxCounter
                ? pressedStrings - maxConsequentMinStrings + 1
                : pressedStrings - maxCounter + 1;
    }
}
