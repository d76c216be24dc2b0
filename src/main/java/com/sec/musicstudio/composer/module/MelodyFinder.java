package com.sec.musicstudio.composer.module;

import android.util.Log;

import com.sec.musicstudio.AppContext;
import com.sec.musicstudio.composer.Candidate;
import com.sec.musicstudio.composer.CandidateComparator;
import com.sec.musicstudio.composer.ComposerSettings;
import com.sec.musicstudio.composer.IComposer;
import com.sec.musicstudio.composer.chord.ChordScale;
import com.sec.soloist.doc.cmd.NoteEvent;
import com.sec.soloist.doc.iface.IChannel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Shared singleton that gives rhythm notes pitches from a chord scale. The state fields are reset
 * at the start of every findMelody call.
 */
public class MelodyFinder implements IComposer {

    // the member variable for singleton
    private static final String TAG = MelodyFinder.class.getSimpleName();
    /**
     * Created on the first getInstance call; every caller then shares this instance and its state.
     */
    private static MelodyFinder instance;
    private Mode mode = Mode.Normal;

    // state of melody finder
    private int lastPitch = -1;
    /**
     * Set to the rhythm note's own value whenever the slope is NONE. Candidate windows and
     * closeness are measured as offsets from it.
     */
    private int referencePitch = -1;
    private int tempo = 120;
    private int tolerance = 5;

    /**
     * In debug mode this grows with every message until clearLog is called.
     */
    private String logBuffer = new String();

    enum MelodySlope {
        NONE,
        UP,
        EQUAL,
        DOWN
    };

    public static MelodyFinder getInstance() {

        // create instance of MelodyFinder
        if (instance == null) {
            instance = new MelodyFinder();
        }

        return instance;
    }

