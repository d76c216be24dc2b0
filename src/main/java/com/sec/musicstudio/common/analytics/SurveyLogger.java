/*
 * Broadcasts a single feature-usage record for this app as a ContentValues extra on an intent that
 * setPackage limits to one receiving package. Nothing is sent when featureName is null.
 */
package com.sec.musicstudio.common.analytics;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.util.Log;

public class SurveyLogger {

    public static void insertUsageLog(final Activity activity, final String featureName, final String extra, final long value) {

        if (featureName != null) {

            Log.d("GSIMUtil", "insertLog() - " + featureName + " : " + extra + " : " + value);

            // broadcast usage log via USE_APP_FEATURE_SURVEY intent
            final ContentValues contentValues = new ContentValues();
            contentValues.put("app_id", "com.sec.musicstudio");
            contentValues.put("feature", featureName);

            // extra and value are optional: a null extra or a value of -1 is left out, so ("rec",
            // null, -1) sends only app_id and feature.
            if (extra != null) {
                contentValues.put("extra", extra);
            }

            if (value != -1) {
                contentValues.put("value", value);
            }

            final Intent intent = new Intent();
            intent.setAction("com.samsung.android.providers.context.log.action.USE_APP_FEATURE_SURVEY");
            intent.putExtra("data", contentValues);
            intent.setPackage("com.samsung.android.providers.context");
            // Sent through the given Activity, which must be non-null.
            activity.sendBroadcast(intent);
        }
    }
}
