/*
 * Slide toggle for switching the looper between its pad and effect modes, built on
 * SlideToggleView. initView adds the background layout and a LooperSwitchView thumb offset by
 * dimension margins. It picks mode 4 without a background on small screens and mode 2 on large
 * ones, and it starts at state 0. setEnabled keeps the spoken description and alpha in step with
 * the state.
 */
package com.sec.musicstudio.instrument.looper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;
import com.sec.musicstudio.common.EditToolControl;
import com.sec.musicstudio.common.SlideToggleView;
import com.sec.musicstudio.common.image.SamsungApiDelegate;

public class LooperModeSwitch extends SlideToggleView implements EditToolControl {

    public LooperModeSwitch(Context context) {
        super(context);
        SamsungApiDelegate.getInstance().setHoverPopupType(this, 1);
    }

    public LooperModeSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        SamsungApiDelegate.getInstance().setHoverPopupType(this, 1);
    }

    @Override protected void initView() {
        super.initView();
        addView(LayoutInflater.from(getContext()).inflate(R.layout.looper_switch_bg, null));
        setThumb(new LooperSwitchView(this.context, this));
        // The thumb's params are copied into margin params so the left and top offsets can be set,
        // then wrapped as RelativeLayout params.
        ViewGroup.MarginLayoutParams tparams = new ViewGroup.MarginLayoutParams(this.thumb.getLayoutParams());
        tparams.setMargins(getResources().getDimensionPixelSize(R.dimen.looper_switch_thumb_margin_left), getResources()
                .getDimensionPixelSize(R.dimen.looper_switch_thumb_margin_top), 0, 0);
        this.thumb.setLayoutParams(new RelativeLayout.LayoutParams(tparams));
        if (!GlobalResources.isLargeScreen()) {
            setMode(4);
            setBackground(null);
        } else {
            setMode(2);
        }
        setMaxX(getResources().getDimensionPixelSize(R.dimen.looper_switch_max_x));
        this.state = 0;
    }

    @Override public void updateState(int newState, boolean tween, boolean triggerListener, boolean bypassEnabled) {
        super.updateState(newState, tween, triggerListener, bypassEnabled);
    }

    @Override public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (enabled) {
            // State 2 is described as the effect mode and every other state as pad. The
            // description is only refreshed when enabling.
            if (this.state == 2) {
                setContentDescription(getResources().getString(R.string.tts_fx));
            } else {
                setContentDescription(getResources().getString(R.string.tts_pad));
            }
            setAlpha(1f);
        } else {
            setAlpha(0.3f);
        }
        setClickable(enabled);
        // Also stores the flag in the inherited enabled field.
        this.enabled = enabled;
    }
}
