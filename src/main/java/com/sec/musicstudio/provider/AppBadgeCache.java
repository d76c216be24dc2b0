/*
 * Keeps an in-memory map of which app packages still carry a "new" badge, so views can ask without
 * querying the database each time. The single instance loads flags when first used and refills
 * them whenever the app list content URI reports a change. Views call applyNewState, which records
 * each shown package as read; those reads are written back to the database only on the next
 * reload. queryByCategories filters a category query down to packages still flagged new.
 */
package com.sec.musicstudio.provider;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Handler;

import com.sec.musicstudio.GlobalResources;

import java.util.HashMap;
import java.util.Set;

/**
 * Cache using static mapping of key/value data.
 * Designed to help speed up the query process by preventing multiple db lookups.
 */
public class AppBadgeCache {
    /**
     * Created when the class is first used, so GlobalResources must already provide a context and
     * looper at that point.
     */
    private static final AppBadgeCache INSTANCE = new AppBadgeCache();
    /**
     * Package name to badge state: true means still new and unseen, false means flagged new but
     * since shown and flushed.
     */
    private HashMap<String, Boolean> newFlags = new HashMap<>();

    private AppBadgeCache() {
        reload();

        // Descendant notifications are enabled, so a change on any path under app_list also
        // refills the flags, on the global looper's thread.
        GlobalResources.getContext().getContentResolver().registerContentObserver(
                Uri.parse("content://com.sec.musicstudio.provider.AppbadgeProvider/app_list/"),
                true,
                new ContentObserver(new Handler(GlobalResources.getGlobalLooper())) {
                    @Override
                    public void onChange(boolean selfChange) {
                        super.onChange(selfChange);
                        // Only adds or re-raises flags; it never clears the map, so packages no
                        // longer new in the database keep their entries until reload.
                        loadNewFlags();
                    }
                });
    }

    public static AppBadgeCache getInstance() {
        return INSTANCE;
    }

    /**
     * Reload database
     */
    public void reload() {
        // Reads must be flushed before clearing, because flushReads only updates packages still
        // present in newFlags; clearing first would silently drop every pending read.
        flushReads();
        newFlags.clear();

        loadNewFlags();
    }

    final void loadNewFlags() {
        try (Cursor cursor = AppBadgeHelper.queryAllApps()) {
            // A null or empty cursor leaves the map as it was.
            if (cursor == null || !cursor.moveToFirst()) return;

            final int columnName = cursor.getColumnIndexOrThrow("package_name");
            final int columnIsNew = cursor.getColumnIndexOrThrow("is_new");

            do {
                String name = cursor.getString(columnName);
                boolean isNew = cursor.getInt(columnIsNew) == 1;

                // Rows whose is_new is not 1 are skipped, not stored as false, so a package
                // flushed earlier keeps its false entry.
                if (isNew) {
                    newFlags.put(name, true);
                }
            } while (cursor.moveToNext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Packages shown through applyNewState since the last flush; only the keys are used.
     */
    private HashMap<String, Boolean> pendingReads = new HashMap<>();

    private void flushReads() {
        ContentValues values = new ContentValues();
        values.put("is_new", "");

        Set<String> keys = pendingReads.keySet();
        int changeRows = 0;
        if (keys.size() > 0) {
            for (final String key : keys) {
                // Only packages still flagged true are written: with pending {a, b}, a=true and
                // b=false, one row is updated and a notification is sent once.
                if (newFlags.containsKey(key) && newFlags.get(key)) {
                    newFlags.put(key, false);

                    final boolean beingUpdate = true;
                    AppBadgeHelper.updateApp(key, values, beingUpdate);
                    changeRows++;
                }
            }

            // Pending reads are dropped even for packages that needed no update.
            pendingReads.clear();
            if (changeRows > 0) {
                AppBadgeHelper.notifyAppListChanged();
            }
        }
    }

    /**
     * Query new apps in the given categories
     *
     * @param categories categories of the applications
     * @return Cursor object pointing to the query result
     */
    public Cursor queryByCategories(String[] categories) {
        // For {"drums", "bass"} the selection becomes (category_type= 'drums' OR category_type=
        // 'bass').
        StringBuilder selection = new StringBuilder();
        selection.append("(");
        for (int i = 0; i < categories.length; i++) {
            selection.append("category_type");
            selection.append("= '");
            // quotes are doubled so a category can't end the SQL string literal
            selection.append(String.valueOf(categories[i]).replace("'", "''"));
            selection.append("'");
            if (i + 1 < categories.length) {
                selection.append(" OR ");
            }
        }
        selection.append(")");

        final Cursor appListCursor = AppBadgeHelper.queryCustomApps(null, selection.toString(), null);

        MatrixCursor cursor = new MatrixCursor(new String[]{
                "category_type",
                "package_name",
                "price"
        });

        if (appListCursor != null) {
            if (appListCursor.moveToFirst()) {
                final int categoryColumn = appListCursor.getColumnIndex("category_type");
                final int packageColumn = appListCursor.getColumnIndex("package_name");
                final int priceColumn = appListCursor.getColumnIndex("price");

                do {
                    final String packageName = appListCursor.getString(packageColumn);

                    // Only rows for packages still flagged true are copied; packages missing from
                    // the map or already read are left out.
                    if (newFlags.containsKey(packageName) && newFlags.get(packageName)) {
                        Object[] row = new Object[]{
                                appListCursor.getString(categoryColumn),
                                packageName,
                                appListCursor.getString(priceColumn)
                        };

                        cursor.addRow(row);
                    }
                } while (appListCursor.moveToNext());
            }
            // The source cursor is closed once its rows are copied into the in-memory
            // MatrixCursor.
            appListCursor.close();
        }

        ContentResolver resolver = GlobalResources.getContext().getContentResolver();
        Uri uri = Uri.parse("content://com.sec.musicstudio.provider.AppbadgeProvider/app_list/");
        // Uses the same URI the cache observes, so callers holding this cursor see the same change
        // notifications.
        cursor.setNotificationUri(resolver, uri);

        return cursor;
    }

    public void applyNewState(BadgeTarget view) {
        boolean isNew = false;

        if (view.getPkgName() != null) {
            String pkgName = view.getPkgName();

            // A package with an entry is marked read even when its flag is already false; one with
            // no entry shows no badge and is not recorded.
            if (newFlags.containsKey(pkgName)) {
                isNew = newFlags.get(pkgName);
                pendingReads.put(pkgName, true);
            }
        }

        view.setIsNew(isNew);
    }
}
