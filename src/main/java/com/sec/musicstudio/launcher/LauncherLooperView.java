/*
 * Launcher tile for the looper: it gives the LauncherInsView base its key string, size, icon and
 * click analytics. It centres itself vertically with its left edge just left of the horizontal
 * centre, mirroring the composer tile.
 */
package com.sec.musicstudio.launcher;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.ScreenDpiScaler;
import com.sec.musicstudio.common.analytics.AnalyticsUtil;

public class LauncherLooperView extends LauncherInsView {

    public LauncherLooperView(Context context) {
        super(context);
    }

    public LauncherLooperView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public String getPkgName() {
        return "MusicStudioLooper";
    }

    @Override
    public int getInsViewWidth() {
        return getResources().getDimensionPixelSize(R.dimen.default_instrument_view_looper_w);
    }

    @Override
    public int getInsViewHeight() {
        return getResources().getDimensionPixelSize(R.dimen.default_instrument_view_looper_h);
    }

    @Override
    protected void arrangePosition() {
        PointF designSize = ScreenDpiScaler.getDesignSize();
        // Uses the same overlap size as the composer, whose right edge ends that far past the
        // centre, so the two tiles overlap by twice that value; for example, 1280/2 - 30 puts the
        // left edge at 610.
        setTranslationX(designSize.x/2
                - getResources().getDimensionPixelSize(R.dimen.default_instrument_view_composer_overlap_size));
        setTranslationY(designSize.y/2 - getInsViewHeight()/2.0F);
    }

    @Override
    public boolean performClick() {
        AnalyticsUtil.sendEventWithDetail("0011", null);
        return super.performClick();
    }

    @Override
    public int getImageResource() {
        return R.drawable.sc_ic_launcher_main_case2_looper;
    }

}
