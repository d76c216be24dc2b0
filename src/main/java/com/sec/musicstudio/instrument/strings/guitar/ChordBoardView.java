/*
 * Lays out the chord buttons held by the ChordGenerator2 singleton in this RelativeLayout, placing
 * each on a cell of a snap grid. On attach it registers with the generator and StringTouchManager.
 * It then inflates one button per chord id, or re-parents the buttons the generator already holds.
 * Finally it aligns itself left or right by the host activity's view mode. The button list lives
 * in the generator, so onChordsChanged can drop every child and rebuild from it. Fret changes
 * highlight the matching button, and a ChordEditActivity host also gets edit mode, drag toggling
 * and explain text.
 */
package com.sec.musicstudio.instrument.strings.guitar;

import com.sec.musicstudio.instrument.strings.guitar.GuitarChordGen.ChordChangeListener;
import com.sec.musicstudio.instrument.strings.guitar.GuitarChordGen.ChordGenerator2;
import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;
import com.sec.musicstudio.instrument.strings.GuitarActivity;
import com.sec.musicstudio.instrument.strings.StringTouchListener;
import com.sec.musicstudio.instrument.strings.StringTouchManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

public class ChordBoardView extends RelativeLayout implements StringTouchListener, ChordChangeListener {
    private final String tag = ChordBoardView.class.getSimpleName();
    private Context context;
    /**
     * Set by setButtonMovable, which also pushes the flag to every button; getIsMove reads it
     * back.
     */
    private boolean buttonMovable = Boolean.FALSE;
    /**
     * Edge of one grid cell in pixels; toSnapPosition divides pixel offsets by it to get cell
     * coordinates.
     */
    private final int snapGridCellSize = GlobalResources.getResources().getDimensionPixelSize(R.dimen.guitar_chord_button_snap_grid_cell_size);

    /**
     * Nine (column, row) cells. A new button takes the entry at its chord id, and
     * snapChordViewsToGrid hands them out in order while there are fewer than nine buttons.
     */
    private static final ArrayList defaultSnapPositions = new ArrayList() {
        {
            add(new Point(5, 1));
            add(new Point(11, 1));
            add(new Point(17, 1));
            add(new Point(2, 6));
            add(new Point(8, 6));
            add(new Point(14, 6));
            add(new Point(5, 11));
            add(new Point(11, 11));
            add(new Point(17, 11));
        }
    };

    /**
     * Twelve cells, four columns in three rows, used by snapChordViewsToGrid once there are nine
     * or more buttons.
     */
    private static final ArrayList largeSnapPositions = new ArrayList() {
        {
            add(new Point(1, 1));
            add(new Point(6, 1));
            add(new Point(11, 1));
            add(new Point(16, 1));
            add(new Point(1, 6));
            add(new Point(6, 6));
            add(new Point(11, 6));
            add(new Point(16, 6));
            add(new Point(1, 11));
            add(new Point(6, 11));
            add(new Point(11, 11));
            add(new Point(16, 11));
        }
    };

    public ChordBoardView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Called on attach; unregisterListeners undoes both on detach by clearing the generator
     * listener and removing this view from the touch manager.
     */
    private void registerListeners() {
        ChordGenerator2.getInstance().setListener(this);
        StringTouchManager.getInstance().addListener(this);
    }

    private void unregisterListeners() {
        ChordGenerator2.getInstance().setListener(null);
        StringTouchManager.getInstance().removeListener(this);
    }

    /**
     * Any other context, or none, gives 0, which setLayoutSide treats as left alignment.
     */
    private int getCurrentViewMode() {
        int viewMode = 0;
        if (context != null) {
            if (context instanceof GuitarActivity) {
                viewMode = ((GuitarActivity) context).getViewMode();
            } else if (context instanceof ChordEditActivity) {
                viewMode = ((ChordEditActivity) context).getViewMode();
            }
        }
        return viewMode;
    }

