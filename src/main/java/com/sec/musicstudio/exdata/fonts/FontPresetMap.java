/*
 * Maps ten-digit string codes to category ids, and those ids match keys used in FontCategoryMap.
 * The owning manager is kept as a back-reference.
 */
package com.sec.musicstudio.exdata.fonts;

import java.util.HashMap;

@SuppressWarnings("serial")
class FontPresetMap extends HashMap {
    final FontManager manager;

    FontPresetMap(FontManager fontmanager) {
        super();
        manager = fontmanager;
        put("0000005144", Integer.valueOf(1000));
        put("0000005145", Integer.valueOf(2000));
        put("0000005145", Integer.valueOf(3000));
        put("0000005146", Integer.valueOf(4000));
        put("0000005147", Integer.valueOf(6000));
    }
}
