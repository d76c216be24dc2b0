/*
 * Keeps one lazily created cell view per looper cell index, records which of those views are on
 * the pad, and maps loop ids to the other loops in their group. loadPatterns reads up to 64 saved
 * patterns from the current sheet and hands each one to the effect manager and to the cell view
 * for its slot, creating that view if needed. attachCell and detachStaleCells keep the pad's
 * children in step with attachedCells, the list that the control view reads for drawing and touch.
 * Static helpers convert between a cell index and its column and row on the pad.
 */
package com.sec.musicstudio.instrument.looper;

import android.util.Log;
import android.util.SparseArray;
import android.view.View;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;
import com.sec.musicstudio.common.StudioBaseActivity;
import com.sec.musicstudio.instrument.looper.effects2.LooperPattern;
import com.sec.musicstudio.instrument.looper.effects2.PatternCodec;
import com.sec.musicstudio.instrument.looper.vi.layout.ActionEffectManager;
import com.sec.soloist.doc.iface.ISheet;
import com.sec.soloist.doc.instruments.looper.data.group;
import com.sec.soloist.doc.instruments.looper.data.loop;
import com.sec.soloist.doc.instruments.looper.data.loops;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CellLocator
{
    private static final String logTag = "sc:j:" + CellLocator.class.getSimpleName();
    private static final int cellCount;
    private static final int padRowCount;
    private final LooperAssist looperAssist;
    /**
     * Cached views by cell index: entries are added only by getCellView and dropped only by
     * clearCellViews.
     */
    private final SparseArray cellViews = new SparseArray();
    /**
     * Maps a loop id to the ids of the other loops in its group; rebuilt by updateLoopGroups.
     */
    private SparseArray otherLoopIds = new SparseArray();
    /**
     * Maps a group id to the ids of all its loops.
     */
    private SparseArray groupLoopIds = new SparseArray();
    /**
     * Cells placed by attachCell since the last clearAttachedCells; detachStaleCells keeps only
     * these on the pad.
     */
    private ArrayList attachedCells = new ArrayList();

    public CellLocator(LooperAssist looperAssist)
    {
        this.looperAssist = looperAssist;
    }

    /**
     * Both counts are read from integer resources when the class is first used, so the global
     * resources must be available by then.
     */
    static
    {
        cellCount = GlobalResources.getResources().getInteger(R.integer.looper_cell_count);
        padRowCount = GlobalResources.getResources().getInteger(R.integer.looper_cell_pad_row_count);
    }

    /**
     * If there is no current sheet or no effect manager, the method returns before anything is
     * cleared. A missing extra, or one that does not parse, skips that slot and leaves its cell
     * untouched.
     */
    public void loadPatterns()
    {
        String slotXml;
        StudioBaseActivity activity = looperAssist.getStudioActivity();
        ISheet song = activity.getCurrentSheet();
        if (song == null)
            return;

        ActionEffectManager store = looperAssist.getEffectManager();
        if (store == null)
            return;

        CellItemView cellItemView;
        LooperPattern pattern;
        // The players are cleared first, so afterwards the effect manager holds only the patterns
        // found in this pass.
        store.clearPlayers();
        for (int slotIndex = 0; slotIndex < 64; slotIndex++) {
            // Slot index 0 reads the extra looper_pattern1 and index 63 reads looper_pattern64.
            slotXml = song.getExtra("looper_pattern" + (slotIndex + 1));
            if (slotXml == null)
                continue;

            pattern = PatternCodec.parseJson(slotXml);
            if (pattern == null)
                continue;

            store.loadEffect(pattern);
            // The one-argument getCellView inflates the view when it is absent, so every loaded
            // pattern ends up in a cached view.
            cellItemView = getCellView(slotIndex);
            if (cellItemView != null)
                cellItemView.setPatternInfo(pattern);
        }
    }

    /**
     * Loads CellItemView if missing
     *
     * @param cellIndex
     * @param load      load if not present
     * @return CellItemView or null (if not present)
     */
    public CellItemView getCellView(int cellIndex, boolean load)
    {
        CellItemView cellView = (CellItemView) cellViews.get(cellIndex);
        if (cellView != null) {
            return cellView;
        } else {
            if (!load)
                return null;

            // A new view is wired to the assist and to its cell's effect ids before it is cached,
            // so later lookups get a ready view.
            cellView = (CellItemView) View.inflate(looperAssist.getStudioActivity(), R.layout.looper_cell_item_layout, null);
            cellView.setLooperAssist(looperAssist);
            cellView.setEffectIds(cellIndex);
            cellViews.append(cellIndex, cellView);
            return cellView;
        }

    }

    public CellItemView getCellView(int cellIndex)
    {
        return getCellView(cellIndex, true);
    }

    public void attachCell(CellItemView cellView, CellPadView cellPadView)
    {
        // A view that already has a parent is not added again, but it is still recorded and
        // refreshed from its slot.
        if (cellView.getParent() == null) {
            cellPadView.addView(cellView);
        } else {
            Log.i(logTag, cellView.getCellId() + "Cell is already attached.");
        }
        // The cell is appended on every call, whatever its parent state was.
        attachedCells.add(cellView);
        cellView.refreshFromSlot();
    }

    public void clearAttachedCells()
    {
        attachedCells.clear();
    }

    public void clearCellViews()
    {
        cellViews.clear();
    }

    public void detachStaleCells(CellPadView cellPadView)
    {
        // The map serves only as a set of the attached cells; its values are always null.
        Map cellViewSet = new HashMap();
        for (int i = 0, attachCount = attachedCells.size(); i < attachCount; i++) {
            cellViewSet.put(attachedCells.get(i), null);
        }
        int childCount = cellPadView.getChildCount();
        View view;
        CellItemView cellView;
        // Stale cells are gathered first and removed afterwards, because removing inside the index
        // loop would shift the remaining children and skip some. Children that are not cell views
        // are left in place.
        ArrayList<View> staleCells = new ArrayList();
        for (int i = 0; i < childCount; i++) {
            view = cellPadView.getChildAt(i);
            if (!(view instanceof CellItemView))
                continue;

            cellView = (CellItemView) view;
            if (cellViewSet.containsKey(cellView))
                continue;

            staleCells.add(cellView);
        }
        for (View staleCellView : staleCells) {
            cellPadView.removeView(staleCellView);
        }
    }

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<CellItemView> getAttachedCells()
    {
        return attachedCells;
    }

    public SparseArray getCellViews()
    {
        return cellViews;
    }

    public void updateLoopGroups(loops loops)
    {
        // A null argument returns before clearing, so the previous mappings stay in place.
        if (loops == null)
            return;

        otherLoopIds.clear();
        groupLoopIds.clear();
        ArrayList otherLoopIdList;
        ArrayList groupLoopIdList;
        // For a group whose loops have ids 1, 2 and 3, groupLoopIds maps the group id to [1, 2, 3]
        // and otherLoopIds maps 2 to [1, 3]. If a loop id appears in two groups, the later group's
        // list replaces the earlier one, because append overwrites an existing key.
        for (group group : loops.getGroups()) {
            loop[] groupLoops = group.getLoops();
            groupLoopIdList = new ArrayList();
            groupLoopIds.append(group.getId(), groupLoopIdList);
            for (loop sourceLoop : groupLoops) {
                groupLoopIdList.add(sourceLoop.getId());
                otherLoopIdList = new ArrayList();
                otherLoopIds.append(sourceLoop.getId(), otherLoopIdList);
                for (loop targetLoop : groupLoops) {
                    // Loops are compared with equals, so a loop is left out of its own list.
                    if (!sourceLoop.equals(targetLoop)) {
                        otherLoopIdList.add(targetLoop.getId());
                    }
                }
            }
        }

    }

    /**
     * Returns null for a loop id not seen in the last updateLoopGroups.
     */
    public ArrayList getOtherLoopIds(int loopId)
    {
        return (ArrayList) otherLoopIds.get(loopId);
    }

    public SparseArray getGroupLoopIds()
    {
        return groupLoopIds;
    }

    /**
     * The index wraps at cellCount, then fills the pad column by column, padRowCount cells each (as
     * the edit grid, the hidden loops editor and the pad's centring lay it out). With 16 cells and
     * 4 rows, index 21 -> 5 -> column 1, row 1. getCellIndex(1, 1) gives 5 back, without wrapping.
     */
    public static int getColumn(int cellIndex)
    {
        return (cellIndex % cellCount) / padRowCount;
    }

    public static int getRow(int cellIndex)
    {
        return (cellIndex % cellCount) % padRowCount;
    }

    /**
     * Expects row to be below padRowCount; with 4 rows, (0, 5) gives 5, the same index as (1, 1).
     */
    public static int getCellIndex(int column, int row)
    {
        return padRowCount * column + row;
    }

    public static int getCellCount()
    {
        return cellCount;
    }
}
