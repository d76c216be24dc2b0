/*
 * Redraws a view after every message it dispatches. It holds the view through a weak reference, so
 * a queued delayed message does not keep the view alive, and nothing is redrawn once the view is
 * gone.
 */
package com.sec.soloist.suf.view3;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class DelayInvalidHandler extends Handler
{
	final private WeakReference mThis;
	
	DelayInvalidHandler(SolView view)
	{
		super();
		
		mThis = new WeakReference(view);
	}
	
	@Override
	public void dispatchMessage(Message msg)
	{
		super.dispatchMessage(msg);
		
		SolView view = (SolView)mThis.get();
		if(view != null)
		{
			view.invalidate();
		}
	}
}
