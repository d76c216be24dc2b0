/*
 * Picks one ISamsungAPI implementation at startup and forwards every interface call to it. init
 * first checks, once per process, whether the system lists the com.samsung.device shared library.
 * Without that library the no-op NullSamsungApi is used; otherwise a system feature check chooses
 * between two libraries loaded by class name. The choice is kept in the singleton's delegate
 * field, so init must run before any forwarded call, or that call dereferences a null delegate.
 * The class also offers a touch-exploration check that does not use the delegate.
 */
package com.sec.musicstudio.common.image;

import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.view.View;
import android.view.Window;
import android.view.accessibility.AccessibilityManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.sec.musicstudio.GlobalResources;
import com.samsung.musicstudio.samsungapi.ISamsungAPI;

/**
 * API delegate for SamsungAPI calls. delegate to SeLibrary, SdlLibrary,
 * or {@link NullSamsungApi} depending on whether the device is a Samsung device and
 * whether it has the Samsung Experience feature.
 *
 * call {@link #init()} before using the delegate so that the appropriate API is chosen.
 */
public class SamsungApiDelegate implements ISamsungAPI {

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static SamsungApiDelegate INSTANCE = new SamsungApiDelegate();

    public static SamsungApiDelegate getInstance() {
        return INSTANCE;
    }

    /**
     * Public and mutable: it stays null until init assigns it, and init replaces it on each call.
     */
    public ISamsungAPI delegate = null;

    /**
     * Cached detection result; null means the shared-library scan has not run yet.
     */
    public static Boolean samsungDeviceFlag = null;

    /** True while an accessibility service (e.g. TalkBack) explores the screen by touch. */
    public static boolean isTouchExplorationEnabled() {
        AccessibilityManager manager = (AccessibilityManager) GlobalResources.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
        // A missing AccessibilityManager counts as touch exploration being off.
        return manager != null && manager.isTouchExplorationEnabled();
    }

    public static boolean detectSamsungDevice() {
        if (samsungDeviceFlag == null) {
            // Set to false before scanning, so a device without the library is cached as
            // non-Samsung and the scan is not repeated.
            samsungDeviceFlag = false;
            // Example: a library list containing "com.samsung.device" stops the scan there with
            // the flag true, and any other list leaves it false.
            for (String lib : GlobalResources.getContext().getPackageManager().getSystemSharedLibraryNames()) {
                if ("com.samsung.device".equals(lib)) {
                    samsungDeviceFlag = true;
                    break;
                }
            }
        }
        return samsungDeviceFlag;
    }

    public static void init() {
        // Order matters: the feature check runs only on a detected Samsung device, and a Samsung
        // device without the feature falls through to SdlLibrary.
        if (!detectSamsungDevice()) {
            getInstance().delegate = new NullSamsungApi();
        } else if (hasSamsungExperience(GlobalResources.getContext())) {
            getInstance().delegate = loadLibrary("com.samsung.musicstudio.selibrary.SeLibrary");
        } else {
            getInstance().delegate = loadLibrary("com.samsung.musicstudio.samsungapi.SdlLibrary");
        }
    }

    /**
     * The two libraries are built only against Samsung's framework, so they are looked up by
     * name on the device that has them.
     */
    private static ISamsungAPI loadLibrary(String className) {
        try {
            // Each library class must expose a public static no-argument getInst method that
            // returns an ISamsungAPI. It is invoked with a null receiver, which works only because
            // the method is static.
            return (ISamsungAPI) Class.forName(className).getMethod("getInst").invoke(null);
        } catch (ReflectiveOperationException e) {
            // Any reflection failure, such as a missing class or method, becomes an
            // IllegalStateException carrying the class name, so init does not fall back to
            // NullSamsungApi.
            throw new IllegalStateException(className, e);
        }
    }

    /**
     * Checked only after detectSamsungDevice has returned true.
     */
    private static boolean hasSamsungExperience(Context context) {
        PackageManager pm = context.getPackageManager();
        return pm.hasSystemFeature("com.samsung.feature.samsung_experience_mobile");
    }

