/*
 * Keeps the piano roll's snapping grid, a Rhythm held in the model, in step with note type, swing
 * and the studio-wide enabled flag. It also provides static helpers that find grid lines in
 * nanoseconds. The setters read the current Rhythm and, only when the requested value differs,
 * pass the full combination to updateGrid. updateGrid builds a new one-segment or swung
 * two-segment Rhythm and stores it with model.setGrid. The static helpers take the time modulo the
 * rhythm's total length and walk its segments cumulatively, so one pattern repeats along the
 * timeline. Until setModel is called, the setters only log an error.
 */
package com.sec.musicstudio.pianoroll.controller;

import android.util.Log;

import com.sec.musicstudio.common.EnabledListener;
import com.sec.musicstudio.common.StudioSettings;
import com.sec.musicstudio.pianoroll.model.NoteValue;
import com.sec.musicstudio.pianoroll.model.PianoRollModel;
import com.sec.musicstudio.pianoroll.model.Rhythm;

public class GridController implements EnabledListener {
    private static final String LOG_TAG = "sc:j:" + GridController.class.getSimpleName();

    private PianoRollModel model;

    /**
     * Registers for the studio-wide enabled flag so that onEnabledChanged can rebuild the grid
     * with the new feature state.
     */
    public GridController() {
        StudioSettings.getInstance().addEnabledListener(this);
    }

    public void setModel(PianoRollModel model) {
        this.model = model;
    }

    /**
     * Only a changed note type triggers a rebuild; swing state and swing value are carried over
     * from the current Rhythm. Choosing a triplet while swing is on makes updateGrid throw
     * IllegalArgumentException.
     */
    public void setNoteType(NoteValue noteType) {
        if (null != model) {
            Rhythm rhythm = model.getGrid();
            final NoteValue oldNoteType = rhythm.getNoteType();
            if (oldNoteType != noteType) {
                Log.d(LOG_TAG, String.format("Changing grid note from %s to %s",
                        oldNoteType, noteType));
                updateGrid(noteType, rhythm.isSwingEnabled(), rhythm.getSwingValue(),
                        StudioSettings.getInstance().isEnabled());
            }
        } else {
            Log.e(LOG_TAG, "Cannot set note type! Model is null.");
        }
    }

    /**
     * Turning swing on while the current note type is a triplet throws from updateGrid; requesting
     * the state already set does nothing.
     */
    public void setSwing(boolean swing) {
        if (null != model) {
            Rhythm rhythm = model.getGrid();
            if (rhythm.isSwingEnabled() != swing) {
                Log.d(LOG_TAG, "Setting swing to " + (swing ? "enabled" : "disabled"));
                updateGrid(rhythm.getNoteType(), swing,
                        rhythm.getSwingValue(),
                        StudioSettings.getInstance().isEnabled());
            }
        } else {
            Log.e(LOG_TAG, "Cannot change swing! Model is null.");
        }
    }

    public void setSwingValue(int value) {
        // The range check runs before the model check, so an out-of-range value throws even when
        // no model is set; 0 and 100 are both accepted.
        if (value < 0 || value > 100) {
            throw new IllegalArgumentException(String.format(
                    "Swing value %d is out of allowed range: %d - %d",
                    value, 0, 100));
        }
        if (null != model) {
            Rhythm rhythm = model.getGrid();
            final int oldSwingValue = rhythm.getSwingValue();
            if (oldSwingValue != value) {
                Log.d(LOG_TAG, String.format("Changing swing value from %d to %d",
                        oldSwingValue, value));
                updateGrid(rhythm.getNoteType(), rhythm.isSwingEnabled(), value,
                        StudioSettings.getInstance().isEnabled());
            }
        } else {
            Log.e(LOG_TAG, "Cannot change swing! Model is null.");
        }
    }

