/*
 * Queries the external media store for audio files through the activity's LoaderManager and hands
 * the resulting cursor to registered listeners. The constructor used decides the query: a name
 * keyword builds a LIKE selection over file paths, and otherwise a MusicFileLoader is built from
 * the extensions and search filter. startLoader, reloadLoader and restartLoader all drive the same
 * loader id, 5000. The anonymous callbacks create that loader and, when it finishes, move the
 * cursor to its first row and pass it to each live listener. Both the activity and the listeners
 * are held through weak references.
 */
package com.sec.musicstudio.common;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public class MediaListManager {
    /**
     * Holds WeakReference wrappers, so registering here does not keep a listener alive.
     */
    private ArrayList listeners;
    String searchFilter;
    String[] extensions;
    String nameKeyword;
    /**
     * Read at each loader call; once the activity has been collected, those calls do nothing.
     */
    WeakReference activityRef;

    public MediaListManager(Activity activity) {
        searchFilter = "";
        listeners = new ArrayList();
        // These callbacks run only when a loader method is called, and by then activityRef,
        // nameKeyword and extensions are all set, which is why the two-argument constructors can
        // assign their field after this(activity) returns.
        loaderCallbacks = new LoaderManager.LoaderCallbacks() {
            private String projection[] = { MediaStore.Audio.Media._ID, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.SIZE, MediaStore.Audio.Media.DURATION };
            private CursorLoader loader;
            // Shadows the outer extensions field and is replaced by the outer array whenever one
            // was supplied.
            private String extensions[] = { ".wav", ".spl" };   // Default supported extensions

            @Override
            public Loader onCreateLoader(int id, Bundle args) {
                Uri media = MediaStore.Files.getContentUri("external");
                // If the activity is gone, nothing is built and the loader created on the previous
                // call, or null, is returned.
                Activity activity = (Activity) activityRef.get();

                if (activity != null) {
                    if (args != null) {
                        // Updated only when arguments are given, so a plain init or reload keeps
                        // the last filter.
                        searchFilter = args.getString("SearchFilter", "");
                    }

                    if (MediaListManager.this.extensions != null) {
                        extensions = MediaListManager.this.extensions;
                    }

                    // Builds one OR-ed path pattern per extension: for keyword drum with the
                    // default extensions, the selection is (_data like ?) or (_data like ?) with
                    // arguments %drum%.wav and %drum%.spl.
                    if (nameKeyword != null) {
                        // Keyword and extension are bound as arguments, not concatenated into the query
                        String[] selectionArgs = new String[extensions.length];
                        StringBuilder builder = new StringBuilder("(_data like ?)");
                        selectionArgs[0] = "%" + nameKeyword + "%" + extensions[0];
                        for (int i = 1; i < extensions.length; i++) {
                            builder.append(" or (_data like ?)");
                            selectionArgs[i] = "%" + nameKeyword + "%" + extensions[i];
                        }
                        loader = new CursorLoader(activity, media, projection, builder.toString(), selectionArgs, null/*orderBy*/);
                    } else {
                        // The search filter is used only on this path; a keyword query ignores it.
                        loader = new MusicFileLoader(activity, extensions, projection, searchFilter);
                    }
                }

                return loader;
            }

            @Override
            public void onLoadFinished(Loader loader, Object data) {
                handleCursor(loader, (Cursor) data);
            }

            @Override
            public void onLoaderReset(Loader loader) {
            }

            public void handleCursor(Loader loader, Cursor cursor) {
                if (cursor != null) {
                    // Rewinds to the first row so listeners receive a cursor already on row one
                    // when it has rows.
                    cursor.moveToFirst();
                    notifyListeners(cursor);
                }
            }
        };
        activityRef = new WeakReference(activity);
    }

    public MediaListManager(Activity activity, String nameKeyword) {
        this(activity);
        this.nameKeyword = nameKeyword;
    }

    public MediaListManager(Activity activity, String[] extensions) {
        this(activity);
        this.extensions = extensions;
    }

    /**
     * Destroying first makes onCreateLoader run again, so changed fields take effect; initLoader
     * alone would reuse an existing loader with id 5000.
     */
    public void reloadLoader() {
        Activity activity = (Activity) activityRef.get();
        if (activity != null) {
            activity.getLoaderManager().destroyLoader(5000);
            activity.getLoaderManager().initLoader(5000, null, loaderCallbacks);
        }
    }
    public void startLoader() {
        Activity activity = (Activity) activityRef.get();
        if (activity != null) {
            // Reuses an existing loader with this id and delivers its data, or else creates one
            // with no arguments.
            activity.getLoaderManager().initLoader(5000, null, loaderCallbacks);
        }
    }

    public void restartLoader(Bundle args) {
        Activity activity = (Activity) activityRef.get();
        if (activity != null) {
            // Passes args on to onCreateLoader, whose SearchFilter entry becomes the new filter.
            activity.getLoaderManager().restartLoader(5000, args, loaderCallbacks);
        }
    }

    /**
     * Created in the constructor and shared by all three loader methods.
     */
    private LoaderManager.LoaderCallbacks loaderCallbacks;

    private void notifyListeners(Cursor cursor) {
        Iterator it = listeners.iterator();
        while (it.hasNext()) {
            WeakReference ref = (WeakReference) it.next();
            // Listeners that have been garbage collected are skipped, but their entries stay in
            // the list.
            CursorListener listener = (CursorListener) ref.get();
            if (listener != null) {
                listener.onCursorLoaded(cursor);
            }
        }
    }

    public void addListener(CursorListener listener) {
        listeners.add(new WeakReference(listener));
    }

    /**
     * Removes only the first entry whose referent equals the listener.
     */
    public void removeListener(CursorListener listener) {
        for (int i = 0; i < listeners.size(); i++) {
            WeakReference ref = (WeakReference) listeners.get(i);
            if (listener.equals(ref.get())) {
                listeners.remove(ref);
                break;
            }
        }
    }
}
