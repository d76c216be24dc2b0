/*
 * Lists a storage path recursively on a background thread through the fragment's listEntries. On
 * the UI thread it then stores the result as the adapter's search set, and the visible rows are
 * not changed.
 */
package com.sec.musicstudio.multitrackrecorder.fileimport;

import android.os.AsyncTask;

import java.util.List;

class ListEntriesTask extends AsyncTask<String, Void, List<ImportEntry>> {
    final StorageFileFragment fragment;

    ListEntriesTask(StorageFileFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    protected List<ImportEntry> doInBackground(String... path) {
        return loadEntries(path);
    }

    protected List<ImportEntry> loadEntries(String... path) {
        // Only the first path argument is listed.
        return fragment.listEntries(path[0], true);
    }

    @Override
    protected void onPostExecute(List<ImportEntry> entries) {
        deliverEntries(entries);
    }

    protected void deliverEntries(List<ImportEntry> entries) {
        super.onPostExecute(entries);
        fragment.fileAdapter.setAllEntries(entries);
    }
}
