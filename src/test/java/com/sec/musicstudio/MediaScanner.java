package com.sec.musicstudio;

import android.content.Context;
import android.media.MediaScannerConnection;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone's media scanner as the app asks it to scan (MediaScannerConnection.scanFile): Robolectric's shadow
 * keeps the paths and drops the caller's listener; this one keeps the listener too, which the scanner answers
 * with the file's media store Uri once it has run (Phone.runMediaScanner), as Android's does. Named in
 * robolectric.properties.
 */
@Implements(MediaScannerConnection.class)
public class MediaScanner extends ShadowMediaScannerConnection {
    private static final List<Object[]> waiting = new ArrayList<>();

    @Implementation
    protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
            MediaScannerConnection.OnScanCompletedListener callback) {
        ShadowMediaScannerConnection.scanFile(context, paths, mimeTypes, callback);
        for (int i = 0; callback != null && paths != null && i < paths.length; i++) {
            waiting.add(new Object[] {paths[i], callback});
        }
    }

    /** Answers each waiting listener with the Uri of its scanned file in the media store. */
    static void answer(MediaStoreProvider mediaStore) {
        List<Object[]> answered = new ArrayList<>(waiting);
        waiting.clear();
        for (Object[] scan : answered) {
            ((MediaScannerConnection.OnScanCompletedListener) scan[1]).onScanCompleted((String) scan[0], mediaStore.uri((String) scan[0]));
        }
    }

    @Resetter
    public static void reset() {
        ShadowMediaScannerConnection.reset();
        waiting.clear();
    }
}
