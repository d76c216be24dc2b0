/*
 * Holds the currently loaded bass kit as a process-wide singleton: load looks up a KitItemInfo by
 * id and parses its dot positions, and the getters read counts, dimensions and bitmaps from it.
 * Bitmaps are loaded lazily and cached by asset name until the next load or release. The bitmap
 * and count getters check for loaded data first, so after release or a failed lookup they return
 * null, 0 or their defaults instead of touching the cleared cache.
 */
package com.sec.musicstudio.instrument.strings.bass;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;
import com.sec.musicstudio.resource2.FontManager;
import com.sec.musicstudio.resource2.KitItemInfo;

import java.util.ArrayList;
import java.util.HashMap;

public class BassInstrumentData {
    /**
     * Maps asset names such as NeckScrollImage or String0 to loaded bitmaps; replaced on every
     * load and set to null by release.
     */
    private HashMap bitmapCache;
    private KitItemInfo data;
    /**
     * Integers parsed from the kit's dot position string; empty when the kit or the string is
     * missing, null when any entry fails to parse.
     */
    private ArrayList dotPositions;

    private BassInstrumentData() {
        bitmapCache = new HashMap();
    }

    /**
     * The instance is created eagerly where it is declared, so this normally returns that object.
     */
    public static BassInstrumentData getInstance() {
        if (instance == null) {
            instance = new BassInstrumentData();
        }
        return instance;
    }

    public void load(int drawableId) {
        // A fresh cache drops bitmaps from the previous kit, so load must run before any bitmap
        // getter for the new kit.
        this.bitmapCache = new HashMap();
        this.data = FontManager.getInstance().findFontById(drawableId);
        this.dotPositions = new ArrayList();
        if (this.data != null) {
            String dotData;
            // Large screens prefer the tablet-specific entry and fall back to DotPosition when the
            // kit lacks one.
            if (GlobalResources.isLargeScreen() && this.data.hasString("DotPositionTablet")) {
                dotData = this.data.getStringValue("DotPositionTablet");
            } else {
                dotData = this.data.getStringValue("DotPosition");
            }
            if (dotData != null) {
                // Entries are separated by |; for example 3|-1|105 yields [3, -1, 105].
                String[] dots = dotData.split("\\|");
                try {
                    for (String i : dots) {
                        this.dotPositions.add(Integer.valueOf(Integer.parseInt(i)));
                    }
                } catch (NumberFormatException ex) {
                    // One bad entry discards the whole list, including entries already added.
                    this.dotPositions = null;
                }
            }
        }
    }

    /**
     * After this, data is null, so the bitmap getters return null without using the null cache
     * until load runs again.
     */
    public void release() {
        this.data = null;
        if (this.bitmapCache != null) {
            this.bitmapCache.clear();
            this.bitmapCache = null;
        }
    }

    /**
     * Returns 0 when nothing is loaded or LineCount is missing or not an Integer.
     */
    public int getLineCount() {
        if (this.data != null) {
            Object count = this.data.getObject("LineCount");
            if (count instanceof Integer) {
                return ((Integer) count).intValue();
            }
        }
        return 0;
    }

    public int getFretCount() {
        if (this.data != null) {
            Object count = this.data.getObject("FretCount");
            if (count instanceof Integer) {
                return ((Integer) count).intValue();
            }
        }
        return 0;
    }

    public int getTouchRecogHeight() {
        // Both branches read the same 4-string dimension, so the line count does not change the
        // result.
        switch (getLineCount()) {
            case 4:
                return GlobalResources.getResources().getDimensionPixelSize(R.dimen.string_4_touch_recog_height);
            default:
                return GlobalResources.getResources().getDimensionPixelSize(R.dimen.string_4_touch_recog_height);
        }
    }

    public int getStringHeight(int lineNumber) {
        // Picks the dimension table matching the string count; other counts, including 0, use the
        // 4-string table. lineNumber must be within the chosen table or the array access throws.
        switch (getLineCount()) {
            case 4:
                return GlobalResources.getResources().getDimensionPixelSize(this.heightResIds4[lineNumber]);
            case 5:
                return GlobalResources.getResources().getDimensionPixelSize(this.heightResIds5[lineNumber]);
            case 6:
                return GlobalResources.getResources().getDimensionPixelSize(this.heightResIds6[lineNumber]);
            default:
                return GlobalResources.getResources().getDimensionPixelSize(this.heightResIds4[lineNumber]);
        }
    }

    public int getStringPosition(int lineNumber) {
        // Same scheme as getStringHeight, except that unsupported counts fall back to the 6-string
        // table.
        switch (getLineCount()) {
            case 4:
                return GlobalResources.getResources().getDimensionPixelSize(this.positionResIds4[lineNumber]);
            case 5:
                return GlobalResources.getResources().getDimensionPixelSize(this.positionResIds5[lineNumber]);
            case 6:
                return GlobalResources.getResources().getDimensionPixelSize(this.positionResIds6[lineNumber]);
            default:
                return GlobalResources.getResources().getDimensionPixelSize(this.positionResIds6[lineNumber]);
        }
    }

    /**
     * Only this image is decoded with the caller's options, and they take effect only on the first
     * call after load, because later calls return the cached bitmap.
     */
    public Bitmap getNeckScrollImage(BitmapFactory.Options options, Context context) {
        if (this.data != null) {
            if (!this.bitmapCache.containsKey("NeckScrollImage")) {
                // If loadBitmap yields null, that null is stored too, so containsKey stays true
                // and the asset is not retried until the next load.
                this.bitmapCache.put("NeckScrollImage", this.data.loadBitmap("NeckScrollImage", options));
            }
            return (Bitmap) this.bitmapCache.get("NeckScrollImage");
        }
        return null;
    }

