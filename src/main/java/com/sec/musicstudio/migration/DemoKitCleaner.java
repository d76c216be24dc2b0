/*
 * Migration step with an empty migrate; cleanUp deletes five named kit entries from the looper kit
 * directory, which KitMigration.getLooperKitDir creates if it is missing.
 */
package com.sec.musicstudio.migration;

import com.sec.soloist.doc.FileUtils;

import java.io.File;

public class DemoKitCleaner extends BaseMigrationStep {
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
            FileUtils.deleteFile(new File(KitMigration.getLooperKitDir() + "/" + name));
        }
    }
}
