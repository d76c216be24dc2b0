/*
 * Launcher tile for the keyboard: it gives the LauncherInsView base its key string, size, icon and
 * click analytics, and it anchors itself to the bottom-left of the design area.
 */
package com.sec.musicstudio.launcher;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.ScreenDpiScaler;
import com.sec.musicstudio.common.analytics.AnalyticsUtil;

public class LauncherKeyboardView extends LauncherInsView {

    public LauncherKeyboardView(Context context) {
        super(context);
    }

    public LauncherKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public String getPkgName() {
        return "MusicStduioPiano";
    }

    @Override
    public int getInsViewWidth() {
        return getResources().getDimensionPixelSize(R.dimen.default_instrument_view_keyboard_w);
    }

    @Override
    public int getInsViewHeight() {
        return getResources().getDimensionPixelSize(R.dimen.default_instrument_view_keyboard_h);
    }

    @Override
    protected void arrangePosition() {
        // Only Y is set, so the tile's x translation stays as it was, which is 0 unless it is set
        // elsewhere; the guitar tile positions itself from this tile's width.
        PointF designSize = ScreenDpiScaler.getDesignSize();
        setTranslationY(designSize.y - getInsViewHeight());
    }

    @Override
    public boolean performClick() {
        // Logs its analytics event, then lets the base handle the click and return its result.
        AnalyticsUtil.sendEventWithDetail("0005", null);
        return super.performClick();
    }

    @Override
    public int getImageResource() {
        return R.drawable.sc_ic_default_keyboard;
    }
}
