/*
 * Holds one more-apps tab: its id, title, a view created later, and an adapter built from the
 * activity.
 */
package com.sec.musicstudio.launcher;

import android.view.View;

class MoreAppsPage
{
	final MoreAppsActivity activity;
	int pageId;
	MoreAppsAdapter adapter;
	View view;
	String title;
	
	public MoreAppsPage(MoreAppsActivity activity, int pageId, String title) {
		this.activity = activity;
		this.pageId = pageId;
		this.title = title;
		adapter = new MoreAppsAdapter(activity);
	}
}
