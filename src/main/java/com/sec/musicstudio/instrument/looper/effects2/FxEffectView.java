/*
 * Stacks an FxDotView on top of a DotGridView, both filling this layout and both built for a given
 * screen width. init must run before getUIEffectView or setTouchFxGen return or reach a real view.
 * setTouchFxGen hands the touch effect generator to the top view.
 */
package com.sec.musicstudio.instrument.looper.effects2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.sec.musicstudio.instrument.looper.effects.PadTouchEffect;

public class FxEffectView extends RelativeLayout {

	DotGridView gridView;

	FxDotView uiView;

	public FxEffectView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FxEffectView(Context context) {
		super(context);
	}

	/**
	 * Removing any earlier pair first lets init be called again without views piling up. Adding
	 * gridView before uiView puts uiView on top.
	 */
	public void init(Context context, int screenWidth) {
		if (gridView != null) {
			removeView(gridView);
		}
		if (uiView != null) {
			removeView(uiView);
		}

		gridView = new DotGridView(context, screenWidth);
		gridView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		uiView = new FxDotView(context, screenWidth);
		uiView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		addView(gridView);
		addView(uiView);
	}

	public FxDotView getUIEffectView() {
		return uiView;
	}

	/**
	 * uiView is null until init has run.
	 */
	public void setTouchFxGen(PadTouchEffect gen) {
		uiView.setFxGenerator(gen);
	}
}
