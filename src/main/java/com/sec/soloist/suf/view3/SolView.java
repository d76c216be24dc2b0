/*
 * Hosts one SolObject tree inside an Android View and drives its redraw loop. Measuring hands the
 * view size to the object as its bounds, and drawing, touch and hover go to the object. attach
 * swaps in a new object and requests layout. While mAutoRefresh or mSelfRefresh is set, every
 * onDraw schedules the next frame through DelayInvalidHandler after mFrameDuration ms. Touches and
 * refresh() set mAutoRefresh and restart a 3000 ms TimeoutRunnable that clears it, so the loop
 * stops three seconds after the last input unless mSelfRefresh is still set.
 */
package com.sec.soloist.suf.view3;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

public abstract class SolView extends View
{
	final private static String CLASSNAME = SolView.class.getSimpleName();
	
    private static final int MAX_FRAME_DURATION = 25;
	/**
	 * Milliseconds without touch or refresh() after which TimeoutRunnable clears mAutoRefresh.
	 */
	private static final int TIME_OUT = 3000;
	
	/**
	 * Last size seen by onMeasure with an object attached, kept so measure() can rebuild bounds
	 * without a layout pass; it stays 0 until then.
	 */
	private int mWidth, mHeight;
	private Handler mHandler = new Handler();
	private SolObject mObject;
	private Paint mDebugPaint = new Paint();
	/**
	 * Frames drawn while looping, and the frames-per-second figure last computed from them.
	 */
	private int mCnt,mFPS;
	private long mLastTime;
	private Handler mDelayInvalidHandler = new DelayInvalidHandler(this);
	private Runnable mTimeout = new TimeoutRunnable(this);
	/**
	 * Set by touches and refresh(), and cleared by TimeoutRunnable; it is protected so that class
	 * can write it.
	 */
	protected boolean mAutoRefresh = false;

	private boolean mSelfRefresh = false;
	private int mScreenWidth;
	private int mScreenHeight;

	private boolean mEnableFPS = false;
	/**
	 * Delay in ms between looped frames; 25 caps the loop at roughly 40 frames per second, before
	 * drawing time.
	 */
	private int mFrameDuration = 25;
	
	public int getScreenWidth()
	{
		return mScreenWidth;
	}

	
	public int getScreenHeight()
	{
		return mScreenHeight;
	}
	
	/**
	 * Negative durations clamp to 0, which queues the next frame to run as soon as the handler
	 * gets to it.
	 */
	public void setFrameDuration(int duration)
	{
		mFrameDuration = duration;
		if(mFrameDuration < 0)
		{
			mFrameDuration = 0;
		}
	}

	private void initView()
	{
        mDebugPaint.setColor(0xff00ff00);
        mDebugPaint.setTextSize(20);
        
        // Holds the whole display's size, not the view's; that size is kept in mWidth and mHeight.
        Display display = ((WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        mScreenWidth = display.getWidth();
        mScreenHeight = display.getHeight();
	}
		
	public SolView(Context context)
	{
		super(context);
		initView();
	}
	
	public SolView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initView();
	}

	public SolView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		initView();
	}
	
	/**
	 * Setting true starts the loop with one invalidate; setting false lets the loop end at the
	 * next frame unless mAutoRefresh is still set.
	 */
	public void setSelfRefresh(boolean refresh)
	{
		mSelfRefresh = refresh;
		if(mSelfRefresh == true)
		{
			invalidate();
		}
	}
	
	@Override
	protected void onDraw(Canvas canvas)
	{
		// Popups are drawn after the object so they appear on top of it.
		if(mObject != null && mObject.getVisible())
		{
			mObject.draw(canvas);
			mObject.onDrawPopup(canvas);
		}
		
		if(mAutoRefresh || mSelfRefresh)
		{
			long now = SystemClock.uptimeMillis();
			
			++mCnt;
			if(mEnableFPS)
			{
				// Every 20 frames it computes fps as 20 frames over the elapsed ms, e.g. 20 frames
				// in 500 ms gives 20000/500 = 40.
				if(mCnt%20 == 0)
				{
					mFPS = (int)(20000/(now-mLastTime));
					Log.d(CLASSNAME, "fps="+mFPS);
					mLastTime = now;
				}
				canvas.drawText("fps="+mFPS, 30, 30, mDebugPaint);
			}

			// Each looped frame queues the next one, so the loop lasts only while a flag stays set
			// at draw time.
			postInvalidateDelayedCustom(mFrameDuration);
		}
	}
	 
