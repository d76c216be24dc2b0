/*
 * Fits a layout container built at a fixed design size onto the real display. The design size is
 * matched to the display's aspect ratio, then the container is scaled up and centred by
 * translation. attach applies this once and, only if the container exists, keeps the host weakly
 * and reapplies the scale on each system UI visibility change. Sizes and factors are static, so
 * the getters return the latest measureScale result.
 */
package com.sec.musicstudio.common;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;
import com.sec.musicstudio.common.image.NavigationBarUtil;
import com.sec.musicstudio.common.image.SamsungApiDelegate;
import com.sec.soloist.doc.port.Log;

import java.lang.ref.WeakReference;
import java.util.Locale;

public class ScreenDpiScaler {

    private static float scaleX = 0;
    private static float scaleY = 0;
    private static int  scaledWidth = 0;
    private static int scaledHeight = 0;
    private static boolean enabled = true;
    private static int displayWidth = 0;
    private static int displayHeight = 0;
    private static boolean cropMode = false;
    private static boolean rtlAllowed = false;
    /**
     * Screen top edge of the scaled container; set only in crop mode with a vertical offset,
     * otherwise 0.
     */
    private float actionBarTranslationY = 0;

    WeakReference activityRef;

    /**
     * Bar visibility feeds measureScale through the navigation area, so the scale is remeasured
     * and reapplied before observer hosts are told.
     */
    private View.OnSystemUiVisibilityChangeListener uiVisibilityListener = new View.OnSystemUiVisibilityChangeListener() {
        @Override
        public void onSystemUiVisibilityChange(int visibility) {
            ScaledWindowHost host = (ScaledWindowHost) activityRef.get();
            if (host == null || host.isDestroyed()) {
                return;
            }

            applyScale(host.getWindow());

            if (host instanceof UiVisibilityObserver) {
                ((UiVisibilityObserver) host).onUiVisibilityChanged(visibility);
            }
        }
    };

    public void attach(ScaledWindowHost host) {
        if (applyScale(host.getWindow())) {
            activityRef = new WeakReference(host);
            host.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(uiVisibilityListener);
        }
    }

    /**
     * Returns false without changing the layout when there is no window or no dpi_scale_container
     * view, showing a toast in the second case.
     */
    private boolean applyScale(Window window) {
        if (window == null) {
            return false;
        }
        View decorView = window.getDecorView();
        View container = null;
        if(decorView instanceof ViewGroup) {
            container = decorView.findViewById(R.id.dpi_scale_container);
        }

        if (container == null) {
            Toast.makeText(GlobalResources.getContext(), "Scale failed", Toast.LENGTH_SHORT).show();
            return false;
        }

        measureScale(window);
        ViewGroup.LayoutParams lp = container.getLayoutParams();
        lp.width = scaledWidth;
        lp.height = scaledHeight;
        container.setLayoutParams(lp);

        // Scaling pivots on the view centre by default, so shifting by half the size difference
        // centres the scaled container. Example: display 2560x1440 and design 1280x720 give
        // offsets 640 and 360.
        float translationY = (displayHeight - scaledHeight) / 2.0f ;
        float translationX = (displayWidth - scaledWidth) / 2.0f;

        // Mirror the horizontal offset for right-to-left locales
        if(isRtl()){
            translationX = (float) (scaledWidth - displayWidth) / 2;
        }

        container.setTranslationY(translationY);
        container.setTranslationX(translationX);

        container.setScaleX(scaleX);
        container.setScaleY(scaleY);

        applyLayoutDirection(container);

        // Moves the action bar to the scaled container's top edge: the centre offset minus half
        // the extra height. Example: translationY 360, scaledHeight 720 and scaleY 1.5 give 360 -
        // 360*0.5 = 180.
        if (cropMode && (translationY != 0)) {
           actionBarTranslationY = translationY - ((scaledHeight >> 1) * (scaleY - 1));
           int actionbarcontainerId = GlobalResources.getResources().getIdentifier("action_bar_container", "id", "android");
           View actionBar = (View) window.getDecorView().findViewById(actionbarcontainerId);
           if (actionBar != null) {
                actionBar.setTranslationY(actionBarTranslationY);
                Log.i("ScreenDPIScaler", "Trans action bar for scaled activity : " + actionBarTranslationY);
           }
       }
        return true;
    }

    public float getActionBarTranslationY() {
        return actionBarTranslationY;
    }

