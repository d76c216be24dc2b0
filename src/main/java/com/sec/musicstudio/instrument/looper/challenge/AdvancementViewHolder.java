/*
 * Holds the three text views of a level-change row, found once at construction. MyPageAdapter
 * fills them with "LEVEL n" strings for the previous and current level, plus a formatted date,
 * whenever the entry type is 1.
 */
package com.sec.musicstudio.instrument.looper.challenge;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sec.musicstudio.R;

public class AdvancementViewHolder extends RecyclerView.ViewHolder{

    public TextView postLevelView;
    public TextView currentLevelView;
    public TextView itemDateView;
    final MyPageAdapter adapter;
	
	public AdvancementViewHolder(MyPageAdapter adapt, View view) {
		super(view);
		adapter = adapt;
		this.postLevelView = (TextView) view.findViewById(R.id.post_level);
		this.currentLevelView = (TextView) view.findViewById(R.id.current_level);
		this.itemDateView = (TextView) view.findViewById(R.id.item_date);
	}

}
