/*
 * Merges several cursors, each keyed by an integer id, into one flat list. rebuildEntries walks
 * the ids in ascending order, emitting an optional header row and then one row per cursor row into
 * entries. getItem and getView resolve a position through that list back to a cursor and a view
 * factory. Each cursor is watched by the shared observer, so its changes reach the adapter's
 * listeners. Example: id 1 with two rows and no header, plus id 2 with a header and three rows,
 * gives id 1 at 0–1, a header at 2, id 2 at 3–5, and count 6.
 */
package com.sec.musicstudio.instrument.looper;

import android.database.Cursor;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public class LooperCursorAdapter extends BaseAdapter {
    private AdapterDataObserver observer = new AdapterDataObserver(this);
    private SparseArray headerFactories = new SparseArray();
    private SparseArray cursors = new SparseArray();
    private SparseArray itemFactories = new SparseArray();
    /**
     * Reused across rebuilds: slots are overwritten in place and appended only when the list is
     * too short, so only the first count slots are current.
     */
    private ArrayList entries = new ArrayList(); 
    private int count = 0;
    /**
     * Rows whose installed column is 0 and is_custom column is 1, recounted on every rebuild.
     */
    private int customCount = 0;
    private boolean enabled = false;
    
    public LooperCursorAdapter() {
    }
    
    @Override
    public int getCount() {
        return count;
    }
    
    public int getCustomCount() {
        return customCount;
    }
    
    @Override
    public Object getItem(int position) {
        // Returns the shared cursor moved to the row, not a copy, so a later move of that cursor
        // changes what the caller holds; header rows give null.
        AdapterEntry entry = (AdapterEntry)entries.get(position);
        if(entry != null && entry.cursorPosition != -1) {
            Cursor cursor = (Cursor)cursors.get(entry.cursorId);
            if(cursor != null && cursor.moveToPosition(entry.cursorPosition)) {
                return cursor;
            }
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AdapterEntry entry = (AdapterEntry)entries.get(position);
        if(entry != null) {
            // Header rows go to the header factory with no cursor; data rows bind through the item
            // factory after the cursor is moved. If no factory or cursor matches, convertView is
            // returned unchanged.
            if(entry.cursorPosition == -1) {
                CursorViewFactory headerFactory = (CursorViewFactory)headerFactories.get(entry.cursorId);
                if(headerFactory != null) {
                    return headerFactory.bindView(null, convertView, -1);
                }
            }
            
            CursorViewFactory itemFactory = (CursorViewFactory)itemFactories.get(entry.cursorId);
            if(itemFactory != null) {
                Cursor cursor = (Cursor)cursors.get(entry.cursorId);
                if(cursor != null && cursor.moveToPosition(entry.cursorPosition)) {
                    return itemFactory.bindView(cursor, convertView, entry.cursorPosition);
                }
            }
        }
            
        return convertView;
    }
    
    public void setCursor(int id, Cursor newCursor) {
        // A null cursor is ignored. The new cursor is registered and stored before the rebuild so
        // that its rows are counted. The old cursor is unregistered and closed only afterwards,
        // and only if it is still open.
        if(newCursor != null) {
            Cursor oldCursor = (Cursor)cursors.get(id);
            newCursor.registerDataSetObserver(observer);
            cursors.put(id, newCursor);
            rebuildEntries();
            if(oldCursor != null && !oldCursor.isClosed()) {
                oldCursor.unregisterDataSetObserver(observer);
                oldCursor.close();
            }
        }
    }
    
    public void setHeaderFactory(int id, CursorViewFactory factory) {
        headerFactories.put(id, factory);
        // Adding or removing a header shifts every later position, hence the rebuild.
        rebuildEntries();
    }
    
    /**
     * Item factories affect only binding, not positions, so no rebuild is needed; getView uses the
     * new factory on its next call.
     */
    public void setItemFactory(int id, CursorViewFactory factory) {
        itemFactories.put(id, factory);
    }
    
    private void rebuildEntries() {
        int size = cursors.size();
        ArrayList ids = new ArrayList();
        
        for(int i = 0; i < size; ++i) {
            int id = cursors.keyAt(i);
            ids.add(Integer.valueOf(id));
        }
        
        Collections.sort(ids);

        count = 0;
        customCount = 0;
        Iterator iterator = ids.iterator();
        while(iterator.hasNext()) {
            Integer id = (Integer)iterator.next();
            Cursor cursor = (Cursor)cursors.get(id.intValue());
            // The header row comes first and is added even when the cursor is empty.
            if(headerFactories.get(id.intValue()) != null) {
                setEntry(count++, id.intValue(), -1);
            } 
            
            if(cursor != null && cursor.moveToFirst()) {
                do {
                    // Each cursor must expose installed and is_custom columns; this tally does not
                    // affect row positions.
                    if(cursor.getInt(cursor.getColumnIndex("installed")) == 0
                            && cursor.getInt(cursor.getColumnIndex("is_custom")) == 1 ) {
                        customCount++;
                    }
                    setEntry(count++, id.intValue(), cursor.getPosition());
                } while(cursor.moveToNext());
            }
        }
        // Listeners see the new count only after this notification.
        notifyDataSetChanged();
    }
    
    private void setEntry(int position, int id, int cursorPostion) {
        AdapterEntry entry;
        if(entries.size() <= position) {
            entry = new AdapterEntry();
            entries.add(position, entry);
        } else {
            entry = (AdapterEntry)entries.get(position);
        }
        entry.cursorId = id;
        entry.cursorPosition = cursorPostion;
    }

    public void setEnabled(boolean isEnabled) {
        enabled = isEnabled;
    }
}
