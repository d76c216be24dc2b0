/*
 * Maps each provider category key that FontManager queries to the category number its available
 * fonts are listed under.
 */
package com.sec.musicstudio.resource2;

import java.util.HashMap;

class PackageCategoryMap extends HashMap
{
    final FontManager fontManager;

    PackageCategoryMap(FontManager fontManager)
    {
        this.fontManager = fontManager;
        put("0000005144", 1000);
        put("0000005145", 2000);
        put("0000005145", 3000);
        put("0000005146", 4000);
        put("0000005147", 6000);
    }
}
