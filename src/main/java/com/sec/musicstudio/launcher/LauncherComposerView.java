/*
 * Launcher tile for the composer, and unlike the other tiles it overrides the launch step. It
 * tells the hosting LauncherActivity that the tile's key was removed, clears a first-run flag in
 * preferences, then opens HashActivity through the activity's musician-activity starter. The tile
 * sits centred vertically with its right edge just past the horizontal centre, mirroring the
 * looper tile.
 */
package com.sec.musicstudio.launcher;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PointF;
import android.util.AttributeSet;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.ScreenDpiScaler;
import com.sec.musicstudio.common.analytics.AnalyticsUtil;
import com.sec.musicstudio.composer.hashtag.HashActivity;

public class LauncherComposerView extends LauncherInsView {

    private static final String LAUNCH_COMPOSER = "launch_composer";

    public LauncherComposerView(Context context) {
        super(context);
    }

    public LauncherComposerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        setContentDescription(getResources().getString(R.string.smartcomposer));
        super.onAttachedToWindow();
    }

    @Override
    protected void Launch() {
        // The view's context must be a LauncherActivity; any other host fails with a
        // ClassCastException here.
        LauncherActivity activity = (LauncherActivity) getContext();
        activity.onAppRemoved(getPkgName());
        firstRunComposer();
        startComposer();
    }

    private void firstRunComposer() {
        // Writes false to launch_composer in the musicstudio_ver preferences; apply() updates
        // memory at once and writes to storage in the background.
        SharedPreferences prefs = getContext().getSharedPreferences("musicstudio_ver", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(LAUNCH_COMPOSER, false);
        editor.apply();
    }

    private void startComposer() {
        Intent intent = new Intent(getContext(), HashActivity.class);
        ((LauncherActivity) getContext()).startMusicianActivity(intent);
    }

    @Override
    public String getPkgName() {
        return "MusicStudioComposer";
    }

    @Override
    public int getInsViewWidth() {
        return getResources().getDimensionPixelSize(R.dimen.default_instrument_view_composer_w);
    }

    @Override
    public int getInsViewHeight() {
        return getResources().getDimensionPixelSize(R.dimen.default_instrument_view_composer_h);
    }

    @Override
    protected void arrangePosition() {
        PointF designSize = ScreenDpiScaler.getDesignSize();
        // The right edge ends the overlap size past the centre; for example, 1280/2 - 400 + 30
        // puts the left edge at 270 and the right edge at 670.
        setTranslationX(designSize.x/2
                - getInsViewWidth()
                + getResources().getDimensionPixelSize(R.dimen.default_instrument_view_composer_overlap_size));
        setTranslationY(designSize.y/2 - getInsViewHeight()/2.0F);
    }

    @Override
    public boolean performClick() {
        AnalyticsUtil.sendEventWithDetail("0012", null);
        return super.performClick();
    }

    @Override
    public int getImageResource() {
        return R.drawable.sc_ic_launcher_main_case2_smartcomposer;
    }

}
