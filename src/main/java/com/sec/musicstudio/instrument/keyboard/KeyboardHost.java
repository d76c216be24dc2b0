package com.sec.musicstudio.instrument.keyboard;

import android.app.FragmentManager;
import android.view.MotionEvent;
import android.view.View;

import com.sec.soloist.doc.iface.IMidiSheet;

/**
 * Supplies a keyboard's owner: mode, key and octave range, touch handling, hold state, editability
 * and the MIDI sheet.
 */
public interface KeyboardHost {
    FragmentManager getFragmentManager2();

    int getKeyboardMode();
    int getKeyCount();
    int getOctaveStart();
    int getOctaveCount();
    boolean handleTouch(View view, MotionEvent event);
    boolean isKeyHeld(View view);
    boolean isEditable();

    IMidiSheet getMidiSheet();
}
