/*
 * Builds the fixed table from category number to InstrumentCategory, pairing each number with a
 * drawable and a string resource. FontManager keeps one such table. It looks categories up by a
 * font's kind and walks the table's keys when it searches installed fonts by package, so a font
 * whose kind has no key here is not reached by that search.
 */
package com.sec.musicstudio.resource2;

import com.sec.musicstudio.R;

import java.util.HashMap;

class CategoryMap extends HashMap
{
    final FontManager fontManager;

    CategoryMap(FontManager fontManager)
    {
        this.fontManager = fontManager;
        // Keys are boxed Integer and each number is also passed to the category as its id. Several
        // numbers share one icon and label, e.g. 2000, 3000 and 7000 all show percussion.
        put(1000, new InstrumentCategory(1000, R.drawable.sc_keyboard_soundmodule_ic_keyboard, R.string.keyboard));
        put(2000, new InstrumentCategory(2000, R.drawable.sc_keyboard_soundmodule_ic_percussion, R.string.percussion));
        put(3000, new InstrumentCategory(3000, R.drawable.sc_keyboard_soundmodule_ic_percussion, R.string.percussion));
        put(4000, new InstrumentCategory(4000, R.drawable.sc_keyboard_soundmodule_ic_guitar, R.string.guitar));
        put(5000, new InstrumentCategory(5000, R.drawable.sc_keyboard_soundmodule_ic_keyboard, R.string.keyboard));
        put(6000, new InstrumentCategory(6000, R.drawable.sc_keyboard_soundmodule_ic_bass, R.string.bass));
        put(7000, new InstrumentCategory(7000, R.drawable.sc_keyboard_soundmodule_ic_percussion, R.string.percussion));
        put(8000, new InstrumentCategory(8000, R.drawable.sc_keyboard_soundmodule_ic_string, R.string.string));
        put(9000, new InstrumentCategory(9000, R.drawable.sc_keyboard_soundmodule_ic_mallets, R.string.mallets));
        put(10000, new InstrumentCategory(10000, R.drawable.sc_keyboard_soundmodule_ic_vioce, R.string.voice));
        put(11000, new InstrumentCategory(11000, R.drawable.sc_keyboard_soundmodule_ic_wind, R.string.wind));
        put(12000, new InstrumentCategory(12000, R.drawable.sc_keyboard_soundmodule_ic_custom, R.string.custom));
        put(13000, new InstrumentCategory(13000, R.drawable.sc_keyboard_soundmodule_ic_soundmodule, R.string.analogsynth));
    }
}
