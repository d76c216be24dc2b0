package com.sec.musicstudio.addon.install;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;

import com.sec.musicstudio.GlobalResources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The add-on package store (music packs) reports a package once when it appears, again when its
 * version changes, and as removed when it is gone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StorageInterfaceTest {

    private static final String ACTION = "com.sec.musicstudio.musicpack.action.MAIN";
    private static final String CATEGORY = "com.sec.musicstudio.musicpack.category.LAUNCHER";

    private final List<String> events = new ArrayList<>();

    private final StorageInterface store = new StorageInterface() {
        @Override protected void onRefresh() { events.add("refresh"); }
        @Override protected void onRelease() { }
        @Override protected String getTypeName() { return "pack"; }
        @Override protected String getInstallPath(String fileName) { return fileName + "/"; }
        @Override public IntentSpec[] getIntentSpecs() { return new IntentSpec[]{new IntentSpec(ACTION, CATEGORY)}; }
        @Override public void onPackageInstalled(InstallEntry entry) { events.add("+" + entry.getName() + ":" + entry.getVersionCode()); }
        @Override public void onPackageRemoved(InstallEntry entry) { events.add("-" + entry.getName()); }
    };

    private void install(String name, int version) {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.versionCode = version;
        pm.installPackage(info);
        ComponentName launcher = new ComponentName(name, name + ".Main");
        pm.addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(ACTION);
        filter.addCategory(CATEGORY);
        pm.addIntentFilterForActivity(launcher, filter);
    }

    @Test
    public void packagesAreReportedOnChangeOnly() throws Exception {
        GlobalResources.init(RuntimeEnvironment.getApplication());
        install("com.example.pack", 1);
        store.initialize();
        store.initialize();
        install("com.example.pack", 2);
        store.initialize();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).deletePackage("com.example.pack");
        store.initialize();
        assertEquals("[+com.example.pack:1, refresh, refresh, +com.example.pack:2, refresh, -com.example.pack, refresh]",
                events.toString());
    }
}
