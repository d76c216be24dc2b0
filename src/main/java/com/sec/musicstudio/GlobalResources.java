/*
 * Holds the application context in a process-wide singleton and offers static helpers for
 * resources, screen configuration, three marker-file flags and one lazily started background
 * looper. Every accessor except isLongScreen and getGlobalLooper dereferences the instance, so
 * init must run first. The flags are read from the project directory once, when init builds the
 * instance, and only hdme can be re-read later.
 */
package com.sec.musicstudio;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;
import android.util.Log;

import com.sec.soloist.doc.Config;

import java.io.File;

public class GlobalResources {

    @SuppressLint({"StaticFieldLeak"})
    private static GlobalResources instance;
    private static HandlerThread looperThread;
    // Flags set by the presence of marker files in the project directory
    private boolean hdmeExists = checkHdmeFile();
    private boolean hageExists = checkHageFile();
    private boolean hsleExists = checkHsleFile();
    private final Context context;

    private GlobalResources(Context context) {
        this.context = context;
    }

    public static Resources getResources() {
        return instance.context.getResources();
    }

    public static Context getContext() {
        return instance.context;
    }

    public static boolean isLargeScreen() {
        // Masks the low four size bits of screenLayout; values 3 and 4 are the large and xlarge
        // size classes, and smaller or undefined sizes return false.
        switch (getResources().getConfiguration().screenLayout & 15) {
            case 3:
            case 4:
                return true;
            default:
                return false;
        }
    }

    public static int getScreenHeightDp() {
        return getResources().getConfiguration().screenHeightDp;
    }

    public static boolean isLongScreen() {
        // Uses the system Resources rather than the app context, so it works before init; 32 is
        // the long-screen bit.
        return (Resources.getSystem().getConfiguration().screenLayout & 32) == 32;
    }

    public static boolean isHdmeExists() {
        return instance.hdmeExists;
    }

    public static boolean isHageExists() {
        return instance.hageExists;
    }

    public static boolean isHsleExists() {
        return instance.hsleExists;
    }

    public static synchronized void init(Context context) {
        // Only the first call stores a context; later calls, even with a different context, are
        // ignored.
        if (instance == null) {
            Log.i("GResources", "init()");
            instance = new GlobalResources(context);
        }
    }

    public static void refreshHdmeExists() {
        instance.hdmeExists = checkHdmeFile();
    }

    private static boolean checkHdmeFile() {
        return new File(Config.getProjectPath() + "hdme").exists();
    }

    private static boolean checkHageFile() {
        return new File(Config.getProjectPath() + "hage").exists();
    }

    private static boolean checkHsleFile() {
        return new File(Config.getProjectPath() + "hsle").exists();
    }

    public static synchronized Looper getGlobalLooper() {
        if (looperThread == null) {
            // Created lazily on first use and never quit.
            looperThread = new HandlerThread("global_looper", Process.THREAD_PRIORITY_BACKGROUND);
            looperThread.start();
        }
        // getLooper waits until the started thread has created its looper, so callers receive a
        // usable Looper.
        return looperThread.getLooper();
    }
}
