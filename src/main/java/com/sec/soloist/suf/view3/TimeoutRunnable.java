/*
 * Clears a view's mAutoRefresh flag, so its redraw loop stops at the next frame.
 */
package com.sec.soloist.suf.view3;

class TimeoutRunnable implements Runnable
{
	final private SolView view;
	
	TimeoutRunnable(SolView view)
	{
		this.view = view;
	}
	
	@Override
	public void run()
	{
		this.view.mAutoRefresh = false;
	}
}
