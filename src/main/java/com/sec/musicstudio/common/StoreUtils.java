package com.sec.musicstudio.common;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.common.image.SamsungApiDelegate;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

public class StoreUtils {
    private static String TAG = StoreUtils.class.getSimpleName();

    /**
     * Strictly above API 24; API 24 itself is excluded.
     */
    public static boolean IS_ABOVE_N = Build.VERSION.SDK_INT > 24;
    /**
     * Stays null until assigned. StudioSettings.applyMicAmp unboxes it and throws while it is
     * null.
     */
    static public Boolean cachedStoreFlag = null;
    static public boolean supportsNewApi = Build.VERSION.SDK_INT > 24
            && SamsungApiDelegate.detectSamsungDevice();
    static public boolean supportsRuntimePermissions = Build.VERSION.SDK_INT >= 23;

    /**
     * Only the keys are consulted; the values are all null.
     */
    private static final HashMap<String, String> knownApps = new HashMap<String, String>() {{
        put("JAM JAM", null);
        put("Soundcamp", null);
    }};

    /**
     * True if either Wi-Fi or mobile is connected; other transport types are not counted. && binds
     * tighter than ||, so each network is tested on its own.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        return wifiInfo != null && wifiInfo.isConnected() || mobileInfo != null && mobileInfo.isConnected();
    }

    /**
     * Determines if the Wi-Fi network is connected
     * @param context the context
     * @return true if the Wi-Fi network is currently connected, false otherwise
     */
    public static boolean isWifiConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return wifiInfo != null && wifiInfo.isConnected();
    }

    /**
     * Determines if the Galaxy Apps store is installed on the device
     * @return true if the store is installed, false otherwise
     */
    static public boolean isGalaxyAppsInstalled() {
        // Catching Throwable covers NameNotFoundException as well as any other failure, which are
        // all reported as not installed.
        try {
            PackageManager pm = GlobalResources.getContext().getPackageManager();
            pm.getApplicationInfo("com.sec.android.app.samsungapps", 0);
            return true;
        } catch (Throwable e) {
            Log.e(TAG, "There was no SamsungApps");
            return false;
        }
    }

    /**
     * Determines if the package is available on Google Play Store.
     * @param packageName the name of the package
     * @return 1 if available; 0 otherwise
     */
    public static int fetchPlayStoreStatus(String packageName) throws IOException {
        URL url = new URL("https://play.google.com/store/apps/details?id=" + packageName);
        HttpURLConnection con = (HttpURLConnection)url.openConnection();
        con.setRequestMethod("GET");
        con.connect();
        int responseCode = con.getResponseCode();
        Log.d(TAG, "responseCode for " + packageName + ": " + responseCode);
        return (responseCode == 200) ? 1 : 0;
    }

    public static boolean isKnownApp(String packageName) {
        return knownApps.containsKey(packageName);
    }

    /**
     * Determines if this is the Google Play Store build.
     * @return true if this is the Google Play version; false otherwise
     */
    public static boolean isGooglePlayStore() {
        // The result depends only on the string literal, so it is fixed at build time.
        return "_GApps_".toLowerCase().contains("pstore");
    }

    public static boolean isSupported() {
        return true;
    }
}
