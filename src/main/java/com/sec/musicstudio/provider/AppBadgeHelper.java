/*
 * Static helpers that read and write the app badge content provider's app_list, custom, package
 * and ordered paths. Rows are keyed by package_name through packageNameWhere, and stored icon
 * blobs are decoded with decodeIcon. deleteApp, updateApp and bulkInsertApps take an isBulk flag.
 * When it is false and rows changed, they call notifyAppListChanged; bulk callers such as
 * deleteStaleApps and updateMenuOrder skip that per-row notification. initialize and
 * syncInstalledApps hand work to the AppBadgeUpdater singleton, and initialize requests a full
 * update at most once per process.
 */
package com.sec.musicstudio.provider;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.common.image.PackageUtil;
import com.sec.musicstudio.launcher.storeapi.AppInfo;
import com.samsung.android.sdk.professionalaudio.app.SapaAppService;
import com.samsung.android.sdk.professionalaudio.app.SapaConnectionNotSetException;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class AppBadgeHelper {

	/**
	 * Set by the first initialize call so that later calls skip the full update. It lives only as
	 * long as the process, so a new process requests the update again.
	 */
	private static boolean initialized = false;

	/**
	 * Compare info with DB.
	 * 
	 * @param info
	 *            AppInfo obtained from update server.
	 * @return 0: NOT exists, 1: changed, 2: no change.
	 */
	public static int compareWithDb(AppInfo info) {
		// Looks up the row for this package; if several rows match, only the first is compared.
		Cursor cursor = GlobalResources.getContext().getContentResolver()
				.query(Uri.parse("content://com.sec.musicstudio.provider.AppbadgeProvider/app_list/"),
						null, packageNameWhere(info.packageName), null, null);

		// Stays 0 when the cursor is null or empty, and becomes 2 once a row exists. The first
		// field that differs returns 1 early instead.
		int result = 0;
		if (cursor != null) {
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				result = 2;
				String printName = cursor.getString(cursor.getColumnIndex("print_name"));
				// A null on either side skips the field, so a field the server leaves out never
				// counts as a change. Example: stored print_name "Drum" against info.name "Drums"
				// gives a nonzero compareTo and returns 1.
				if (info.name != null && printName != null) {
					if (info.name.compareTo(printName) != 0) {
						cursor.close();
						return 1; // Changed
					}
				}
				String description = cursor.getString(cursor.getColumnIndex("description"));
				if (info.description != null && description != null) {
					if (info.description.compareTo(description) != 0) {
						cursor.close();
						return 1; // Changed
					}
				}
				String company = cursor.getString(cursor.getColumnIndex("company"));
				if (info.company != null && company != null) {
					if (info.company.compareTo(company) != 0) {
						cursor.close();
						return 1; // Changed
					}
				}
				String premiumOrder = cursor.getString(cursor.getColumnIndex("premium_order"));
				if (info.premiumOrder != null && premiumOrder != null) {
					if (info.premiumOrder.compareTo(premiumOrder) != 0) {
						cursor.close();
						return 1; // Changed
					}
				}
				String versionName = cursor.getString(cursor.getColumnIndex("server_version_name"));
				if (info.serverVersionName != null && versionName != null) {
					if (info.serverVersionName.compareTo(versionName) != 0) {
						cursor.close();
						return 1; // Changed
					}
				}
				// The version code is compared as a number: "12" against a stored 12 is equal.
				// Integer.parseInt throws NumberFormatException when serverVersionCode is null or
				// not numeric.
				int versionCode = cursor.getInt(cursor.getColumnIndex("server_version_code"));
				if (Integer.parseInt(info.serverVersionCode) != versionCode) {
					cursor.close();
					return 1; // Changed
				}
				String price = cursor.getString(cursor.getColumnIndex("price"));
				if (info.price != null && price != null) {
					if (info.price.compareTo(price) != 0) {
						cursor.close();
						return 1; // Changed
					}
				}
				String discountPrice = cursor.getString(cursor.getColumnIndex("discount_price"));
				if (info.discountPrice != null && discountPrice != null) {
					if (info.discountPrice.compareTo(discountPrice) != 0) {
						cursor.close();
						return 1; // Changed
					}
				}
				String discountFlag = cursor.getString(cursor.getColumnIndex("discount_flag"));
				if (info.discountFlag != null && discountFlag != null) {
					if (info.discountFlag.compareTo(discountFlag) != 0) {
						cursor.close();
						return 1; // Changed
					}
				}
				String contentSize = cursor.getString(cursor.getColumnIndex("content_size"));
				if (info.contentSize != null && contentSize != null) {
					if (info.contentSize.compareTo(contentSize) != 0) {
						cursor.close();
						return 1; // Changed
					}
				}
				String currencyUnit = cursor.getString(cursor.getColumnIndex("currency_unit"));
				if (info.currencyUnit != null && currencyUnit != null) {
					if (info.currencyUnit.compareTo(currencyUnit) != 0) {
						cursor.close();
						return 1; // Changed
					}
				}
			}
			// Reached only when no row was found or every compared field matched; each early
			// return closes the cursor itself.
			cursor.close();
		}

		return result;
	}

	/**
	 * listFromServer's keys are package names. A row is deleted only if its package is missing
	 * from those keys and its installed column is 0.
	 */
	public static int deleteStaleApps(HashMap listFromServer) {
		Cursor cursor = GlobalResources.getContext().getContentResolver().query(
				Uri.parse("content://com.sec.musicstudio.provider.AppbadgeProvider/app_list/"), null,
				null, null, null);

		// Find stale apps from DB
		ArrayList<String> stalePackages = new ArrayList<String>();
		// moveToFirst returns false on an empty result, so an empty table skips the loop and
		// returns 0.
		if (cursor != null && cursor.moveToFirst()) {
			do {
				String packageName = cursor.getString(cursor.getColumnIndex("package_name"));
				int installed = cursor.getInt(cursor.getColumnIndex("installed"));

				// Example: rows a (installed 0), b (installed 1) and c (installed 0) with server
				// keys {a} mark only c; b is kept because it is installed.
				if (!listFromServer.containsKey(packageName)) {
					if (installed == 0)
						stalePackages.add(packageName);
				}
			} while (cursor.moveToNext());
		}

		// Delete stale apps
		int numDeleted = 0;
		if (stalePackages.size() > 0) {
			for (String packageName : stalePackages) {
				// isBulk is true, so no change notification is sent per deleted package.
				deleteApp(packageName, true);
				// Counts each call rather than the row count deleteApp returns, so a package whose
				// delete matched nothing still adds 1.
				numDeleted += 1;
			}
		}

		if (cursor != null) {
			cursor.close();
		}
		return numDeleted;
	}

	/**
	 * Queries the package path with the raw package name as the selection string; how that string
	 * picks a row is decided by the provider.
	 */
	public static boolean isIconChanged(String packageName, byte[] iconBytes) {
		Cursor cursor = GlobalResources
				.getContext()
				.getContentResolver()
				.query(Uri.parse("content://com.sec.musicstudio.provider.AppbadgeProvider/package"),
						new String[] { "icon" }, // select
						packageName, // selection
						null, // selectionArgs
						null); // sortOrder

		// Defaults to true, so a null cursor or a missing row reports the icon as changed.
		boolean result = true;
		if (cursor != null) {
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();

				// Arrays.equals compares contents and treats two nulls as equal, so a stored NULL
				// icon checked against null bytes reports no change.
				result = !Arrays.equals(cursor.getBlob(cursor.getColumnIndex("icon")), iconBytes);
			}
			cursor.close();
		}

		return result;
	}

	/**
	 * Returns the provider's count of deleted rows.
	 */
	public static int deleteApp(String packageName, boolean isBulk) {
		int result = GlobalResources
				.getContext()
				.getContentResolver()
				.delete(Uri.parse("content://com.sec.musicstudio.provider.AppbadgeProvider/app_list/"),
						packageNameWhere(packageName), null);

		// Observers are woken only for non-bulk calls that actually removed a row; updateApp and
		// bulkInsertApps follow the same rule.
		if (!isBulk && result > 0) {
			AppBadgeHelper.notifyAppListChanged();
		}

		return result;
	}

	public static int updateApp(String packageName, ContentValues values, boolean isBulk) {

		int result = GlobalResources
				.getContext()
				.getContentResolver()
				.update(Uri.parse("content://com.sec.musicstudio.provider.AppbadgeProvider/app_list/"),
						values, packageNameWhere(packageName), null);

		if (!isBulk && result > 0) {
			AppBadgeHelper.notifyAppListChanged();
		}

		return result;
	}

	/**
	 * All rows go through one bulkInsert call, and the result is the inserted count the provider
	 * reports.
	 */
	public static int bulkInsertApps(ContentValues[] values, boolean isBulk) {
		Uri uri = Uri.parse("content://com.sec.musicstudio.provider.AppbadgeProvider/app_list/");
		int result = GlobalResources.getContext().getContentResolver().bulkInsert(uri, values);

		if (!isBulk && result > 0) {
			notifyAppListChanged();
		}

		return result;
	}

	/**
	 * Returns every app_list row with all columns; the caller owns the cursor and must close it.
	 */
	public static Cursor queryAllApps() {
		return GlobalResources.getContext().getContentResolver()
				.query(Uri.parse("content://com.sec.musicstudio.provider.AppbadgeProvider/app_list/"),
						null, null, null, null);
	}

	/**
	 * Queries the app_list/custom path with no sort order; the caller closes the returned cursor.
	 */
	public static Cursor queryCustomApps(String[] projection, String selection, String[] selectionArgs) {
		return GlobalResources
				.getContext()
				.getContentResolver()
				.query(Uri.parse("content://com.sec.musicstudio.provider.AppbadgeProvider/app_list/custom"),
						projection, selection, selectionArgs, null);
	}

	public static void syncInstalledApps(SapaAppService appService, boolean forceUpdate) {
		// A forced full update is requested before the installed-app check, so both requests reach
		// the updater in that order.
		if (forceUpdate) {
			AppBadgeUpdater.getInstance().requestFullUpdate(); // (Force) DB update
		}

		// Without a service, only the optional full update runs. A SapaConnectionNotSetException
		// is printed and skips the installed update.
		if (appService != null) {
			try {
				List appList = appService.getAllInstalledApp();
				AppBadgeUpdater.getInstance().requestInstalledUpdate(appList); // check installed
			} catch (SapaConnectionNotSetException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Reads from the row the cursor is on, so the caller must have moved it to a row and included
	 * the icon column.
	 */
	public static byte[] getIconBytes(Cursor cursor) {
		return cursor.getBlob(cursor.getColumnIndex("icon"));
	}

	public static Bitmap decodeIcon(byte[] bytes) {
		Bitmap bitmap = null;
		// Null bytes return null without calling BitmapFactory, and bytes that BitmapFactory
		// cannot decode also give null.
		if (bytes != null) {
			bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		}
		return bitmap;
	}

	/**
	 * Writes menu_order only when it differs from the stored value. Example: stored 3 with order 5
	 * updates and returns 1, while order 3 returns 0. A missing row or a caught exception also
	 * returns 0.
	 */
	public static int updateMenuOrder(String packageName, int order) {
		int result = 0;
		String where = packageNameWhere(packageName);
		Uri uri = Uri.parse("content://com.sec.musicstudio.provider.AppbadgeProvider/app_list/");
		Cursor cursor = GlobalResources.getContext().getContentResolver()
				.query(uri, new String[] { "menu_order" }, where, null, null);
		if (cursor != null) {
			try {
				if (cursor.getCount() > 0) {
					if (cursor.moveToFirst()) {
						int orderInDb = cursor.getInt(cursor.getColumnIndex("menu_order"));
						if (order != orderInDb) {
							ContentValues values = new ContentValues();
							values.put("menu_order", order);
							// isBulk is true, so a reorder sends no change notification.
							result = updateApp(packageName, values, true);
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		}
		return result;
	}

	/**
	 * Stores PackageUtil's install date as date_modified, as a non-bulk update, so observers are
	 * notified when the row exists.
	 */
	public static int updateDateModified(String packageName) {
		ContentValues values = new ContentValues();
		values.put("date_modified", PackageUtil.getInstallDate(packageName));
		return updateApp(packageName, values, false);
	}

	/**
	 * Observers registered on the app_list Uri are told to requery.
	 */
	public static void notifyAppListChanged() {
		Uri uri = Uri.parse("content://com.sec.musicstudio.provider.AppbadgeProvider/app_list/");
		GlobalResources.getContext().getContentResolver().notifyChange(uri, null);
	}

	/**
	 * Reads the ordered path with no selection or sort order, so row order is whatever that path
	 * returns; the caller closes the cursor.
	 */
	public static Cursor queryOrderedApps() {
		Uri uri = Uri.parse("content://com.sec.musicstudio.provider.AppbadgeProvider/ordered");
		return GlobalResources.getContext().getContentResolver().query(uri, null, null, null, null);
	}

	/**
	 * Being synchronized, with the flag set before the request, means concurrent first calls still
	 * start only one full update.
	 */
	public static synchronized void initialize() {
		if (!initialized) {
			initialized = true;
			AppBadgeUpdater.getInstance().requestFullUpdate();
		}
	}

	/**
	 * A new formatter is built on each call, so no SimpleDateFormat instance, which is not
	 * thread-safe, is shared between callers.
	 */
	public static String currentTimestamp() {
		// "HH" prints hours 0 to 23, so five past midnight formats as "00:05:00".
		// Locale.ENGLISH keeps the digits ASCII.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
		return sdf.format(new Date(System.currentTimeMillis()));
	}

	/**
	 * sqlEscapeString wraps the value in single quotes and doubles any inner quote, e.g. a'b
	 * becomes package_name='a''b'. String.valueOf turns a null name into the text null.
	 */
	private static String packageNameWhere(String packageName) {
		return "package_name=" + DatabaseUtils.sqlEscapeString(String.valueOf(packageName));
	}
}
