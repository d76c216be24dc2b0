/*
 * Base class for store request URL builders. It holds the query parameters with defaults, and
 * chainable setters return this. Subclasses supply the base URL and the full URL. ListFetchThread
 * sets carrier, device, SDK and CSC values on each builder before calling buildUrl.
 */
package com.sec.musicstudio.launcher.storeapi;

public abstract class StoreRequestBuilder {
    protected String csc;
    protected String deviceId;
    protected int endNum;
    protected int imageHeight;
    protected int imageWidth;
    protected String mcc;
    protected String mnc;
    protected String sdkVersion;
    protected int startNum;
    private String sortType;
    protected String tag;

    /**
     * These defaults apply until a setter runs. Tag, image size and the 1 to 1000000 item range
     * have no setters, so they always keep these values.
     */
    public StoreRequestBuilder() {
        this.deviceId = "GT-P6800";
        this.mcc = "";
        this.mnc = "00";
        this.csc = "kor";
        this.tag = "ProfessionalAudio";
        this.sdkVersion = "17";
        this.imageWidth = 300;
        this.imageHeight = 300;
        this.startNum = 1;
        this.endNum = 1000000;
        this.sortType = "bestselling";
    }

    public StoreRequestBuilder setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public StoreRequestBuilder setMcc(String mcc) {
        this.mcc = mcc;
        return this;
    }

    public StoreRequestBuilder setMnc(String mnc) {
        this.mnc = mnc;
        return this;
    }

    public StoreRequestBuilder setCsc(String csc) {
        this.csc = csc;
        return this;
    }

    public StoreRequestBuilder setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
        return this;
    }

    protected abstract String buildBaseUrl();

    public abstract String buildUrl();
}
