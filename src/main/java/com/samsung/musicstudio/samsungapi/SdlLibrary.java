/*
 * Implements ISamsungAPI as an eagerly created singleton that calls vendor extensions of Android
 * framework classes directly. Calls that may be absent from the running firmware are wrapped so
 * that a NoSuchMethodError, NoSuchFieldError or NoClassDefFoundError is logged and swallowed, and
 * the method becomes a no-op or returns a default. Many queries, among them desktop mode, Bixby,
 * UPSM and velocity key mode, return fixed values, so callers see a device without those features.
 */
package com.samsung.musicstudio.samsungapi;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.ImageFilter;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.PersonaManager;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.HoverPopupWindow;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ScrollView;

import com.sec.android.app.CscFeature;

public class SdlLibrary implements ISamsungAPI {
    private final String TAG = "SdlLibrary";
    /**
     * Built when the class loads; with the private constructor, getInst returns this single
     * instance on every call.
     */
    private static SdlLibrary sInstance = new SdlLibrary();

    private SdlLibrary() {
    }

    public static ISamsungAPI getInst() {
        return sInstance;
    }

    public void setCustomScreenOption(final Window window) {
        final WindowManager.LayoutParams params = window.getAttributes();
        try {
            // fails on platforms without Samsung's window flags
            WindowManager.LayoutParams.class.getField("samsungFlags");
            // Both bits are ORed in so flags already set are kept, and setAttributes then pushes
            // the changed params to the window.
            params.samsungFlags |= 1;
            params.samsungFlags |= 0x200;
            window.setAttributes(params);
        } catch (NoSuchFieldError e2) {
            Log.e(this.TAG, "samsung flag is not found.");
        } catch (NoSuchFieldException e) {
            Log.e(this.TAG, "samsung flag is not found.");
        }
    }

    /**
     * All three hover-popup methods follow one pattern: a null anchor or a null popup makes the
     * call a no-op (or false), and a missing getHoverPopupWindow is logged instead of crashing.
     */
    public void HoverPopupWindowDismiss(final View anchorView) {
        if (anchorView == null) {
            return;
        }
        try {
            final HoverPopupWindow popupWindow = anchorView.getHoverPopupWindow();
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        } catch (NoSuchMethodError e2) {
            Log.e(this.TAG, "samsung flag is not found.");
        }
    }

    public boolean HoverPopupWindowIsShowing(final View anchorView) {
        if (anchorView == null) {
            return false;
        }
        try {
            final HoverPopupWindow popupWindow = anchorView.getHoverPopupWindow();
            if (popupWindow != null) {
                return popupWindow.isShowing();
            }
        } catch (NoSuchMethodError e2) {
            Log.e(this.TAG, "samsung flag is not found.");
        }
        // Reached when the popup is null or the method is missing, so both cases report not
        // showing.
        return false;
    }

    public void HoverPopupWindowShow(final View anchorView, final int gravity) {
        if (anchorView == null) {
            return;
        }
        try {
            final HoverPopupWindow popupWindow = anchorView.getHoverPopupWindow();
            if (popupWindow != null) {
                popupWindow.show(gravity);
            }
        } catch (NoSuchMethodError e2) {
            Log.e(this.TAG, "samsung flag is not found.");
        }
    }

    public boolean isDisableGoogle() {
        boolean b = false;
        try {
            // Stays false when the CscFeature class is absent at runtime, so callers treat Google
            // as enabled.
            b = CscFeature.getInstance().getEnableStatus("CscFeature_Common_DisableGoogle");
        } catch (NoClassDefFoundError e) {
            Log.e(this.TAG, "CscFeature no class");
        }
        return b;
    }

    @TargetApi(3)
    public void setHoverScrollMode(final HorizontalScrollView scrollView, final boolean enabledHScroll) {
        if (scrollView == null) {
            return;
        }
        try {
            scrollView.setHoverScrollMode(enabledHScroll);
        } catch (NoSuchMethodError e) {
            Log.e("NonTouchScrollView", "samsung flag is not found.");
        }
    }

    public void twSetCustomMultiChoiceMode(final AbsListView absListView, final boolean custom) {
        try {
            absListView.twSetCustomMultiChoiceMode(custom);
        } catch (NoSuchMethodError e) {
            Log.e(this.TAG, "samsung flag is not found.");
        }
    }

    public void setEnableDragBlock(final AbsListView absListView, final boolean c) {
        if (absListView == null) {
            return;
        }
        try {
            absListView.setEnableDragBlock(c);
        } catch (NoSuchMethodError e) {
            Log.e(this.TAG, "samsung flag is not found.");
        }
    }

    public void showAtLocationWithNoGravity(final PopupWindow popupWindow, final View view, final int x, final int y) {
        if (popupWindow == null) {
            return;
        }
        try {
            // Gravity 0 is Gravity.NO_GRAVITY, so x and y are offsets from the parent window's
            // top-left corner.
            popupWindow.showAtLocation(view, 0, x, y);
        } catch (NoSuchMethodError e) {
            Log.e(this.TAG, "samsung flag is not found.");
        }
    }

