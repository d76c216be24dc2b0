package com.sec.musicstudio.multitrackrecorder.fileimport;

import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

class SelectableFileViewHolder {
    TextView subtextView;
    TextView nameView;
    ImageView iconView;
    RadioButton selectRadio;
}
