/*
 * A button with a fixed pixel text size from a dimension resource and a sans-serif face, whose
 * selected state is shown by tinting its own background drawable instead of swapping it.
 */
package com.sec.musicstudio.instrument.strings.guitar.GuitarChordGen;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.widget.Button;

import com.sec.musicstudio.R;

public class ChordButton extends Button {

    public ChordButton(Context context) {
        super(context);

        // getDimension already returns pixels, so COMPLEX_UNIT_PX keeps the size from being scaled
        // a second time.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.chord_select_button_text_size));
        setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);

        if (selected) {
            Drawable bg = getBackground();
            // MULTIPLY multiplies each background pixel by the select color, so the shape keeps
            // its outline and only its tone changes; clearColorFilter below undoes it.
            bg.setColorFilter(getResources().getColor(R.color.chord_button_select_color), PorterDuff.Mode.MULTIPLY);
            setBackground(bg);
        } else {
            Drawable bg = getBackground();
            bg.clearColorFilter();
            setBackground(bg);
        }
    }
}
