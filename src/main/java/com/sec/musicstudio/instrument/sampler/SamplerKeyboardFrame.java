/*
 * Lays out the sampler keyboard. It places the key area from the StudioSettings proxy flag, which
 * SamplerActivity turns on for edit mode, instead of from the flag passed to setEditMode. That
 * flag only chooses whether the move is animated. In every case the skin area is brought to the
 * front and fully shown, and the reflect panel is collapsed to zero height and hidden.
 */
package com.sec.musicstudio.instrument.sampler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.StudioSettings;
import com.sec.musicstudio.instrument.keyboard.KeyboardFrame;

public class SamplerKeyboardFrame extends KeyboardFrame {

	public SamplerKeyboardFrame(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected int getContainerLayout() {
		return R.layout.sampler_keyboard_container;
	}
	
	@Override
	public void setSkinType(int mode, boolean animate) {
		super.setSkinType(mode, animate);
		updateEditMode(false);
	}
	
	@Override
	protected void updateEditMode(boolean animated) {
		// Proxy on (edit mode) moves the keys to the edit-mode offset. Proxy off moves them down
		// by the control container height.
		boolean isProxy = StudioSettings.getInstance().isProxyEnabled();
		skinArea.bringToFront();
		skinArea.setVisibility(View.VISIBLE);
		skinArea.setAlpha(1.0f);
		if(isProxy) {
			if(animated){
				keyboardKeyArea.animate()
						.translationY(getResources().getDimensionPixelSize(R.dimen.sampler_keyboard_when_edit_mode_trans_y))
						.setDuration(SamplerActivity.lcdOpenAniDuration)
						.start();
			}else{
				keyboardKeyArea.setTranslationY(getResources().getDimensionPixelSize(R.dimen.sampler_keyboard_when_edit_mode_trans_y));
			}
			
		} else {
			if(animated){
						keyboardKeyArea.animate()
								.translationY(getResources().getDimensionPixelSize(R.dimen.keyboard_sampler_control_container_h))
								.setDuration(SamplerActivity.lcdOpenAniDuration)
								.start();
			}else{
				keyboardKeyArea.setTranslationY(getResources().getDimensionPixelSize(R.dimen.keyboard_sampler_control_container_h));
			}
			
			
		}
		
		ViewGroup.LayoutParams params = reflectPanel.getLayoutParams();
		params.height = 0;
		reflectPanel.setLayoutParams(params);
		reflectPanel.setVisibility(View.INVISIBLE);
	}

	@Override
	public void setEditMode(boolean isEditMode) {
		updateEditMode(isEditMode);
	}
	
}
