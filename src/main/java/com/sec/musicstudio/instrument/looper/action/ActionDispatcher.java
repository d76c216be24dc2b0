/*
 * Records timed actions, routes each one to the ActionListener registered for its type, and
 * replays an event list on a schedule. sendAction is the single entry point: while recording it
 * appends a timestamped ActionItem to events, then calls the matching handler. playAt has the
 * ActionPlanner turn events into pendingEvents with uptime-based playTimes, and dispatchPending
 * posts them in batches to DispatchHandler, which calls back into sendAction. stopPlayback empties
 * the queue and marks the plan stale, so the next play plans again. loadDocumentTiming fills the
 * shared ActionContext with the tempo, bar length and beat length that the planner reads.
 */
package com.sec.musicstudio.instrument.looper.action;

import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.widget.Toast;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;
import com.sec.musicstudio.kit.KitManager;
import com.sec.musicstudio.kit.KitStream;
import com.sec.musicstudio.instrument.looper.LooperAssist;
import com.sec.musicstudio.instrument.looper.SectionBarManager;
import com.sec.soloist.doc.iface.ISheet;
import com.sec.soloist.doc.iface.ISolDoc;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public class ActionDispatcher {

    private boolean recordingEnabled = false;
    /**
     * Set back to true by stopPlayback, which playAt calls first, so every playAt plans again from
     * scratch.
     */
    private boolean needsRebuild = true;
    /**
     * Maps an action type to its listener; registering the same type again replaces the earlier
     * listener.
     */
    private SparseArray actionHandlers = new SparseArray<>();
    /**
     * Recorded or file-loaded timeline that the planner reads; after a file load it is sorted in
     * ActionItem order.
     */
    private final ArrayList events = new ArrayList<>();
    /**
     * Planned items not yet posted, earliest first; dispatchPending takes items from the front.
     */
    private final ArrayList pendingEvents = new ArrayList<>();
    /**
     * Per type, whether sendAction records it; types that were never registered read as true.
     */
    private SparseBooleanArray handlerEnabled = new SparseBooleanArray();
    /**
     * Package-visible because DispatchHandler checks it before delivering each batch, so batches
     * that are already posted are dropped after a stop.
     */
    boolean playing = false;
    private ScheduleListener scheduleListener;
    private ActionPlanner scheduler;
    private ActionContext params = new ActionContext();
    /**
     * After a successful load it holds 0 followed by the effective times of type 1999 items.
     */
    private ArrayList sectionTimes = new ArrayList<>();
    private final DispatchHandler handler = new DispatchHandler(this);
    /**
     * Task from the last playAt; playFromTime reuses it, and DispatchHandler runs it when a 1099
     * item ends playback.
     */
    Runnable pendingAction;
    /**
     * Uptime base that recorded action times are measured from.
     */
    private long startTime;
    private final LooperAssist looperProvider;
    SectionBarManager controller;

    public ActionDispatcher(LooperAssist looper) {
        this.looperProvider = looper;
    }

    public void addHandler(int action, ActionListener listener) {
        addHandler(action, listener, true);
    }

    public void addHandler(int action, ActionListener listener, boolean trackable) {
        handlerEnabled.append(action, trackable);
        actionHandlers.append(action, listener);
    }

    /**
     * Bar and beat durations are both computed at the document tempo; events are reloaded only if
     * the selected sheet is still reachable.
     */
    public void loadDocumentTiming(ISolDoc doc) {
        params.tempo = doc.getBPM();
        params.windowSize = doc.getBarDuration(params.tempo);
        params.stepSize = doc.getBeatDuration(params.tempo);
        WeakReference<ISheet> wr = doc.getSelectedSheet();
        if (wr != null) {
            ISheet sheet = wr.get();
            if (sheet != null) {
                loadSheetEvents(sheet);
            }
        }
    }

    public void setScheduler(ActionPlanner p) {
        scheduler = p;
    }

    public void setScheduleListener(ScheduleListener listener) {
        scheduleListener = listener;
    }

    // Posts everything up to the first pad touch at once, later events only within the next 4 seconds.
    public void dispatchPending() {
        if (!playing) {
            return;
        }
        // Four-second lookahead. Once preplay has ended, with items due at now+1000, now+1000 and
        // now+6000, the first two go out in one message and the third stays queued.
        long pendingTime = SystemClock.uptimeMillis() + 4000;
        ArrayList<ActionItem> eventList = new ArrayList<>();
        boolean preplay = true;
        long lastTime = -1;
        do {
            if (pendingEvents.size() <= 0) {
                return;
            }
            ActionItem ev = (ActionItem) pendingEvents.get(0);
            // While preplay is true every item is taken whatever its time; the first type 999 item
            // taken ends preplay.
            if (preplay || pendingTime > ev.playTime) {
                pendingEvents.remove(0);
                // Consecutive items with the same playTime are appended to the list that was
                // already posted, so they are delivered together in one message.
                if (lastTime == ev.playTime) {
                    eventList.add(ev);
                } else {
                    eventList = new ArrayList<>();
                    eventList.add(ev);
                    handler.sendMessageAtTime(Message.obtain(handler, 0, eventList), ev.playTime);
                }
                if (preplay && ev.type == 999) {
                    preplay = false;
                }
                lastTime = ev.playTime;
            } else {
                // The first item beyond the window and everything after it stay in pendingEvents
                // for a later dispatchPending call.
                return;
            }
        } while (playing);
    }

    /**
     * When recording, this resets the clock and discards earlier events, so the 1004 action
     * becomes the first recorded item, at a time near 0.
     */
    public void restart() {
        if (recordingEnabled) {
            startTime = SystemClock.uptimeMillis();
            clearEvents();
        }
        sendAction(1004, 0, 0, 0, 0, 0, false, false);
    }

    public boolean hasNoEvents() {
        return events.isEmpty();
    }

    private void clearEvents() {
        events.clear();
    }

    public void play(Runnable task) {
        playAt(task, 0);
    }

    public void playFromTime(long mark) {
        playAt(pendingAction, mark);
    }

    /**
     * Any current playback is stopped with cancel true before planning. With no events, the task
     * runs at once and a toast is shown; nothing is scheduled.
     */
    public void playAt(Runnable task, long mark) {
        pendingAction = task;
        stopPlayback(true);
        if (controller != null) {
            controller.setPlayingSectionTime(mark);
        }
        if (events.size() > 0) {
            if (needsRebuild) {
                pendingEvents.clear();
                // Plans from mark into the emptied pendingEvents; the listener sees the complete
                // plan before any of it is posted.
                TimeRange range = scheduler.plan(params, looperProvider.getCellLocator(), events, pendingEvents, mark);
                needsRebuild = false;
                playing = true;
                if (scheduleListener != null) {
                    scheduleListener.onScheduleReady(pendingEvents, range);
                }
                dispatchPending();
            }
        } else {
            if (task != null) {
                task.run();
            }
            Toast.makeText(GlobalResources.getContext(), R.string.empty, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Also gives the controller a back-reference to this dispatcher.
     */
    public void attachController(SectionBarManager cont) {
        controller = cont;
        cont.setPosition(this);
    }

    public void stopThen(Runnable task) {
        stopAndRun(task, true);
    }

    /**
     * value is passed to onStop as the cancel flag; when DispatchHandler ends the timeline it
     * passes false.
     */
    public void stopAndRun(Runnable task, boolean value) {
        stopPlayback(value);
        if (task != null) {
            task.run();
        }
    }

    /**
     * removeMessages(0) drops batches that were posted but not yet delivered; -1 clears the
     * controller's section marker.
     */
    private void stopPlayback(boolean cancel) {
        playing = false;
        needsRebuild = true;
        if (scheduleListener != null) {
            scheduleListener.onStop(cancel);
        }
        handler.removeMessages(0);
        pendingEvents.clear();
        if (controller != null) {
            controller.setPlayingSectionTime(-1.0f);
        }
    }

    /**
     * Reads JSON settings from the sheet's "looper_preview" extra. Settings equal to those already
     * loaded cause no reload, and a parse that yields nothing leaves events and params.settings
     * unchanged, so the next call tries again.
     */
    private void loadSheetEvents(ISheet sheet) {
        String preview = sheet.getExtra("looper_preview");
        PathSettings settings = SettingsCodec.fromJson(preview);
        if (settings == null) {
            clearEvents();
        }
        if (settings != null && !settings.matches(params.settings)) {
            ArrayList<ActionItem> toPlay = null;
            // An empty base path means the preview file is parsed directly; otherwise it is opened
            // from the kit named by basePath.
            if (SettingsCodec.hasEmptyBasePath(settings)) {
                toPlay = ActionXMLParser.parseFile(settings.previewFile);
            } else {
                KitStream kitStream = KitManager.openKitStream(settings.basePath, settings.previewFile);
                if (kitStream != null) {
                    toPlay = ActionXMLParser.parse(kitStream.stream);
                }
            }
            if (toPlay != null && toPlay.size() > 0) {
                // toPlay is passed through ActionArranger with the sheet, context and cell locator
                // before it replaces events.
                new ActionArranger().arrange(sheet, params, looperProvider.getCellLocator(), toPlay);
                events.clear();
                events.addAll(toPlay);
                Collections.sort(events);
                sectionTimes.clear();
                sectionTimes.add(0.0f);
                Iterator it = events.iterator();
                while (it.hasNext()) {
                    ActionItem item = (ActionItem) it.next();
                    if (item.getType() == 1999) {
                        sectionTimes.add(item.getEffectiveTime());
                    }
                }
                if (controller != null) {
                    controller.setEventInfo(getEventTimes());
                    controller.setSectionInfo(getSectionTimes());
                }
                // Stored so that the same preview is not parsed again.
                params.settings = settings;
            }
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    /**
     * The action is recorded with the time since the recording start before any handler runs. An unregistered type
     * is still recorded but only logged.
     */
    public void sendAction(int type, int cmd, float value1, float value2, int uid, long playTime, boolean boolOpt, boolean dispatched) {
        // Types registered with trackable false are not recorded; during replay, recorded types
        // are recorded again if recording is on.
        if (recordingEnabled && handlerEnabled.get(type, true)) {
            events.add(ActionItem.newBuilder().setTime((float) (SystemClock.uptimeMillis() - startTime)).setType(type).setCommand(cmd).setValue1(value1).setValue2(value2).setIntOpt(uid).setLongOpt(playTime).setBoolOpt(boolOpt).build());
        }
        ActionListener listener = (ActionListener) actionHandlers.get(type);
        if (listener != null) {
            listener.onAction(type, cmd, value1, value2, uid, playTime, boolOpt, dispatched);
        } else {
            Log.e("ActionDispatcher", "Unknown action triggered. - " + type);
        }
    }

    public Float[] getSectionTimes() {
        return (Float[]) sectionTimes.toArray(new Float[sectionTimes.size()]);
    }

    /**
     * Items of type 1099 and 1999 are left out; every other item contributes its effective time.
     */
    public Float[] getEventTimes() {
        ArrayList<Float> timeList = new ArrayList<>();
        Iterator<ActionItem> it = events.iterator();
        while (it.hasNext()) {
            ActionItem item = it.next();
            switch (item.getType()) {
                case 1099:
                case 1999: {
                    break;
                }
                default: {
                    timeList.add(Float.valueOf(item.getEffectiveTime()));
                }
            }
        }
        return timeList.toArray(new Float[timeList.size()]);
    }
}
