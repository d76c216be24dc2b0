/*
 * A slide toggle thumb that shows one of two mode icons, pad or fx. setState calls the SlideThumb
 * base and then schedules updateModeIcons 100 ms later through ModeIconUpdater. notifyParent
 * remaps the state in one mode before passing it up.
 */
package com.sec.musicstudio.instrument.looper;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.SlideThumb;
import com.sec.musicstudio.common.SlideToggleView;

public class LooperSwitchView extends SlideThumb {
	private ImageView padModeIcon;
	private ImageView fxModeIcon;

	public LooperSwitchView(Context context, SlideToggleView toggle) {
		super(context, toggle);
	}

	@Override
	protected void initView() {
		super.initView();

		RelativeLayout thumb = (RelativeLayout) LayoutInflater.from(
				getContext()).inflate(R.layout.looper_switch_thumb, null);
		addView(thumb);

		padModeIcon = (ImageView) thumb.findViewById(R.id.looper_control_pad_mode);
		fxModeIcon = (ImageView) thumb.findViewById(R.id.looper_control_fx_mode);
	}

	@Override
	public void notifyParent(int state, boolean lockToMax, boolean updateListener) {
		// When mode is 4, state 0 is reported as 2 and every other state is reported as 0. For
		// example, state 1 becomes 0. In other modes the state passes through unchanged.
		super.notifyParent(mode == 4 ? state == 0 ? 2 : 0
				: state, lockToMax, updateListener);
	}

	@Override
	public void setState(int newState) {
		super.setState(newState);
		// The Handler is bound to the calling thread's looper, so the icon update runs on that
		// thread after the delay.
		new Handler().postDelayed(new ModeIconUpdater(this), 100L);
	}

	final void updateModeIcons() {
		// State 0 shows only the pad icon. Every other state shows only the fx icon.
		if(state == 0) {
			padModeIcon.setVisibility(View.VISIBLE);
			fxModeIcon.setVisibility(View.GONE);
		} else {
			padModeIcon.setVisibility(View.GONE);
			fxModeIcon.setVisibility(View.VISIBLE);
		}
	}
}