    /**
     * Rounds to the nearest grid line by walking the pattern position down segment by segment; a
     * remainder past half its segment turns negative, so subtracting it moves forward. With
     * segments {100, 60} (total 160), 180 has position 20 and snaps back to 160. 220 has position
     * 60, past 50, so the remainder becomes 60 - 100 = -40 and the result is 260. A remainder of
     * exactly half snaps back.
     */
    public static long snapToGrid(Rhythm rhythm, long nanoTime) {
        final long patternPositionNs = nanoTime % rhythm.getTotalLength();
        long remainder = patternPositionNs;
        // Only a pattern start skips the walk; other grid lines end the walk with remainder 0 and
        // are also returned unchanged.
        if (remainder != 0) {
            for (int i = 0; i < rhythm.getSegmentCount(); i++) {
                long nsSegmentLength = rhythm.getSegmentLength(i);
                if (remainder >= nsSegmentLength) {
                    remainder -= nsSegmentLength;
                } else {
                    // past the middle of the segment: snap forward to its end
                    if (remainder < nsSegmentLength && remainder > nsSegmentLength / 2L) {
                        remainder -= nsSegmentLength;
                    }
                    break;
                }
            }
            nanoTime -= remainder;
        }
        return nanoTime;
    }

    /**
     * Returns the length of the segment that contains the time. Only segments 0 and 1 are
     * consulted, which covers the one- and two-segment grids built by updateGrid; with segments
     * {100, 60}, position 120 gives 60.
     */
    public static long getGridStepNs(Rhythm rhythm, long nanoTime) {
        long segmentPositionNs = nanoTime % rhythm.getTotalLength();
        return segmentPositionNs < rhythm.getSegmentLength(0) ? rhythm.getSegmentLength(0) : rhythm.getSegmentLength(1);
    }

    /**
     * Returns the grid line strictly before the time. Inside a segment the remainder is the
     * distance back to that segment's start. Exactly on a line (remainder 0) it steps back a whole
     * segment, using the segment just passed or, at a pattern start, the last one. With segments
     * {100, 60}, 230 gives 160, 260 gives 160 and 160 gives 100.
     */
    public static long getPreviousGridNs(Rhythm rhythm, long nanoTime) {
        long remainderNs = nanoTime % rhythm.getTotalLength();
        // Seed for the pattern-start case, where the previous line lies one last segment back.
        long step = getLastStepNs(rhythm);
        for (int i = 0; i < rhythm.getSegmentCount(); i++) {
            long segmentLength = rhythm.getSegmentLength(i);
            if (remainderNs >= segmentLength) {
                remainderNs -= segmentLength;
                step = segmentLength;
            } else {
                if (remainderNs == 0L) {
                    remainderNs = step;
                }
                break;
            }
        }
        return nanoTime - remainderNs;
    }

    /**
     * Returns the grid line strictly after the time: inside a segment it adds the distance to that
     * segment's end, and on a line it adds the full segment length. With segments {100, 60}, 230
     * gives 260 and 160 gives 260.
     */
    public static long getNextGridNs(Rhythm rhythm, long nanoTime) {
        long remainder = nanoTime % rhythm.getTotalLength();
        for (int i = 0; i < rhythm.getSegmentCount(); i++) {
            long segmentLength = rhythm.getSegmentLength(i);
            if (remainder >= segmentLength) {
                remainder -= segmentLength;
            } else {
                if (remainder == 0L) {
                    remainder = segmentLength;
                } else {
                    remainder = segmentLength - remainder;
                }
                break;
            }
        }
        return nanoTime + remainder;
    }

    private static long getLastStepNs(Rhythm rhythm) {
        int position = rhythm.getSegmentCount() - 1;
        return rhythm.getSegmentLength(position);
    }

    /**
     * Precondition: the time must lie exactly on a grid line. Cumulative segment starts are
     * compared with the pattern position, and the length of the segment starting there is added;
     * any other time throws IllegalArgumentException. With segments {100, 60}, 260 gives 320.
     */
    public static long getNextGridToRightNs(Rhythm rhythm, long nanoTime) {
        long patternPositionNs = nanoTime % rhythm.getTotalLength();
        long xPosFromStartNs = 0L;
        for (int i = 0; i < rhythm.getSegmentCount(); i++) {
            if (patternPositionNs == xPosFromStartNs) {
                nanoTime += rhythm.getSegmentLength(i);
                return nanoTime;
            }
            xPosFromStartNs += rhythm.getSegmentLength(i);
        }
        throw new IllegalArgumentException("getNextGridToRightNs should be called with nanosecond on the grid");
    }

