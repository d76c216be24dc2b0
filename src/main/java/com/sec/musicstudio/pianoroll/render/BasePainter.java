/*
 * Shared base for note painters: it holds the five paints that subclasses draw with, fixed at
 * construction, and leaves the NotePainter drawing methods to the subclasses.
 */
package com.sec.musicstudio.pianoroll.render;

import android.graphics.Paint;

public abstract class BasePainter implements NotePainter {
	public final Paint normalPaint;
	public final Paint textPaint;
	public final Paint accentPaint;
	public final Paint borderPaint;
	public final Paint mutedPaint;

	public BasePainter(Paint normalPaint, Paint textPaint, Paint accentPaint, Paint borderPaint, Paint mutedPaint) {
		super();
		this.normalPaint = normalPaint;
		this.textPaint = textPaint;
		this.accentPaint = accentPaint;
		this.borderPaint = borderPaint;
		this.mutedPaint = mutedPaint;
	}
}
