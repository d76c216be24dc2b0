/*
 * Adapts the ISamsungAPI interface to vendor platform extensions on windows, views, list views,
 * popups, audio, vibration and the desktop-mode service, through one shared instance. Most methods
 * skip null arguments and catch NoSuchMethodError, NoSuchFieldError or NoClassDefFoundError, so
 * that on a framework without these extensions they log and return a default instead of crashing.
 * The only mutable state is mEventListener: registerDexModeListener stores it and
 * unregisterDexModeListener hands it back, so registration must come first. getVelocityKeyMode
 * combines a floating-feature flag, the SDK level and a model list checked by check_Standard.
 */
package com.samsung.musicstudio.selibrary;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ScrollView;

import com.samsung.android.desktopmode.SemDesktopModeManager;
import com.samsung.android.desktopmode.SemDesktopModeState;
import com.samsung.android.feature.SemCscFeature;
import com.samsung.android.feature.SemFloatingFeature;
import com.samsung.android.graphics.SemGaussianBlurFilter;
import com.samsung.android.graphics.SemImageFilter;
import com.samsung.android.knox.SemPersonaManager;
import com.samsung.android.widget.SemHoverPopupWindow;
import com.samsung.musicstudio.samsungapi.ISamsungAPI;

/**
 * Apart from mEventListener, calls read no instance state, so every caller sharing the one
 * instance sees the same behaviour.
 */
public class SeLibrary implements ISamsungAPI {
    /**
     * Created eagerly when the class loads; getInst always returns this object, so the
     * desktop-mode listener field is shared by all callers.
     */
    private static SeLibrary sInstance = new SeLibrary();
    private final String TAG = "SeLibrary";

    // Models that only support the previous velocity key version
    private static String[] ver1_devices = {
            "SM-T710", "SM-T713", "SM-T715", "SM-T717", "SM-T719",
            "SM-T810", "SM-T813", "SM-T815", "SM-T817", "SM-T818", "SM-T819",
            "SM-P580", "SM-P583", "SM-P585", "SM-P587", "SM-P588",
            "SM-N935"
    };

    /**
     * Return values of getVelocityKeyMode; the numeric values are what callers receive, so they
     * must stay stable.
     */
    public static final int VELOCITY_KEY_NOT_SUPPORT = 0;
    public static final int VELOCITY_KEY_PREVIOUS_VER = 1;
    public static final int VELOCITY_KEY_STANDARD_VER = 2;
    public static final int ACTIONBAR_THEME_WHITE = 0;
    public static final int ACTIONBAR_THEME_BLACK = 1;
    public static final int ACTIONBAR_THEME_SOUNDMODULE = 2;
    public static final int ACTIONBAR_THEME_KEYBOARD_GRAND = 3;

    /**
     * Private so that sInstance is the only instance.
     */
    private SeLibrary() {
    }

    public static SeLibrary getInst() {
        return sInstance;
    }

