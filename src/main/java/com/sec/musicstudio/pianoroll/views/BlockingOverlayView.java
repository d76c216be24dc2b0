/*
 * A RelativeLayout that consumes every touch reaching its own onTouchEvent, so touches that no
 * child handles stop here and go no further. It never takes events away from its children.
 */
package com.sec.musicstudio.pianoroll.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class BlockingOverlayView extends RelativeLayout{

	public BlockingOverlayView(Context context) {
		super(context);
	}

	public BlockingOverlayView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BlockingOverlayView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public BlockingOverlayView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning true claims the gesture, so the later events of the same touch come here as
		// well.
		return true;
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return false;
	}

}
