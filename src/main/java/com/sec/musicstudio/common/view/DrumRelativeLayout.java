/*
 * A relative layout that scales itself by a dimension-resource factor, anchored on its bottom edge
 * and horizontally on the left, centre or right as an XML attribute selects, and shifts registered
 * children sideways by a fraction of a child's width. The constructor reads the display metrics,
 * pivot mode and scale only when the context is an Activity, and it passes the scale to
 * StudioSettings. onMeasure reapplies pivot, scale and translations on every pass, so factors
 * added through putTranslationFactors take effect on the next measure.
 */
package com.sec.musicstudio.common.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.StudioSettings;

import java.util.HashMap;
import java.util.Set;

public class DrumRelativeLayout extends RelativeLayout {
    public static final String TAG = DrumRelativeLayout.class.getSimpleName();

    private HorizontalAlignment pivotMode = HorizontalAlignment.NONE;
    /**
     * Indexed by the integer attribute value: 0 none, 1 left, 2 center, 3 right.
     */
    private static final HorizontalAlignment[] pivotModes = { HorizontalAlignment.NONE, HorizontalAlignment.LEFT, HorizontalAlignment.CENTER, HorizontalAlignment.RIGHT };
    private DisplayMetrics displayMetrics = new DisplayMetrics();
    private HashMap translationFactors = new HashMap();
    private float scaleX = 1;
    private float scaleY = 1;

    public DrumRelativeLayout(Context context) {
        this(context, null);
    }

    public DrumRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrumRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        if (context instanceof Activity) {
            Activity activity = (Activity)context;

            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

            TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.DrumRelativeLayout);
            // Index 0 is the first attribute of the styleable, and a missing value gives 0, which
            // selects NONE.
            int pivotModeOrdinal = attributes.getInt(0, 0);
            attributes.recycle();

            setScalePivotX(pivotModes[pivotModeOrdinal]);

            TypedValue value = new TypedValue();
            // One factor serves both axes and is also passed to StudioSettings as the drum scale.
            getResources().getValue(R.dimen.drum_scale, value, true);
            scaleX = value.getFloat();
            scaleY = scaleX;

            StudioSettings.getInstance().setDrumScaleX(scaleX);
            StudioSettings.getInstance().setDrumScaleY(scaleY);
        }
    }

    /**
     * Rejects null; NONE leaves pivot X at whatever the view already has, because setCustomPivotX
     * sets nothing for it.
     */
    protected void setScalePivotX(HorizontalAlignment pivotMode) {
        if (null == pivotMode) {
            throw new NullPointerException();
        }

        if (this.pivotMode != pivotMode) {
            this.pivotMode = pivotMode;
        }
    }

    private void setCustomPivotX(int currentWidth) {
        if (pivotMode == HorizontalAlignment.LEFT) {
            setPivotX(0);
        } else if (pivotMode == HorizontalAlignment.CENTER) {
            setPivotX(currentWidth / 2.0f);
        } else if (pivotMode == HorizontalAlignment.RIGHT) {
            setPivotX(currentWidth);
        }
    }

    /**
     * Pairs ids with factors by index; null or mismatched arrays are ignored as a whole, and a
     * repeated id keeps the later factor.
     */
    public void putTranslationFactors(int[] viewIds, float[] translationFactors) {
        if (null == viewIds || null == translationFactors) {
            return;
        }

        if (viewIds.length != translationFactors.length) {
            return;
        }

        for (int i = 0; i < viewIds.length; i++) {
            this.translationFactors.put(viewIds[i], translationFactors[i]);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Sizes come straight from the parent's specs, not from the measured content, and are set
        // as the final dimensions at the end.
        int currentWidth = MeasureSpec.getSize(widthMeasureSpec);
        int currentHeight = MeasureSpec.getSize(heightMeasureSpec);

        setCustomPivotX(currentWidth);
        // Pivot Y at the full height anchors scaling on the bottom edge; for example, CENTER with
        // a 400 by 300 spec puts the pivot at (200, 300).
        setPivotY(currentHeight);

        setScaleX(scaleX);
        setScaleY(scaleY);

        // Set Translation
        Set<Integer> keySet = translationFactors.keySet();
        Integer measuredWidth = null;
        View childView;
        for (int key : keySet) {
            childView = findViewById(key);
            if (null != childView) {
                // Only the first matching child in the key set's iteration order supplies the
                // width, and every registered child is shifted by a multiple of it: a width of 120
                // with factor -0.5 gives -60 px.
                if (null == measuredWidth) {
                    measuredWidth = childView.getMeasuredWidth();
                }
                float translateValue = (float)measuredWidth * (float)translationFactors.get(key);
                childView.setTranslationX(translateValue);
            }
        }

        setMeasuredDimension(currentWidth, currentHeight);
    }
}
