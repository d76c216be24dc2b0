package com.samsung.android.sdk.professionalaudio;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.samsung.android.sdk.SdkSupport;

/**
 * Reports the use of the SDK's features to the survey provider of the device, while the SDK has the
 * survey enabled.
 */
public final class UsageSurvey {
	private static final Uri SURVEY_URI = Uri.parse("content://com.samsung.android.providers.context.log.use_app_feature_survey");

	private UsageSurvey() {
	}

	static void report(Sapa sapa, Context context, String feature) {
		if (!SdkSupport.isSurveyEnabled() || context == null) {
			return;
		}
		ContentValues values = new ContentValues();
		values.put("app_id", Sapa.class.getPackage().getName());
		values.put("feature", context.getPackageName() + "#" + sapa.getVersionCode() + (feature == null ? "" : "#" + feature));
		context.getContentResolver().insert(SURVEY_URI, values);
	}

	public static void recordUsage(Sapa sapa, Context context, String feature) {
		report(sapa, context, feature);
	}
}
