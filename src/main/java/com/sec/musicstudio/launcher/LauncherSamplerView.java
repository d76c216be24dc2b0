/*
 * Launcher tile for the sampler: it gives the LauncherInsView base its key string, size, icon and
 * click analytics, and it pins itself to the bottom-right corner of the design area.
 */
package com.sec.musicstudio.launcher;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.ScreenDpiScaler;
import com.sec.musicstudio.common.analytics.AnalyticsUtil;

public class LauncherSamplerView extends LauncherInsView {

    public LauncherSamplerView(Context context) {
        super(context);
    }

    public LauncherSamplerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public String getPkgName() {
        return "MusicStudioSampler";
    }

    @Override
    public int getInsViewWidth() {
        return getResources().getDimensionPixelSize(R.dimen.default_instrument_view_sampler_w);
    }

    @Override
    public int getInsViewHeight() {
        return getResources().getDimensionPixelSize(R.dimen.default_instrument_view_sampler_h);
    }

    /**
     * Flush with the right and bottom edges, and the bass tile reads this tile's width to sit just
     * to its left; for example, 1280x720 with a 300x200 tile gives (980, 520).
     */
    @Override
    protected void arrangePosition() {
        PointF designSize = ScreenDpiScaler.getDesignSize();
        setTranslationX(designSize.x- getInsViewWidth());
        setTranslationY(designSize.y- getInsViewHeight());
    }

    @Override
    public boolean performClick() {
        // Sends its analytics event before the base click handling runs.
        AnalyticsUtil.sendEventWithDetail("0006", null);
        return super.performClick();
    }

    @Override
    public int getImageResource() {
        return R.drawable.sc_ic_default_sampler;
    }

}
