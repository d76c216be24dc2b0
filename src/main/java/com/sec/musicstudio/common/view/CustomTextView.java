/*
 * A text view that can swap in a button-shape background depending on a system setting; callers
 * must call applyBackground themselves, because the constructor does not.
 */
package com.sec.musicstudio.common.view;

import android.content.Context;
import android.provider.Settings;
import android.util.AttributeSet;
import android.widget.TextView;

import com.sec.musicstudio.R;

public class CustomTextView extends TextView {
    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Applies the button background when the system "show_button_background" setting is on.
    public void applyBackground() {
        // A missing setting reads as 0, so the background is replaced only when the value is
        // exactly 1, and is otherwise left unchanged.
        boolean customButtonBg = Settings.System.getInt(getContext().getContentResolver(), "show_button_background", 0) == 1;
        if (customButtonBg) {
            setBackground(getResources().getDrawable(R.drawable.show_button_background, null));
        }
    }
}
