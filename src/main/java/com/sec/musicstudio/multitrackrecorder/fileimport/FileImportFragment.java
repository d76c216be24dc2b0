/*
 * Shows a searchable list of audio or MIDI files found by a MediaListManager and reports the
 * tapped file's path and type to the host activity. The host is captured in onAttach as the
 * FileSelectionListener. onCreateView builds the list and then calls setMediaType, which creates a
 * loader for that type's extensions and registers this fragment for its cursors. Each loaded
 * cursor reaches onCursorLoaded, which feeds the adapter, the empty message and the index scroll
 * helper. Search text arrives through onFileSelected(String) and restarts the current loader with
 * a filter bundle, so setMediaType must have run first.
 */
package com.sec.musicstudio.multitrackrecorder.fileimport;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;
import com.sec.musicstudio.common.CursorListener;
import com.sec.musicstudio.common.ListScrollHelper;
import com.sec.musicstudio.common.ListScrollHelperBuilder;
import com.sec.musicstudio.common.MediaListManager;
import com.sec.musicstudio.common.image.ClassScopeKeys;
import com.sec.musicstudio.common.index.IndexView;
import com.sec.soloist.doc.port.Log;
import com.sec.soloist.suf.MusicianBaseFragment;

/**
 * Fragment for the importable MIDI/audio file list
 */
