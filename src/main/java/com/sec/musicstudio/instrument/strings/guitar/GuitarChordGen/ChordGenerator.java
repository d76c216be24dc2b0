package com.sec.musicstudio.instrument.strings.guitar.GuitarChordGen;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;

public class ChordGenerator {
    private final static Map<String, Integer> degreeSemitones = Collections.unmodifiableMap(new DegreeSemitonesMap());
    private final static Map<String, Integer> noteSemitones = Collections.unmodifiableMap(new NoteSemitonesMap());
    private static Map<String, String[]> chordDegrees = Collections.unmodifiableMap(new ChordDegreesMap());
    /**
     * Open-string pitches from the lowest to the highest string, numbered like noteSemitones.
     */
    private int[] stringTuning = { 4, 9, 2, 7, 11, 4 }; // E standard

    public static String[] getNoteNames() {
        return noteSemitones.keySet().toArray(new String[noteSemitones.size()]);
    }

    public static String[] getChordNames() {
        return chordDegrees.keySet().toArray(new String[chordDegrees.size()]);
    }

    /**
     * Advances the list to the next arrangement in lexicographic compareTo order and returns true.
     * Once the list is in descending order, it returns false and leaves the list untouched. Equal
     * elements such as the -1 placeholders are never swapped with each other. So each distinct
     * arrangement comes once, provided the caller starts from ascending order.
     */
    private boolean nextPermutation(ArrayList<SortablePair<Integer, Integer>> permutation) {
        // i is the rightmost position whose element is smaller than its right neighbour;
        // everything to its right is descending.
        for (int i = permutation.size() - 2; i >= 0; --i) {
            if (permutation.get(i).compareTo(permutation.get(i + 1)) < 0) {
                // No lower bound is needed: get(i + 1) is greater than get(i), so the scan stops
                // at i + 1 at the latest.
                for (int j = permutation.size() - 1; ; j--) {
                    if (permutation.get(j).compareTo(permutation.get(i)) > 0) {
                        Collections.swap(permutation, i, j);
                        // Reversing the descending tail makes it ascending, the smallest
                        // arrangement of that suffix.
                        for (int k = i + 1, l = permutation.size() - 1; k < l; k++, l--) {
                            Collections.swap(permutation, k, l);
                        }
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Spells the note a degree above the root, using the letter the degree number requires plus
     * accidentals to reach the right pitch. "1" returns rootNote unchanged.
     */
    private String spellDegree(String rootNote, String degree) {
        String result = rootNote;
        if (!Objects.equals(degree, "1")) {
            // rootNote must start with an uppercase letter from A to G. Any accidental after it
            // counts only through its semitone value.
            int mainNoteIndex = rootNote.charAt(0) - 'A';
            // Only the digits of the degree count: "b3" gives offset 2 and "#11" gives 10. A
            // degree with no digits makes parseInt throw.
            int offset = Integer.parseInt(degree.replaceAll("[^0-9]+", "")) - 1;
            // Letters wrap after G. Root D (index 3) with offset 2 gives F; root G (index 6) with
            // offset 2 gives 8 % 7 = 1, which is B.
            String mainNote = Character.toString((char)('A' + (mainNoteIndex + offset) % 7));

            // % 12 folds compound degrees into one octave so they compare with the distance
            // computed below.
            int degreeHalfSteps = degreeSemitones.get(degree) % 12;
            // The natural letter must be a key of noteSemitones, or unboxing the null lookup
            // throws.
            int noteHalfSteps = noteSemitones.get(mainNote);
            int rootHalfSteps = noteSemitones.get(rootNote);

            // This is the semitone distance from the root up to the natural letter, 0..11. Adding
            // 12 keeps the remainder non-negative.
            int diff = (noteHalfSteps + 12 - rootHalfSteps) % 12;
            // Required minus actual semitones. 1 and -1 add a sharp or flat; 2 and -2 add a double
            // sharp or double flat. Any other value, including 0, leaves the bare letter.
            diff = degreeHalfSteps - diff;

            switch (diff) {
                case 1:
                    result = mainNote + "#";
                    break;
                case -1:
                    result = mainNote + "b";
                    break;
                case 2:
                    result = mainNote + "x";
                    break;
                case -2:
                    result = mainNote + "bb";
                    break;
                default:
                    result = mainNote;
            }
        }
        return result;
    }

    /**
     * Assigns fingers to a fret array where -1 is muted and 0 is open. The result keeps -1 and 0
     * for those strings and gives finger numbers from 1 upward elsewhere. null means the shape is
     * judged unplayable.
     */
    private int[] toFingering(int[] frets) {
        ArrayList<SortablePair<Integer, Integer>> pairs = new ArrayList<>(frets.length);
        int index = 0;
        int i = 0;
        int lastFret = -1;
        boolean[] fretLogic = new boolean[frets.length];
        for (; i < frets.length; i++) {
            // An open string directly followed by a muted one rejects the whole shape.
            if (i > 0 && frets[i - 1] == 0 && frets[i] == -1)
                return null;
            // Marks strings fretted lower than some string below them. This mark is used when two
            // strings share a fret.
            if (lastFret > frets[i])
                fretLogic[i] = true;
            else
                lastFret = frets[i];
            // index remembers the last string that is fretted right after a muted one.
            if (i > 0 && frets[i - 1] == -1 && frets[i] > 0)
                index = i;
            pairs.add(new SortablePair<>(frets[i], i));
        }
        // The loops below need muted and open entries first, then fretted ones in ascending fret
        // order.
        Collections.sort(pairs);
        int maxIdx = 0;
        // This array is sized for six strings regardless of frets.length, so frets must not be
        // longer.
        int[] fingers = new int[6];
        // align frets
        SortablePair<Integer, Integer> prevfret = new SortablePair<>(-2, -2);
        for (i = 0; i < frets.length; i++)
            if (pairs.get(i).first > 0)
                break;
            else {
                // index becomes the highest of that string and any open string.
                if (pairs.get(i).first == 0)
                    index = Math.max(index, pairs.get(i).second);
                fingers[pairs.get(i).second] = frets[pairs.get(i).second];
                prevfret = pairs.get(i);
            }
        int j = 0;
        ArrayList<SortablePair<Integer, Integer>> fretsLine = new ArrayList<>(6);
        for (int k = 0; k < 6; k++)
            fretsLine.add(new SortablePair<>(0, 0));
        int dist = index;
        for (; i < frets.length; i++) {
            if (pairs.get(i).first <= 0)
                break;
            if (Objects.equals(pairs.get(i).first, prevfret.first)) {
                // dist is the highest string that is open, follows a muted string, or was fingered
                // on a lower fret. If the previous string on this fret lies below it, one finger
                // cannot cover both without pressing that string, so a new finger is taken.
                if (prevfret.second < dist) {
                    fingers[pairs.get(i).second] = ++j;
                } else if (j > 1 && fretLogic[pairs.get(i).second]) {// same fret consequential string
                    fingers[pairs.get(i).second] = ++j;
                } else
                    fingers[pairs.get(i).second] = j;
            } else {
                // Wide gaps skip finger numbers: from finger 1 a jump of three or more frets goes
                // to finger 3. For example, fret 3 then fret 6 gives j = 2, then ++j makes it 3.
                if (j == 1 && pairs.get(i).first - prevfret.first > 2)// finger logic
                    j++;
                // From finger 2, any jump of two or more frets skips to finger 4.
                if (j == 2 && pairs.get(i).first - prevfret.first > 1)// finger logic
                    j++;
                fingers[pairs.get(i).second] = ++j;
                // Reaching finger 4 with a stretch of three or more frets is refused.
                if (j == 4 && pairs.get(i).first - prevfret.first > 2)// finger logic
                    return null;
                // On a new fret, carry the string limit forward for comparisons on this fret.
                dist = index;
            }
            fretsLine.get(j).first = pairs.get(i).first;
            fretsLine.get(j).second++;
            // More than four fingers cannot fret the shape.
            if (j > 4)// wide position
                return null;
            maxIdx = Math.max(maxIdx, pairs.get(i).second);
            index = dist;
            if (maxIdx > index)
                index = maxIdx;
            prevfret = pairs.get(i);
        }
        // barre chords
        if (fretsLine.get(2).first - fretsLine.get(1).first == 2) {
            if (j == 2 || (j == 3 && fretsLine.get(3).first - fretsLine.get(2).first <= 1 && fretsLine.get(3).second == 1)) {
                for (i = 0; i < 6; i++) {
                    if (fingers[i] > 1)// skip barre finger
                        ++fingers[i];
                }
                if (j == 3)
                    fretsLine.set(4, fretsLine.get(3));
                fretsLine.set(3, fretsLine.get(2));
                fretsLine.set(2, new SortablePair<>(0, 0));
                ++j;
            }
        } else if (fretsLine.get(1).second == 1 && fretsLine.get(2).second > 1 && fretsLine.get(2).first - fretsLine.get(1).first < 2 && (fretsLine.get(3).second == 0 || j < 4)) {
            for (i = 0; i < 6; i++)
                if (fingers[i] > 0 && fingers[i] < 4) {
                    if (Objects.equals(fretsLine.get(1).first, fretsLine.get(2).first))
                        ++fingers[i];
                    else if (fingers[i] > 1)
                        ++fingers[i];
                }
        }
        return fingers;
    }

    /**
     * Generate all voicings for the specified chord
     *
     * @param rootNote - a root note of the chord, a first note of the scale
     * @param chordScale - a name of the chord scale
     * @param bassNote - a note to spell bass, if null or empty, then the root of the chord is assumed as bass
     * @param openNote  - String representation of the open chord names.
     * @param autoNote  - String representation of the auto chord names.
     * @return a list of position labels: autoNote first, then openNote or the base fret of each position;
     *         null if the chord is unknown
     */
    public ArrayList<Object> generateVoicings(String rootNote, String chordScale, String bassNote, String openNote, String autoNote) {
        // An unknown chord name, root or non-empty bass note returns null rather than an empty
        // list.
        if (!chordDegrees.containsKey(chordScale) || !noteSemitones.containsKey(rootNote) ||
                (bassNote != null && !bassNote.isEmpty() && !noteSemitones.containsKey(bassNote)))
            return null;
        //compute intervals
        ArrayList<Integer> degrees = new ArrayList<>();
        Map<Integer, SortablePair<String, String>> intervals = new HashMap<>();
        HashSet<Integer> voices = new HashSet<>();
        ArrayList<Integer> tensions = new ArrayList<>();
        for (String degree : chordDegrees.get(chordScale)) {
            int halfStepBasedDegree = degreeSemitones.get(degree);
            // This is the pitch class of the degree. Degrees landing on the same pitch class
            // overwrite each other in intervals, and the last one wins.
            int halfStepDegree = (noteSemitones.get(rootNote) + halfStepBasedDegree) % 12;// 0..11
            intervals.put(halfStepDegree, new SortablePair<>(degree, spellDegree(rootNote, degree)));
            degrees.add(halfStepDegree);
            // In chords of four or more degrees, the perfect fifth is not a required voice. It
            // stays in degrees and may still fill an open string later.
            if (Objects.equals(degree, "5") && chordDegrees.get(chordScale).length >= 4)// skip perfect 5
                continue;
            else if (Objects.equals(degree, "9") || Objects.equals(degree, "11") || Objects.equals(degree, "13"))
                tensions.add(halfStepDegree);
            else
                voices.add(halfStepDegree);
        }
        // Only the last listed tension is required; the others can still appear on filler strings
        // through degrees.
        if (tensions.size() > 0)// get higher tension
            voices.add(tensions.get(tensions.size() - 1));
        // choose a bass note
        int bass;
        // A bass note with the same pitch class as the root is treated as no bass note.
        if (bassNote != null && !bassNote.isEmpty() && !Objects.equals(noteSemitones.get(rootNote), noteSemitones.get(bassNote)))// a bass note is not a root note
            bass = noteSemitones.get(bassNote);
        else
            bass = noteSemitones.get(rootNote);
        // remove bass note from voices
        voices.remove(bass);
        if (!intervals.containsKey(bass))
            intervals.put(bass, new SortablePair<>("B", bassNote));// bass note only
        // zero-based guitar strings
        int[] tuning = new int[stringTuning.length];
        // With tuning[i] = 12 - open pitch, (tuning[i] + pitch) % 12 is the lowest fret of that
        // pitch on string i. For example, open pitch 4 and pitch 9 give (8 + 9) % 12 = 5.
        for (int i = 0; i < stringTuning.length; i++)
            tuning[i] = 12 - stringTuning[i];
        // determine an intelligible range based on the bass-chord voices
        // in a half steps, range is 4-5 for the wide chord span
        ArrayList<Voicing> voicings = new ArrayList<>();
        // for each string
        HashSet<String> uniqueVoicing = new HashSet<>();
        // The bass string i must leave at least one string above it for each required voice. With
        // three voices, the bass goes on string 0, 1 or 2.
        for (int i = 0, idxMax = 6 - voices.size(); i < idxMax; i++) {
            // spell bass
            int bassFret = (tuning[i] + bass) % 12;
            // Element k of this list goes on string i + k + 1. The -1 entries pad it to the number
            // of strings above the bass and mark strings to fill later.
            ArrayList<SortablePair<Integer, Integer>> voicing = new ArrayList<>();
            // generate all possible permutations. the 1st string is skipped
            for (int degree : voices)// number - value
                voicing.add(new SortablePair<>(degree, degreeSemitones.get(intervals.get(degree).first)));
            // dummy array
            for (int j = 0, count = 6 - i - 1 - voicing.size(); j < count; j++)
                voicing.add(new SortablePair<>(-1, -1));
            // sort help array to be in ascending order
            Collections.sort(voicing);
            int minFretRange, maxFretRange;
            // This sets the fret window around the bass. Bass fret 7 allows frets 3..11, bass fret
            // 3 allows 0..7, and an open bass allows 0..11.
            if (bassFret - 5 < 0)
                minFretRange = 0;
            else
                minFretRange = bassFret - 4;
            maxFretRange = bassFret == 0 ? 11 : bassFret + 4;
            do {
                Voicing voicingLine = new Voicing();
                // The span starts at the bass fret so the bass is always inside it.
                voicingLine.maxFret = voicingLine.minFret = bassFret;
                voicingLine.frets[i] = bassFret;// set bass on one of the strings
                ArrayList<Integer> openStrings = new ArrayList<>();
                boolean exceedSpan = false,
                        invalidFret = false;
                for (int k = 0; k < voicing.size(); k++) {
                    int stringNumber = i + k + 1;
                    if (voicing.get(k).first == -1) {// dummy, look for the open strings
                        openStrings.add(stringNumber);
                    } else {
                        int maxFret = (tuning[stringNumber] + voicing.get(k).first) % 12;// relative fret
                        // A fret below the window moves up an octave. If that puts it above
                        // maxFretRange, the arrangement is dropped.
                        if (maxFret < minFretRange)
                            maxFret += 12;// an octave higher
                        if (minFretRange > maxFret || maxFret > maxFretRange) {
                            invalidFret = true;
                            break;
                        }
                        voicingLine.minFret = voicingLine.minFret < 0 ? maxFret : Math.min(voicingLine.minFret, maxFret);
                        voicingLine.maxFret = Math.max(voicingLine.maxFret, maxFret);
                        voicingLine.frets[stringNumber] = maxFret;
                    }
                    // adjustable span based on bass note
                    if (voicingLine.minFret >= 0 && voicingLine.maxFret - voicingLine.minFret > 4 + (((tuning[i] + bass) % 12 == 0) ? 1 : 0)) {// wide chord span
                        exceedSpan = true;
                        break;
                    }
                }
                if (invalidFret || exceedSpan)
                    continue;
                if (openStrings.isEmpty())
                    voicings.add(voicingLine);//add closed voicing
                else {
                    //add open strings to voicing
                    ArrayList<Voicing> tmps = new ArrayList<>();
                    tmps.add(voicingLine);//add closed voicing
                    // Registering the bare shape keeps the filler passes from adding an identical
                    // copy.
                    uniqueVoicing.add(Arrays.toString(voicingLine.frets));
                    // Each filler string multiplies the variants. Every accumulated shape is kept
                    // with the string muted, and is also copied once per chord tone that fits the
                    // span.
                    for (int openString : openStrings) { // how many open strings in permutation
                        // Taking the size first means shapes created for this string are not
                        // extended again on the same string.
                        int sizeOfVar = tmps.size();
                        for (int j = 0; j < sizeOfVar; j++) {//the accumulator, possible combinations
                            SortablePair<Integer, Integer> range = new SortablePair<>(tmps.get(j).minFret, tmps.get(j).maxFret);
                            // Filler strings may take any chord degree, including the skipped
                            // fifth and lower tensions, but not a slash bass outside the chord.
                            for (int degree : degrees) {// on the specified string, insert every possible fret of notes of chord scale
                                int maxFret = (degree + tuning[openString]) % 12;// relative fret
                                if (maxFret < minFretRange)
                                    maxFret += 12;
                                // check the span
                                if (maxFret - range.first > 4 + (((tuning[i] + bass) % 12 == 0) ? 1 : 0))
                                    continue;
                                // check the reverse span
                                if (range.second - maxFret > 4 + (((tuning[i] + bass) % 12 == 0) ? 1 : 0))
                                    continue;
                                // A failed clone drops only this variant.
                                Voicing voicingLine2 = null;
                                try {
                                    voicingLine2 = tmps.get(j).clone();
                                } catch (CloneNotSupportedException e) {
                                    e.printStackTrace();
                                }
                                if (voicingLine2 != null) {
                                    voicingLine2.minFret = Math.min(maxFret, range.first);
                                    voicingLine2.maxFret = Math.max(maxFret, range.second);
                                    voicingLine2.frets[openString] = maxFret;
                                    String voicingString = Arrays.toString(voicingLine2.frets);
                                    // uniqueVoicing is shared by all bass strings, so a fret array
                                    // found twice is listed only once.
                                    if (!uniqueVoicing.contains(voicingString)) {
                                        uniqueVoicing.add(voicingString);
                                        tmps.add(voicingLine2);
                                    }
                                }
                            }
                        }
                    }
                    for (int j = 0; j < tmps.size(); j++) {
                        voicings.add(tmps.get(j));
                    }
                }
            } while (this.nextPermutation(voicing));// next variation
        }
        // Th fixes the count so octave copies are not copied again. Only shapes topping out at
        // fret 7 or lower are copied, which keeps copies at or below fret 19. Muted strings stay
        // -1.
        int Th = voicings.size();
        for (int i = 0; i < Th; i++) {// add up to 7th fret the same voicings
            if (voicings.get(i).maxFret + 12 <= 19) {
                Voicing voicingLine2 = null;
                try {
                    voicingLine2 = voicings.get(i).clone();
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
                if (voicingLine2 != null) {
                    voicingLine2.minFret += 12;
                    voicingLine2.maxFret += 12;
                    for (int k = 0; k < 6; k++)
                        if (voicingLine2.frets[k] >= 0)
                            voicingLine2.frets[k] += 12;
                    voicings.add(voicingLine2);
                }
            }
        }
        //optimisation rules
        //**********************
        //create fingering for selected position
        //"x" for muted string
        //"0" for open string or finger number for fretted string
        //check first the baseRoot note of chord
        ArrayList<ChordFingering> chordFingerings = new ArrayList<>();
        // Pitch class of the last listed degree, taken as the highest.
        int highestDegree = degrees.get(degrees.size() - 1);
        for (Voicing voicing : voicings) {
            // range tracks the lowest sounding string and its fret, and advances past muted
            // strings. The bass string always sounds, so frets[i + 1] stays inside the array.
            SortablePair<Integer, Integer> range = new SortablePair<>(0, voicing.frets[0]);
            boolean skipVoicing = false,
                mutedAfter = false;
            int mutedBeforeCount = 0,
                mutedAfterCount = 0;
            // optimisation for dominant chord
            if (degreeSemitones.get(intervals.get(highestDegree).first) >= 13) {
                int count = 0;
                boolean findHigherDegreeOnFirstBeatStart = true;
                for (int i = 6; --i != 0; ) {
                    if (voicing.frets[i] == -1)
                        continue;
                    if ((voicing.frets[i] + 12 - tuning[i]) % 12 == highestDegree) {// highest degree found
                        findHigherDegreeOnFirstBeatStart = true;
                        break;
                    }
                    if (++count > 1) {
                        findHigherDegreeOnFirstBeatStart = false;
                        break;
                    }
                }
                if (!findHigherDegreeOnFirstBeatStart)// 13th is not on the two highest strings
                    continue;
            }
            for (int i = 0; i < 6; i++) {
                if (range.second == -1) {
                    range.first = i + 1;
                    range.second = voicing.frets[i + 1];
                } else {
                    // muted strings only in the beginning, once fretted - ends
                    if (voicing.frets[i] == -1)// muted string
                    {
                        // Muted strings between the lowest and the second sounding string count as
                        // before, and more than one of them rejects the shape. After the second
                        // sounding string, a muted string followed by any sounding string rejects
                        // it. Muted strings at the top are allowed.
                        if (mutedAfter)
                            mutedAfterCount++;
                        else if (!(range.first == i || range.second == -1)) {// muted before a first chord tone
                            mutedBeforeCount++;
                        }
                    } else {
                        // muted after fretted string is considered too wide
                        if (mutedAfterCount > 0 || mutedBeforeCount > 1) {
                            skipVoicing = true;
                            break;
                        }
                        if (range.first == i || range.second == -1)// first fret, skip
                        {
                        } else
                            mutedAfter = true;
                        // two adjacent strings should not play the same note
                        if (i > range.first && (voicing.frets[i] + 12 - tuning[i]) % 12 == (voicing.frets[i - 1] == -1 ? -1 : ((voicing.frets[i - 1] + 12 - tuning[i - 1]) % 12))) {
                            skipVoicing = true;
                            break;
                        }
                    }
                }
            }
            if (skipVoicing)
                continue;
            //finger numbers
            int[] fingers = toFingering(voicing.frets);
            if (fingers == null)
                continue;

            ChordFingering chordFingering = new ChordFingering();
            // base fret
            chordFingering.baseFret = voicing.maxFret < 6 && voicing.minFret < 3 ? 0 : voicing.minFret;// open chords
            HashSet<Integer> uniqueFingers = new HashSet<>();
            // min fret ignoring open strings
            voicing.minFret = voicing.maxFret;
            int stringCount = 0;
            for (int i = 0; i < 6; i++) {
                chordFingering.fretNumbers[i] = voicing.frets[i];
                chordFingering.fingerNumbers[i] = fingers[i];
                uniqueFingers.add(fingers[i]);
                if (voicing.frets[i] != -1) {
                    stringCount++;
                    if (voicing.frets[i] != 0)// open strings are ignored
                        voicing.minFret = Math.min(voicing.minFret, voicing.frets[i]);
                    //note name
                    int degree = (voicing.frets[i] + 12 - tuning[i]) % 12;// relative fret
                    // Every sounding fret comes from a chord degree or the bass, so this lookup
                    // has an entry; octave copies keep the pitch class.
                    chordFingering.fingerNames[i] = intervals.get(degree).first;
                    chordFingering.fretNames[i] = intervals.get(degree).second;
                } else {
                    chordFingering.fingerNames[i] = "x";
                    chordFingering.fretNames[i] = "x";
                }
            }
            // This counts distinct values, so the -1 and 0 markers each count once when present.
            chordFingering.fingerCount = uniqueFingers.size();
            chordFingering.stringCount = stringCount;
            chordFingering.position = voicing.maxFret - voicing.minFret;
            //add it to the list
            chordFingerings.add(chordFingering);
        }
        //**********************
        // classify by baseFret
        //**********************
        ArrayList<Object> chordPositionsAvailable = new ArrayList<>();
        for (int i = 0; i < chordFingerings.size(); i++)
            chordPositionsAvailable.add(chordFingerings.get(i).baseFret);
        ChordRootComparator rootComparator = new ChordRootComparator(this);
        // Duplicate base frets collapse through the set before sorting with ChordRootComparator.
        HashSet<Object> items = new HashSet<>(chordPositionsAvailable);
        chordPositionsAvailable = new ArrayList<>(items);
        Collections.sort(chordPositionsAvailable, rootComparator);
        ArrayList<Object> result = new ArrayList<>();
        // The autoNote entry is added only when at least one position exists, so an empty list
        // means no playable shape.
        if (chordPositionsAvailable.size() > 0)
            result.add(autoNote);// show all positions
        for (int i = 0; i < chordPositionsAvailable.size(); i++)
            if ((int) chordPositionsAvailable.get(i) == 0)// open chords
                result.add(openNote);
            else
                result.add(chordPositionsAvailable.get(i).toString() + "");//fretboard legend
        return result;
    }

    /**
     * Generate all voicings for the specified chord with the bass note
     *
     * @param rootNote - a root note of the chord, a first note of the scale
     * @param chordScale - a name of the chord scale
     * @param bassNote - a note to spell bass, if null or empty, then the root of the chord is assumed as bass
     * @param fretPos - choose specific fret location i.e set to 1 then get only chords locations are located on the chosen fret
     *               fretPos = -1 will give all locations (No selection)
     * @return the fingerings whose base fret is fretPos, or all of them for -1; null if the chord is unknown
     */
    public ArrayList<ChordFingering> generateVoicingsAtFret(String rootNote, String chordScale, String bassNote, int fretPos) {
        // The checks and voicing generation are the same as in generateVoicings; only the sorting
        // and filtering at the end differ.
        if (!chordDegrees.containsKey(chordScale) || !noteSemitones.containsKey(rootNote) ||
                (bassNote != null && !bassNote.isEmpty() && !noteSemitones.containsKey(bassNote)))
            return null;
        //compute intervals
        ArrayList<Integer> degrees = new ArrayList<>();
        Map<Integer, SortablePair<String, String>> intervals = new HashMap<>();
        HashSet<Integer> voices = new HashSet<>();
        ArrayList<Integer> tensions = new ArrayList<>();

        //Scan through possible chord degree for the given chord
        for (String degree : chordDegrees.get(chordScale)) {
            int halfStepBasedDegree = degreeSemitones.get(degree);
            int halfStepDegree = (noteSemitones.get(rootNote) + halfStepBasedDegree) % 12;  // 0..11
            intervals.put(halfStepDegree, new SortablePair<>(degree, spellDegree(rootNote, degree)));
            degrees.add(halfStepDegree);
            // Sort the chord note into the appropriate group
            if (Objects.equals(degree, "5") && chordDegrees.get(chordScale).length >= 4)// skip perfect 5 in chords of four or more degrees
                continue;
            else if (Objects.equals(degree, "9") || Objects.equals(degree, "11") || Objects.equals(degree, "13"))
                tensions.add(halfStepDegree);
            else
                voices.add(halfStepDegree);
        }

        if (tensions.size() > 0)// get higher tension
            voices.add(tensions.get(tensions.size() - 1));
        // Select the bass note
        int bass;
        if (bassNote != null && !bassNote.isEmpty() && !Objects.equals(noteSemitones.get(rootNote), noteSemitones.get(bassNote)))// a bass note is not a root note
            bass = noteSemitones.get(bassNote);
        else
            bass = noteSemitones.get(rootNote);
        // remove bass note from voices
        voices.remove(bass);
        if (!intervals.containsKey(bass))
            intervals.put(bass, new SortablePair<>("B", bassNote));// bass note only
        // zero-based guitar strings
        int[] tuning = new int[stringTuning.length];
        for (int i = 0; i < stringTuning.length; i++)
            tuning[i] = 12 - stringTuning[i];
        // determine a range of frets surrounding the bass-chord voices
        // in a half steps, range is 4-5 for the wide chord span

        ArrayList<Voicing> voicings = new ArrayList<>();
        // for each string
        HashSet<String> uniqueVoicing = new HashSet<>();

        for (int i = 0, idxMax = 6 - voices.size(); i < idxMax; i++) {
            // spell bass
            int bassFret = (tuning[i] + bass) % 12; //set fret on the string so that it is translating to bass

            ArrayList<SortablePair<Integer, Integer>> voicing = new ArrayList<>();
            // generate all possible permutations. the 1st string is skipped
            for (int degree : voices)// number - value
                voicing.add(new SortablePair<>(degree, degreeSemitones.get(intervals.get(degree).first)));
            // dummy array
            for (int j = 0, count = 6 - i - 1 - voicing.size(); j < count; j++)
                voicing.add(new SortablePair<>(-1, -1));
            // sort help array to be in ascending order
            Collections.sort(voicing);
            int minFretRange, maxFretRange;
            // Same window as in generateVoicings: bass fret 7 allows frets 3..11.
            if (bassFret - 5 < 0)
                minFretRange = 0;
            else
                minFretRange = bassFret - 4;
            maxFretRange = bassFret == 0 ? 11 : bassFret + 4;
            do {
                Voicing voicingLine = new Voicing();
                voicingLine.maxFret = voicingLine.minFret = bassFret;
                voicingLine.frets[i] = bassFret;// set bass on one of the strings

                ArrayList<Integer> openStrings = new ArrayList<>();

                boolean exceedSpan = false,
                        invalidFret = false;

                //Scan the voices and spell them on the frets
                for (int k = 0; k < voicing.size(); k++) {
                    int stringNumber = i + k + 1;
                    if (voicing.get(k).first == -1) {// dummy, look for the open strings
                        openStrings.add(stringNumber);
                    } else {
                        int maxFret = (tuning[stringNumber] + voicing.get(k).first) % 12;// relative fret

                        if (maxFret < minFretRange)
                            maxFret += 12;// an octave higher

                        if (minFretRange > maxFret || maxFret > maxFretRange) {
                            invalidFret = true; //fret is not within maxFretRange therefore Invalidate voicing
                            break;
                        }
                        voicingLine.minFret = voicingLine.minFret < 0 ? maxFret : Math.min(voicingLine.minFret, maxFret); //set min fret or use current minimum value
                        voicingLine.maxFret = Math.max(voicingLine.maxFret, maxFret); //record anchor/max fret
                        voicingLine.frets[stringNumber] = maxFret; //Record fret position on the current string
                    }
                    // adjustable span based on bass note
                    if (voicingLine.minFret >= 0 && (voicingLine.maxFret - voicingLine.minFret > 4 + (((tuning[i] + bass) % 12 == 0) ? 1 : 0))) {// wide chord span
                        exceedSpan = true;
                        break; //Chord cant be spanned using current configuration
                    }
                }
                if (invalidFret || exceedSpan)
                    continue;


                if (openStrings.isEmpty()) {
                    voicings.add(voicingLine);//add closed voicing
                }

                else {
                    //add open strings to voicing
                    ArrayList<Voicing> tmps = new ArrayList<>();
                    tmps.add(voicingLine);//add closed voicing (all prev are in closed mode i.e. no open strings)
                    uniqueVoicing.add(Arrays.toString(voicingLine.frets));
                    for (int openString : openStrings) { // repeat for each open string in voicing
                        int sizeOfVar = tmps.size();    //Number of voicings
                        for (int j = 0; j < sizeOfVar; j++) {//the accumulator, possible combinations
                            SortablePair<Integer, Integer> range = new SortablePair<>(tmps.get(j).minFret, tmps.get(j).maxFret);
                            for (int degree : degrees) {// on the specified string, insert every possible fret of notes of chord scale
                                int maxFret = (degree + tuning[openString]) % 12;// relative fret
                                if (maxFret < minFretRange)
                                    maxFret += 12;
                                // check the span
                                if (maxFret - range.first > 4 + (((tuning[i] + bass) % 12 == 0) ? 1 : 0)) //Check if new voicing exceeded the range
                                    continue;
                                // check the reverse span
                                if (range.second - maxFret > 4 + (((tuning[i] + bass) % 12 == 0) ? 1 : 0))
                                    continue;

                                Voicing voicingLine2 = null;
                                try {
                                    voicingLine2 = tmps.get(j).clone(); //If within range, create a new alternative voicing
                                } catch (CloneNotSupportedException e) {
                                    e.printStackTrace();
                                }
                                if (voicingLine2 != null) {
                                    voicingLine2.minFret = Math.min(maxFret, range.first); //choose the min bet new fret or current fret range
                                    voicingLine2.maxFret = Math.max(maxFret, range.second); //choose the max bet new fret or current anchor fret
                                    voicingLine2.frets[openString] = maxFret; //set fret to the new voicing

                                    String voicingString = Arrays.toString(voicingLine2.frets);
                                    if (!uniqueVoicing.contains(voicingString)) {
                                        uniqueVoicing.add(voicingString);
                                        tmps.add(voicingLine2); //save the new alternative voicing (w/ open string)
                                    }
                                }
                            }
                        }
                    }
                    for (int j = 0; j < tmps.size(); j++) {
                        voicings.add(tmps.get(j)); //Record Voicings with open strings
                    }
                }
            } while (this.nextPermutation(voicing));// next variation
        }
        int Th = voicings.size();
        // Th fixes the count so octave copies are not copied again.
        for (int i = 0; i < Th; i++) {// add up to 7th fret the same voicings
            if (voicings.get(i).maxFret + 12 <= 19) {
                Voicing voicingLine2 = null;
                try {
                    voicingLine2 = voicings.get(i).clone();
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
                if (voicingLine2 != null) {
                    voicingLine2.minFret += 12;
                    voicingLine2.maxFret += 12;
                    for (int k = 0; k < 6; k++)
                        if (voicingLine2.frets[k] >= 0)
                            voicingLine2.frets[k] += 12;
                    voicings.add(voicingLine2);
                }
            }
        }
        //optimisation rules
        //**********************
        //create fingering for selected position
        //check first the baseRoot note of chord
        ArrayList<ChordFingering> chordFingerings = new ArrayList<>();

        int highestDegree = degrees.get(degrees.size() - 1);
        for (Voicing voicing : voicings) {
            SortablePair<Integer, Integer> range = new SortablePair<>(0, voicing.frets[0]);
            boolean skipVoicing = false;        //True if any of the conditions below is true
            boolean mutedAfter = false;         //flag for muted string coming after fretted string  (Per voicing)
            int mutedBeforeCount = 0;
            int mutedAfterCount = 0;

            // optimisation for dominant chord
            if (degreeSemitones.get(intervals.get(highestDegree).first) >= 13) {
                int count = 0;
                boolean findHigherDegreeOnFirstBeatStart = true;
                // Checks strings 5 down to 1; string 0 is never examined.
                for (int i = 6; --i != 0; ) {
                    if (voicing.frets[i] == -1)
                        continue;
                    if ((voicing.frets[i] + 12 - tuning[i]) % 12 == highestDegree) {// highest degree found
                        findHigherDegreeOnFirstBeatStart = true;
                        break;
                    }
                    if (++count > 1) {
                        findHigherDegreeOnFirstBeatStart = false;
                        break;
                    }
                }
                if (!findHigherDegreeOnFirstBeatStart)// 13th is not on the two highest strings
                    continue;
            }

            for (int i = 0; i < 6; i++) {
                if (range.second == -1) {
                    range.first = i + 1;
                    range.second = voicing.frets[i + 1];

                } else {
                    // muted strings only in the beginning, once fretted - ends
                    if (voicing.frets[i] == -1) { // muted string
                        if (mutedAfter)
                            mutedAfterCount++;

                        else if (!(range.first == i || range.second == -1)) {// muted before a first chord tone
                            mutedBeforeCount++;
                        }
                    } else {
                        // muted after fretted string is considered too wide

                        if (mutedAfterCount > 0 || mutedBeforeCount > 1) {
                            skipVoicing = true;
                            break;
                        }

                        if (range.first == i || range.second == -1)// first fret, skip
                        {
                        } else
                            mutedAfter = true;

                        // two adjacent strings should not play the same note
                        if (i > range.first && (voicing.frets[i] + 12 - tuning[i]) % 12 == (voicing.frets[i - 1] == -1 ? -1 : ((voicing.frets[i - 1] + 12 - tuning[i - 1]) % 12))) {
                            skipVoicing = true;
                            break;
                        }
                    }
                }
            }

            if (skipVoicing) {
                continue;   //Skip most likely invalid voicing
            }

            int[] fingers = toFingering(voicing.frets); //finger numbers

            if (fingers == null)
                continue;

            ChordFingering chordFingering = new ChordFingering();
            // base fret
            chordFingering.baseFret = voicing.maxFret < 6 && voicing.minFret < 3 ? 0 : voicing.minFret;// open chords
            HashSet<Integer> uniqueFingers = new HashSet<>();
            // min fret ignoring open strings
            voicing.minFret = voicing.maxFret;
            int stringCount = 0;    //Number of used strings
            for (int i = 0; i < 6; i++) {
                chordFingering.fretNumbers[i] = voicing.frets[i]; //fret on the string
                chordFingering.fingerNumbers[i] = fingers[i]; //Finger used on the string
                uniqueFingers.add(fingers[i]);  //Add Finger used for the string (Set wise)
                if (voicing.frets[i] != -1) {
                    stringCount++;

                    if (voicing.frets[i] != 0)// open strings are ignored
                        voicing.minFret = Math.min(voicing.minFret, voicing.frets[i]); //Find min fret (Range)
                    //note name
                    int degree = (voicing.frets[i] + 12 - tuning[i]) % 12;// relative fret
                    //Mark used fingers(notes) in appropriate positions
                    chordFingering.fingerNames[i] = intervals.get(degree).first;
                    chordFingering.fretNames[i] = intervals.get(degree).second;

                } else {
                    //Mark unused finger as x
                    chordFingering.fingerNames[i] = "x";
                    chordFingering.fretNames[i] = "x";
                }
            }
            chordFingering.fingerCount = uniqueFingers.size();  //Only distinct Fingers are counted
            chordFingering.stringCount = stringCount;           //number of Struck strings (used Strings)
            chordFingering.position = voicing.maxFret - voicing.minFret;
            //add it to the list
            chordFingerings.add(chordFingering);
        }

        // Sorting happens before filtering, so the returned order follows ChordPositionComparator.
        Collections.sort(chordFingerings, new ChordPositionComparator(this));

        //Remove positions where a fretted string is 5 or more frets away from the base fret
        for (int i = 0; i < chordFingerings.size(); i++) {
            // Open-position shapes with base fret 0 are never removed here.
            if (chordFingerings.get(i).baseFret > 0)
                for (int fret : chordFingerings.get(i).fretNumbers)
                    if (fret > 0)   //(if valid fret)
                        if (Math.abs(chordFingerings.get(i).baseFret - fret) >= 5) {
                            chordFingerings.remove(i);
                            // Stepping back after the removal checks the element that shifted into
                            // slot i.
                            i--;
                            break;
                        }
        }

        ArrayList<ChordFingering> result = new ArrayList<>();
        for (int i = 0; i < chordFingerings.size(); i++) {
            // -1 returns the sorted list itself. On an empty list the loop never runs, and an
            // empty new list is returned instead.
            if (fretPos == -1) {
                return chordFingerings; //return all chords
            }
            // Any other value keeps only shapes with exactly that base fret; 0 selects
            // open-position shapes.
            if (chordFingerings.get(i).baseFret == fretPos)
                result.add(chordFingerings.get(i));
        }
        return result;
    }
}
