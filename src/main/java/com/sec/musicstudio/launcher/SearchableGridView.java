/*
 * Moves printing key presses from the project grid to an attached SearchView: focus moves to the
 * search view, then the key event is handed to it. Non-printing keys, such as arrows, keep the
 * grid's normal handling, and with no search view set every key goes to the grid.
 */
package com.sec.musicstudio.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.SearchView;

/**
 * The project grid; while a search view is set, typed characters go on to it.
 */
public class SearchableGridView extends GridView {

    private SearchView searchView;

    public SearchableGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSearchView(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (searchView != null && event.isPrintingKey()) {
            // Moving focus first means the following keystrokes reach the search view directly.
            searchView.requestFocus();
            // The search view's own handling result is reported as this key's result.
            return searchView.dispatchKeyEvent(event);
        }
        return super.onKeyDown(keyCode, event);
    }
}
