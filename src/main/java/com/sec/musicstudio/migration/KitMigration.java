/*
 * Migration step that moves XML kits from the old kit folder under the data directory into the
 * looper kit directory and deletes every other entry there, subfolders included. cleanUp then
 * deletes the data assets directory and, if every move succeeded, the old kit folder. Because the
 * failure flag lives in the instance, cleanUp relies on migrate having run first on the same
 * object.
 */
package com.sec.musicstudio.migration;

import android.util.Log;

import com.sec.soloist.doc.Config;
import com.sec.soloist.doc.FileUtils;

import java.io.File;

public class KitMigration extends BaseMigrationStep {
    /**
     * Set when any XML move fails, and never reset; cleanUp then keeps the old kit folder.
     */
    private boolean moveFailed = false;

    @Override
    public void migrate() {
        Log.i("Version1440", "Backup processing");
        File oldKitStore = new File(Config.getDataDirectory() + "kit");
        if (oldKitStore.exists() && oldKitStore.isDirectory()) {
            File looperDir = getLooperKitDir();
            File[] files = oldKitStore.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (!file.isDirectory()) {
                        if (file.getName().endsWith(".xml")) {
                            File destination = new File(looperDir.getAbsoluteFile() + "/" + file.getName());
                            Log.i("Version1440", String.format("Move file from %s to %s.", file.getAbsoluteFile(), destination.getAbsoluteFile()));
                            // moveFile deletes the source only after a successful copy, so a kit
                            // that fails to move stays in the old folder.
                            if (!moveFile(file, destination)) {
                                moveFailed = true;
                            }
                        } else {
                            FileUtils.deleteFile(file);
                        }
                    } else {
                        FileUtils.deleteFile(file);
                    }
                }
            }
        }
    }

    /**
     * The cleaner steps build their delete paths from this directory.
     */
    public static File getLooperKitDir() {
        final File looperKitDir = new File(Config.getExInsDirectory() + "looper/kit/");
        FileUtils.makeDirectories(looperKitDir);
        return looperKitDir;
    }

    @Override
    public void cleanUp() {
        // Removes the assets directory and the whole old kit store, unless a kit failed to move:
        // then the old kit store is kept so that the kit is not lost.
        FileUtils.deleteFile(new File(Config.getDataAssetsDirectory()));
        if (!moveFailed) {
            FileUtils.deleteFile(new File(Config.getDataDirectory() + "kit/"));
        }
    }
}
