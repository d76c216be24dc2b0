/*
 * Draws an animated grid of columnCount columns of dotCount dots, centred in the view. A cached
 * bitmap of dots in the background colour is painted first, then every dot is drawn again with a
 * paint from createDotPaint. The time since startTime, split into beats of beatDuration, picks one
 * column to get a higher burst value, so more of its dots take a highlight colour. mode picks the
 * colour scheme. setMode resets startTime and posts message 10 on the handler so refreshing
 * starts.
 */
package com.sec.musicstudio.instrument.looper.effects2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.sec.musicstudio.R;
import com.sec.musicstudio.instrument.looper.PatternConstants;

public class CellEqualizerView extends View implements PatternConstants {

	private int mode = 0;

	// Dimension information
	private int dotCount = 4;// Dot number per column
	private int columnCount = 3;// Column of dot
	private Bitmap cacheBitmap;

	private int dotWidth;// dot view width
	private int dotHeight;// dot view height
	private int dotRadius;// dot radius
	private int dotDiameter;// dot radius*2
	private int dotGap;

	// Drawing
	private int beatDuration = 500;
	private long startTime = 0;
	private long elapsedTime = 0;
	private Paint dotPaint = new Paint();// dot object

	/**
	 * Colour resource ids: index 0 is used for unlit dots, and indexes 1 and 2 are the lit colours
	 * chosen by createDotPaint.
	 */
	private int[] dotColors = { R.color.looper_cell_record_bg_dot_color,
			R.color.looper_cell_record_blue_dot_color,
			R.color.looper_cell_record_red_dot_color };

	Handler handler = new ViewRefreshHandler(this);

	public CellEqualizerView(Context context) {
		super(context);
		initDimens();
	}

