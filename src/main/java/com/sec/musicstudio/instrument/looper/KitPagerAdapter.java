/*
 * Builds the kit picker pages, one per KitLoaderSetup added with addPage, each holding a list of
 * kits. A page view is inflated once and kept in its setup; its child views go into a
 * PageTagHolder stored as the view's tag, and its list gets click and long-click handlers. A plain
 * click opens the store for a kit that is neither installed nor custom, and otherwise loads the
 * chosen kit's loops into the activity. In multiple-choice mode, clicks and long clicks drive the
 * activity's selection bar instead. destroyItem only takes the view out of the container, so the
 * view and its listeners are reused.
 */
package com.sec.musicstudio.instrument.looper;

import android.database.Cursor;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.StoreLauncher;
import com.sec.musicstudio.common.analytics.AbstractItemClickListener;
import com.sec.musicstudio.common.view.CustomTextView;
import com.sec.musicstudio.launcher.CheckableLinearLayout;

import java.util.ArrayList;

class KitPagerAdapter extends PagerAdapter
{
    /**
     * The order of pages sets the position used by instantiateItem, getPageTitle and destroyItem.
     */
    ArrayList<KitLoaderSetup> pages;
    final KitEditActivity activity;

    KitPagerAdapter(KitEditActivity activity)
    {
        pages = new ArrayList();
        this.activity = activity;
    }

    public void addPage(KitLoaderSetup loader)
    {
        pages.add(loader);
    }

    @Override
    public boolean isViewFromObject(View view, Object o)
    {
        // instantiateItem returns the page view itself, so the key compared here is that view.
        return o.equals(view);
    }

