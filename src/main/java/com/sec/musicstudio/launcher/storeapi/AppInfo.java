package com.sec.musicstudio.launcher.storeapi;

/**
 * One app of the store listing, as AppListHandler reads it from the server's answer. Every value
 * stays the text the server sent.
 */
public class AppInfo {
    public String productId;
    public String name;
    public String packageName;
    public String screenShotUrl;
    public String iconUrl;
    public String serverVersionName;
    public String serverVersionCode;
    public String company;
    public String categoryName;
    public String description;
    public String premiumOrder;
    public String price;
    public String discountPrice;
    public String discountFlag;
    public String contentSize;
    public String currencyUnit;
}
