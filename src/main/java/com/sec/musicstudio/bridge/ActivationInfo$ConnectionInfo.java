/*
 * Holds one registered app's connection: its type, its sheet and its app info, all fixed when it
 * is built.
 */
package com.sec.musicstudio.bridge;

import com.samsung.android.sdk.professionalaudio.app.SapaAppInfo;
import com.sec.soloist.doc.iface.ISheet;

import java.lang.ref.WeakReference;

public class ActivationInfo$ConnectionInfo {
	final ActivationInfo$ConnectionInfo$Type type;
	final WeakReference sheetRef;
	final SapaAppInfo appInfo;

	ActivationInfo$ConnectionInfo(ActivationInfo$ConnectionInfo$Type type, ISheet sheet, SapaAppInfo appInfo) {
		this.type = type;
		// The sheet is held weakly, so once it is collected get() returns null and findConnection
		// skips this entry.
		this.sheetRef = new WeakReference(sheet);
		this.appInfo = appInfo;
	}

	public SapaAppInfo getAppInfo() {
		return this.appInfo;
	}
}
