/*
 * An image view flagged by the "punchHole" XML attribute, which reports the flag as an integer
 * punch mode.
 */
package com.sec.musicstudio.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class HelpPunchItem extends ImageView {
    protected boolean hasPunchHole;
    public static int PUNCH_MODE_NONE = 0;
    public static int PUNCH_MODE_HOLE = 1;

    public HelpPunchItem(Context context) {
        super(context);
    }

    public HelpPunchItem(Context context, AttributeSet attrs) {
        super(context, attrs);

        // When the attribute is absent, or the view is built from code, the flag stays false, so
        // getPunchMode returns PUNCH_MODE_NONE.
        hasPunchHole = attrs.getAttributeBooleanValue("http://schemas.android.com/apk/res-auto", "punchHole", false);
    }

    public int getPunchMode() {
        int mode = PUNCH_MODE_NONE;

        if (hasPunchHole) {
            mode = PUNCH_MODE_HOLE;
        }

        return mode;
    }
}
