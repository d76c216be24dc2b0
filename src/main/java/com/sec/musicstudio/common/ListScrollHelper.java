package com.sec.musicstudio.common;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.ListView;

import com.sec.musicstudio.common.index.CursorIndexer;
import com.sec.musicstudio.common.index.IndexListener;
import com.sec.musicstudio.common.index.IndexView;

/**
 * Fast scrolling of a list through an index beside it: the index letters come from a cursor
 * column, and touching one scrolls the list to the first row it stands for. Made by
 * {@link ListScrollHelperBuilder}.
 */
public class ListScrollHelper implements IndexListener {
    private static final String[] INDEX_CHARS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
            "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private final IndexView indexView;
    private ListView listView;

    ListScrollHelper(Context context, boolean enabled, boolean defaultVisible) {
        indexView = new IndexView(context);
        indexView.setOnIndexSelectedListener(this);
        indexView.setVisibility(defaultVisible ? View.VISIBLE : View.GONE);
        indexView.setEnabled(enabled);
    }

    public View getIndexView() {
        return indexView;
    }

    public void setListView(ListView listView) {
        this.listView = listView;
    }

    /** Colours (resource ids) of the index letters and of the touched one. */
    public void setColors(int textColorRes, int pressedColorRes, boolean hasIcon) {
        indexView.setIndexColor(textColorRes, pressedColorRes, hasIcon);
    }

    public void setTextColors(int textColorRes, int pressedColorRes, boolean hasIcon) {
        setColors(textColorRes, pressedColorRes, hasIcon);
    }

    public void setCursor(Cursor cursor, int columnIndex) {
        indexView.setIndexer(new CursorIndexer(cursor, columnIndex, INDEX_CHARS, 0));
    }

    public void setPosition(int position) {
        if (listView != null) {
            listView.setSelection(position);
        }
    }

    public void setEnabled(boolean enabled) {
        indexView.setEnabled(enabled);
    }

    public void onScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        indexView.onScroll(listView, firstVisibleItem, visibleItemCount, totalItemCount);
    }

    public void onScrollStateChanged(int scrollState) {
        indexView.onScrollStateChanged(listView, scrollState);
    }

    @Override
    public void onIndexChanged(int index) {
        setPosition(index);
    }
}
