package com.sec.musicstudio.instrument.looper.action;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingsCodec {
    /**
     * If JSONException is thrown while writing either key, the stack trace is printed and null is returned
     * instead of partial text.
     */
    public static String toJson(PathSettings settings) {
        JSONObject json = new JSONObject();
        try {
            json.put("basePath", settings.basePath);
            json.put("previewFile", settings.previewFile);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String toJsonPaths(String basePath, String previewFile) {
        return toJson(new PathSettings(basePath, previewFile));
    }

    /**
     * Null text, or text whose parse throws JSONException, gives null. A key whose read throws leaves that
     * field at its default, so a partly filled object can still come back.
     */
    public static PathSettings fromJson(String jsonText) {
        Object result = null;
        if (jsonText != null) {
            PathSettings settings = new PathSettings();
            JSONObject json;
            try {
                json = new JSONObject(jsonText);
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
            try {
                settings.basePath = json.getString("basePath");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                settings.previewFile = json.getString("previewFile");
            } catch (JSONException e) {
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
