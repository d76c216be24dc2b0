/*
 * Caches the child views of one kit page; KitPagerAdapter fills it once and stores it as the page
 * view's tag.
 */
package com.sec.musicstudio.instrument.looper;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sec.musicstudio.common.view.CustomTextView;

public class PageTagHolder
{
    TextView guideText;
    View rightView;
    TextView kitNameView;
    View bpmView;
    CustomTextView selectButton;
    SeekBar bpmBar;
    TextView bpmChangeText;
    TextView bpmBarText;
    CustomListView kitList;
}
