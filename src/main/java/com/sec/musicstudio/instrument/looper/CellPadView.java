/*
 * Hosts the looper's pad of cells for the current page. It holds three LayeredEffectView layers at
 * levels 1, 2 and 3 that share one EffectDrawer, a ControlView that takes touches and
 * accessibility focus, and cell item views borrowed from the assist's CellLocator. setLooperAssist
 * must come before attachViews, which builds the overlays once, attaches the page's cells, centers
 * them as a grid through translations and restacks the overlays above them. onMeasure repeats the
 * grid placement when the measured size shifts the centering offsets. setRecordingState shows or
 * hides the overlays and switches each attached cell in or out of recording mode.
 */
package com.sec.musicstudio.instrument.looper;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;
import com.sec.musicstudio.common.StudioSettings;
import com.sec.musicstudio.instrument.looper.effects2.EffectDrawer;
import com.sec.musicstudio.instrument.looper.effects2.LayeredEffectView;
import com.sec.soloist.suf.ScreenDimmingManager;

public class CellPadView extends RelativeLayout {

    private ControlView controlView;

    private LooperAssist looperAssist;

    private LayeredEffectView patternEffectView;

    private LayeredEffectView baseEffectView;

    private LayeredEffectView topEffectView;

    private boolean cellRecording = false;

    private EffectDrawer effectDrawer = new EffectDrawer();

    /**
     * Grid shape and cell size are read from resources when the view is built; the column count is
     * cellCount / rowCount.
     */
    int rowCount = GlobalResources.getContext().getResources().getInteger(
            R.integer.looper_cell_pad_row_count);

    int cellCount = GlobalResources.getResources().getInteger(R.integer.looper_cell_count);

    int cellWidth = GlobalResources.getContext().getResources()
            .getDimensionPixelSize(R.dimen.looper_cell_item_w);

    int cellHeight = GlobalResources.getContext().getResources()
            .getDimensionPixelSize(R.dimen.looper_cell_item_h);

    int cellHorizontalSpacing = GlobalResources.getContext().getResources()
            .getDimensionPixelSize(R.dimen.looper_cell_item_horizontal_spacing_size);

    int cellVerticalSpacing = GlobalResources.getContext().getResources()
            .getDimensionPixelSize(R.dimen.looper_cell_item_vertical_spacing_size);

    /**
     * Last centering offsets applied; layoutCells moves cells only when a newly computed value
     * differs.
     */
    int gridOffsetX = 0;

    int gridOffsetY = 0;

    public CellPadView(Context context) {
        super(context);

    }

    public CellPadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Also hands the assist to the shared drawer. Call this before attachViews so the control view
     * and the cell lookup both see it.
     */
    public void setLooperAssist(LooperAssist o) {
        looperAssist = o;
        effectDrawer.setLooper(looperAssist);
    }

    public void setBeatCount(int beatCount) {
        if (effectDrawer != null) {
            // Passes a fixed 500 to the drawer together with the beat count.
            effectDrawer.setTiming(500, beatCount);
        }

    }

    public void attachViews() {
        bindViews();
    }

    public void redraw() {
        redrawCellItems();
    }

    /**
     * Overlays are created only on the first call, so a later call re-attaches cells without
     * adding duplicate layers.
     */
    private void bindViews() {

        if (baseEffectView == null) {
            baseEffectView = new LayeredEffectView(getContext());
            ViewGroup.LayoutParams p = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            baseEffectView.setLayoutParams(p);
            baseEffectView.setLayerLevel(1);
            baseEffectView.setEffectDrawer(effectDrawer);
            this.addView(baseEffectView);
        }

        if (topEffectView == null) {
            topEffectView = new LayeredEffectView(getContext());
            ViewGroup.LayoutParams p = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            topEffectView.setLayoutParams(p);
            topEffectView.setLayerLevel(3);
            topEffectView.setEffectDrawer(effectDrawer);
            this.addView(topEffectView);
        }

        if (patternEffectView == null) {
            patternEffectView = new LayeredEffectView(getContext());
            ViewGroup.LayoutParams p = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            patternEffectView.setLayoutParams(p);
            patternEffectView.setLayerLevel(2);
            patternEffectView.setEffectDrawer(effectDrawer);
            this.addView(patternEffectView);
        }

        if (controlView == null) {
            controlView = new ControlView(getContext());
            ViewGroup.LayoutParams p = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            controlView.setLayoutParams(p);
            controlView.setLooperAssist(looperAssist);
            controlView.setContentDescription(getResources().getString(R.string.looper));
            controlView.setFocusable(true); // for accessibility
            // empty listener, only makes the view clickable
            controlView.setOnClickListener(new OnClickListener() {
                public void onClick(View view) {
                }
            });
            this.addView(controlView);
        }

        // Without an assist or a locator only the overlays exist, and no cells are placed.
        if (looperAssist == null) {
            return;
        }
        if (looperAssist.getCellLocator() == null) {
            return;
        }
        looperAssist.getCellLocator().clearAttachedCells();
        for (int i = 0; i < cellCount; ++i) {
            // Cells are looked up by page-adjusted index i + pageIndex, so each page maps to its
            // own run of cellCount cells.
            CellItemView cellItemView = looperAssist.getCellLocator().getCellView(
                    i + looperAssist.getPageIndex());
            if (cellItemView != null) {
                looperAssist.getCellLocator().attachCell(cellItemView, this);
                ViewGroup.LayoutParams layoutParams = cellItemView
                        .getLayoutParams();
                // Every attached cell is forced to the resource cell size.
                layoutParams.width = cellWidth;
                layoutParams.height = cellHeight;
                cellItemView.setLayoutParams(layoutParams);
                cellItemView.requestParentLayout();
            }
        }
        // Resetting the offsets makes layoutCells reposition the newly attached cells, unless a
        // computed offset is itself -1.
        gridOffsetX = gridOffsetY = -1;
        layoutCells();

        looperAssist.getCellLocator().detachStaleCells(this);

        // bringToFront moves a child to the end of the child list. These calls leave the pattern
        // layer, control view and top layer as the last three children, drawn over the cells with
        // the top layer uppermost.
        patternEffectView.bringToFront();
        controlView.bringToFront();
        topEffectView.bringToFront();
    }