public class FileImportFragment
        extends MusicianBaseFragment
        implements AbsListView.OnScrollListener, CursorListener, ImportFileCallback {

    private static final String logTag = ClassScopeKeys.scopeTag(FileImportFragment.class);


    /**
     * Set from the attached activity in onAttach. Item clicks and reload call it without a null
     * check, so the host must implement FileSelectionListener.
     */
    FileSelectionListener listener;

    ListView listView;
    private TextView titleView;
    private TextView emptyView;
    private ImportFileType mediaType;

    private MediaListManager fileLoader;

    ImportFileListAdapter adapter;

    /**
     * Last search text received through onFileSelected(String); empty until the user searches.
     */
    String searchText = "";
    private ListScrollHelper scrollHelper;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.import_file_list_fragment, container, false);
        listView = (ListView) view.findViewById(R.id.import_files_list);
        listView.setDivider(null);
        emptyView = (TextView) view.findViewById(R.id.import_file_list_empty);
        titleView = (TextView) view.findViewById(R.id.import_files_list_title);

        // The adapter is created before any cursor exists; rows arrive later through changeCursor
        // in onCursorLoaded.
        adapter = new ImportFileListAdapter(this, getActivity());

        listView.setAdapter(adapter);
        // The empty view shows only while the adapter has no rows; its text is filled in by
        // onCursorLoaded.
        listView.setEmptyView(emptyView);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item at the clicked position is the adapter's cursor. The file path comes
                // from its MediaStore DATA column, and the type comes from the current media type.
                Cursor cursor = (Cursor) adapter.getItem(position);
                FileType fileType = getSelectedType();
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA));
                listener.onFileSelected(path, fileType);
            }
        });

        listView.setOnScrollListener(this);
        setupListHelper((ViewGroup) view.findViewById(R.id.import_files_container));

        // Reads the type from the fragment arguments. Without a "file_type" entry it falls back to
        // the AUDIO name, which ImportFileType.valueOf resolves by constant name. This must come
        // after the views above exist, because setMediaType writes to emptyView and titleView.
        setMediaType(ImportFileType.valueOf(getArguments().getString("file_type", FileType.AUDIO.name())));

        return view;
    }

    /**
     * Maps the fragment's ImportFileType onto the FileType passed to the listener; any type other
     * than AUDIO or MIDI throws.
     */
    final FileType getSelectedType() {
        final FileType fileType;
        if (ImportFileType.AUDIO == mediaType) {
            fileType = FileType.AUDIO;
        } else if (ImportFileType.MIDI == mediaType) {
            fileType = FileType.MIDI;
        } else {
            throw new IllegalStateException("Unsupported music file type: " + mediaType.name());
        }
        return fileType;
    }

    /**
     * Both onAttach overloads do the same cast, so the listener is captured through either
     * variant. A host that does not implement FileSelectionListener is only logged, and listener
     * stays null.
     */
    @Override
    public void onAttach(final Context activity) {
        super.onAttach(activity);
        try {
            setListener((FileSelectionListener) activity);
        } catch (ClassCastException e) {
            Log.e(logTag, "Parent activity must implement FileSelectedListener!");
        }
    }

    /**
     * Older platforms call only this Activity variant; where both are reached, the same listener
     * is simply set again.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        try {
            setListener((FileSelectionListener) activity);
        } catch (ClassCastException e) {
            Log.e(logTag, "Parent activity must implement FileSelectedListener!");
        }
    }

    /**
     * Switching type replaces the loader. The old loader stops reporting to this fragment, a new
     * MediaListManager is built for the type's file extensions and reloaded, and the title changes
     * to the type's label. Calling it with the current type does nothing, so the list is not
     * reloaded.
     */
    public void setMediaType(ImportFileType mediaType) {
        if (mediaType != this.mediaType) {

            // Clears the previous type's empty message so it is not shown while the new list
            // loads.
            emptyView.setText("");
            this.mediaType = mediaType;

            if (null != fileLoader) {
                // Detaching first keeps a late cursor from the old type's loader from reaching
                // onCursorLoaded.
                fileLoader.removeListener(this);
            }

            // Stays empty for a type that has no case below.
            String[] extensions = {};

            switch (this.mediaType) {
                case AUDIO:
                    String[] fileExtensions = {".wav", ".aac", ".mp3", ".m4a", ".amr"};
                    extensions = fileExtensions;
                    break;
                case MIDI:
                    String[] midiExtensions = {".mid"};
                    extensions = midiExtensions;
                    break;
            }

            fileLoader = new MediaListManager(getActivity(), extensions);

            fileLoader.addListener(this);
            fileLoader.reloadLoader();
            // getLoaderId returns the label string resource of the matching sidebar category, used
            // here as the list title.
            titleView.setText(getLoaderId(this.mediaType));
        }
    }

    /**
     * Drops the highlighted row and tells the host that nothing is selected; the file list itself
     * is not queried again.
     */
    public void reload() {
        adapter.clearSelection();
        listener.clear();
    }

    /**
     * Picks the no-files message for the current type; other types throw, as in getSelectedType.
     */
    private String getEmptyMessage() {
        String messageRes;

        if (this.mediaType == ImportFileType.MIDI) {
            messageRes = GlobalResources.getResources().getString(R.string.no_midi_files);
        } else if (this.mediaType == ImportFileType.AUDIO) {
            messageRes = GlobalResources.getResources().getString(R.string.no_audio_files);
        } else {
            throw new IllegalStateException("Unsupported music file type: " + mediaType.name());
        }

        return messageRes;

    }

    @Override
    public void onCursorLoaded(Cursor cursor) {
        // The invalidate call makes the list redraw every row from the newly set cursor.
        adapter.changeCursor(cursor);
        adapter.notifyDataSetInvalidated();

        // The empty message is set only for an empty result; otherwise the list hides the empty
        // view.
        if (cursor.getCount() <= 0) {
            emptyView.setText(getEmptyMessage());
        }
        // Rebuilds the index from the same cursor so it matches the rows just shown.
        updateListHelper(cursor);
    }

    public void setListener(FileSelectionListener listener) {
        this.listener = listener;
    }

    /**
     * Returns 0 when the type matches neither case.
     */
    private static int getLoaderId(ImportFileType importFileType) {
        int result = 0;

        switch (importFileType) {
            case AUDIO: {
                result = ImportSidebarCategory.AUDIO_FRAG.getLabelResId();
                break;
            }
            case MIDI: {
                result = ImportSidebarCategory.MIDI_FRAG.getLabelResId();
                break;
            }
        }

        return result;
    }

    /**
     * Restarts the current loader with the search text under the "SearchFilter" key. fileLoader
     * must already exist, which the first setMediaType call from onCreateView ensures.
     */
    @Override
    public void onFileSelected(String searchFilter) {
        searchText = searchFilter;
        Bundle filterBn = new Bundle();
        filterBn.putString("SearchFilter", searchFilter);
        fileLoader.restartLoader(filterBn);
    }

    @Override
    public void onSelectionCleared() {
        adapter.clearSelection();
    }

    private void setupListHelper(ViewGroup container) {
        // The helper starts disabled and is enabled in updateListHelper once a non-empty cursor
        // arrives.
        scrollHelper = new ListScrollHelperBuilder(container.getContext())
                .setEnabled(false)
                .build();
        // The list's own scrollbars are turned off, and the helper's index view is added to the
        // container instead.
        listView.setVerticalScrollBarEnabled(false);
        listView.setHorizontalScrollBarEnabled(false);
        container.addView((IndexView) scrollHelper.getIndexView());
        scrollHelper.getIndexView().setVisibility(View.VISIBLE);
        scrollHelper.setListView(listView);
        scrollHelper.setColors(R.color.list_secondary_text_color, R.color.actionbar_icon_on_tink, true);
    }

    /**
     * Indexes rows by the cursor's "title" column, resets to the top, and enables the helper only
     * when there are rows.
     */
    private void updateListHelper(Cursor cursor) {
        scrollHelper.setCursor(cursor, cursor.getColumnIndex("title"));
        scrollHelper.getIndexView().invalidate();
        scrollHelper.setPosition(0);
        scrollHelper.setEnabled(cursor.getCount() > 0);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The scroll listener is set before setupListHelper creates the helper, so these guards
        // cover any callback in between.
        if (scrollHelper != null) {
            scrollHelper.onScrollStateChanged(scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

        if (scrollHelper != null) {
            scrollHelper.onScroll(firstVisibleItem, visibleItemCount, totalItemCount);
        }

    }

}
