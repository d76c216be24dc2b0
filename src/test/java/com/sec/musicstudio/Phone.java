package com.sec.musicstudio;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.samsung.android.sdk.professionalaudio.app.SapaAppService;
import com.sec.musicstudio.common.StudioSettings;
import com.sec.musicstudio.resource.ResourceManager;
import com.sec.soloist.doc.Config;
import com.sec.soloist.suf.MusicianAppContext;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.ref.WeakReference;
import java.nio.file.Files;
import java.util.ArrayList;

import store.StoreServer;

/**
 * The phone around the app, for the start and the tests: the user has granted the permissions the app
 * asks for, the storage has free space, its network is the app store's stand-in, and Android creates the
 * app's own services (MusicStudioService, DawService) at a screen's first bind; the media store with its
 * scanner.
 */
public final class Phone {
    private static MediaStoreProvider mediaStore;

    private Phone() {
    }

    public static void prepare() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        // 4 GB storage, 2 GB free
        ShadowStatFs.registerStats("/", 1 << 20, 1 << 19, 1 << 19);
        // Android creates the app's own services at their first bind and ends them at their last unbind
        // (which calls no onServiceDisconnected)
        System.setProperty("robolectric.bindRealServices", "true");
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
        // each test starts the app's process anew: the connection to the Audio Connection Service that
        // an earlier test's MusicStudioService left open in this JVM went with that process
        SapaAppService bridge = (SapaAppService) MusicianAppContext.getInst().getConnectionBridge().get();
        if (bridge != null) {
            bridge.disconnect();
        }
        // and so did the screens and services that it registered (an earlier test's launcher would empty
        // this test's document when the connection comes)
        MusicianAppContext.getInst().getMusicianContexts().removeIf(ref -> {
            Object context = ((WeakReference<?>) ref).get();
            return !(context instanceof ContextWrapper) || ((ContextWrapper) context).getApplicationContext() != app;
        });
        // and the settings that it read: this process's settings are its own preferences (the ones its
        // settings screen stores)
        ReflectionHelpers.setField(StudioSettings.getInstance(), "preferences", PreferenceManager.getDefaultSharedPreferences(app));
        // the phone's network is the app store's stand-in on this machine (from the first test of this JVM
        // on; a test that starts one of its own uses that one), so no request leaves the machine
        if (System.getProperty("http.proxyHost") == null) {
            try {
                StoreServer.start();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        // the app's data directory is a fixed path on this machine: no resource pack index left by
        // an earlier run (a pack without its files sends the launcher to the download guide)
        File[] packs = new File(com.sec.soloist.doc.Config.getRifDirectory()).listFiles();
        for (File pack : packs == null ? new File[0] : packs) {
            pack.delete();
        }
        mediaStore = Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        ShadowMediaScannerConnection.reset();
    }

    /** The media scanner: adds the files the app asked to scan since the last run to the media store. */
    public static void runMediaScanner() {
        mediaStore.scan(new ArrayList<>(ShadowMediaScannerConnection.getSavedPaths()));
        ShadowMediaScannerConnection.reset();
        MediaScanner.answer(mediaStore);
        ShadowLooper.idleMainLooper();
    }

    /**
     * A user who started the app before: the terms were confirmed on TermsOfConditionConfirmActivity, and
     * the welcome guide downloaded the app's resource packs from the store (the stand-in's packs, left
     * where the download leaves them) and installed them.
     */
    public static void returningUser() {
        RuntimeEnvironment.getApplication().getSharedPreferences("musicstudio_ver", Context.MODE_PRIVATE)
                .edit().putBoolean("confirm", false).commit();
        ResourceManager resources = ResourceManager.getInstance();
        try {
            for (String pack : resources.getMissingResources()) {
                File download = new File(Config.getProjectWorkspace() + pack);
                download.getParentFile().mkdirs();
                Files.write(download.toPath(), StoreServer.zip(pack));
                resources.installPack(pack, download.getPath());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Creates the app's service cls and hands its binder to whoever binds new Intent(context, cls), for a
     * test that opens a screen without the phone (Phone.prepare creates services at their first bind).
     */
    public static <T extends Service> T bindable(Class<T> cls) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, cls);
        T service = Robolectric.buildService(cls, intent).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(),
                service.onBind(intent));
        return service;
    }

    /** A Professional Audio app's main activity as the package manager resolves it, with the keys of its metadata. */
    public static ResolveInfo audioApp(String pkg, String name, String category, String service) {
        String key = "com.samsung.android.sdk.professionalaudio.sapaappinfo.";
        ResolveInfo main = new ResolveInfo();
        main.activityInfo = new ActivityInfo();
        main.activityInfo.packageName = pkg;
        main.activityInfo.name = pkg + ".Main";
        main.activityInfo.metaData = new Bundle();
        main.activityInfo.metaData.putString(key + "category", category);
        main.activityInfo.metaData.putString(key + "appname", name);
        main.activityInfo.metaData.putString(key + "backgroundservice", service);
        return main;
    }
}
