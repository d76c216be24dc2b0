/*
 * Numeric dialog for entering a velocity from 0 to 127, pre-filled from the presenter's dispatcher
 * and applied back through it.
 */
package com.sec.musicstudio.pianoroll.views;

import android.content.Context;
import android.util.Pair;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.dialog.NumericInputDialog;
import com.sec.musicstudio.pianoroll.PianoRollActivity;
import com.sec.musicstudio.pianoroll.controller.PianoRollPresenter;

public class VelocityInputField extends NumericInputDialog {
    private final PianoRollPresenter presenter;

    public VelocityInputField(Context context) {
        super(context);
        // The context must be a PianoRollActivity; any other context throws ClassCastException
        // here.
        this.presenter = ((PianoRollActivity) context).getRollController();
    }

    @Override
    public String getTitle() {
        return this.context.getResources().getString(R.string.velocity);
    }

    @Override
    public int getPositiveTextId() {
        return R.string.ok;
    }

    @Override
    public String getInitialText() {
        Pair pair = this.presenter.getDispatcher().getVelocityRange();
        // A single number is shown only when pair.first == pair.second holds; otherwise, including
        // a null range, the field starts blank.
        return (pair != null && pair.first == pair.second) ? String.valueOf(pair.first) : "";
    }

    @Override
    protected int getDefaultValue() {
        return 0;
    }

    @Override
    protected int getMaxValue() {
        return 127;
    }

    @Override
    protected int getMinValue() {
        return 0;
    }

    @Override
    public boolean applyInput(String text) {
        // Blank input, such as spaces only, returns false and changes nothing; otherwise the
        // parsed velocity is sent to the dispatcher and true is returned.
        boolean isNotBlank = !text.trim().isEmpty();
        if (isNotBlank) {
            int velocity = Integer.parseInt(text);
            this.presenter.getDispatcher().setVelocity(velocity, true);
        }
        return isNotBlank;
    }
}
