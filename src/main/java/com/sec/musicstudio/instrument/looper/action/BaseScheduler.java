/*
 * Builds a playback schedule from a timeline. plan shifts pad timing for listed sources, takes
 * range.end from a 1099 item, lets the subclass derive beats, then emits a leading 1003 item, an
 * optional 1999 marker, a 1004 reset one bar after computeNextTime, and synced events from
 * scheduleSyncEvents. Subclasses supply the three abstract steps; adjustOffset returns its offset
 * unchanged by default.
 */
package com.sec.musicstudio.instrument.looper.action;

import android.os.SystemClock;

import com.sec.musicstudio.instrument.looper.CellItemView;
import com.sec.musicstudio.instrument.looper.CellLocator;
import com.sec.soloist.doc.iface.ILoopSlot;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class BaseScheduler implements ActionPlanner {

    /**
     * Substrings matched against a kit's base path.
     */
    private final ArrayList excludedPackages = new ExcludedPackageList(this);

    /**
     * Matching uses contains, so a listed name anywhere in the path counts; a null path never
     * matches.
     */
    private boolean isExcludedPackage(String basePath) {
        if (basePath != null) {
            Iterator packages = excludedPackages.iterator();
            while (packages.hasNext()) {
                String pkg = (String) packages.next();
                if (basePath.contains(pkg)) {
                    return true;
                }
            }
        }
        return false;
    }

    abstract void scheduleBeats(ActionContext ac, TimeRange range, ArrayList<ActionItem> src, ArrayList<ActionItem> out);

    protected long adjustOffset(long offset, ArrayList<ActionItem> actions, long start) {
        return offset;
    }

    abstract long computeNextTime(ActionContext ac, TimeRange range, ArrayList<ActionItem> actions, ArrayList<ActionItem> events, long time);

    abstract long scheduleSyncEvents(ActionContext ac, TimeRange range, CellLocator cellLocator, ArrayList<ActionItem> src, ArrayList<ActionItem> out, long start, long referenceBeat, long fileReferenceBeatTime);

    // For the listed sound libraries, note-on pad touches on synced cells start an eighth of a beat early.
    private void applySyncOffsets(ActionContext ac, CellLocator cellLocator, ArrayList<ActionItem> actions) {
        boolean excludedSource = isExcludedPackage(ac.settings.basePath);
        // Truncated toward zero; with stepSize 500, 500 / 8 = 62.5 gives an offset of -62.
        int offset = -(int) (ac.stepSize / 8.0f);
        for (ActionItem item : actions) {
            // Only type 999 items from a listed source are changed; the other items keep their
            // existing timeOffset.
            if (excludedSource && item.getType() == 999) {
                CellItemView cell = cellLocator.getCellView(item.getIntOpt());
                // A missing cell, a SYNC_0_BEAT cell or a nonzero command gives offset 0.
                if (cell != null && cell.getSyncBeatMode() != ILoopSlot.SyncMode.SYNC_0_BEAT && item.getCommand() == 0) {
                    item.timeOffset = offset;
                } else {
                    item.timeOffset = 0;
                }
            }
        }
    }

    @Override
    public TimeRange plan(ActionContext ac, CellLocator cellLocator, ArrayList<ActionItem> src, ArrayList<ActionItem> out, long offset) {
        applySyncOffsets(ac, cellLocator, src);
        TimeRange range = new TimeRange();
        // range.end is the effective time of the 1099 item that ActionFinder returns with limit
        // -1, or 0 if there is none.
        ActionItem item = ActionFinder.findByTypeBefore(1099, src, -1);
        range.end = item != null ? (long) item.getEffectiveTime() : 0;
        ArrayList<ActionItem> beats = new ArrayList<>();
        scheduleBeats(ac, range, src, beats);
        offset = adjustOffset(offset, beats, range.start);
        // A found 1003 item gets playTime 0, which is earlier than any uptime value, so it is
        // posted and delivered at once; if none is found, a new 1003 item with intOpt 0 is used.
        ActionItem beatZero = ActionFinder.findByTypeBefore(1003, beats, offset);
        if (beatZero == null) {
            beatZero = ActionItem.newBuilder().setType(1003).setIntOpt(0).build();
        } else {
            beatZero.playTime = 0;
        }
        out.add(beatZero);
        ActionItem first = ActionFinder.findByTypeBefore(1999, beats, offset);
        if (first != null) {
            first.playTime = 0;
            out.add(first);
        }
        // The reset is placed one bar after the time computeNextTime returns when started from the
        // current uptime.
        long metronomeResetTime = computeNextTime(ac, range, beats, out, SystemClock.uptimeMillis()) + (long) ac.windowSize;
        item = ActionItem.newBuilder().setType(1004).build();
        // Offset within a bar: offset 5000 with windowSize 2000 gives 1000, so synced events start
        // one bar plus 1000 after the reset.
        long reference = offset % (long) ac.windowSize;
        item.playTime = metronomeResetTime;
        out.add(item);
        scheduleSyncEvents(ac, range, cellLocator, beats, out, metronomeResetTime + (long) ac.windowSize + reference, offset, (long) beatZero.getEffectiveTime());
        // If out holds no 999 item, range.extra keeps its default value.
        item = ActionFinder.findByType(999, out);
        if (item != null) {
            // range.extra holds the time of the first 999 item in out.
            range.extra = (long) item.getEffectiveTime();
        }
        return range;
    }
}
