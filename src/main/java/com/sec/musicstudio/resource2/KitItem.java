/*
 * Kit entry with fixed metadata and three key-value maps for images, strings and objects, filled
 * through the put methods and read through the load and get methods. Map values are loosely typed:
 * an Integer is an Android resource id, a String is an image stream name in the item's source or a
 * literal string, and an ImageResource is loaded through ResourceManager. For bundled kits,
 * getFontPath copies font.sf2 out of the source into FontManager storage whenever the stored path
 * is missing.
 */
package com.sec.musicstudio.resource2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.resource.storage.BaseStorage;
import com.sec.musicstudio.resource.storage.CategoryList;
import com.sec.musicstudio.resource.base.StorageInterface;
import com.sec.musicstudio.resource.ImageResource;
import com.sec.musicstudio.resource.ResourceManager;
import com.sec.soloist.doc.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

public class KitItem extends BaseStorage implements KitItemInfo {
    private final int kind;
    private final int position;
    private final int sortOrder;
    private final int groupId;
    private final int nameResId;
    private final String name;
    private final Drawable icon;
    private final String description;
    /**
     * Not final because getFontPath replaces it with the copied font's path for bundled kits.
     */
    private String fontPath = null;
    private final HashMap params;
    private final HashMap imageMap = new HashMap();
    private final HashMap stringMap = new HashMap();
    private final HashMap objectMap = new HashMap();
    private final boolean bundled;
    private boolean enabled;
    /**
     * Stays -1 until setIndex assigns a value.
     */
    private int index = -1;

    /**
     * Package-private, so only code in resource2 creates items; the source path is stored through
     * BaseStorage before the fields are set.
     */
    KitItem(int kind, int position, String fontPath, HashMap params, int sortOrder, int groupId, int nameResId, String name, Drawable icon, String description, String sourcePath, boolean bundled, boolean enabled) {
        setSourcePath(sourcePath);
        this.kind = kind;
        this.position = position;
        this.fontPath = fontPath;
        this.params = params;
        this.sortOrder = sortOrder;
        this.groupId = groupId;
        this.nameResId = nameResId;
        this.name = name;
        this.icon = icon;
        this.description = description;
        this.bundled = bundled;
        this.enabled = enabled;
    }

    @Override
    public void setIndex(int i) {
        index = i;
    }

    @Override
    public int getIndex() {
        return index;
    }

    @Override
    public int getKind() {
        return kind;
    }

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public int getSortOrder() {
        return sortOrder;
    }

    @Override
    public int getGroupId() {
        return groupId;
    }

    @Override
    public String getName() {
        String result;
        // A nameResId of 0 means no resource, so the literal name is returned; otherwise the
        // string resource is looked up on each call.
        if (nameResId == 0) {
            result = name;
        } else {
            result = GlobalResources.getContext().getString(nameResId);
        }
        return result;
    }

    @Override
    public Drawable getIcon() {
        return icon;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public String getFontPath() {
        // Non-bundled items return the stored path unchanged, even when it is null.
        if (bundled) {
            File file = null;
            if (fontPath != null) {
                file = new File(fontPath);
            }
            // The copy runs only when no path is stored or the file no longer exists, so later
            // calls reuse the copy; the new path is the FontManager-resolved data directory
            // followed by font.sf2.
            if (file == null || !file.exists()) {
                fontPath = (new StringBuilder()).append(getStorage().resolvePath(getDataDir())).append("font.sf2").toString();
                FileUtils.copyFile(getSource().getFile("font.sf2"), 0L, new File(fontPath), false, false, true);
            }
        }
        return fontPath;
    }

    HashMap getImageMap() {
        return imageMap;
    }

    HashMap getStringMap() {
        return stringMap;
    }

    HashMap getObjectMap() {
        return objectMap;
    }

    @Override
    public HashMap getParams() {
        return params;
    }

    @Override
    public Drawable loadDrawable(String key) {
        Drawable drawable;
        Object value = imageMap.get(key);
        // Integer values are drawable resource ids and String values name an image stream;
        // ImageResource values and missing keys give null here, unlike loadBitmap.
        if (value instanceof Integer) {
            drawable = GlobalResources.getResources().getDrawable(((Integer) value).intValue(), GlobalResources.getContext().getTheme());
        } else if (value instanceof String) {
            Bitmap bitmap = loadStreamBitmap((String) value);
            drawable = new BitmapDrawable(GlobalResources.getResources(), bitmap);
        } else {
            drawable = null;
        }
        return drawable;
    }

    @Override
    public Bitmap loadBitmap(String key, android.graphics.BitmapFactory.Options options) {
        Bitmap bitmap;
        Object value = imageMap.get(key);
        if (value instanceof Integer) {
            bitmap = BitmapFactory.decodeResource(GlobalResources.getResources(), ((Integer) value).intValue(), options);
        } else if (value instanceof ImageResource) {
            // An ImageResource is loaded only when its fileName contains a dot; options are
            // applied only to resource ids.
            if (((ImageResource) value).fileName.contains(".")) {
                bitmap = ResourceManager.getBitmap((ImageResource) value);
            } else {
                bitmap = null;
            }
        } else if (value instanceof String) {
            bitmap = loadStreamBitmap((String) value);
        } else {
            bitmap = null;
        }
        return bitmap;
    }

    private Bitmap loadStreamBitmap(String key) {
        Bitmap bitmap;
        // The stream is closed in finally even if decoding throws, and a close failure is ignored.
        InputStream stream = getSource().openStream(key, CategoryList.IMAGE);
        try {
            bitmap = BitmapFactory.decodeStream(stream);
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    // ignore close failure
                }
            }
        }
        return bitmap;

    }

    @Override
    public boolean hasString(String key) {
        // True for any stored key, even one whose value is neither Integer nor String, for which
        // getStringValue returns null.
        return stringMap.containsKey(key);
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public String getStringValue(String key) {
        String result;
        Object value = stringMap.get(key);
        if (value instanceof Integer) {
            result = GlobalResources.getResources().getString(((Integer) value).intValue());
        } else if (value instanceof String) {
            result = (String) value;
        } else {
            result = null;
        }
        return result;
    }

    @Override
    public Object getObject(String key) {
        return objectMap.get(key);
    }

    @Override
    public void putImages(String keys[], Object values[]) {
        putEntries(imageMap, keys, values);
    }

    @Override
    public void putStrings(String keys[], Object values[]) {
        putEntries(stringMap, keys, values);
    }

    @Override
    public void putObjects(String keys[], Object values[]) {
        putEntries(objectMap, keys, values);
    }

    private void putEntries(HashMap map, String keys[], Object values[]) {
        // Pairs keys[i] with values[i] only when there are at least as many keys as values: 3 keys
        // and 2 values store 2 entries, while 2 keys and 3 values store none. A repeated key keeps
        // its last value.
        if (keys.length >= values.length) {
            for (int i = 0; i < values.length; i++) {
                map.put(keys[i], values[i]);
            }
        }
    }

    @Override
    protected StorageInterface getStorage() {
        // Font paths resolve against the FontManager singleton rather than storage owned by this
        // item.
        return FontManager.getInstance();
    }
}
