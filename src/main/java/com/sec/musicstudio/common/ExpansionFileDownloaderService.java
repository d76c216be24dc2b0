/*
 * Configures the expansion-file DownloaderService with its public key, its salt bytes and the
 * alarm receiver class name it needs.
 */
package com.sec.musicstudio.common;

import com.google.android.vending.expansion.downloader.impl.DownloaderService;

public class ExpansionFileDownloaderService
extends DownloaderService {

    private static final byte salt[] = { 1, 2, 3, 4, 5, 6, 7, 8,
        9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20 };

    @Override
    public String getPublicKey() {
        return "YOUR_BASE64_PUBLIC_KEY";
    }

    @Override
    public byte[] getSALT() {
        // The same static array is returned on every call, so all callers share one instance.
        return salt;
    }

    @Override
    public String getAlarmReceiverClassName() {
        return ExpansionFileAlarmReceiver.class.getName();
    }
}
