/*
 * Caches bitmaps for looper cells in three kinds: rotated beat frames keyed by step count,
 * resource bitmaps scaled to the effect size, and bitmaps loaded by resource id. Construction
 * starts a LoadCellsTask with this cache. getRotatedFrames builds any missing step count on the
 * calling thread through buildRotatedFrames, which stores the finished frames under a lock on
 * rotatedFrames. The other two caches fill lazily on first lookup and keep their bitmaps for later
 * calls.
 */
package com.sec.musicstudio.instrument.looper.effects2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LightingColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.SparseArray;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.image.ImageUtil;
import com.sec.musicstudio.instrument.looper.PatternConstants;
import com.sec.musicstudio.resource.ImageResource;
import com.sec.musicstudio.resource.ResourceManager;

import java.util.HashMap;

public class BeatBitmapCache implements PatternConstants {

	/**
	 * Step counts that have a beat image; beatResources maps each one to its ImageResource.
	 */
	final int[] beatSteps;
	final SparseArray beatResources;
	/**
	 * Maps a step count to a SparseArray of frames. Key 0 holds the dimmed composite of all
	 * positions, and keys 1 through steps hold each single rotated frame.
	 */
	final SparseArray rotatedFrames;

	private final Context context;
	private final HashMap scaledBitmaps = new HashMap();
	private final SparseArray effectBitmaps = new SparseArray();

	public BeatBitmapCache(Context context) {
		this.rotatedFrames = new SparseArray();
		this.beatSteps = new int[]{1, 2, 4, 8, 16, 32, 64};
		this.beatResources = new SparseArray();
		this.beatResources.put(1, ImageResource.beat_1);
		this.beatResources.put(2, ImageResource.beat_2);
		this.beatResources.put(4, ImageResource.beat_4);
		this.beatResources.put(8, ImageResource.beat_8);
		this.beatResources.put(16, ImageResource.beat_16);
		this.beatResources.put(32, ImageResource.beat_32);
		this.beatResources.put(64, ImageResource.beat_64);
		this.context = context;
		init();
	}

	private void init() {
		new LoadCellsTask(this).execute();
	}

	/**
	 * Scales the resource to the cell size and draws it rotated about the cell centre once per
	 * step. For 4 steps the frames turn 0, 90, 180 and 270 degrees. Each rotation is drawn
	 * unfiltered into its own frame and also, through the dim color filter, onto sumBitmap, so the
	 * composite shows every position at once.
	 */
	final void buildRotatedFrames(ImageResource resource, int steps) {
		int cellWidth = this.context.getResources().getDimensionPixelSize(R.dimen.looper_cell_item_w);
		int cellHeight = this.context.getResources().getDimensionPixelSize(R.dimen.looper_cell_item_h);
		Matrix matrix = new Matrix();
		Canvas bitmapCanvas = new Canvas();
		Canvas frameCanvas = new Canvas();
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
		paint.setDither(true);
		LightingColorFilter colorFilter = new LightingColorFilter(this.context.getResources().getColor(R.color.looper_beat_dim_color), 0);
		Bitmap scaledBitmap = ResourceManager.getBitmap(resource);
		scaledBitmap = Bitmap.createScaledBitmap(scaledBitmap, cellWidth, cellHeight, true);
		Bitmap sumBitmap = Bitmap.createBitmap(scaledBitmap.getWidth(), scaledBitmap.getHeight(), Bitmap.Config.ARGB_8888);
		bitmapCanvas.setBitmap(sumBitmap);
		SparseArray frames = new SparseArray();
		float degreesPerStep = 360.0F / steps;

		for (int step = 0; step < steps; step++) {
			matrix.reset();
			matrix.postRotate(degreesPerStep * step, cellWidth >> 1, cellHeight >> 1);
			Bitmap frameBitmap = Bitmap.createBitmap(cellWidth, cellHeight, Bitmap.Config.ARGB_8888);
			frameCanvas.setBitmap(frameBitmap);
			// The filter is switched on every pass because one Paint serves both the plain frame
			// and the dimmed composite.
			paint.setColorFilter(null);
			frameCanvas.drawBitmap(scaledBitmap, matrix, paint);
			frames.append(step + 1, frameBitmap);
			paint.setColorFilter(colorFilter);
			bitmapCanvas.drawBitmap(scaledBitmap, matrix, paint);
		}

		frames.append(0, sumBitmap);
		// Frames become visible to other threads only once the whole set is complete.
		synchronized (this.rotatedFrames) {
			this.rotatedFrames.append(steps, frames);
		}
	}

	public Bitmap getScaledBitmap(ImageResource resource) {
		// Keyed by ImageResource. Every cached bitmap is square, effectSize on each side, whatever
		// the source's aspect ratio.
		if (this.scaledBitmaps.get(resource) == null) {
			int effectSize = this.context.getResources().getDimensionPixelSize(R.dimen.looper_cell_item_effect_h);
			Bitmap bitmap = ResourceManager.getBitmap(resource);
			this.scaledBitmaps.put(resource, Bitmap.createScaledBitmap(bitmap, effectSize, effectSize, true));
		}

		return (Bitmap) this.scaledBitmaps.get(resource);
	}

	public SparseArray getRotatedFrames(int steps) {
		// A step count with no entry yet is built synchronously here, which can be slow on the
		// calling thread.
		SparseArray frames = (SparseArray) this.rotatedFrames.get(steps);
		if (frames == null) {
			buildRotatedFrames((ImageResource) this.beatResources.get(steps), steps);
			frames = (SparseArray) this.rotatedFrames.get(steps);
		}

		return frames;
	}

	public Bitmap getEffectBitmap(int id) {
		Bitmap bitmap = (Bitmap) this.effectBitmaps.get(id);
		if (bitmap == null) {
			bitmap = ImageUtil.loadBitmapResource(this.context, id);
			this.effectBitmaps.append(id, bitmap);
		}

		return bitmap;
	}
}
