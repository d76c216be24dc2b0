/*
 * Plain holder exposing one public TextView field.
 */
package com.sec.musicstudio.extension.tuner;

import android.widget.TextView;

public class TextViewHolder {
  public TextView textView;
}
