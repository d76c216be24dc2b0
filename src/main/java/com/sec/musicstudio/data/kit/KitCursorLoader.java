package com.sec.musicstudio.data.kit;

import android.content.Context;
import android.content.CursorLoader;
import android.net.Uri;

/**
 * Loads one of the KitProvider's kit lists, chosen by the loader id that the kit screens also use
 * as section id: 1 to 3 the standard lists (free, paid, custom), 4 to 6 the advanced ones.
 */
public class KitCursorLoader extends CursorLoader {
    private static final String[] LISTS = {"normal_free", "normal", "normal_custom",
            "advanced_free", "advanced", "advanced_custom"};

    public KitCursorLoader(Context context, int id) {
        super(context, Uri.parse("content://com.sec.musicstudio.provider.KitProvider/" + LISTS[id - 1]),
                null, null, null, null);
    }
}