    /**
     * Mirror of getNextGridToRightNs: on a grid line it subtracts the length of the segment ending
     * there, wrapping to the last segment at a pattern start through (i + count - 1) % count. With
     * segments {100, 60}, 320 gives 260 and 260 gives 160.
     */
    public static long getPreviousGridToLeftNs(Rhythm rhythm, long nanoTime) {
        long xPosNs = nanoTime % rhythm.getTotalLength();
        long xPosFromStartNs = 0L;
        for (int i = 0; i < rhythm.getSegmentCount(); i++) {
            if (xPosNs == xPosFromStartNs) {
                nanoTime -= rhythm.getSegmentLength((i + rhythm.getSegmentCount() - 1) % rhythm.getSegmentCount());
                return nanoTime;
            }
            xPosFromStartNs += rhythm.getSegmentLength(i);
        }
        throw new IllegalArgumentException("getNextGridToRightNs should be called with nanosecond on the grid");
    }

    /**
     * Builds a new Rhythm and stores it through model.setGrid rather than changing the current
     * one. The triplet-with-swing check runs before the model check, so it throws even without a
     * model. Nothing is rebuilt when all four values match the current grid.
     */
    private void updateGrid(NoteValue noteType, boolean isSwingEnabled, int swingValue, boolean isFeatureEnabled) {
        if (noteType.isTriplet() && isSwingEnabled) {
            throw new IllegalArgumentException("Swing cannot be enabled with triplet note!");
        }

        if (null != model) {
            Rhythm rhythm = model.getGrid();
            if (rhythm.getNoteType() != noteType || rhythm.isSwingEnabled() != isSwingEnabled || swingValue != rhythm.getSwingValue() || rhythm.isFeatureEnabled() != isFeatureEnabled) {
                Log.d(LOG_TAG, String.format("Updating grid to note %s, swing enabled %s, swing value %d",
                        noteType, isSwingEnabled, swingValue));
                if (isSwingEnabled) {
                    // swing lengthens the first note of each pair by up to a third of its length
                    long totalLength = noteType.getLength();
                    // For a note length of 480, swing 50 gives 480 + 0.5 * 160 = 560 and a second
                    // segment of 400; swing 100 gives 640 and 320. The pair always sums to two
                    // note lengths, so the pattern total stays fixed while swing changes. The cast
                    // truncates the float product.
                    long firstSegmentLength = (long) (swingValue / 100.0f * (totalLength / 3.0f)) + totalLength;
                    long[] segments = {firstSegmentLength,
                            totalLength * 2L - firstSegmentLength};
                    rhythm = new Rhythm(noteType, true,
                            swingValue, segments, isFeatureEnabled);
                } else {
                    // Without swing the grid is a single segment of one note length, and the swing
                    // value is still passed into the Rhythm.
                    long[] segments = {noteType.getLength()};
                    rhythm = new Rhythm(noteType, false,
                            swingValue, segments, isFeatureEnabled);
                }
                model.setGrid(rhythm);
            }
        } else {
            Log.e(LOG_TAG, "Cannot update grid! Model is null.");
        }
    }


    /**
     * Rebuilds with the current note and swing settings and only the new feature flag; updateGrid
     * skips the rebuild when the flag is unchanged.
     */
    @Override
    public void onEnabledChanged(boolean isEnabled) {
        if (null != model) {
            Rhythm rhythm = model.getGrid();
            updateGrid(rhythm.getNoteType(), rhythm.isSwingEnabled(), rhythm.getSwingValue(), isEnabled);
        } else {
            Log.e(LOG_TAG, "Cannot update grid! Model is null.");
        }

    }
}
