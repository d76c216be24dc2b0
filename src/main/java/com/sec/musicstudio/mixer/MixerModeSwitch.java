/*
 * Mixer mode slide toggle. initView inflates a background, installs a MixerSwitchView as the
 * thumb, and positions the thumb with a small top-left offset. It then sets the thumb's maximum
 * travel and starts in mode 3.
 */
package com.sec.musicstudio.mixer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.SlideToggleView;

public class MixerModeSwitch extends SlideToggleView {
	public MixerModeSwitch(Context context) {
		super(context);
	}

	public MixerModeSwitch(Context context, AttributeSet attrset) {
		super(context, attrset);
	}

    @Override
    protected void initView(){
        super.initView();
        // Because the inflation has no parent, the layout attributes on the inflated root are not
        // applied.
        View bg = LayoutInflater.from(getContext()).inflate(R.layout.mixer_switch_bg, null);
        addView(bg);
        setThumb(new MixerSwitchView(getContext(), this));

        // Copies the thumb's current width and height into margin params, so the same offset can
        // be applied to both left and top.
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(thumb.getLayoutParams());
        lp.setMargins(getResources().getDimensionPixelOffset(R.dimen.mixer_switch_thumb_offset), getResources().getDimensionPixelOffset(R.dimen.mixer_switch_thumb_offset), 0, 0);
        // The thumb gets RelativeLayout params built from the margin params, which keep the size
        // and margins.
        thumb.setLayoutParams(new RelativeLayout.LayoutParams(lp));
        setMaxX(getResources().getDimensionPixelSize(R.dimen.mixer_switch_max_x));
        setMode(3);

    }

}
