/*
 * Caches the child views of a scored challenge row, found once from the inflated layout.
 * MyPageAdapter then sets the name, kit icon, score and date line, best mark, badge and level
 * label on each bind without searching the view tree again. rootView keeps the whole row.
 */
package com.sec.musicstudio.instrument.looper.challenge;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sec.musicstudio.R;

public class MyPageItemViewHolder extends RecyclerView.ViewHolder {

	final MyPageAdapter adapter;
    public final View rootView;

    public TextView nameView;
    public ImageView iconView;
    public TextView dateView;
    public ImageView bestGradeView;
    public BadgeImageView badgeView;
    public TextView levelView;
    public TextView postLevelView;
    public TextView currentLevelView;
    public TextView itemDateView;

    public MyPageItemViewHolder(MyPageAdapter adapter, View view)
    {
        super(view);
        this.adapter = adapter;
        this.rootView = view;
        
        this.nameView      = ((TextView) view.findViewById(R.id.mypage_list_name));
        this.iconView      = ((ImageView) view.findViewById(R.id.mypage_list_icon));
        this.dateView      = ((TextView) view.findViewById(R.id.mypage_list_date));
        this.bestGradeView = ((ImageView) view.findViewById(R.id.mypage_grade_best));
        // Each lookup gives null when the layout has no view with that id. MyPageAdapter checks
        // only badgeView for null before using it, so the other views it sets must exist in
        // mypage_itemlist.
        this.badgeView     = ((BadgeImageView) view.findViewById(R.id.mypage_list_badge));
        this.levelView     = ((TextView) view.findViewById(R.id.level));
        this.postLevelView = ((TextView) view.findViewById(R.id.post_level));
        this.currentLevelView = ((TextView) view.findViewById(R.id.current_level));
        this.itemDateView = ((TextView) view.findViewById(R.id.item_date));
    }
}
