/*
 * Migration step with an empty migrate; cleanUp deletes three named .lkp sound library files from
 * the looper kit directory, which getLooperKitDir creates if it is missing.
 */
package com.sec.musicstudio.migration;

import com.sec.soloist.doc.FileUtils;

import java.io.File;

public class SoundLibraryCleaner extends BaseMigrationStep {
    @Override
    public void migrate() {
    }

    @Override
    public void cleanUp() {
        String names[] = new String[]{
                "com.loopmasters.soundlibraries.deeptechno.lkp",
                "com.loopmasters.soundlibraries.realhiphop.lkp",
                "com.samsung.soundlibraries.risingfire.lkp"
        };

        for (String name : names) {
            FileUtils.deleteFile(new File(KitMigration.getLooperKitDir() + "/" + name));
        }
    }
}
