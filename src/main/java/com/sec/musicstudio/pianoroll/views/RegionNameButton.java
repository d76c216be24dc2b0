/*
 * A ToggleButton that carries the Chunk it stands for, set and read through setChunkModel and
 * getChunkModel; the four constructors only forward to ToggleButton.
 */
package com.sec.musicstudio.pianoroll.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ToggleButton;

import com.sec.musicstudio.pianoroll.model.Chunk;

public class RegionNameButton extends ToggleButton {

	
	/**
	 * Null until setChunkModel is called. The button neither listens to nor changes the chunk.
	 */
	private Chunk chunkModel;

	public void setChunkModel(Chunk chunk) {
		chunkModel = chunk;
	}

	public Chunk getChunkModel() {
		return chunkModel;
	}

	public RegionNameButton(Context context, AttributeSet attrs, int defStyle,
			int defStyleRes) {
		super(context, attrs, defStyle, defStyleRes);
		
	}

	public RegionNameButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
	}

	public RegionNameButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		
	}

	public RegionNameButton(Context context) {
		super(context);
		
	}
}
