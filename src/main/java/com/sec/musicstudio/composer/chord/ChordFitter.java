/*
 * Snaps the pitches of a melody's note events onto the notes a chord grid allows at each note's
 * start position, using one shared instance. fitNotes walks the events in order, works out each
 * note's direction against the event before it, and hands the note to pickCandidate, which gathers
 * candidate pitches through collectCandidates, addCandidates and addOctaves. It then chooses one
 * either from the note's own pitch, while no direction is known yet, or through findClosest.
 * lastPitch and rootNote carry state from earlier notes into later choices and are reset at the
 * start of every fitNotes call. When the HDME flag from GlobalResources is set, each choice is
 * also written to a debug log.
 */
package com.sec.musicstudio.composer.chord;

import android.util.Log;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.composer.ChordSettingsTarget;
import com.sec.musicstudio.composer.ComposeMode;
import com.sec.musicstudio.composer.ComposerManager;
import com.sec.musicstudio.composer.IntPair;
import com.sec.musicstudio.composer.IntPairComparator;
import com.sec.musicstudio.composer.notegrid.NoteGrid;
import com.sec.soloist.doc.cmd.NoteEvent;
import com.sec.soloist.doc.iface.IChannel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class ChordFitter implements ChordSettingsTarget {
    private static final String TAG = ChordFitter.class.getSimpleName();

    /**
     * Created lazily by getInstance and shared, so lastPitch, rootNote and the log persist between
     * callers until loadSettings or clearLog resets them.
     */
    private static ChordFitter instance;

    private ComposeMode mode = ComposeMode.Normal;

    /**
     * Pitch of the most recent note handled while direction was still NONE, or -1 before that; it
     * sets the window addOctaves searches and the reference findClosest measures from.
     */
    private int lastPitch = -1;

    /**
     * Pitch of the last note collected with direction NONE; findClosest and addOctaves measure
     * intervals from it.
     */
    private int rootNote = -1;

    /**
     * Read only for the absolute duration shown in log lines.
     */
    private int tempo = 120;

    /**
     * Slack added to both ends of the octave window in addOctaves; replaced by the grid size on
     * each fitNotes call.
     */
    private int margin = 5;

    private String log = new String();

    public static ChordFitter getInstance() {
        if (instance == null) {
            instance = new ChordFitter();
        }
        return instance;
    }

    /**
     * Called first in fitNotes so every run starts with no reference pitch; tempo keeps its
     * previous value when there is no track list.
     */
    private void loadSettings() {
        lastPitch = -1;
        rootNote = -1;
        if (ComposerManager.getInstance().getTrackList() != null) {
            tempo = ComposerManager.getInstance().getTrackList().getTempo();
        }
        margin = ComposerManager.getInstance().getGridSize();
    }

    public void setMode(ComposeMode mode) {
        this.mode = mode;
    }

    /**
     * Fits the note pitches to the chord scale; notes that cannot be fitted are removed from events.
     */
    ArrayList<NoteEvent> fitNotes(ArrayList<NoteEvent> events, IChannel channel, NoteGrid scale) {
        // Runs before the null check, so the settings are reset even when null is returned.
        loadSettings();
        if (events == null || channel == null || scale == null) {
            return null;
        }
        // Every input event gets the target channel, including events that are dropped later.
        Iterator<NoteEvent> it_c = events.iterator();
        while (it_c.hasNext()) {
            it_c.next().setChannel(channel);
        }
        if (GlobalResources.isHdmeExists()) {
            appendLog("***------------------ beginning chord scale of --------------\n");
            appendLog(scale.toString());
            appendLog("***-----------------end of chord scale of -------------------*\n");
        }
        ArrayList<NoteEvent> newEvents = new ArrayList<NoteEvent>();
        // direction is kept across iterations: it stays NONE for the first two events, because the
        // comparison below needs i - 1 > 0, and after that it holds the most recent comparison.
        PitchDirection direction = PitchDirection.NONE;
        int i = 0;
        while (i < events.size()) {
            NoteEvent pickedEvent = new NoteEvent(events.get(i));
            // Events other than NOTE_ON are copied through with no change.
            if (events.get(i).getType() != NoteEvent.NOTE_ON) {
                newEvents.add(pickedEvent);
            } else {
                if (i - 1 > 0) {
                    if (events.get(i).getVal1() > events.get(i - 1).getVal1()) {
                        direction = PitchDirection.UP;
                    } else if (events.get(i).getVal1() < events.get(i - 1).getVal1()) {
                        direction = PitchDirection.DOWN;
                    } else {
                        direction = PitchDirection.EQUAL;
                    }
                }
                boolean nearPrev = false;
                boolean nearNext = false;
                // A note counts as tightly packed only when its start is within 5 of the previous
                // event's end and its end is within 5 of the next event's start; e.g. previous
                // ending at 240, this note spanning 240..480 and next starting at 482 gives true.
                if (i - 1 > 0 && i + 1 < events.size()) {
                    NoteEvent prev = events.get(i - 1);
                    NoteEvent post = events.get(i + 1);
                    nearPrev = (Math.abs(pickedEvent.getStartPos()
                            - (prev.getStartPos() + prev.getDuration()))) < 5.0f;
                    nearNext = (Math.abs((pickedEvent.getStartPos() + pickedEvent
                            .getDuration()) - post.getStartPos())) < 5.0f;
                }
                IntPair pair = pickCandidate(scale, pickedEvent, direction, nearPrev && nearNext);
                boolean pickSuccess = false;
                // A pick is used only when a candidate exists, its pitch is a valid MIDI value
                // from 0 to 127 and the note has positive duration; only val1 is replaced, so the
                // note keeps its own velocity.
                if (!(pair == null || pair.pos < 0 || pair.pos > 127)) {
                    if (pickedEvent.getType() == NoteEvent.NOTE_ON && pickedEvent.getDuration() > 0.0f) {
                        pickedEvent.setVal1(pair.pos);
                        newEvents.add(pickedEvent);
                        pickSuccess = true;
                    }
                }
                // A failed note is removed from the caller's list as well, and i is stepped back
                // so the following event, now at index i, is not skipped.
                if (!pickSuccess) {
                    if (i >= 0) {
                        events.remove(i);
                        i--;
                    }
                }
                // While no direction is known, the note's pitch becomes the reference for later
                // notes: the fitted pitch, or the original one if fitting failed.
                if (direction == PitchDirection.NONE) {
                    lastPitch = pickedEvent.getVal1();
                }
            }
            i++;
        }
        return newEvents;
    }

    /**
     * Picks the candidate note for the event
     */
    private IntPair pickCandidate(NoteGrid scale, NoteEvent baseEvent, PitchDirection direction,
            boolean width) {
        // Works on a copy so baseEvent itself stays unchanged; if nothing is chosen, the copy
        // keeps the original pitch and velocity.
        NoteEvent pickedEvent = new NoteEvent(baseEvent);
        ArrayList<IntPair> candidates = collectCandidates(
                scale, baseEvent, direction, width);
        if (!candidates.isEmpty()) {
            if (direction == PitchDirection.NONE) {
                // With no direction, the note's own pitch selects a slot in proportion to size /
                // 16, clamped to the list; e.g. pitch 6 with 5 candidates gives 30 / 16 = 1, while
                // pitch 60 with 3 candidates gives 11, which is clamped to 2.
                int index = (baseEvent.getVal1() * candidates.size()) / 16;
                if (index >= candidates.size()) {
                    index = candidates.size() - 1;
                } else if (index < 0) {
                    index = 0;
                }
                pickedEvent.setVal1(candidates.get(index).pos);
                pickedEvent.setVal2(candidates.get(index).pitch);
            } else {
                // Otherwise the candidate whose interval from lastPitch best matches this note's
                // interval from rootNote wins; if findClosest returns null, the original pitch and
                // velocity are kept.
                IntPair finalCan = findClosest(candidates, baseEvent, lastPitch, direction);
                if (finalCan != null) {
                    pickedEvent.setVal1(finalCan.pos);
                    pickedEvent.setVal2(finalCan.pitch);
                }
            }
        }
        if (GlobalResources.isHdmeExists()) {
            String candidate_names = "";
            Iterator<IntPair> it_candidates = candidates.iterator();
            while (it_candidates.hasNext()) {
                // Builds a comma-separated list of the distinct pitch class names among the
                // candidates; a contains check on the joined string is how repeats are skipped.
                int index = it_candidates.next().pos % 12;
                if (!candidate_names.contains(NOTE_NAMES[index])) {
                    candidate_names = candidate_names + NOTE_NAMES[index] + ",";
                }
            }
            if (pickedEvent.getVal1() >= 0) {
                // The octave is printed as val1 / 12 - 2, so pitch 60 prints octave 3, and the
                // second value is printed as w.
                appendLog(NOTE_NAMES[pickedEvent.getVal1() % 12] + (pickedEvent.getVal1() / 12 - 2) + "(w="
                        + pickedEvent.getVal2() + ") Info: startPos=" + baseEvent.getStartPos()
                        + " dur=" + baseEvent.getDuration() + " absDur="
                        + baseEvent.getDuration(tempo) + " // candidate={" + candidate_names
                        + "}");
                // Marks picks whose pitch class is not among the candidates, such as when
                // findClosest found nothing and the original pitch stayed.
                if (!candidate_names.contains(NOTE_NAMES[pickedEvent.getVal1() % 12])) {
                    appendLog("unproper chord is assigned.");
                }
            }
        }
        // Null means there were no candidates at all, and fitNotes treats that as a failed note.
        return !candidates.isEmpty() ? new IntPair(pickedEvent.getVal1(), pickedEvent.getVal2())
                : null;
    }

    private ArrayList<IntPair> collectCandidates(NoteGrid scale, NoteEvent baseEvent,
            PitchDirection direction, boolean width) {
        // min_w is the threshold passed to getNotesAt: 127 for a direction-less note, otherwise
        // 110 or 100 depending on duration, and 50 only for short notes packed tightly between
        // their neighbours.
        int min_w = 110;
        ArrayList<IntPair> candidates = new ArrayList();
        if (direction == PitchDirection.NONE) {
            // Side effect: a direction-less note becomes the new root for later interval
            // comparisons.
            rootNote = baseEvent.getVal1();
            min_w = 127;
        } else if (baseEvent.getDuration() >= ComposerManager.getInstance().getVelocityLevel(110)) {
            min_w = 110;
        } else if (baseEvent.getDuration() >= ComposerManager.getInstance().getVelocityLevel(100)) {
            min_w = 100;
        } else if (!width) {
            min_w = 100;
        } else if (baseEvent.getDuration() <= ComposerManager.getInstance().getVelocityLevel(50)) {
            min_w = 50;
        } else {
            min_w = 100;
        }
        addCandidates(scale, candidates, min_w, baseEvent, direction);
        // The order IntPairComparator gives here is the order the index pick in pickCandidate
        // uses.
        Collections.sort(candidates, new IntPairComparator());
        return candidates;
    }

    private void addCandidates(NoteGrid scale, ArrayList<IntPair> candidates, int min_w,
            NoteEvent refEvent, PitchDirection direction) {
        if (scale != null) {
            // The start position is truncated to int before the grid lookup, and a null result
            // adds nothing.
            ArrayList<IntPair> notes = scale.getNotesAt((int) refEvent.getStartPos(), min_w);
            if (notes != null) {
                Iterator<IntPair> it_n = notes.iterator();
                while (it_n.hasNext()) {
                    addOctaves(candidates, it_n.next(), direction);
                }
            }
        }
    }

    /**
     * Picks the candidate whose interval from basePitch best matches the event's interval
     * from the root note; ties are broken by the pitch direction.
     */
    private IntPair findClosest(List<IntPair> candidates, NoteEvent baseEvent, int basePitch,
            PitchDirection direction) {
        IntPair pickedPair = null;
        if (candidates != null && !candidates.isEmpty() && baseEvent != null) {
            int min_diff = Integer.MAX_VALUE;
            Iterator<IntPair> it_iter = candidates.iterator();
            while (it_iter.hasNext()) {
                IntPair candidate = it_iter.next();
                // Only candidates that move the same way as the note moved from the root are
                // considered, and a zero on either side passes; e.g. with lastPitch 62, rootNote
                // 60 and note pitch 65, candidate 58 gives -4 * 5 < 0 and is skipped.
                if (candidate != null && (candidate.pos - basePitch)
                        * (baseEvent.getVal1() - rootNote) >= 0) {
                    boolean isClosest = false;
                    // val is the mismatch between the two intervals; in the same example candidate
                    // 67 gives (67 - 62) - (65 - 60) = 0, an exact match.
                    int val = (candidate.pos - basePitch) - (baseEvent.getVal1() - rootNote);
                    // A strictly smaller |val| replaces the pick, and the first candidate always
                    // wins because min_diff starts at Integer.MAX_VALUE; on an equal |val|
                    // min_diff is kept and the tie goes to the higher pos for UP, the lower pos
                    // for DOWN and the higher second value for EQUAL.
                    if (Math.abs(min_diff) >= Math.abs(val)) {
                        isClosest |= Math.abs(min_diff) > Math.abs(val);
                        if (isClosest
                                || pickedPair == null
                                || Math.abs(min_diff) != Math.abs(val)) {
                            min_diff = val;
                        } else {
                            isClosest |= direction == PitchDirection.UP && pickedPair.pos < candidate.pos;
                            isClosest |= direction == PitchDirection.DOWN && pickedPair.pos > candidate.pos;
                            isClosest |= direction == PitchDirection.EQUAL && pickedPair.pitch < candidate.pitch;
                        }
                        if (isClosest) {
                            pickedPair = new IntPair(candidate.pos, candidate.pitch);
                        }
                    }
                }
            }
        }
        return pickedPair;
    }

    /**
     * Adds the pair's pitch class in every octave of the allowed range, skipping duplicates
     */
    private void addOctaves(ArrayList<IntPair> candidates, IntPair pair,
            PitchDirection direction) {
        if (candidates != null) {
            int pitch;
            if (direction == PitchDirection.NONE) {
                // Direction-less notes get their pitch class in each octave from 48 up to 72; e.g.
                // pos 64 gives 52 and 64, and pos 60 gives 48, 60 and 72.
                for (pitch = (pair.pos % 12) + 48; pitch <= 72; pitch += 12) {
                    boolean unique = true;
                    Iterator<IntPair> it = candidates.iterator();
                    while (it.hasNext()) {
                        if (it.next().pos == pitch) {
                            unique = false;
                            break;
                        }
                    }
                    if (unique) {
                        candidates.add(new IntPair(pitch, pair.pitch));
                    }
                }
                return;
            }
            // Otherwise each octave of the pitch class inside the window from lastPitch - rootNote
            // - margin to lastPitch + 16 - rootNote + margin, and below 128, is added; e.g.
            // lastPitch 62, rootNote 60 and margin 5 give -3..23, so pitch class 4 yields 4 and
            // 16.
            pitch = pair.pos % 12;
            while (pitch <= ((lastPitch + 16) - this.rootNote) + margin && pitch < 128) {
                if (pitch >= (lastPitch - this.rootNote) - margin) {
                    boolean unique = true;
                    Iterator it = candidates.iterator();
                    while (it.hasNext()) {
                        if (((IntPair) it.next()).pos == pitch) {
                            unique = false;
                            break;
                        }
                    }
                    if (unique) {
                        candidates.add(new IntPair(pitch, pair.pitch));
                    }
                }
                pitch += 12;
            }
        }
    }

    private void appendLog(String message) {
        // Does nothing unless the HDME flag is set; messages go to logcat and are also kept in log
        // until clearLog.
        if (GlobalResources.isHdmeExists()) {
            Log.d(TAG, message);
            if (log == null) {
                log = new String();
            }
            log += message + "\n";
        }
    }

    public String getLog() {
        return log;
    }

    public void clearLog() {
        log = new String();
    }
}
