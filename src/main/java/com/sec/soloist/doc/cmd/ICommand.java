/*
 * Contract for an undoable command with execute/unexecute results, a tag and rollback
 * notification.
 */
package com.sec.soloist.doc.cmd;

import com.sec.soloist.doc.iface.IRollbackObserver;

public interface ICommand {

	public int execute();
	
	public int unexecute();
	
	public String getTag();
	
	public void setTag(String tag);
	
	public void sendRollbackEvent(IRollbackObserver obsrv, boolean execute);
}
