/*
 * Migration step whose only work is in cleanUp, which deletes five named kit entries from the
 * looper kit directory.
 */
package com.sec.musicstudio.migration;

import com.sec.soloist.doc.FileUtils;

import java.io.File;

public class DefaultKitCleaner extends BaseMigrationStep {
    @Override
    public void migrate() {
    }

    @Override
    public void cleanUp() {
        String names[] = new String[]{
                "DefaultA",
                "DefaultB",
                "DefaultC",
                "AdvancedA",
                "AdvancedB"
        };

        for (String name : names) {
            // File drops the trailing separator of "looper/kit/", so the slash between directory
            // and name is added here.
            FileUtils.deleteFile(new File(KitMigration.getLooperKitDir() + "/" + name));
        }
    }
}
