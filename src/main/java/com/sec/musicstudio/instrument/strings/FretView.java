/*
 * Draws a scrollable guitar neck: a background neck bitmap plus one fret bitmap at each fret
 * position that falls inside the view. Fret positions are absolute coordinates along the neck,
 * supplied by subclasses through onFretsChanged and shifted left by getStartPosition, so setScale
 * controls which part of the neck is visible. setBitmaps must run before drawing because it fixes
 * the neck and fret sizes. startScroll drives a Handler loop that steps scrollOffset toward the
 * start position, and the neck background is not painted while that loop runs.
 */
package com.sec.musicstudio.instrument.strings;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;
import com.sec.musicstudio.common.ScreenDpiScaler;

import java.util.ArrayList;

public class FretView extends View {
	private final String TAG = FretView.class.getSimpleName();
	protected Context context;
	protected float scale = 0;
	/**
	 * Raw list of Double coordinates, one per fret, in neck pixels before the start offset is
	 * subtracted; onDraw asks subclasses to refill it whenever it holds fewer than getNumberOfFret
	 * entries.
	 */
	protected ArrayList fretPositions = new ArrayList();


	protected Bitmap neckBitmap = null;
	protected Bitmap fretBitmap = null;
	protected float neckWidth = 0;
	protected float neckHeight = 0;
	protected int fretWidth = 0;

	boolean scrolling = false;

	private long frameDelay = 5L;
	Handler handler = new Handler();
	/**
	 * Each tick lowers scrollOffset by 200 and reposts itself after scrollDuration until it
	 * reaches the start position, where it clamps and clears scrolling. Example: offset 2000 with
	 * start position 500 goes 1800, 1600 and so on down to 400 on the eighth tick, is clamped to
	 * 500, and the loop stops.
	 */
	Runnable scrollRunnable = new Runnable() {
		@Override
		public void run() {
			if (scrolling) {
				if (scrollOffset > getStartPosition()) {
					scrollOffset -= 200;
					if (scrollOffset <= getStartPosition()) {
                        scrollOffset = (int) getStartPosition();
                        scrolling = false;
                    }
					invalidate();
					handler.postDelayed(scrollRunnable, scrollDuration);
				} else {
					scrolling = false;
					invalidate();
				}
			}
		}
	};
	long scrollDuration = frameDelay;

    int scrollOffset;

    public FretView(Context c, AttributeSet attrs) {
        super(c, attrs);
        context = c;
    }

	/**
	 * Reads the current neck dimensions, then scales the neck to fretWidth by neckHeight and the
	 * fret to its own width divided by the horizontal screen scale; a scale of 0 is treated as 1
	 * so the division cannot fail. A null bitmap leaves the previous one in place.
	 */
	public void setBitmaps(Bitmap neck, Bitmap fret) {

		fretWidth = GlobalResources.getResources().getDimensionPixelSize(R.dimen.neck_view_width);
        neckWidth = FretWidthUtil.getNeckWidth();
        neckHeight = GlobalResources.getResources().getDimensionPixelSize(R.dimen.neck_view_height);

		if (neck != null) {
			neckBitmap = Bitmap.createScaledBitmap(neck, fretWidth, (int)neckHeight,
					false);
		}
		if (fret != null) {
			float ratio = (ScreenDpiScaler.getScaleX() == 0 ? 1 : ScreenDpiScaler.getScaleX());
			fretBitmap = Bitmap.createScaledBitmap(fret, (int)((float)fret.getWidth()/ratio),
					(int)neckHeight, false);
		}
	}

	/**
	 * Refills positions lazily, paints the neck only when not scrolling, then paints every fret
	 * whose shifted position lies between 0 and 1.2 times the view width, so frets just past the
	 * right edge are still drawn.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		int numOfFret = getNumberOfFret();
		
		if (fretPositions.size() < numOfFret) {
            onFretsChanged();
        }
		
		// draw neck image on background
		if (neckBitmap != null) {
			if (!scrolling) canvas.drawBitmap(neckBitmap, 0, 0, null);
		}
		
		ScreenDpiScaler.getScaleX();
		// draw each frets
		for (int i = 0; i < numOfFret ; i++) {
			if ( getFretPosition(i) > 0 && getFretPosition(i) < getWidth()*1.2 ) {
				if (fretBitmap != null) {
					// Centres the fret bitmap horizontally on the fret position.
					canvas.drawBitmap(fretBitmap, getFretPosition(i)   - fretBitmap.getWidth()/2, 0, null);
				}
				drawFret(canvas, i);
				if (DebugFlags.debugEnabled) {
					Paint paint = new Paint();
					paint.setTextSize(40);
					paint.setColor(0xFFFF0000);
					// Labels alternate between y 300 for even and y 500 for odd indices so
					// neighbouring labels do not overlap.
					canvas.drawText(String.format("%d,(%f)", i+1, scale), getFretPosition(i), i%2*200+300, paint);
					
				}
			}
		}
	}

	protected void onFretsChanged() {
		// Base class does nothing
	}

	protected int getNumberOfFret() {
		// override
		return 24;
	}
	
	protected void drawFret(Canvas canvas, int i) {
		// do nothing
	}

	/**
	 * An empty list makes the next onDraw call onFretsChanged again, and the neck width is re-read
	 * so a newly selected FretWidthType takes effect.
	 */
	public void resetFrets() {
        this.fretPositions = new ArrayList();
        neckWidth = FretWidthUtil.getNeckWidth();
	}
	
	/**
	 * For i above 0 returns the midpoint of frets i-1 and i, e.g. positions 100 and 180 give 140;
	 * for fret 0 it halves fret 0's position minus the start position.
	 */
	protected int getFretCenter(int i) {
		return (i > 0 ? (getFretPosition(i)+getFretPosition(i-1))/2:(getFretPosition(i)-(int)getStartPosition())/2);
	}

	/**
	 * Converts a stored absolute coordinate to view space by subtracting the start offset; i must
	 * be a valid list index.
	 */
	private int getFretPosition(int i) {
		return (int)(fretPositions != null ? 
				((Double)fretPositions.get(i)).doubleValue() - getStartPosition() :
					0.0);
	}
	
	/**
	 * Offset of the visible window along the neck: scale 0 shows the beginning and scale 1 the far
	 * end. Example: neck width 2000, fretWidth 800 and scale 0.5 give 600.
	 */
	final float getStartPosition() {
		return (neckWidth-fretWidth)*scale;
	}
	
	public void setScale(float amount) {
		scale = amount;
		invalidate();
	}
	
	/**
	 * Starts the loop from the neck's width minus the view width; the duration is reused as the
	 * delay between every tick.
	 */
	public void startScroll(long duration) {
		scrollDuration = duration;
		scrolling = true;
		scrollOffset = (int) neckWidth - getWidth();
		handler.postDelayed(scrollRunnable, scrollDuration);
	}
}
