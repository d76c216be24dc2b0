/*
 * Compact mixer mode slide toggle. It inflates its own background, installs a SmallMixerSwitchView
 * thumb, and sets separate left and top margins on the thumb. It then sets the maximum travel,
 * starts in mode 3, and gives the control a spoken "mode, button" description.
 */
package com.sec.musicstudio.mixer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.SlideToggleView;

public class SmallMixerModeSwitch extends SlideToggleView{
	public SmallMixerModeSwitch(Context context) {
		super(context);
	}

	public SmallMixerModeSwitch(Context context, AttributeSet attrset) {
		super(context, attrset);
	}

    @Override
    protected void initView(){
        super.initView();
        View bg = LayoutInflater.from(getContext()).inflate(R.layout.small_mixer_mode_switch_bg, null);
        addView(bg);
        setThumb(new SmallMixerSwitchView(getContext(), this));

        // Casts the thumb's existing params and edits them in place, so they must already be
        // margin params or the cast throws.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) thumb.getLayoutParams();
        lp.setMargins(getResources().getDimensionPixelSize(R.dimen.sampler_mode_switch_thumb_margin_l),
                getResources().getDimensionPixelSize(R.dimen.sampler_mode_switch_thumb_margin_t), 0, 0);
        thumb.setLayoutParams(lp);
        setMaxX(getResources().getDimensionPixelSize(R.dimen.mixer_small_switch_max_x));
        setMode(3);
        setContentDescription(getResources().getString(R.string.mode) + ", " +
                getResources().getString(R.string.tts_button));

    }

}
