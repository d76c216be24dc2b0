/*
 * Parses a store's XML app list with SAX, turning each appInfo element into an AppInfo.
 * startElement opens a new AppInfo on appInfo and raises a flag for each known field element.
 * characters copies text into the AppInfo field whose flag is up. endElement lowers that flag and,
 * on closing appInfo, adds the finished AppInfo to the list. drainApps then hands the list to the
 * caller and starts a new one. Field elements must sit inside an appInfo, because characters
 * writes into the current AppInfo whenever a flag is up.
 */
package com.sec.musicstudio.launcher.storeapi;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

class AppListHandler extends DefaultHandler {
    /**
     * Collects each completed AppInfo in document order. drainApps swaps it for a new empty list.
     */
    private List apps;
    /**
     * Non-null only between an appInfo start tag and its end tag.
     */
    private AppInfo currentApp;
    /**
     * Each in* flag is true only between the start and end tags of its element. characters checks
     * the flags to decide which field receives text, so text outside these elements is dropped.
     */
    private boolean inAppId;
    private boolean inCategoryName;
    private boolean inCurrencyUnit;
    private boolean inDescription;
    private boolean inDiscountFlag;
    private boolean inDiscountPrice;
    private boolean inIconUrl;
    private boolean inPrice;
    private boolean inProductId;
    private boolean inProductName;
    private boolean inRealContentSize;
    private boolean inScreenshotUrl;
    private boolean inSellerName;
    private boolean inVersionCode;
    private boolean inVersionName;
    private boolean inWeightOrder;

    public AppListHandler() {
        this.apps = null;
        this.inProductId = false;
        this.inProductName = false;
        this.inAppId = false;
        this.inScreenshotUrl = false;
        this.inIconUrl = false;
        this.inVersionName = false;
        this.inVersionCode = false;
        this.inSellerName = false;
        this.inCategoryName = false;
        this.inDescription = false;
        this.inWeightOrder = false;
        this.inPrice = false;
        this.inDiscountPrice = false;
        this.inDiscountFlag = false;
        this.inRealContentSize = false;
        this.inCurrencyUnit = false;
        this.apps = new ArrayList();
    }

    // External entities are never loaded from the network response.
    @Override
    public InputSource resolveEntity(String publicId, String systemId) throws IOException, SAXException {
        // The empty reader makes each external entity reference expand to no text.
        return new InputSource(new StringReader(""));
    }

    @Override
    public void endDocument() throws SAXException {
        super.endDocument();
    }

    @Override
    public void endElement(String uri, String localName, String name) {
        // The null check ignores a closing appInfo that had no opening tag. Clearing currentApp
        // afterwards keeps later text out of the AppInfo just stored.
        if (name.equals("appInfo") && this.currentApp != null) {
            this.apps.add(this.currentApp);
            this.currentApp = null;
        }
        if (name.equals("productID")) {
            this.inProductId = false;
        }
        if (name.equals("productName")) {
            this.inProductName = false;
        }
        if (name.equals("appId")) {
            this.inAppId = false;
        }
        if (name.equals("screenShotImgURL")) {
            this.inScreenshotUrl = false;
        }
        if (name.equals("iconImgURL")) {
            this.inIconUrl = false;
        }
        if (name.equals("versionName")) {
            this.inVersionName = false;
        }
        if (name.equals("versionCode")) {
            this.inVersionCode = false;
        }
        if (name.equals("sellerName")) {
            this.inSellerName = false;
        }
        if (name.equals("categoryName")) {
            this.inCategoryName = false;
        }
        if (name.equals("description")) {
            this.inDescription = false;
        }
        if (name.equals("weightOrder")) {
            this.inWeightOrder = false;
        }
        if (name.equals("price")) {
            this.inPrice = false;
        }
        if (name.equals("discountPrice")) {
            this.inDiscountPrice = false;
        }
        if (name.equals("discountFlag")) {
            this.inDiscountFlag = false;
        }
        if (name.equals("currencyUnit")) {
            this.inCurrencyUnit = false;
        }
        if (name.equals("realContentSize")) {
            this.inRealContentSize = false;
        }
    }

    @Override
    public void startDocument() throws SAXException {
        super.startDocument();
    }

