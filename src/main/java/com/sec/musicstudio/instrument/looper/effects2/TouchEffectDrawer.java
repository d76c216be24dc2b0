/*
 * Draws the touch action effect of each attached touch cell through
 * AbstractLayout.drawWithOffsets. One set of drawn-cell flags is shared across all cells within a
 * frame.
 */
package com.sec.musicstudio.instrument.looper.effects2;

import android.graphics.Canvas;
import android.util.SparseBooleanArray;

import com.sec.musicstudio.instrument.looper.CellItemView;
import com.sec.musicstudio.instrument.looper.vi.layout.AbstractLayout;
import com.sec.musicstudio.instrument.looper.vi.layout.LoopAction;

import java.util.Iterator;

public class TouchEffectDrawer implements EffectLayer {
    private SparseBooleanArray drawnCells = new SparseBooleanArray();

    @Override
    public boolean draw(Canvas canvas, LooperState state) {
        this.drawnCells.clear();
        boolean drewAny = false;

        Iterator cells = state.getLooperGrid().getAttachedCells().iterator();
        while(cells.hasNext()) {
            CellItemView cell = (CellItemView)cells.next();
            if(cell.getIsTouchCell()) {
                LoopAction actionEffect = cell.getActionEffect();
                if(actionEffect != null) {
                    // A false result means the effect has finished: it is released back to the
                    // render pool and the cell's user-touch flag is cleared.
                    if(!AbstractLayout.drawWithOffsets(canvas, actionEffect, this.drawnCells, -1, 105, state.isActive()? 2 : -1)) {
                        state.getRenderPool().release(actionEffect);
                        cell.setIsUserTouch(false);
                    } else {
                        drewAny = true;
                    }
                }
            } else {
                // A cell that is not a touch cell still counts as drawing, so the result is true
                // whenever such a cell is attached.
                drewAny = true;
            }
        }

        return drewAny;
    }
}
