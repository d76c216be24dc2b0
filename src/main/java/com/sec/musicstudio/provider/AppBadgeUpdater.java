package com.sec.musicstudio.provider;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.HandlerThread;
import android.util.Log;

import com.samsung.android.sdk.professionalaudio.app.SapaAppInfo;
import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.common.StoreUtils;
import com.sec.musicstudio.common.image.ImageUtil;
import com.sec.musicstudio.common.image.PackageUtil;
import com.sec.musicstudio.launcher.storeapi.AppInfo;
import com.sec.soloist.doc.Config;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * Managing App List DB for looper.
 */
class AppBadgeUpdater {
    /**
     * Every update request runs in order on this one background thread, so web and DB work never
     * runs on the caller's thread.
     */
    private final HandlerThread thread;
    private final UpdateHandler handler;

    /**
     * Created when the class loads, so the thread starts the first time the class is used.
     */
    private static AppBadgeUpdater instance = new AppBadgeUpdater();

    public static AppBadgeUpdater getInstance() {
        return instance;
    }

    private AppBadgeUpdater() {
        thread = new HandlerThread("UpdateHandler");
        thread.start();
        // The looper exists only after start(). getLooper() waits for it, so the thread must be
        // started before the handler is built.
        handler = new UpdateHandler(this, thread.getLooper());
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        thread.quit();
    }

    public void requestFullUpdate() {
        handler.obtainMessage(UpdateHandler.MESSAGE_FULL_UPDATE).sendToTarget();
    }

    public void requestInstalledUpdate(List<SapaAppInfo> list) {
        handler.obtainMessage(UpdateHandler.MESSAGE_UPDATE_INSTALLED_APP_ONLY, list).sendToTarget();
    }

    public void requestIconUpdate(List<AppInfo> list, boolean saveTime) {
        // saveTime travels as arg1 (1 or 0). The handler stores the icon update time only for 1,
        // so a partial icon refresh leaves the one-day timer alone.
        handler.obtainMessage(UpdateHandler.MESSAGE_UPDATE_ICON_ONLY, saveTime ? 1 : 0, 0, list).sendToTarget();
    }

    private SharedPreferences getPrefs() {
        return GlobalResources.getContext().getSharedPreferences("appbadge_update_time_preference", Context.MODE_PRIVATE);
    }

    /**
     * 86,400 s × 1000 = 86,400,000 ms. The product is computed in int and fits below 2^31.
     */
    private static final long ONE_DAY_IN_MILLISECONDS = 86400 * 1000;

    /**
     * Keyed by package name, so a later entry with the same name replaces an earlier one. This
     * app's own package is never added, so it is never inserted or marked installed.
     */
    private HashMap<String, SapaAppInfo> toPackageMap(List<SapaAppInfo> list) {
        HashMap<String, SapaAppInfo> ret;
        ret = new HashMap<>();

        for (SapaAppInfo appInfo : list) {
            if (!Config.PACKAGE_NAME.equals(appInfo.getPackageName())) {
                ret.put(appInfo.getPackageName(), appInfo);
            }
        }
        return ret;
    }

    /**
     * Updates installed apps
     *
     * Compares installed apps and apps in the DB by package name.
     * If same entry is found and data is different, update is operated.
     *
     * @param list  List of apps
     * @return change number of rows
     */
    final int updateInstalledApps(List<SapaAppInfo> list) {
        int changeRows = 0;

        HashMap<String, SapaAppInfo> mapInstApps = toPackageMap(list);
        int install;

        // update installed app information to DB
        Cursor cursor = AppBadgeHelper.queryAllApps();
        final boolean beingUpdate = true;

        if (cursor != null) {
            // moveToFirst is only called when rows exist, so the do/while never reads an empty
            // cursor.
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    install = 0;

                    String packageName = cursor.getString(cursor.getColumnIndex("package_name"));
                    int category = -1;

                    // Each matched package is removed from the map. After the loop the map holds
                    // only installed apps that have no row. Rows whose package is not installed
                    // get install 0 and category -1.
                    SapaAppInfo appInfo = mapInstApps.remove(packageName);
                    if (appInfo != null) {
                        install = 1;
                        category = appInfo.getCategory();
                    }

                    changeRows += updateAppRow(cursor, packageName, install, category);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }

        // if there are some installed apps but there aren't in DB
        // all data have to fetch from installed app and add to DB.
        if (mapInstApps.size() > 0) {
            Log.i("AppbadgeDBUpdater", String.format("%d apps are installed but there aren't in DB", mapInstApps.size()));

            Set<String> keys = mapInstApps.keySet();
            ArrayList<ContentValues> newRows = new ArrayList<>();
            for (String key : keys) {
                SapaAppInfo appInfo = mapInstApps.get(key);
                ContentValues addingValues = new ContentValues();
                addingValues.put("print_name", appInfo.getName());
                addingValues.put("description", appInfo.getDescription());
                addingValues.put("company", appInfo.getVendorName());
                addingValues.put("package_name", appInfo.getPackageName());
                addingValues.put("installed_version_code", PackageUtil.getVersionCode(appInfo.getPackageName()));
                addingValues.put("installed_version_name", appInfo.getVersionName());
                addingValues.put("app_type", appInfo.getCategory());
                addingValues.put("installed", 1);
                // New rows get -1 for both orders, the same value updateAppRow writes to
                // menu_order for apps that are not installed.
                addingValues.put("premium_order", -1);
                addingValues.put("menu_order", -1);
                addingValues.put("date_modified", PackageUtil.getInstallDate(appInfo.getPackageName()));
                newRows.add(addingValues);
            }

            final int insertCount = AppBadgeHelper.bulkInsertApps(newRows.toArray(new ContentValues[newRows.size()]), beingUpdate);
            changeRows += insertCount;
        }

        return changeRows;
    }

