/*
 * Toggle button that carries a ChunkModel reference, which callers store with setChunkModel and
 * read back with getChunkModel; each constructor only passes its arguments to ToggleButton.
 */
package com.sec.musicstudio.editor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ToggleButton;

import com.sec.musicstudio.editor.notes.ChunkModel;

public class RegionNameButton extends ToggleButton {

    /**
     * Stays null until setChunkModel is called; the button itself never reads or changes it.
     */
    private ChunkModel chunkModel;

    public void setChunkModel(ChunkModel chunkModel) {
        this.chunkModel = chunkModel;
    }

    public ChunkModel getChunkModel() {
        return chunkModel;
    }

    public RegionNameButton(Context context, AttributeSet attrs, int defStyleAttr,
                            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public RegionNameButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RegionNameButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RegionNameButton(Context context) {
        super(context);
    }
}
