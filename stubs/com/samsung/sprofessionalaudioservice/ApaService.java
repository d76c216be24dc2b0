// Stand-in for the Professional Audio framework service of the device (package
// com.samsung.sprofessionalaudioservice, service ApaService) that the installable framework of the
// SDK binds to. Its binder is the engine stand-in, ApaEngine.
package com.samsung.sprofessionalaudioservice;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class ApaService extends Service {
    private final ApaEngine mEngine = new ApaEngine();

    @Override
    public IBinder onBind(Intent intent) {
        return mEngine;
    }

    public ApaEngine getEngine() {
        return mEngine;
    }
}
