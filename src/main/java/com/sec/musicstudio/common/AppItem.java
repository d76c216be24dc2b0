/*
 * Holds one row of SapaAppListAdapter: an app's package name, display label and icon.
 */
package com.sec.musicstudio.common;

import android.graphics.drawable.Drawable;

class AppItem {
	String packageName;
	String label;
	Drawable icon;
	
	AppItem(String packageName, Drawable icon, String label) {
		this.packageName = packageName;
		this.icon = icon;
		this.label = label;
	}
}
