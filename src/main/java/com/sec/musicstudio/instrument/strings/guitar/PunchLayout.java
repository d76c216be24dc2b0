/*
 * Layout that paints a rounded border ring around its bounds. onDraw fills the whole rounded
 * rectangle in the bound color, then erases an inner rounded rectangle inset by strokeWidth using
 * a CLEAR transfer mode. Only a ring strokeWidth thick remains.
 */
package com.sec.musicstudio.instrument.strings.guitar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;

public class PunchLayout extends RelativeLayout {
    /**
     * Both sizes are read once per instance from dimension resources. The same corner radius is
     * used for the outer and inner shapes.
     */
    private int cornerRadius = GlobalResources.getResources().getDimensionPixelSize(R.dimen.chord_button_layout_bound_r);
    private int strokeWidth = GlobalResources.getResources().getDimensionPixelSize(R.dimen.chord_button_layout_stroke_width);

    public PunchLayout(Context context) {
        super(context);
    }

    public PunchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PunchLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF layoutBounds = new RectF(0, 0, getWidth(), getHeight());

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(getResources().getColor(R.color.chord_edit_layout_bound));
        canvas.drawRoundRect(layoutBounds, cornerRadius, cornerRadius, paint);

        RectF innerbounds = new RectF(strokeWidth, strokeWidth, getWidth() - strokeWidth, getHeight() - strokeWidth);
        Paint clearPaint = new Paint();
        clearPaint.setColor(Color.WHITE);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // CLEAR removes the pixels under the inner shape whatever the paint color is.
        canvas.drawRoundRect(innerbounds, cornerRadius, cornerRadius, clearPaint);
    }
}
