/*
 * Keyboard frame for the analog synthesizer that differs from the base frame only by supplying
 * analogkeyboard_container as its container layout.
 */
package com.sec.musicstudio.instrument.analogsynthesizer;

import android.content.Context;
import android.util.AttributeSet;

import com.sec.musicstudio.R;
import com.sec.musicstudio.instrument.keyboard.KeyboardFrame;

public class AnalogKeyboardFrame extends KeyboardFrame {
    public AnalogKeyboardFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override // com.sec.musicstudio.instrument.keyboard.KeyboardFrame
    protected int getContainerLayout() {
        return R.layout.analogkeyboard_container;
    }
}
