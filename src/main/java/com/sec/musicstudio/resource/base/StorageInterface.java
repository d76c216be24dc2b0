package com.sec.musicstudio.resource.base;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.resource.storage.ResourceSource;

import java.io.File;
import java.util.HashMap;

/**
 * Base of the stores of resources that come in resource packages (fonts, kits). ResourceOpener
 * finds the packages through getFilters(), copies each descriptor to getResourceFile() and hands
 * the entries on to load() and onResourceAdded()/onResourceRemoved().
 */
public abstract class StorageInterface {

    public void load() {
        prepare();
    }

    protected abstract void prepare();

    protected abstract void loadAvailableItems();

    /**
     * The asset folder of a resource package that holds this store's files.
     */
    protected abstract String getResourceType();

    /**
     * The folder, ending with a separator, where a package's files are kept.
     */
    protected abstract String getDataDirectory(String packageName);

    public abstract ResourceFilter[] getFilters();

    public abstract void onResourceAdded(ResourceEntry resourceEntry);

    public abstract void onResourceRemoved(ResourceEntry resourceEntry);

    /**
     * The preference file that keeps the version code of each package's installed files.
     */
    protected String getVersionsKey() {
        return getResourceType() + "_versions";
    }

    /**
     * The installed packages under getFilters(), each with its version code.
     */
    protected HashMap loadKitVersions() {
        PackageManager pm = GlobalResources.getContext().getPackageManager();
        HashMap versions = new HashMap();
        for (ResourceFilter filter : getFilters()) {
            Intent intent = new Intent(filter.getAction());
            intent.addCategory(filter.getCategory());
            for (ResolveInfo info : pm.queryIntentActivities(intent, 0)) {
                String packageName = info.activityInfo.packageName;
                try {
                    versions.put(packageName, pm.getPackageInfo(packageName, 0).versionCode);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
        return versions;
    }

    protected void recordKitVersion(String name, int version) {
        getVersions().edit().putInt(name, version).apply();
    }

    /**
     * -1 when no version was recorded.
     */
    protected int getKitVersion(String name) {
        return getVersions().getInt(name, -1);
    }

    private SharedPreferences getVersions() {
        return GlobalResources.getContext().getSharedPreferences(getVersionsKey(), Context.MODE_PRIVATE);
    }

    public String resolvePath(String packageName) {
        return getDataDirectory(packageName);
    }

    public File getResourceFile(String packageName, int id) {
        return new File(getDataDirectory(packageName), id + ".xml");
    }

    public boolean isResourcePath(String path) {
        return path != null && path.startsWith(new File(getDataDirectory("")).getPath() + "/");
    }

    /**
     * Opens the files of an installed package; null when the package is not installed.
     */
    public ResourceSource openSource(String packageName) {
        try {
            Context context = GlobalResources.getContext().createPackageContext(packageName, 0);
            return new ResourceSource(context.getAssets(), getResourceType() + "/");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
