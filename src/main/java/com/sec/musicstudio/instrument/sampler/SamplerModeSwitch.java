/*
 * Adapts SlideToggleView for the sampler mode control. Its initView override installs a SlideThumb
 * with the sampler button drawable and offsets it by left and top margins taken from dimension
 * resources. It then sets mode 3 and limits the thumb's travel to a max-x dimension.
 */
package com.sec.musicstudio.instrument.sampler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.SlideThumb;
import com.sec.musicstudio.common.SlideToggleView;

public class SamplerModeSwitch extends SlideToggleView {

    public SamplerModeSwitch(Context context) {
        super(context);
    }

    public SamplerModeSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView() {
        super.initView();
        SlideThumb slideThumb = new SlideThumb(context, this);
        slideThumb.setBackgroundResource(R.drawable.sc_sampler_mode_btn);
        super.setThumb(slideThumb);
        // Copies the thumb's current layout params into MarginLayoutParams so that margins can be
        // set, then wraps them as RelativeLayout params. The width and height come from the copied
        // params.
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(thumb.getLayoutParams());
        int l = getResources().getDimensionPixelSize(R.dimen.sampler_mode_switch_thumb_margin_l);
        int t = getResources().getDimensionPixelSize(R.dimen.sampler_mode_switch_thumb_margin_t);
        params.setMargins(l, t, 0, 0);
        thumb.setLayoutParams(new RelativeLayout.LayoutParams(params));
        super.setMode(3);
        super.setMaxX(getResources().getDimensionPixelSize(R.dimen.sampler_mode_switch_max_x));
    }

}
