package com.sec.musicstudio.instrument.looper;

import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Adapter which can show multiple sections
 */
public class SectionedCursorAdapter extends RecyclerView.Adapter {
    private SparseArray<Cursor> cursors = new SparseArray<Cursor>();
    /**
     * Item renderers sit under the section index and title renderers under its negative, so one
     * map serves both kinds of view type.
     */
    private SparseArray<SectionRenderer> sections = new SparseArray<SectionRenderer>();
    private CursorObserver observer = new CursorObserver(this);
    /**
     * Flat row table filled by rebuildRows. It only grows, so entries at or beyond itemCount are
     * leftovers and are never read.
     */
    private ArrayList<RowInfo> rows = new ArrayList<RowInfo>();
    private int itemCount = 0;
    private boolean hideStillAlive = false;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindRow((KitViewHolder) holder, position);
    }

    /**
     * Set flag for hide Stillalive kit
     * @param hideStillAlive true to hide the Stillalive kit
     */
    public void setHideStillAlive(boolean hideStillAlive) {
        // This flag is only read in rebuildRows, so the change shows after the next
        // setSectionCursor or registerSection.
        this.hideStillAlive = hideStillAlive;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createSectionHolder(parent, viewType);
    }

    /**
     * default method for create KitViewHolder. It calls the abstract createHolder, from implemented SectionRenderer.
     * @param parent parent view.
     * @return return new KitViewHolder
     */
    public KitViewHolder createSectionHolder(ViewGroup parent, int section) {
        // The view type is the section key from getItemViewType, which is negative for title rows.
        SectionRenderer renderer = this.sections.get(section);
        if (renderer instanceof CursorSectionCallback) {
            return new KitViewHolder(((CursorSectionCallback) renderer).getSectionView(-section, cursors.get(-section), parent));
        }
        return (renderer != null) ? renderer.createHolder(parent) : null;
    }

    /**
     * default method for bind KitViewHolder. It call the abstract bindHolder, from implemented SectionRenderer.
     * @param holder KitViewHolder to bind data.
     * @param position position of holder.
     */
    public void bindRow(KitViewHolder holder, int position) {
        int sectionedPosition = getItemViewType(position);
        SectionRenderer renderer = sections.get(sectionedPosition);
        if (renderer != null) {
            RowInfo info = this.rows.get(position);
            // Title rows carry position -1 and are bound without a cursor.
            if (sectionedPosition < 0) {
                renderer.bindHolder(holder, null, info.position);
            } else {
                Cursor cursor = cursors.get(info.cursorIndex);
                // The section cursor is moved to the row's position before binding. If the move
                // fails, the holder is left unbound.
                if (cursor != null && cursor.moveToPosition(info.position)) {
                    renderer.bindHolder(holder, cursor, info.position);
                }
            }
        }
    }

    /**
     * Override method to return the type of view of given position.
     * if given position is a section title item, it will return the negative section index.
     * @param position position to get view type.
     * @return section index. If it's section title item, return the negative value.
     * type 0 is reserved.
     */
    @Override
    public int getItemViewType(int position) {
        RowInfo row = this.rows.get(position);
        // Example: a title for section 1, two items in 1 and one item in 2 give rows
        // (1,-1),(1,0),(1,1),(2,0) and types -1,1,1,2.
        return (row != null) ? (row.position == -1 ? -row.cursorIndex : row.cursorIndex) : 0;
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    /**
     * Registers the title renderer of a section to the adapter.
     * @param position section index, starting from 1
     * @param renderer renderer of the section title
     */
    public void registerSection(int position, SectionRenderer renderer) {
        // Zero is rejected because -0 equals 0, so the title key would collide with the item key,
        // and type 0 is reserved.
        if (position == 0) throw new IllegalArgumentException("Index have to be started from 1.");
        sections.put(-position, renderer);
        rebuildRows();
    }

    /**
     * Registers section and it's related Cursor to the adapter.
     * @param position section index, starting from 1
     * @param cursor cursor of the section
     * @param renderer renderer of the section items
     */
    public void setSectionCursor(int position, Cursor cursor, SectionRenderer renderer) {
        if (position == 0) throw new IllegalArgumentException("Index have to be started from 1.");
        // The old cursor is read before put overwrites its slot.
        Cursor oldCursor  = cursors.get(position);
        if (cursor != null) {
            // The observer is registered before the rebuild so that later changes to this cursor
            // reach the adapter.
            cursor.registerDataSetObserver(observer);
        }

        cursors.put(position, cursor);

        sections.put(position, renderer);
        rebuildRows();

        // close previous cursor for old cursor[position]
        if (oldCursor != null && !oldCursor.isClosed()) {
            // The old cursor is closed only after rebuildRows has switched to the new one, so no
            // row still points at it.
            oldCursor.unregisterDataSetObserver(observer);
            oldCursor.close();
        }

    }

    public void refresh() {
        rebuildRows();
    }

    /**
     * rebuild adapter for changed data.
     */
    private void rebuildRows() {

        // Gather all the keys for a full iteration over the cursors.
        int cursorSize = cursors.size();
        ArrayList<Integer> keys = new ArrayList<Integer>();

        for (int i = 0; i < cursorSize; ++i) {
            keys.add(cursors.keyAt(i));
        }
        // Sections appear in ascending index order, whatever order they were registered in.
        Collections.sort(keys);

        // Iterate over section's cursors.
        itemCount = 0;
        for (Integer key : keys) {
            Cursor cursor = cursors.get(key);
            // A header is added only for sections that have a cursor entry, even if that cursor is
            // null. A title registered without setSectionCursor never shows.
            SectionRenderer title = sections.get(-key);
            if (title != null && (!(title instanceof CursorSectionCallback)
                    || ((CursorSectionCallback) title).hasSectionView(key, cursor))) {
                addRow(itemCount++, key, -1);
            }

            if (cursor != null && cursor.moveToFirst()) {
                do {
                    // continue inside do-while still runs moveToNext, so a skipped kit does not
                    // end the loop. Skipped kits take no row, which shifts adapter positions
                    // against cursor positions. Example: if the kit at cursor row 0 is hidden,
                    // adapter row 1 holds cursor position 1.
                    if (hideStillAlive && "com.jyp.soundlibraries.stillalive".equals(cursor.getString(cursor.getColumnIndex("kit_path")))) { // Do not show StillAlive
                        continue;
                    }
                    addRow(itemCount++, key, cursor.getPosition());
                } while(cursor.moveToNext());
            }
        }

        notifyDataSetChanged();
    }


    private void addRow(int index, int cursorIndex, int position) {
        RowInfo row;
        // index always equals the running itemCount, never more than rows.size(), so add appends.
        // Existing RowInfo objects are reused.
        if (this.rows.size() <= index) {
            row = new RowInfo();
            this.rows.add(index, row);
        } else {
            row = this.rows.get(index);
        }
        row.cursorIndex = cursorIndex;
        row.position = position;
    }

}
