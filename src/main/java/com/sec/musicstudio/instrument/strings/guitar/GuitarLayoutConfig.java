/*
 * Holds, as one shared instance, the layout data of the guitar kit currently loaded. load(chordId)
 * fetches the kit through FontManager, parses its dot positions and starts a new bitmap cache. The
 * integer getters read kit properties and fall back to defaults, and the bitmap getters load kit
 * images on first use and cache them by property name. Once release() runs, chordData is null, so
 * the getters return defaults or null until load() is called again.
 */
package com.sec.musicstudio.instrument.strings.guitar;

import android.content.Context;
import android.graphics.Bitmap;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;
import com.sec.musicstudio.resource2.FontManager;
import com.sec.musicstudio.resource2.KitItemInfo;

import java.util.ArrayList;
import java.util.HashMap;

public class GuitarLayoutConfig {

    /**
     * The instance is created eagerly, and getInstance also recreates it if the field is ever
     * null.
     */
    static private GuitarLayoutConfig instance = new GuitarLayoutConfig();

    private GuitarLayoutConfig() {
    }

    static public GuitarLayoutConfig getInstance() {
        if (instance == null) instance = new GuitarLayoutConfig();
        return instance;
    }

    /**
     * Indexed 0 to 11 and used only when the timbre type is 12, while stringPositions6 and
     * stringHeights6 cover indexes 0 to 5.
     */
    public final int[] stringPositions12 = new int[]{
        R.dimen.string_12_strings_position_1,
        R.dimen.string_12_strings_position_2,
        R.dimen.string_12_strings_position_3,
        R.dimen.string_12_strings_position_4,
        R.dimen.string_12_strings_position_5,
        R.dimen.string_12_strings_position_6,
        R.dimen.string_12_strings_position_7,
        R.dimen.string_12_strings_position_8,
        R.dimen.string_12_strings_position_9,
        R.dimen.string_12_strings_position_10,
        R.dimen.string_12_strings_position_11,
        R.dimen.string_12_strings_position_12
        };

    public final int[] stringPositions6 = new int[]{
        R.dimen.string_6_strings_position_1,
        R.dimen.string_6_strings_position_2,
        R.dimen.string_6_strings_position_3,
        R.dimen.string_6_strings_position_4,
        R.dimen.string_6_strings_position_5,
        R.dimen.string_6_strings_position_6
            };

    public final int[] stringHeights6 = new int[]{
        R.dimen.string_6_strings_height_1,
        R.dimen.string_6_strings_height_2,
        R.dimen.string_6_strings_height_3,
        R.dimen.string_6_strings_height_4,
        R.dimen.string_6_strings_height_5,
        R.dimen.string_6_strings_height_6
            };


    /**
     * This is null before load(), after release(), or when the id matches no kit.
     */
    private KitItemInfo chordData = null;
    /**
     * Holds Integer values, and is empty when there is no kit or no position string, and null
     * after release() or a parse failure.
     */
    private ArrayList dotPositions = null;
    /**
     * A failed load stores null under its key, and because the getters test with containsKey, that
     * key is not loaded again until the next load().
     */
    private HashMap bitmapCache = new HashMap();

    public void load(int chordId) {
        // The cache is replaced on each load, so bitmaps from the previous kit are never returned.
        bitmapCache = new HashMap();

        chordData = FontManager.getInstance().findFontById(chordId);
        dotPositions = new ArrayList();

        if (chordData != null) {
            String dotPositionStr = null;
            // On large screens the tablet positions are used when the kit has them, and otherwise
            // the getter falls back to DotPosition.
            if (GlobalResources.isLargeScreen() && chordData.hasString("DotPositionTablet")) {
                dotPositionStr = chordData.getStringValue("DotPositionTablet");
            } else {
                dotPositionStr = chordData.getStringValue("DotPosition");
            }
            if (dotPositionStr != null) {
                // The bar is escaped because split takes a regular expression, so "3|5|7" becomes
                // [3, 5, 7].
                String[] dotStrings = dotPositionStr.split("\\|");
                try {
                    for (String dotPositionString : dotStrings) {
                        dotPositions.add(Integer.valueOf(dotPositionString));
                    }
                } catch (NumberFormatException e) {
                    // One bad entry drops the whole list, so "3|x" gives null, not [3], and
                    // callers must handle null.
                    dotPositions = null;
                }
            }
        }
    }

    public void release() {
        chordData = null;
        dotPositions = null;
        if (bitmapCache != null) {
            bitmapCache.clear();
            bitmapCache = null;
        }
    }

    public int getLineCount() {
        // Defaults to 6 when there is no kit or LineCount is not an Integer. StringPanelView uses
        // this as its number of string views.
        int ret = 6;

        if (chordData != null) {
            Object c = chordData.getObject("LineCount");
            if (c instanceof Integer) {
                ret = ((Integer) c).intValue();
            }
        }

        return ret;
    }

    public int getFretCount() {
        // Defaults to 0 under the same conditions.
        int ret = 0;

        if (chordData != null) {
            Object c = chordData.getObject("FretCount");
            if (c instanceof Integer) {
                ret = ((Integer) c).intValue();
            }
        }

        return ret;
    }

    public int getTimbreType() {
        // Defaults to 6. A value of 12 picks the 12-string position table and the paired shadows
        // and offsets, and any other value uses the 6-string tables.
        int ret = 6;

        if (chordData != null) {
            Object c = chordData.getObject("TimbreType");
            if (c instanceof Integer) {
                ret = ((Integer) c).intValue();
            }
        }

        return ret;
    }

