/*
 * Runs the looper's edit screen. It shows a grid of cell views for the current page of loop slots,
 * a child cell editor tagged "Fragment_Looper_Edit_Cell", and a pattern picker panel. onCreateView
 * binds the looper, page offset and sheet, and onActivityCreated builds and places the cells.
 * Cells are drawn from the editor's loops when the editor exists and from the looper's otherwise.
 * They are refreshed by slot observers that onResume adds and onPause removes, and by the editor
 * through onCellChanged. showCells returns to the grid and commits the editor's loops, while
 * enterPatternSelect and refresh switch into and out of the picker.
 */
package com.sec.musicstudio.instrument.looper;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;
import com.sec.musicstudio.common.StudioSettings;
import com.sec.musicstudio.common.analytics.AbstractClickListener;
import com.sec.musicstudio.instrument.looper.effects2.BeatBitmapCache;
import com.sec.soloist.doc.iface.ILoopSlot;
import com.sec.soloist.doc.iface.ILooper;
import com.sec.soloist.doc.iface.ISheet;
import com.sec.soloist.doc.instruments.looper.data.loop;
import com.sec.soloist.doc.instruments.looper.data.loops;

public class LooperEditFragment extends LooperBaseFragment implements CellRefreshListener, Refreshable, ILoopSlot.Observer {
    /**
     * True while the cell editor is open; a cell click or opening the editor sets it, and
     * showCells clears it.
     */
    public boolean cellEditing = false;
    /**
     * Id of the first cell on the shown page; a cell id minus this value is that cell's child
     * index in cellContainer.
     */
    private int cellOffset = 0;
    private ILooper looper;
    private ISheet sheet;
    private View cellKitView;
    private View patternSelectPanel;
    RelativeLayout cellContainer;
    PatternSelectView patternSelectView;
    /**
     * Set while the pattern picker is open; while it is set, onResume keeps every bottom button
     * hidden.
     */
    private boolean suspended = false;

