/*
 * Tilts looper cells as a touch slides across them. For each touch tag it remembers the last cell
 * touched. When that tag reaches another playing cell at a different X position, it starts a
 * rotation on the previous cell and hands the same rotation to the new cell. beginTracking records
 * the first cell, updateTracking compares and then replaces the record, and endTracking forgets
 * it.
 */
package com.sec.musicstudio.instrument.looper;

import android.util.SparseArray;

import com.sec.musicstudio.common.view.TouchDispatcher;
import com.sec.musicstudio.common.view.TouchTrackable;
import com.sec.musicstudio.instrument.looper.effects2.TimedRotation;

public class CellSwapAnimator extends TouchDispatcher {
    /**
     * Last cell seen for each touch tag, kept from beginTracking until endTracking.
     */
    private SparseArray cells = new SparseArray();

    @Override
    protected void updateTracking(TouchTrackable item, int tag, boolean isTracking) {
        super.updateTracking(item, tag, isTracking);

        CellItemView cell = (CellItemView)item;
        if (isTracking) {
            CellItemView trackedCell = (CellItemView)cells.get(tag);
            if (trackedCell != null) {
                if (trackedCell.isPlayingFlag() && cell.isPlayingFlag()) {
                    if (trackedCell.getTranslationX() != cell.getTranslationX()) {
                        // rotX is 1 when the previous cell lies to the right of the new one, else
                        // -1. rotZ is plus or minus 45 following the vertical offset, and 0 on the
                        // same row. Example: previous at (200, 100) and new at (100, 0) gives rotX
                        // 1 and rotZ 45.
                        int rotX = -1;
                        int rotZ = 0;
                        
                        if (trackedCell.getTranslationX() > cell.getTranslationX()) {
                            rotX = 1;
                        }
                        
                        if (trackedCell.getTranslationY() > cell.getTranslationY()) {
                            rotZ = rotX * 45;
                        }else if(trackedCell.getTranslationY() < cell.getTranslationY()){
                            rotZ = rotX * -45;
                        }
                        
                        TimedRotation rot1 = trackedCell.getEffectItem().getCurrentRotation();
                        rot1.start(0, rotX, rotZ);
                        trackedCell.getEffectItem().startRotation(rot1);
                        // The new cell gets the very rotation object the previous cell is running,
                        // not a copy.
                        cell.getEffectItem().setActiveRotation(rot1);
    
                        // Only diagonal moves start a second rotation on the new cell, with rotX
                        // mirrored.
                        if (rotZ != 0) {
                            TimedRotation rot2 = cell.getEffectItem().getCurrentRotation();
                            rot2.start(100, rotX * -1, rotZ);
                            cell.getEffectItem().startRotation(rot2);
                        }
                    }
                }
            }
            // Recorded after the comparison so the next update compares against this cell.
            cells.put(tag, cell);
        }
    }

    @Override
    protected void beginTracking(TouchTrackable item, int tag) {
        super.beginTracking(item, tag);

        CellItemView cell = (CellItemView)item;
        cells.put(tag, cell);
    }

    @Override
    protected void endTracking(TouchTrackable item, int tag) {
        super.endTracking(item, tag);
        cells.remove(tag);
    }

}
