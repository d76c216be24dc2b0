/*
 * Contract for drawing a note rectangle, with or without a boolean state flag, and for drawing a
 * label at a point.
 */
package com.sec.musicstudio.pianoroll.render;

import android.graphics.Canvas;

public interface NotePainter {
	void draw(Canvas canvas, float left, float top, float right, float bottom, boolean isExtended);
	void draw(Canvas canvas, float left, float top, float right, float bottom);
	void drawText(String text, Canvas canvas, float left, float top, boolean isSource);
}