    /**
     * Update local database row from list of installed apps.
     *
     * Find local database row for specified package name.
     * And, compare device's installed package with database row.
     * If there are some differences, update it to database.
     *
     * @param cursor        cursor at current row
     * @param packageName   package name of application row
     * @param install       installed or not (value of database)
     * @param installedType service type of APP
     * @return number of updated rows, 0 if no effective.
     */
    private int updateAppRow(Cursor cursor, String packageName, int install, int installedType) {

        int updated = 0;
        int versionCode = PackageUtil.getVersionCode(packageName);
        String versionName = PackageUtil.getVersionName(packageName);

        // A row is written only when the installed flag, version code or type differs, or the
        // version name differs while known. A null version name alone never triggers a write, but
        // it is written when another field changed.
        if (cursor.getInt(cursor.getColumnIndex("installed")) != install ||
                cursor.getInt(cursor.getColumnIndex("installed_version_code")) != versionCode ||
                cursor.getInt(cursor.getColumnIndex("app_type")) != installedType ||
                (versionName != null && !versionName.equals(cursor.getString(cursor.getColumnIndex("installed_version_name"))))) {

            ContentValues values = new ContentValues();
            values.put("installed", install);
            values.put("installed_version_code", versionCode);
            values.put("installed_version_name", versionName);
            values.put("app_type", installedType);

            // Apps that are not installed lose their menu position.
            if (install != 1) {
                values.put("menu_order", -1);
            }

            final boolean beingUpdate = true;
            updated = AppBadgeHelper.updateApp(packageName, values, beingUpdate);
        }
        return updated;
    }

