package com.sec.musicstudio.launcher;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.sec.soloist.doc.Config;

import java.lang.reflect.Method;

/**
 * The carrier codes the store requests carry: mcc and mnc from the SIM's network operator (empty
 * when there is none), the sales code of the build and the test-mode flag.
 */
public class CarrierInfo {

    public static String getMcc(Context context) {
        String operator = getNetworkOperator(context);
        return operator.length() >= 3 ? operator.substring(0, 3) : "";
    }

    public static String getMnc(Context context) {
        String operator = getNetworkOperator(context);
        return operator.length() > 3 ? operator.substring(3) : "";
    }

    public static String getCsc() {
        return getSystemProperty("ro.csc.sales_code");
    }

    public static String getPd() {
        return Config.isAndromedaTestMode() ? "1" : "";
    }

    private static String getNetworkOperator(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = manager != null ? manager.getNetworkOperator() : null;
        return operator != null ? operator : "";
    }

    private static String getSystemProperty(String key) {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class);
            return (String) get.invoke(null, key, "");
        } catch (Exception e) {
            return "";
        }
    }
}