    /**
     * Asks each CellItemView child to refresh itself from its slot; other children are ignored.
     */
    public void redrawCellItems() {
        for (int i = 0; i < this.getChildCount(); ++i) {
            View view = this.getChildAt(i);
            if (view instanceof CellItemView) {
                ((CellItemView) view).refreshFromSlot();
            }
        }
    }

    /**
     * State 101 restores the idle pad: it resets the activity's cellItemViewId to -1, shows all
     * overlays, and takes each cell out of recording mode with its playing view shown. Any other
     * state hides the overlays and puts the cells in recording mode.
     */
    public void setRecordingState(int state, int pausedCellIndex) {
        if (state == 101) {
            ((LooperActivity) getContext()).cellItemViewId = -1;
            controlView.setVisibility(View.VISIBLE);
            patternEffectView.setVisibility(View.VISIBLE);
            baseEffectView.setVisibility(View.VISIBLE);
            topEffectView.setVisibility(View.VISIBLE);
            for (int i = 0; i < this.getChildCount(); ++i) {
                View view = this.getChildAt(i);
                if (view instanceof CellItemView) {
                    ((CellItemView) view).setRecordingMode(false);
                    view.findViewById(R.id.playing_view).setVisibility(View.VISIBLE);
                }
            }
        } else {
            controlView.setVisibility(View.INVISIBLE);
            patternEffectView.setVisibility(View.INVISIBLE);
            baseEffectView.setVisibility(View.INVISIBLE);
            topEffectView.setVisibility(View.INVISIBLE);
            for (int i = 0; i < this.getChildCount(); ++i) {
                View view = this.getChildAt(i);
                if (view instanceof CellItemView) {
                    ((CellItemView) view).setRecordingMode(true);
                    // Compares the child position plus page index, not a cell number, with
                    // pausedCellIndex + 1. With page 0 and pausedCellIndex 2, child 3 loses its
                    // playing view; with pausedCellIndex -1 the remaining cells hide their
                    // recording equalizer.
                    if (pausedCellIndex + 1 == i + looperAssist.getPageIndex()) {
                        view.findViewById(R.id.playing_view).setVisibility(View.GONE);
                    } else if (pausedCellIndex == -1) {
                        view.findViewById(R.id.cell_recording_equalizer)
                                .setVisibility(View.GONE);
                    }
                }
            }
        }

    }

    public boolean isCellRecording() {
        return cellRecording;
    }

    public void setCellRecording(boolean cellRecording) {
        this.cellRecording = cellRecording;
    }

    /**
     * Does not set the platform flag and drives the activity's ScreenDimmingManager instead. While
     * a slot is active the looper flag is added whatever screenOn says; otherwise screenOn adds or
     * clears it. The context must be a LooperActivity.
     */
    @Override
    public void setKeepScreenOn(boolean screenOn) {
        // looper is recording or playing
        if (looperAssist.getSlotController().hasActiveSlot()) {
            ((LooperActivity) getContext()).getScreenDimmingManager().addFlags(ScreenDimmingManager.FLAG_LOOPER_PLAYING);
        } else {
            if (screenOn) {
                ((LooperActivity) getContext()).getScreenDimmingManager().addFlags(ScreenDimmingManager.FLAG_LOOPER_PLAYING);
            } else {
                ((LooperActivity) getContext()).getScreenDimmingManager().clearFlags(ScreenDimmingManager.FLAG_LOOPER_PLAYING);
            }
        }

    }

    public void setPatternEffectVisible(int visibility) {
        if (patternEffectView != null) {
            patternEffectView.setVisibility(visibility);
        }
    }

