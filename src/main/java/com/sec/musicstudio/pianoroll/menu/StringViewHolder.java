/*
 * Row holder for the string menu that wraps a single ToggleButton and exposes package-private
 * setters for its label, check listener and checked state; the row view must be a ToggleButton, or
 * the constructor's cast throws.
 */
package com.sec.musicstudio.pianoroll.menu;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

public class StringViewHolder extends RecyclerView.ViewHolder {

    private final ToggleButton toggle;

    public StringViewHolder(View view) {
        super(view);
        toggle = (ToggleButton) view;
    }

    void setLabel(String name) {
        // Both the on and off texts get the name, so toggling keeps the string's label unchanged.
        toggle.setTextOn(name);
        toggle.setTextOff(name);
        toggle.setText(name);
    }

    void setCheckListener(CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        toggle.setOnCheckedChangeListener(onCheckedChangeListener);
    }

    /**
     * Changing the state here fires the check listener, so StringMenuAdapter sets its binding flag
     * around this call.
     */
    void setChecked(boolean isChecked) {
        toggle.setChecked(isChecked);
    }
}
