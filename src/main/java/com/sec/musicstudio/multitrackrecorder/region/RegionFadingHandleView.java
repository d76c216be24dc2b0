/*
 * A draggable fade handle on a region chunk, built on PlayheadView's time-based positioning.
 * setType() picks fade-in (1) or fade-out, and setChunkInfo() supplies the chunk whose length
 * bounds the drag. Both must be set before a drag is range-checked.
 */
package com.sec.musicstudio.multitrackrecorder.region;

import android.content.Context;
import android.util.AttributeSet;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;
import com.sec.musicstudio.multitrackrecorder.PlayheadView;
import com.sec.musicstudio.multitrackrecorder.ZoomChangeListener;
import com.sec.musicstudio.multitrackrecorder.ZoomController;
import com.sec.soloist.doc.iface.IChunk;

public class RegionFadingHandleView extends PlayheadView implements ZoomChangeListener {

    private final float transOffset = -GlobalResources.getResources().getDimensionPixelSize(
            R.dimen.chunk_object_fadein_width);

    /**
     * Computed once, when the class loads, from the zoom scale at that moment.
     */
    public static final long handleWidthTime = (long) ZoomController.getInstance().toUnits(
            GlobalResources.getResources().getDimensionPixelSize(R.dimen.chunk_object_fadein_width));

    private int type = 0;
    private IChunk chunk;

    public RegionFadingHandleView(Context c, AttributeSet a, int defStyle) {
        super(c, a, defStyle);
    }

    public RegionFadingHandleView(Context c, AttributeSet a) {
        super(c, a);
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setChunkInfo(IChunk chunk) {
        this.chunk = chunk;
    }

    @Override
    protected boolean isTimeInRange(long newTime) {
        boolean ret;

        // The incoming value is a time delta. The check applies to the position it would produce.
        newTime += currentTime;

        // type 1 is the fade-in handle, any other type the fade-out handle
        if (type == 1) {
            // Example: a chunk of length 10000 with a handle width of 500 lets fade-in stay
            // between 0 and 9000, and fade-out between 1000 and 10000. This keeps two handle
            // widths between the chunk's ends and each handle.
            ret = newTime < 0 || newTime > chunk.getLength() - (handleWidthTime * 2) ? false : true;
        } else {
            ret = newTime < (2 * handleWidthTime) || newTime > chunk.getLength() ? false : true;
        }

        return ret;
    }

    @Override
    protected boolean isPlaying() {
        return false;
    }

    @Override
    protected float getTransOffset() {
        // Only type 2 is shifted left by one handle width.
        return type == 2 ? transOffset : 0;
    }

    @Override
    public void onScrolledBy(float dX, float dY) {
        // Re-applies the same time so the handle's pixel position follows scrolling and zoom.
        updateTime(getCurrentTime(), true);
    }
}
