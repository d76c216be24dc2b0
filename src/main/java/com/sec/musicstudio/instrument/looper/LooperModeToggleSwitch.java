/*
 * Two-state image button that shows the current looper mode and, on release, asks a registered
 * StateChangeListener to switch to the other mode. The mode list holds 0 and 2, and modeIndex
 * points into it. Each mode's icon comes from two static lookup tables of normal and pressed
 * drawables. A tap never changes modeIndex; only setState does, so the shown mode follows a tap
 * only once setState is called.
 */
package com.sec.musicstudio.instrument.looper;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.EditToolControl;
import com.sec.musicstudio.common.StateChangeListener;
import com.sec.musicstudio.common.image.ImageUtil;
import com.sec.musicstudio.common.image.SamsungApiDelegate;

import java.lang.ref.WeakReference;

public class LooperModeToggleSwitch extends ImageView implements EditToolControl {
    /**
     * Static, so every instance shares these tables. Each constructor refills them with the same
     * two keys, which replaces the entries rather than adding new ones.
     */
    private static final SparseArray NORMAL_ICONS = new SparseArray();
    private static final SparseArray PRESS_ICONS = new SparseArray();
    /**
     * Weak, so this view does not keep the listener alive; once the listener is collected, a tap
     * only restores the icon.
     */
    private WeakReference modeListenerRef;
    private int modeIndex = 0;
    private int[] modes = { 0, 2 };

    public LooperModeToggleSwitch(Context context) {
        super(context);
        NORMAL_ICONS.append(0, R.drawable.sc_looper_btn_fx_mode);
        NORMAL_ICONS.append(2, R.drawable.sc_looper_btn_pad_mode);

        PRESS_ICONS.append(0, R.drawable.sc_looper_btn_fx_mode_press);
        PRESS_ICONS.append(2, R.drawable.sc_looper_btn_pad_mode_press);

        init();
    }

    public LooperModeToggleSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        NORMAL_ICONS.append(0, R.drawable.sc_looper_btn_fx_mode);
        NORMAL_ICONS.append(2, R.drawable.sc_looper_btn_pad_mode);

        PRESS_ICONS.append(0, R.drawable.sc_looper_btn_fx_mode_press);
        PRESS_ICONS.append(2, R.drawable.sc_looper_btn_pad_mode_press);

        init();
    }

    private void init() {
        setClickable(true);
        SamsungApiDelegate.getInstance().setHoverPopupType(this, 1);
        setState(0);
    }

    @Override public void onToolAction(StateChangeListener listener) {
        this.modeListenerRef = new WeakReference(listener);
    }

    @Override public void setState(int newState) {
        int index;
        // Any state other than 0 selects index 1. The icon is looked up by the state itself, so a
        // state other than 0 or 2 keeps the old background.
        if (newState == 0) {
            index = 0;
        } else {
            index = 1;
        }
        this.modeIndex = index;
        Integer value = (Integer) NORMAL_ICONS.get(newState);
        if (value != null)
            setBackground(ImageUtil.loadDrawableResource(getContext(), value));

        if (this.modeIndex == 0) {
            setContentDescription(getResources().getString(R.string.tts_fx));
        } else {
            setContentDescription(getResources().getString(R.string.tts_pad));
        }
    }

    @Override public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (enabled) {
            setClickable(true);
            setAlpha(1f);
        } else {
            setClickable(false);
            setAlpha(0.3f);
        }
    }

    // Shows the pressed icon while touched; on release asks the listener to switch to the next mode.
    @Override public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Integer index = (Integer) NORMAL_ICONS.get(this.modes[this.modeIndex]);
            if (index != null)
                setBackground(ImageUtil.loadDrawableResource(getContext(), index));
            // With two modes the next index always differs, so index 0 sends 2 and index 1 sends
            // 0, each with the second argument true.
            int nextIndex = (this.modeIndex + 1) % this.modes.length;
            if (this.modeIndex != nextIndex) {
                StateChangeListener listener = (StateChangeListener) this.modeListenerRef.get();
                if (listener != null)
                    listener.onStateChanged(this.modes[nextIndex], true);
            }
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            Integer index = (Integer) NORMAL_ICONS.get(this.modes[this.modeIndex]);
            if (index != null)
                setBackground(ImageUtil.loadDrawableResource(getContext(), index));
        } else {
            // Every action other than UP and CANCEL shows the pressed icon.
            Integer index = (Integer) PRESS_ICONS.get(this.modes[this.modeIndex]);
            if (index != null)
                setBackground(ImageUtil.loadDrawableResource(getContext(), index));
        }
        // The base handling still runs, so the clickable view keeps its normal click processing
        // and returns its result.
        return super.onTouchEvent(event);
    }
}
