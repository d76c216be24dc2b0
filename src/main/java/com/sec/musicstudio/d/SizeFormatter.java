package com.sec.musicstudio.d;

import android.os.Build;
import android.util.Log;

import com.sec.musicstudio.launcher.CarrierInfo;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The values a stub download request carries and the checks on its answer: a stub is valid only
 * with result code 1 and a download URI, and a downloaded file is kept only when its MD5 matches
 * the stub's signature.
 */
public class SizeFormatter {
    private static final String TAG = "StubDownLoader";

    static boolean isValid(StubInfo info) {
        return "1".equals(info.getResultCode()) && info.getDownloadUri() != null && !info.getDownloadUri().isEmpty();
    }

    static String getDeviceId() {
        String deviceId = Build.MODEL;
        if (deviceId.contains("SAMSUNG-")) {
            deviceId = deviceId.replaceFirst("SAMSUNG-", "");
        }
        return deviceId;
    }

    static String getSdkVersion() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    /**
     * The device identity is not read, so the request carries none.
     */
    static String getEncImei() {
        return "";
    }

    static String getPd() {
        return CarrierInfo.getPd();
    }

    /**
     * A store host other than the default, given by the system property stub.host.
     */
    static boolean useCustomHost() {
        return !getCustomHost().isEmpty();
    }

    static String getCustomHost() {
        return System.getProperty("stub.host", "");
    }

    static boolean verifyFile(String path, String signature) {
        if (signature == null) {
            return false;
        }
        try (InputStream in = new FileInputStream(path)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString().equalsIgnoreCase(signature);
        } catch (IOException | NoSuchAlgorithmException e) {
            logError(e);
            return false;
        }
    }

    static void log(String message) {
        Log.i(TAG, message);
    }

    static void logError(Exception e) {
        Log.e(TAG, "stub download failed", e);
    }

    /**
     * A byte count given as text, shown in KB below one megabyte and in MB with one decimal above.
     */
    public static String formatSize(String bytes) {
        long size = Long.parseLong(bytes);
        if (size < 1024L * 1024L) {
            return String.format("%.0f KB", size / 1024.0);
        }
        return String.format("%.1f MB", size / (1024.0 * 1024.0));
    }
}