    public static LooperEditFragment newInstance() {
        return new LooperEditFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View result = null;
        // With no assistant, no view is created, so onActivityCreated stops at its getView check.
        if (looperAssist == null) return result;

        result = inflater.inflate(R.layout.looper_edit_fragment_main, container, false);
        looper = looperAssist.getLooper();
        cellOffset = looperAssist.getPageIndex();
        sheet = getCurrentSheet();

        patternSelectPanel = result.findViewById(R.id.pattern_select);
        cellKitView = result.findViewById(R.id.edit_cell_kit_view);

        //////////////// pattern ///////////////////////////////
        patternSelectView = (PatternSelectView)result.findViewById(R.id.pattern_select_view);
        patternSelectView.bind(looperAssist, sheet);
        patternSelectView.setOnPatternChangeListener(this);

        cellContainer = (RelativeLayout) result.findViewById(R.id.edit_item_view);

        return result;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // On restore this runs before any cell view exists, so no cells are redrawn here; it
        // resets the panels and commits any loops the editor still holds.
        if (savedInstanceState != null) {
            showCells();
        }

        if (getView() == null) { return; }

        int cellW = getActivity().getResources().getDimensionPixelSize(R.dimen.looper_cell_item_w);
        int itemW = getActivity().getResources().getDimensionPixelSize(R.dimen.looper_edit_item_w);
        int itemH = getActivity().getResources().getDimensionPixelSize(R.dimen.looper_edit_item_h);

        int space_h = getActivity().getResources().getDimensionPixelSize(R.dimen.looper_edit_item_horizontal_spacing_size);
        int space_v = getActivity().getResources().getDimensionPixelSize(R.dimen.looper_edit_item_vertical_spacing_size);

        int tx = 0;
        int ty = 0;

        // Number of cells stacked in one column; cell i goes to column i / row at position i % row
        // within it.
        int row = getActivity().getResources().getInteger(R.integer.looper_cell_pad_row_count);

        // Subtracting half of the width difference between an edit item and a pad cell centers the
        // wider item on a cell-width slot.
        float offset_x = StudioSettings.getInstance().getOutputLatency() - (itemW - cellW)/2.0f;
        float offset_y;
        int marginTop = GlobalResources.getResources().getDimensionPixelSize(R.dimen.edit_item_view_marginTop);
        // On large screens the grid's top edge is a fixed margin.
        if(GlobalResources.isLargeScreen()){
            offset_y = marginTop;
        }else{
            offset_y = StudioSettings.getInstance().getInputLatency() - (itemW - cellW)/2.0f;
        }

        int count = getActivity().getResources().getInteger(R.integer.looper_cell_count);
        for (int i = 0; i < count; ++i) {
            // The view is inflated without a parent, so it gets layout params only when it is
            // added to the container below.
            final EditItemView itemView = (EditItemView)View.inflate(getActivity(), R.layout.looper_edit_item_layout, null);
            itemView.setOnClickListener(new AbstractClickListener() {
                        @Override
                        public void onAction(View view) {
                            // On large screens the open editor is pointed at the clicked cell in
                            // place, with its pattern placed and the cell highlighted; if no
                            // editor exists, nothing opens, but cellEditing still becomes true.
                            if(GlobalResources.isLargeScreen()){
                                FragmentManager fm = getChildFragmentManager();
                                Fragment editFragment = fm.findFragmentByTag("Fragment_Looper_Edit_Cell");

                                if (editFragment instanceof LooperEditCellFragment) {
                                    ((LooperEditCellFragment) editFragment).setEditSlot(itemView.getCellId());
                                    patternSelectView.placePattern(itemView.getCellId(), getGroupIndex(itemView.getCellId()));
                                    ((LooperEditCellFragment)editFragment).refreshCellState();
                                    selectCell(itemView.getCellId());
                                }
                                cellEditing = true;
                            }else{
                                ((LooperActivity)getActivity()).setBubbleVisible(View.GONE);
                                ((LooperActivity) getActivity()).setBottomButtonsVisibility(
                                        View.GONE,
                                        View.GONE,
                                        View.VISIBLE,
                                        View.VISIBLE,
                                        View.GONE,
                                        View.GONE,
                                        View.GONE);
                                // On small screens the grid is swapped for the editor, which
                                // showCellEditor creates or points at this cell.
                                cellContainer.setVisibility(View.GONE);
                                showCellEditor(itemView.getCellId());
                                FragmentManager fm = getChildFragmentManager();
                                Fragment editFragment = fm.findFragmentByTag("Fragment_Looper_Edit_Cell");
                                if (editFragment instanceof LooperEditCellFragment) {
                                    ((LooperEditCellFragment)editFragment).refreshCellState();
                                }
                                cellEditing = true;
                            }
                        }
                    }
            );
            // Worked example with row = 4: i = 5 gives x = 1 and y = 1, so the cell is the second
            // one down in the second column.
            int x = i % row;
            int y = i / row;
            // The view is added before its params are read: until it has a parent, getLayoutParams
            // has nothing to resize.
            cellContainer.addView(itemView);
            ViewGroup.LayoutParams param = itemView.getLayoutParams();
            param.width = itemW;
            param.height = itemH;

            itemView.setLayoutParams(param);
            // The column index y sets the horizontal offset and the in-column position x sets the
            // vertical one.
            tx = (itemW + space_h) * y;
            ty = (itemH + space_v) * x;

            itemView.setTranslationX(tx + offset_x);
            itemView.setTranslationY(ty + offset_y);
        }

        // Large screens always open the editor on the first cell; small screens open it only after
        // a restore. While it is open, back applies its edits (showCells).
        cellEditing = false;
        if(GlobalResources.isLargeScreen()){
            selectCell(cellOffset);
        }
        // cellEditing was cleared just above, so it ends true only when this branch opens the
        // editor; a small screen without saved state starts on the grid.
        if(GlobalResources.isLargeScreen() || savedInstanceState != null){
            showCellEditor(cellOffset);
            cellEditing = true;
        }
    }

