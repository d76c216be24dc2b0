/*
 * Routes each download message to the task's listener: what 0 gives byte progress, 1 the save
 * path, 2 resultCode; msg.obj carries the DownloadTask set by the worker.
 */
package com.sec.musicstudio.d;

import android.os.Handler;
import android.os.Message;

class DownloadHandler extends Handler {
	@Override
	public void dispatchMessage( Message msg ) {
		super.dispatchMessage( msg );
		DownloadTask task = (DownloadTask) msg.obj;
		switch ( msg.what ) {
		case 1: // complete
			task.listener.onComplete( task.appId, DownloadQueue.getSavePath( task ) );
			break;
		case 2: // error
			task.listener.onError( task.appId, task.resultCode );
			break;
		case 0: // progressd
			task.listener.onProgress( task.appId, task.bytesDone, task.totalBytes );
			break;
		}
	}
}
