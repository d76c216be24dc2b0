/*
 * Tracks the RegionView instances of a track area and pools the recycled ones. It also runs group
 * work over the selected views: selection changes, drag start, moves, conflict marking and
 * committing. pendingOperations is filled only through recordOperation. Each commit method clears
 * it, lets every selected view act, and then applies whatever was recorded to the sheets inside
 * one HistoryManager transaction. handleTouch sets hasConflict, and commitMove reads it later to
 * decide whether anything is applied. Most loops skip views whose positioned flag is false and log
 * them instead.
 */
package com.sec.musicstudio.multitrackrecorder.region;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.sec.soloist.doc.Config;
import com.sec.soloist.doc.HistoryManager;
import com.sec.soloist.doc.iface.IChunk;
import com.sec.soloist.doc.iface.ISheet;

import java.util.ArrayList;

public class RegionManager
{
    /**
     * Set by handleTouch when any selected view rejects a move. While it is set, commitMove
     * applies nothing. It keeps its value until the next handleTouch that passes a containment
     * check.
     */
    private boolean hasConflict = false;
    /**
     * Views handed back by recycleRegionView. obtainRegionView takes them from the front.
     */
    private ArrayList freeRegionViews = new ArrayList();
    /**
     * Views handed out by obtainRegionView and not yet recycled. getActiveRegions returns this
     * live list, not a copy.
     */
    private ArrayList activeRegionViews = new ArrayList();
    /**
     * RegionMoveRecord entries queued by recordOperation and consumed by flushOperations.
     */
    private ArrayList pendingOperations = new ArrayList();
    private ArrayList listeners = new ArrayList();
    private RegionStateListener stateListener;
    /**
     * Only deselectAll, invertSelection and selectAllActive check this flag. The drag and commit
     * methods ignore it.
     */
    private boolean enabled = false;
    private final Context context;

    public RegionManager(Context context)
    {
        this.context = context;
    }

    /**
     * Get RegionView, reusing a recycled one if available.
     */
    public RegionView obtainRegionView()
    {
        RegionView rv = null;
        // A pooled view is reused as it is, because recycleRegionView already unbound it.
        if (freeRegionViews.size() > 0)
        {
            rv = (RegionView) freeRegionViews.remove(0);
        }
        if (rv == null)
        {
            rv = new RegionView(context);
        }
        // Every view returned here counts as active until it is recycled, whether or not it is
        // ever positioned.
        activeRegionViews.add(rv);
        return rv;
    }

    /**
     * Recycle RegionView.
     * It will cause remove region view from list of active regions.
     * 
     * @param region region view for recycle
     * @throws IllegalStateException if view was attached to ViewParent
     */
    public void recycleRegionView(RegionView region)
    {
        // The view leaves the active list before the parent check. If the exception is thrown, the
        // view is then neither active nor pooled.
        activeRegionViews.remove(region);
        if (region.getParent() != null)
        {
            throw new IllegalStateException(
                    "Returned RegionView have to be removed from parent view");
        }
        region.unbind();
        freeRegionViews.add(region);
    }

    /**
     * Get bounds of active regions for determine state of whole active group.
     * Selected region is within active group.
     *
     *   start end  track
     * [  0,   1,  2]
     * 
     */
    public long[] getBounds()
    {

        // [start, end, track] for whole selected Region
        // start == -1 and end == -1 when no region selected, track == -1 if no
        // region selected, track == Config.MAX_TRACK if regions are from
        // different tracks.
        long[] bounds = { -1, -1, -1 };

        for (RegionView region : (ArrayList<RegionView>) activeRegionViews)
        {
            if (region.isRegionSelected())
            {
                long start = region.getStartPos();
                long end = region.getEndPos();

                // Example: selected regions 100 to 300 and 50 to 200, both on sheet 2, give [50,
                // 300, 2]. A third selected region on sheet 4 turns the track entry into
                // Config.MAX_TRACK.
                if (bounds[0] == -1 || bounds[0] > start)
                {
                    bounds[0] = start;
                }
                if (bounds[1] == -1 || bounds[1] < end)
                {
                    bounds[1] = end;
                }

                if (bounds[2] != region.sheetIndex)
                {
                    if (bounds[2] == -1)
                    {
                        bounds[2] = region.sheetIndex;
                    }
                    else
                    {
                        bounds[2] = Config.MAX_TRACK;
                    }
                }
            }
        }

        return bounds;
    }

    /**
     * DeSelect all region.
     */
    public void deselectAll()
    {
        if (enabled)
        {
            for (RegionView region : (ArrayList<RegionView>) activeRegionViews)
            {
                if (region.isRegionSelected())
                {
                    region.setChunkSelected(false, false);
                }
            }
        }
    }