    public void showCells() {
        // Returns quietly when no view was created.
        if (cellContainer == null || patternSelectPanel == null) { return; }

        cellContainer.setVisibility(View.VISIBLE);
        patternSelectPanel.setVisibility(View.GONE);
        cellEditing = false;

        // Cells are redrawn while the editor's loops are still the ones returned by
        // getCurrentLoops, before those loops are handed to the looper.
        for (int i = 0; i < getResources().getInteger(R.integer.looper_cell_count); ++i) {
            updateCellView(cellOffset + i);
        }

        // Any preview still playing is stopped before the looper's loops are replaced.
        LooperPreviewController controller = looperAssist.getPreviewController();
        if (controller != null && controller.isPlaying()) {
            controller.stopSamples(true);
        }
        // the cell editor works on a copy of the loops: its edits become the looper's (the next
        // cell is edited on a fresh copy), and the cells whose loop changed are reloaded
        Fragment cellEditor = getChildFragmentManager().findFragmentByTag("Fragment_Looper_Edit_Cell");
        // Nothing is committed when there is no editor or it holds no copy, for example on a
        // second call in a row.
        if (cellEditor instanceof LooperEditCellFragment && ((LooperEditCellFragment) cellEditor).projectLoops != null) {
            looperAssist.getLooper().setLoops(((LooperEditCellFragment) cellEditor).projectLoops);
            ((LooperEditCellFragment) cellEditor).projectLoops = null;
        }
        ((LooperActivity) getActivity()).refreshIfSolDoc();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        // Threshold and help are hidden on this screen before the superclass builds the rest of
        // the menu.
        MenuItem threshold = menu.findItem(R.id.menu_threshold);
        threshold.setVisible(false);

        MenuItem help = menu.findItem(R.id.menu_help);
        help.setVisible(false);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page is read again so the observers and redraws match it; onPause removes observers
        // using this same offset.
        cellOffset = looperAssist.getPageIndex();

        for (int i = 0; i < getResources().getInteger(R.integer.looper_cell_count); ++i) {
            // An empty slot gets no observer but its cell is still redrawn, which shows it as
            // having no sample.
            if (looper.getLoopSlot(cellOffset + i) != null) {
                looper.getLoopSlot(cellOffset + i).addObserver(this);
            }
            updateCellView(cellOffset + i);
        }

        FragmentManager fm = getChildFragmentManager();
        Fragment editFragment = fm.findFragmentByTag("Fragment_Looper_Edit_Cell");

        if (editFragment instanceof LooperEditCellFragment) {
            LooperEditCellFragment cellFrag = (LooperEditCellFragment) editFragment;
            // The editor reports cell changes here only between onResume and onPause.
            cellFrag.setCellRefreshListener(this);
        }

        // Reapplies the picker's all-hidden button state, in case the picker was open when the
        // fragment was paused.
        if (suspended) {
            ((LooperActivity) getActivity()).setBottomButtonsVisibility(
                    View.GONE,
                    View.GONE,
                    View.GONE,
                    View.GONE,
                    View.GONE,
                    View.GONE,
                    View.GONE);
        }

    }

    @Override
    public void onPause() {
        super.onPause();

        // Mirrors the registration in onResume for the same page of slots.
        for (int i = 0; i < getResources().getInteger(R.integer.looper_cell_count); ++i) {
            if (looper.getLoopSlot(cellOffset + i) != null) {
                looper.getLoopSlot(cellOffset + i).removeObserver(this);
            }
        }
        FragmentManager fm = getChildFragmentManager();
        Fragment editFragment = fm.findFragmentByTag("Fragment_Looper_Edit_Cell");

        // The editor stops reporting cell changes whenever this fragment pauses.
        if (editFragment instanceof LooperEditCellFragment) {
            LooperEditCellFragment cellFrag = (LooperEditCellFragment) editFragment;
            cellFrag.clearCellRefreshListener();
        }
    }

    /**
     * Loop ids are cell ids plus one and valid groups are 1 to 8; anything else maps to 9, and the
     * result is zero-based. For example, cell 3 is loop 4; group 2 returns 1, and no group returns
     * 8.
     */
    final int getGroupIndex(int cellId) {
        int groupIndex = 1;
        int loopId = cellId + 1;
        // The editor's working loops come first so the group matches any unsaved edits; the
        // looper's loops are the fallback.
        loops loops = getCurrentLoops();
        if (loops == null) {
            loops = looperAssist.getLooper().getLoops();
        }

        if (loops != null) {
            groupIndex = loops.findGroupIdByLoopId(loopId);
        }

        if (groupIndex <= 0 || groupIndex > 8) {
            groupIndex = 9;
        }
        return (groupIndex - 1);
    }

