/*
 * Scales a layout, using view scale, from a design size (360x640 dp unless set by attributes) to
 * the screen size in dp, and can shift it vertically to the top or bottom. Only an Activity
 * context reads the display metrics and attributes; any other context keeps scale 1 and applies
 * nothing. The design height is compared with the screen width and the design width with the
 * screen height: a 1280x720 dp screen against 360x640 gives scaleX 1280/640 = 2 and scaleY 720/360
 * = 2. The scale type is applied before the gravity, because the vertical moves read getScaleY().
 */
package com.sec.musicstudio.common.view;

import com.sec.musicstudio.R;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.RelativeLayout;


/**
 * Provides scalable feature.
 */
public class ScalableRelativeLayout extends RelativeLayout {
    public static final String TAG = ScalableRelativeLayout.class.getSimpleName();

    /**
     * Indexed by the attribute values, which must be 0-2 here and 0-5 in SCALE_TYPES, or the
     * constructor throws.
     */
    private static final VerticalAlignment[] GRAVITIES = {VerticalAlignment.NONE, VerticalAlignment.TOP, VerticalAlignment.BOTTOM};
    private static final ImageScaleType[] SCALE_TYPES = {ImageScaleType.NONE, ImageScaleType.FIT_X, ImageScaleType.FIT_Y, ImageScaleType.FIT_XY, ImageScaleType.CENTER_CROP, ImageScaleType.CENTER_INSIDE};

    private float defaultWidth = 360;
    private float defaultHeight = 640;
    private ImageScaleType scaleType = ImageScaleType.NONE;
    private DisplayMetrics metrics = new DisplayMetrics();
    private boolean fixedScale = false;
    private float scaleX = 1;
    private float scaleY = 1;
    /**
     * Swapped on purpose to match the orientation used in applyScale().
     */
    private float screenWidth =  defaultHeight;
    private float screenHeight = defaultWidth;
    private VerticalAlignment gravity = VerticalAlignment.NONE;
    public ScalableRelativeLayout(Context context) {
        this(context, null);
    }

    public ScalableRelativeLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ScalableRelativeLayout(Context context, AttributeSet attributeSet, int defaultStyle) {
        super(context, attributeSet, defaultStyle);

        if (context instanceof Activity) {
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);

            screenWidth = metrics.widthPixels / metrics.density;
            screenHeight = metrics.heightPixels / metrics.density;

            TypedArray attributes = context.obtainStyledAttributes(attributeSet, R.styleable.ScalableRelativeLayout);
            int scale = attributes.getInt(0, 0);
            int gravity = attributes.getInt(3, 0);
            defaultWidth = attributes.getDimension(1, 360 * metrics.density) / metrics.density;
            defaultHeight = attributes.getDimension(2, 640 * metrics.density) / metrics.density;
            attributes.recycle();

            // Both setters act only when the value differs from the current field, so a NONE
            // attribute applies nothing.
            setScaleType(SCALE_TYPES[scale]);
            setScaledGravity(GRAVITIES[gravity]);
            Log.d(TAG, String.format("Default Screen %fx%f, current screen %fx%f", defaultWidth, defaultHeight, this.screenHeight, this.screenWidth));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * The field is updated before applying it, so a failure that is caught and printed leaves the
     * new gravity recorded but the view unmoved.
     */
    protected void setScaledGravity(VerticalAlignment g) {
        if (g == null)
            throw new NullPointerException();
        if (gravity != g) {
            gravity = g;
            try {
                applyGravity();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The field is updated before applying it, so a failure that is caught and only logged leaves
     * the new type recorded but the view unscaled.
     */
    protected void setScaleType(ImageScaleType scale) {
        if (scale == null)
            throw new NullPointerException();
        if (scaleType != scale) {
            scaleType = scale;
            try {
                applyScale();
            } catch (Exception e) {
                Log.e(TAG, "Fail to scale layout");
                e.printStackTrace();
            }
        }
    }

    private boolean applyGravity() {
        Log.d(TAG, "setGravity()" + gravity);
        if (gravity != VerticalAlignment.NONE) {

            if (gravity == VerticalAlignment.BOTTOM) {
                moveToBottom();
                return true;
            } else if (gravity == VerticalAlignment.TOP) {
                moveToTop();
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Ratios are recomputed unless fixedScale is set. FIT_X, FIT_Y and FIT_XY use the axis ratios
     * as they are, CENTER_CROP uses the larger one on both axes, and CENTER_INSIDE uses the
     * smaller.
     */
    private boolean applyScale() {
        if (metrics == null)
            throw new NullPointerException();

        if (!fixedScale) {
            scaleX = screenWidth / defaultHeight;
            scaleY = screenHeight / defaultWidth;
        }

        Log.d(TAG, "scale() type:" + scaleType + " dp[" + screenWidth + "x" + screenHeight + "] (x:" + scaleX + " y:" + scaleY + ")");

        // Both branches test the larger ratio, so scaling is skipped only when the layout would
        // shrink on both axes. For example, x 0.9 and y 1.1 still go ahead, and CENTER_INSIDE then
        // uses 0.9.
        if (scaleX > scaleY ? scaleX < 1 : scaleY < 1) {
            Log.d(TAG, "Fail to scale. scaleRatio is less than 1x");
            return false;
        }

        if (scaleType == ImageScaleType.FIT_X) {
            setScaleX(scaleX);
            return true;
        } else if (scaleType == ImageScaleType.FIT_Y) {
            setScaleY(scaleY);
            return true;
        } else if (scaleType == ImageScaleType.FIT_XY) {
            setScaleX(scaleX);
            setScaleY(scaleY);
            return true;
        } else if (scaleType == ImageScaleType.CENTER_CROP) {
            float max = scaleX > scaleY ? scaleX : scaleY;
            setScaleX(max);
            setScaleY(max);
            return true;
        } else if (scaleType == ImageScaleType.CENTER_INSIDE) {
            float min = scaleX < scaleY ? scaleX : scaleY;
            setScaleX(min);
            setScaleY(min);
            return true;
        }

        return false;
    }

    /**
     * Shifts the view down by half the gap between the screen height and the scaled design height:
     * 1440 px screen, density 2, width 360 dp and scaleY 1.5 gives (1440 - 1080) / 2 = 180 px.
     */
    public void moveToBottom() {
        if (metrics == null)
            throw new NullPointerException();
        Log.d(TAG, "moveToBottom() " + (metrics.heightPixels - dpToPx(defaultWidth) * getScaleY()) / 2);

        setTranslationY((metrics.heightPixels - dpToPx(defaultWidth) * getScaleY()) / 2);

    }

    /**
     * The mirror of moveToBottom(): it uses the same half gap with the opposite sign, and skips
     * the move whenever applyScale() would have skipped scaling.
     */
    public void moveToTop() {
        if (metrics == null)
            throw new NullPointerException();

        if (scaleX > scaleY ? scaleX < 1 : scaleY < 1) {
            Log.d(TAG, "Fail to scale. scaleRatio is less than 1x");
            return;
        }
        float p = dpToPx(defaultWidth) * getScaleY();
        Log.d(TAG, "moveToTop() " + (p - metrics.heightPixels) / 2 + " p=" + p);

        setTranslationY((p - metrics.heightPixels) / 2);
    }

    private float dpToPx(float dp) {
        if (metrics == null)
            throw new NullPointerException();
        return dp * metrics.density;
    }

}
