/*
 * Draws the text twice, first as an outline in a stroke colour and width read from resources, then
 * filled in the view's own colours on top of it.
 */
package com.sec.musicstudio.common.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.sec.musicstudio.R;

public class StrokeTextView extends TextView {
    private float strokeWidth = 0.0f;
    private int strokeColor;

    public StrokeTextView(Context context) {
        super(context);

        initStroke();
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initStroke();
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initStroke();
    }

    private void initStroke() {
        strokeWidth = getResources().getDimensionPixelOffset(R.dimen.looper_gamemode_fever_textview_stroke_w);
        strokeColor = getResources().getColor(R.color.fever_stroke);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Saved because setTextColor replaces the whole colour state list; restoring it keeps
        // pressed and disabled colours for the fill pass.
        ColorStateList colorStateListTextColor = this.getTextColors();

        this.getPaint().setStyle(Paint.Style.STROKE);
        this.getPaint().setStrokeWidth(strokeWidth);
        this.setTextColor(strokeColor);
        super.onDraw(canvas);

        // The paint must go back to FILL here, or the second pass would only draw outlines and
        // later draws would inherit the stroke style.
        this.getPaint().setStyle(Paint.Style.FILL);
        this.setTextColor(colorStateListTextColor);
        super.onDraw(canvas);
    }
}
