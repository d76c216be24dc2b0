/*
 * Migration step that turns each XML kit file in the looper kit directory into a .lkp file through
 * LoopXmlParser and LkpWriter. It then requests a media scan of the new file and deletes the XML;
 * cleanUp does nothing.
 */
package com.sec.musicstudio.migration;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.kit.LkpWriter;
import com.sec.musicstudio.kit.LoopXmlParser;
import com.sec.soloist.doc.Config;
import com.sec.soloist.doc.FileUtils;

import java.io.File;

public class KitImporter extends BaseMigrationStep {
    @Override
    public void migrate() {
        File looperDir = getLooperKitDir();
        LkpWriter lkpWriter = new LkpWriter();
        LoopXmlParser parser = new LoopXmlParser();
        GlobalResources.getContext();
        File[] files = looperDir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (!file.isDirectory() && file.getName().endsWith(".xml")) {
                    // replace strips every ".xml" from the name, so kit.xml becomes kit, written
                    // as kit.lkp in the LkpWriter directory.
                    String name = file.getName().replace(".xml", "");
                    parser.parseFile(file.getAbsolutePath());
                    lkpWriter.write(name, parser.getLoopData(), parser.getExtraData());
                    FileUtils.mediaScanFile(LkpWriter.getDirectory() + name + ".lkp");
                    FileUtils.deleteFile(file);
                }
            }
        }
    }

    @Override
    public void cleanUp() {
    }

    /**
     * Same path as KitMigration.getLooperKitDir, passed to FileUtils.makeDirectories on every
     * call.
     */
    public static File getLooperKitDir() {
        final File looperKitDir = new File(Config.getExInsDirectory() + "looper/kit/");
        FileUtils.makeDirectories(looperKitDir);
        return looperKitDir;
    }
}
