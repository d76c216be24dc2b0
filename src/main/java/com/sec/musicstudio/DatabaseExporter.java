/*
 * Exports six app database files into a zip archive when a marker file is present.
 * registerObserver attaches a MediaStore observer to external files, running on the shared
 * background looper. Each reported change calls exportDatabases, which zips the files beside the
 * marker, shows a toast and deletes the marker, so one marker gives at most one export.
 */
package com.sec.musicstudio;

import android.database.ContentObserver;
import android.os.Handler;
import android.provider.MediaStore;
import android.widget.Toast;

import com.sec.musicstudio.common.image.ZipUtil;
import com.sec.soloist.doc.Config;

import java.io.File;
import java.util.ArrayList;

public class DatabaseExporter {
    /**
     * The marker path is the project path plus "edb"; its parent directory also receives
     * sc_db.zip.
     */
    private static final File exportMarker = new File(Config.getProjectPath() + "edb");

    public static void registerObserver() {
        GlobalResources.getContext().getContentResolver().registerContentObserver(MediaStore.Files.getContentUri("external"), true, new ContentObserver(new Handler(GlobalResources.getGlobalLooper())) {
            @Override // android.database.ContentObserver
            public void onChange(boolean selfChange) {
                super.onChange(selfChange);
                DatabaseExporter.exportDatabases();
            }
        });
        // Deleting the marker right after registering means only a marker created afterwards can
        // trigger an export.
        clearMarker();
    }

    static void exportDatabases() {
        // Returns at once when the cached hdme flag is set, even if a marker exists; that flag
        // only changes through GlobalResources.refreshHdmeExists.
        if (GlobalResources.isHdmeExists() || !exportMarker.exists()) {
            return;
        }
        ArrayList<File> files = new ArrayList<>();
        files.add(new File(Config.getDataDirectory() + "databases/appbadge.db"));
        files.add(new File(Config.getDataDirectory() + "databases/appbadge.db-journal"));
        files.add(new File(Config.getDataDirectory() + "databases/kit.db"));
        files.add(new File(Config.getDataDirectory() + "databases/kit.db-journal"));
        files.add(new File(Config.getDataDirectory() + "databases/musicpack.db"));
        files.add(new File(Config.getDataDirectory() + "databases/musicpack.db-journal"));
        ZipUtil.zipFiles(files.toArray(new File[files.size()]), exportMarker.getParent() + "/sc_db.zip");
        Toast.makeText(GlobalResources.getContext(), "Database exported", Toast.LENGTH_SHORT).show();
        clearMarker();
    }

    private static void clearMarker() {
        exportMarker.delete();
    }
}
