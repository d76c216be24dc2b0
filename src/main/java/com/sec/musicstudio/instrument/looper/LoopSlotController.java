/*
 * Connects the looper's loop slots to their cell views and handles play, stop and recording
 * requests by slot index. As observer and listener of every slot, it sends state, length, playback
 * progress and recording ticks to the SlotView found for the slot's id; addSlotListeners and
 * removeSlotListeners attach and detach it. It also changes groups of cells: highlighting given
 * ids, resetting all cells, and starting random cells across patterns. A snapshot list records
 * which cells are playing so they can be restarted later. Every method reaches the looper and the
 * cell views through the host each time it runs.
 */
package com.sec.musicstudio.instrument.looper;

import android.util.Log;
import android.util.Pair;
import android.util.SparseArray;

import com.sec.musicstudio.instrument.LooperFadeOutController;
import com.sec.soloist.doc.iface.ILoopSlot;
import com.sec.soloist.doc.instruments.looper.slot.StateRecording$RecordingStatusListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * Registers itself as the slot observer, progress listener and tick listener, so one instance
 * receives callbacks from all slots.
 */
public class LoopSlotController implements PatternConstants, ILoopSlot.Observer, ILoopSlot.PlaybackProgressListener, ILoopSlot.RecordingTickListener {
    public static final String TAG = ("sc:j:" + LoopSlotController.class.getSimpleName());
    /**
     * Cells found playing by snapshotPlayingViews; restoreSnapshot restarts them and empties the
     * list.
     */
    private ArrayList activeViews = new ArrayList();
    private int pendingIndex = 0;
    /**
     * Receives the looper's slot list whenever updateSlotList is called.
     */
    private LooperFadeOutController slotTracker;
    /**
     * Within this class, only the recording listener's start callback sets this, to true.
     */
    public boolean recording = false;
    final LooperAssist host;

    public LoopSlotController(LooperAssist host) {
        this.host = host;
        this.slotTracker = new LooperFadeOutController();
    }

    /**
     * index is passed straight to the looper's getLoopSlot; the slot is not checked for null here.
     */
    public void requestPlay(int index) {
        Log.d(TAG, "requestPlay : " + index);
        this.host.getLooper().getLoopSlot(index).play();
    }

    public void requestStop(int index) {
        Log.d(TAG, "requestStop : " + index);
        this.host.getLooper().getLoopSlot(index).stop();
    }

    public void requestForcedStop(int index) {
        Log.d(TAG, "requestForcedStop : " + index);
        // FORCED is the stop mode stopAll also uses, unlike requestStop's plain stop().
        this.host.getLooper().getLoopSlot(index).stop(ILoopSlot.StopMode.FORCED);
    }

    public void requestRecordStart(final int index) {
        Log.d(TAG, "requestRecordStart : " + index);
        // A missing slot means no recording is scheduled and no listener is created.
        final ILoopSlot slot = this.host.getLooper().getLoopSlot(index);
        if (slot != null) {
            this.host.getLooper().scheduleRecording(slot, new StateRecording$RecordingStatusListener() {
                // The cell view is looked up once, when the listener is created, and is
                // null-checked in each callback.
                private final SlotView slotView = host.getCellLocator().getCellView(index);
                private final LoopSlotController owner = LoopSlotController.this;

                @Override
                public void onRecordingStarted() {
                    // Only the start event marks the controller as recording; each event is also
                    // shown on the cell as its own negative status code.
                    owner.setRecording(true);
                    if (slotView != null) {
                        slotView.showRecordingStatus(-1);
                    }
                }

                @Override
                public void onRecordingLimitReached() {
                    if (slotView != null) {
                        slotView.showRecordingStatus(-3);
                    }
                }

                @Override
                public void onRecordingFinished() {
                    if (slotView != null) {
                        slotView.showRecordingStatus(-2);
                    }
                }

                @Override
                public void onRecordingFail() {
                    if (slotView != null) {
                        slotView.showRecordingStatus(-4);
                    }
                }

                @Override
                public void onFileToLongError(String filePath, String fileName) {
                    Log.e(TAG, "File is to long");
                }

                @Override
                public void onFileAccessError(String filePath, String fileName) {
                }

                @Override
                public void onFileUnknownError(String filePath, String fileName) {
                }
            });
        }
    }

    public void requestRecordStop() {
        // When the looper is not recording, nothing is done and nothing is logged.
        if (this.host.getLooper().isRecording()) {
            Log.d(TAG, "requestRecordStop");
            this.host.getLooper().stopRecording();
        }
    }

    public void updateSlotList() {
        this.slotTracker.startFadeOut(this.host.getLooper().getLoopSlots());
    }

