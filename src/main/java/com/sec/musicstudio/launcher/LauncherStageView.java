package com.sec.musicstudio.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * The instrument stage of the launcher's basic page: one tile per instrument, each placed by its
 * own arrangePosition and opening its instrument when clicked.
 */
public class LauncherStageView extends RelativeLayout {
    private static final Class[] INSTRUMENTS = {
            LauncherKeyboardView.class, LauncherDrumView.class, LauncherGuitarView.class,
            LauncherBassView.class, LauncherSamplerView.class, LauncherAudioRecorderView.class
    };

    public LauncherStageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLauncherAssist(LauncherHost host) {
        for (Class instrument : INSTRUMENTS) {
            LauncherInsView view = LauncherInsView.makeInsView(getContext(), instrument, host);
            if (view != null) {
                addView(view);
            }
        }
    }

    /**
     * Places every tile again, after the design size has changed.
     */
    public void arrangeChildren() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof LauncherInsView) {
                ((LauncherInsView) child).arrangePosition();
            }
        }
    }

    /**
     * Shows or hides the stage, fading over 300 ms when animate is set.
     */
    public void setStageVisibility(final int visibility, boolean animate) {
        animate().cancel();
        if (!animate) {
            setAlpha(1.0f);
            setVisibility(visibility);
            return;
        }
        if (visibility == View.VISIBLE) {
            setAlpha(0.0f);
            setVisibility(View.VISIBLE);
            animate().alpha(1.0f).setDuration(300).setListener(null).start();
        } else {
            animate().alpha(0.0f).setDuration(300).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    setVisibility(visibility);
                    setAlpha(1.0f);
                }
            }).start();
        }
    }
}
