/*
 * Shows the reverb effect panel with four knobs for predelay, damping, size and width, built once
 * the root view has been laid out so that they can split its width. Each knob starts from the
 * stored value of its MIDI controller. applyParam lets the caller move a knob and send that value
 * on by parameter number. The back control in the title bar asks the activity to toggle the reverb
 * module button.
 */
package com.sec.musicstudio.instrument.keyboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.StudioBaseActivity;
import com.sec.musicstudio.common.analytics.AbstractClickListener;

public class ReverbFragment extends KeyboardFxFragment {

	/**
	 * labelIds, unitIds and midiControllers are parallel by index, and knobCount must not exceed
	 * their length.
	 */
	protected final int[] labelIds = {R.string.predelay, R.string.damp, R.string.size, R.string.width};
	protected final int[] unitIds = {R.string.ms, R.string.percent, R.string.percent, R.string.percent};
	int[] midiControllers = {102, 103, 104, 105};
	int knobCount = 4;
	/**
	 * Set in the constructor and cleared on the first layout pass, so knobs are created only once
	 * even though setupListeners runs from both onViewCreated and onActivityCreated.
	 */
	boolean pendingLayout;

	public ReverbFragment() {
		super();
		pendingLayout = true;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		((StudioBaseActivity)getActivity()).setSessionCode("125");
		super.onCreateView(inflater, container, savedInstanceState);
		titleText.setText(getString(R.string.moduleReverb));
 		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setupListeners();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState){
		super.onActivityCreated(savedInstanceState);
		setupListeners();
	}

	public void applyParam(int paramNum, int value)
	{
		for (int i = 0; i < fxContainer.getChildCount(); i++) {
			FxKnobView knob = (FxKnobView) fxContainer.getChildAt(i);
			// Parameter numbers 24..27 map to indexes 0..3, so 24 is predelay with controller 102;
			// a knob is matched by its localized title.
			if (knob.getTitle().equals(getString(labelIds[paramNum - 24]))) {
				knob.setProgress(value);
				sendControlChange(value, midiControllers[paramNum - 24]);
			}
		}
	}

	public void setupListeners()
	{
		ViewTreeObserver vto = rootView.getViewTreeObserver();
		vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				if (pendingLayout) {
					pendingLayout = false;
					int knobMargin = getResources().getDimensionPixelSize(R.dimen.keyboard_fx_item_margin_r);
					int padding = getResources().getDimensionPixelSize(R.dimen.keyboard_soundmodule_lcd_padding);

					// Subtracts the gaps between knobs and the padding on both sides, then splits
					// the rest evenly: a width of 1000 with margin 10 and padding 20 gives 930, or
					// 232 per knob after integer division.
					int width = ((rootView.getWidth() - (knobCount - 1) * knobMargin) - padding * 2);
					int knobWidth = width / knobCount;

					for (int i = 0; i < knobCount; i++) {
						FxKnobView knob = new FxKnobView(getActivity(), getString(labelIds[i]), getString(unitIds[i]));
						knob.setProgress((int) getParamValue(midiControllers[i]));
						LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(knobWidth, LinearLayout.LayoutParams.MATCH_PARENT);
						// The last knob gets no right margin, which matches the gap count above.
						if (knobCount - 1 != i) {
							layoutParams.setMargins(0, 0, knobMargin, 0);
						}
						knob.setLayoutParams(layoutParams);
						fxContainer.addView(knob);
					}
				}
				// Unregistering after the first callback stops the work from repeating on later
				// layouts.
				rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
			}
		});
		titleBack.setOnClickListener(new AbstractClickListener() {
			@Override
			public void onAction(View view) {
				((KeyboardActivity) getActivity()).clickSoundModuleButton(R.id.reverb_btn);
			}
		});
	}
}
