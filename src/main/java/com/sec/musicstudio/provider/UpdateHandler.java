/*
 * Runs on AppBadgeUpdater's worker looper and handles its three request types. A full update loads
 * the store category list, writes the web data into the app database, refreshes premium order and
 * category types, then queues an icon request for all listed apps or only newly inserted ones. An
 * installed-app update syncs the database with the list passed in the message. An icon request
 * refreshes extra_1 on Play Store builds and the icons, saving the refresh time only when asked.
 */
package com.sec.musicstudio.provider;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.samsung.android.sdk.professionalaudio.app.SapaAppInfo;
import com.sec.musicstudio.common.StoreUtils;
import com.sec.musicstudio.launcher.storeapi.AppInfo;
import com.sec.musicstudio.launcher.storeapi.StoreCategoryBuilder;
import com.sec.musicstudio.launcher.storeapi.StoreListCallback;
import com.sec.musicstudio.launcher.storeapi.StoreListLoader;
import com.sec.musicstudio.launcher.storeapi.StoreRequestBuilder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Perform application list update
 *
 * The handler checks the web server changes and updates database again.
 */
class UpdateHandler extends Handler {
    public static final int MESSAGE_FULL_UPDATE = 0;
    public static final int MESSAGE_UPDATE_INSTALLED_APP_ONLY = 1;
    public static final int MESSAGE_UPDATE_ICON_ONLY = 2;

    /**
     * Held weakly so pending messages do not keep the updater alive; once it is collected,
     * messages are ignored.
     */
    private final WeakReference updaterRef;

    UpdateHandler(AppBadgeUpdater updater, Looper looper) {
        super(looper);

        updaterRef = new WeakReference(updater);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        final AppBadgeUpdater updater = (AppBadgeUpdater) updaterRef.get();
        if (updater == null) {
            return;
        }

        switch (msg.what) {
            case MESSAGE_FULL_UPDATE:
                StoreListCallback listener = new StoreListCallback() {
                    @Override
                    public void onLoaded(List list) {
                        Log.i("AppbadgeDBUpdater", "Web base app data update...");

                        // updateWebApps fills this with the apps it inserted into the database, so
                        // a partial icon refresh covers only those.
                        List<AppInfo> dirtyApps = new ArrayList<>();
                        int rows = updater.updateWebApps(list, dirtyApps);
                        if (rows > 0) {
                            AppBadgeHelper.notifyAppListChanged();
                        }

                        PremiumOrderUpdater.updatePremiumOrder();
                        AppBadgeHelper.notifyAppListChanged();

                        CategoryTypeUpdater.updateCategoryTypes();
                        AppBadgeHelper.notifyAppListChanged();

                        Log.i("AppbadgeDBUpdater", "Web list update finished.");

                        // A full refresh happens when no time is saved or the last one is over a
                        // day old; it passes true so the time is saved, while a partial refresh
                        // passes false and leaves the day-long window unchanged.
                        if (updater.isIconDataStale()) {
                            updater.requestIconUpdate(list, true);
                            Log.i("AppbadgeDBUpdater", "Try to update all icons");
                        } else {
                            updater.requestIconUpdate(dirtyApps, false);
                            Log.i("AppbadgeDBUpdater", "Try to update partial icons.");
                        }
                    }

                    @Override
                    public void onFailed(int error) {
                        Log.i("AppbadgeDBUpdater", "Web data download is failed. - " + error);
                    }
                };

                String studio_id = "0000004298";
                StoreCategoryBuilder cat = new StoreCategoryBuilder(studio_id);

                StoreListLoader loader = new StoreListLoader(new StoreRequestBuilder[]{cat});

                final boolean useCache = true;
                loader.startLoad(listener, useCache);

                break;

            case MESSAGE_UPDATE_INSTALLED_APP_ONLY:
                Log.i("AppbadgeDBUpdater", "Installed app data update...");

                // The sender must put a List of SapaAppInfo in obj; requestInstalledUpdate does.
                List<SapaAppInfo> installedList = (List<SapaAppInfo>) msg.obj;
                int changeRows = updater.updateInstalledApps(installedList);

                if (changeRows > 0) {
                    AppBadgeHelper.notifyAppListChanged();
                }

                Log.i("AppbadgeDBUpdater", "Installed app update finished.");
                break;

            case MESSAGE_UPDATE_ICON_ONLY:
                List<AppInfo> storeList = (List<AppInfo>) msg.obj;
                // extra_1 is only refreshed on Play Store builds, while icons are always fetched.
                if (StoreUtils.isGooglePlayStore()) {
                    updater.updateExtra1(storeList);
                }

                updater.updateWebIcons(storeList);

                // arg1 is 1 only when requestIconUpdate was called with saveTime true.
                if (msg.arg1 == 1) {
                    updater.saveIconUpdateTime();
                }
                break;
        }
    }
}