    public int getTouchRecogHeight() {
        int ret = 0;
        switch (getTimbreType()) {
            case 6:
                ret = GlobalResources.getResources().getDimensionPixelSize(R.dimen.string_6_touch_recog_height);
                break;
            case 12:
            default:
                ret = GlobalResources.getResources().getDimensionPixelSize(R.dimen.string_6_touch_recog_height);
                break;
        }

        return ret;
    }

    /**
     * Returns a pixel size. An index past the chosen table throws, so with timbre 6, index 6 is
     * out of range.
     */
    public int getStringPosition(int index) {
        int ret = 0;

        switch (getTimbreType()) {
            case 6:
                ret = GlobalResources.getResources().getDimensionPixelSize(stringPositions6[index]);
                break;
            case 12:
                ret = GlobalResources.getResources().getDimensionPixelSize(stringPositions12[index]);
                break;
            default:
                ret = GlobalResources.getResources().getDimensionPixelSize(stringPositions6[index]);
                break;
        }

        return ret;
    }

    /**
     * Every timbre type reads the 6-entry height table, so the index must be 0 to 5.
     */
    public int getStringHeight(int index) {
        int ret = 0;

        switch (getTimbreType()) {
            case 6:
                ret = GlobalResources.getResources().getDimensionPixelSize(stringHeights6[index]);
                break;
            default:
                ret = GlobalResources.getResources().getDimensionPixelSize(stringHeights6[index]);
                break;
        }

        return ret;
    }


    /**
     * Loaded from the kit on the first call after load() and returned from the cache after that,
     * and null when no kit is loaded. The four getters below work the same way.
     */
    public Bitmap getNeckScrollImage(Context ctx) {
        Bitmap ret = null;

        if (chordData != null) {
            if (!bitmapCache.containsKey("NeckScrollImage")) {
                bitmapCache.put("NeckScrollImage", chordData.loadBitmap("NeckScrollImage", null));
            }
            ret = (Bitmap) bitmapCache.get("NeckScrollImage");
        }

        return ret;
    }

    public Bitmap getFretBarImage(Context ctx) {
        Bitmap ret = null;

        if (chordData != null) {
            if (!bitmapCache.containsKey("FretBarImage")) {
                bitmapCache.put("FretBarImage", chordData.loadBitmap("FretBarImage", null));
            }
            ret = (Bitmap) bitmapCache.get("FretBarImage");
        }

        return ret;
    }

    public Bitmap getFretScrollIBar(Context ctx) {
        Bitmap ret = null;

        if (chordData != null) {
            if (!bitmapCache.containsKey("FretScrollIBar")) {
                bitmapCache.put("FretScrollIBar", chordData.loadBitmap("FretScrollIBar", null));
            }
            ret = (Bitmap) bitmapCache.get("FretScrollIBar");
        }

        return ret;
    }

    public Bitmap getFretScrollBackground(Context ctx) {
        Bitmap ret = null;

        if (chordData != null) {
            if (!bitmapCache.containsKey("FretScrollBackground")) {
                bitmapCache.put("FretScrollBackground", chordData.loadBitmap("FretScrollBackground", null));
            }
            ret = (Bitmap) bitmapCache.get("FretScrollBackground");
        }

        return ret;
    }

    public Bitmap getInstrumentBackground(Context ctx) {
        Bitmap ret = null;

        if (chordData != null) {
            if (!bitmapCache.containsKey("InstrumentBackground")) {
                bitmapCache.put("InstrumentBackground", chordData.loadBitmap("InstrumentBackground", null));
            }
            ret = (Bitmap) bitmapCache.get("InstrumentBackground");
        }

        return ret;
    }

    /**
     * The key is "String" plus the index, so string 2 reads "String2". An index outside 0 up to
     * the timbre type returns null without loading.
     */
    public Bitmap getStringBitmap(int string, Context ctx) {
        Bitmap ret = null;
        int numOfStrings = getTimbreType();
        String key = "String" + string;

        if ((chordData != null) && (string >= 0) && (string < numOfStrings)) {
            if (!bitmapCache.containsKey(key)) {
                bitmapCache.put(key, chordData.loadBitmap(key, null));
            }
            ret = (Bitmap) bitmapCache.get(key);

        }

        return ret;
    }

    /**
     * With 12 strings each pair shares a shadow, so string 5 gives 5/2 = 2 and shadow_3, while
     * with 6 strings, string 5 gives shadow_6. Out-of-range strings return 0.
     */
    public int getShadowResId(int string) {
        int ret = 0;
        int numOfStrings = this.getTimbreType();
        final int[] resIds = new int[]{
             R.drawable.sc_bg_guitar_6string_shadow_1,
             R.drawable.sc_bg_guitar_6string_shadow_2,
             R.drawable.sc_bg_guitar_6string_shadow_3,
             R.drawable.sc_bg_guitar_6string_shadow_4,
             R.drawable.sc_bg_guitar_6string_shadow_5,
             R.drawable.sc_bg_guitar_6string_shadow_6
                };
        if (string < numOfStrings && string >= 0) {
            int stringIndex = 0;
            stringIndex = ((numOfStrings == 12) ?
                    (string / 2) : string);
            ret = resIds[stringIndex];
        }

        return ret;
    }

    /**
     * Returns the stored list itself, which may be null.
     */
    public ArrayList getDotPositions() {
        return dotPositions;
    }

    /**
     * The key is "Dot" plus the fret, so fret 3 reads "Dot3". No range check is made on the fret.
     */
    public Bitmap getDotBitmap(int fret, Context ctx) {
        Bitmap ret = null;

        if (chordData != null) {
            if (!bitmapCache.containsKey("Dot" + fret)) {
                String key = "Dot" + fret;
                bitmapCache.put("Dot" + fret, chordData.loadBitmap(key, null));
            }
            ret = (Bitmap) bitmapCache.get("Dot" + fret);

        }

        return ret;
    }
}
