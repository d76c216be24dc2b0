/*
 * Draws notes as flat rectangles and labels in solid paints, and a boolean flag chooses between
 * the paints. Of the inherited paints, only normalPaint and textPaint are used.
 */
package com.sec.musicstudio.pianoroll.render;

import android.graphics.Canvas;
import android.graphics.Paint;

public class PlainPainter extends BasePainter implements NotePainter {
	public final Paint outlinePaint;
	public final Paint selectedPaint;
	public final Paint selectedTextPaint;
	public final Paint highlightPaint;

	public PlainPainter(Paint normalPaint, Paint textPaint, Paint accentPaint, Paint borderPaint, Paint mutedPaint, Paint outlinePaint, Paint selectedPaint, Paint selectedTextPaint, Paint highlightPaint) {
		super (normalPaint, textPaint, accentPaint, borderPaint, mutedPaint);
		this.outlinePaint = outlinePaint;
		this.selectedPaint = selectedPaint;
		this.selectedTextPaint = selectedTextPaint;
		this.highlightPaint = highlightPaint;
	}

	@Override
	public void draw(Canvas canvas, float left, float top, float right, float bottom, boolean isSelected) {
		// A true flag draws with normalPaint and a false flag draws with selectedPaint.
		canvas.drawRect(left, top, right, bottom, isSelected ? normalPaint : selectedPaint);
	}

	@Override
	public void draw(Canvas canvas, float left, float top, float right, float bottom) {
		// Without a flag, the rectangle is always drawn in highlightPaint.
		canvas.drawRect(left, top, right, bottom, highlightPaint);
	}

	@Override
	public void drawText(String text, Canvas canvas, float x, float y, boolean selected) {
		// A true flag uses textPaint and a false flag uses selectedTextPaint.
		canvas.drawText(text, x, y, selected ? textPaint : selectedTextPaint);
	}

}
