/*
 * Caches the radio button, download icon and name label of one font row so the row can be rebound
 * without looking its views up again.
 */
package com.sec.musicstudio.instrument.keyboard;

import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

class FontViewHolder {
    RadioButton checkButton;
    ImageView downloadIcon;
    TextView fontNameText;
}
