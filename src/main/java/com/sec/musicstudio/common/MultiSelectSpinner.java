/*
 * Spinner that keeps its own selection listener instead of registering it with the base class. It
 * calls that listener on every setSelection, even one that repeats the current position.
 */
package com.sec.musicstudio.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.Spinner;

public class MultiSelectSpinner extends Spinner {

    private AdapterView.OnItemSelectedListener itemSelectedListener;

    public MultiSelectSpinner(Context context) {
        super(context);
    }

    public MultiSelectSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setSelection(int position) {
        super.setSelection(position);
        // The listener receives a null parent and view and an id of 0. A listener must have been
        // set before any setSelection call.
        itemSelectedListener.onItemSelected(null, null, position, 0);
    }

    @Override
    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        this.itemSelectedListener = listener;
    }
}
