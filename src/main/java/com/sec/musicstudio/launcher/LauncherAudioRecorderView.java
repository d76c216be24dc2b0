/*
 * Launcher tile for the audio recorder: it gives the LauncherInsView base its key string, its size
 * from dimension resources and its icon. It pins itself to the bottom-right corner of the design
 * area and logs an analytics event on each click before the base click handling runs.
 */
package com.sec.musicstudio.launcher;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.ScreenDpiScaler;
import com.sec.musicstudio.common.analytics.AnalyticsUtil;

public class LauncherAudioRecorderView extends LauncherInsView {

    public LauncherAudioRecorderView(Context context) {
        super(context);
    }

    public LauncherAudioRecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public String getPkgName() {
        return "MusicStudioAudio";
    }

    @Override
    public int getInsViewWidth() {
        return getResources().getDimensionPixelSize(R.dimen.default_instrument_view_audio_recorder_w);
    }

    @Override
    public int getInsViewHeight() {
        return getResources().getDimensionPixelSize(R.dimen.default_instrument_view_audio_recorder_h);
    }

    /**
     * The right and bottom edges land on the design size; for example, a 1280x720 design and a
     * 300x200 tile give a translation of (980, 520).
     */
    @Override
    protected void arrangePosition() {
        PointF designSize = ScreenDpiScaler.getDesignSize();
        setTranslationX(designSize.x - getInsViewWidth());
        setTranslationY(designSize.y - getInsViewHeight());
    }

    @Override
    public boolean performClick() {
        AnalyticsUtil.sendEventWithDetail("0010", null);
        return super.performClick();
    }

    @Override
    public int getImageResource() {
        return R.drawable.sc_ic_default_recorder;
    }

}
