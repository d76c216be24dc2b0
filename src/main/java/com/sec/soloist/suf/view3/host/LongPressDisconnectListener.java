/*
 * Handles a long press on a connection line by having the group disconnect its ports and delete
 * it.
 */
package com.sec.soloist.suf.view3.host;

class LongPressDisconnectListener implements ConnLineGroupObject.OnConnLongPressedListener
{
	final private ConnLineGroupObject group;
	
	LongPressDisconnectListener(ConnLineGroupObject group)
	{
		this.group = group;
	}
	
	public void OnConnLongPressed(ConnLineObject peekObj)
	{
		group.disConnectConnection(peekObj);
	}
}
