/*
 * Builds the plugin list: first a custom entry for the calling app, then entries from each service
 * that answers the plugin PICK intent. A service's label is split on ';' into meta-data key names.
 * Each key is looked up in the meta-data of the package hosting the service, and its value must
 * split into at least six ';' fields. Unusable entries are skipped rather than reported.
 */
package com.samsung.android.sdk.professionalaudio;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Collects plugin descriptions from services that handle the plugin PICK action.
 * A service label lists meta-data keys separated by ';', and each meta-data value
 * holds six ';'-separated fields.
 */
class SapaPluginLoader {

    static final String CUSTOM_TYPE = "CUSTOM";

    static final String WAVE_LIBRARY = "libwave.so";

    protected static final int SLOT_0 = 0;
    protected static final int SLOT_1 = 1;
    protected static final int SLOT_2 = 2;
    protected static final int SLOT_3 = 3;
    protected static final int SLOT_4 = 4;
    protected static final int SLOT_5 = 5;
    protected static final int SLOT_6 = 6;

    private static final String META_SEPARATOR = ";";
    private String packageName;

    PackageManager packageManager;

    /**
     * Returns the library field unchanged.
     */
    private String passThrough(String source) {
        return source;
    }

    /**
     * This is always the first entry: the caller's own package, slot 0, libwave.so, and null in
     * the sixth argument.
     */
    private void addCustomPlugin(List infos) {
        SapaPluginInfo info = new SapaPluginInfo(CUSTOM_TYPE, SLOT_0, "UNKNOWN",
                packageName, WAVE_LIBRARY, null, "the module what you made");
        infos.add(info);
    }

    private void addPluginsFromService(List plugins, ResolveInfo info) {
        if (info == null)
            return;
        String metaName = info.serviceInfo.loadLabel(packageManager).toString();
        if (metaName == null)
            return;

        String[] names = metaName.split(META_SEPARATOR);
        if (names == null) {
            return;
        }
        String metaValue = null;
        try {
            // Every key is read from the same hosting package. When that package has no meta-data
            // the loop stops, but entries already added for earlier keys stay in the list.
            for (String name : names) {
                String pluginName = info.serviceInfo.applicationInfo.packageName;
                ApplicationInfo app = packageManager.getApplicationInfo(pluginName,
                        PackageManager.GET_META_DATA);
                if (app == null || app.metaData == null) return;
                metaValue = app.metaData.getString(name);
                addPluginInfo(plugins, metaValue, pluginName);
            }
        } catch (PackageManager.NameNotFoundException e) {
            return;
        } catch (Exception e) {
            // A NumberFormatException from a non-numeric first field arrives here, dropping that
            // key and the rest of this service's keys.
            return;
        }
    }

    private void addPluginInfo(List plugins, String metaValue, String pluginName) {
        // A key with no string value skips only that key.
        if (metaValue == null) {
            return;
        }
        String[] meta = metaValue.split(META_SEPARATOR);
        // split drops trailing empty strings, so "0;a;b;c;d;" yields five fields and is skipped;
        // fields past the sixth are ignored.
        if (meta == null || meta.length < 6) {
            return;
        }
        // Fields are reordered: "0;a;b;c;d;e" becomes SapaPluginInfo("b", 0, "a", hostPackage,
        // "c", "d", "e"), with field 0 parsed into the int that the custom entry fills with
        // SLOT_0.
        SapaPluginInfo pluginInfo = new SapaPluginInfo(meta[2],
                Integer.parseInt(meta[0]), meta[1], pluginName, passThrough(meta[3])
                , meta[4], meta[5]);
        plugins.add(pluginInfo);
    }

    public SapaPluginLoader(Context context) {

        packageManager = context.getPackageManager();
        packageName = context.getPackageName();
    }

    /**
     * Each call builds a fresh list and queries the package manager again; services keep the order
     * the query returns.
     */
    public List getPlugins() {
        List pluginInfo = new ArrayList();

        addCustomPlugin(pluginInfo);

        Intent intent = new Intent();
        intent.setAction("com.samsung.android.sdk.professionalaudio.plugin.PICK");

        List pluginList = packageManager.queryIntentServices(intent, 0);
        Iterator i = pluginList.iterator();
        if (i != null) {
            while (i.hasNext()) {
                ResolveInfo info = (ResolveInfo) i.next();
                addPluginsFromService(pluginInfo, info);
            }
        }

        return pluginInfo;
    }
}
