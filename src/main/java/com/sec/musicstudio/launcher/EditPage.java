/*
 * Holds one tab of the launcher edit grid: its id, title, a view created later, and an app adapter
 * wired at construction to the edit view's shelf listener.
 */
package com.sec.musicstudio.launcher;

import android.view.View;

class EditPage
{
	final LauncherEditView editView;
	int pageId;
	AppListAdapter cursorAdapter;
	View view;
	String title;
	
	public EditPage(LauncherEditView editView, int pageId, String title) {
		this.editView = editView;
		this.pageId = pageId;
		this.title = title;
		cursorAdapter = new AppListAdapter(editView.getContext());
		cursorAdapter.setSelectionListener(editView.shelveListener);
	}
}
