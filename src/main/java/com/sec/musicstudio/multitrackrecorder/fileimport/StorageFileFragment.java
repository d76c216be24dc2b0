/*
 * Browses one storage root as a folder tree for importing audio, MIDI or DAW project files. The
 * arguments read in onCreateView choose the active extension set, the root path and the title.
 * Folder changes go through openDirectory, which lists the folder synchronously into the shared
 * StorageFileAdapter, rebuilds the breadcrumbs and can push onto pathHistory, which navigateUp
 * pops. Media cursor callbacks and setStoragePath start a background ListEntriesTask that keeps a
 * recursive listing of the root in the adapter as the search set. Search text arrives through
 * onFileSelected, and file clicks are reported to the host's FileSelectionListener.
 */
package com.sec.musicstudio.multitrackrecorder.fileimport;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.CursorListener;
import com.sec.musicstudio.common.MediaListManager;
import com.sec.soloist.doc.Config;
import com.sec.soloist.doc.FileUtils;
import com.sec.soloist.doc.port.Log;
import com.sec.soloist.doc.project.DawImportManager;
import com.sec.soloist.doc.project.soldoc.SolDocConst;
import com.sec.soloist.suf.MusicianBaseFragment;

import java.io.File;
import java.io.FileFilter;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Deque;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.collections4.ListUtils;
import org.apache.commons.collections4.list.UnmodifiableList;

/**
 * Allows you to search file system manually. Shows only those the matching
 * extensions. Shows number of supported entries in each directory.
 */
public class StorageFileFragment extends MusicianBaseFragment implements CursorListener, ImportFileCallback {
    public static final String TAG = "sc:j:" + StorageFileFragment.class.getSimpleName();
    private TextView titleView;
    private ImageView breadcrumbDivider;
    private TextView emptyView;
    private MediaListManager storageWatcher;
    private ListView filesList;
    private RecyclerView breadcrumbRecycler;
    private ImportBreadcrumbAdapter breadcrumbAdapter;
    /**
     * To highlight search text
     */
    StorageFileAdapter fileAdapter = new StorageFileAdapter();
    /**
     * Folder whose contents are shown; empty when no storage root is set.
     */
    String currentDirectory = "";

