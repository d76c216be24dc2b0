/*
 * Gives access to the shared ISolDoc and a hook for when it loads.
 */
package com.sec.soloist.suf;

import com.sec.soloist.doc.iface.ISolDoc;

public interface IMusicianBase {
	public ISolDoc getSolDoc();
	public void onSolDocLoaded();
}
