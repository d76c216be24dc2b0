/*
 * A RelativeLayout whose touch routing can be handed to a DispatchListener. When one is set, it
 * decides interception and can drop events before normal dispatch; otherwise RelativeLayout's own
 * behaviour applies. getView exposes child lookup by id.
 */
package com.sec.musicstudio.pianoroll.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.sec.musicstudio.pianoroll.views.b.DispatchListener;
import com.sec.musicstudio.pianoroll.views.b.TouchHost;

public class PianorollLayout extends RelativeLayout implements TouchHost {

	private DispatchListener dispatchListener = null;
	
	public PianorollLayout(Context context) {
		super(context);
	}

	public PianorollLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PianorollLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public PianorollLayout(Context context, AttributeSet attrs, int defStyleAttr,
			int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	@Override
	public View getView(int id) {
		return findViewById(id);
	}

	@Override
	public void setDispatchListener(DispatchListener listener) {
		dispatchListener = listener;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (dispatchListener != null) {
			// The listener's answer replaces the default interception decision.
			return	dispatchListener.interceptTouchEvent(ev);
		}

		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		
		// A false from the listener drops the event before this layout or any child sees it; true
		// lets normal dispatch run.
		if(dispatchListener != null)
			if(dispatchListener.dispatchTouchEvent(ev) == false)
				return false;
		
		return super.dispatchTouchEvent(ev);
	}
}
