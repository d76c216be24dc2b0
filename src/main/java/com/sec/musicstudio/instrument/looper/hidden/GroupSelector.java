/*
 * Reads and writes group ids per cell and reports the currently selected group, for the editor's
 * cell views.
 */
package com.sec.musicstudio.instrument.looper.hidden;

public interface GroupSelector {

	void setGroupId(int cellId, int groupId);

	int getGroupId(int cellId);

	int getSelectedGroup();
}
