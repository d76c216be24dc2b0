/*
 * Launcher tile for the bass: it gives the LauncherInsView base its key string, size, icon and
 * click analytics. It places itself on the bottom row just left of the sampler tile, reading the
 * sampler's width from that tile's own dimension resource so the two stay aligned when that
 * resource changes.
 */
package com.sec.musicstudio.launcher;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.ScreenDpiScaler;
import com.sec.musicstudio.common.analytics.AnalyticsUtil;

public class LauncherBassView extends LauncherInsView {

    public LauncherBassView(Context context) {
        super(context);
    }

    public LauncherBassView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public String getPkgName() {
        return "MusicStudioBass";
    }

    @Override
    public int getInsViewWidth() {
        return getResources().getDimensionPixelSize(R.dimen.default_instrument_view_bass_w);
    }

    @Override
    public int getInsViewHeight() {
        return getResources().getDimensionPixelSize(R.dimen.default_instrument_view_bass_h);
    }

    /**
     * X is measured from the right edge: subtract the sampler and bass widths, then add the margin
     * offset so the bass overlaps the sampler by that many pixels; for example, 1280 - 300 - 250 +
     * 20 = 750.
     */
    @Override
    protected void arrangePosition() {
        PointF designSize = ScreenDpiScaler.getDesignSize();
        TypedValue outValue = new TypedValue();
        getResources().getValue(R.dimen.bass_drum_overlap_rate, outValue, true);

        setTranslationX(designSize.x
                - getResources().getDimensionPixelSize(
                        R.dimen.default_instrument_view_sampler_w)
                - getResources().getDimensionPixelSize(
                        R.dimen.default_instrument_view_bass_w)
                + getResources().getDimensionPixelSize(
                        R.dimen.default_instrument_view_bass_margin_offset));
        // The bottom of the tile is flush with the design height.
        setTranslationY(designSize.y - getInsViewHeight());
    }

    @Override
    public boolean performClick() {
        AnalyticsUtil.sendEventWithDetail("0009", null);
        return super.performClick();
    }

    @Override
    public int getImageResource() {
        return R.drawable.sc_ic_default_bass;
    }
}
