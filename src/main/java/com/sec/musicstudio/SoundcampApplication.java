/*
 * Application entry point that publishes itself as a static instance and initializes shared
 * services at process start. It also keeps a process-wide bitmap cache and a foreground flag. The
 * cache is guarded by locking on the map itself, and nothing here removes entries.
 */
package com.sec.musicstudio;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.ArrayMap;
import android.util.Log;

import com.sec.musicstudio.common.analytics.AnalyticsUtil;
import com.sec.musicstudio.common.image.PackageUtil;
import com.sec.musicstudio.common.image.SamsungApiDelegate;
import com.sec.soloist.doc.Config;
import com.sec.soloist.doc.UserID;

import java.util.Map;

public class SoundcampApplication extends android.support.multidex.MultiDexApplication {
    private static SoundcampApplication instance;
    private boolean foreground = false;
    private Map bitmapCache = new ArrayMap();

    @Override // android.app.Application
    public void onCreate() {
        super.onCreate();
        // Set first so that code reached from the init calls below can already use getInstance.
        instance = this;
        Context context = getApplicationContext();
        registerActivityLifecycleCallbacks(new AppLifecycleCallbacks());
        UserID.init(context);
        // Config.init runs before GlobalResources.init, whose field initializers call
        // Config.getProjectPath.
        Config.init(context);
        GlobalResources.init(context);
        Log.i("SoundcampApplication", "Soundcamp START - " + PackageUtil.getAppVersionName());
        SamsungApiDelegate.init();
        AnalyticsUtil.initAnalytics(this);
    }

    public static SoundcampApplication getInstance() {
        return instance;
    }

    public void putBitmap(Bitmap bitmap, String key) {
        synchronized (this.bitmapCache) {
            this.bitmapCache.put(key, bitmap);
        }
    }

    public Bitmap getBitmap(String key) {
        Bitmap bitmap;
        synchronized (this.bitmapCache) {
            bitmap = (Bitmap) this.bitmapCache.get(key);
        }
        return bitmap;
    }

    public boolean isForeground() {
        return this.foreground;
    }

    void setForeground(boolean foreground) {
        // Logs and stores only real changes, so repeated calls with the same value stay silent.
        if (this.foreground != foreground) {
            Log.i("SoundcampApplication", "Foreground state is changed " + foreground);
            this.foreground = foreground;
        }
    }
}
