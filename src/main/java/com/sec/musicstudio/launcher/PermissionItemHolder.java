/*
 * Caches one permission row's label and icon views for recycling.
 */
package com.sec.musicstudio.launcher;

import android.widget.ImageView;
import android.widget.TextView;

class PermissionItemHolder {
    TextView label;
    ImageView icon;
}
