/*
 * Launcher tile for the guitar: it gives the LauncherInsView base its key string, size, icon and
 * click analytics. It sits on the bottom edge just right of the keyboard tile, reading the
 * keyboard's width from that tile's own dimension resource.
 */
package com.sec.musicstudio.launcher;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.ScreenDpiScaler;
import com.sec.musicstudio.common.analytics.AnalyticsUtil;

public class LauncherGuitarView extends LauncherInsView {

    public LauncherGuitarView(Context context) {
        super(context);
    }

    public LauncherGuitarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public String getPkgName() {
        return "MusicStudioGuitar";
    }

    @Override
    public int getInsViewWidth() {
        return getResources().getDimensionPixelSize(R.dimen.default_instrument_view_guitar_w);
    }

    @Override
    public int getInsViewHeight() {
        return getResources().getDimensionPixelSize(R.dimen.default_instrument_view_guitar_h);
    }

    @Override
    protected void arrangePosition() {
        PointF designSize = ScreenDpiScaler.getDesignSize();
        TypedValue outValue = new TypedValue();
        getResources().getValue(R.dimen.guitar_drum_overlap_rate, outValue, true);

        // The left edge sits at the keyboard width minus the margin offset, so the guitar overlaps
        // the keyboard by that offset; for example, 500 - 20 gives 480.
        setTranslationX(getResources().getDimensionPixelSize(R.dimen.default_instrument_view_keyboard_w)
                - getResources().getDimensionPixelSize(R.dimen.default_instrument_view_guitar_margin_offset));
        // The bottom of the tile is flush with the design height.
        setTranslationY(designSize.y - getInsViewHeight());
    }

    @Override
    public boolean performClick() {
        AnalyticsUtil.sendEventWithDetail("0007", null);
        return super.performClick();
    }

    @Override
    public int getImageResource() {
        return R.drawable.sc_ic_default_guitar;
    }
}