    /**
     * Update not installed apps data in background.
     *
     * Every not installed app data download from Google store.
     * The data will be downloaded every 1 day.
     *
     * @param list list of apps
     * @return changed rows
     */
    final synchronized int updateExtra1(List<AppInfo> list) {
        int changeRows = 0;

        for (AppInfo info : list) {
            // Known companies are skipped; for them updateWebApps sets extra_1 from the price
            // instead.
            if (!StoreUtils.isKnownApp(info.company)) {
                int status = -1;
                try {
                    status = StoreUtils.fetchPlayStoreStatus(info.packageName);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // A failed fetch leaves status at -1. Only positive statuses are stored, so the
                // row keeps its previous extra_1.
                if (status > 0) {
                    ContentValues storeUpdateValues = new ContentValues();
                    storeUpdateValues.put("extra_1", status);

                    final boolean beingUpdate = true;
                    int rows = AppBadgeHelper.updateApp(info.packageName, storeUpdateValues, beingUpdate);
                    changeRows += rows;
                }
            }
        }

        // notify application app list is changed.
        if (changeRows > 0) {
            AppBadgeHelper.notifyAppListChanged();
        }

        return changeRows;
    }

    /**
     * Update icon image data from web server in background.
     *
     * Download every app's icon. Not already changed images will be loaded every time.
     * Prevent to save changed images updated already.
     * The data will be downloaded every 1 day.
     *
     * @param list List of apps
     * @return number of changed rows
     */
    final synchronized int updateWebIcons(List<AppInfo> list) {
        int changeRows = 0;
        for (AppInfo info : list) {
            try {
                URL url = new URL(info.iconUrl);
                // decodeStream returns null for data that is not an image, and such apps are
                // skipped.
                InputStream in = url.openConnection().getInputStream();
                Bitmap bitmap;
                try {
                    bitmap = BitmapFactory.decodeStream(in);
                } finally {
                    in.close();
                }

                Log.i("AppbadgeDBUpdater", "Web icon download : " + info.name);

                byte[] iconData = null;
                if (bitmap != null) {
                    iconData = ImageUtil.compressToPng(bitmap);
                    // Unchanged icons are dropped, so the DB is written only for real changes.
                    if (!AppBadgeHelper.isIconChanged(info.packageName, iconData)) {
                        iconData = null;
                    }
                }

                if (iconData != null) {
                    // if icon image is changed, save it to database
                    ContentValues values = new ContentValues();
                    values.put("icon", iconData);

                    final boolean beingUpdate = true;
                    int rows = AppBadgeHelper.updateApp(info.packageName, values, beingUpdate);
                    changeRows += rows;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // notify application app list is changed.
        if (changeRows > 0) {
            AppBadgeHelper.notifyAppListChanged();
        }

        return changeRows;
    }

    /**
     * Update app list with web data.
     *
     * Update information of apps which want to update.
     *
     * @param list      List of apps
     * @param dirtyApps receives the apps newly inserted into the DB
     * @return number of changed rows
     */
    synchronized int updateWebApps(List<AppInfo> list, List<AppInfo> dirtyApps) {
        int changeRows = 0;
        ArrayList<ContentValues> values = new ArrayList<>();
        HashMap<String, String> allApps = new HashMap<>();
        for (AppInfo info : list) {
            // Only the keys matter here; every value is null.
            allApps.put(info.packageName, null);
            ContentValues updateValues = new ContentValues();
            updateValues.put("print_name", info.name);
            updateValues.put("description", info.description);
            updateValues.put("company", info.company);
            updateValues.put("package_name", info.packageName);
            updateValues.put("premium_order", info.premiumOrder);
            updateValues.put("server_version_code", info.serverVersionCode);
            updateValues.put("server_version_name", info.serverVersionName);
            updateValues.put("price", info.price);
            updateValues.put("discount_price", info.discountPrice);
            updateValues.put("discount_flag", info.discountFlag);
            updateValues.put("content_size", info.contentSize);
            updateValues.put("currency_unit", info.currencyUnit);

            // An unparsable price keeps 1.0, which counts as not free.
            float price = 1.0f;
            try {
                price = Float.valueOf(info.price);
            } catch (NumberFormatException e) {
                Log.d("AppbadgeDBUpdater", "unknown price.");
            }

            // Free apps from known companies get extra_1 = 1 here, since updateExtra1 skips them.
            if (StoreUtils.isKnownApp(info.company) && price == 0.0f) {
                updateValues.put("extra_1", 1);
            }

            final int compareState = AppBadgeHelper.compareWithDb(info);

            final boolean beingUpdate = true;
            // compareWithDb results other than 1 and 0 leave the app untouched.
            switch (compareState) {
                case 1:
                    // already in DB: update the row
                    final int num = AppBadgeHelper.updateApp(info.packageName, updateValues, beingUpdate);
                    changeRows += num;
                    break;
                case 0:
                    // New rows start as not installed with no menu position, and both timestamps
                    // are the insert time.
                    updateValues.put("installed", 0);
                    updateValues.put("menu_order", -1);
                    updateValues.put("date_added", AppBadgeHelper.currentTimestamp());
                    updateValues.put("date_modified", AppBadgeHelper.currentTimestamp());

                    // not in DB yet: insert all new rows together after checking all data.
                    values.add(updateValues);
                    dirtyApps.add(info);
                    break;
            }
        }

        // New rows are inserted in one batch after the whole list has been checked.
        if (values.size() > 0) {
            final boolean beingUpdate = true;
            changeRows += AppBadgeHelper.bulkInsertApps(values.toArray(new ContentValues[values.size()]), beingUpdate);
        }

        changeRows += AppBadgeHelper.deleteStaleApps(allApps);

        // always notify for new flag updates
        Uri notificationUri = Uri.parse("content://com.sec.musicstudio.provider.AppbadgeProvider/app_list/webUpdate");
        // Sent every time, even when changeRows is 0, unlike the notifyAppListChanged calls
        // elsewhere.
        GlobalResources.getContext().getContentResolver().notifyChange(notificationUri, null);

        return changeRows;
    }

    /**
     * Check is it necessary to update icon images or not.
     *
     * Every not installed app data download from Google store.
     * The data will be downloaded every 1 day.
     *
     * @return true if not exist SharedPreference info or not in time range
     */
    final boolean isIconDataStale() {
        final long NULL_ERROR_VALUE = -1;
        SharedPreferences preferences = getPrefs();
        long lastUpdateTime = preferences.getLong("appbadge_update_time_preference", NULL_ERROR_VALUE);
        long currentTime = System.currentTimeMillis();

        boolean updateIcon = true;

        // -1 means no time has been saved yet. Example: a last update at 1,000 ms and now at
        // 86,401,000 ms is exactly one day, so still fresh; one more ms makes it stale. A clock
        // set back gives a negative difference, which counts as fresh.
        if ((lastUpdateTime != NULL_ERROR_VALUE) && ((currentTime - lastUpdateTime) <= ONE_DAY_IN_MILLISECONDS)) {
            Log.i("AppbadgeDBUpdater", "Store DB icon data is valid in time.");
            updateIcon = false;
        } else {
            Log.i("AppbadgeDBUpdater", "Store DB icon update time is over");
        }

        return updateIcon;
    }

    final void saveIconUpdateTime() {
        SharedPreferences prefs = getPrefs();
        // apply() writes to disk asynchronously, but the new value is visible through these prefs
        // at once.
        prefs.edit().putLong("appbadge_update_time_preference", System.currentTimeMillis()).apply();
    }
}