    private void updateCellView(int cellId) {

        BeatBitmapCache bitmapCache = looperAssist.getBitmapCache();


        // A cell id off the shown page has no child here, so nothing is drawn for it.
        EditItemView cellView = (EditItemView)cellContainer.getChildAt(cellId - cellOffset);

        if (cellView == null) {return;}

        TextView titleView = (TextView)cellView.findViewById(R.id.looper_edit_item_title);
        TextView subtitleView = (TextView)cellView.findViewById(R.id.looper_edit_item_subtitle);
        ImageView iconView = (ImageView) cellView.findViewById(R.id.looper_edit_item_image);

        // The editor's copy is preferred, so the grid shows edits that have not yet been
        // committed.
        loops loops = getCurrentLoops();

        if (loops == null) {
            loops = looper.getLoops();
        }

        if (loops == null) {
            iconView.setVisibility(View.GONE);
            cellView.setContentDescription(getString(R.string.no_sample));
            return;
        }

        // Loop ids are one-based, so cell 0 looks up loop 1.
        loop loop = loops.findLoopById(cellId + 1);

        if (loop == null) {
            iconView.setVisibility(View.GONE);
            cellView.setContentDescription(getString(R.string.no_sample));
            return;
        } else {
            // Playback state comes from the looper's slot, not from the editor's copy of the loop.
            ILoopSlot slot = looper.getLoopSlot(cellId);
            iconView.setVisibility(View.VISIBLE);
            // A gain at or below -42 shows the mute icon instead of the mode icon.
            if (loop.getVolGain() > -42.0f) {

                // the loop mode selects the pattern icon
                if (loop.getLoopMode() == 2) {
                    iconView.setImageBitmap(bitmapCache.getEffectBitmap(R.drawable.sc_looper_edit_ic_loop_1));
                } else if (loop.getLoopMode() == 1) {
                    iconView.setImageBitmap(bitmapCache.getEffectBitmap(R.drawable.sc_looper_edit_ic_loop_3));
                } else if (loop.getLoopMode() == 0) {
                    iconView.setImageBitmap(bitmapCache.getEffectBitmap(R.drawable.sc_looper_edit_ic_loop_2));
                } else if (loop.getLoopMode() == 3) {
                    iconView.setImageBitmap(bitmapCache.getEffectBitmap(R.drawable.sc_looper_edit_ic_loop_4));
                } else {
                    // Only modes 0 to 3 have icons; any other mode hides it.
                    iconView.setVisibility(View.GONE);
                }

            } else {
                iconView.setImageResource(R.drawable.sc_looper_edit_ic_loop_mute);
            }
            // An empty sample name overrides the icon chosen above and marks the cell as having no
            // sample for accessibility.
            if (loop.getSampleName().equals("")) {
                iconView.setVisibility(View.GONE);
                cellView.setContentDescription(getString(R.string.no_sample));
            } else {
                cellView.setContentDescription(null);
            }

            cellView.setCellInfo(loops.findGroupIdByLoopId(loop.getId()), loop.getId());
            titleView.setText(loop.getSampleName());
            subtitleView.setText(loop.getType());
            cellView.updateState(slot.getState());
        }
    }


    /**
     * Creates the tagged editor once and afterwards only points it at a new cell; each call also
     * places that cell's pattern in the picker.
     */
    final void showCellEditor(int cellIndex) {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction trans = fm.beginTransaction();
        LooperBaseFragment editFragment = (LooperBaseFragment)fm.findFragmentByTag("Fragment_Looper_Edit_Cell");
        if (editFragment == null) {

            editFragment = LooperEditCellFragment.newInstance();
            editFragment.setLooperAssist(looperAssist);
            ((LooperEditCellFragment)editFragment).setEditSlot(cellIndex);
            patternSelectView.placePattern(cellIndex, getGroupIndex(cellIndex));

            trans.replace(R.id.edit_cell_kit_view, editFragment, "Fragment_Looper_Edit_Cell");
            // Allows committing after state has been saved, as happens when this runs from
            // onActivityCreated during a restore.
            trans.commitAllowingStateLoss();
        } else {
            editFragment.setLooperAssist(looperAssist);
            ((LooperEditCellFragment)editFragment).setEditSlot(cellIndex);
            patternSelectView.placePattern(cellIndex, getGroupIndex(cellIndex));
        }
    }

