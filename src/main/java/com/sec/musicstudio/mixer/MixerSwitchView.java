/*
 * A slide-toggle thumb whose icon follows the toggle state: state 0 shows the eq icon, 1 the ins
 * icon and 2 the amp icon. initView inflates the thumb and binds the three icons, which
 * updateThumbVisibility needs. setState lets the base class record the state, then swaps the icons
 * 100 ms later.
 */
package com.sec.musicstudio.mixer;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.SlideThumb;
import com.sec.musicstudio.common.SlideToggleView;

public class MixerSwitchView extends SlideThumb {
    private ImageView ampThumb;
    private ImageView eqThumb;
    private ImageView insThumb;

    public MixerSwitchView(Context context, SlideToggleView toggleView) {
        super(context, toggleView);
    }

    @Override
    protected void initView() {
        super.initView();
        // Inflated with no parent and then added, so the layout's own root layout params are not
        // applied against this view.
        this.addView(LayoutInflater.from(this.context).inflate(R.layout.mixer_switch_thumb, (ViewGroup)null));
        this.eqThumb = (ImageView)this.findViewById(R.id.switch_thumb_eq);
        this.insThumb = (ImageView)this.findViewById(R.id.switch_thumb_ins);
        this.ampThumb = (ImageView)this.findViewById(R.id.switch_thumb_amp);
    }

    @Override
    public void setState(int state) {
        super.setState(state);
        (new Handler()).postDelayed(new Runnable() {
            public void run() {
                MixerSwitchView.this.updateThumbVisibility();
            }
        }, 100L);
    }

    final void updateThumbVisibility() {
        // Any state other than 0, 1 or 2 leaves all three icons as they were.
        if(this.state == 0) {
            this.eqThumb.setVisibility(View.VISIBLE);
            this.insThumb.setVisibility(View.GONE);
            this.ampThumb.setVisibility(View.GONE);
        } else if(this.state == 1) {
            this.insThumb.setVisibility(View.VISIBLE);
            this.eqThumb.setVisibility(View.GONE);
            this.ampThumb.setVisibility(View.GONE);
        } else if(this.state == 2) {
            this.ampThumb.setVisibility(View.VISIBLE);
            this.eqThumb.setVisibility(View.GONE);
            this.insThumb.setVisibility(View.GONE);
        }
    }
}