    /**
     * Select the regions that are not selected yet.
     */
    public void invertSelection()
    {
        // Views that are already selected are left as they are, so afterwards every active view is
        // selected.
        if (enabled)
        {
            for (RegionView region : (ArrayList<RegionView>) activeRegionViews)
            {
                if (!region.isRegionSelected())
                {
                    region.setChunkSelected(true, false);
                }
            }
        }
    }

    /**
     * Re-apply the selection to the selected regions.
     */
    public void selectAllActive()
    {
        // Only views already selected get setChunkSelected(true, false) again. Unselected views
        // stay unselected.
        if (enabled)
        {
            for (RegionView region : (ArrayList<RegionView>) activeRegionViews)
            {
                if (region.isRegionSelected())
                {
                    region.setChunkSelected(true, false);
                }
            }
        }
    }

    /**
     * Counts selected views, not all active ones, and it includes unpositioned views because
     * positioned is not checked.
     */
    public int countActive()
    {
        int active = 0;
        for (RegionView region : (ArrayList<RegionView>) activeRegionViews)
        {
            if (region.isRegionSelected())
            {
                active++;
            }
        }
        return active;
    }

    /**
     * Add listener
     */
    public void addChangeListener(RegionChangeListener listener)
    {
        listeners.add(listener);
    }

    public void setStateListener(RegionStateListener listener)
    {
        this.stateListener = listener;
    }

    public void updateRegionEdges()
    {
        for (RegionView region : (ArrayList<RegionView>) activeRegionViews)
        {
            if (region.positioned)
            {
                region.bringHandleToFront();
            }
            else
            {
                warnUnactivated(region);
            }
        }
    }

    /**
     * Applies to every positioned view, selected or not.
     */
    public void setDraggable(boolean draggable)
    {
        for (RegionView region : (ArrayList<RegionView>) activeRegionViews)
        {
            if (region.positioned)
            {
                region.setHandleSelected(draggable);
            }
            else
            {
                warnUnactivated(region);
            }
        }
    }

    /**
     * Prepares only the views that are both selected and positioned.
     */
    void beginDrag()
    {
        for (RegionView region : (ArrayList<RegionView>) activeRegionViews)
        {
            if (region.positioned)
            {
                if (region.isRegionSelected())
                {
                    region.prepareDrag();
                }
            }
            else
            {
                warnUnactivated(region);
            }
        }
    }

    /**
     * Runs on every active view, positioned or not, and requests a new layout for each so the
     * reset takes effect.
     */
    public void resetState()
    {
        for (RegionView region : (ArrayList<RegionView>) activeRegionViews)
        {
            region.resetState();
            region.requestLayout();
        }
    }

    /**
     * Returns at the first positioned view that reports focus, so views after it are neither
     * checked nor logged.
     */
    public boolean hasFocusedRegion()
    {
        for (RegionView region : (ArrayList<RegionView>) activeRegionViews)
        {
            if (region.positioned)
            {
                if (region.getIsFocused())
                {
                    return true;
                }
            }
            else
            {
                warnUnactivated(region);
            }
        }
        return false;
    }

    /**
     * Like hasFocusedRegion, it stops at the first positioned view whose handle reports a press.
     */
    public boolean hasActiveHandle()
    {
        for (RegionView region : (ArrayList<RegionView>) activeRegionViews)
        {
            if (region.positioned)
            {
                if (region.getRegionHandleView().isHandlePressed())
                {
                    return true;
                }
            }
            else
            {
                warnUnactivated(region);
            }
        }

        return false;
    }

    void finishDrag()
    {
        for (RegionView region : (ArrayList<RegionView>) activeRegionViews)
        {
            if (region.positioned)
            {
                if (region.isRegionSelected())
                {
                    region.startClone();
                }
            }
            else
            {
                warnUnactivated(region);
            }
        }
    }

    public void syncScrollPosition()
    {
        for (RegionView region : (ArrayList<RegionView>) activeRegionViews)
        {
            if (region.positioned)
            {
                if (region.isRegionSelected())
                {
                    // The scroll offset is read from each selected view's fourth ancestor, so
                    // every such view must be nested at least that deep.
                    float containerScrollX = ((View) ((View) region.getParent()
                            .getParent().getParent()).getParent()).getScrollX();
                    float regionX = 0;
                    // The anchor is the part of the region scrolled past the left edge, clamped at
                    // 0. With scrollX 500 and translationX 320 the anchor x is 180. With
                    // translationX 600 it is 0.
                    if (containerScrollX <= region.getTranslationX())
                    {
                        regionX = 0;
                    }
                    else
                    {
                        regionX = containerScrollX - region.getTranslationX();
                    }
                    // The vertical anchor is the middle of the view.
                    float regionY = region.getHeight() / 2.0F;
                    region.beginDrag(regionX, regionY);
                }
            }
            else
            {
                warnUnactivated(region);
            }
        }
    }

