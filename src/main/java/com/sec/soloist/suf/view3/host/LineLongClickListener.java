/*
 * Passes a long click on a ConnLineObject to that line's OnConnLongPressedListener, handing over
 * the line rather than the click's source.
 */
package com.sec.soloist.suf.view3.host;

import com.sec.soloist.suf.view3.SolObject;
import com.sec.soloist.suf.view3.SolObject.OnLongClickListener;

class LineLongClickListener implements OnLongClickListener
{
	final private ConnLineObject line;
	
	LineLongClickListener(ConnLineObject line)
	{
		this.line = line;
	}
	
	public void onLongClick(SolObject source)
	{
		line.mListener.OnConnLongPressed(line.getThis());
	}
}
