// Stand-in for the maker's analytics library (Samsung Analytics), class Configuration under its
// shrunken name: the tracking id, the app version and whether a device id is made automatically.
package com.samsung.a.a.a;

public class b_2 {
    String trackingId;
    String version;
    boolean autoDeviceId;

    /** setTrackingId */
    public b_2 a(String trackingId) {
        this.trackingId = trackingId;
        return this;
    }

    /** setVersion */
    public b_2 c(String version) {
        this.version = version;
        return this;
    }

    /** enableAutoDeviceId */
    public b_2 c() {
        this.autoDeviceId = true;
        return this;
    }
}
