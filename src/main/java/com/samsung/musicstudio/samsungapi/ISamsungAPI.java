/*
 * Abstracts device-specific window, hover-popup, list-selection, scrolling, desktop-mode,
 * audio-route and haptic features behind one interface, so callers never touch vendor framework
 * classes directly. SdlLibrary is the implementation shown here, and its methods degrade to no-ops
 * or fixed defaults when a feature is missing. Two nested listener interfaces carry
 * multi-selection and desktop-mode events back to callers without exposing platform listener
 * types.
 */
package com.samsung.musicstudio.samsungapi;

import android.content.Context;
import android.media.AudioManager;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.PopupWindow;

public interface ISamsungAPI {

    /**
     * Interface fields are implicitly public static final, so every implementer and caller shares
     * this one value.
     */
    int AUDIO_DEVICE_OUT_REMOTE_SUBMIX = 0x8000;
void setCustomScreenOption(Window window);
void HoverPopupWindowDismiss(View anchorView);
boolean HoverPopupWindowIsShowing(View anchorView);
void HoverPopupWindowShow(View anchorView, int gravity);
boolean isDisableGoogle();
void setHoverScrollMode(HorizontalScrollView scrollView, boolean enabledHScroll);
void twSetCustomMultiChoiceMode(final AbsListView absListView, final boolean custom);
void setEnableDragBlock(AbsListView absListView, boolean c);
void showAtLocationWithNoGravity(final PopupWindow popupWindow, final View view, final int x, final int y);
void setTwMultiSelectedListener(final AdapterView<?> adapterView, final OnTwMultiSelectedListener onTwMultiSelectedListener);
/**
 * Callers must accept -1 as a result; SdlLibrary returns it for every point.
 */
int semPointToNearPosition(final AbsListView absListView, final int x, final int y);
boolean isKnoxMode(final Context context);
boolean isUPSM(final Context context);
void setHoverPopupType(final View view, final int hoverPopupTypeListStyleList);
void semEnableGoToTop(final View view, final boolean b);
boolean isSupportBixby();
boolean isDesktopMode(final Context context);
void setImageFilter(ImageView imageView, float blurRadius);
int getVelocityKeyMode();
void setNavigationBarTheme(int theme, Window window);

    /**
     * Paired with unregisterDexModeListener, which takes only a Context; both are no-ops in
     * SdlLibrary, so no OnDexModeListener events come from it.
     */
    void registerDexModeListener(Context context, OnDexModeListener dexModeListener);

    void unregisterDexModeListener(Context context);

    boolean isDexHDMI(AudioManager am);

    boolean isBluetoothA2DP(AudioManager am);

    int getDexModeState(Context context);

    boolean isHapticSupported(Context context);

    boolean isRunningonDeX(Context context);

/**
 * Mirrors the platform multi-select callback so callers need no platform class; SdlLibrary adapts
 * the platform listener onto this one.
 */
public interface OnTwMultiSelectedListener {
    void onTwMultiSelected(final AdapterView adapterView, final View view, final int n, final long n2, final boolean b, final boolean b2, final boolean b3);
    void onTwMultiSelectStart(final int from, final int to);
    void onTwMultiSelectStop(final int from, final int to);
}

/**
 * Receives the desktop-mode and dock-connection changes reported to a listener passed to
 * registerDexModeListener.
 */
public interface OnDexModeListener {
    void onDesktopModeChanged(boolean enabled);

    void onDesktopDockConnectionChanged(boolean connected);
}

}
