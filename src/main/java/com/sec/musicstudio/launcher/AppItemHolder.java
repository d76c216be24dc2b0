/*
 * Caches one list row's icon, name and check box views, so rows are bound without repeated
 * findViewById calls.
 */
package com.sec.musicstudio.launcher;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

/*
 * List item holder
 */
class AppItemHolder {
    ImageView icon;
    TextView name;
    CheckBox checkBox;
}
