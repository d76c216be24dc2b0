/*
 * Builds the grouped DAW project list. loadCursor reads every row of a MediaStore cursor and keeps
 * the files whose lowercased extension maps to a ProjectType in the fragment's extensionTypes. It
 * groups those files in a multimap keyed by GroupKey. The list shows each group as a header row
 * followed by its files, with groups ordered by their localized label. Every position lookup, id,
 * view type and enabled check goes through getItemAt, which recomputes that order each time.
 * Selection is stored as an item id, and file row clicks are forwarded to the ListView as item
 * clicks.
 */
package com.sec.musicstudio.multitrackrecorder.fileimport;

import android.database.Cursor;
import android.os.Build;
import android.os.LocaleList;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Multimap;
import com.sec.musicstudio.R;
import com.sec.musicstudio.common.analytics.AbstractClickListener;
import com.sec.musicstudio.common.image.HighlightUtil;
import com.sec.soloist.doc.FileUtils;
import com.sec.soloist.doc.port.Log;
import com.sec.soloist.doc.project.ProjectType;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Adapter for import DAW project list
 */
class ImportListAdapter extends BaseAdapter {

    final DawImportFragment fragment;

    /**
     * Maps each group key to its files in cursor order; ArrayListMultimap keeps duplicate items
     * and per-key insertion order.
     */
    private Multimap<GroupKey, ImportItem> groups = ArrayListMultimap.create();

    /**
     * Id of the selected file item, compared with getItemId in getView; -1 means no selection.
     */
    long selectedId = -1;

    ImportListAdapter(DawImportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    /**
     * Supply a {@link Cursor} for reading data about DAW projects. A multimap will be built to group items together before display
     *
     * @param cursor the one and only cursor
     * @see #groups
     */
    public void loadCursor(Cursor cursor) {
        // A fresh multimap is filled and swapped in at the end, so the old grouping stays in place
        // until the new one is complete.
        Multimap<GroupKey, ImportItem> mm = ArrayListMultimap.create();
        ImportItem item;
        if (null != cursor) {
            try {
                // Rows whose extension has no ProjectType come back null from buildItem and are
                // left out.
                for (boolean hasNext = cursor.moveToFirst(); hasNext; hasNext = cursor.moveToNext()) {
                    item = buildItem(cursor);
                    if (null != item) {
                        final int res = getDawNameRes(item.type);
                        // All items of one ProjectType build equal keys, so they land in one
                        // group.
                        mm.put(new GroupKey(item.type, res), item);
                    }
                }
            } finally {
                // The cursor is closed here even if reading fails, so callers must not use it
                // after passing it in.
                cursor.close();
            }
        }
        groups = mm;
        notifyDataSetInvalidated();
    }

    public void clearSelection() {
        selectedId = -1;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Each group takes one header row plus one row per file. keySet().size() counts groups,
        // and size() counts all entries. Two groups of 2 and 1 files give 2 + 3 = 5 rows.
        return groups.keySet().size() + groups.size(); // sum of the number of groups and all their items
    }

    /**
     * Uses the first configured locale on API 24 and later, and the single configuration locale
     * before that. The result drives label collation in getItemAt.
     */
    private Locale getLocale() {
        Locale locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList localeList = fragment.getResources().getConfiguration().getLocales();
            locale = localeList.get(0);
        } else {
            locale = fragment.getResources().getConfiguration().locale;
        }
        return locale;
    }

    /**
     * Finds and returns the {@link ImportItem} object at the specified position in the current data set
     * <p>
     * Slow: for each invocation this method will
     * <ol>
     * <li>create: a new list of the group keys</li>
     * <li>create: a new <code>Collator</code></li>
     * <li>sort: the list of group keys</li>
     * <li>iterate: over the list of group keys</li>
     * <li>re-allocate/copy/cast: a new <code>ArrayList</code> for each search/hit</li>
     * </ol>
     */
    public ImportItem getItemAt(int position) {
        List<GroupKey> keys = new ArrayList<>(groups.keySet());
        final Collator collator = Collator.getInstance(getLocale());
        // PRIMARY strength compares base letters only, so labels differing just in case or accents
        // count as equal. The stable sort then keeps their keySet order.
        collator.setStrength(Collator.PRIMARY);
        Collections.sort(keys, new Comparator() {
            @Override
            public int compare(Object first, Object second) {
                return compareGroups((GroupKey) first, (GroupKey) second);
            }

            public int compareGroups(GroupKey key1, GroupKey key2) {
                return collator.compare(key1.label, key2.label);
            }
        });
        ImportItem item = null;
        // start is the position of the current group's header. With sorted groups A (2 files) and
        // B (1 file), positions 0, 1 and 2 are A's header and files, and positions 3 and 4 are
        // B's. For position 4, A gives 4 <= 0 + 2 false, so start becomes 3. B then gives 4 <= 3 +
        // 1 true and returns entry 4 - 3 - 1 = 0.
        int start = 0;
        for (GroupKey key : keys) {
            if (start == position) {
                item = new ImportItem(key.type);
                break;
            }
            Collection<ImportItem> entries = groups.get(key);
            if (position <= start + entries.size()) {
                item = new ArrayList<>(entries).get(position - start - 1);
                break;
            }
            start += entries.size() + 1;
        }
        // Reached when the position lies past the last row, for example 5 in the case above.
        if (null == item) {
            throw new IllegalStateException("Position = " + position + " is out of range");
        }
        return item;
    }

