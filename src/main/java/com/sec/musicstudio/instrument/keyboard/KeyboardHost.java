/*
 * Interface through which the keyboard asks its host for the fragment manager, mode, control
 * states, MIDI sheet and editability, and passes it touches and control toggles.
 */
package com.sec.musicstudio.instrument.keyboard;

import android.app.FragmentManager;
import android.view.MotionEvent;
import android.view.View;

import com.sec.soloist.doc.iface.IMidiSheet;

public interface KeyboardHost {
    FragmentManager getHostFragmentManager();

    int getKeyboardMode();
    int getSusOn();
    int getPitchOn();
    int getModOn();
    boolean handleTouch(View view, MotionEvent event);
    boolean toggleControl(View view);
    boolean isEditable();

    IMidiSheet getMidiSheet();
}
