package com.sec.musicstudio.common;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;

public class StoreLauncher {
    /**
     * Opens the specified app using the active app store
     * @param packageName the unique identifier of the app
     */
    public static void openAppPage(String packageName) {
        openAppPage(packageName, null);
    }

    /**
     * Opens the specified app using the active app store
     * @param packageName the unique identifier of the app
     * @param callback an optional intent callback used to alter the intent before launching
     */
    public static void openAppPage(String packageName, IntentCallback callback) {
        // The store is chosen by the build flag, not by which stores are installed.
        if (StoreUtils.isGooglePlayStore()) {
            openPlayStoreDetail(packageName, callback);
        } else {
            openGalaxyAppsDetail(packageName, callback);
        }
    }

    /**
     * Opens the Galaxy Apps store directly on the specified app detail page
     * @param packageName the unique identifier of the app
     * @param callback an optional intent callback used to alter the intent before launching
     */
    public static void openGalaxyAppsDetail(String packageName, IntentCallback callback) {
        // This intent carries only a data URI, with no action. The callback may still change it
        // before launch.
        Intent intent = new Intent();
        intent.setData(Uri.parse("samsungapps://ProductDetail/" + packageName));
        // NEW_TASK is required when the starting context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        if(callback != null) {
            callback.onIntentReady(intent);
        }
        try{
            GlobalResources.getContext().startActivity(intent);
        } catch (ActivityNotFoundException err) {
            // A missing handler is reported with a toast instead of propagating.
            Toast.makeText(GlobalResources.getContext(), GlobalResources.getContext().getString(R.string.unable_to_open_samsung_galaxy_apps), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the Google Play Store app directly on the specified app detail page
     * @param packageName the unique identifier of the app
     * @param callback an optional intent callback used to alter the intent before launching
     */
    public static void openPlayStoreDetail(String packageName, IntentCallback callback) {
        // Tries the store app first. The web fallback skips the callback and is not guarded, so an
        // ActivityNotFoundException there reaches the caller.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            if(callback != null) {
                callback.onIntentReady(intent);
            }
            GlobalResources.getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            GlobalResources.getContext().startActivity(intent);
        }
    }

    /**
     * Opens the Galaxy Apps store directly with the specified category
     * @param category the unique identifier of the category
     */
    public static void openGalaxyAppsCategory(String category) {
        // Checks for the store before building the intent, and still guards the launch.
        if (!StoreUtils.isGalaxyAppsInstalled()) {
            Toast.makeText(GlobalResources.getContext(), GlobalResources.getContext().getString(R.string.unable_to_open_samsung_galaxy_apps), Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent();
            intent.setData(Uri.parse("samsungapps://CategoryList/" + category));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            try{
                GlobalResources.getContext().startActivity(intent);
            } catch (ActivityNotFoundException err) {
                Toast.makeText(GlobalResources.getContext(), GlobalResources.getContext().getString(R.string.unable_to_open_samsung_galaxy_apps), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
