/*
 * Keeps horizontal scrolling inside a window centred on the HashViewLayout child and resizes that
 * window when genres are selected. onMeasure recentres the bounds and posts a scroll to the
 * centre, and onScrollChanged snaps back to the nearest bound when the offset leaves the window.
 * layout is only set in onFinishInflate, so that must run before any measure or width change.
 */
package com.sec.musicstudio.composer.hashtag;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.HorizontalScrollView;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.ScreenUtils;

public class CustomHorizontalScrollView extends HorizontalScrollView implements HashSelectionListener {

    private int scrollWidth = 0;
    private int leftBound = 0;
    private int rightBound = 0;

    private HashViewLayout layout;
    private int screenWidth = 0;
    private float density = 1.0f;

    public CustomHorizontalScrollView(Context context) {
        super(context);
        setup();
    }

    public CustomHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    /**
     * Screen width excludes the navigation bar height only when the device has neither a permanent
     * menu key nor a back key; the context must be an Activity or the cast throws.
     */
    private void setup() {
        int navigationBarHeight = 0;
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        boolean hasMenuKey = ViewConfiguration.get(getContext()).hasPermanentMenuKey();
        boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);

        if (!hasMenuKey && !hasBackKey) {
            Resources resources = getContext().getResources();
            int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
            if (resourceId > 0) {
                navigationBarHeight = resources.getDimensionPixelSize(resourceId);
            }

        }
        screenWidth = metrics.widthPixels - navigationBarHeight;
        density = ScreenUtils.getDensity();
    }

    public void setScrollWidth(int scrollWidth) {
        this.scrollWidth = scrollWidth;
        updateBounds();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        layout = (HashViewLayout) findViewById(R.id.base_layout);
        layout.setHashSelectionListener(this);


    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        updateBounds();

        // Centre offset, for example child width 2000, screen 1080 and density 2: 1000 - 270 =
        // 730.
        int scrollX = layout.getMeasuredWidth() / 2 - (int) (screenWidth / 2.0f / density);
        post(new CustomHorizontalScrollView$ScrollXSetter(this, scrollX));
    }

    private void updateBounds() {
        int x = layout.getMeasuredWidth() / 2 - (int) (screenWidth / 2.0f / density);
        // The window extends half of scrollWidth on each side; with scrollWidth 0 both bounds
        // equal the centre.
        leftBound = x - scrollWidth / 2;
        rightBound = x + scrollWidth / 2;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {

        if (leftBound > l) {
            scrollTo(leftBound, t);
        } else if (rightBound < l) {
            scrollTo(rightBound, t);
        }

        super.onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    public void onGenreSelected(GenreObject genre) {
        // Selecting genre id 0 leaves the window unchanged; deselecting any genre collapses it to
        // zero.
        if (genre.getSelected()) {
            if (genre.getId() != 0) {
                // Genre is selected
                int width = layout.getAbleHashList().length / 3 * getResources().getDimensionPixelSize(R.dimen.hash_margin_r);
                width -= (int) (screenWidth / 2.0f / density);

                if (width > 0) {
                    width = layout.getAbleHashList().length / 3 + 2;
                    width *= getResources().getDimensionPixelSize(R.dimen.hash_margin_r);
                    width -= (int) (screenWidth / density);
                } else {
                    width = 0;
                }

                setScrollWidth(width);
            }
        } else {
            setScrollWidth(0);
        }
    }

    @Override
    public void onHashSelected(HashObject hash) {
    }
}