    public void setTwMultiSelectedListener(final AdapterView adapterView, final OnTwMultiSelectedListener listener) {
        if (adapterView == null) {
            return;
        }
        try {
            // The anonymous adapter forwards each platform callback, including the differently
            // capitalised OnTwMultiSelectStart and OnTwMultiSelectStop, to the ISamsungAPI
            // listener; that listener is dereferenced only when an event arrives.
            adapterView.setTwMultiSelectedListener(new AdapterView.OnTwMultiSelectedListener() {
                public void OnTwMultiSelectStart(final int oldMin, final int oldMax) {
                    listener.onTwMultiSelectStart(oldMin, oldMax);
                }

                public void OnTwMultiSelectStop(final int oldMin, final int oldMax) {
                    listener.onTwMultiSelectStop(oldMin, oldMax);
                }

                public void onTwMultiSelected(final AdapterView adapterView, final View view, final int n, final long n2, final boolean b, final boolean b2, final boolean b3) {
                    listener.onTwMultiSelected(adapterView, view, n, n2, b, b2, b3);
                }
            });
        } catch (NoSuchMethodError e) {
            Log.e(this.TAG, "samsung flag is not found.");
        }
    }

    public int semPointToNearPosition(final AbsListView absListView, final int x, final int y) {
        // Always -1, the value AdapterView.INVALID_POSITION uses, whatever the list or point.
        return -1;
    }

    public boolean isKnoxMode(final Context context) {
        final Bundle bundle = PersonaManager.getKnoxInfoForApp(context, "isKnoxMode");
        // Yields true only when the bundle exists and its isKnoxMode string equals "true", so a
        // null bundle, a missing key or any other value gives false.
        return bundle != null && "true".equals(bundle.getString("isKnoxMode"));
    }

    public boolean isUPSM(final Context context) {
        return false;
    }

    public void setHoverPopupType(final View view, final int n) {
        if (view == null) {
            return;
        }
        try {
            view.setHoverPopupType(n);
        } catch (NoSuchMethodError e) {
            // Failures here are logged at info level, not error, unlike the wrappers above.
            Log.i(this.TAG, "call failed.");
        }
    }

    public void semEnableGoToTop(final View view, final boolean samsungGoToTopStatus) {
        // Two separate checks rather than else-if; a view that is neither a GridView nor a
        // ScrollView, including null, is ignored without logging.
        if (view instanceof GridView) {
            try {
                ((GridView) view).semEnableGoToTop(samsungGoToTopStatus);
            } catch (NoSuchMethodError e) {
                Log.i(this.TAG, "call failed. - semEnableGoToTop");
            }
        }
        if (view instanceof ScrollView) {
            try {
                ((ScrollView)view).semEnableGoToTop(samsungGoToTopStatus);
            } catch (NoSuchMethodError e) {
                Log.i(this.TAG, "call failed. - semEnableGoToTop");
            }
        }
    }

    public boolean isSupportBixby() {
        return false;
    }

    public boolean isDesktopMode(final Context context) {
        return false;
    }

    public void setImageFilter(final ImageView imageView, final float radius) {
        if (imageView == null) {
            return;
        }
        // Layer type 2 is View.LAYER_TYPE_HARDWARE, so the filter is drawn on a hardware layer.
        imageView.setLayerType(2, null);
        // This block has no NoSuchMethodError catch, so on firmware without ImageFilter the error
        // reaches the caller.
        final ImageFilter.BlurFilter filter = (ImageFilter.BlurFilter) ImageFilter.createImageFilter(1);
        filter.setRadius(radius);
        imageView.setImageFilter(filter);
    }

    public int getVelocityKeyMode() {
        return 0;
    }

    public void setNavigationBarTheme(int theme, Window window) {
        // nop
    }

    @Override
    public void registerDexModeListener(Context context, OnDexModeListener dexModeListener) {
        // nop
    }

    @Override
    public void unregisterDexModeListener(Context context) {
        // nop
    }

    @Override
    public boolean isDexHDMI(AudioManager am) {
        return false;
    }

    @Override
    public boolean isBluetoothA2DP(AudioManager am) {
        return false;
    }

    @Override
    public int getDexModeState(Context context) {
        // Always -1, whatever the context.
        return -1;
    }

    public boolean isHapticSupported(final Context context) {
        final Vibrator systemService = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Starts true, so firmware without isEnableIntensity reports haptics as supported; only a
        // real call can turn it false.
        boolean enableIntensity = true;
        try {
            enableIntensity = systemService.isEnableIntensity();
        } catch (NoSuchMethodError e) {
            Log.e(this.TAG, "No method for Haptic.");
        }
        return enableIntensity;
    }

    public boolean isRunningonDeX(Context context) {
        // Logs on every call, then always reports false.
        Log.i(TAG, "isRunningonDeX false");
        return false;
    }
}
