/*
 * Gives the keyboard fragment hooks inert answers: board type and layout resource are 0, both
 * backgrounds are null, and applyLayout ignores the size it is given.
 */
package com.sec.musicstudio.instrument.keyboard;

import android.graphics.drawable.Drawable;

public class NullKeyboardEffectPanel extends BaseKeyboardFragment {
    @Override
    public int getBoardType() {
        return 0;
    }

    @Override
    int getLayoutRes() {
        return 0;
    }

    @Override
    Drawable getPanelBackground() {
        return null;
    }

    @Override
    Drawable getMiddleBackground() {
        return null;
    }

    @Override
    public void applyLayout(int width, int height) {
    }
}
