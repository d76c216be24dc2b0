/*
 * Keeps the model's edit mode in line with the selection and with applied actions. As a listener
 * on the action dispatcher and the selection tool, it leaves drawing mode after non-draw actions.
 * It leaves select-all when the selection becomes partial. Every change goes through setMode,
 * which writes only when the mode differs.
 */
package com.sec.musicstudio.pianoroll.controller;

import android.util.Log;

import com.sec.musicstudio.pianoroll.action.ActionListener2;
import com.sec.musicstudio.pianoroll.action.ActionType;
import com.sec.musicstudio.pianoroll.action.PianoRollAction;
import com.sec.musicstudio.pianoroll.action.SelectionController;
import com.sec.musicstudio.pianoroll.action.SelectionListener;
import com.sec.musicstudio.pianoroll.model.EditMode;
import com.sec.musicstudio.pianoroll.model.PianoRollModel;

public class ModeController implements ActionListener2, SelectionListener {
    private static final String LOG_TAG = "sc:j:" + ModeController.class.getSimpleName();

    private PianoRollModel model;

    public void setModel(PianoRollModel model) {
        if (this.model != model) {
            this.model = model;
        }
    }

    public void setMode(EditMode mode) {
        if (null != model) {
            if (model.getMode() != mode) {
                model.setMode(mode);
            }
        } else {
            Log.e(LOG_TAG, "Cannot set mode! Model is null.");
        }
    }

    /**
     * SELECT_ALL when every note on the active channel is selected, otherwise SELECT_CUSTOM.
     */
    public void updateMode() {
        if (null != model) {
            if (SelectionController.isAllSelected(model))
                setMode(EditMode.SELECT_ALL);
            else
                setMode(EditMode.SELECT_CUSTOM);
        } else {
            Log.e(LOG_TAG, "Cannot set mode! Model is null.");
        }
    }

    /**
     * Acts only in SELECT_ALL mode. The model is read without a null check, so a model must be set
     * before selection events arrive.
     */
    @Override
    public void onSelectionChanged() {
        if (model.getMode() != EditMode.SELECT_ALL) {
            return;
        }

        boolean allSelected = SelectionController.isAllSelected(model);
        final boolean isPartiallySelected = SelectionController.isPartlySelected(model);
        // Drops to custom mode only for a partial selection.
        if (!allSelected && isPartiallySelected) {
            setMode(EditMode.SELECT_CUSTOM);
        }
    }

    /**
     * Starting or canceling an action leaves the mode as it is.
     */
    @Override
    public void onActionStarted(PianoRollAction action) {
    }

    /**
     * While drawing notes, any applied action other than DRAW switches to SELECT_ALL or
     * SELECT_CUSTOM through updateMode, and DRAW keeps drawing mode. Like onSelectionChanged, this
     * expects a model to be set.
     */
    @Override
    public void onActionApplied(PianoRollAction action) {
        if (model.getMode() == EditMode.DRAWING_NOTES && action.getType() != ActionType.DRAW) {
            updateMode();
        }
    }

    @Override
    public void onActionCanceled(PianoRollAction action) {
    }
}
