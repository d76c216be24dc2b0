/*
 * Pages MoreAppsPage grids in a ViewPager, inflating each grid on first display and keeping it for
 * reuse, while updateCursor routes new cursors to pages by id.
 */
package com.sec.musicstudio.launcher;

import android.database.Cursor;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.image.SamsungApiDelegate;

import java.util.ArrayList;

class MoreAppsPagerAdapter extends PagerAdapter
{
	ArrayList pages = new ArrayList();
	final MoreAppsActivity activity;
	
	MoreAppsPagerAdapter(MoreAppsActivity activity) {
		this.activity = activity;
	}

	public void addPage(MoreAppsPage page) {
		pages.add(page);
	}

	@Override
	public int getCount() {
		return pages.size();
	}
	
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return object.equals(view);
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Only detaches the view; instantiateItem re-adds the kept view later.
		container.removeView(((MoreAppsPage) pages.get(position)).view);
	}
	
	@Override
	public CharSequence getPageTitle(int position) {
		return ((MoreAppsPage) pages.get(position)).title;
	}
	
	public void updateCursor(int id, Cursor cursor) {
		// Every page with the given id gets the cursor; when no page matches, the cursor is
		// ignored.
		for (MoreAppsPage page : (ArrayList<MoreAppsPage>) pages)
			if (page.pageId == id)
				page.adapter.changeCursor(cursor);
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		final MoreAppsPage page = (MoreAppsPage) pages.get(position);

		// Positions index the list in the order pages were added, so pages must be added before
		// the pager first asks for them.
		if (page.view == null) {
			page.view = View.inflate(activity, R.layout.more_grid_view, null);
			GridView gridView = (GridView) page.view.findViewById(R.id.grid_view);
			// Go-to-top is turned on once, when the grid is first inflated.
			SamsungApiDelegate.getInstance().semEnableGoToTop(gridView, true);
			
			gridView.setEmptyView(page.view.findViewById(R.id.empty_view));
			gridView.setAdapter(page.adapter);
		}

		container.addView(page.view);
		return page.view;
	}
}
