/*
 * Loads the store's app list once and copies each returned app's premiumOrder into the
 * premium_order column of its app_list row. Writes go through updateApp in bulk mode, so no
 * notification is sent.
 */
package com.sec.musicstudio.provider;

import android.content.ContentValues;

import com.sec.musicstudio.launcher.storeapi.AppInfo;
import com.sec.musicstudio.launcher.storeapi.StoreAppListBuilder;
import com.sec.musicstudio.launcher.storeapi.StoreListCallback;
import com.sec.musicstudio.launcher.storeapi.StoreListLoader;
import com.sec.musicstudio.launcher.storeapi.StoreRequestBuilder;

import java.util.List;

public class PremiumOrderUpdater {
	public static void updatePremiumOrder() {
		StoreAppListBuilder sender = new StoreAppListBuilder();
		(new StoreListLoader(new StoreRequestBuilder[] { sender })).startLoad(new StoreListCallback() {
			@Override
			public void onLoaded(List list) {
				for (AppInfo info : (List<AppInfo>) list) {
					ContentValues values = new ContentValues();
					// A package with no local row updates zero rows, so this never adds apps to
					// the table.
					values.put("premium_order", info.premiumOrder);
					AppBadgeHelper.updateApp(info.packageName, values, true);
				}
			}

			@Override
			public void onFailed(int errorCode) {
			}
		}, true);
	}
}
