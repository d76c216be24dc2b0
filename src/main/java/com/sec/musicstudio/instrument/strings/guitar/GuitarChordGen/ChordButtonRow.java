/*
 * A vertical column with a fixed resource width and full parent height, in which each child added
 * through addView(View) gets equal weight and the same resource margins, so the buttons split the
 * column evenly.
 */
package com.sec.musicstudio.instrument.strings.guitar.GuitarChordGen;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.sec.musicstudio.R;

public class ChordButtonRow extends LinearLayout{
	private Context context;
	public ChordButtonRow(Context context) {
		super(context);
		this.context = context;
		this.setOrientation(VERTICAL);
		this.setLayoutParams(new LinearLayout.LayoutParams(this.context.getResources().getDimensionPixelSize(R.dimen.chord_select_button_layout_w), ViewGroup.LayoutParams.MATCH_PARENT));
	}
	@Override
	public void addView(View child) {
		// Height MATCH_PARENT with weight 1.0 gives every child an equal share of the column, and
		// these parameters replace any the child already had. Only the one-argument addView is
		// overridden, so the other overloads add children without these parameters.
		LinearLayout.LayoutParams chordButtonLayoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
		chordButtonLayoutParam.setMargins(context.getResources().getDimensionPixelSize(R.dimen.chord_select_button_margin_l), context.getResources().getDimensionPixelSize(R.dimen.chord_select_button_margin_t), context.getResources().getDimensionPixelSize(R.dimen.chord_select_button_margin_r), context.getResources().getDimensionPixelSize(R.dimen.chord_select_button_margin_b));
		child.setLayoutParams(chordButtonLayoutParam);
		super.addView(child);
	}
	
}
