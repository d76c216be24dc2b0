/*
 * Caches one video cell's checkbox, title, thumbnail and play button in its tag.
 */
package com.sec.musicstudio.multitrackrecorder;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class VideoItemHolder
{
   CheckBox checkBox;
   TextView titleView;
   ImageView thumbView;
   Button playButton;
}
