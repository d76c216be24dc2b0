package com.sec.musicstudio.resource.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetManager;
import android.net.Uri;
import android.util.Log;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.kit.KitManager;
import com.sec.musicstudio.resource.InstrumentRegistry;
import com.sec.musicstudio.resource2.FontManager;
import com.sec.soloist.doc.FileUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Finds the installed resource packages of each store and loads the stores. A package declares an
 * activity under one of the store's filters and holds its descriptors as numbered xml files
 * (0.xml, 1.xml, ...) in the asset folder named by the store's resource type.
 */
public class ResourceOpener {
    private static final String TAG = "ResourceOpener";
    private static final ResourceOpener instance = new ResourceOpener();

    public static ResourceOpener getInstance() {
        return instance;
    }

    /**
     * The app's start: migrations and built-in instruments first, then the packages' fonts and
     * kits.
     */
    public void load() {
        InstrumentRegistry.getInstance().loadInstruments();
        FontManager.getInstance().load();
        KitManager.getInstance().load();
    }

    /**
     * Opens a resource of another package (android.resource://<package>/raw/<name>); null when it
     * cannot be opened. The caller closes the stream.
     */
    public static InputStream open(Uri uri) {
        try {
            return GlobalResources.getContext().getContentResolver().openInputStream(uri);
        } catch (FileNotFoundException e) {
            Log.e(TAG, "cannot open " + uri, e);
            return null;
        }
    }

    /**
     * Copies each descriptor to the store's getResourceFile() and returns one entry per
     * descriptor.
     */
    public ResourceEntry[] getEntries(StorageInterface storage) {
        Context context = GlobalResources.getContext();
        PackageManager pm = context.getPackageManager();
        ArrayList entries = new ArrayList();
        HashSet seen = new HashSet();
        for (ResourceFilter filter : storage.getFilters()) {
            Intent intent = new Intent(filter.getAction());
            intent.addCategory(filter.getCategory());
            List<ResolveInfo> infos = pm.queryIntentActivities(intent, 0);
            for (ResolveInfo info : infos) {
                String packageName = info.activityInfo.packageName;
                if (!seen.add(packageName)) {
                    continue;
                }
                try {
                    AssetManager assets = context.createPackageContext(packageName, 0).getAssets();
                    String type = storage.getResourceType();
                    String[] names = assets.list(type);
                    for (String name : names) {
                        if (!name.matches("[0-9]+\\.xml")) {
                            continue;
                        }
                        int id = Integer.parseInt(name.substring(0, name.length() - 4));
                        File target = storage.getResourceFile(packageName, id);
                        target.getParentFile().mkdirs();
                        InputStream is = assets.open(type + "/" + name);
                        FileUtils.copyFile(is, target);
                        is.close();
                        int version = pm.getPackageInfo(packageName, 0).versionCode;
                        entries.add(new ResourceEntry(packageName, info.loadLabel(pm).toString(), info.loadIcon(pm), id, version));
                    }
                } catch (PackageManager.NameNotFoundException | IOException e) {
                    Log.e(TAG, "cannot read " + packageName, e);
                }
            }
        }
        return (ResourceEntry[]) entries.toArray(new ResourceEntry[entries.size()]);
    }
}