	public CellEqualizerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initDimens();
	}

	/**
	 * Reads the pixel sizes once in the constructors. dotPaint is set to the background colour
	 * because drawCache runs on the first onDraw, before the loop there replaces dotPaint, so the
	 * cache is painted in this colour.
	 */
	private void initDimens() {
		Resources res = getResources();

		dotWidth = res.getDimensionPixelSize(
				R.dimen.looper_cell_item_record_dot_view_w);
		dotHeight = res.getDimensionPixelSize(
				R.dimen.looper_cell_item_record_dot_view_h);
		dotRadius = res.getDimensionPixelSize(R.dimen.looper_cell_item_record_dot_radius);
		dotDiameter = dotRadius * 2;
		dotGap = res.getDimensionPixelSize(R.dimen.looper_cell_item_record_dot_gab);

		// Dot color
		dotPaint.setColor(getResources().getColor(dotColors[0]));
	}

	/**
	 * drawing all static background dots into the cache bitmap
	 */
	private void drawCache() {
		// The bitmap is exactly dotWidth by dotHeight, and any circle falling outside it is
		// clipped.
		cacheBitmap = Bitmap.createBitmap(dotWidth, dotHeight,
				Bitmap.Config.ARGB_8888);
		Canvas cacheCanvas = new Canvas();
		cacheCanvas.setBitmap(cacheBitmap);

		// Circles are laid out from the bottom-left corner. Column j has centre x = r +
		// j*(2r+gap), and dot i has centre y = dotHeight - r - i*(2r+gap).
		int cx = dotRadius;
		for (int j = 0; j < columnCount; j++) {
			int cy = dotHeight - dotRadius;
			for (int i = 0; i < dotCount; i++) {
				cacheCanvas.drawCircle(cx, cy, dotRadius, dotPaint);
				cy -= ((dotRadius * 2) + dotGap);
			}
			cx += ((dotRadius * 2) + dotGap);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (cacheBitmap == null) {
			drawCache();
		}

		// Measured on the uptime clock, the same clock setMode uses to set startTime.
		elapsedTime = SystemClock.uptimeMillis() - startTime;
		// The start point centres the cached bitmap in the view, and the moving dots use the same
		// origin so they sit over the static ones.
		if (elapsedTime >= 0) {
			// Get basic position to draw 12 dots
			int drawStartX = getWidth() / 2 - cacheBitmap.getWidth() / 2;
			int drawStartY = getHeight() / 2 - cacheBitmap.getHeight() / 2;

			// draw static dots
			canvas.drawBitmap(cacheBitmap, drawStartX, drawStartY, null);
			SystemClock.uptimeMillis();
			// Draw moving dots
			int anchorX = drawStartX + dotRadius;// anchor x coordinate
			for (int j = 0; j < columnCount; j++) {
				// beatOnColumn counts the whole beats elapsed, wrapped at 32*columnCount. For
				// example, with beatDuration 500 and elapsedTime 1700, remain is 200 and 1500/500
				// = 3, so column 3 % 3 = 0 is highlighted.
				long remain = elapsedTime % beatDuration;
				int beatOnColumn = (int) ((elapsedTime - remain)
						/ beatDuration % (32L * columnCount));
				// The column of the current beat is brightened.
				float burst = beatOnColumn % 3 == j ? (float) 2
						: (float) 1;
				// burst is always a whole number (1 or 2), so toAlpha returns 0 here and
				// createDotPaint never takes its partial-alpha branch.
				int intBurst = (int) burst;
				int alpha = toAlpha(burst);

				// Draw the dots of this column
				int y = drawStartY + dotHeight - dotRadius;
				for (int i = 1; i <= dotCount; i++) {
					// Mode 1 shifts burst up by 2 (giving 3 or 4), because its lit zone starts
					// above the lower half of the column.
					if (mode == 1) {
						dotPaint = createDotPaint(i, intBurst + 2, alpha);
					} else {
						dotPaint = createDotPaint(i, intBurst, alpha);
					}
					canvas.drawCircle(anchorX, y, dotRadius, dotPaint);
					y -= ((dotRadius * 2) + dotGap);
				}
				anchorX += ((dotRadius * 2) + dotGap);
			}
		}
	}

	/**
	 * Turns the fractional part of burst into an alpha of 0 to 255 in tenths. For example,
	 * toAlpha(1.5f) gives f = 5 and 255*5/10 = 127.
	 */
	public int toAlpha(float burst) {
		float f = burst - (float) ((int) burst);
		f *= 10f;
		return (int) (255 * f) / 10;
	}

	/**
	 * Create proper dot drawing object
	 * 
	 * @param dotPosition
	 *            Dot position
	 * @param burst
	 *            dot brightening
	 * @return Paint obj
	 */
	public Paint createDotPaint(int dotPosition, int burst, int alpha) {
		// dotPosition counts from 1 at the bottom of a column. Each call builds a new anti-aliased
		// Paint and resolves its colour from resources.
		Paint p = new Paint();
		p.setAntiAlias(true);
		switch (mode) {
		case 0:
			// Mode 0: the upper half (positions 3 and 4 when dotCount is 4) always stays unlit, so
			// burst 2 lights the bottom two dots and burst 1 lights only the bottom one.
			if (dotPosition > dotCount / 2) {
				p.setColor(getResources().getColor(dotColors[0]));
			} else if (dotPosition <= burst) {
				p.setColor(getResources().getColor(dotColors[1]));
			} else if ((burst + 1) <= dotCount && dotPosition == (burst + 1)
					&& alpha > 0) {
				// The dot just above the lit ones is drawn in the lit colour at the fractional
				// alpha.
				p.setColor(getResources().getColor(dotColors[1]));
				p.setAlpha(alpha);
			} else {
				p.setColor(getResources().getColor(dotColors[0]));
			}
			break;

		case 1:
			// Mode 1: the lower half always shows colour 1, and above it positions up to burst
			// show colour 2. With dotCount 4, burst 4 lights positions 3 and 4, while burst 3
			// lights only position 3.
			if (dotPosition <= dotCount / 2) {
				p.setColor(getResources().getColor(dotColors[1]));
			} else if (dotPosition <= burst) {
				p.setColor(getResources().getColor(dotColors[2]));
			} else if ((burst + 1) <= dotCount && dotPosition == (burst + 1)
					&& alpha > 0) {
				p.setColor(getResources().getColor(dotColors[2]));
				p.setAlpha(alpha);
			} else {
				p.setColor(getResources().getColor(dotColors[0]));
			}
			break;

		// Any other mode returns the anti-aliased Paint with its default colour.
		default:
			break;
		}

		return p;
	}

	/**
	 * Set drawing mode
	 * 
	 * @param mode
	 *            Drawing mode, 0 or 1
	 */
	public void setMode(int mode) {
		// Restarting the clock makes the highlight begin again at column 0. Removing message 10
		// before posting it keeps at most one pending refresh, and a view that is not visible gets
		// none.
		this.mode = mode;
		startTime = SystemClock.uptimeMillis();
		if (getVisibility() == View.VISIBLE) {
			handler.removeMessages(10);
			handler.sendEmptyMessageDelayed(10, 30);
		} else {
			handler.removeMessages(10);
		}
	}

	public int getMode() {
		return mode;
	}

	/**
	 * Milliseconds per highlight step. It must be positive, since onDraw takes elapsedTime modulo
	 * this value.
	 */
	public void setBeatDuration(int duration) {
		beatDuration = duration;
	}

}
