/*
 * Caches a chooser row's icon and label views in the row's tag.
 */
package com.sec.musicstudio.multitrackrecorder;

import android.widget.ImageView;
import android.widget.TextView;

class ChooserItemHolder
{
   ImageView icon;
   TextView label;
}
