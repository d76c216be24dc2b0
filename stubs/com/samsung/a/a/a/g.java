// Stand-in for the maker's analytics library (Samsung Analytics), class SamsungAnalytics under its
// shrunken name. No analytics server is reached from here: each log that the app sends is kept,
// in order, in this process (and written to logcat) instead of being uploaded.
package com.samsung.a.a.a;

import android.app.Application;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class g {
    private static g instance;

    private final Application application;
    private final b_2 configuration;
    /** The logs sent so far, oldest first. */
    public final List<Map<String, String>> sent = Collections.synchronizedList(new ArrayList<>());

    private g(Application application, b_2 configuration) {
        this.application = application;
        this.configuration = configuration;
    }

    /** setConfiguration: the first call sets the tracker up; later calls keep it. */
    public static synchronized void a(Application application, b_2 configuration) {
        if (instance == null) {
            instance = new g(application, configuration);
        }
    }

    /** getInstance: null until the configuration is set. */
    public static synchronized g a() {
        return instance;
    }

    /** sendLog: returns 0 when the log is kept, -1 for an empty one. */
    public int a(Map<String, String> log) {
        if (log == null || log.isEmpty()) {
            return -1;
        }
        log.put("tid", configuration.trackingId);
        log.put("av", configuration.version);
        sent.add(log);
        Log.i("SamsungAnalytics", application.getPackageName() + " " + log);
        return 0;
    }
}
