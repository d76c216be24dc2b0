/*
 * Handler through which install results come back to ResourceDownloader. It is created with no
 * Looper argument, so it runs on the thread that built the downloader. After normal dispatch, any
 * message whose obj is a String resource id triggers finishItem, as long as the downloader is
 * still reachable.
 */
package com.sec.musicstudio.launcher;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class DownloadHandler extends Handler {
  private WeakReference ownerRef;

  DownloadHandler(ResourceDownloader owner) {
    this.ownerRef = new WeakReference(owner);
  }

  @Override
  public void dispatchMessage(Message message) {
    super.dispatchMessage(message);
    ResourceDownloader downloader = (ResourceDownloader) this.ownerRef
        .get();

    if (downloader != null && message.obj instanceof String) {
			String id = (String) message.obj;
			downloader.finishItem(id);
    }
  }
}