    private void postInvalidateDelayedCustom(long delayMilliseconds)
    {
        // Removing the queued message first keeps at most one frame request pending, so extra
        // draws during a loop do not multiply the timers.
        mDelayInvalidHandler.removeMessages(0);
        mDelayInvalidHandler.sendEmptyMessageDelayed(0, delayMilliseconds);
    }

	
	/**
	 * Restarts the timeout. It invalidates only when no loop is running; an extra invalidate during
	 * a loop would only draw an extra frame, since each frame replaces the pending delayed one.
	 */
	public void refresh()
	{
		mHandler.removeCallbacks(mTimeout);
		mHandler.postDelayed(
				mTimeout, 
				TIME_OUT);
		if(!mAutoRefresh)
		{
			invalidate();
		}
		mAutoRefresh = true;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// Each touch pushes the 3000 ms timeout back, so the loop stays alive while the user keeps
		// interacting.
		mHandler.removeCallbacks(mTimeout);
		mHandler.postDelayed(
				mTimeout, 
				TIME_OUT);
		
		if(mObject != null && mObject.getVisible())
		{
			// The view's own origin is passed as offset 0, 0 because the object's bounds start at
			// the view's top-left.
			mObject.onTouch(event, 0, 0);
		}

		if(!mAutoRefresh)
		{
			invalidate();
		}
		mAutoRefresh = true;

		// Returns true for every event, so the view receives the whole gesture even without an
		// object.
		return true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// The spec sizes are taken whatever their mode, so the view fills whatever space it is
		// offered.
		int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
		int measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(
				measuredWidth, 
				measuredHeight);
		if(mObject != null)
		{
			mWidth = measuredWidth;
			mHeight = measuredHeight;

			mObject.getBounds().set(
					0, 0, 
					measuredWidth, 
					measuredHeight);
			mObject.fixMargin();
			mObject.measure(measuredWidth, measuredHeight);
		}
	}

	@Override
	protected boolean dispatchHoverEvent(MotionEvent event)
	{
		// Hover neither restarts the timeout nor sets mAutoRefresh; it only draws one frame when
		// no loop is running.
		if(mObject != null && mObject.getVisible())
		{
			mObject.onHover(event, 0, 0);
		}
		if(!mAutoRefresh)
		{
			invalidate();
		}

		return true;
	}

	protected void setObject(SolObject object)
	{
		mObject = object;
	}
	
	protected void clear()
	{
		if(mObject != null)
		{
			mObject.clear();
		}
	}

	protected SolObject getObject()
	{
		return mObject;
	}

	/**
	 * Re-lays out the object using the size stored by the last onMeasure.
	 */
	protected void measure()
	{
		if(mObject != null)
		{
			mObject.setBounds(new RectF(
					0, 
					0, 
					mWidth, 
					mHeight));
			mObject.fixMargin();
			mObject.measure(mWidth, mHeight);
		}
	}
	
	protected void configure()
	{
		if(mObject != null)
		{
			mObject.configure();
		}
	}

    public void attach(SolObject object)
    {
        // The old object's clear() runs before it is replaced.
        clear();
        
        setObject(object);
        configure();
        
        // Layout triggers onMeasure, which gives the new object its bounds and measures it.
        requestLayout();
    }
    
    public void detach()
    {
    	clear();
    }
    
    /**
     * Hook for subclasses to answer events from objects; by default it returns null.
     */
    protected Object onReceiveEvent(String event, SolObject sender, Object param, Object param2)  { return null; }

	public final Object notity(String event, SolObject sender, Object param, Object param2) { return onReceiveEvent(event, sender, param, param2); }
    public final Object notity(String event, SolObject sender) { return onReceiveEvent(event, sender, null, null); }
}