    /**
     * Also invalidates the overlays so they redraw with each layout pass. They are null until
     * attachViews runs, hence the checks, and the pattern layer is skipped while hidden.
     */
    @Override
    public void requestLayout() {
        super.requestLayout();
        if (controlView != null) {
            controlView.invalidate();
        }
        if (patternEffectView != null && patternEffectView.getVisibility() == View.VISIBLE) {
            patternEffectView.invalidate();
        }
        if (baseEffectView != null) {
            baseEffectView.invalidate();
        }
        if (topEffectView != null) {
            topEffectView.invalidate();
        }
    }

    /**
     * Clears the locator's attached-cell record, then runs its stale-cell detach against this pad,
     * the same pair of calls bindViews makes around attaching.
     */
    public void reattachCellViews() {
        looperAssist.getCellLocator().clearAttachedCells();
        looperAssist.getCellLocator().detachStaleCells(this);
    }

    /**
     * Redraws only the base and top layers; invalidatePatternView handles the pattern layer and
     * skips it while hidden.
     */
    public void invalidateEffectViews() {
        if (baseEffectView != null) {
            baseEffectView.invalidate();
        }
        if (topEffectView != null) {
            topEffectView.invalidate();
        }
    }

    public void invalidatePatternView() {
        if (patternEffectView != null && patternEffectView.getVisibility() == View.VISIBLE) {
            patternEffectView.invalidate();
        }
    }

    /**
     * Re-runs grid placement after measuring so the centering uses the new measured size.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        layoutCells();
    }

    private void layoutCells() {
        // Centers the grid. With 16 cells in 4 rows, 200 px cells and 20 px gaps, the grid is
        // 4*200 + 3*20 = 860 px wide, so a 1000 px measured width gives offsetX 70.
        int offsetX = (getMeasuredWidth() - (cellWidth * (cellCount / rowCount) + cellHorizontalSpacing * (cellCount / rowCount - 1))) / 2;

        boolean changedX = false;
        if (gridOffsetX != offsetX) {
            gridOffsetX = offsetX;
            StudioSettings.getInstance().setOutputLatency(gridOffsetX);
            changedX = true;
        }

        int offsetY = (getMeasuredHeight() - (cellHeight * rowCount + cellVerticalSpacing * (rowCount - 1))) / 2;

        boolean changedY = false;
        if (gridOffsetY != offsetY) {
            gridOffsetY = offsetY;
            StudioSettings.getInstance().setInputLatency(gridOffsetY);
            changedY = true;
        }

        // Cells move only when an offset changed and an assist is present.
        if ((changedX || changedY) && (looperAssist != null)) {
            CellLocator cellLocator = looperAssist.getCellLocator();

            if (cellLocator != null) {
                for (int i = 0; i < cellCount; ++i) {
                    CellItemView cellItemView = cellLocator.getCellView(i
                            + looperAssist.getPageIndex());
                    if (cellItemView != null) {
                        // Column and row come from CellLocator, and the translation is column *
                        // (cellWidth + spacing) + offset; in the example above, column 2 sits at
                        // 2*220 + 70 = 510.
                        int horizontalPosition = CellLocator.getColumn(i);
                        // A cell that already has a translation first has its temporary
                        // translation reset to 0, then gets the new position.
                        if (cellItemView.getTranslationX() != 0) {
                            cellItemView.setTempTranslationX(0);
                        }
                        cellItemView.setTranslationX(horizontalPosition
                                * (cellWidth + cellHorizontalSpacing) + offsetX);
                        int verticalPosition = CellLocator.getRow(i);
                        if (cellItemView.getTranslationY() != 0) {
                            cellItemView.setTempTranslationY(0);
                        }
                        cellItemView.setTranslationY(verticalPosition
                                * (cellHeight + cellVerticalSpacing) + offsetY);
                    }
                }
                // On page 0, views beyond one page get a temporary position from the same formula,
                // and only on an axis where their translation is still 0.
                SparseArray currentDeck = cellLocator.getCellViews();
                if ((looperAssist.getPageIndex() == 0) && (currentDeck != null)
                        && currentDeck.size() > cellCount) {
                    for (int i = cellCount; i < cellLocator.getCellViews().size(); ++i) {
                        CellItemView cellItemView = cellLocator.getCellView(i
                                + looperAssist.getPageIndex());
                        if (cellItemView != null) {
                            if (cellItemView.getTranslationX() == 0) {
                                int horizontalPosition = CellLocator.getColumn(i);
                                cellItemView
                                        .setTempTranslationX(horizontalPosition
                                                * (cellWidth + cellHorizontalSpacing)
                                                + offsetX);
                            }
                            if (cellItemView.getTranslationY() == 0) {
                                int verticalPosition = CellLocator.getRow(i);
                                cellItemView
                                        .setTempTranslationY(verticalPosition
                                                * (cellHeight + cellVerticalSpacing)
                                                + offsetY);
                            }
                        }
                    }
                }
            }
        }
    }
}