    /**
     * True only when rtlAllowed is set and the default locale's display name starts with a
     * right-to-left character.
     */
    public static boolean isRtl(){

        byte dir = Character.getDirectionality(Locale.getDefault().getDisplayName().charAt(0));

        /**
         * DIRECTIONALITY_RIGHT_TO_LEFT = 1 , DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC = 2
         * There is two types of languages which fall into RTL mis-positioned elements
         * - Eg: Hebrew, Arabic
         */
        if(rtlAllowed && (dir == Character.DIRECTIONALITY_RIGHT_TO_LEFT
                        || dir == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC )){
            return true;
        }
        return  false;
    }

    /**
     * The container is forced left-to-right so its geometry and translations hold, while a nested
     * action bar keeps the locale's direction.
     */
    private static void applyLayoutDirection(View container){

        container.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        int actionbarcontainerId = GlobalResources.getResources().getIdentifier("action_bar_container", "id", "android");
        View actionBar = container.findViewById(actionbarcontainerId);
        if (actionBar != null) {
            actionBar.setLayoutDirection(View.LAYOUT_DIRECTION_LOCALE);
        }
    }

    private static void measureScale(Window window) {
        Context context = GlobalResources.getContext();

        DisplayMetrics displayMetrics = new DisplayMetrics();
        window.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        Log.i("ScreenDPIScaler", "measureScaleValue widthPixels = " + displayMetrics.widthPixels + ", heightPixels = " + displayMetrics.heightPixels);

        // Navigation bar height counts only when the bar is hidden and isRunningonDeX returns
        // false.
        int navigationArea = NavigationBarUtil.isNavigationBarHidden() &&
                SamsungApiDelegate.getInstance().isRunningonDeX(context) == false
                ? NavigationBarUtil.getNavigationBarHeight() : 0;
        Log.i("ScreenDPIScaler", "measureScaleValue navigationArea = " + navigationArea);

        // Portrait metrics are swapped so that displayWidth is the long side and takes the
        // navigation area. In landscape, large screens add the area to the height and others add
        // it to the width.
        if (displayMetrics.widthPixels < displayMetrics.heightPixels) {
          displayWidth = displayMetrics.heightPixels + navigationArea;
          displayHeight = displayMetrics.widthPixels;
        } else {
           if (GlobalResources.isLargeScreen()) {
             displayWidth = displayMetrics.widthPixels;
             displayHeight = displayMetrics.heightPixels + navigationArea;
           } else {
             displayWidth = displayMetrics.widthPixels + navigationArea;
             displayHeight = displayMetrics.heightPixels;
           }
        }

        // Design height comes from device_height, width follows the display ratio, and both axes
        // scale by display height over design height. Example: 2560x1440 with a height of 720
        // gives 1280x720 at scale 2.0.
        float displayWTHRatio = (float) displayWidth/displayHeight;
        scaledHeight = GlobalResources.getResources().getDimensionPixelSize(R.dimen.device_height);
        scaledWidth = (int) (displayWTHRatio * scaledHeight);

        scaleY = scaleX = (float)displayHeight / scaledHeight;

        int wWidth = GlobalResources.getResources().getDimensionPixelSize(R.dimen.device_width);
        // When the design width is below device_width, it is raised to that value and both axes
        // take the smaller ratio, so the result fits the display. Example: 1920x1440, height 720
        // and device_width 1280 give 960, raised to 1280, at scale min(1.5, 2.0) = 1.5.
        if (scaledWidth < wWidth) {
            scaledWidth = wWidth;
            scaleX = (float) displayWidth / scaledWidth;
            scaleX = (scaleX > scaleY) ? scaleY : scaleX;
            scaleY = scaleX;
            cropMode = true;
            Log.i("ScreenDPIScaler", "crop mode");
        }
    }

    public static PointF getDesignSize() {
        return new PointF(scaledWidth, scaledHeight);
    }

    public static float getScaleX() {
        return scaleX;
    }

    public static float getScaleY() {
        return scaleY;
    }

    /**
     * Half the gap between the display width and the width of the device_width:device_height
     * aspect at display height, converted to design units. Example: 1920x1440 with 1280:720 gives
     * (1920 - 2560) / 2 / 1.5, about -213.
     */
    public static float getCropOffsetX() {
        float deviceAbsoluteScaledWidth = (float)GlobalResources.getResources().getDimensionPixelSize(R.dimen.device_width)/GlobalResources.getResources().getDimensionPixelSize(R.dimen.device_height)*displayHeight;
        return (displayWidth - deviceAbsoluteScaledWidth)/2.0f * (1 / scaleX);
    }

}
