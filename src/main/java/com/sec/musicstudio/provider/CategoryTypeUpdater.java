/*
 * For each category in CategoryList.CATEGORIES, a store list request is started. Each app it
 * returns gets that category written into its category_type column through updateApp in bulk mode,
 * so no change notification is sent.
 */
package com.sec.musicstudio.provider;

import android.content.ContentValues;

import com.sec.musicstudio.launcher.storeapi.AppInfo;
import com.sec.musicstudio.launcher.storeapi.StoreCategoryBuilder;
import com.sec.musicstudio.launcher.storeapi.StoreListCallback;
import com.sec.musicstudio.launcher.storeapi.StoreListLoader;
import com.sec.musicstudio.launcher.storeapi.StoreRequestBuilder;
import com.sec.musicstudio.resource.category.CategoryList;

import java.util.List;

public class CategoryTypeUpdater {
	public static void updateCategoryTypes() {
		for(final String category: CategoryList.CATEGORIES) {
			(new StoreListLoader(new StoreRequestBuilder[] { new StoreCategoryBuilder(category) })).startLoad(new StoreListCallback() {
				@Override
				public void onLoaded(List list) {
					for (AppInfo info : (List<AppInfo>) list) {
						ContentValues values = new ContentValues();
						// An app listed under several categories keeps the category from whichever
						// callback writes last.
						values.put("category_type", category);
						AppBadgeHelper.updateApp(info.packageName, values, true);
					}
				}

				@Override
				public void onFailed(int errorCode) {
				}
			}, true);
		}
	}
}
