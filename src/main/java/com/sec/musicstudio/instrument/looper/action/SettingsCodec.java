package com.sec.musicstudio.instrument.looper.action;

import org.a.b_2;
import org.a.c_2;

public class SettingsCodec {
    /**
     * If b_2 is thrown while writing either key, the stack trace is printed and null is returned
     * instead of partial text.
     */
    public static String toJson(PathSettings settings) {
        c_2 json = new c_2();
        try {
            json.a("basePath", (Object) settings.basePath);
            json.a("previewFile", (Object) settings.previewFile);
            String result = json.toString();
            return result;
        } catch (b_2 e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String toJsonPaths(String basePath, String previewFile) {
        return toJson(new PathSettings(basePath, previewFile));
    }

    /**
     * Null text, or text whose parse throws b_2, gives null. A key whose read throws leaves that
     * field at its default, so a partly filled object can still come back.
     */
    public static PathSettings fromJson(String jsonText) {
        Object result = null;
        if (jsonText != null) {
            PathSettings settings = new PathSettings();
            c_2 json;
            try {
                json = new c_2(jsonText);
            } catch (b_2 e) {
                e.printStackTrace();
                return null;
            }
            try {
                settings.basePath = json.g("basePath");
            } catch (b_2 e) {
                e.printStackTrace();
            }
            try {
                settings.previewFile = json.g("previewFile");
            } catch (b_2 e) {
                e.printStackTrace();
            }
            result = settings;
        }
        return (PathSettings) result;
    }

    /**
     * A null object gives false; a null or empty basePath gives true.
     */
    public static boolean hasEmptyBasePath(PathSettings settings) {
        return settings != null && (settings.basePath == null || settings.basePath.isEmpty());
    }
}
