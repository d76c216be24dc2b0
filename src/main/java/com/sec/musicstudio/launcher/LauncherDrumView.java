/*
 * Launcher tile for the drum: it gives the LauncherInsView base its key string, size, icon and
 * click analytics, and it centres itself horizontally on the bottom edge of the design area.
 */
package com.sec.musicstudio.launcher;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.ScreenDpiScaler;
import com.sec.musicstudio.common.analytics.AnalyticsUtil;

public class LauncherDrumView extends LauncherInsView {

    public LauncherDrumView(Context context) {
        super(context);
    }

    public LauncherDrumView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public String getPkgName() {
        return "MusicStduioDrum";
    }

    @Override
    public int getInsViewWidth() {
        return getResources().getDimensionPixelSize(R.dimen.default_instrument_view_drum_w);
    }

    @Override
    public int getInsViewHeight() {
        return getResources().getDimensionPixelSize(R.dimen.default_instrument_view_drum_h);
    }

    @Override
    protected void arrangePosition() {
        // Centred on x and flush with the bottom; for example, a 1280x720 design and a 400x300
        // tile give (440, 420).
        PointF designSize = ScreenDpiScaler.getDesignSize();
        setTranslationX((designSize.x- getInsViewWidth())/2);
        setTranslationY(designSize.y- getInsViewHeight());
    }

    /**
     * Sends its analytics event before the base click handling runs.
     */
    @Override
    public boolean performClick() {
        AnalyticsUtil.sendEventWithDetail("0008", null);
        return super.performClick();
    }

    @Override
    public int getImageResource() {
        return R.drawable.sc_ic_default_drum;
    }
}
