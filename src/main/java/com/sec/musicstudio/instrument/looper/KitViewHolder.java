/*
 * Looks up the child views of one kit grid cell once, when the holder is built, so binding code
 * can fill text, icons and badges without searching the view tree again.
 */
package com.sec.musicstudio.instrument.looper;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.image.SamsungApiDelegate;
import com.sec.musicstudio.common.view.NewIconView;
import com.sec.musicstudio.instrument.looper.challenge.BadgeImageView;

/**
 * View holder for a kit item
 */
public class KitViewHolder extends RecyclerView.ViewHolder {
    public TextView appName;
    public ImageView appIcon;
    public ImageView equalizerIcon;
    public ImageView downloadIcon;
    public ImageView playIcon;
    public NewIconView newBadge;
    public BadgeImageView gradeBadge;

    /**
     * sectionIndex, rowPosition and kitPath are not set here; they stay 0, 0 and null until
     * binding code assigns them.
     */
    public int sectionIndex;
    public int rowPosition;

    public String kitPath;

    // used to highlight the pack image
    public View levelPackHighlight;

    public KitViewHolder(View itemView) {
        super(itemView);
        appName        = (TextView)    itemView.findViewById(R.id.app_name);
        appIcon        = (ImageView)   itemView.findViewById(R.id.app_icon);
        equalizerIcon  = (ImageView)   itemView.findViewById(R.id.equalizer_icon);
        downloadIcon   = (ImageView)   itemView.findViewById(R.id.download_icon);
        // The download and play icons each get hover popup type 1 from the shared
        // SamsungApiDelegate as soon as they are found.
        SamsungApiDelegate.getInstance().setHoverPopupType(downloadIcon, 1);
        playIcon       = (ImageView)   itemView.findViewById(R.id.play_icon);
        SamsungApiDelegate.getInstance().setHoverPopupType(playIcon, 1);
        newBadge       = (NewIconView) itemView.findViewById(R.id.new_badge);
        gradeBadge     = (BadgeImageView)   itemView.findViewById(R.id.grade_badge);
        levelPackHighlight = itemView.findViewById(R.id.level_pack_icon_highlight);
    }
}
