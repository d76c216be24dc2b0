/*
 * Pages EditPage grids in a ViewPager, creating each grid view on first display and keeping it for
 * reuse. Cursors arrive by page id through updateCursor. A tap on a grid cell adds or removes that
 * app on the edit view's shelf, with at most five apps shelved, and marks the host activity as
 * being in the edit state.
 */
package com.sec.musicstudio.launcher;

import android.database.Cursor;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CursorAdapter;
import android.widget.GridView;
import android.widget.Toast;

import com.sec.musicstudio.R;

import java.util.ArrayList;

class EditPagerAdapter extends PagerAdapter
{
	/**
	 * Raw list of EditPage; a page's index in this list is its pager position, while pageId is
	 * used only to look up cursors.
	 */
	ArrayList pages = new ArrayList();
	final LauncherEditView editView;
	
	EditPagerAdapter(LauncherEditView editView) {
		this.editView = editView;
	}

	public void addPage(EditPage page) {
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
		// Only detaches the view; page.view stays set, so instantiateItem re-adds the same grid
		// instead of inflating a new one.
		container.removeView(((EditPage) pages.get(position)).view);
	}
	
	@Override
	public CharSequence getPageTitle(int position) {
		return ((EditPage) pages.get(position)).title;
	}
	
	public void updateCursor(int id, Cursor cursor) {
		// Every page whose id matches gets the new cursor, and its icon cache is cleared before
		// the swap.
		for (EditPage page : (ArrayList<EditPage>) pages)
			if (page.pageId == id) {
				page.cursorAdapter.clearIconCache();
				page.cursorAdapter.changeCursor(cursor);
			}
	}
	
	public Cursor getCursor(int id) {
		// Returns the first matching page's cursor, or null when no page has the id.
		for (EditPage page : (ArrayList<EditPage>) pages) {
			if (page.pageId == id)
				return  page.cursorAdapter.getCursor();
		}

		return null;
	}
	
	public void setShelveInterface(AppSelectionListener listener) {
		// Replaces the selection listener on all pages and redraws each grid, so selection marks
		// follow the new listener.
		for (EditPage page : (ArrayList<EditPage>) pages) {
			page.cursorAdapter.setSelectionListener(listener);
			page.cursorAdapter.notifyDataSetChanged();
		}
	}
		
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		final EditPage page = (EditPage) pages.get(position);

		// Inflated once per page; later calls just re-add the kept view, so the grid keeps its
		// adapter and click listener.
		if (page.view == null) {
			page.view = View.inflate(editView.getContext(), R.layout.launcher_edit_grid_view, null);
			GridView gridView = (GridView) page.view.findViewById(R.id.grid_view);
			
			gridView.setEmptyView(page.view.findViewById(R.id.empty_view));
			gridView.setAdapter(page.cursorAdapter);

			gridView.setOnItemClickListener(itemClickListener);
		}

		container.addView(page.view);
		return page.view;
	}

	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView parent, View view, int position, long id) {
			if(editView.launcherAssist != null) {
				LauncherActivity activity = (LauncherActivity) editView.launcherAssist.getHostActivity();
				Cursor cursor = (Cursor) parent.getAdapter().getItem(position);
				if (null == activity || null == cursor)
					return;

				String pkgName = cursor
						.getString(cursor.getColumnIndex("package_name"));

				// An unselected app is added only while fewer than five are shelved; e.g. with
				// five already shelved, a sixth tap shows the toast and changes nothing.
				if (!editView.shelveListener.isAppSelected(pkgName)) {
					if (editView.shelveListener.getShelvedCount() >= 5) {
						Toast.makeText(
								editView.getContext(),
								String.format(
										editView.getContext().getString(R.string.you_can_select_up_to_7_items),
										5), Toast.LENGTH_SHORT).show();
					} else {
						// getItem on the CursorAdapter has moved the shared cursor to the tapped
						// row before the cursor is handed over here.
						editView.shelveListener.onCursorChanged(cursor);
						((CursorAdapter) parent.getAdapter()).notifyDataSetChanged();
						activity.setEditState(true);
					}
				} else {
					editView.shelveListener.toggleApp(pkgName);
					((CursorAdapter) parent.getAdapter()).notifyDataSetChanged();
					activity.setEditState(true);
				}
			}
		}
	};
}
