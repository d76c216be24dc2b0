/*
 * Holds one row of InstrumentAdapter: the instrument name as id, its title and its icon.
 */
package com.sec.musicstudio.common;

import android.graphics.drawable.Drawable;

class InstrumentItem {
	String instrumentId;
	String label;
	Drawable icon;
	
	InstrumentItem(String instrumentId, Drawable icon, String label) {
		this.instrumentId = instrumentId;
		this.icon = icon;
		this.label = label;
	}
}
