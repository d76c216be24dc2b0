/*
 * Holds the views of one track_edit_item row, so getView looks them up once at inflation and
 * reuses them through the row's tag.
 */
package com.sec.musicstudio.multitrackrecorder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class TrackItemViewHolder {
    CheckBox checkBox;
    RelativeLayout dimLayout;
    /**
     * Typed as a plain View, since only its visibility is changed.
     */
    View downloadDimLayout;
    ImageView downloadIcon;
    ImageView deleteButton;
    ImageView dragHandle;
    ImageView freezeIcon;
    ImageView icon;
    ImageView instrumentButton;
    TextView nameView;
    ImageView renameButton;
    RelativeLayout regionContainer;
    ImageView selectedIcon;

    TrackItemViewHolder() {
    }
}
