package com.sec.musicstudio.common.image;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.drawable.Drawable;
import android.util.AndroidException;

import com.sec.musicstudio.GlobalResources;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Utility class for retrieving package information.
 *
 */
public class PackageUtil {

    /**
     * Get the version code of this application
     *
     * @return the version code of this application
     */
    public static int getAppVersionCode() {
        return PackageUtil.getVersionCode(GlobalResources.getContext().getPackageName());
    }

    /**
     * Get the version code of the given package name.
     *
     * @param pkgName package name
     * @return the version code, default is 1.
     */
    public static int getVersionCode(String pkgName) {
        // Returns 1 for a null name, a missing package or a null manager. A real version code of 1
        // looks the same.
        try {
            Context context = GlobalResources.getContext();
            PackageManager packageManager = context.getPackageManager();
            if (pkgName != null && packageManager != null) {
                PackageInfo packageInfo = packageManager.getPackageInfo(pkgName, 0);
                if (packageInfo != null) {
                    return packageInfo.versionCode;
                }
            }
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return 1;
    }

    /**
     * Get the version name of the given package name.
     * 
     * @param pkgName package name
     * @return the version name, empty string if requested package is not found
     */
    public static String getVersionName(String pkgName) {
        PackageInfo targetPkgInfo = null;
        try {
            targetPkgInfo = GlobalResources.getContext().getPackageManager().getPackageInfo(pkgName, 0);
        } catch (NameNotFoundException e) {
            return "";
        }
        // versionName can be null when the package declares none.
        return targetPkgInfo.versionName;
    }

    /**
     * Get the version name of this application
     * 
     * @return the version name of this application
     */
    public static String getAppVersionName() {
        String versionName = "";
        try {
            Context context = GlobalResources.getContext();
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            versionName = packageInfo.versionName;
        } catch (RuntimeException | AndroidException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Get app name corresponding to the given package name.
     * 
     * @param pkgName package name
     * @return the app name, empty string if finding the package is failed
     */
    public static String getAppLabel(String pkgName) {
        PackageManager packageManager = GlobalResources.getContext().getPackageManager();
        try {
            // Returns an empty string when the package isn't installed.
            ApplicationInfo appInfo = packageManager.getPackageInfo(pkgName, 0).applicationInfo;
            CharSequence appName = packageManager.getApplicationLabel(appInfo);
            if (appName != null) {
                return appName.toString();
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Do nothing
        }
        return "";
    }

    /**
     * Get the icon drawable corresponding to the given package name.
     * 
     * @param context application's context
     * @param pkgName package name
     * @return the icon drawable
     */
    public static Drawable getAppIcon(Context context, String pkgName) {
        PackageManager pm = context.getPackageManager();
        ApplicationInfo appInfo;

        try {
            // Returns null when the package isn't installed. loadIcon gives the system default
            // icon when the app has none.
            appInfo = pm.getApplicationInfo(pkgName, 0);
        } catch (final NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }

        return appInfo.loadIcon(pm);
    }

    /**
     * Check if the specified permission is granted to a given package name.
     * 
     * @param pkgName package name
     * @param permission permission string
     * @return the permission status defined in {@link PackageManager}, either {@link PackageManager#PERMISSION_GRANTED} or
     *         {@link PackageManager#PERMISSION_DENIED}
     */
    public static int checkPackagePermission(String pkgName, String permission) {
        // PackageManager takes the permission first and the package second, the reverse of this
        // method.
        return GlobalResources.getContext().getPackageManager().checkPermission(permission, pkgName);
    }

    /**
     * Check if the specified permission is requested by a given package name.
     * 
     * @param pkgName package name
     * @param permission permission string
     * @return true if requested, otherwise false.
     */
    public static boolean hasRequestedPermission(String pkgName, String permission) {
        PackageManager pm = GlobalResources.getContext().getPackageManager();
        PackageInfo pkgInfo;

        try {
            // GET_PERMISSIONS is needed for requestedPermissions to be filled. Requested is not
            // the same as granted, and the match is an exact string compare.
            pkgInfo = pm.getPackageInfo(pkgName, PackageManager.GET_PERMISSIONS);
            if (pkgInfo.requestedPermissions == null) {
                return false;
            }
            for (String p : pkgInfo.requestedPermissions) {
                if (p.equals(permission)) {
                    return true;
                }
            }
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Get the date on which an app is first installed in the format :yyyy-MM-dd HH:mm:ss
     * 
     * @param pkgName package name
     * @return a date string on which an app is installed, if it cannot be found from package name, today's date is returned.
     */
    public static String getInstallDate(String pkgName) {
        PackageManager pm = GlobalResources.getContext().getPackageManager();
        PackageInfo pkgInfo;
        long ts;

        try {
            pkgInfo = pm.getPackageInfo(pkgName, 0);
            // firstInstallTime stays the same across updates. The current time stands in when the
            // package can't be read.
            ts = pkgInfo == null ? System.currentTimeMillis() : pkgInfo.firstInstallTime;
        } catch (NameNotFoundException e) {
            e.printStackTrace();
            ts = System.currentTimeMillis();
        }

        // HH counts hours 0-23, so midnight prints as 00. The default time zone is used.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        Date date = new Date(ts);
        return format.format(date);
    }

    /**
     * Does app need to show EOS notification
     *
     * @param intent the intent to read the flag from
     * @return the "show_eos_noti" extra, true if it is absent
     */
    public static boolean shouldShowEosNotification(Intent intent) {

        // A missing extra counts as true.
        return intent.getBooleanExtra("show_eos_noti", true);
    }
}