    /**
     * Despite its name, groupIndex is compared as a cell id: the child at groupIndex minus
     * cellOffset is selected and every other child is deselected.
     */
    public void selectCell(int groupIndex) {

        if(cellContainer != null){
            for(int i = 0 ; i < getResources().getInteger(R.integer.looper_cell_count) ; ++i){
                if( i == (groupIndex - cellOffset)){
                    cellContainer.getChildAt(i).setSelected(true);
                }else{
                    cellContainer.getChildAt(i).setSelected(false);
                }
            }
        }
    }

    public void enterPatternSelect() {
        // Marks the picker as open so onResume keeps the buttons hidden until refresh clears it.
        suspended = true;
        if(GlobalResources.isLargeScreen()) {
            cellContainer.setVisibility(View.GONE);
            ((LooperActivity) getActivity()).setBubbleVisible(View.GONE);
        }
        // The editor is hidden on every screen size, and the grid is hidden only on large screens.
        cellKitView.setVisibility(View.GONE);
        patternSelectPanel.setVisibility(View.VISIBLE);
        patternSelectView.refreshGrid();

        ((LooperActivity) getActivity()).setBottomButtonsVisibility(
                View.GONE,
                View.GONE,
                View.GONE,
                View.GONE,
                View.GONE,
                View.GONE,
                View.GONE);
    }

    public boolean isCellEditing() {
        return cellEditing;
    }

    @Override
    public void update(ILoopSlot slot, int field, Object data) {
        // Only slots on the shown page are observed, so the slot id minus cellOffset is a valid
        // child index.
        EditItemView itemView = (EditItemView) cellContainer.getChildAt(slot.getId() - cellOffset);
        itemView.updateState(slot.getState());
    }

    @Override
    public void onMemoryLoaded(ILoopSlot loopSlot) {

    }

    @Override
    public void onMemoryUnloaded(ILoopSlot loopSlot) {

    }

    @Override
    public void onCellChanged(int cellIndex) {
        // Called by the editor; redraws only the named cell.
        updateCellView(cellIndex);
    }

    /**
     * Only changes the editor's slot, without placing a pattern or changing the selection.
     */
    public void notifyCellEditor(int currentCellId){
        FragmentManager fm = getChildFragmentManager();
        Fragment editFragment = fm.findFragmentByTag("Fragment_Looper_Edit_Cell");
        if (editFragment instanceof LooperEditCellFragment) {
            ((LooperEditCellFragment)editFragment).setEditSlot(currentCellId);
        }
    }

    /**
     * Returns null when no editor exists, and callers then fall back to the looper's loops.
     */
    public loops getCurrentLoops(){
        FragmentManager fm = getChildFragmentManager();
        Fragment editFragment = fm.findFragmentByTag("Fragment_Looper_Edit_Cell");
        if (editFragment instanceof LooperEditCellFragment) {
            return ((LooperEditCellFragment)editFragment).getLoops();
        }
        return null;
    }

    @Override
    public void refresh() {

        // Leaves the pattern picker: clears suspended and restores the grid or editor together
        // with its controls. The pad's cells take the patterns the picker wrote to the sheet, as
        // back from the editor saves the cells' patterns to it.
        suspended = false;
        ((LooperActivity) getActivity()).getCellLocator().loadPatterns();
        if(GlobalResources.isLargeScreen()) {
            cellContainer.setVisibility(View.VISIBLE);
            ((LooperActivity) getActivity()).setBubbleVisible(View.VISIBLE);
        }
        // The editor panel comes back on every screen size, while the grid comes back only on
        // large screens.
        cellKitView.setVisibility(View.VISIBLE);
        patternSelectPanel.setVisibility(View.GONE);

        ((LooperActivity) getActivity()).setBottomButtonsVisibility(
                View.GONE,
                View.GONE,
                View.VISIBLE,
                View.VISIBLE,
                View.GONE,
                View.GONE,
                View.GONE);

        ((LooperActivity)getActivity()).setSessionCode("164");
    }

    public boolean hasPatternSelection() {
        // Passes on whatever saveSelectedPattern returns; the call itself goes to the picker view.
        return patternSelectView.saveSelectedPattern();
    }

    public void resetPatternSelect() {
        patternSelectView.notifyPatternChanged();
    }

    public boolean isSuspended() {
        return suspended;
    }
}
