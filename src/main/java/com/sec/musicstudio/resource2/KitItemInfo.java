/*
 * Contract for a kit entry: fixed metadata, a settable index, a font path, and string-keyed image,
 * string and object lookups that the put methods fill.
 */
package com.sec.musicstudio.resource2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import java.util.HashMap;

public interface KitItemInfo {
    void setIndex(int i);

    int getIndex();

    int getKind();

    int getPosition();

    int getSortOrder();

    int getGroupId();

    String getName();

    Drawable getIcon();

    String getDescription();

    String getFontPath();

    HashMap getParams();

    Drawable loadDrawable(String key);

    Bitmap loadBitmap(String key, android.graphics.BitmapFactory.Options options);

    boolean hasString(String key);

    boolean isEnabled();

    String getStringValue(String key);

    Object getObject(String key);

    void putImages(String keys[], Object values[]);

    void putStrings(String keys[], Object values[]);

    void putObjects(String keys[], Object values[]);

    /**
     * KitItem does not declare this method, so it inherits it through BaseStorage.
     */
    String getDataDir();
}
