/*
 * Runs version-gated data migrations and then every registered instrument installer. The last app
 * version code that finished this pass is kept in SharedPreferences. A single eagerly created
 * instance holds the installers, and loadInstruments() reads the saved code, runs the chosen
 * steps, runs the installers in list order and then records the current code.
 */
package com.sec.musicstudio.resource;

import android.content.Context;
import android.content.SharedPreferences;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.common.image.PackageUtil;
import com.sec.musicstudio.migration.DefaultKitCleaner;
import com.sec.musicstudio.migration.DemoKitCleaner;
import com.sec.musicstudio.migration.EmptyKitCleaner;
import com.sec.musicstudio.migration.KitImporter;
import com.sec.musicstudio.migration.KitMigration;
import com.sec.musicstudio.migration.MigrationStep;
import com.sec.musicstudio.migration.SoundLibraryCleaner;

import java.util.ArrayList;
import java.util.Iterator;

public class InstrumentRegistry {
    private final ArrayList setups;
    private static final InstrumentRegistry instance = new InstrumentRegistry();
    private static final int VER_6_7_2 = 670200000;
    private static final int VER_6_7_7 = 670700000;
    private static final int VER_7_2 = 1700;
    private static final int VER_7_4 = 1800;
    private static final int VER_7_5 = 1900;

    public static InstrumentRegistry getInstance() {
        return instance;
    }

    private InstrumentRegistry() {
        // List order is load order: PianoSetup runs first, LibrarySetup fifth and
        // BassPresetRegistrar last.
        this.setups = new ArrayList();
        this.setups.add(new PianoSetup());
        this.setups.add(new DrumPresetRegistrar());
        this.setups.add(new DrumSetup());
        this.setups.add(new SamplerSetup());
        this.setups.add(new LibrarySetup());
        this.setups.add(new GuitarSetup());
        this.setups.add(new BassPresetRegistrar());
    }

    public void loadInstruments() {
        int version = readVersion();
        // Each step runs only when the last saved version code is older than its threshold
        ArrayList steps = new ArrayList();
        // This gate is inclusive, so a saved code of exactly 1440 still runs KitMigration; the
        // other gates use a strict less-than.
        if (version <= 1440) {
            steps.add(new KitMigration());
        }
        if (version < VER_7_2) {
            steps.add(new DefaultKitCleaner());
        }
        if (version < VER_7_4) {
            steps.add(new EmptyKitCleaner());
        }
        if (version < VER_7_5) {
            steps.add(new KitImporter());
        }
        if (version < VER_6_7_7) {
            steps.add(new DemoKitCleaner());
        }
        if (version < VER_6_7_2) {
            steps.add(new SoundLibraryCleaner());
        }
        // Every migrate() call finishes, in list order, before any cleanUp() starts. For example,
        // a saved code of 1750 migrates with EmptyKitCleaner, KitImporter, DemoKitCleaner and
        // SoundLibraryCleaner, then cleans up with the same four.
        Iterator it = steps.iterator();
        while (it.hasNext()) {
            ((MigrationStep) it.next()).migrate();
        }
        Iterator it2 = steps.iterator();
        while (it2.hasNext()) {
            ((MigrationStep) it2.next()).cleanUp();
        }
        runSetups();
        // The version is saved only after the steps and installers return. An exception in any of
        // them leaves the old code in place, so the same steps run again on the next call.
        saveVersion();
    }

    private void runSetups() {
        Iterator it = this.setups.iterator();
        while (it.hasNext()) {
            ((Installer) it.next()).load();
        }
    }

    private void saveVersion() {
        SharedPreferences sharedPreferences = GlobalResources.getContext().getSharedPreferences("musicstudio_ver", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("version_code", PackageUtil.getAppVersionCode());
        editor.apply();
    }

    private int readVersion() {
        // With no saved code, the default is the current version code, so a first run picks only
        // steps whose threshold lies above that code.
        return GlobalResources.getContext().getSharedPreferences("musicstudio_ver", Context.MODE_PRIVATE).getInt("version_code", PackageUtil.getAppVersionCode());
    }
}
