/*
 * Slide toggle that mirrors its state into a custom switch_on drawable state and, when
 * accessibility is on, into a spoken content description. The base class's updateState drives
 * setSwitch, which refreshes the drawable state only when the checked flag actually changes.
 * onCreateDrawableState then adds switch_on while checked.
 */
package com.sec.musicstudio.common;

import android.content.Context;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;

public class MetronomeSwitch extends SlideToggleView {
    private static final int[] switchOnState = new int[] {
        R.attr.switch_on,
    };
    private boolean checked = false;
    /**
     * The runnable is run directly on the calling thread, not posted to a handler.
     */
    private final Runnable refreshRunnable = new Runnable() {
        public void run() {
            refreshDrawableState();
        }
    };

    public MetronomeSwitch(Context context) {
        super(context);
    }

    public MetronomeSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwitch(boolean checked) {
        if (this.checked != checked) {
            this.checked = checked;
            refreshRunnable.run();
        }
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved so that mergeDrawableStates has room for the single switch_on
        // attribute.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);

        if (checked) {
            mergeDrawableStates(drawableState, switchOnState);
        }

        return drawableState;
    }

    @Override
    protected void initView() {
        super.initView();
        RelativeLayout bg = (RelativeLayout) LayoutInflater.from(getContext()).inflate(
                R.layout.metronome_switch_bg, this, false);
        addView(bg);
        // The thumb is set first, then its layout params are copied and converted to
        // RelativeLayout params.
        setThumb(new SwitchThumb(context, this));
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                thumb.getLayoutParams());
        thumb.setLayoutParams(new RelativeLayout.LayoutParams(params));
        setMode(2);
        setMaxX(GlobalResources.getResources().getDimensionPixelSize(
                R.dimen.metronome_switch_move_max));
    }

    @Override
    public void updateState(int state, boolean isIcon, boolean reupdate, boolean sendMsg) {
        super.updateState(state, isIcon, reupdate, sendMsg);
        // State 0 means off, and any other state value turns the switch on.
        if (getState() == 0) {
            setSwitch(false);
        } else {
            setSwitch(true);
        }
    }

    @Override
    protected void moveThumb(int x) {
        super.moveThumb(x);

        // The secure setting is read on every thumb move and defaults to 0 when absent. Only a
        // value of 1 updates the content description.
        boolean enabled = Settings.Secure.getInt(getContext().getContentResolver(),
                Settings.Secure.ACCESSIBILITY_ENABLED, 0) == 1;

        if (enabled) {
            if (state == 0) {
                setContentDescription(getResources().getString(R.string.off) + ", "
                        + getResources().getString(R.string.tts_switch));
            } else {
                setContentDescription(getResources().getString(R.string.on) + ", "
                        + getResources().getString(R.string.tts_switch));
            }
        }
    }
}