    public ArrayList<RegionView> getActiveRegions()
    {
        return activeRegionViews;
    }

    public ArrayList<RegionView> freeRegions()
    {
        return freeRegionViews;
    }

    public void setEnabled(boolean rootDrag)
    {
        enabled = rootDrag;
    }

    public void scrollRegions()
    {
        for (RegionView region : (ArrayList<RegionView>) activeRegionViews)
        {
            if (region.positioned)
            {
                region.updateBackground();
            }
            else
            {
                warnUnactivated(region);
            }
        }
    }

    /**
     * Collects the edit operations of the selected regions and applies them
     * in one history transaction.
     */
    void beginMove(int transaction)
    {
        // Clearing first keeps out records left from an earlier commitMove that hit a conflict,
        // since that path does not clear the queue.
        pendingOperations.clear();
        for (RegionView region : (ArrayList<RegionView>) activeRegionViews)
        {
            if (region.positioned && region.isRegionSelected())
            {
                region.commitMove();
            }
        }
        // Operation 0 applies every record as a sheet edit of its recorded start and end.
        flushOperations(transaction, 0);
    }

    /**
     * handle drag operations based on x, y coordination, if touched region need
     * to move to other track, it will be handled
     */
    boolean handleTouch(float x, float y)
    {
        // A combined move is tried first: only if every selected view accepts canDrag(x, y) does
        // each one move by x and y. Otherwise, if every selected view can reach y, each moves
        // vertically only, with x passed as 0. False means neither check passed, and hasConflict
        // and the views are left untouched. With no selected views the first check passes and true
        // is returned.
        if (allContainX(x, y))
        {
            // Reset before the loop so the flag reflects only this move.
            hasConflict = false;
            for (RegionView region : (ArrayList<RegionView>) activeRegionViews)
            {
                if (region.positioned)
                {
                    if (region.isRegionSelected())
                    {
                        if (!region.onDragMove(x, y, false))
                        {
                            hasConflict = true;
                        }
                    }
                }
                else
                {
                    warnUnactivated(region);
                }
            }
            // The conflict state goes to every selected view, not just the one that failed, so the
            // whole group shows it together.
            updateConflicts();
            return true;
        }
        else if (allContainY(x, y))
        {
            hasConflict = false;
            for (RegionView region : (ArrayList<RegionView>) activeRegionViews)
            {
                if (region.positioned)
                {
                    if (region.isRegionSelected())
                    {
                        if (!region.onDragMove(0, y, true))
                        {
                            hasConflict = true;
                        }
                    }
                }
                else
                {
                    warnUnactivated(region);
                }
            }
            updateConflicts();
            return true;
        }

        return false;
    }

    private void warnUnactivated(RegionView view)
    {
        // Only logs the view. It stays in the active list.
        Log.i("RegionManager",
                "Unactivated RegionView exist, it can be occurred leak "
                        + view.toString());
    }

    /**
     * Apply the pending operations in one history transaction.
     * Transaction 0 applies them in recorded order, transaction 1 in reverse
     * order.
     */
    private void flushOperations(int transaction, int operation)
    {
        // An empty queue opens no transaction and does nothing.
        if (pendingOperations.size() > 0)
        {
            // A transaction value other than 0 or 1 applies nothing, but the queue is still
            // cleared below.
            if (transaction == 0)
            {
                HistoryManager.getInstance().beginTransaction();
                for (int i = 0; i < pendingOperations.size(); i++)
                {
                    applyOperation(operation,
                            (RegionMoveRecord) pendingOperations.get(i));
                }
                HistoryManager.getInstance().endTransaction();
            }
            else if (transaction == 1)
            {
                HistoryManager.getInstance().beginTransaction();
                // Reverse order: records queued as A, B, C are applied as C, B, A.
                for (int i = pendingOperations.size() - 1; i >= 0; i--)
                {
                    applyOperation(operation,
                            (RegionMoveRecord) pendingOperations.get(i));
                }
                HistoryManager.getInstance().endTransaction();
            }
            pendingOperations.clear();
        }
    }

    /**
     * Apply one recorded operation: 0 edit, 1 move, 2 copy.
     */
    private void applyOperation(int operation, RegionMoveRecord op)
    {
        switch (operation)
        {
        case 1:
            // A null targetSheet moves the chunk to startPos on its own sheet. Otherwise it moves
            // to targetSheet.
            if (op.targetSheet == null)
            {
                op.sheet.move(op.chunk, op.startPos);
            }
            else
            {
                op.sheet.move(op.chunk, op.startPos, op.targetSheet);
            }
            break;
        case 0:
            // Only edit uses endPos. The move and copy cases ignore it.
            op.sheet.edit(op.chunk, op.startPos, op.endPos);
            break;
        case 2:
            // Without a target sheet, copy falls back to a same-sheet move. Only a record with a
            // target sheet produces a copy.
            if (op.targetSheet == null)
            {
                op.sheet.move(op.chunk, op.startPos);
            }
            else
            {
                op.sheet.copy(op.chunk, op.startPos, op.targetSheet);
            }
            break;
        default:
            throw new IllegalStateException("Unknown operation executed");
        }

    }

