/*
 * Serves the pages of the kit selection pager, building each page's grid the first time it is
 * shown and reusing it afterwards. Each KitItemInfo in pages caches its inflated view and the
 * sectioned adapter picked from the activity by kitId, so later instantiateItem calls only
 * re-attach the view. The grid's column count starts at six, drops to three on an active
 * level-pack page, and loses one more on dense large screens or short small ones; section title
 * rows always span the whole width.
 */
package com.sec.musicstudio.instrument.looper;

import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;

import java.util.ArrayList;

class KitSelectPagerAdapter extends PagerAdapter {
    final KitSelectActivity activity;
    /**
     * Raw list of KitItemInfo in tab order; every read casts, so only KitItemInfo may be added.
     */
    ArrayList pages = new ArrayList();
    private final int columnsCompactMode = 3;
    private final int gridColumns = 6;
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {}
    };

    KitSelectPagerAdapter(KitSelectActivity activity) {
        this.activity = activity;
    }

    public void addPage(KitItemInfo page) {
        this.pages.add(page);
    }

    public KitItemInfo getPage(int position) {
        return (KitItemInfo) this.pages.get(position);
    }

    @Override
    public int getCount() {
        return this.pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key object, so matching a view to
        // its key is a plain equality check.
        return object.equals(view);
    }

    @Override
    public Object instantiateItem(ViewGroup viewgroup, int position) {
        int spanCount = gridColumns;
        // get page component
        LayoutInflater inflater  = LayoutInflater.from(viewgroup.getContext());
        final KitItemInfo page = (KitItemInfo) this.pages.get(position);

        // A page is built once; after destroyItem detaches it, the cached view and controller come
        // back unchanged here.
        if (page.itemView == null) {
            switch (page.kitId) {
                case 0:
                    // RecyclerView for the level packs
                    page.itemView = inflater.inflate(R.layout.looper_kit_game_recycler_view, null);
                    page.controller = activity.gameSections;
                    break;
                case 2:
                    page.itemView = inflater.inflate(R.layout.looper_kit_recycler_view, null);
                    page.controller = activity.advancedSections;
                    break;
                default:
                    page.itemView = inflater.inflate(R.layout.looper_kit_recycler_view, null);
                    page.controller = activity.standardSections;
                    break;
            }

            RecyclerView recyclerView = (RecyclerView) page.itemView.findViewById(R.id.recylerview);
            final GridLayoutManager manager = new GridLayoutManager(viewgroup.getContext(), gridColumns);
            Log.i(KitSelectActivity.TAG, "getDisplayMetrics density = " + activity.getResources().getDisplayMetrics().density);
            if (page.kitId == 0) { // the level packs tab shows the level view and uses fewer columns
                View levelView = page.itemView.findViewById(R.id.level_view);

                // Launched from "mtr" (game tab disabled) the level view is hidden, and the span count stays at gridColumns.
                if ((activity.isFromMtr())) {
                    levelView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                } else { // update level view
                    levelView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.VISIBLE);

                    LinearLayout testgrid = (LinearLayout) levelView.findViewById(R.id.looper_level_view);
                    // no background on dense large screens and on screens lower than 330 dp
                    if (((GlobalResources.isLargeScreen()) && (activity.getResources().getDisplayMetrics().density >= 2.625f)) || ((!GlobalResources.isLargeScreen()) && (GlobalResources.getScreenHeightDp() < 330))) {
                        // The same screen test reappears below for the column count; both places
                        // must change together.
                        testgrid.setBackground(null);
                    } else {
                        testgrid.setBackground(activity.getDrawable(R.drawable.looper_level_view_bg));
                    }
                    // bindLevelPack fills the level row, and only this path lowers spanCount to
                    // columnsCompactMode.
                    activity.bindLevelPack(testgrid);
                    spanCount = columnsCompactMode;
                }
            }
            // update GridLayoutManager span count
            if (((GlobalResources.isLargeScreen()) && (activity.getResources().getDisplayMetrics().density >= 2.625f)) || ((!GlobalResources.isLargeScreen()) && (GlobalResources.getScreenHeightDp() < 330))) {
                // Example: a large screen at density 3.0 gives 6 - 1 = 5 columns on a normal page
                // and 3 - 1 = 2 on the level-pack page, while the mtr case keeps 6 - 1 = 5.
                spanCount--;
                // one column less on the same screens as above
                manager.setSpanCount(spanCount);
            } else {
                manager.setSpanCount(spanCount);
            }

            // Rows whose view type is positive are kit items one column wide; title rows get
            // negative types from getItemViewType and fill every column at the current span count,
            // and type 0 also falls to full width.
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // section title rows take the full width
                    int pos = page.controller.getItemViewType(position);
                    if (pos > 0) {
                        return 1;
                    } else {
                        return manager.getSpanCount();
                    }
                }
            });
            recyclerView.setLayoutManager(manager);
            // The controller is the activity's own adapter instance, so data changes made there
            // through it show on this page.
            recyclerView.setAdapter(page.controller);
        }
        // The cached view must be detached before it is added again; destroyItem removes it for
        // that.
        viewgroup.addView(page.itemView);
        return page.itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view; the KitItemInfo keeps it for reuse, so this adapter does not
        // re-inflate a page.
        container.removeView(((KitItemInfo) this.pages.get(position)).itemView);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Tab labels come from each page's kitName.
        return ((KitItemInfo) this.pages.get(position)).kitName;
    }
}
