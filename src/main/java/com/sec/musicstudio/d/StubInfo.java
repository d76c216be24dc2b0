/*
 * Plain holder for the stub server's reply, every value kept as the raw element text; parseStubXml
 * fills it through the setters and fields whose tags never appear stay null.
 */
package com.sec.musicstudio.d;

public class StubInfo {
    /**
     * Also text, not a number, and separate from the task's integer resultCode set by the worker.
     */
    private String resultCode;
    private String appId;
    private String versionCode;
    /**
     * Stored as text and not parsed here; downloadFile takes the size from the HTTP response
     * instead.
     */
    private String contentSize;
    /**
     * Opened by downloadFile; null here makes the URL constructor throw, so the download fails
     * with -2.
     */
    private String downloadUri;
    private String deltaDownloadUri;
    private String deltaContentSize;
    /**
     * Passed to SizeFormatter.verifyFile together with the written file's path.
     */
    private String signature;

    private String productId;
    private String productName;

    private String versionName;
    private String resultMsg;
    private String signatureUrl;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode( String resultCode ) {
        this.resultCode = resultCode;
    }

    public void setResultMsg( String resultMsg ) {
        this.resultMsg = resultMsg;
    }

    public void setVersionCode( String versionCode ) {
        this.versionCode = versionCode;
    }

    public void setVersionName( String versionName ) {
        this.versionName = versionName;
    }

    public void setContentSize( String contentSize ) {
        this.contentSize = contentSize;
    }

    public void setAppId( String appId ) {
        this.appId = appId;
    }

    public String getDownloadUri() {
        return downloadUri;
    }

    public void setDownloadUri( String downloadUri ) {
        this.downloadUri = downloadUri;
    }

    public void setDeltaDownloadUri( String deltaDownloadUri ) {
        this.deltaDownloadUri = deltaDownloadUri;
    }

    public void setDeltaContentSize( String deltaContentSize ) {
        this.deltaContentSize = deltaContentSize;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature( String signature ) {
        this.signature = signature;
    }

    public void setSignatureUrl( String signatureUrl ) {
        this.signatureUrl = signatureUrl;
    }

    public void setProductId( String productId ) {
        this.productId = productId;
    }

    public void setProductName( String productName ) {
        this.productName = productName;
    }
}
