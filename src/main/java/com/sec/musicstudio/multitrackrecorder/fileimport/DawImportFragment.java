/*
 * Lists DAW project files from MediaStore's external files table in a ListView and reports a
 * tapped file to the hosting activity. Attaching casts the context to FileSelectionListener and
 * restarts loader 24577. onCreateLoader turns the supported extensions and the current search text
 * into an SQL selection, and the resulting cursor goes to ImportListAdapter. onFileSelected
 * restarts the same loader with new search text. A tapped row's path and type go to
 * onProjectSelected.
 */
package com.sec.musicstudio.multitrackrecorder.fileimport;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.image.ClassScopeKeys;
import com.sec.soloist.doc.Config;
import com.sec.soloist.doc.iface.IMixer;
import com.sec.soloist.doc.iface.ISolDoc;
import com.sec.soloist.doc.port.Log;
import com.sec.soloist.doc.project.ProjectType;
import com.sec.soloist.doc.project.soldoc.SolDocConst;
import com.sec.soloist.suf.MusicianBaseFragment;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Displays list of DAW projects from the external storage.
 * <p>
 * Displayed list is filtered to contain only files with extensions that are
 * supported DAW formats, defined in {@link Config#SUPPORTED_DAW_EXTENSIONS}.
 * </p>
 */
public class DawImportFragment extends MusicianBaseFragment
        implements LoaderManager.LoaderCallbacks, ImportFileCallback {
    public static final String TAG = DawImportFragment.class.getSimpleName();
    static final String LOG_TAG = ClassScopeKeys.scopeTag(DawImportFragment.class);
    private static final Cursor EMPTY_CURSOR = null;
    private static final String[] PROJECTION = new String[]{
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.TITLE,
            MediaStore.Files.FileColumns.DISPLAY_NAME,
            MediaStore.Files.FileColumns.DATA
    };
    /**
     * Set in onAttach; stays null if the host does not implement FileSelectionListener, and taps
     * are then only logged.
     */
    private FileSelectionListener listener;

    private TextView headerView;
    private ListView listView;
    private TextView emptyView;
    /**
     * Kept between loads: reloadFiles creates the loader with no arguments, so the last search
     * text is reused.
     */
    String searchFilter = "";

    /**
     * Maps a lower-case extension to its ProjectType, with the empty extension mapped to Unknown;
     * read-only after construction.
     */
    final Map extensionTypes;

    ImportListAdapter adapter = new ImportListAdapter(this);


    public DawImportFragment() {
        Map types = new HashMap();

        types.put("als".toLowerCase(), ProjectType.ExternalAbleton);
        types.put("rpp".toLowerCase(), ProjectType.ExternalReaper);
        types.put("", ProjectType.Unknown);

        extensionTypes = Collections.unmodifiableMap(types);
    }

    @Override
    public void onAttach(final Context context) {
        Log.d(LOG_TAG, "onAttach(" + context + ")");
        // When super.onAttach(Context) forwards to onAttach(Activity), both overrides run. Each
        // reloadFiles call destroys the loader before initializing it, so the later call starts a
        // new load.
        super.onAttach(context);
        try {
            listener = (FileSelectionListener) context;
            reloadFiles();
        } catch (ClassCastException e) {
            Log.nE(LOG_TAG, "Parent activity must implement FileSelectedListener");
        }
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        try {
            listener = (FileSelectionListener) activity;
            reloadFiles();
        } catch (ClassCastException e) {
            Log.nE(LOG_TAG, "Parent activity must implement FileSelectedListener");
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.import_daw_fragment, container, false);

        ISolDoc solDoc = this.getSolDoc();
        IMixer mixer = null;

        if (solDoc != null) {
            mixer = solDoc.getMixer();
        }

        // Without a document or mixer, the header, empty view and list are left unset. emptyView
        // then stays null, which the load callbacks check.
        if (solDoc != null && mixer != null) {
            int trackCount = mixer.getTracks().size();
            int remainingTracks = SolDocConst.TRACK_LIMIT - trackCount;

            headerView = (TextView) rootView.findViewById(R.id.daw_import_header);
            // The full_project argument chooses the text: whole-project imports show TRACK_LIMIT,
            // and track imports show the free slots (with 3 existing tracks, TRACK_LIMIT − 3).
            // getArguments must be non-null here.
            String text = getArguments().getBoolean("full_project") ? String.format(
                    getResources().getString(
                            R.string.daw_import_project_introduction),
                    SolDocConst.TRACK_LIMIT) : String.format(getResources().getString(
                    R.string.daw_import_tracks_introduction), remainingTracks);
            headerView.setText(text);

            emptyView = (TextView) rootView.findViewById(R.id.import_file_list_empty);
            // Blank until the first load finishes, so an empty list shows no message while results
            // are pending.
            emptyView.setText("");

            listView = (ListView) rootView.findViewById(R.id.daw_import_file_list);
            listView.setAdapter(adapter);
            listView.setEmptyView(emptyView);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    handleItemSelection(adapter.getItemAt(position));
                }
            });
        }
        return rootView;
    }

    @Override
    public void onDetach() {
        getLoaderManager().destroyLoader(24577);

        super.onDetach();
    }

    @Override
    public void onFileSelected(String searchFilter) {
        Bundle bundle = new Bundle();
        bundle.putString("SearchFilter", searchFilter);
        getLoaderManager().restartLoader(24577, bundle, this);
    }

    @Override
    public void onSelectionCleared() {
        adapter.clearSelection();
    }

    @Override
    public Loader onCreateLoader(int i, Bundle bundle) {
        Uri projects = MediaStore.Files.getContentUri("external");

        // Null arguments, as passed by reloadFiles, keep the previous searchFilter.
        if (bundle != null) {
            searchFilter = bundle.getString("SearchFilter", "");
        }

        StringBuilder selection = new StringBuilder();
        boolean firstIter = true;
        // With extensions x and y, the finished selection reads "(_data LIKE '%.x' COLLATE NOCASE
        // OR _data LIKE '%.y' COLLATE NOCASE) AND _data NOT LIKE '%/.%' AND _display_name LIKE ?",
        // so extension matching ignores case.
        for (String extension : Config.SUPPORTED_DAW_EXTENSIONS) {
            if (!firstIter) {
                selection.append(" OR ");
            } else {
                selection.append("(");
                firstIter = false;
            }
            selection.append(MediaStore.Files.FileColumns.DATA)
                    .append(" LIKE '%.")
                    .append(extension)
                    .append("' COLLATE NOCASE");
        }
        // The NOT LIKE clause drops any path with a segment starting with a dot, that is, hidden
        // files and files inside hidden folders.
        selection.append(") AND ")
                .append(MediaStore.Files.FileColumns.DATA).append(" NOT LIKE '%/.%'");
        selection.append(" AND ").append(MediaStore.Files.FileColumns.DISPLAY_NAME)
                .append(" LIKE ?");
        // The search text is bound as a parameter and wrapped in % for a substring match on the
        // display name.
        String[] args = new String[]{
                "%" + searchFilter + "%"};
        CursorLoader result = new CursorLoader(getActivity(), projects, PROJECTION, selection.toString(), args,
                MediaStore.Files.FileColumns.DATA + " COLLATE UNICODE ASC");

        return result;
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        // The raw LoaderCallbacks type hands data over as Object; it is always a Cursor from the
        // CursorLoader built above.
        onCursorLoaded(loader, (Cursor) data);
    }

    public void onCursorLoaded(Loader loader, Cursor data) {
        // The no-files text is set after every load; the ListView shows the empty view only when
        // the adapter has no rows.
        adapter.loadCursor(data);
        if (emptyView != null) {
            emptyView.setText(getString(R.string.no_daw_files));
        }
    }

    @Override
    public void onLoaderReset(Loader loader) {
        adapter.loadCursor(EMPTY_CURSOR);
        if (emptyView != null) {
            emptyView.setText(getString(R.string.no_daw_files));
        }
    }

    private void handleItemSelection(ImportItem item) {
        if (listener == null) {
            Log.nW(LOG_TAG, "Cannot handle item selection: callback not found");
            return;
        }
        listener.onProjectSelected(item.path, item.type);
    }

    private void reloadFiles() {
        // Destroying first means initLoader builds a new loader instead of returning the existing
        // one with its old results.
        LoaderManager lm = getLoaderManager();
        lm.destroyLoader(24577);
        lm.initLoader(24577, null, this);
    }


}