    /**
     * Every override below passes its arguments unchanged to delegate and returns its result, so
     * behaviour depends entirely on which implementation init chose.
     */
    @Override
    public void setHoverPopupType(View view, int type) {
        delegate.setHoverPopupType(view, type);
    }

    @Override
    public void semEnableGoToTop(View target, boolean enabled) {
        delegate.semEnableGoToTop(target, enabled);
    }

    @Override
    public boolean isSupportBixby() {
        return delegate.isSupportBixby();
    }

    @Override
    public boolean isDesktopMode(Context context) {
        return delegate.isDesktopMode(context);
    }

    @Override
    public void HoverPopupWindowDismiss(View view) {
        delegate.HoverPopupWindowDismiss(view);
    }

    @Override
    public boolean HoverPopupWindowIsShowing(View view) {
        return delegate.HoverPopupWindowIsShowing(view);
    }

    @Override
    public void HoverPopupWindowShow(View view, int event) {
        delegate.HoverPopupWindowShow(view, event);
    }

    @Override
    public boolean isDisableGoogle() {
        return delegate.isDisableGoogle();
    }

    @Override
    public void setHoverScrollMode(HorizontalScrollView scrollContainer, boolean enable) {
        delegate.setHoverScrollMode(scrollContainer, enable);
    }


    @Override
    public void setCustomScreenOption(Window window) {
        delegate.setCustomScreenOption(window);
    }

    @Override
    public void twSetCustomMultiChoiceMode(AbsListView view, boolean enable) {
        delegate.twSetCustomMultiChoiceMode(view, enable);
    }

    @Override
    public void setEnableDragBlock(AbsListView absListView, boolean setEnable){
        delegate.setEnableDragBlock(absListView, setEnable);
    }

    @Override
    public void showAtLocationWithNoGravity(PopupWindow popupWindow, View parent, int x, int y) {
        delegate.showAtLocationWithNoGravity(popupWindow, parent, x, y);
    }

    @Override
    public void setTwMultiSelectedListener(AdapterView<?> listView, ISamsungAPI.OnTwMultiSelectedListener listener) {
        delegate.setTwMultiSelectedListener(listView, listener);
    }

    @Override
    public int semPointToNearPosition(AbsListView listView, int x, int y) {
        return delegate.semPointToNearPosition(listView, x, y);
    }

    @Override
    public boolean isKnoxMode(Context context) {
        return delegate.isKnoxMode(context);
    }

    @Override
    public boolean isUPSM(Context context) {
        return delegate.isUPSM(context);
    }

    @Override
    public void setImageFilter(ImageView imageView, float alpha) {
        delegate.setImageFilter(imageView, alpha);
    }

    @Override
    public int getVelocityKeyMode() {
        return delegate.getVelocityKeyMode();
    }

    @Override
    public void setNavigationBarTheme(final int color, final Window window) {
        delegate.setNavigationBarTheme(color, window);
    }

    /**
     * Registration and unregistration both reach whichever delegate is current, so if init runs
     * again between them, they reach different implementations.
     */
    @Override
    public void registerDexModeListener(Context context, OnDexModeListener listener) {
        delegate.registerDexModeListener(context, listener);
    }

    @Override
    public void unregisterDexModeListener(Context context) {
        delegate.unregisterDexModeListener(context);
    }

    @Override
    public boolean isDexHDMI(final AudioManager audioManager) {
        return delegate.isDexHDMI(audioManager);
    }

    @Override
    public boolean isBluetoothA2DP(final AudioManager audioManager) {
        return delegate.isBluetoothA2DP(audioManager);
    }

    @Override
    public int getDexModeState(Context context) {
        return delegate.getDexModeState(context);
    }

    @Override
    public boolean isHapticSupported(Context context) {
        return delegate.isHapticSupported(context);
    }

    @Override
    public boolean isRunningonDeX(Context context) {
        return delegate.isRunningonDeX(context);
    }
}
