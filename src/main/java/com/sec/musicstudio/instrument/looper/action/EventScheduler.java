/*
 * Passes actions through with beat and time scheduling unchanged, and turns each action at or
 * after the given offset into an absolute play time. That play time is scaled by the context tempo
 * against the studio BPM.
 */
package com.sec.musicstudio.instrument.looper.action;

import com.sec.musicstudio.common.StudioSettings;
import com.sec.musicstudio.instrument.looper.CellLocator;

import java.util.ArrayList;
import java.util.Iterator;

public class EventScheduler extends BaseScheduler {
    @Override
    void scheduleBeats(ActionContext context, TimeRange range, ArrayList source, ArrayList target) {
        target.addAll(source);
    }

    @Override
    long computeNextTime(ActionContext context, TimeRange range, ArrayList source, ArrayList target, long time) {
        return time;
    }

    @Override
    long scheduleSyncEvents(ActionContext context, TimeRange range, CellLocator locator, ArrayList source, ArrayList target, long baseTime, long offset, long endTime) {
        Iterator iterator = source.iterator();
        while (iterator.hasNext()) {
            ActionItem item = (ActionItem) iterator.next();
            float delay = item.getEffectiveTime() - offset;
            // Items whose effective time lies before offset are dropped; for example effective
            // time 1500, offset 500, tempo 120 and studio BPM 60 give playTime 2000 plus baseTime.
            if (delay >= 0.0F) {
                item.playTime = (long) (delay * context.tempo / StudioSettings.getInstance().getBpm() + baseTime);
                if (item.getType() == 999) {
                    item.boolOpt = false;
                }
                target.add(item);
            }
        }
        return baseTime;
    }
}
