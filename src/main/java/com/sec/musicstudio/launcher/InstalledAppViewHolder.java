/*
 * Caches the icon and name views of one installed-app row so bindView can skip the lookups.
 */
package com.sec.musicstudio.launcher;

import android.widget.ImageView;
import android.widget.TextView;

class InstalledAppViewHolder {
	ImageView appImage;
	TextView nameView;
}
