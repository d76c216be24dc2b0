/*
 * Builds a category product-list request URL whose base already carries the category ID and ends
 * in "&". A missing or empty CSC is sent as "NONE".
 */
package com.sec.musicstudio.launcher.storeapi;

import android.util.Log;

public class StoreCategoryBuilder extends StoreRequestBuilder {
    private final String categoryId;

    public StoreCategoryBuilder(String categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    protected String buildBaseUrl() {
        return "http://apps.store.example/product/getContentCategoryProductList.as?contentCategoryID=" + this.categoryId + "&";
    }

    @Override
    public String buildUrl() {
        String csc = "";
        // A csc of "kor" gives "&csc=kor". A null or empty csc gives "&csc=NONE", so the parameter
        // is always present.
        if (this.csc != null && !this.csc.isEmpty()) {
            csc = "&csc=" + this.csc;
        } else if (this.csc == null || this.csc.isEmpty()) {
            csc = "&csc=NONE";
        }
        // Unlike the tagged list, this request sends no tag parameter.
        String url = buildBaseUrl() + "deviceId=" + this.deviceId + "&mcc=" + this.mcc + "&mnc=" + this.mnc + csc + "&sdkVer=" + this.sdkVersion + "&imgWidth=" + Integer.toString(this.imageWidth) + "&imgHeight=" + Integer.toString(this.imageHeight) + "&startNum=" + Integer.toString(this.startNum) + "&endNum=" + Integer.toString(this.endNum);
        Log.i("StoreCategoryBuilder", "CHECK: " + url);
        return url;
    }
}