    /**
     * @brief resetState().
     *        Reset to the state for using MelodyFinder.
     */
    private void resetState() {

        lastPitch = -1;
        referencePitch = -1;
        // Without a song, tempo keeps its previous value, initially 120. It is read only by the
        // debug log.
        if (ComposerSettings.getInstance().getSong() != null) {
            tempo = ComposerSettings.getInstance().getSong().getTempo();
        }
        tolerance = ComposerSettings.getInstance().getTolerance();
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    /**
     * @brief findMelody() find a melody for the given rhythm notes on the chord scale.
     *        Notes for which no pitch is found are removed from rhythmNotes.
     * @param rhythmNotes (ArrayList<NoteEvent>) the notes for rhythm
     * @param channel (IChannel) the channel assigned to the notes
     * @param chordScale (ChordScale)
     * @return (ArrayList<NoteEvent>) a melody for a chord, or null if an argument is null.
     */
    ArrayList<NoteEvent> findMelody(ArrayList<NoteEvent> rhythmNotes, IChannel channel, ChordScale chordScale) {

        resetState();

        ArrayList<NoteEvent> melody = null;

        if (rhythmNotes != null && channel != null && chordScale != null) {
            // assign the channel to every rhythm note
            for (NoteEvent e : rhythmNotes) {
                e.setChannel(channel);
            }

            if (AppContext.isDebugMode()) {
                log("***------------------ beginning chord scale of --------------\n");
                log(chordScale.toString());
                log("***-----------------end of chord scale of -------------------*\n");
            }
            // The slope carries over from note to note. It stays NONE until index 2, since it is
            // set only when i - 1 > 0.
            MelodySlope slope = MelodySlope.NONE;

            melody = new ArrayList<NoteEvent>();

            for (int i = 0; i < rhythmNotes.size(); i++) {
                NoteEvent newNote = new NoteEvent(rhythmNotes.get(i));
                // 144: note-on
                if (rhythmNotes.get(i).getType() != 144) {
                    // Entries other than note-on pass into the melody without a new pitch.
                    melody.add(newNote);
                } else {
                    // decide melody slope
                    if (i - 1 > 0) {
                        // This compares the values of adjacent entries, whatever their type.
                        if (rhythmNotes.get(i).getVal1() > rhythmNotes.get(i - 1).getVal1()) {
                            slope = MelodySlope.UP;
                        } else if (rhythmNotes.get(i).getVal1() < rhythmNotes.get(i - 1).getVal1()) {
                            slope = MelodySlope.DOWN;
                        } else {
                            slope = MelodySlope.EQUAL;
                        }
                    }

                    // check the prependend and the appended note if they are connected
                    boolean sameRuleApplied = false;
                    if (i - 1 > 0 && i + 1 < rhythmNotes.size()) {

                        NoteEvent prepend = rhythmNotes.get(i - 1);
                        NoteEvent append = rhythmNotes.get(i + 1);

                        float current = (float) newNote.getStartPos();
                        float prependEnd = (float) (prepend.getStartPos() + prepend.getDuration());
                        float currentEnd = (float) (newNote.getStartPos() + newNote.getDuration());
                        float appendStart = (float) append.getStartPos();

                        // Both gaps must be under 5 position units, e.g. the previous note ends at
                        // 480 and this one starts at 482. Only then can collectCandidates give a
                        // short note weight 50.
                        if (Math.abs(current - prependEnd) < 5.0f && Math.abs(currentEnd - appendStart) < 5.0f) {
                            sameRuleApplied = true;
                        }
                    }

                    // find the proper candidate of the current note
                    boolean valid = false;
                    Candidate candidate = findCandidate(chordScale, newNote, slope, sameRuleApplied);

                    // append new note to melody
                    if (candidate != null && candidate.pitch >= 0 && candidate.pitch <= 127) {

                        if (newNote.getType() == 144 && newNote.getDuration() > 0) {
                            newNote.setVal1(candidate.pitch);
                            melody.add(newNote);
                            valid = true;
                        }
                    }

                    // The note is removed from the caller's list. i is stepped back so the next
                    // note, which now sits at index i, is not skipped.
                    if (valid == false && i >= 0) {
                        rhythmNotes.remove(i);
                        i--;
                    }
                    // update last pitch
                    if (slope == MelodySlope.NONE) {
                        lastPitch = newNote.getVal1();
                    }
                }
            }
        }
        return melody;
    }

    /**
     * @brief findCandidate() picks a pitch and weight for the note from the candidates of the chord scale.
     * @param chordScale
     * @param note
     * @param slope
     * @param sameRuleApplied
     * @return the chosen candidate, or null if there is no candidate.
     */
    private Candidate findCandidate(ChordScale chordScale, NoteEvent note,
            MelodySlope slope, boolean sameRuleApplied) {

        // make a note-event copied to new location by current scale and this note
        NoteEvent newNote = new NoteEvent(note);
        ArrayList<Candidate> candidateList = collectCandidates(chordScale, note, slope, sameRuleApplied);

        // select pitch and weight from candidates
        if (!candidateList.isEmpty()) {
            if (slope == MelodySlope.NONE) {
                // The rhythm value picks a slot in the sorted list. For example, value 8 with 6
                // candidates gives 8 * 6 / 16 = 3. Values of 16 and up clamp to the last slot.
                int index = note.getVal1() * candidateList.size() / 16;
                if (index >= candidateList.size())
                    index = candidateList.size() - 1;
                else if (index < 0)
                    index = 0;
                int pitch = candidateList.get(index).pitch;
                int weight = candidateList.get(index).weight;
                newNote.setVal1(pitch);
                newNote.setVal2(weight);
            } else if (candidateList.isEmpty() == false) {
                Candidate newCandi = selectClosest(candidateList, note, lastPitch, slope);
                // If this is null, the returned candidate keeps the rhythm note's own val1 and
                // val2.
                if (newCandi != null) {
                    newNote.setVal1(newCandi.pitch);
                    newNote.setVal2(newCandi.weight);
                }
            }
        }

        if (AppContext.isDebugMode()) { // For debugging.
            String candList = "";
            for (Candidate candi : candidateList) {

                int pitchClass = candi.pitch % 12;
                if (!candList.contains(NOTE_NAMES[pitchClass])) {
                    candList += NOTE_NAMES[pitchClass] + ",";
                }
            }
            // log for debugging
            if (newNote.getVal1() >= 0) {
                // The octave is printed as val1 / 12 - 2, so pitch 60 prints octave 3.
                log(NOTE_NAMES[newNote.getVal1() % 12] + (newNote.getVal1() / 12 - 2) + "(w=" + newNote.getVal2() + ") Info: "
                        + "startPos=" + note.getStartPos() + " dur=" + note.getDuration() + " absDur=" + note.getDuration(tempo) + " // " + "candidate={"
                        + candList + "}");

                // find if the melody is not within the chord
                if (!candList.contains(NOTE_NAMES[newNote.getVal1() % 12])) {
                    log("unproper chord is assigned.");
                }
            }
        }

        // The result is null only when no candidates were collected.
        return candidateList.isEmpty() ? null : new Candidate(newNote.getVal1(), newNote.getVal2());
    }

    /**
     * @brief collectCandidates() collect proper candidates using previous note infomation.
     *        ChordScale is given.
     * @param chordScale (ChordScale)
     * @param note (NoteEvent)
     * @param slope (MelodySlope) // value : NONE, UP, EQUAL, DOWN
     * @param sameRuleApplied (boolean)
     * @return (ArrayList<Candidate>)
     */
    private ArrayList<Candidate> collectCandidates(ChordScale chordScale, NoteEvent note,
            MelodySlope slope, boolean sameRuleApplied) {
        int weight = 110;
        ArrayList<Candidate> candidates = new ArrayList<Candidate>();

        // With no slope, the reference is reset to this note and the top weight 127 is used.
        if (slope == MelodySlope.NONE) {
            referencePitch = note.getVal1();
            weight = 127;

        } else if (note.getDuration() >= ComposerSettings.getInstance().getDurationThreshold(110)) {
            weight = 110;
        } else if (note.getDuration() >= ComposerSettings.getInstance().getDurationThreshold(100)) {
            weight = 100;
        } else if (sameRuleApplied && note.getDuration() <= ComposerSettings.getInstance().getDurationThreshold(50)) {
            weight = 50;
        } else {
            weight = 100;
        }

        addChordTones(chordScale, candidates, weight, note, slope);

        // sort weight candidate list
        Collections.sort(candidates, new CandidateComparator());

        return candidates;
    }

    /**
     * @brief addChordTones() adds the chord tones at the note's position for the given weight
     *        to the candidates, in every fitting octave.
     * @param chordScale
     * @param candidates
     * @param weight
     * @param note
     * @param slope
     */

    private void addChordTones(ChordScale chordScale, ArrayList<Candidate> candidates, int weight, NoteEvent note, MelodySlope slope) {
        if (chordScale != null) {

            // startPos is truncated to int for the chord lookup.
            ArrayList<Candidate> chordTones = chordScale.getChordTones((int) note.getStartPos(), weight);

            if (chordTones != null) {
                for (Candidate candi : chordTones) {
                    addOctaveCandidates(candidates, candi, slope);
                }
            }
        }
    }

    /**
     * @brief selectClosest() select a closest pitch from reference.
     *        On equal distance, the melody slope decides, or the weight when the melody stays level.
     * @param candidateList
     * @param note
     * @param referencePitch
     * @param slope
     * @return the closest candidate, or null if there is none.
     */
    private Candidate selectClosest(List<Candidate> candidateList, NoteEvent note, int referencePitch, MelodySlope slope) {
        Candidate closest = null;

        // The referencePitch parameter receives lastPitch from the caller. this.referencePitch is
        // the field.
        if (candidateList != null && !candidateList.isEmpty() && note != null) {
            int distance = Integer.MAX_VALUE;

            for (Candidate candi : candidateList) {
                if (candi == null) {
                    continue;
                }

                // if the [current - reference] * [next - current] < 0, it turns the melody slope.
                if ((candi.pitch - referencePitch) * (note.getVal1() - this.referencePitch) < 0) {
                    continue;
                }

                // dist is the melody step minus the rhythm offset, and the smallest absolute value
                // wins. Because distance starts at MAX_VALUE, the first kept candidate is always
                // taken.
                int dist = (candi.pitch - referencePitch) - (note.getVal1() - this.referencePitch);
                boolean assign = (Math.abs(distance) > Math.abs(dist));
                if (!assign && closest != null && Math.abs(distance) == Math.abs(dist)) {

                    // On a tie, UP prefers the higher pitch, DOWN the lower pitch, and EQUAL the
                    // heavier weight. Under NONE the first one found stays.
                    assign = (slope == MelodySlope.UP && closest.pitch < candi.pitch) ? true : false;
                    assign = assign | ((slope == MelodySlope.DOWN && closest.pitch > candi.pitch) ? true : false);
                    assign = assign | ((slope == MelodySlope.EQUAL && closest.weight < candi.weight) ? true : false);
                }

                if (assign) {
                    distance = dist;
                    closest = new Candidate(candi.pitch, candi.weight);
                }
            }
        }
        return closest;
    }

    /**
     * @brief addOctaveCandidates() check candidate of octave based on relative pitch.
     * @param candidateList
     * @param candi
     * @param slope
     */
    private void addOctaveCandidates(ArrayList<Candidate> candidateList, Candidate candi, MelodySlope slope) {

        if (candidateList != null) {

            if (slope == MelodySlope.NONE) {
                // With no slope, the pitch class is placed in each octave from 48 to 72. For
                // example, 64 gives 52 and 64, and 0 gives 48, 60 and 72. Pitches already in the
                // list are not added again.
                for (int i = (candi.pitch % 12) + 48; i <= 72; i += 12) {
                    boolean assign = true;
                    for (Candidate c : candidateList) {
                        if (c.pitch == i) {
                            assign = false;
                            break;
                        }
                    }
                    if (assign == true) {
                        candidateList.add(new Candidate(i, candi.weight));
                    }
                }
            } else {

                // The window runs from lastPitch - ref - tolerance up to lastPitch + 16 - ref +
                // tolerance, capped below 128. For example, last 60, ref 8 and tolerance 5 give
                // 47..73, so pitch class 4 yields 52 and 64.
                for (int i = (candi.pitch % 12); i <= (lastPitch + (16 - this.referencePitch) + tolerance); i += 12) {
                    if (i >= (lastPitch - this.referencePitch - tolerance) && i < 128) {
                        boolean assign = true;
                        for (Candidate c : candidateList) {
                            if (c.pitch == i) {
                                assign = false;
                                break;
                            }
                        }
                        if (assign == true) {
                            candidateList.add(new Candidate(i, candi.weight));
                        }
                    }
                }
            }
        }
    }

    /**
     * private method for debugging. it outputs log messages with level of DEBUG
     * 
     * @param logString
     */
    private void log(String logString) {
        // Both Logcat output and the buffer are written only in debug mode.
        if (AppContext.isDebugMode()) {
            Log.d(TAG, logString);
            if (logBuffer == null)
                logBuffer = new String();
            logBuffer += logString + "\n";
        }
    }

    public String getLog() {
        return logBuffer;
    }

    public void clearLog() {
        logBuffer = new String();
    }
}
