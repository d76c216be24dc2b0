/*
 * Draws a glow and beat overlay for each cell the cell locator has attached, and passes every
 * touch to those cells through a CellSwapAnimator. onTouchEvent forwards each event to every
 * attached cell in turn and then invalidates, so onDraw repaints after each touch. onDraw reads
 * the looper's slots, the last beat and that beat's time from the assist. setLooperAssist must be
 * called before the first draw, because onDraw does not check for null.
 */
package com.sec.musicstudio.instrument.looper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.view.RedrawView;
import com.sec.musicstudio.instrument.looper.effects2.GlowDrawer;
import com.sec.musicstudio.resource.ImageResource;
import com.sec.musicstudio.resource.ResourceManager;
import com.sec.soloist.doc.iface.ILoopSlot;

import java.util.ArrayList;

public class ControlView extends RedrawView
{
    private LooperAssist looperAssist;
    private Paint paint;
    private Matrix matrix;
    private CellSwapAnimator cellTouchHandler;
    private Bitmap effectBitmap;

    public ControlView(Context context)
    {
        super(context);
        paint = new Paint();
        matrix = new Matrix();
        cellTouchHandler = new CellSwapAnimator();
        loadEffectBitmap();
    }

    private void loadEffectBitmap()
    {
        // The blur image is scaled once, in the constructor, to a square whose side is the cell
        // effect height.
        Bitmap dst = ResourceManager.getBitmap(ImageResource.sc_looper_blur);
        int size = getResources().getDimensionPixelSize(R.dimen.looper_cell_item_effect_h);
        effectBitmap = Bitmap.createScaledBitmap(dst, size, size, true);
    }

    public void setLooperAssist(LooperAssist looperAssist)
    {
        this.looperAssist = looperAssist;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // Without an assist every event is still consumed, so no gesture reaches the views below.
        if (looperAssist == null)
            return true;

        final CellLocator cellLocator = looperAssist.getCellLocator();
        ArrayList<CellItemView> cellViews = cellLocator.getAttachedCells();
        for (CellItemView cellView : cellViews) {
            cellTouchHandler.dispatch(cellView, event);
        }
        // Invalidating after each event lets the overlay follow cells as the handler moves them.
        this.invalidate();

        return true;
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        ArrayList<CellItemView> cellViews = looperAssist.getCellLocator().getAttachedCells();
        CellItemView cellView;
        int translateX;
        int translateY;
        int alpha;
        final long currentMillis = SystemClock.uptimeMillis();
        final long elapsedTime = currentMillis - looperAssist.getLastBeatTime();
        if (elapsedTime > 0) {
            // Fades out over half a beat after the start time
            long beatDurationMs = (int) looperAssist.getLooper().getMetronome().getBeatDurationMs() >> 1;
            // With a 500 ms beat, beatDurationMs is 250. Alpha starts near 51; 125 ms after the
            // beat it is 255 * (0.2 - 0.1), about 25; at 250 ms it reaches 0, and from then on no
            // beat region is drawn. The int cast is applied before the shift.
            alpha = (int) (255 * (0.2f - elapsedTime / (float) beatDurationMs * 0.2f));
        } else {
            alpha = 0;
        }
        for (int i = 0; i < cellViews.size(); i++) {
            cellView = cellViews.get(i);
            translateX = (int) cellView.getTranslationX();
            translateY = (int) cellView.getTranslationY();
            // Cells with no positive offset on either axis are skipped.
            if (translateX <= 0 || translateY <= 0) {
                continue;
            }
            ILoopSlot slot = looperAssist.getLooper().getLoopSlot(cellView.getCellId());
            if (slot != null && slot.isActive()) {
                GlowDrawer effect = cellView.getEffectItem();
                matrix.setTranslate(effect.getDrawX(), effect.getDrawY());
                paint.setColorFilter(effect.getColorFilter(0));
                // The glow is drawn only when its effect is enabled and marked drawn, but the beat
                // origin is drawn for every active slot.
                if (effect.isEnabled() && effect.isDrawn())
                    canvas.drawBitmap(effectBitmap, matrix, paint);

                cellView.drawBeatOrigin(translateX, translateY, canvas);
            } else if (alpha > 0) {
                // Inactive cells show the beat region only while the fade alpha is above 0.
                cellView.drawBeatRegion(translateX, translateY, looperAssist.getLastBeat(), alpha, canvas);
            }
            // Challenges are drawn only for cells that still have a parent, using the same
            // timestamp as the fade.
            if (cellView.getParent() != null)
                cellView.drawChallenges(canvas, currentMillis);
        }
        // The base drawing runs last, on top of the cell overlays.
        super.onDraw(canvas);
    }

}
