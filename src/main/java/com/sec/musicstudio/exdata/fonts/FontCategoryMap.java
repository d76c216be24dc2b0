/*
 * Keeps a fixed table from numeric category ids to FontCategory records, which carry an icon
 * drawable and a label string resource. Ids run from 1000 to 13000 in steps of 1000, and each
 * record is built with the same id as its key, so a lookup by id returns a category that reports
 * that id. Several ids share one icon and label. For example, 1000 and 5000 both use the keyboard
 * icon and label, and 2000, 3000 and 7000 all use percussion.
 */
package com.sec.musicstudio.exdata.fonts;

import com.sec.musicstudio.R;

import java.util.HashMap;

/**
 * A raw HashMap, so callers get plain Object values back and must cast them to FontCategory, with
 * Integer keys.
 */
class FontCategoryMap extends HashMap {
    /**
     * Back-reference to the owning manager, fixed at construction.
     */
    final FontManager manager;

    FontCategoryMap(FontManager fontmanager) {
        super();
        manager = fontmanager;
        // Each key is boxed with Integer.valueOf, so lookups must use an Integer (or autoboxed
        // int), not a Long or String, to hit these entries.
        put(Integer.valueOf(1000), new FontCategory(1000, R.drawable.sc_keyboard_soundmodule_ic_keyboard, R.string.keyboard));
        put(Integer.valueOf(2000), new FontCategory(2000, R.drawable.sc_keyboard_soundmodule_ic_percussion, R.string.percussion));
        put(Integer.valueOf(3000), new FontCategory(3000, R.drawable.sc_keyboard_soundmodule_ic_percussion, R.string.percussion));
        put(Integer.valueOf(4000), new FontCategory(4000, R.drawable.sc_keyboard_soundmodule_ic_guitar, R.string.guitar));
        put(Integer.valueOf(5000), new FontCategory(5000, R.drawable.sc_keyboard_soundmodule_ic_keyboard, R.string.keyboard));
        put(Integer.valueOf(6000), new FontCategory(6000, R.drawable.sc_keyboard_soundmodule_ic_bass, R.string.bass));
        put(Integer.valueOf(7000), new FontCategory(7000, R.drawable.sc_keyboard_soundmodule_ic_percussion, R.string.percussion));
        put(Integer.valueOf(8000), new FontCategory(8000, R.drawable.sc_keyboard_soundmodule_ic_string, R.string.string));
        put(Integer.valueOf(9000), new FontCategory(9000, R.drawable.sc_keyboard_soundmodule_ic_mallets, R.string.mallets));
        put(Integer.valueOf(10000), new FontCategory(10000, R.drawable.sc_keyboard_soundmodule_ic_vioce, R.string.voice));
        put(Integer.valueOf(11000), new FontCategory(11000, R.drawable.sc_keyboard_soundmodule_ic_wind, R.string.wind));
        put(Integer.valueOf(12000), new FontCategory(12000, R.drawable.sc_keyboard_soundmodule_ic_custom, R.string.custom));
        put(Integer.valueOf(13000), new FontCategory(13000, R.drawable.sc_keyboard_soundmodule_ic_soundmodule, R.string.analogsynth));
    }
}
