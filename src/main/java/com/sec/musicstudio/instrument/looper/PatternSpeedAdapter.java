/*
 * Supplies the four speed choices of a pattern spinner, backed by multipliers 1 to 4. getItem
 * gives the multiplier as an int, and indexOfMultiplier maps a stored value back to a position.
 */
package com.sec.musicstudio.instrument.looper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.sec.musicstudio.R;

import java.util.Locale;

class PatternSpeedAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private float[] multipliers = { 1.0f, 2.0f, 3.0f, 4.0f };

    @Override
    public int getCount() {
        return multipliers.length;
    }

    @Override
    public Object getItem(int position) {
        return (int)multipliers[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public int indexOfMultiplier(float multiplier) {
        for (int index = 0; index < multipliers.length; ++index) {
            if (multipliers[index] == multiplier) {
                return index;
            }
        }

        // A value with no exact float match falls back to position 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            // The inflater is fetched once from the first parent's context and then reused.
            if (inflater == null) {
                inflater = (LayoutInflater)parent.getContext().getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE);
            }
            view = inflater.inflate(R.layout.looper_pattern_spinner_item, parent, false);
        }

        // Position 0 reads "1.0 x", and the others are shown as fractions; for example, position 2
        // gives "1/3 x".
        if (position == 0) {
            ((CheckedTextView)view).setText(String.format(Locale.US, "%.1f x", multipliers[position]));
        } else {
            ((CheckedTextView)view).setText("1/" + String.format(Locale.US, "%d x", (int)multipliers[position]));
        }

        return view;
    }
}
