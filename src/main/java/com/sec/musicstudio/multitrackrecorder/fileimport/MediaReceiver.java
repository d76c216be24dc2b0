/*
 * Logs each media-state broadcast it receives and has the sidebar fragment rebuild its SD card and
 * USB entries. The fragment registers it with its media filter while attached.
 */
package com.sec.musicstudio.multitrackrecorder.fileimport;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sec.soloist.doc.port.Log;

class MediaReceiver extends BroadcastReceiver {
    final ImportSidebarFragment fragment;

    MediaReceiver(ImportSidebarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(ImportSidebarFragment.TAG, intent.toString());
        fragment.refreshItems();
    }
}