    @Override
    public long getItemId(int position) {
        // Ids are item hash codes built from type, name and path, so an id follows the item rather
        // than its row.
        return getItemAt(position).hashCode();
    }

    @Override
    public int getItemViewType(int position) {
        // Header has ordinal 0 and File has ordinal 1, both within getViewTypeCount, so the list
        // recycles header views only for header rows.
        return getItemAt(position).kind.ordinal();
    }

    @Override
    public int getViewTypeCount() {
        return ItemType.values().length; // header and file type
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        ImportItem item = getItemAt(position);
        // Only file rows can be clicked or selected; headers are disabled, which is why
        // areAllItemsEnabled returns false.
        return ItemType.File.equals(item.kind);
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getView(final int position, View view, final ViewGroup viewGroup) {
        ImportItem item = getItemAt(position);
        // A new view gets its holder tag here. A recycled view already has the holder for its
        // kind, because view types keep headers and files apart.
        if (null == view) {
            view = fragment.getActivity().getLayoutInflater().inflate(getLayoutRes(item.kind), viewGroup, false);
            initViewHolder(view, item.kind);
        }
        switch (item.kind) {
            case Header:
                HeaderViewHolder hvh = (HeaderViewHolder) view.getTag();
                hvh.titleView.setText(getDawNameRes(item.type));
                break;
            case File:
                FileViewHolder2 fvh = (FileViewHolder2) view.getTag();
                // Marks the part of the file name that matches the fragment's current search
                // filter.
                CharSequence highlight = HighlightUtil.highlightMatch(item.name, fragment.searchFilter);
                fvh.nameView.setText(highlight);
                fvh.selectRadio.setChecked(getItemId(position) == selectedId);
                // The row handles its own clicks. It records the selection, redraws so the radio
                // buttons update, then reports the click through the ListView, so viewGroup must
                // be that ListView.
                view.setOnClickListener(new AbstractClickListener() {
                    @Override
                    public void onAction(View view) {
                        selectedId = getItemId(position);
                        notifyDataSetChanged();
                        ((ListView) viewGroup).performItemClick(view, position, getItemId(position));
                    }
                });
                break;
        }
        return view;
    }

    private ImportItem buildItem(Cursor cursor) {
        ImportItem item = null;
        String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA));
        String name = FileUtils.getBasename(path);
        String ext = FileUtils.getExtension(path).toLowerCase();
        // The lookup key is the lowercased extension returned by FileUtils.getExtension; a miss is
        // only logged, and the row is skipped.
        ProjectType pt = (ProjectType) fragment.extensionTypes.get(ext);
        if (null == pt) {
            Log.d(DawImportFragment.LOG_TAG, "Unknown project type for a file: (" + name + ")");
        } else {
            item = new ImportItem(pt, name, path);
        }
        return item;
    }

    /**
     * Ableton and Reaper get their own name strings. Every other ProjectType gets the unknown-DAW
     * string, so such groups show the same header text while staying separate keys.
     */
    private int getDawNameRes(ProjectType pt) {
        final int resId;
        switch (pt) {
            case ExternalAbleton:
                resId = R.string.daw_name_ableton;
                break;
            case ExternalReaper:
                resId = R.string.daw_name_reaper;
                break;
            default:
                resId = R.string.daw_name_unknown;
        }
        return resId;
    }

    private void initViewHolder(View view, ItemType kind) {
        Object holder = null;
        switch (kind) {
            case Header:
                HeaderViewHolder hvh = new HeaderViewHolder();
                hvh.titleView = (TextView) view.findViewById(R.id.name);
                holder = hvh;
                break;
            case File:
                FileViewHolder2 fvh = new FileViewHolder2();
                fvh.nameView = (TextView) view.findViewById(R.id.import_file_item_name);
                fvh.subtextView = (TextView) view.findViewById(R.id.import_file_item_subtext);
                fvh.iconView = (ImageView) view.findViewById(R.id.import_file_item_icon);
                // File rows here show only the name and radio button. The icon and subtext are
                // hidden, and the row takes the DAW list item height.
                fvh.iconView.setVisibility(View.GONE);
                fvh.selectRadio = (RadioButton) view.findViewById(R.id.import_file_item_select);
                fvh.subtextView.setVisibility(View.GONE);
                LinearLayout rl = (LinearLayout) view.findViewById(R.id.description_layout);
                rl.setShowDividers(LinearLayout.SHOW_DIVIDER_NONE);
                rl.setMinimumHeight(fragment.getResources().getDimensionPixelSize(R.dimen.import_daw_list_item_height));
                holder = fvh;
                break;
        }
        if (null != holder) {
            view.setTag(holder);
        }
    }

    /**
     * Header and File each have their own layout; any other kind throws.
     */
    private int getLayoutRes(ItemType kind) {
        int resId;
        switch (kind) {
            case Header:
                resId = R.layout.import_daw_item_header;
                break;
            case File:
                resId = R.layout.import_file_list_item;
                break;
            default:
                throw new UnsupportedOperationException("No layout for item type " + kind);
        }
        return resId;
    }
}
