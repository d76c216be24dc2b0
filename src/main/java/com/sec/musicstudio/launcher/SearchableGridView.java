package com.sec.musicstudio.launcher;

/**
 * Implemented by views that can take a SearchView for searching their contents
 */
public interface SearchableGridView {
    /**
     * Attaches the SearchView used for searching the views contained on the implementation
     *
     * @param searchView The SearchView to be used
     */
    void attachSearchView(final android.widget.SearchView searchView);
}
