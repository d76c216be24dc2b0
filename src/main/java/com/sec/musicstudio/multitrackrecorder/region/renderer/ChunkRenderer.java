/*
 * Base for painting a chunk's signal onto a canvas, repeated for looping chunks. draw calls
 * drawChunk once per loop pass, moving the offset forward by the source length each time. Before
 * each pass after the first, it draws a dim vertical separator. A subclass paints one pass and
 * returns true when that pass reaches the canvas's right edge.
 */
package com.sec.musicstudio.multitrackrecorder.region.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;
import com.sec.musicstudio.multitrackrecorder.ZoomController;
import com.sec.soloist.doc.iface.IChunk;

public abstract class ChunkRenderer {

    public final int signalHeight = GlobalResources.getResources().getDimensionPixelSize(R.dimen.multitrack_instrument_item_height)
            - (GlobalResources.getResources().getDimensionPixelSize(R.dimen.multitrack_region_signal_margin) * 2);

    protected Paint paint;
    protected IChunk chunk;

    public ChunkRenderer(IChunk chunk) {
        this.chunk = chunk;
        paint = new Paint();
        paint.setColor(0xBBFFFFFF);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    public void draw(Canvas canvas, float startX) {
        float width = 0;
        int initialColor = paint.getColor();

        boolean breakVar = false;
        // Stops when drawChunk reports the edge, when the chunk does not loop, or when the next
        // offset in pixels reaches the canvas width. A 100px source on a 250px canvas draws passes
        // at 0, 100 and 200.
        while (!breakVar) {
            if (width > 0) {
                paint.setColor(0x55ffffff);
                float lineX = ZoomController.getInstance().toPixels(width);
                canvas.drawLine(lineX, 0, lineX, canvas.getHeight(), paint);
            }

            breakVar = drawChunk(canvas, width, startX);
            width += chunk.getSourceLength();
            if (!chunk.isLoop()) {
                break;
            }
            if (ZoomController.getInstance().toPixels(width) >= canvas.getWidth()) {
                break;
            }

        }
        // The separator colour stays set for later passes, so only the first pass uses the
        // starting colour; the colour is restored here.
        paint.setColor(initialColor);
    }

    protected abstract boolean drawChunk(Canvas canvas, float width, float startX);
}