    public Bitmap getFretBarImage(Context context) {
        if (this.data != null) {
            if (!this.bitmapCache.containsKey("FretBarImage")) {
                this.bitmapCache.put("FretBarImage", this.data.loadBitmap("FretBarImage", null));
            }
            return (Bitmap) this.bitmapCache.get("FretBarImage");
        }
        return null;
    }

    public Bitmap getFretScrollBar(Context context) {
        if (this.data != null) {
            if (!this.bitmapCache.containsKey("FretScrollIBar")) {
                this.bitmapCache.put("FretScrollIBar", this.data.loadBitmap("FretScrollIBar", null));
            }
            return (Bitmap) this.bitmapCache.get("FretScrollIBar");
        }
        return null;
    }

    public Bitmap getFretScrollBackground(Context context) {
        if (this.data != null) {
            if (!this.bitmapCache.containsKey("FretScrollBackground")) {
                this.bitmapCache.put("FretScrollBackground", this.data.loadBitmap("FretScrollBackground", null));
            }
            return (Bitmap) this.bitmapCache.get("FretScrollBackground");
        }
        return null;
    }

    public Bitmap getInstrumentBackground(Context context) {
        if (this.data != null) {
            if (!this.bitmapCache.containsKey("InstrumentBackground")) {
                this.bitmapCache.put("InstrumentBackground", this.data.loadBitmap("InstrumentBackground", null));
            }
            return (Bitmap) this.bitmapCache.get("InstrumentBackground");
        }
        return null;
    }

    public Bitmap getStringImage(int lineNumber, Context context) {
        int numberOfLines = getLineCount();
        // Keys and asset names run from String0 to String(lineCount-1); indices outside that range
        // return null.
        String name = "String" + lineNumber;
        if (!(this.data == null || lineNumber < 0 || lineNumber >= numberOfLines)) {
            if (!this.bitmapCache.containsKey(name)) {
                this.bitmapCache.put(name, this.data.loadBitmap(name, null));
            }
            return (Bitmap) this.bitmapCache.get(name);
        }
        return null;
    }

    /**
     * May be empty or null, see load.
     */
    public ArrayList getDotPositions() {
        return this.dotPositions;
    }

    /**
     * Dot images are keyed Dot0, Dot1 and so on, matching the mark values computed by
     * BassNeckView.drawFret.
     */
    public Bitmap getDotImage(int i, Context context) {
        if (this.data != null) {
            if (!this.bitmapCache.containsKey("Dot" + i)) {
                this.bitmapCache.put("Dot" + i, this.data.loadBitmap("Dot" + i, null));
            }
            return (Bitmap) this.bitmapCache.get("Dot" + i);
        }
        return null;
    }

    public int getTimbreType() {
        // 300 is returned when no kit is loaded or TimbreType is missing or not an Integer.
        int val = 300;
        if (this.data != null) {
            Object count = this.data.getObject("TimbreType");
            if (count instanceof Integer) {
                val = ((Integer) count).intValue();
                return val;
            }
        }
        return val;
    }

    public int getStringShadowResId(int lineNumber)
    {
        final int[] resIds = { R.drawable.sc_bg_bass_string_shadow_1, R.drawable.sc_bg_bass_string_shadow_2,
                R.drawable.sc_bg_bass_string_shadow_3, R.drawable.sc_bg_bass_string_shadow_4,
                R.drawable.sc_bg_bass_string_shadow_5 };
        // Only five shadow drawables exist, so indices 0 to 4 map to them and any other index
        // returns 0.
        if (lineNumber < resIds.length && lineNumber >= 0) {
            return resIds[lineNumber];
        }
        return 0;
    }

    /**
     * Created eagerly when the class initializes, before any getInstance call.
     */
    private static BassInstrumentData instance = new BassInstrumentData();
    /**
     * Dimension ids per string index for the 4, 5 and 6-string layouts, indexed by lineNumber in
     * getStringHeight.
     */
    public final int[] heightResIds4 = new int[]{
            R.dimen.string_4_strings_height_1,
            R.dimen.string_4_strings_height_2,
            R.dimen.string_4_strings_height_3,
            R.dimen.string_4_strings_height_4};
    public final int[] heightResIds5 = new int[]{
            R.dimen.string_5_strings_height_1,
            R.dimen.string_5_strings_height_2,
            R.dimen.string_5_strings_height_3,
            R.dimen.string_5_strings_height_4,
            R.dimen.string_5_strings_height_5
    };

    public final int[] heightResIds6 = new int[]{
            R.dimen.string_6_strings_height_1,
            R.dimen.string_6_strings_height_2,
            R.dimen.string_6_strings_height_3,
            R.dimen.string_6_strings_height_4,
            R.dimen.string_6_strings_height_5,
            R.dimen.string_6_strings_height_6
    };

    /**
     * Vertical offsets per string index, read by getStringPosition and applied by BassView as
     * negative Y translations.
     */
    public final int[] positionResIds4 = new int[] {
            R.dimen.string_4_strings_position_1,
            R.dimen.string_4_strings_position_2,
            R.dimen.string_4_strings_position_3,
            R.dimen.string_4_strings_position_4
    };
    public final int[] positionResIds5 = new int[] {
            R.dimen.string_5_strings_position_1,
            R.dimen.string_5_strings_position_2,
            R.dimen.string_5_strings_position_3,
            R.dimen.string_5_strings_position_4,
            R.dimen.string_5_strings_position_5
    };

    public final int[] positionResIds6 = new int[] {
            R.dimen.string_6_strings_position_1,
            R.dimen.string_6_strings_position_2,
            R.dimen.string_6_strings_position_3,
            R.dimen.string_6_strings_position_4,
            R.dimen.string_6_strings_position_5,
            R.dimen.string_6_strings_position_6
    };
}
