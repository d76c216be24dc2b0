/*
 * A compact slide-toggle thumb that inflates its own layout and always reports state changes to
 * the parent as immediate.
 */
package com.sec.musicstudio.mixer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.SlideThumb;
import com.sec.musicstudio.common.SlideToggleView;

public class SmallMixerSwitchView extends SlideThumb {
    public SmallMixerSwitchView(Context context, SlideToggleView toggleView) {
        super(context, toggleView);
    }

    @Override
    protected void initView() {
        super.initView();
        this.addView(LayoutInflater.from(this.context).inflate(R.layout.small_mixer_switch_thumb, (ViewGroup) null));
    }

    @Override
    public void notifyParent(int state, boolean immediate, boolean fromUser) {
        // Whatever the caller passes, immediate is forced to true; state and fromUser pass through
        // unchanged.
        super.notifyParent(state, true, fromUser);
    }
}