    @Override
    public void update(ILoopSlot slot, int updateType, Object objData) {
        int id = slot.getId();
        // Updates for slots that have no cell view are dropped.
        SlotView mark = this.host.getCellLocator().getCellView(id);
        if (mark != null) {
            // objData is cast to a Pair before the switch. For ACTION_STATE_CHANGED, its second
            // element must be a Boolean. Only that and ACTION_LENGTH_CHANGED are handled.
            Pair<?, ?> data = (Pair) objData;
            switch (updateType) {
                case ILoopSlot.Observer.ACTION_STATE_CHANGED:
                    // The state is refreshed with the pair's Boolean flag, and true is passed as
                    // refresh.
                    mark.updateStateAndFlags(slot.getState(), ((Boolean) data.second).booleanValue(), true);
                    return;
                case ILoopSlot.Observer.ACTION_LENGTH_CHANGED:
                    mark.updateStateAndLength(slot.getState(), slot.getPlaybackFileLength());
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public void onMemoryLoaded(ILoopSlot slot) {
    }

    @Override
    public void onMemoryUnloaded(ILoopSlot slot) {
    }

    @Override
    public void onPlaybackProgress(ILoopSlot slot, long pos) {
        SlotView mark = this.host.getCellLocator().getCellView(slot.getId());
        if (mark != null) {
            mark.showPlaybackProgress(pos);
        }
    }

    @Override
    public void onRecordingTick(ILoopSlot slot, int percent) {
        SlotView mark = this.host.getCellLocator().getCellView(slot.getId());
        if (mark != null) {
            if (percent != 0) {
                mark.showRecordingStatus(percent);
            } else {
                mark.showRecordingStatus(0);
            }
        }
    }

    /**
     * Call this before expecting callbacks and pair it with removeSlotListeners; null entries in
     * the slot list are skipped.
     */
    public void addSlotListeners() {
        for (ILoopSlot mark : (List<ILoopSlot>) this.host.getLooper().getLoopSlots()) {
            if (mark != null) {
                mark.addObserver(this);
                mark.addPlaybackProgressListener(this);
                mark.addRecordingTickListener(this);
            }
        }
    }

    public void removeSlotListeners() {
        for (ILoopSlot mark : (List<ILoopSlot>) this.host.getLooper().getLoopSlots()) {
            if (mark != null) {
                mark.removeObserver(this);
                mark.removePlaybackProgressListener(this);
                mark.removeRecordingTickListener(this);
            }
        }
    }

    /**
     * Stops every active slot at once.
     */
    public void stopAll() {
        for (ILoopSlot slot : (List<ILoopSlot>) this.host.getLooper().getLoopSlots()) {
            if (slot != null && slot.isActive()) {
                slot.stop(ILoopSlot.StopMode.FORCED);
            }
        }
    }

    /**
     * Stops every active slot the normal way.
     */
    public void stopPlayback() {
        for (ILoopSlot slot : (List<ILoopSlot>) this.host.getLooper().getLoopSlots()) {
            if (slot != null && slot.isActive()) {
                slot.stop();
            }
        }
    }

    /**
     * Returns true as soon as one non-null slot is active.
     */
    public boolean hasActiveSlot() {
        for (ILoopSlot mark : (List<ILoopSlot>) this.host.getLooper().getLoopSlots()) {
            if (mark != null && mark.isActive()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns an empty list when the host has no looper; the list holds slot ids from getId(), not
     * loop indexes.
     */
    public ArrayList getActiveSlotIds() {
        ArrayList<Integer> activeSlots = new ArrayList();
        if (this.host.getLooper() != null) {
            int count = this.host.getLooper().getLoopSlots().size();
            for (int i = 0; i < count; i++) {
                ILoopSlot slot = this.host.getLooper().getLoopSlot(i);
                if (slot != null && slot.isActive()) {
                    activeSlots.add(Integer.valueOf(slot.getId()));
                }
            }
        }
        return activeSlots;
    }

    public void highlightSlots(ArrayList slotIds, boolean unhighlightOthers, boolean overlay) {
        // The map is used only as a set of ids; its values are all null.
        HashMap highlight = new HashMap();
        Iterator it = slotIds.iterator();
        while (it.hasNext()) {
            highlight.put((Integer) it.next(), null);
        }
        SparseArray<CellItemView> slotViews = this.host.getCellLocator().getCellViews();
        for (int i = 0; i < slotViews.size(); i++) {
            int index = slotViews.keyAt(i);
            CellItemView slot = slotViews.get(index);
            if (slot != null) {
                // Ids are matched against the cell map's keys. With ids [2, 5] and
                // unhighlightOthers false, cells 2 and 5 are set playing and every other cell is
                // left as it is.
                if (highlight.containsKey(Integer.valueOf(index))) {
                    slot.setPlayingWithTouch(true, false, overlay);
                } else if (unhighlightOthers) {
                    slot.setPlayingWithTouch(false, false, overlay);
                }
            }
        }
    }

    public void resetViews() {
        for (int i = 0; i < this.host.getCellLocator().getCellViews().size(); i++) {
            // Looks up cells by keys 0 to size-1, stops each one with true as the second flag and
            // clears its challenges.
            CellItemView child = this.host.getCellLocator().getCellView(i);
            if (child != null) {
                child.setPlaying(false, true);
                child.clearChallenges();
            }
        }
    }

    /**
     * Stops every playing cell in the patterns, then starts one random eligible cell in each of a
     * random number of different patterns.
     */
    public void startRandomPlayback() {
        Random random = new Random();
        SparseArray<ArrayList<Integer>> activePatterns = this.host.getCellLocator().getGroupLoopIds();
        SparseArray<ArrayList<CellItemView>> activeViews = new SparseArray();
        int patternsCount = activePatterns.size();
        if (patternsCount > 0) {
            // Collect, per pattern, the cells that can be started; stop the ones already playing
            for (int ptns = 0; ptns < activePatterns.size(); ptns++) {
                int i = activePatterns.keyAt(ptns);
                ArrayList<Integer> views = (ArrayList) activePatterns.get(i);
                ArrayList<CellItemView> viewsOfPattern = new ArrayList();
                if (views != null) {
                    Iterator it = views.iterator();
                    while (it.hasNext()) {
                        // Group loop ids are one-based, so id 3 maps to cell view 2.
                        CellItemView view = this.host.getCellLocator().getCellView(((Integer) it.next()).intValue() - 1);
                        if (view != null) {
                            // A cell is eligible only if its playing mode is not 0 and it is not
                            // already playing; cells that are playing are stopped instead.
                            if (!(view.getPlayingMode() == 0 || view.isPlayingFlag())) {
                                viewsOfPattern.add(view);
                            }
                            if (view.isPlayingFlag()) {
                                view.setPlaying(false, false);
                            }
                        }
                    }
                }
                if (viewsOfPattern.size() > 0) {
                    activeViews.put(i, viewsOfPattern);
                }
            }
        }
        int patternCount = 1;
        if (patternsCount > 1) {
            // nextInt(patternsCount - 1) + 1 gives 1 to patternsCount - 1; with 3 patterns it is 1
            // or 2. With 0 or 1 patterns, one start is tried.
            patternCount = random.nextInt(patternsCount - 1) + 1;
        }
        // Start one random cell in each of a random number of distinct patterns
        for (int i = 0; i < patternCount; i++) {
            int randomIndex;
            ArrayList<CellItemView> views;

            if (activeViews.size() > 0) {
                randomIndex = random.nextInt(activeViews.size());
                views = (ArrayList) activeViews.valueAt(randomIndex);
                // Removing the chosen pattern means no pattern gets two cells; once no eligible
                // patterns remain, the remaining loop passes do nothing.
                activeViews.removeAt(randomIndex);
                views.get(random.nextInt(views.size())).handleTouchState(0);
            }
        }
    }

    public void snapshotPlayingViews() {
        // Clearing first means repeated snapshots do not hold the same cell twice.
        clearSnapshot();
        SparseArray<CellItemView> slotViews = this.host.getCellLocator().getCellViews();
        for (int i = 0; i < slotViews.size(); i++) {
            // Cells are looked up by keys 0 to size-1 of the cell map.
            CellItemView slot = slotViews.get(i);
            if (slot != null && slot.isPlayingFlag()) {
                this.activeViews.add(slot);
            }
        }
    }

    public void clearSnapshot() {
        this.activeViews.clear();
    }

    public int getSnapshotSize() {
        return this.activeViews != null ? this.activeViews.size() : 0;
    }

    public void restoreSnapshot() {
        Iterator it = this.activeViews.iterator();
        while (it.hasNext()) {
            ((CellItemView) it.next()).setPlaying(true, false);
        }
        // Clearing after the restart means a second restore does nothing until a new snapshot is
        // taken.
        this.activeViews.clear();
    }

    public void setRecording(boolean recording) {
        this.recording = recording;
    }

    public boolean isRecording() {
        return this.recording;
    }

    /** Finishes the slot: ends a running recording, then stops the slot's playback. */
    public void finishSlot(int index) {
        requestRecordStop();
        requestStop(index);
    }
}
