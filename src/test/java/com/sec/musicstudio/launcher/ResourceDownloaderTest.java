package com.sec.musicstudio.launcher;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import store.StoreServer;

/**
 * The welcome guide's resource download asks the store for each pack's download stub; the
 * stand-in store answers unpaid, so the download fails and nothing is installed.
 */
@RunWith(RobolectricTestRunner.class)
public class ResourceDownloaderTest {
    private boolean failed;
    private boolean done;

    @Test
    public void unpaidPackDownloadFails() throws Exception {
        StoreServer server = StoreServer.start();
        ResourceDownloader downloader = new ResourceDownloader();
        try {
            downloader.setUp(new String[] { "com.samsung.soundlibraries.beat" }, new DownloadCallback() {
                @Override
                public void onProgress(long total, long loaded, int totalCount, int loadCount, long overall) {
                }

                @Override
                public void onFailed() {
                    failed = true;
                }

                @Override
                public void onAllDone() {
                    done = true;
                }
            });
            for (int i = 0; i < 100 && !failed; i++) {
                Thread.sleep(100);
                ShadowLooper.idleMainLooper();
            }
            assertTrue(failed);
            assertTrue(!done);
        } finally {
            downloader.reset();
            downloader.installer.stopWorker();
            server.stop();
        }
    }
}
