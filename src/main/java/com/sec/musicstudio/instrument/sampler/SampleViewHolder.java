/*
 * Holds one sample row's icon, label, play icon, name and path.
 */
package com.sec.musicstudio.instrument.sampler;

import android.widget.ImageView;
import android.widget.TextView;

class SampleViewHolder {
	ImageView icon;
	TextView label;
	ImageView playIcon;
	String name;
	String path;
}
