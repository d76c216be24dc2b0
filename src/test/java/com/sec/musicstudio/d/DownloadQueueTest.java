package com.sec.musicstudio.d;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.sec.musicstudio.GlobalResources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import store.StoreServer;

/**
 * A pack download first asks the store for its download stub; the stand-in store answers unpaid,
 * so the task ends with error -1 and no file.
 */
// The Application that sets these up does not build yet, so the test starts what it would start.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadQueueTest {
    private String failedId;
    private int failedCode;

    @Test
    public void unpaidPackEndsWithStubError() throws Exception {
        com.sec.soloist.doc.Config.init(RuntimeEnvironment.getApplication());
        GlobalResources.init(RuntimeEnvironment.getApplication());
        StoreServer server = StoreServer.start();
        try {
            DownloadQueue queue = new DownloadQueue();
            queue.enqueue(new DownloadTask("com.samsung.soundlibraries.beat", new DownloadListener() {
                @Override
                public void onProgress(String appId, long done, long total) {
                }

                @Override
                public void onComplete(String appId, String savePath) {
                }

                @Override
                public void onError(String appId, int resultCode) {
                    failedId = appId;
                    failedCode = resultCode;
                }
            }));
            for (int i = 0; i < 100 && failedId == null; i++) {
                Thread.sleep(100);
                ShadowLooper.idleMainLooper();
            }
            queue.running = false;
            assertEquals("com.samsung.soundlibraries.beat", failedId);
            assertEquals(-1, failedCode);
        } finally {
            server.stop();
        }
    }
}
