package com.sec.musicstudio.instrument.keyboard;

import android.content.Context;
import android.util.AttributeSet;

import com.sec.soloist.doc.iface.IMidiSheet;
import com.sec.soloist.doc.iface.ISheet;

public class KeyboardView extends com.sec.musicstudio.instrument.keyboard.element.KeyboardView {
	private AbstractKeyboard playMode;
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
	 * A mode other than 0, 1 or 2 keeps the previous playMode.
	 */
	public void setMode(int mode) {
		if (mode == 0) {
			playMode = new StandardKeyboard(this);
		} else if (mode == 1) {
			playMode = new SamplerKeyboard(this);
		} else if (mode == 2) {
			playMode = new KeyLayout(this);
		}
		setRootElement(playMode);
	}

	public void setSheet(ISheet sheet) {
		this.sheet = sheet;	
	    // The sheet must be an IMidiSheet and setMode must have run first. Only channel 0 is used.
	    IMidiSheet midiSheet = (IMidiSheet) this.sheet;
        playMode.setChannel(midiSheet.getChannels()[0]);
	}
	
	public void setPlayMode(int mode) {
		if (playMode != null) {
			playMode.setOctave(mode);
		}
	}
	
	public void setPitch(int mode) {
		// Requires setMode to have run first.
		playMode.setPitchBendMode(mode);
	}
	
	public void init() {
		if (playMode == null) //setRootElement was not called. 
			return; 
		if (playMode.updateKeyWidths()) {
			layoutRoot();
			invalidate();
		}
	}
	
	public void setKeyState(int key, boolean down) {
		if (playMode != null) {
			playMode.setKeyState(key, down);
			invalidate();
		}
	}
	
	public float getCurWKeyWidth() {
		// Requires setMode to have run first.
		return playMode.getCurrentWhiteWidth();
	}
	
    protected float getScaleToNarrow() {
    	// 1 means no scaling when no mode is set.
    	return playMode != null? playMode.getNarrowRatio() : 1f;
    }
    
    protected float getScaleToWide() {
    	return playMode != null? playMode.getWideRatio() : 1f;
    }
}
