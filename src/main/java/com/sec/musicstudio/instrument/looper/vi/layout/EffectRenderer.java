/*
 * Draws rating badges over looper grid cells on each frame. The first draw decodes and scales four
 * drawables and keeps them. The good, great and perfect badges are 90% of the effect size, and the
 * fever badge is 80%. For each attached cell with a positive point value, it draws the fever badge
 * while the cell is touched, busy and playing. It also draws a rotating rating badge until the
 * cell's points end time passes. draw returns true if any cell had points.
 */
package com.sec.musicstudio.instrument.looper.vi.layout;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.SystemClock;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;
import com.sec.musicstudio.instrument.looper.CellItemView;
import com.sec.musicstudio.instrument.looper.effects2.EffectLayer;
import com.sec.musicstudio.instrument.looper.effects2.GlowDrawer;
import com.sec.musicstudio.instrument.looper.effects2.LooperState;

public class EffectRenderer implements EffectLayer {
	private Paint bitmapPaint = new Paint();
	private Matrix bitmapMatrix = new Matrix();
	
	/**
	 * Read from the dimension resource once per instance; every badge size and offset below is
	 * derived from it.
	 */
	final int effectSize = GlobalResources.getContext().getResources().getDimensionPixelSize(R.dimen.looper_cell_item_effect_h);
	private Paint pointPaint = new Paint();
	private Matrix pointMatrix = new Matrix();
	private Bitmap perfectBitmap, greatBitmap, goodBitmap, feverBitmap;

	@Override
	public boolean draw(Canvas canvas, LooperState pattern) {
		
		pointPaint.setAntiAlias(true); 
		pointPaint.setFilterBitmap(true);
		pointPaint.setDither(true);
		
		bitmapPaint.setAntiAlias(true); 
		bitmapPaint.setFilterBitmap(true);
		bitmapPaint.setDither(true);

		// Bitmaps are decoded only on the first draw, so that frame costs more than later ones.
		if (null == perfectBitmap) {
			perfectBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(
					GlobalResources.getContext().getResources(), 
					R.drawable.sc_looper_ic_effect_perfect), 
					(int)(effectSize * 0.9), (int)(effectSize * 0.9), false);
		}
		if (null == greatBitmap) {
			greatBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(
					GlobalResources.getContext().getResources(), 
					R.drawable.sc_looper_ic_effect_great), 
					(int)(effectSize * 0.9), (int)(effectSize * 0.9), false);
		}
		if (null == goodBitmap) {
			goodBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(
					GlobalResources.getContext().getResources(), 
					R.drawable.sc_looper_ic_effect_good), 
					(int)(effectSize * 0.9), (int)(effectSize * 0.9), false);
		}
		if (null == feverBitmap) {
			feverBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(
					GlobalResources.getContext().getResources(), 
					R.drawable.sc_looper_ic_effect_fever), 
					(int)(effectSize * 0.8), (int)(effectSize * 0.8), false);
		}
		boolean updated = false;
		for(CellItemView view : pattern.getLooperGrid().getAttachedCells()) {
			if(view.getPoint() > 0) {
				updated = true;
				GlowDrawer effectItem = view.getEffectItem();
				if(view.getIsTouchCell() && view.isLooperBusy() && view.isPlayingFlag()){
					// An offset of 10% centres the 80% fever bitmap: (1 - 0.8) / 2 = 0.1 of the
					// cell on each side.
					bitmapMatrix.setTranslate(effectItem.getDrawX() + (int)(effectSize * 0.1), effectItem.getDrawY() + (int)(effectSize * 0.1));
					canvas.drawBitmap(feverBitmap, bitmapMatrix, bitmapPaint);
				}
				// Once the end time has passed, only the rating badge is skipped; the fever badge
				// is already drawn and the cell still counts as updated.
				if(view.getPointsEndTime() - SystemClock.uptimeMillis() < 0){
					pointPaint.setAlpha(0);
					continue;
				}
				canvas.save();
				// Clipping to the cell keeps the rotated badge from spilling into neighbouring
				// cells; save and restore scope the clip to this cell.
				canvas.clipRect(effectItem.getClipRect());
				pointPaint.setAlpha(255);
				// An offset of 5% centres the 90% bitmap: (1 - 0.9) / 2.
				pointMatrix.setTranslate(effectItem.getDrawX() + (int)(effectSize * 0.05), effectItem.getDrawY() + (int)(effectSize * 0.05));
				// rotates back to upright over the remaining 400 ms
				pointMatrix.postRotate((int)(-90 * (view.getPointsEndTime()- SystemClock.uptimeMillis()) / 400L), effectItem.getDrawX() + effectSize / 2, effectItem.getDrawY() + effectSize / 2);
				// Point values other than 2, 4 and 5 draw no badge, but the cell still counts as
				// updated.
				switch(view.getPoint()) {
					case 2: // good
						canvas.drawBitmap(goodBitmap, pointMatrix, pointPaint);
						break;
					case 4: // great
						canvas.drawBitmap(greatBitmap, pointMatrix, pointPaint);
						break;
					case 5: // perfect
						canvas.drawBitmap(perfectBitmap, pointMatrix, pointPaint);
						break;
				}
				canvas.restore();
			}
		}
		return updated;
	}

}
