/*
 * Holds a kit id and name together with the item view and adapter showing it.
 */
package com.sec.musicstudio.instrument.looper;

import android.view.View;

class KitItemInfo {
    SectionedCursorAdapter controller;
    View itemView;
    int kitId;
    String kitName;

    public KitItemInfo(int pKitId, String pKitPath) {
        this.kitId = pKitId;
        this.kitName = pKitPath;
    }
}
