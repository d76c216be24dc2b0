/*
 * Lists each name with its value as a text row, one 40-pixel row per entry, matching the bar rows
 * of the graph view.
 */
package com.sec.musicstudio.common.profile;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sec.musicstudio.R;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class ProcessingRemarkView extends LinearLayout {
  private int entryCount = 0;

  public ProcessingRemarkView(Context context) {
    super(context);
  }

  public ProcessingRemarkView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setData(HashMap mHashMap) {
    // A null map leaves the previous rows in place; otherwise every row is rebuilt.
    if (mHashMap != null) {
      this.entryCount = mHashMap.size();
      removeAllViews();

      Set keys = mHashMap.keySet();
      Iterator iter = keys.iterator();
      // ProfilingView passes the same map object the graph draws from, so both iterate the same
      // key order and each text row lines up with its bar.
      while (iter.hasNext()) {
        String key = (String) iter.next();
        String value = key + "[" + mHashMap.get(key) + "]";
        TextView view = new TextView(getContext());
        view.setTextColor(getContext().getResources().getColor(R.color.white_opacity_100));
        view.setText(value);
        // The text is 35 px. With font padding off it fits the 40-px row.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, 35);
        view.setIncludeFontPadding(false);
        addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 40));
      }
    }
  }
}
