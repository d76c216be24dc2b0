/*
 * Migration step with an empty migrate; cleanUp deletes seven named kit entries, the five default
 * and advanced kits plus two empty packs, from the looper kit directory.
 */
package com.sec.musicstudio.migration;

import com.sec.soloist.doc.FileUtils;

import java.io.File;

public class EmptyKitCleaner extends BaseMigrationStep {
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
                "AdvancedB",
                "Empty pack",
                "EmptyAdv pack"
        };

        for (String name : names) {
            FileUtils.deleteFile(new File(KitMigration.getLooperKitDir() + "/" + name));
        }
    }
}
