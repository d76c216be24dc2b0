/*
 * Supplies the sound-module skin for the base keyboard fragment: board type 5, its layout, and its
 * panel and middle backgrounds. applyLayout takes a button id and a state of 0 or 1. It uses the
 * state as an index into two-element drawable arrays to set the button's background, and for most
 * buttons also its text style and checked flag.
 */
package com.sec.musicstudio.instrument.keyboard;

import android.graphics.drawable.Drawable;

import com.sec.musicstudio.R;

public class KeyboardSoundModuleSkin extends BaseKeyboardFragment {

	@Override
	public int getBoardType() {
		return 5;
	}

	/**
	 * Index 0 is the off drawable and index 1 the on drawable, so a state outside 0..1 throws. The
	 * mod button reuses this same pair.
	 */
	private final int[] pitchIcons = { R.drawable.sc_keyboard_soundmodule_btn_off, R.drawable.sc_keyboard_soundmodule_btn_on };

	private final int[] sustainLeftIcons = { R.drawable.sc_btn_sustain_l_off, R.drawable.sc_btn_sustain_l_on };
	private final int[] sustainRightIcons = { R.drawable.sc_btn_sustain_r_off, R.drawable.sc_btn_sustain_r_on };

	@Override
	public void applyLayout(int id, int state) {

		setContentDescriptionFor(id, state);

		switch (id) {
		case R.id.keyboard_pitch:
			if (pitchButton != null) {
				pitchButton.setBackgroundResource(pitchIcons[state]);
				styleText(pitchButton, state);
				pitchButton.setChecked(state == 1);
			}
			break;
		case R.id.keyboard_mod:
			if (modButton != null) {
				modButton.setBackgroundResource(pitchIcons[state]);
				styleText(modButton, state);
				modButton.setChecked(state == 1);
			}
			break;
		case R.id.keyboard_sus:
			if (susButton != null) {
				susButton.setBackgroundResource(sustainLeftIcons[state]);
				styleText(susButton, state);
				susButton.setChecked(state == 1);
			}
			break;
		// For the sustain-lock button only the background changes; its text style and checked
		// state are not touched here.
		case R.id.keyboard_sus_lock:
			if (susLockButton != null) {
				susLockButton.setBackgroundResource(sustainRightIcons[state]);
			}
			break;
		}
	}

	@Override
	int getLayoutRes() {
		return R.layout.keyboard_skin_soundmodule;
	}

	@Override
	Drawable getPanelBackground() {
		return getResources().getDrawable(R.drawable.sc_module_play_mode_bg_electro);
	}

	@Override
	Drawable getMiddleBackground() {
		return getActivity().getDrawable(R.drawable.sc_module_play_mode_navigator_bg_center);
	}
}