    /**
     * Order matters: initChordViews installs RelativeLayout.LayoutParams before setLayoutSide
     * casts the params to that type.
     */
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        registerListeners();
        initChordViews();
        setLayoutSide(getCurrentViewMode());
    }

    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        unregisterListeners();
    }

    /**
     * Mode 0 pins to the parent's left edge and 1 to the right, removing the opposite rule so both
     * never apply. Any other value reapplies the params unchanged.
     */
    public void setLayoutSide(int side) {
        if (this != null) {
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) this.getLayoutParams();
            switch (side) {
                case 0:
                    param.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    param.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    break;
                case 1:
                    param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    param.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    break;
            }
            this.setLayoutParams(param);
        }
    }

    /**
     * With no buttons in the generator it creates them. Otherwise it reuses the existing ones,
     * which keep their cells, so setupChordView only re-snaps them.
     */
    private void initChordViews() {
        setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        setGravity(Gravity.BOTTOM);

        if (ChordGenerator2.getInstance().getChordButtons().isEmpty()) {
            addChordViews();
        } else {
            Log.d(tag, "GuitarChordManger chordViewList is NOT empty");
            for (ChordButtonView view : (ArrayList<ChordButtonView>) ChordGenerator2.getInstance().getChordButtons()) {

                view.setContext(context);

                addChordView(view, false);
                setupChordView(view, false);
            }
        }
    }

    /**
     * A null id set creates nothing. If any new button's cell is not occupied in the generator,
     * all buttons are re-laid from the start of the grid list after the loop.
     */
    private void addChordViews() {
        Set set = ChordGenerator2.getInstance().getChordIds();
        if (set != null) {
            boolean needSnap = false;
            for (Iterator i = set.iterator(); i.hasNext();) {
                int id = (Integer) i.next();
                ChordButtonView view = (ChordButtonView) ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.chord_view_layout, null);
                view.setChordButtonId(id);
                addChordView(view, true);
                setupChordView(view, true);
                if (isSnapPositionFree(view)) {
                    needSnap = true;
                }
            }

            if (needSnap) {
                snapChordViewsToGrid();
            }
        }
    }

    private boolean isSnapPositionFree(ChordButtonView view) {
        return !ChordGenerator2.getInstance().isPositionOccupied(view.getSnapPosition());
    }

    /**
     * A view may have only one parent, so it is detached first or addView would throw. doAdd is
     * true only for new buttons, so reused ones are not added to the generator twice.
     */
    private void addChordView(ChordButtonView view, boolean doAdd) {
        if (view != null) {
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            addView(view);

            if (doAdd) {
                ChordGenerator2.getInstance().addChordButton(view);
            }
        }
    }

    /**
     * New buttons (init) get a square size and a starting cell: from the generator while
     * restoring, otherwise by chord id. Ids of nine or more get no default cell. A button still
     * without a cell re-snaps every button; one with a cell just moves onto it.
     */
    private void setupChordView(ChordButtonView view, boolean init) {
        if (init && view != null) {
            view.setLayoutParams(new RelativeLayout.LayoutParams(
                    GlobalResources.getResources().getDimensionPixelSize(R.dimen.chord_button_size),
                    GlobalResources.getResources().getDimensionPixelSize(R.dimen.chord_button_size)));

            final int viewId = view.getChordId();

            if (ChordGenerator2.getInstance().isRestoring()) {
                view.setSnapPosition(ChordGenerator2.getInstance().getDefaultSnapPosition(viewId));
            } else {
                if (defaultSnapPositions != null && defaultSnapPositions.size() > viewId) {
                    view.setSnapPosition((Point) defaultSnapPositions.get(viewId));
                }
            }
        }

        if (view != null) {
            if (view.getSnapPosition() == null) {
                snapChordViewsToGrid();
            } else {
                view.snapToPosition();
            }
        }
    }

    public void setChordEditMode(boolean enabled) {
        if (ChordGenerator2.getInstance().getChordButtons() != null) {
            for (ChordButtonView view : (ArrayList<ChordButtonView>) ChordGenerator2.getInstance().getChordButtons()) {
                view.setChordEdit(enabled);
            }
        }
    }

    /**
     * The button stays in the generator's list; all listed buttons are then re-snapped and
     * redrawn.
     */
    public void removeChordView(ChordButtonView view) {
        if (view != null) {
            removeView(view);
            invalidateChordViews();
        }
    }

    private void invalidateChordViews() {
        if (ChordGenerator2.getInstance().getChordButtons() != null) {
            for (ChordButtonView view : (ArrayList<ChordButtonView>) ChordGenerator2.getInstance().getChordButtons()) {
                view.snapToPosition();
                view.invalidate();
            }
        }
    }

    /**
     * Rebuild order: drop children, rebuild from the generator, align, apply edit mode, then
     * re-snap and redraw.
     */
    @Override
    public void onChordsChanged() {
        removeAllViews();
        initChordViews();
        setLayoutSide(getCurrentViewMode());
        setChordEditMode(isChordEditMode());
        invalidateChordViews();
    }

    private boolean isChordEditMode() {
        return this.context instanceof ChordEditActivity ? Boolean.TRUE : Boolean.FALSE;
    }

    /**
     * Measures top-left corners against 1.1 button sizes. With 100 px buttons the threshold is
     * 110, so buttons at (0, 0) and (60, 80), 100 apart, overlap.
     */
    public boolean isOverlapping(View v) {
        final double overlappingThreshold = GlobalResources.getResources().getDimensionPixelSize(R.dimen.chord_button_size) * 1.1;

        if (ChordGenerator2.getInstance().getChordButtons() != null) {
            for (ChordButtonView view : (ArrayList<ChordButtonView>) ChordGenerator2.getInstance().getChordButtons()) {
				/* Don't compare dragged chordView */
                if (view.equals(v))
                    continue;

				/* Check overlapping */
                int distance = measureDistance(v, view);
                if (distance < overlappingThreshold) {
                    return Boolean.TRUE;
                }
            }

        }

        return Boolean.FALSE;
    }

    /**
     * Truncated straight-line distance, or -1 when either view is null.
     */
    private int measureDistance(View v1, View v2) {
        int distance = -1;

        if (v1 != null && v2 != null) {
            float xDistance = v1.getX() - v2.getX();
            float yDistance = v1.getY() - v2.getY();

            distance = (int) Math.sqrt(Math.pow(xDistance, 2) + Math.pow(yDistance, 2));
        }

        return distance;
    }

    /**
     * Selects each button whose chord id equals fretNumber and deselects the rest; a number
     * matching no id deselects all.
     */
    @Override
    public void onFretChanged(int fretNumber) {
        for (ChordButtonView view : (ArrayList<ChordButtonView>) ChordGenerator2.getInstance().getChordButtons()) {
            if (view != null) {
                if (view.getChordId() == fretNumber) {
                    view.setSelectedState(true);
                } else {
                    view.setSelectedState(false);
                }
            }
        }
    }

    @Override
    public void onChordChanged(int[] chordNotes) {
        //NO OP
    }

    @Override
    public void onMuteChanged(boolean enable) {
        //NO OP
    }

    /**
     * Pixel offset to cell coordinates: x rounds to the nearest cell, while y is rounded and then
     * negated. With 10 px cells, (27, -23) gives x 20 + 10 = 30, which is column 3, and y -20,
     * which becomes row 2.
     */
    public Point toSnapPosition(PointF position) {
        Point returnPoint = new Point();

        returnPoint.x = snapGridCellSize * ((int) (position.x / snapGridCellSize));
        returnPoint.x += Math.abs(position.x % snapGridCellSize) > snapGridCellSize / 2.0f ? snapGridCellSize : 0;

        returnPoint.y = snapGridCellSize * ((int) (position.y / snapGridCellSize));
        returnPoint.y += Math.abs(position.y % snapGridCellSize) > snapGridCellSize / 2.0f ? snapGridCellSize * -1 : 0;

        returnPoint.x = returnPoint.x / snapGridCellSize;
        returnPoint.y = (returnPoint.y * -1) / snapGridCellSize;

        return returnPoint;
    }

    /**
     * Restarts at the first cell on each call. A null button uses no entry, and a button past the
     * list's end keeps its cell. With exactly nine buttons the twelve-cell list is used.
     */
    public void snapChordViewsToGrid() {
        if (ChordGenerator2.getInstance().getChordButtons() != null) {
            int defaultSnapPositionIndex = 0;
            for (ChordButtonView view : (ArrayList<ChordButtonView>) ChordGenerator2.getInstance().getChordButtons()) {
                if (ChordGenerator2.getInstance().getChordButtons().size() < 9) {
                    if (view != null && defaultSnapPositions != null && defaultSnapPositions.size() > defaultSnapPositionIndex) {
                        view.setSnapPosition((Point) defaultSnapPositions.get(defaultSnapPositionIndex));
                        view.snapToPosition();
                        defaultSnapPositionIndex++;
                    }
                } else {
                    if (view != null && largeSnapPositions != null && largeSnapPositions.size() > defaultSnapPositionIndex) {
                        view.setSnapPosition((Point) largeSnapPositions.get(defaultSnapPositionIndex));
                        view.snapToPosition();
                        defaultSnapPositionIndex++;
                    }
                }
            }
        }
    }

    /* Set if all buttons are movable */
    public void setButtonMovable(boolean flag) {
        // Explain text 2 while movable, 1 otherwise, shown only by a ChordEditActivity host; each
        // button then gets the flag and is snapped back onto its cell.
        buttonMovable = flag;
        if(buttonMovable) {
        setExplainText(2);
        }else {
        setExplainText(1);
        }

        if (ChordGenerator2.getInstance().getChordButtons() != null) {
            for (ChordButtonView view : (ArrayList<ChordButtonView>) ChordGenerator2.getInstance().getChordButtons()) {
                if (view != null) {
                    view.setMovable(flag);
                    view.snapToPosition();
                }
            }
        }
    }

    public boolean getIsMove () {
        return buttonMovable;
    }

    /* Explain text */
    public void setExplainText(int type) {
        if (context instanceof ChordEditActivity) {
            ((ChordEditActivity) context).updateExplainText(type);
        }
    }
}
