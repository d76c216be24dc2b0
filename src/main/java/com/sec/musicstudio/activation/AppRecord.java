/*
 * Entry of AppRegistry tying an app's info to a slot type and a sheet; the sheet is held weakly,
 * so a record never keeps it alive.
 */
package com.sec.musicstudio.activation;

import com.samsung.android.sdk.professionalaudio.app.SapaAppInfo;
import com.sec.soloist.doc.iface.ISheet;

import java.lang.ref.WeakReference;

public class AppRecord {
    final WeakReference sheetRef;
    final SapaAppInfo info;
    final SlotType type;

    AppRecord(SlotType type, ISheet s, SapaAppInfo info) {
        this.type = type;
        this.sheetRef = new WeakReference(s);
        this.info = info;
    }

    public SapaAppInfo getInfo() {
        return this.info;
    }
}