    /**
     * Collects the edit operations of the selected regions and applies them
     * in one history transaction.
     */
    void commitTrimEnd(int transaction)
    {
        // Same sequence as beginMove, but each selected view runs commitTrimEnd. The records are
        // likewise applied as edits.
        pendingOperations.clear();
        for (RegionView region : (ArrayList<RegionView>) activeRegionViews)
        {
            if (region.positioned && region.isRegionSelected())
            {
                region.commitTrimEnd();
            }
        }

        flushOperations(transaction, 0);
    }

    /**
     * Passes the same percentage to trimStart on every selected, positioned view. Unpositioned
     * views are skipped without logging.
     */
    void dragRegionsBy(float percentage)
    {
        for (RegionView region : (ArrayList<RegionView>) activeRegionViews)
        {
            if (region.positioned && region.isRegionSelected())
            {
                region.trimStart(percentage);
            }
        }
    }

    void resizeRegionsBy(float percentage)
    {
        // Passes the same percentage to trimEnd on every selected, positioned view. Unpositioned
        // views are skipped without logging.
        for (RegionView region : (ArrayList<RegionView>) activeRegionViews)
        {
            if (region.positioned && region.isRegionSelected())
            {
                region.trimEnd(percentage);
            }
        }
    }

    void recordOperation(ISheet sheet, IChunk chunk, long startPos,
            long endPos, ISheet targetSheet)
    {
        // Appends without checking for duplicates, so two records for one chunk are both applied.
        // A null targetSheet keeps the chunk on its own sheet.
        pendingOperations.add(new RegionMoveRecord(sheet, chunk, startPos,
                endPos, targetSheet));
    }

    public void commitMove(int transaction)
    {
        // Defaults to operation 1, a move.
        commitMove(transaction, 1);
    }

    public void commitMove(int transaction, int operation)
    {
        // endDrag runs on every selected, positioned view even when hasConflict is set; only the
        // sheet updates are skipped. Unpositioned views are neither ended nor logged here.
        pendingOperations.clear();
        for (RegionView region : (ArrayList<RegionView>) activeRegionViews)
        {
            if (region.positioned)
            {
                if (region.isRegionSelected())
                {
                    region.endDrag(hasConflict);
                }
            }
        }

        // With a conflict, the records stay queued until the next method that clears
        // pendingOperations. An operation other than 1 or 2 applies nothing and just clears the
        // queue.
        if (!hasConflict && pendingOperations.size() > 0)
        {
            if (operation == 2)
            {
                flushOperations(transaction, 2);
            }
            else if (operation == 1)
            {
                flushOperations(transaction, 1);
            }
            pendingOperations.clear();
        }
    }

    private void updateConflicts()
    {
        for (RegionView region : (ArrayList<RegionView>) activeRegionViews)
        {
            if (region.positioned)
            {
                if (region.isRegionSelected())
                {
                    region.setMoveError(hasConflict);
                }
            }
            else
            {
                warnUnactivated(region);
            }
        }
    }

    /**
     * Unlike most loops here, it ignores positioned, so an unpositioned selected view can block
     * the move. With nothing selected it returns true.
     */
    private boolean allContainX(float x, float y)
    {
        for (RegionView region : (ArrayList<RegionView>) activeRegionViews)
        {
            if (region.isRegionSelected())
            {
                if (!region.canDrag(x, y))
                {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Only y is tested; x is not used.
     */
    private boolean allContainY(float x, float y)
    {
        for (RegionView region : (ArrayList<RegionView>) activeRegionViews)
        {
            if (region.isRegionSelected() && !region.canMoveTo(y))
            {
                return false;
            }
        }
        return true;
    }

    void notifyListeners(int start, boolean remove)
    {
        // size is read once, so a listener added during dispatch is not called in this round.
        for (int i = 0, size = listeners.size(); i < size; i++)
        {
            ((RegionChangeListener) listeners.get(i))
            .onRegionsChanged(start, remove);
        }
    }


    void notifyStateListener(boolean regionSelected)
    {
        // Does nothing until setStateListener has been given a non-null listener.
        if (this.stateListener != null)
        {
            this.stateListener.onDragStateChanged(regionSelected);
        }
    }
}
