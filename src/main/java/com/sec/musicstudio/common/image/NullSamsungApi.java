/*
 * Implements every ISamsungAPI method as a no-op: setters and listener registration do nothing,
 * and queries return fixed answers without looking at their arguments. SamsungApiDelegate installs
 * it when the device is not detected as Samsung, so callers can use the API without checking the
 * device first.
 */
package com.sec.musicstudio.common.image;

import android.content.Context;
import android.media.AudioManager;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.samsung.musicstudio.samsungapi.ISamsungAPI;

/**
 * Stub implementation of method calls so that we don't need to check for Samsung device/API
 * version in calling code.
 */
public class NullSamsungApi implements ISamsungAPI {
    @Override
    public void setHoverPopupType(View view, int type) {

    }

    @Override
    public void semEnableGoToTop(View target, boolean enabled) {

    }

    /**
     * Boolean feature and mode queries in this class answer false, with isHapticSupported as the
     * one exception.
     */
    @Override
    public boolean isSupportBixby() {
        return false;
    }

    @Override
    public boolean isDesktopMode(Context context) {
        return false;
    }

    /**
     * Hover popup calls do nothing and HoverPopupWindowIsShowing reports false, so a show followed
     * by a check still reads as not showing.
     */
    @Override
    public void HoverPopupWindowDismiss(View view) {

    }

    @Override
    public boolean HoverPopupWindowIsShowing(View view) {
        return false;
    }

    @Override
    public void HoverPopupWindowShow(View view, int type) {

    }


    @Override
    public boolean isDisableGoogle() {
        return false;
    }

    @Override
    public void setHoverScrollMode(HorizontalScrollView scrollContainer, boolean enable) {

    }

    @Override
    public void setCustomScreenOption(Window window) {

    }

    @Override
    public void twSetCustomMultiChoiceMode(AbsListView mNavigationDrawerList, boolean enable) {

    }

    @Override
    public void setEnableDragBlock(AbsListView absListView, boolean setEnable) {

    }

    @Override
    public void showAtLocationWithNoGravity(PopupWindow popupWindow, View parent, int x, int y) {

    }

    @Override
    public void setTwMultiSelectedListener(AdapterView<?> listView, ISamsungAPI.OnTwMultiSelectedListener listener) {

    }

    /**
     * Returns -1 for any list and coordinates.
     */
    @Override
    public int semPointToNearPosition(AbsListView listView, int x, int y) {
        return -1;
    }

    @Override
    public boolean isKnoxMode(Context context) {
        return false;
    }

    @Override
    public boolean isUPSM(Context context) {
        return false;
    }

    @Override
    public void setImageFilter(ImageView imageView, float sel) {

    }

    /**
     * Always reports velocity key mode 0.
     */
    @Override
    public int getVelocityKeyMode() {
        return 0;
    }

    @Override
    public void setNavigationBarTheme(int color, Window window) {

    }

    /**
     * No listener is stored, so the listener passed here is never called back.
     */
    @Override
    public void registerDexModeListener(Context context, OnDexModeListener listener) {
        // do nothing.
    }

    @Override
    public void unregisterDexModeListener(Context context) {
        // do nothing.
    }

    @Override
    public boolean isDexHDMI(AudioManager audioManager) {
        return false;
    }

    @Override
    public boolean isBluetoothA2DP(AudioManager audioManager) {
        return false;
    }

    /**
     * -1 is returned as the DeX mode state for any context.
     */
    @Override
    public int getDexModeState(Context context) {
        return -1;
    }

    /**
     * The one query that answers true: haptics are reported as supported even though no device API
     * is consulted.
     */
    @Override
    public boolean isHapticSupported(Context context) {
        return true;
    }

    @Override
    public boolean isRunningonDeX(Context context) {
        return false;
    }
}
