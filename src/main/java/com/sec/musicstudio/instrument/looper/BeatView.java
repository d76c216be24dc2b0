/*
 * Draws the looper's beat feedback on a round cell, using rotated frames from the assist's
 * BeatBitmapCache. In progress mode, onDraw grows a pie-shaped sweep from elapsed time, clips a
 * frame to it and redraws every 40 ms. Otherwise the host calls drawBeats and drawSyncIndicator
 * with its own canvas and margins. drawBeats reads the time pushed in by setProgressTime and fades
 * up to three recent beats held in a small reused list. setLooperState and setProgressEnabled
 * switch modes and clear that list, and the two host-driven draw methods share cellPaint, each
 * setting its filter and alpha before drawing.
 */
package com.sec.musicstudio.instrument.looper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import com.sec.musicstudio.R;
import com.sec.musicstudio.instrument.looper.effects2.BeatBitmapCache;
import com.sec.soloist.doc.iface.ILoopSlot;
import com.sec.soloist.doc.iface.ILooper;

import java.util.ArrayList;

public class BeatView extends View implements PatternConstants,ILooper.IMetronome.TickListener{

	private LooperAssist looperAssist;
	private LightingColorFilter colorFilter;
	private LightingColorFilter progressColorFilter;
	private Bitmap progressBitmap;
	private int beatCount = 8;
	private Paint cellPaint = new Paint();
	private boolean looperActive = false;
	private boolean syncIndicatorEnabled = false;
	private boolean progressEnabled = false;
	private long progressStartTime = 0;
	/**
	 * Elapsed time in ms; it stays -1 until set, and drawBeats draws nothing while it is negative.
	 */
	private long progressTime = -1;
	private long loopStartTime = Long.MAX_VALUE;
	private ILoopSlot.SyncMode syncMode = ILoopSlot.SyncMode.SYNC_4_BEAT;
	private int currentBeat = -1;
	private int beatIndex = 0;
	private boolean metronomeEnabled = false;
	private float progressAngle = 0;
	/**
	 * Most recent beats, newest first. setBeat fills it with min(beatCount, 3) entries and
	 * recycleBeat reorders them, so nothing is allocated while drawing. Entries with index <= 0 or
	 * timeMs < 0 are skipped.
	 */
	private ArrayList beats = new ArrayList();
	private Paint progressPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private Paint maskPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private RectF progressBounds = new RectF();
	private Canvas progressCanvas = new Canvas();
	private PorterDuffXfermode srcInMode =  new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);

	public BeatView(Context context) {
		super(context);
		initialize();
	}

	public BeatView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize();
	}

	public void initialize() {
		// Defaults to four beats, which gives three list entries.
		setBeat(4);
		initColorFilter();
	}

	private void initColorFilter(){
		this.progressColorFilter = new LightingColorFilter(getResources().getColor(R.color.looper_cell_record_progress_color), 0);
	}
	public void setSyncBeatMode(ILoopSlot.SyncMode syncMode) {
		this.syncMode = syncMode;
	}

	/**
	 * Rebuilds the beat list with fresh entries; setBeat(1) gives one entry and setBeat(8) gives
	 * three.
	 */
	public void setBeat(int beat) {
		this.beatCount = beat;
		beats.clear();
		for(int i=0;i<beatCount && i <3;i++){
			PlayPosition playPosition = new PlayPosition();
			beats.add(playPosition);
		}
	}

	public void setILooperAssist(LooperAssist looperAssist) {
		this.looperAssist = looperAssist;
	}

	public void setProgressTime(long progressTime) {
		this.progressTime = progressTime;
	}

	/**
	 * Precondition: setILooperAssist must be called before the view first draws, because the
	 * assist is used before progressEnabled is checked.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		BeatBitmapCache beatBitmapCache = looperAssist.getBitmapCache();
		int beatDurationMs = (int) looperAssist.getLooper().getMetronome().getBeatDurationMs();
		if(progressEnabled){
			// Elapsed time counts from the last setProgressEnabled call.
			progressTime = SystemClock.uptimeMillis() - progressStartTime;
		}else{
			return;
		}
		if(progressTime < 0){
			// Retries in 40 ms until the time and the frames are available.
			postInvalidateDelayed(40);
			return;
		}
		SparseArray beatFrames = beatBitmapCache.getRotatedFrames(1);
		if(beatFrames == null){
			postInvalidateDelayed(40);
			return;
		}
		Bitmap progressFrame = (Bitmap) beatFrames.get(1);
		
		int canvasWidth = canvas.getWidth();
		int canvasHeight = canvas.getHeight();
		// The offscreen bitmap is made once, at the first canvas size, and reused on later frames.
		if(progressBitmap == null){
			progressBitmap = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888);
		}
		// Cleared on each frame so the previous sweep does not show through.
		progressBitmap.eraseColor(getResources().getColor(R.color.color_transparent));
		progressCanvas.setBitmap(progressBitmap);
		progressPaint.setStyle(Paint.Style.FILL);
		progressPaint.setColorFilter(progressColorFilter);
		progressPaint.setAntiAlias(true);
		progressPaint.setFilterBitmap(true);
		progressPaint.setDither(true);
		maskPaint.setStyle(Paint.Style.FILL);
		maskPaint.setAntiAlias(true);
		maskPaint.setFilterBitmap(true);
		maskPaint.setDither(true);
		// SRC_IN keeps the frame's pixels only where the arc was just drawn, so the frame shows as
		// a growing wedge.
		maskPaint.setXfermode(srcInMode);
		// A full turn spans 32 beats. With 500 ms beats, 4000 ms elapsed gives 4000*360/16000 = 90
		// degrees, swept clockwise from 270, the top.
		float endAngle = (float) (progressTime * 360L) / (beatDurationMs * 32L);
		progressBounds.set(0, 0, getWidth(), getHeight());
		progressCanvas.drawArc(progressBounds, 270, endAngle, true, progressPaint);
		progressCanvas.drawBitmap(progressFrame, 0, 0, maskPaint);
		canvas.drawBitmap(progressBitmap, 0, 0, progressPaint);
		postInvalidateDelayed(40);
	}
	
	/**
	 * Called by the host with its canvas. It does nothing in progress mode, before setColor, while
	 * the looper is inactive, or before a progress time is set.
	 */
	public void drawBeats(int marginLeft, int marginTop, Canvas canvas) {
		if(progressEnabled){
			return;
		}
		if(colorFilter != null && looperActive){
			if(progressTime < 0){
				return;
			}
			BeatBitmapCache beatBitmapCache = looperAssist.getBitmapCache();
			int beatDurationMs = (int) looperAssist.getLooper().getMetronome().getBeatDurationMs();
			SparseArray beatFrames = beatBitmapCache.getRotatedFrames(beatCount);
			int animationDurationMs = 3 * beatDurationMs;
			if(beatFrames == null){
	    	    return;
	        }
			long progress = progressTime % beatDurationMs;
			long beatStartTime = progressTime - progress;
			int index ;
			// 1-based beat within the loop. With 500 ms beats, 4 beats and progressTime 1700, the
			// beat starts at 1500 and index is (3 % 4) + 1 = 4.
			index  = (int)(((beatStartTime / beatDurationMs) % beatCount)+1);
	    	// Puts the current beat at the head of the list only when it differs from the newest
	    	// entry.
	    	recycleBeat(index, beatStartTime);
			cellPaint.setColorFilter(colorFilter);
			Bitmap bitmap ;
			PlayPosition item;
			float alpha;
			long timeDiff;
			for(int i=0;i<beats.size();i++){
				item = (PlayPosition) beats.get(i);
				if((item.index > 0) && (item.timeMs >= 0)){
				    bitmap = (Bitmap) beatFrames.get(item.index);
				    timeDiff = progressTime - item.timeMs;
				    // A negative gap means the time wrapped to a new loop pass, so one loop length
				    // is added back.
				    if(timeDiff < 0){
				    	timeDiff += (long) beatCount*beatDurationMs;
				    }
				    // Each beat fades linearly over three beats. A 750 ms gap against 1500 ms
				    // gives alpha 0.5, drawn as 127; older beats clamp to 0.
				    alpha = ((float)1 - ((float)timeDiff / (float)animationDurationMs));
				    alpha = alpha < 0 ? 0 : alpha;
				    cellPaint.setAlpha((int)(alpha*255));
				    canvas.drawBitmap(bitmap, marginLeft, marginTop, cellPaint);
				}
			}
		}
	}


	@Override
	public void onTick(ILooper.IMetronome.TickType tickType) {
	}


	/**
	 * Draws one frame of the sync countdown: frame index+1 of the 4-beat set in 4-beat mode, or
	 * the single-beat frame in 1-beat mode. Other modes, indexes outside 0..4 and a disabled
	 * indicator draw nothing; alpha is the caller's 0-255 value.
	 */
	public void drawSyncIndicator(int marginLeft, int marginTop, int index, int alpha, Canvas canvas) {
		BeatBitmapCache beatBitmapCache = looperAssist.getBitmapCache();
		if(syncIndicatorEnabled){
			SparseArray beatFrames = null;
			Bitmap bitmap;
			if(syncMode == ILoopSlot.SyncMode.SYNC_4_BEAT){
				beatFrames = beatBitmapCache.getRotatedFrames(4);
			}else if(syncMode == ILoopSlot.SyncMode.SYNC_1_BEAT){
				beatFrames = beatBitmapCache.getRotatedFrames(1);
			}
			if(beatFrames == null || index < 0 || index >= 5){
				return;
			}
			if(syncMode == ILoopSlot.SyncMode.SYNC_4_BEAT){
				bitmap = (Bitmap) beatFrames.get(index+1);
			}else{
				bitmap = (Bitmap) beatFrames.get(1);
			}
			cellPaint.setColorFilter(colorFilter);
			cellPaint.setAlpha(alpha);
			if(bitmap != null){
				canvas.drawBitmap(bitmap, marginLeft, marginTop, cellPaint);
			}
		}
	}

	/**
	 * Reuses the oldest entry as the newest, keeping the list size fixed. With a single entry,
	 * that entry is overwritten on every call, which refreshes its time.
	 */
	private void recycleBeat(int index, long timeMs){
		if(beats.size() == 0){
			return;
		}
		if((beats.size() == 1)||(((PlayPosition)beats.get(0)).index != index)){
			PlayPosition playPosition = (PlayPosition) beats.remove(beats.size() - 1);
			playPosition.index = index;
			playPosition.timeMs = timeMs;
			beats.add(0,playPosition);
		}
	}
	public void setLooperState(boolean looperActive, boolean syncIndicatorEnabled) {
		this.looperActive = looperActive;
		this.syncIndicatorEnabled = syncIndicatorEnabled;
		this.invalidate();
		// Entries marked -1 are skipped by drawBeats, so no stale beat fades in when the looper
		// resumes.
		if(!this.looperActive){
			PlayPosition item;
			for(int i=0;i<beats.size();i++){
				item = (PlayPosition) beats.get(i);
				item.index = -1;
				item.timeMs = -1;
			}
		}
	}
	
	public void setProgressEnabled(boolean progressEnabled) {
		this.progressEnabled = progressEnabled;
		// Restarted on every call, even when disabling, so onDraw measures from this moment.
		progressStartTime = SystemClock.uptimeMillis();
		this.invalidate();
		if(!this.progressEnabled){
			PlayPosition item;
			for(int i=0;i<beats.size();i++){
				item = (PlayPosition) beats.get(i);
				item.index = -1;
				item.timeMs = -1;
			}
		}
	}

	public void setColor(int color) {
		// The filter multiplies frame colors by this color; drawBeats stays idle until it is set.
		colorFilter = new LightingColorFilter(color, 0);
	}
}
