/*
 * Builds the tagged-app-list request URL by appending every builder field as a query parameter to
 * the base URL, which ends in "?" so the first parameter follows it directly. The finished URL is
 * logged at info level.
 */
package com.sec.musicstudio.launcher.storeapi;

import android.util.Log;

public class StoreAppListBuilder extends StoreRequestBuilder {
    @Override
    protected String buildBaseUrl() {
        return "http://apps.store.example/product/getTaggedAppList.as?";
    }

    @Override
    public String buildUrl() {
        String url = buildBaseUrl() + "deviceId=" + this.deviceId + "&mcc=" + this.mcc + "&mnc=" + this.mnc + "&csc=" + this.csc + "&sdkVer=" + this.sdkVersion + "&tag=" + this.tag + "&imgWidth=" + Integer.toString(this.imageWidth) + "&imgHeight=" + Integer.toString(this.imageHeight) + "&startNum=" + Integer.toString(this.startNum) + "&endNum=" + Integer.toString(this.endNum);
        Log.i("StoreAppListBuilder", "CHECK: " + url);
        return url;
    }
}