    @Override
    public void startElement(String uri, String localName, String name, Attributes attributes) {
        if (name.equals("appInfo")) {
            this.currentApp = new AppInfo();
        }
        if (name.equals("productID")) {
            this.inProductId = true;
        }
        if (name.equals("productName")) {
            this.inProductName = true;
        }
        if (name.equals("appId")) {
            this.inAppId = true;
        }
        if (name.equals("screenShotImgURL")) {
            this.inScreenshotUrl = true;
        }
        if (name.equals("iconImgURL")) {
            this.inIconUrl = true;
        }
        if (name.equals("versionName")) {
            this.inVersionName = true;
        }
        if (name.equals("versionCode")) {
            this.inVersionCode = true;
        }
        if (name.equals("sellerName")) {
            this.inSellerName = true;
        }
        if (name.equals("categoryName")) {
            this.inCategoryName = true;
        }
        if (name.equals("description")) {
            this.inDescription = true;
        }
        if (name.equals("weightOrder")) {
            this.inWeightOrder = true;
        }
        if (name.equals("price")) {
            this.inPrice = true;
        }
        if (name.equals("discountPrice")) {
            this.inDiscountPrice = true;
        }
        if (name.equals("discountFlag")) {
            this.inDiscountFlag = true;
        }
        if (name.equals("currencyUnit")) {
            this.inCurrencyUnit = true;
        }
        if (name.equals("realContentSize")) {
            this.inRealContentSize = true;
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        // A null array gives an empty chunk, so the field becomes or stays an empty string instead
        // of taking garbage.
        String value = "";
        if (ch != null) {
            value = new String(ch, start, length);
        }
        if (this.inProductId) {
            if (this.currentApp.productId == null) {
                this.currentApp.productId = value;
            } else {
                AppInfo app = this.currentApp;
                app.productId += value;
            }
        }
        if (this.inProductName) {
            if (this.currentApp.name == null) {
                this.currentApp.name = value;
            } else {
                AppInfo app = this.currentApp;
                app.name += value;
            }
        }
        if (this.inAppId) {
            // The appId element's text is stored as the app's package name.
            if (this.currentApp.packageName == null) {
                this.currentApp.packageName = value;
            } else {
                AppInfo app = this.currentApp;
                app.packageName += value;
            }
        }
        if (this.inScreenshotUrl) {
            if (this.currentApp.screenShotUrl == null) {
                this.currentApp.screenShotUrl = value;
            } else {
                AppInfo app = this.currentApp;
                app.screenShotUrl += value;
            }
        }
        if (this.inIconUrl) {
            if (this.currentApp.iconUrl == null) {
                this.currentApp.iconUrl = value;
            } else {
                AppInfo app = this.currentApp;
                app.iconUrl += value;
            }
        }
        if (this.inVersionName) {
            // Version name and version code are assigned instead of appended, so each callback
            // replaces the value from the one before.
            this.currentApp.serverVersionName = value;
        }
        if (this.inVersionCode) {
            this.currentApp.serverVersionCode = value;
        }
        if (this.inSellerName) {
            // sellerName text goes into the company field.
            if (this.currentApp.company == null) {
                this.currentApp.company = value;
            } else {
                AppInfo app = this.currentApp;
                app.company += value;
            }
        }
        if (this.inCategoryName) {
            if (this.currentApp.categoryName == null) {
                this.currentApp.categoryName = value;
            } else {
                AppInfo app = this.currentApp;
                app.categoryName += value;
            }
        }
        if (this.inDescription) {
            if (this.currentApp.description == null) {
                this.currentApp.description = value;
            } else {
                AppInfo app = this.currentApp;
                app.description += value;
            }
        }
        if (this.inWeightOrder) {
            // weightOrder text is stored as premiumOrder. Like the price and size fields below, it
            // is replaced on each callback.
            this.currentApp.premiumOrder = value;
        }
        if (this.inPrice) {
            this.currentApp.price = value;
        }
        if (this.inDiscountPrice) {
            this.currentApp.discountPrice = value;
        }
        if (this.inDiscountFlag) {
            this.currentApp.discountFlag = value;
        }
        if (this.inRealContentSize) {
            // realContentSize is stored as contentSize.
            this.currentApp.contentSize = value;
        }
        if (this.inCurrencyUnit) {
            this.currentApp.currencyUnit = value;
        }
        super.characters(ch, start, length);
    }

    /**
     * Gives the caller the accumulated list to keep and leaves the handler with an empty one.
     * Called twice in a row, the second call returns an empty list.
     */
    List drainApps() {
        List fresh = this.apps;
        this.apps = new ArrayList();
        return fresh;
    }
}
