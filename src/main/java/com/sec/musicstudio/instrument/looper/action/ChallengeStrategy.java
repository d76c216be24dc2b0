/*
 * Schedules a challenge game over a pattern's actions. scheduleBeats narrows the pattern to the
 * section picked by difficulty, and computeNextTime adds a four-step countdown. scheduleSyncEvents
 * turns action times into play times and marks the game's type-999 notes with boolOpt, playing
 * them 4000 earlier. The hit uids kept in the shared ScoreInfo decide which notes later passes
 * leave out and, through adjustOffset, where playback resumes.
 */
package com.sec.musicstudio.instrument.looper.action;

import android.util.SparseArray;
import android.util.SparseIntArray;

import com.sec.musicstudio.common.StudioSettings;
import com.sec.musicstudio.instrument.looper.CellLocator;
import com.sec.musicstudio.instrument.looper.challenge.ScoreInfo;
import com.sec.musicstudio.instrument.looper.challenge.SoundLibraryChallenges;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class ChallengeStrategy extends BaseScheduler {
    /**
     * Only 0 and 10 select a section and a per-run note limit; any other value keeps the whole
     * pattern with no limit.
     */
    private int difficulty = 100;
    private final SparseArray cellStates = new SparseArray();
    private final SparseIntArray cellCounts = new SparseIntArray();
    private final int stepCount = 4;
    public final ScoreInfo idProvider = new ScoreInfo();
    private final SoundLibraryChallenges chordProvider = new SoundLibraryChallenges();
    public String patternName;

    public void setDifficulty(int difficulty) {
        this.difficulty = difficulty;
    }

    public void setPatternName(String patternName) {
        this.patternName = patternName;
    }

    public ScoreInfo getScoreInfo() {
        return this.idProvider;
    }

    @Override
    protected long adjustOffset(long playTime, ArrayList actions, long timeOffset) {
        // With no recorded hits this returns timeOffset unchanged; otherwise it moves to the next
        // unhit marked note, its float time cut to long.
        return (long) findNextActiveTime(actions, timeOffset);
    }

    @Override
    void scheduleBeats(ActionContext aCtx, TimeRange timeRange, ArrayList tempItems, ArrayList resultItems) {
        boolean hasEnd = false;
        // Tracks for the pattern name go in front of the items before the section search.
        tempItems.addAll(0, this.chordProvider.getTracks(this.patternName));
        ActionItem posAction = findMatchingStart(tempItems);
        ArrayList times = new ArrayList();
        // This synthetic marker at time 0 opens section 1, so times.get(k - 1) is the marker that
        // opens section k.
        times.add(ActionItem.newBuilder().setType(1999).setTime(0.0f).build());
        if (posAction != null) {
            int startPos = (int) posAction.value1;
            int endPos = startPos + ((int) posAction.longOpt);
            int pos = 1;
            Iterator it = tempItems.iterator();
            while (it.hasNext()) {
                ActionItem a = (ActionItem) it.next();
                switch (a.type) {
                    // Type 1003 items are kept whatever section they fall in.
                    case 1003:
                        resultItems.add(a);
                        continue;
                    case 1099:
                    case 1999:
                        times.add(a);
                        pos += 1;
                        break;
                }
                // A 1099 or 1999 marker is tested after pos advances, so it belongs to the section
                // it opens. Example: value1 2 and longOpt 3 keep items from the first listed
                // marker up to, but not including, the fourth.
                if (startPos <= pos && pos < endPos) {
                    resultItems.add(a);
                }
            }
            // value1 + longOpt - 1 must index an existing marker, or get throws.
            if (((ActionItem) times.get(endPos - 1)).type != 1099) {
                hasEnd = true;
            }
            // Example: value1 2 and longOpt 3 give endPos 5. Start is the time of times.get(1) and
            // end the time of times.get(4). If that end marker is a 1999 at 8000, the end becomes
            // 10000, with a 1005 at 8000 and a 1099 at 10000.
            timeRange.start = (long) ((ActionItem) times.get(startPos - 1)).getEffectiveTime();
            timeRange.end = (long) ((ActionItem) times.get(endPos - 1)).getEffectiveTime();
            if (hasEnd) {
                timeRange.end += 2000;
            }
            if (hasEnd) {
                resultItems.add(ActionItem.newBuilder().setType(1005).setTime((float) (timeRange.end - 2000)).build());
            }
            resultItems.add(ActionItem.newBuilder().setType(1099).setTime((float) timeRange.end).build());
            return;
        }
        // Without a matching start item the whole list passes through and timeRange is left as it
        // was.
        resultItems.addAll(tempItems);
    }

    /**
     * Returns the first type-1201 item whose command equals the difficulty's mode: 0 for
     * difficulty 0, 1 for difficulty 10. Other difficulties get null.
     */
    private ActionItem findMatchingStart(ArrayList actions) {
        int mode;
        switch (this.difficulty) {
            case 0:
                mode = 0;
                break;
            case 10:
                mode = 1;
                break;
            default:
                mode = 2;
                break;
        }
        if (mode == 2) {
            return null;
        }
        Iterator it = actions.iterator();
        while (it.hasNext()) {
            ActionItem a = (ActionItem) it.next();
            if (a.type == 1201 && a.command == mode) {
                return a;
            }
        }
        return null;
    }

    /**
     * Most notes one run can mark in scheduleSyncEvents: 2 at difficulty 0, 5 at difficulty 10,
     * unbounded otherwise.
     */
    private long getWindowLength() {
        switch (this.difficulty) {
            case 0:
                return 2;
            case 10:
                return 5;
            default:
                return Long.MAX_VALUE;
        }
    }

    @Override
    long computeNextTime(ActionContext aCtx, TimeRange timeRange, ArrayList tempItems, ArrayList resultItems, long time) {
        // offset becomes 2000 when the first item of type 999 or 1000 is a 999. It stays 0 when
        // that item is a 1000 or neither type appears.
        int offset = 0;
        Iterator it = tempItems.iterator();
        while (true) {
            if (it.hasNext()) {
                ActionItem a = (ActionItem) it.next();
                if (a.getType() == 999) {
                    offset = 2000;
                    break;
                } else if (a.getType() == 1000) {
                    break;
                }
            } else {
                break;
            }
        }
        for (int i = 0; i < this.stepCount; i++) {
            ActionItem countdownItem = ActionItem.newBuilder().setType(2000).setIntOpt(this.stepCount - i).build();
            // Countdown items count from 4 down to 1 at steps 3 to 6. With stepSize 500 and time T
            // they play at T+1500, T+2000, T+2500 and T+3000.
            countdownItem.playTime = (long) ((i + 3) * aCtx.stepSize) + time;
            resultItems.add(countdownItem);
        }
        return ((long) offset) + time;
    }

    @Override
    long scheduleSyncEvents(ActionContext aCtx, TimeRange timeRange, CellLocator cellLocator, ArrayList tempItems, ArrayList resultItems, long startPlayTime, long beatBaseTime, long lastBeatTime) {
        // Starting 2000 below zero makes the first note open a new run.
        float lastHit = -2000.0f;
        int beatInHit = 0;
        int currentGroup = 0;
        Integer[] excl = this.idProvider.getHits();
        HashMap excludedTimes = new HashMap();
        for (Integer oid : excl) {
            excludedTimes.put(oid, null);
        }
        this.cellStates.clear();
        this.cellCounts.clear();
        Iterator it = tempItems.iterator();
        while (it.hasNext()) {
            ActionItem item = (ActionItem) it.next();
            float timeDelta = item.getEffectiveTime() - ((float) beatBaseTime);
            // Scales the time after beatBaseTime by tempo over the current BPM. At tempo 120 and
            // 60 BPM, an item 1000 later plays 2000 after startPlayTime.
            item.playTime = (long) (startPlayTime + aCtx.tempo * timeDelta / StudioSettings.getInstance().getBpm());
            switch (item.getType()) {
                case 999:
                    // A note 2000 or more after the last marked note of the run starts a new run
                    // and resets the count.
                    if (item.getEffectiveTime() - lastHit >= 2000.0f) {
                        lastHit = item.getEffectiveTime();
                        beatInHit = 0;
                    }
                    beatInHit++;
                    // Marks the note only if it comes more than 2000 after the last 1003 item (or
                    // none is known), stays within the run's limit and lies in the current group.
                    // Example at difficulty 0 in group 0: notes at 0, 500 and 1000 mark only the
                    // first two. lastHit stays at 500, so a note at 2600 opens a new run.
                    if ((lastBeatTime <= 0 || item.getEffectiveTime() - ((float) lastBeatTime) > 2000.0f) && beatInHit <= getWindowLength() && currentGroup == quantizeToGroup(item.getIntOpt())) {
                        item.playTime -= (long) (this.stepCount * 1000);
                        lastHit = item.getEffectiveTime();
                        item.boolOpt = true;
                    } else {
                        item.boolOpt = false;
                    }
                    break;
                case 1003:
                    // A 1003 item switches the group and unmarks notes that were marked within
                    // 2000 before it.
                    currentGroup = item.intOpt;
                    lastBeatTime = (long) item.getEffectiveTime();
                    unmarkNotesBefore(resultItems, lastBeatTime);
                    break;
            }
            // Items before beatBaseTime still drive groups and runs but are not output, and hit
            // items are left out.
            if (timeDelta >= 0.0f && !excludedTimes.containsKey(item.getUid())) {
                resultItems.add(item);
            }
        }
        // The first note in the output is marked even when the run rules left it unmarked.
        markFirstPlayable(resultItems);
        // The marked notes are the game's, each ending in one recordHit. A game resumed after a
        // hit keeps the count it started with.
        if (this.idProvider.isUntouched()) {
            int marked = 0;
            for (Object a : resultItems) {
                if (((ActionItem) a).getType() == 999 && ((ActionItem) a).boolOpt) {
                    marked++;
                }
            }
            this.idProvider.setTotalNotes(marked);
        }
        // The first 1003 item in the output gets play time 0.
        resetCountdown(resultItems);
        return startPlayTime;
    }

    private void markFirstPlayable(ArrayList actions) {
        ActionItem a = ActionFinder.findByType(999, actions);
        if (a != null && !a.boolOpt) {
            a.playTime -= (long) (this.stepCount * 1000);
            a.boolOpt = true;
        }
    }

    private void resetCountdown(ArrayList actions) {
        ActionItem a = ActionFinder.findByType(1003, actions);
        if (a != null) {
            a.playTime = 0;
        }
    }

    /**
     * Rounds a cell id down to a multiple of 32: 37 gives 32, 31 gives 0.
     */
    private int quantizeToGroup(int cellId) {
        return (cellId / 32) * 32;
    }

    private float findNextActiveTime(ArrayList actions, long time) {
        Integer[] excl = this.idProvider.getHits();
        if (excl.length > 0) {
            HashMap excludedTimes = new HashMap();
            for (Integer oid : excl) {
                excludedTimes.put(oid, null);
            }
            Iterator it = actions.iterator();
            while (it.hasNext()) {
                ActionItem a = (ActionItem) it.next();
                if (a.getEffectiveTime() >= ((float) time) && a.getType() == 999 && a.boolOpt && !excludedTimes.containsKey(a.getUid())) {
                    return a.getEffectiveTime();
                }
            }
            // With hits recorded but no unhit marked note at or after time, the last item's time
            // is used.
            return ((ActionItem) actions.get(actions.size() - 1)).getEffectiveTime();
        }
        return (float) time;
    }

    /**
     * Walks back from the newest result while items are less than 2000 older than lastGroupTime,
     * stopping at the first older one. Unmarking undoes the 4000 shift. Example: a 1003 at 10000
     * reaches notes after 8000.
     */
    private void unmarkNotesBefore(ArrayList actions, long lastGroupTime) {
        for (int i = actions.size() - 1; i >= 0; i--) {
            ActionItem a = (ActionItem) actions.get(i);
            if (!(lastGroupTime - a.getEffectiveTime() < 2000.0f)) {
                break;
            }
            if (a.getType() == 999 && a.boolOpt) {
                a.playTime += (long) (this.stepCount * 1000);
                a.boolOpt = false;
            }
        }
    }
}
