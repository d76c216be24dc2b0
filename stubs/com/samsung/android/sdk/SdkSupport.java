// Stand-in for the Samsung SDK core library (sdk-v1.0.0.jar): whether SDK usage is reported to
// Samsung's survey provider. Here no survey provider exists, so nothing is reported.
package com.samsung.android.sdk;

public final class SdkSupport {
    private SdkSupport() {
    }

    public static boolean isSurveyEnabled() {
        return false;
    }
}
