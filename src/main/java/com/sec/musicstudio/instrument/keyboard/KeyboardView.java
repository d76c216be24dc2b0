/*
 * Adapts the element-based keyboard view to a chosen keyboard layout. setMode builds a
 * StandardKeyboard, SamplerKeyboard or KeyLayout and makes it the root element. The other calls
 * pass the sheet channel, octave, pitch bend, key states and width ratios through to that
 * keyboard. setMode must run first, since setSheet, setPitch and getCurWKeyWidth use the keyboard
 * without a null check.
 */
package com.sec.musicstudio.instrument.keyboard;

import android.content.Context;
import android.util.AttributeSet;

import com.sec.soloist.doc.iface.IMidiSheet;
import com.sec.soloist.doc.iface.ISheet;

public class KeyboardView extends com.sec.musicstudio.instrument.keyboard.element.KeyboardView {
	private AbstractKeyboard keyboard;
	private ISheet sheet;

	public KeyboardView(Context context) {
		super(context);
	}
	
	public KeyboardView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public KeyboardView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * A mode other than 0, 1 or 2 keeps the previous keyboard.
	 */
	public void setMode(int mode) {
		if (mode == 0) {
			// Each valid call builds a new keyboard, so key and octave state set on the old one
			// does not carry over.
			keyboard = new StandardKeyboard(this);
		} else if (mode == 1) {
			keyboard = new SamplerKeyboard(this);
		} else if (mode == 2) {
			keyboard = new KeyLayout(this);
		}
		setRootElement(keyboard);
	}

	public void setSheet(ISheet sheet) {
		this.sheet = sheet;	
	    // The sheet must be an IMidiSheet, or the cast throws; only its first channel is used.
	    IMidiSheet midiSheet = (IMidiSheet) this.sheet;
        keyboard.setChannel(midiSheet.getChannels()[0]);
	}
	
	public void setPlayMode(int mode) {
		if (keyboard != null) {
			keyboard.setOctave(mode);
		}
	}
	
	public void setPitch(int mode) {
		keyboard.setPitchBendMode(mode);
	}
	
	public void init() {
		if (keyboard == null) //setRootElement was not called. 
			return; 
		// Relayout and redraw happen only when updateKeyWidths reports a change.
		if (keyboard.updateKeyWidths()) {
			layoutRoot();
			invalidate();
		}
	}
	
	public void setKeyState(int key, boolean down) {
		if (keyboard != null) {
			keyboard.setKeyState(key, down);
			invalidate();
		}
	}
	
	public float getCurWKeyWidth() {
		return keyboard.getCurrentWhiteWidth();
	}
	
    protected float getScaleToNarrow() {
    	// 1f means no scaling when there is no keyboard yet.
    	return keyboard != null? keyboard.getNarrowRatio() : 1f;
    }
    
    protected float getScaleToWide() {
    	return keyboard != null? keyboard.getWideRatio() : 1f;
    }
}