    @Override
    public void setCustomScreenOption(Window window) {
        // A null window is ignored. The attributes are read, the extension flag value 1 is added,
        // and the params are assigned back, because edits to the returned LayoutParams take effect
        // only through setAttributes.
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.semAddExtensionFlags(1);
                window.setAttributes(lp);
            } catch (NoSuchFieldError e) {
                Log.e(TAG, "samsung flag is not found.");
            } catch (NoSuchMethodError e) {
                Log.e(TAG, "samsung flag is not found.");
            }
        }
    }

    @Override
    public void HoverPopupWindowDismiss(View view) {
        if (view != null) {
            try {
                // A view without a hover popup is left as is; a framework without the method only
                // logs.
                SemHoverPopupWindow popup = view.semGetHoverPopup(false);
                if (popup != null) {
                    popup.dismiss();
                }
            } catch (NoSuchMethodError e) {
                Log.e(TAG, "samsung flag is not found.");
            }
        }
    }

    @Override
    public boolean HoverPopupWindowIsShowing(View view) {
        // Stays false for a null view, a view without a hover popup, or a missing method.
        boolean showing = false;
        if (view != null) {
            try {
                SemHoverPopupWindow popup = view.semGetHoverPopup(false);
                if (popup != null) {
                    showing = popup.isShowing();
                }
            } catch (NoSuchMethodError e) {
                Log.e(TAG, "samsung flag is not found.");
            }
        }
        return showing;
    }

    @Override
    public void HoverPopupWindowShow(View view, int mode) {
        // The mode argument is not used; the existing hover popup is shown as is.
        if (view != null) {
            try {
                SemHoverPopupWindow popup = view.semGetHoverPopup(false);
                if (popup != null) {
                    popup.show();
                }
            } catch (NoSuchMethodError e) {
                Log.e(TAG, "samsung flag is not found.");
            }
        }
    }

    @Override
    public boolean isDisableGoogle() {
        boolean isDisable = false;
        try {
            // If the feature class is absent the result stays false; this failure is logged under
            // a tag different from TAG.
            isDisable = SemCscFeature.getInstance().getBoolean("CscFeature_Common_DisableGoogle");
        } catch (NoClassDefFoundError e) {
            Log.e("StudioStore", "SemCscFeature no class");
        }

        return isDisable;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.CUPCAKE)
    public void setHoverScrollMode(HorizontalScrollView view, boolean enable) {
        if (view != null) {
            try {
                // Logged under its own tag rather than TAG when the method is missing.
                view.semSetHoverScrollMode(enable);
            } catch (NoSuchMethodError e) {
                Log.e("NonTouchScrollView", "samsung flag is not found.");
            }
        }
    }

    // Intentionally empty.
    @Override
    public void twSetCustomMultiChoiceMode(AbsListView list_view, boolean enable) {
        return;
    }

    @Override
    public void setEnableDragBlock(AbsListView listview, boolean enable) {
        if (listview != null) {
            try {
                listview.semSetDragBlockEnabled(enable);
            } catch (NoSuchMethodError e) {
                Log.e(TAG, "samsung flag is not found.");
            }
        }
    }


    @Override
    public void showAtLocationWithNoGravity(PopupWindow popup, View parent, int x, int y) {
        if (popup != null) {
            try {
                // Gravity 0 equals Gravity.NO_GRAVITY, which the method name refers to; a null
                // popup is skipped.
                popup.showAtLocation(parent, 0, x, y);
            } catch (NoSuchMethodError e) {
                Log.e(TAG, "samsung flag is not found.");
            }
        }
    }

    @Override
    public void setTwMultiSelectedListener(AdapterView view, final ISamsungAPI.OnTwMultiSelectedListener listener) {
        if (view != null) {
            try {
                // Wraps the caller's listener in the vendor listener type, forwarding each of the
                // three callbacks with unchanged arguments, so callers depend only on ISamsungAPI
                // types; listener must be non-null once callbacks fire.
                view.semSetOnMultiSelectedListener(new AdapterView.SemOnMultiSelectedListener() {

                    @Override
                    public void onMultiSelected(AdapterView parent, View view, int position, long id, boolean check, boolean InitiatedByItem, boolean checkedAll) {
                        listener.onTwMultiSelected(parent, view, position, id, check, InitiatedByItem, checkedAll);
                    }

                    @Override
                    public void onMultiSelectStart(int firstCheckedPosition, int mInitialCheckPosition) {
                        listener.onTwMultiSelectStart(firstCheckedPosition, mInitialCheckPosition);
                    }

                    @Override
                    public void onMultiSelectStop(int lastCheckedPositionForInitialItem, int mInitialCheckPosition) {
                        listener.onTwMultiSelectStop(lastCheckedPositionForInitialItem, mInitialCheckPosition);
                    }
                });
            } catch (NoSuchMethodError e) {
                Log.e(TAG, "samsung flag is not found.");
            }
        }
    }

    @Override
    public int semPointToNearPosition(AbsListView view, int x, int y) {
        // -1 is returned when the vendor method is missing.
        int pos = -1;
        try {
            pos = view.semPointToNearPosition(x, y);
        } catch (NoSuchMethodError e) {
            Log.e(TAG, "samsung flag is not found.");
        }
        return pos;
    }

    @Override
    public boolean isKnoxMode(Context context) {
        Bundle bundle = SemPersonaManager.getKnoxInfoForApp(context, "isKnoxMode");
        // True only when a bundle comes back and its "isKnoxMode" string is exactly "true"; a null
        // bundle, a missing key or any other text gives false.
        return bundle != null && "true".equals(bundle.getString("isKnoxMode"));
    }

    @Override
    public boolean isUPSM(Context context) {
        // Always reports false on this implementation.
        return false;
    }

    @Override
    public void setHoverPopupType(View view, int popupType) {
        if (view != null) {
            try {
                view.semSetHoverPopupType(popupType);
            } catch (NoSuchMethodError e) {
                // Unlike most other methods here, a missing method is logged at info level.
                Log.i(TAG, "call failed.");
            }
        }
    }

    @Override
    public void semEnableGoToTop(View view, boolean isEnable) {
        if (view != null) {
            // Both type checks run independently; a view that is neither a GridView nor a
            // ScrollView is left unchanged.
            if (view instanceof GridView) {
                try {
                    ((GridView) view).semSetGoToTopEnabled(isEnable);
                } catch (NoSuchMethodError e) {
                    Log.i(TAG, "call failed. - semSetGoToTopEnabled");
                }
            }
            if (view instanceof ScrollView) {
                try {
                    ((ScrollView) view).semSetGoToTopEnabled(isEnable);
                } catch (NoSuchMethodError e) {
                    Log.i(TAG, "call failed. - semSetGoToTopEnabled");
                }
            }
        }

    }

    @Override
    public boolean isSupportBixby() {
        // The flag value is logged before it is returned.
        boolean isSupportBixby = SemFloatingFeature.getInstance().getBoolean("SEC_FLOATING_FEATURE_COMMON_SUPPORT_BIXBY");
        Log.d(TAG, "isSupportBixby : " + isSupportBixby);

        return isSupportBixby;
    }

    /**
     * DeX
     * To check whether the mode is desktop mode or not.
     *
     * @param activity Context of the caller
     * @return {@code true} if device is running in desktop mode, {@code false} otherwise.
     */
    @Override
    public boolean isDesktopMode(Context activity) {

        boolean val = false;
        SemDesktopModeManager mDeXManager;
        mDeXManager = (SemDesktopModeManager) activity.getSystemService("desktopmode");
        // The service lookup serves only as a presence check; the answer comes from the static
        // isDesktopMode call, and false is returned when the service is absent.
        if (mDeXManager != null) {
            val = SemDesktopModeManager.isDesktopMode();
        }
        return val;
    }

    @Override
    public void setImageFilter(ImageView view, float radius) {
        if (view != null) {
            // The view is put on a hardware layer first, then a filter of type 1 is created, cast
            // to the Gaussian blur class, given the radius and attached to the view.
            view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            SemGaussianBlurFilter filter = (SemGaussianBlurFilter) SemImageFilter.createImageFilter(1);
            filter.setRadius(radius);
            view.semSetImageFilter(filter);
        }
    }

    @Override
    public int getVelocityKeyMode() {
        int velocity_key_supported = VELOCITY_KEY_NOT_SUPPORT;

        try {
            // Example: flag true, SDK 25 (above M) and model "SM-T815X" matches a listed model, so
            // check_Standard is false and 1 is returned; model "SM-G950F" gives 2; SDK 23 or a
            // false flag gives 0. Any Throwable also leaves 0.
            if (SemFloatingFeature.getInstance().getBoolean("SEC_FLOATING_FEATURE_COMMON_SUPPORT_TSP_BOOSTUP")) {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    velocity_key_supported = check_Standard() ? VELOCITY_KEY_STANDARD_VER : VELOCITY_KEY_PREVIOUS_VER;
                } else {
                    Log.d("TouchPressure", " Device version is lower than N");
                }
            } else {
                Log.d("TouchPressure", " Floating Feature is disabled");
            }
        } catch (Throwable t) {
            Log.d("TouchPressure", "FloatingFeature exception,pos 0");
        }

        return velocity_key_supported;
    }

    /**
     * Empty: color and window are ignored.
     */
    @Override
    public void setNavigationBarTheme(int color, Window window) {
    }

    @Override
    public void registerDexModeListener(Context context, final OnDexModeListener listener) {
        Log.e(TAG, "registerDexModeListener");
        try {
            SemDesktopModeManager mDeXManager;
            mDeXManager = (SemDesktopModeManager) context.getSystemService("desktopmode");
            if (mDeXManager != null) {
                // The listener is stored in mEventListener in the same expression that registers
                // it, so unregisterDexModeListener can pass the identical object; registering
                // again overwrites the field, leaving only the latest listener reachable for
                // removal. Each callback logs, then forwards to the caller's listener.
                SemDesktopModeManager.registerListener(mEventListener = new SemDesktopModeManager.EventListener() {
                    @Override
                    public void onDesktopDockConnectionChanged(boolean connected) {
                        Log.e(TAG, "onDesktopDockConnectionChanged : " + connected);
                        listener.onDesktopDockConnectionChanged(connected);
                    }

                    @Override
                    public void onDesktopModeChanged(boolean enabled) {
                        Log.e(TAG, "onDesktopModeChanged : " + enabled);
                        listener.onDesktopModeChanged(enabled);
                    }
                });
            }
        } catch (NoClassDefFoundError e) {
            Log.e(TAG, "registerDexModeListener sep error");
        } catch (NoSuchFieldError e) {
            Log.e(TAG, "registerDexModeListener sep error");
        } catch (NoSuchMethodError e) {
            Log.e(TAG, "registerDexModeListener sep error");
        }
    }

    /**
     * Package-private; null until registerDexModeListener succeeds, and afterwards the most
     * recently registered listener.
     */
    SemDesktopModeManager.EventListener mEventListener;

    @Override
    public void unregisterDexModeListener(Context context) {
        Log.e(TAG, "unregisterDexModeListener");
        try {
            SemDesktopModeManager mDeXManager;
            mDeXManager = (SemDesktopModeManager) context.getSystemService("desktopmode");
            if (mDeXManager != null) {
                // Passes whatever mEventListener currently holds; the service lookup again acts
                // only as a presence check.
                SemDesktopModeManager.unregisterListener(mEventListener);
            }
        } catch (NoClassDefFoundError e) {
            Log.e(TAG, "unregisterDexModeListener sep error");
        } catch (NoSuchFieldError e) {
            Log.e(TAG, "unregisterDexModeListener sep error");
        } catch (NoSuchMethodError e) {
            Log.e(TAG, "unregisterDexModeListener sep error");
        }
    }

    @Override
    public boolean isDexHDMI(AudioManager audioManager) {
        boolean bDexHDMI = false;
        if (audioManager != null) {
            // Queries the audio parameters for stream 3, which is AudioManager.STREAM_MUSIC,
            // expecting a decimal integer reply.
            String state = audioManager.getParameters("audioParam;getDevicesForStream=3");
            try {
                Log.i(TAG, "isDexHDMI mAudioManager.semGetCurrentDeviceType() = " + state + ", " + Integer.parseInt(state));
                // The reply is true if it equals the value from semGetDeviceOut(9) or the literal
                // 32768. A non-numeric or null reply throws NumberFormatException, is printed, and
                // leaves the result false.
                if (AudioManager.semGetDeviceOut(9) == Integer.parseInt(state) || 32768 == Integer.parseInt(state))   // check HDMI
                    bDexHDMI = true;
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        Log.i(TAG, "TYPE_HDMI or REMOTE_SUBMIX isDexHDMI hdmi = " + bDexHDMI);
        return bDexHDMI;

    }

    @Override
    public boolean isBluetoothA2DP(AudioManager audioManager) {
        boolean bA2DP = false;
        if (audioManager != null) {
            // Same query as isDexHDMI; here only equality with semGetDeviceOut(8) sets the result.
            String state = audioManager.getParameters("audioParam;getDevicesForStream=3");
            try {
                Log.i(TAG, "isBluetoothA2DP mAudioManager.semGetCurrentDeviceType() = " + state + ", " + Integer.parseInt(state));

                // check BLUETOOTH_A2DP
                if (AudioManager.semGetDeviceOut(8) == Integer.parseInt(state))
                    bA2DP = true;
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        return bA2DP;

    }

    @Override
    public int getDexModeState(Context context) {
        // Stays -1 when the service is absent or the state method is missing; otherwise the int
        // enabled field of the returned state is returned.
        int state = -1;
        SemDesktopModeManager mDeXManager;
        mDeXManager = (SemDesktopModeManager) context.getSystemService("desktopmode");
        if (mDeXManager != null) {
            try {
                SemDesktopModeState desktopState;
                desktopState = mDeXManager.getDesktopModeState();
                state = desktopState.enabled;
            } catch (NoSuchMethodError e) {
                Log.e(TAG, "No method for getting state, SEP version is low?");
            }
        }
        return state;
    }

    @Override
    public boolean isHapticSupported(Context context) {
        // Defaults to true, and stays true if the vibrator lacks the vendor method.
        boolean b = true;
        Vibrator vb = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        try {
            b = vb.semIsHapticSupported();
        } catch (NoSuchMethodError e) {
            b = true;
            Log.e(TAG, "No method for Haptic.");
        }
        return b;
    }

    private static boolean check_Standard() {
        String model = Build.MODEL;
        // A null model becomes empty text, which contains no listed model, so the device counts as
        // standard.
        if ( model == null )
            model = "";

        for ( int i = 0; i < ver1_devices.length; i++ ) {
            // Substring match, so suffixed names match: "SM-N935F" contains "SM-N935" and gives
            // false. The first match returns immediately.
            if ( model.contains(ver1_devices[i]) )
                return false;
        }

        return true;
    }

    @Override
    public boolean isRunningonDeX(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        boolean isRunningonDeX = false;

        // The configuration field is read only when the platform level is at least 80200; below
        // that the result is false, and only the value 1 counts as enabled.
        if (Build.VERSION.SEM_PLATFORM_INT >= 80200) {
            if (configuration.semDesktopModeEnabled == 1)
                isRunningonDeX = true;
        }

        if (isRunningonDeX == true) {
            Log.i(TAG, "isRunningonDeX true");
        } else {
            Log.i(TAG, "isRunningonDeX false");
        }
        return isRunningonDeX;
    }

}
