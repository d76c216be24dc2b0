/*
 * Animates a drum patch from a horizontal sprite sheet of five equal frames. onEnter restarts the
 * clock and the animation handler. Each onDraw then picks the frame for the time elapsed since
 * that start, crops it from the sheet and stretches it over the view before the base drawing.
 */
package com.sec.musicstudio.instrument.drum;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.sec.musicstudio.resource.ImageResource;
import com.sec.musicstudio.resource.ResourceManager;

public class AcusticPatch extends DrumContainerView {

	private final String TAG = AcusticPatch.class.getSimpleName();
	public ImageResource resource;
	private Bitmap spriteSheet;

	private Rect srcRect = new Rect();
	private RectF dstRect = new RectF();

	private Interpolator interpolator = new LinearInterpolator();
	private long startTime = 0;
	/**
	 * Frame size stays 1 by 1 when the sheet cannot be loaded.
	 */
	private int frameHeight = 1;
	private int frameWidth = 1;

	protected boolean animating = false;
	private AnimationHandler animationHandler = new AnimationHandler(this);

	public AcusticPatch(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.resource = ResourceManager.getImageResource(attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "resourceName"));
		this.spriteSheet = ResourceManager.getBitmap(this.resource);

		if (this.spriteSheet != null) {
			this.frameHeight = this.spriteSheet.getHeight();
			this.frameWidth = this.spriteSheet.getWidth() / 5;
		}
	}

	public ImageResource getResource() {
		return this.resource;
	}

	@Override
	public void onDraw(Canvas canvas) {
		int frame = this.getCurrentFrame();
		this.srcRect.set(frame * this.frameWidth, 0, (frame + 1) * this.frameWidth, this.frameHeight);
		this.dstRect.set(0, 0, this.getWidth(), this.getHeight());
		canvas.drawBitmap(this.spriteSheet, this.srcRect, this.dstRect, null);
		super.onDraw(canvas);
	}

	private int getCurrentFrame() {
		long elapsed = SystemClock.uptimeMillis() - this.startTime;
		// After 300 ms the patch rests on frame 0. Before that, linear progress times 4 gives
		// frames 0 to 3 (150 ms gives 2), and exactly 300 ms gives frame 4.
		if (elapsed > 300L) {
			return 0;
		} else {
			return (int) (this.interpolator.getInterpolation(elapsed / 300.0f) * 4f);
		}
	}

	@Override
	public void onEnter() {
		this.startTime = SystemClock.uptimeMillis();
		this.animationHandler.reset();
		this.animationHandler.start();
	}
}
