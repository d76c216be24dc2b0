/*
 * A horizontal scroll view that the user cannot scroll by touch; it moves only through
 * scrollToPosition, which either scrolls smoothly or jumps.
 */
package com.sec.musicstudio.instrument.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import com.sec.musicstudio.common.image.SamsungApiDelegate;

public class NonTouchScrollView extends HorizontalScrollView {

	public NonTouchScrollView(Context context, AttributeSet set) {
		super(context, set);
		SamsungApiDelegate api =  SamsungApiDelegate.getInstance();
		// Hover scroll mode is turned off through the API delegate as well.
		api.setHoverScrollMode(this, false);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return false;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return false;
	}
	
	public void scrollToPosition(int x, int y, boolean smooth) {
		if(smooth) {
			smoothScrollTo(x, y);
		} else {
			scrollTo(x, y);
		}
	}
}
