/*
 * Caches the icon, title and date views of one achievement row once, when the holder is built, so
 * that MyPageAdapter can fill the title and date on each bind without searching the layout again.
 * It also keeps the adapter that created it.
 */
package com.sec.musicstudio.instrument.looper.challenge;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sec.musicstudio.R;

public class AchievementViewHolder extends RecyclerView.ViewHolder{

	public ImageView icon;
	public TextView titleView;
	public TextView dateView;
	final MyPageAdapter adapter;

	public AchievementViewHolder(MyPageAdapter adapt, View view) {
		super(view);
		adapter = adapt;
		this.icon = (ImageView) view.findViewById(R.id.achievement_icon);
		this.titleView = (TextView) view.findViewById(R.id.achievement_title);
		this.dateView = (TextView) view.findViewById(R.id.achievement_date);
	}
	
}