    /**
     * Root of the storage being browsed; navigation, breadcrumbs and the search set are all based
     * on it.
     */
    String storagePath;
    /**
     * Accepts directories regardless of content, and files whose lower-cased extension is in
     * activeExtensions. Names starting with a dot are rejected before either test.
     */
    private final FilenameFilter filenameFilter = new FilenameFilter() {
        @Override
        public boolean accept(File dir, String filename) {
            if (filename.startsWith(".")) {
                /* skip hidden files */
                return false;
            }
            File path = new File(dir, filename);
            if (path.isDirectory()) {
                return true;
            }
            // check extension here
            String extension = FileUtils.getExtension(filename).toLowerCase();
            return activeExtensions.contains(extension);
        }
    };
    private BreadcrumbListener breadcrumbListener;
    private String storageName;
    /**
     * Visited folders, oldest first; after a navigateTo, the last element is the folder on screen.
     */
    private Deque<String> pathHistory = new LinkedList();
    /**
     * Directories are opened and recorded in history. Files are classified by extension and
     * reported to the host, and files of no known type are ignored.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (position >= parent.getAdapter().getCount()) {
                Log.e(TAG, "onItemClick positon out of bounds");
            } else {
                ImportEntry entry = (ImportEntry) parent.getAdapter().getItem(position);
                String path = entry.getPath();
                if (entry.getKind().equals(EntryKind.DIRECTORY)) {
                    navigateTo(path);
                } else if (entry.getKind().equals(EntryKind.FILE)) {
                    FileType type = typeOf(entry.getExtension());
                    if(type == FileType.AUDIO || type == FileType.MIDI)
                        fileSelectedListener.onFileSelected(path, type);
                    else if(type == FileType.DAW_PROJECT) {
                        // Project files also pass the project type that DawImportManager derives
                        // from the path.
                        fileSelectedListener.onProjectSelected(path, DawImportManager.getProjectType(path));
                    }
                }
            }
        }
    };

    /**
     * Read-only extension lists from the configuration; activeExtensions points at one of them or
     * at their union.
     */
    private List midiExtensions = Collections.unmodifiableList(Arrays.asList(
            Config.SUPPORTED_MIDI_EXTENSIONS));
    private List audioExtensions = Collections.unmodifiableList(Arrays.asList(
            Config.SUPPORTED_AUDIO_EXTENSIONS));
    private List dawExtensions = Collections.unmodifiableList(Arrays.asList(
            Config.SUPPORTED_DAW_EXTENSIONS));
    List activeExtensions;
    private ImportListener importCallback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.import_storage_files_list, container, false);
        FileType fileType = null;
        Bundle args = getArguments();
        if (args != null) {
            // Arguments are required: the filter code selects the extension set, and the path and
            // name give the root and the title.
            fileType = FileType.fromCode(args.getInt("file_filter"));
            storagePath = args.getString("storage_path");
            storageName = args.getString("storage_name");
        } else
            throw new IllegalArgumentException("Storage explorer fragment must be provided with storage type.");

        TextView headerView = (TextView)view.findViewById(R.id.daw_import_storage_header);
        // DAW imports show an introduction with the project track limit formatted into it.
        if(fileType == FileType.DAW_PROJECT) {
            // Show headline
            String black = getResources().getString(R.string.daw_import_project_introduction);
            String text = String.format(black, SolDocConst.TRACK_LIMIT);
            headerView.setText(text);
            headerView.setVisibility(View.VISIBLE);
        }

        breadcrumbDivider = (ImageView) view.findViewById(R.id.import_file_breadcrumb_divider);
        breadcrumbDivider.setVisibility(View.GONE);
        titleView = (TextView) view.findViewById(R.id.import_file_storage_title);
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateTo(storagePath);
            }
        });
        breadcrumbRecycler = (RecyclerView) view.findViewById(R.id.import_file_breadcrumb_recycler);
        breadcrumbAdapter = new ImportBreadcrumbAdapter();
        LinearLayoutManager llm = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        breadcrumbRecycler.setLayoutManager(llm);
        // Clicking the crumb of the folder already shown is ignored, so it neither reopens the
        // folder nor pushes a duplicate history entry.
        breadcrumbListener = new BreadcrumbListener() {
            @Override
            public void onCrumbClicked(BreadcrumbItem breadcrumb) {
                if(!breadcrumb.path.equals(currentDirectory)) {
                    navigateTo(breadcrumb.path);
                }
            }
        };
        breadcrumbRecycler.setAdapter(breadcrumbAdapter);
        emptyView = (TextView) view.findViewById(R.id.import_file_list_empty);
        filesList = (ListView) view.findViewById(R.id.files_list);
        filesList.setDivider(null);
        filesList.setOnItemClickListener(itemClickListener);
        filesList.setEmptyView(emptyView);
        filesList.setAdapter(fileAdapter);
        // Runs after all the views and adapters above exist, because it touches the divider,
        // title, breadcrumbs and list and may open the root immediately.
        setFileFilter(fileType);

        storageWatcher = new MediaListManager(getActivity());
        storageWatcher.addListener(this);
        // Each cursor the media loader delivers triggers refresh, so the listing follows changes
        // in storage.
        storageWatcher.startLoader();

        return view;
    }

    @Override
    public void onPause() {
        // Crumb clicks are only handled between onResume and onPause.
        breadcrumbAdapter.removeListener(breadcrumbListener);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        breadcrumbAdapter.addListener(breadcrumbListener);
    }

    @Override
    public void onCursorLoaded(Cursor cursor) {
        refresh();
    }

    @Override
    public void onDestroyView() {
        if (storageWatcher != null)
            storageWatcher.removeListener(this);
        storageWatcher = null;
        titleView = null;
        breadcrumbDivider = null;
        emptyView = null;
        super.onDestroyView();
    }

    /**
     * Resets browsing: it applies an optional new extension set, clears breadcrumbs and history,
     * and shows the root title. It then either empties the list when no root is known or navigates
     * to the root.
     */
    public void setFileFilter(FileType type) {
        if (type != null) {
            selectExtensions(type);
        }
        showEmptyMessage();
        breadcrumbAdapter.clearBreadcrumbs();
        pathHistory.clear();
        breadcrumbDivider.setVisibility(View.GONE);
        titleView.setText(storageName);
        if (storagePath == null || storagePath.isEmpty()) {
            breadcrumbDivider.setVisibility(View.GONE);
            currentDirectory = "";
            fileSelectedListener.clear();
            fileAdapter.clearEntries();
        } else {
            navigateTo(storagePath);
        }
    }

    /**
     * Returns false when the fragment is hidden or history holds no earlier folder, leaving back
     * handling to the caller. Example: history [root, root/A, root/A/B] pops B and opens root/A
     * without pushing it again, while history [root] is emptied by the pop and false is returned.
     * If the earlier folder is gone, refresh reopens the current folder, else the root, else
     * resets.
     */
    public boolean navigateUp() {
        if (!isVisible())
            return false;
        if (!pathHistory.isEmpty()) {
            pathHistory.removeLast();
        }
        if (pathHistory.isEmpty())
            return false;
        String newPath = pathHistory.peekLast();
        if(new File(newPath).exists())
            openDirectory(newPath, false);
        else
            refresh();
        return true;
    }

    FileSelectionListener	fileSelectedListener;

    /**
     * Takes the host as the selection listener. If the host does not implement it, the error is
     * only logged and the field keeps its previous value.
     */
    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);

        try {
            fileSelectedListener = (FileSelectionListener) activity;
        } catch (ClassCastException e) {
            Log.e(TAG, "Parent activity must implement FileSelectedListener");
        }

    }

    @Override
    @SuppressWarnings("deprecation")
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            fileSelectedListener = (FileSelectionListener) activity;
        } catch (ClassCastException e) {
            Log.e(TAG, "Parent activity must implement FileSelectedListener");
        }
    }

    /**
     * Empty or unchanged paths are ignored. A new root only restarts the background search
     * listing; the shown folder and the history are not touched here.
     */
    public void setStoragePath(String path) {
        if (TextUtils.isEmpty(path) || path.equals(storagePath))
            return;
        storagePath = path;
        new ListEntriesTask(this).execute(new String[]{ storagePath });
    }

    public void setStorageName(String storageName) {
        this.storageName = storageName;
    }

    final void navigateTo(String path) {
        openDirectory(path, true);
    }

    /**
     * The order matters. The empty message and the import callback are reset first, and
     * currentDirectory is set before listing. The adapter swap clears the selection, and the
     * breadcrumbs are rebuilt from the root to path before the divider's visibility is derived
     * from their count.
     */
    private void openDirectory(String path, boolean saveInHistory) {
        showEmptyMessage();
        // Calls onFinished on the registered import callback, if there is one, before the folder
        // changes.
        cancelListing();

        currentDirectory = path;
        Log.d(TAG, "enter directory: " + path);
        // Lists only the folder's immediate contents, synchronously on the calling thread.
        fileAdapter.setEntries(listEntries(path, false));
        filesList.setSelection(0);

        breadcrumbAdapter.setBreadcrumbPath(storagePath, path);
        if(breadcrumbAdapter.getItemCount() == 0) {
            breadcrumbDivider.setVisibility(View.GONE);
        } else if(breadcrumbDivider.getVisibility() != View.VISIBLE) {
            breadcrumbDivider.setVisibility(View.VISIBLE);
        }

        // Clears the host's file selection, since the previously selected row no longer exists.
        fileSelectedListener.clear();

        if (saveInHistory)
            pathHistory.addLast(path);

        // Scrolls the crumb strip as far right as the layout allows so the deepest folder stays
        // visible. This is skipped while the strip reports no scroll range.
        if(breadcrumbRecycler.computeHorizontalScrollRange() > 0) {
            breadcrumbRecycler.scrollBy(Integer.MAX_VALUE, 0);
        }
    }

    private void cancelListing() {
        if(importCallback != null) {
            importCallback.onFinished();
        }
    }

    /**
     * Falls back in order: reopen the current folder if it still exists, else navigate to the
     * root, else reset to the empty state. The recursive search listing of the root is restarted
     * in every case.
     */
    private void refresh() {
        if (currentDirectory != null && !currentDirectory.isEmpty()
                && new File(currentDirectory).isDirectory())
            openDirectory(currentDirectory, false);
        else if (storagePath != null && !storagePath.isEmpty() && new File(storagePath).isDirectory())
            navigateTo(storagePath);
        else
            setFileFilter(null);
        new ListEntriesTask(this).execute(new String[]{storagePath});
    }

    /**
     * AUDIO, MIDI and DAW_PROJECT each use their own list, and NONE builds a read-only union of
     * all three. Any other value leaves the set unchanged.
     */
    private void selectExtensions(FileType type) {
        switch (type) {
            case AUDIO:
                activeExtensions = audioExtensions;
                break;
            case MIDI:
                activeExtensions = midiExtensions;
                break;
            case DAW_PROJECT:
                activeExtensions = dawExtensions;
                break;
            case NONE:
                activeExtensions = new ArrayList();
                activeExtensions.addAll(audioExtensions);
                activeExtensions.addAll(midiExtensions);
                activeExtensions.addAll(dawExtensions);
                activeExtensions = new UnmodifiableList(activeExtensions);
                break;
        }
    }

    /**
     * A directory is shown only when countSupportedFiles finds something in it. Both groups are
     * sorted by case-sensitive base name, so "Zoom" comes before "alpha".
     */
    final List listEntries(String path, boolean recursive) {
        List directories = new ArrayList();
        List files = new ArrayList();
        Comparator<ImportEntry> comparator = new Comparator<ImportEntry>() {
            @Override
            public int compare(ImportEntry itemA, ImportEntry itemB) {
                return compareByName(itemA, itemB);
            }

            public int compareByName(ImportEntry itemA, ImportEntry itemB) {
                return itemA.getBasename().compareTo(itemB.getBasename());
            }
        };

        // A missing folder and a failed listing both give an empty list instead of an exception.
        File parentFile = new File(path);
        if (!parentFile.isDirectory()) {
            Log.e(TAG, "Directory no longer exists");
            return ListUtils.union(directories, files);
        }

        File[] selectedFiles = parentFile.listFiles(filenameFilter);
        if (selectedFiles == null) {
            Log.e(TAG, "I/O error occurred during listing files in");
            return ListUtils.union(directories, files);
        }

        for (File item : selectedFiles) {
            ImportEntry entry = new ImportEntry(item.getPath());

            if (!item.isDirectory()) {
                entry.setKind(EntryKind.FILE);
                entry.setType(typeOf(entry.getExtension()));
                entry.setSize(item.length());
                files.add(entry);
            } else {
                entry.setKind(EntryKind.DIRECTORY);
                // Counts supported direct files plus direct subfolders. For example, a folder with
                // two accepted files, one text file and one subfolder counts 3.
                int count = countSupportedFiles(item);
                // directories without supported entries are not shown
                if (count == 0)
                    continue;
                entry.setCount(count);
                directories.add(entry);
                // Recursive mode adds everything listed inside the subfolder, files and dividers
                // included, to the directories list. After sorting, nested entries are therefore
                // mixed among folders by name rather than grouped under their parent.
                if (recursive) {
                    List nestedItems = listEntries(item.getPath(), recursive);
                    directories.addAll(nestedItems);
                }
            }
        }
        Collections.sort(directories, comparator);
        // A divider row goes after the sorted folders only when both folders and files exist.
        if (!directories.isEmpty() && !files.isEmpty()) {
            ImportEntry divider = new ImportEntry("");
            divider.setKind(EntryKind.DIVIDER);
            directories.add(divider);
        }
        Collections.sort(files, comparator);
        // ListUtils.union returns a new list with the files appended after the directories.
        return ListUtils.union(directories, files);
    }

    /**
     * Counts direct children only: every subfolder, even an empty or hidden one, plus files with
     * an active extension. A folder that cannot be listed counts 0.
     */
    private int countSupportedFiles(File dir) {
        if (dir == null)
            return 0;
        File[] entries = dir.listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                if (file.isDirectory())
                    return true;
                return activeExtensions.contains(FileUtils.getExtension(file.getPath()).toLowerCase());
            }
        });
        return (entries == null ? 0 : entries.length);
    }

    /**
     * Classifies case-insensitively against all three lists whatever the active filter, trying
     * audio, then MIDI, then DAW. An unknown extension gives null.
     */
    final com.sec.musicstudio.multitrackrecorder.fileimport.FileType typeOf(String anExtension) {
        String extension = anExtension.toLowerCase();
        if (audioExtensions.contains(extension))
            return FileType.AUDIO;
        if (midiExtensions.contains(extension))
            return FileType.MIDI;
        if (dawExtensions.contains(extension))
            return FileType.DAW_PROJECT;
        return null;
    }

    private void showEmptyMessage() {
        emptyView.setText(R.string.no_storage_files);
    }

    /**
     * Receives search text. Empty text restores the current folder and its breadcrumbs; any other
     * text hides the breadcrumbs and filters the recursive search set asynchronously.
     */
    @Override
    public void onFileSelected(String pathFilter) {
        if(TextUtils.isEmpty(pathFilter))
            showCurrentDirectory();
        else
            hideBreadcrumb();
        fileAdapter.getFilter().filter(pathFilter);
    }

    @Override
    public void onSelectionCleared() {
        fileAdapter.clearSelection();
    }

    /**
     * Reloads the folder directly because an empty filter leaves the rows as they are. The divider
     * is shown only below the root.
     */
    private void showCurrentDirectory() {
        fileAdapter.setEntries(listEntries(currentDirectory, false));
        breadcrumbAdapter.setBreadcrumbPath(storagePath, currentDirectory);
        if(!storagePath.equals(currentDirectory)) {
            breadcrumbDivider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Used while search results are shown, since they come from the recursive set and can span
     * several folders.
     */
    private void hideBreadcrumb() {
        breadcrumbAdapter.clearBreadcrumbs();
        breadcrumbDivider.setVisibility(View.GONE);
    }

    /**
     * The callback's onFinished is called each time openDirectory runs.
     */
    public void setImportCallback(ImportListener callback) {
        importCallback = callback;
    }
}
