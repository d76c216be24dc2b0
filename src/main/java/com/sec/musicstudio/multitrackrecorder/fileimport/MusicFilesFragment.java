/*
 * Lists the device's audio or MIDI files for import and reports the tapped file's path to the
 * host. setMusicFileType picks the extensions for the chosen kind and starts a FileLoader, which
 * hands its cursor back through onCursorLoaded. That cursor feeds both the list adapter and a side
 * index scroller that is bound to the title column. Search text goes to the same loader, and list
 * scroll events are passed on to the index scroller. setMusicFileType writes to the title and
 * empty views, so onCreateView calls it only after those views are looked up.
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

import com.sec.musicstudio.AppContext;
import com.sec.musicstudio.R;
import com.sec.musicstudio.common.FileLoader;
import com.sec.musicstudio.common.IndexScroller;
import com.sec.musicstudio.common.IndexScrollerBuilder;
import com.sec.musicstudio.common.SearchListener;
import com.sec.musicstudio.common.view.CustomView;
import com.sec.musicstudio.common.utils.LogTagUtils;
import com.sec.soloist.doc.port.Log;
import com.sec.soloist.suf.MusicianBaseFragment;

public class MusicFilesFragment extends MusicianBaseFragment implements SearchListener, AbsListView.OnScrollListener, CursorLoadCallback {
    public enum MusicFileType {
        AUDIO,
        MIDI
    }

    private static final String TAG = LogTagUtils.getLogTag(MusicFilesFragment.class);
    private MusicFileType musicFileType;
    private FileLoader fileLoader;
    /**
     * Holds the last text passed to onSearchChanged; the query itself goes to the loader.
     */
    String searchFilter = "";
    FileListAdapter adapter;

    /**
     * Set from the host in onAttach; item taps and refreshList call it with no null check, so the
     * host must implement FileSelectionListener.
     */
    FileSelectionListener selectionListener;
    private IndexScroller indexScroller;
    ListView listView;
    private TextView emptyView;
    private TextView titleView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.import_file_list_fragment, container, false);
        listView = (ListView) rootView.findViewById(R.id.import_files_list);
        listView.setDivider(null);
        emptyView = (TextView) rootView.findViewById(R.id.import_file_list_empty);
        titleView = (TextView) rootView.findViewById(R.id.import_files_list_title);
        adapter = new FileListAdapter(MusicFilesFragment.this, getActivity());
        listView.setAdapter(adapter);
        listView.setEmptyView(emptyView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView parent, View view, int position, long id) {
                // The adapter's item is cast to a Cursor and the file path is read from its
                // MediaStore DATA column; the path and the current FileType go to the host.
                Cursor cursor = (Cursor) adapter.getItem(position);
                FileType fileType = getFileType();
                String filepath = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));

                selectionListener.onFileSelected(filepath, fileType);
            }
        });
        // The listener is registered before setupIndexScroller creates the scroller, which is why
        // both scroll callbacks check indexScroller for null.
        listView.setOnScrollListener(this);
        ViewGroup filesContainer = (ViewGroup) rootView.findViewById(R.id.import_files_container);
        setupIndexScroller(filesContainer);
        Bundle bundle = getArguments();
        // The argument holds a MusicFileType name; when it is absent the default is
        // FileType.AUDIO's name, "AUDIO", which valueOf maps to MusicFileType.AUDIO.
        setMusicFileType(MusicFileType.valueOf(bundle.getString("file_type", FileType.AUDIO.name())));
        return rootView;
    }

    /**
     * Maps the list's kind to the FileType reported on selection: AUDIO to AUDIO and MIDI to MIDI.
     */
    final FileType getFileType() {
        FileType fileType;
        if (musicFileType == MusicFileType.AUDIO) {
            fileType = FileType.AUDIO;
        } else if (musicFileType == MusicFileType.MIDI) {
            fileType = FileType.MIDI;
        } else {
            throw new IllegalStateException("Unsupported music file type: " + musicFileType.name());
        }

        return fileType;
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // A host that does not implement FileSelectionListener is only logged, and the listener
        // stays unset.
        try {
            setSelectionListener((FileSelectionListener) activity);
        } catch (ClassCastException e) {
            Log.e(TAG, "Parent activity must implement FileSelectedListener!");
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            setSelectionListener((FileSelectionListener) activity);
        } catch (ClassCastException e) {
            Log.e(TAG, "Parent activity must implement FileSelectedListener!");
        }
    }

    public void setMusicFileType(MusicFileType fileType) {
        // Asking for the kind already shown does nothing, so no reload happens. On the first call
        // musicFileType is still null, so the loader is always created then.
        if (fileType == musicFileType) {
            return;
        }
        // Clears any old "no files" text so it isn't shown while the new load runs; onCursorLoaded
        // sets it again if the result is empty.
        emptyView.setText("");
        musicFileType = fileType;
        // Detaching from the previous loader keeps its late results from reaching this fragment
        // after the switch.
        if (fileLoader != null) {
            fileLoader.removeCallback(this);
        }

        String[] extensions = new String[]{};
        // The extension set decides which files the loader returns: MIDI matches only ".mid", and
        // AUDIO matches .wav, .aac, .mp3, .m4a and .amr.
        switch (musicFileType) {
            case MIDI:
                extensions = new String[]{".mid"};
                break;
            case AUDIO:
                extensions = new String[]{".wav", ".aac", ".mp3", ".m4a", ".amr"};
                break;
        }
        fileLoader = new FileLoader(getActivity(), extensions);
        fileLoader.setCallback(this);
        fileLoader.load();
        // The title uses the same label string as the matching sidebar entry.
        titleView.setText(getSidebarFragmentId(musicFileType));
    }

    public void refreshList() {
        // Reloads the adapter first, then tells the host the list changed.
        adapter.refresh();
        selectionListener.onListRefreshed();
    }

    private String getEmptyMessage() {
        if (musicFileType == MusicFileType.MIDI) {
            return AppContext.getContext().getString(R.string.no_midi_files);
        } else if (musicFileType == MusicFileType.AUDIO) {
            return AppContext.getContext().getString(R.string.no_audio_files);
        } else {
            throw new IllegalStateException("Unsupported music file type: " + musicFileType.name());
        }
    }

    @Override
    public void onCursorLoaded(Cursor data) {
        adapter.changeCursor(data);
        adapter.notifyDataSetInvalidated();
        if (data.getCount() <= 0) {
            emptyView.setText(getEmptyMessage());
        }
        bindCursorToIndex(data);
    }

    public void setSelectionListener(FileSelectionListener listener) {
        selectionListener = listener;
    }

    /**
     * Returns the sidebar label resource for the type, or 0 for any other value.
     */
    private static int getSidebarFragmentId(MusicFileType type) {
        switch (type) {
            case MIDI:
                return SidebarFragment.FileFragmentType.MIDI_FRAG.getLabelResId();
            case AUDIO:
                return SidebarFragment.FileFragmentType.AUDIO_FRAG.getLabelResId();
            default:
                return 0;
        }
    }

    @Override
    public void onSearchChanged(String filter) {
        searchFilter = filter;
        Bundle b = new Bundle();
        // The filter is handed to the loader in a Bundle under the key "SearchFilter".
        b.putString("SearchFilter", filter);
        fileLoader.search(b);
    }

    @Override
    public void onDataInvalidated() {
        adapter.refresh();
    }

    /**
     * Builds a non-overlay index scroller, adds its view to the files container and attaches it to
     * the list. The list's own scrollbars are turned off so that only the index scroller shows.
     */
    private void setupIndexScroller(ViewGroup viewGroup) {
        indexScroller = new IndexScrollerBuilder(viewGroup.getContext())
                .setOverlay(false)
                .build();
        listView.setVerticalScrollBarEnabled(false);
        listView.setHorizontalScrollBarEnabled(false);
        viewGroup.addView((CustomView) indexScroller.getView());
        indexScroller.getView().setVisibility(View.VISIBLE);
        indexScroller.attach(listView);
        indexScroller.setColors(R.color.list_secondary_text_color, R.color.actionbar_icon_on_tink, true);
    }

    /**
     * Indexes the rows by the TITLE column, redraws the scroller and resets it to the first
     * position, and hides it when the cursor has no rows.
     */
    private void bindCursorToIndex(Cursor cursor) {
        indexScroller.setCursor(cursor, cursor.getColumnIndex(MediaStore.Audio.Media.TITLE));
        indexScroller.getView().invalidate();
        indexScroller.setPosition(0);
        indexScroller.setVisible(cursor.getCount() > 0);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Both scroll callbacks only pass the event on, so the index scroller can follow the list
        // position.
        if (indexScroller != null) {
            indexScroller.onScrollStateChanged(scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (indexScroller != null) {
            indexScroller.onScroll(firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
