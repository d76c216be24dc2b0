/*
 * A vertical column with weight 1.0 in its parent and a weight sum of 1.0, in which each child
 * added through addView(View) has a fixed resource height plus weight 0.5.
 */
package com.sec.musicstudio.instrument.strings.guitar.GuitarChordGen;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.sec.musicstudio.R;

public class ChordTypeRow extends LinearLayout{
	private Context context;
	public ChordTypeRow(Context context) {
		super(context);
		this.context = context;
		this.setOrientation(VERTICAL);
		// The width comes from a resource, and weight 1.0 also gives the column a share of any
		// spare space in its parent.
		this.setLayoutParams(new LinearLayout.LayoutParams(this.context.getResources().getDimensionPixelSize(R.dimen.chord_select_type_button_layout_w), ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
		this.setWeightSum(1.0f);
	}
	@Override
	public void addView(View child) {
		// LinearLayout first sets the fixed height, then shares the remaining space by weight
		// against the 1.0 sum. Example: one child gets half of the remaining space, two children
		// share all of it, and a third child would still get a half share.
		LinearLayout.LayoutParams chordButtonLayoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, this.context.getResources().getDimensionPixelSize(R.dimen.chord_select_button_h), 0.5f);
		chordButtonLayoutParam.setMargins(context.getResources().getDimensionPixelSize(R.dimen.chord_select_button_margin_l), context.getResources().getDimensionPixelSize(R.dimen.chord_select_button_margin_t), context.getResources().getDimensionPixelSize(R.dimen.chord_select_button_margin_r), context.getResources().getDimensionPixelSize(R.dimen.chord_select_button_margin_b));
		child.setLayoutParams(chordButtonLayoutParam);
		super.addView(child);
	}
	
}
