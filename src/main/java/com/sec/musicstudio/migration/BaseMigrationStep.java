/*
 * Shared base for migration steps, providing moveFile, which copies the source and then deletes
 * it. It returns false and keeps the source when the copy throws IOException.
 */
package com.sec.musicstudio.migration;

import com.sec.soloist.doc.FileUtils;

import java.io.File;
import java.io.IOException;

public abstract class BaseMigrationStep implements MigrationStep {
    protected boolean moveFile(File source, File destination) {
        try {
            FileUtils.copyFile(source, destination);
            source.delete();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
