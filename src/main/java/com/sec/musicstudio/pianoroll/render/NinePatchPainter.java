/*
 * Draws notes by stretching a nine-patch drawable over the note rectangle, optionally overlaid
 * with the normal paint, and writes labels in the text paint.
 */
package com.sec.musicstudio.pianoroll.render;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.NinePatchDrawable;

public class NinePatchPainter extends BasePainter {
	public final NinePatchDrawable patch;

	public NinePatchPainter(Paint normalPaint, Paint textPaint, Paint accentPaint, Paint borderPaint, Paint mutedPaint, NinePatchDrawable patch) {
		super (normalPaint, textPaint, accentPaint, borderPaint, mutedPaint);
		this.patch = patch;
	}

	@Override
	public void draw(Canvas canvas, float left, float top, float right, float bottom, boolean isExtended) {
		// Bounds are ints, so the float edges are truncated toward zero. The one drawable is
		// reused for each rectangle, so it must be re-bounded on every call.
		patch.setBounds((int) left, (int) top, (int) right, (int) bottom);
		patch.draw(canvas);
		if (isExtended == true) {
			// For extended notes, normalPaint is drawn over the patch, so that paint's alpha
			// decides how much of the patch shows through.
			canvas.drawRect(left, top, right, bottom, normalPaint);
		}
	}

	@Override
	public void draw(Canvas canvas, float left, float top, float right, float bottom) {
		draw(canvas, left, top, right, bottom, false);
	}

	@Override
	public void drawText(String text, Canvas canvas, float x, float y, boolean isSource) {
		canvas.drawText(text, x, y, textPaint);
	}


}