    @Override
    public int getCount()
    {
        return pages.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position)
    {
        final KitLoaderSetup setup = pages.get(position);
        // Only the first call for a page builds it; later calls just add the cached view back.
        if (setup.view == null) {
            setup.view = View.inflate(activity, R.layout.kit_list_layout, null);
            final PageTagHolder holder = new PageTagHolder();
            holder.guideText = (TextView) setup.view.findViewById(R.id.kit_select_guide_text_view);
            holder.rightView = setup.view.findViewById(R.id.kit_right);
            holder.kitNameView = (TextView) setup.view.findViewById(R.id.kit_name);
            holder.bpmView = setup.view.findViewById(R.id.kit_bpm);
            holder.selectButton = (CustomTextView) setup.view.findViewById(R.id.kit_select);
            holder.bpmBar = (SeekBar) setup.view.findViewById(R.id.looper_bpm_bar);
            holder.bpmChangeText = (TextView) setup.view.findViewById(R.id.looper_bpm_change_value);
            holder.bpmBarText = (TextView) setup.view.findViewById(R.id.looper_bpm_bar_text);
            holder.kitList = (CustomListView) setup.view.findViewById(R.id.list_loopmaster_kit);
            setup.view.setTag(holder);
            // Position 0 shows standard kits and position 1 advanced kits; any other page gets no
            // adapter here.
            if (position == 0)
                holder.kitList.setAdapter(activity.standardCursorAdapter);
            else if (position == 1)
                holder.kitList.setAdapter(activity.advancedCursorAdapter);
            // Mode 0 is CHOICE_MODE_NONE, so clicks take the single-kit path until the list is
            // switched to multiple choice.
            holder.kitList.setChoiceMode(0);
            holder.kitList.setOnItemClickListener(new AbstractItemClickListener()
            {

                @Override
                public void onAction(AdapterView adapterView, View view, int position, long id)
                {
                    // The mode is read from the activity's current list, not from this page's
                    // list, while the cursor comes from this page's adapter.
                    if (activity.currentListView().getChoiceMode() == AbsListView.CHOICE_MODE_MULTIPLE) {
                        if (view instanceof CheckableLinearLayout) {
                            activity.selectionActionBar.refreshState();
                            Cursor cursor = (Cursor) holder.kitList.getAdapter().getItem(position);
                            // Loops are loaded only when the click left the row checked;
                            // unchecking just refreshes the bar and the menu.
                            if ((cursor != null) && (cursor.getCount() > 0)
                                && (activity.currentListView().isItemChecked(position))) {
                                int patternIndex = cursor.getInt(cursor.getColumnIndex("_id"));
                                activity.loadLoopsById(patternIndex);
                                activity.bindCursorItem(cursor);
                            }
                            activity.updateSelectionMenu();
                        }
                    } else {
                        Cursor cursor = (Cursor) holder.kitList.getAdapter().getItem(position);
                        if (cursor != null) {
                            // A kit that is neither installed nor custom is not loaded. With a
                            // network connection its store page opens; without one the click does
                            // nothing.
                            if ((cursor.getInt(cursor.getColumnIndex("installed")) == 0)
                                && (cursor.getInt(cursor.getColumnIndex("is_custom")) == 0)) {
                                if (activity.hasNetworkConnection()) {
                                    String kitPath = cursor.getString(cursor.getColumnIndex("kit_path"));
                                    StoreLauncher.openAppPage(kitPath,
                                                              new KitDownloadCallback(kitPath));
                                }
                            } else if (cursor.getCount() > 0) {
                                int patternIndex = cursor.getInt(cursor.getColumnIndex("_id"));
                                if (activity.loopSelection.getPatternIndex() != patternIndex) {
                                    activity.loadLoopsById(patternIndex);
                                    activity.bindCursorItem(cursor);
                                    // A playing preview of the previous kit is stopped;
                                    // otherwise the adapters are refreshed.
                                    if (activity.looperPlayer.isPlaying()) {
                                        activity.looperPlayer.stopSamples(false);
                                    } else {
                                        activity.notifyAdapters();
                                    }
                                }
                            }
                        }
                    }
                }

                @Override
                protected String getEventName(AdapterView adapterView,
                                              View view,
                                              int position,
                                              long id)
                {
                    Cursor cursor = (Cursor) holder.kitList.getAdapter().getItem(position);
                    if (cursor != null) {
                        // The event name depends on the visible page and on the kit's installed
                        // and custom flags: page 0 uses two names and other pages use three. A
                        // null cursor gives no name.
                        if (activity.viewPager.getCurrentItem() == 0) {
                            if ((cursor.getInt(cursor.getColumnIndex("installed")) == 1)
                                && (cursor.getInt(cursor.getColumnIndex("is_custom")) == 1)) {
                                return "1569";
                            } else {
                                return "1566";
                            }
                        } else if ((cursor.getInt(cursor.getColumnIndex("installed")) == 1)
                                   && (cursor.getInt(cursor.getColumnIndex("is_custom")) == 1)) {
                            return "1575";
                        } else if (cursor.getInt(cursor.getColumnIndex("installed")) == 0) {
                            return "1574";
                        } else {
                            return "1572";
                        }
                    } else {
                        return null;
                    }
                }
            });
            holder.kitList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener()
            {
                @Override
                public boolean onItemLongClick(AdapterView adapterView,
                                               View view,
                                               int position,
                                               long id)
                {
                    // A long press starts selection only on a checkable row whose check box is
                    // enabled, and only when no action mode is active. Otherwise the handler
                    // returns false and leaves the press unhandled.
                    if ((view instanceof CheckableLinearLayout) && view.findViewById(R.id.btcheck)
                            .isEnabled()
                        && activity.actionMode == null) {
                        activity.pendingMode = "mode_LongClick";
                        activity.enterSelectionMode();
                        // The pressed row is checked and its kit loaded, as a multiple-choice
                        // click would do, and then the menu is updated.
                        activity.currentListView().setItemChecked(position, true);
                        activity.selectionActionBar.refreshState();
                        Cursor cursor = (Cursor) holder.kitList.getAdapter().getItem(position);
                        if ((cursor != null) && (cursor.getCount() > 0)) {
                            int patternIndex = cursor.getInt(cursor.getColumnIndex("_id"));
                            activity.loadLoopsById(patternIndex);
                            activity.bindCursorItem(cursor);
                        }
                        activity.updateSelectionMenu();
                        return true;
                    }
                    return false;
                }
            });
            // Runs once per page, after its views and listeners are in place.
            this.activity.setupPageItem(position);
        }
        // The cached view must have no parent here; destroyItem removes it before the page is
        // shown again.
        container.addView(setup.view);
        return setup.view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        // The view stays in its setup for reuse.
        container.removeView(pages.get(position).view);
    }

    @Override
    public CharSequence getPageTitle(int position)
    {
        return pages.get(position).title;
    }
}
