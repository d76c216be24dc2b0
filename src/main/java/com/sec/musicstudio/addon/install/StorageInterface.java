package com.sec.musicstudio.addon.install;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.sec.musicstudio.GlobalResources;
import com.sec.soloist.doc.Config;
import com.sec.musicstudio.common.image.ZipReader;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Base of the stores of add-on packages. initialize() finds the installed packages that declare
 * an activity under one of getIntentSpecs(), compares them with the versions recorded under
 * getTypeName(), and reports each new or updated package to onPackageInstalled and each one gone
 * to onPackageRemoved; onRefresh follows.
 */
public abstract class StorageInterface {

    public void initialize() {
        Context context = GlobalResources.getContext();
        PackageManager pm = context.getPackageManager();
        HashMap recorded = getInstalledVersions();
        HashMap found = new HashMap();
        for (IntentSpec spec : getIntentSpecs()) {
            Intent intent = new Intent(spec.getAction());
            intent.addCategory(spec.getCategory());
            for (ResolveInfo info : pm.queryIntentActivities(intent, 0)) {
                String name = info.activityInfo.packageName;
                try {
                    found.put(name, Integer.valueOf(pm.getPackageInfo(name, 0).versionCode));
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
        Iterator i = found.entrySet().iterator();
        while (i.hasNext()) {
            Map.Entry entry = (Map.Entry) i.next();
            String name = (String) entry.getKey();
            int version = ((Integer) entry.getValue()).intValue();
            if (!Integer.valueOf(version).equals(recorded.get(name))) {
                updateInstalledVersion(name, version);
                onPackageInstalled(new InstallEntry(name, version));
            }
        }
        i = recorded.entrySet().iterator();
        while (i.hasNext()) {
            Map.Entry entry = (Map.Entry) i.next();
            if (!found.containsKey(entry.getKey())) {
                onPackageRemoved(new InstallEntry((String) entry.getKey(), ((Integer) entry.getValue()).intValue()));
            }
        }
        onRefresh();
    }

    private SharedPreferences getVersionStore() {
        return GlobalResources.getContext().getSharedPreferences("installed_" + getTypeName(), Context.MODE_PRIVATE);
    }

    /**
     * The recorded packages, keyed by name, with their version codes.
     */
    protected HashMap getInstalledVersions() {
        return new HashMap(getVersionStore().getAll());
    }

    /**
     * A negative version removes the record.
     */
    protected void updateInstalledVersion(String name, int versionCode) {
        SharedPreferences.Editor editor = getVersionStore().edit();
        if (versionCode < 0) {
            editor.remove(name);
        } else {
            editor.putInt(name, versionCode);
        }
        editor.apply();
    }

    /**
     * The descriptor of an installed package, copied once per version from its assets
     * (getTypeName()/sample_info.xml) into its install folder; the file is missing when that fails.
     */
    protected File extractPreviewFile(String name, int versionCode) {
        File dst = new File(getInstallPath(name), "sample_info_" + versionCode + ".xml");
        if (!dst.exists()) {
            try (InputStream in = GlobalResources.getContext().createPackageContext(name, 0).getAssets()
                    .open(getTypeName() + "/sample_info.xml")) {
                dst.getParentFile().mkdirs();
                Files.copy(in, dst.toPath());
            } catch (PackageManager.NameNotFoundException | IOException e) {
                e.printStackTrace();
                dst.delete();
            }
        }
        return dst;
    }

    protected InputStream openIconStream(ZipReader zip) {
        return zip.openEntry("icon", new String[]{".png", ".jpg"});
    }

    protected InputStream openPreviewStream(ZipReader zip) {
        return zip.openEntry("preview", new String[]{".ogg", ".mp3", ".wav"});
    }

    /**
     * True for a file under the install folders of this store.
     */
    /**
     * The folder a pack's files are copied out to, by its storage key.
     */
    public String getCachePath(String key) {
        return Config.getProjectWorkspace() + key + "/";
    }

    public boolean isPackFile(String path) {
        return path != null && path.startsWith(new File(getInstallPath("")).getPath() + "/");
    }

    protected abstract void onRefresh();

    protected abstract void onRelease();

    protected abstract String getTypeName();

    protected abstract String getInstallPath(String fileName);

    public abstract IntentSpec[] getIntentSpecs();

    public abstract void onPackageInstalled(InstallEntry entry);

    public abstract void onPackageRemoved(InstallEntry entry);
}
