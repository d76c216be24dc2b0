package com.sec.musicstudio;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.provider.MediaStore;

import com.sec.musicstudio.common.image.ProjectSaver;
import com.sec.musicstudio.launcher.LauncherActivity;
import com.sec.musicstudio.launcher.LauncherActivityTest;
import com.sec.soloist.doc.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import store.StoreServer;

/**
 * A version the store blocks (the "andromeda" marker, read once per process by the launcher's update
 * check) exports the providers' databases into the project folder once an "edb" marker is there and
 * the media store changes.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseExporterTest {

    @Test
    public void aBlockedVersionExportsTheDatabasesOnTheNextMediaChange() throws Exception {
        // the databases where the phone keeps them (Robolectric keeps its own elsewhere)
        File databases = new File(Config.getDataDirectory(), "databases");
        databases.mkdirs();
        for (String name : new String[] { "appbadge.db", "kit.db", "musicpack.db" }) {
            new File(databases, name).createNewFile();
            new File(databases, name + "-journal").createNewFile();
        }
        File zip = new File(Config.getProjectPath(), "sc_db.zip");
        File marker = new File(Config.getProjectPath(), "edb");
        assertTrue(new File(Config.getProjectPath(), "andromeda").createNewFile());
        StoreServer store = StoreServer.start();
        try {
            LauncherActivity launcher = LauncherActivityTest.open();
            LauncherActivityTest.waitFor(() -> !shadowOf(launcher.getContentResolver())
                    .getContentObservers(MediaStore.Files.getContentUri("external")).isEmpty());

            assertTrue(marker.createNewFile());
            assertTrue(ProjectSaver.saveProject(launcher, Config.getProjectPath(), "Song"));
            Phone.runMediaScanner();
            // the marker goes once the archive is written
            LauncherActivityTest.waitFor(() -> !marker.exists());
            assertTrue(zip.exists());
        } finally {
            store.stop();
        }
    }
}
