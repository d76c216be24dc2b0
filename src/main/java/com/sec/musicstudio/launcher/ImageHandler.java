/*
 * Applies each finished IconRequest on the handler's thread, after default dispatch, by setting
 * its bitmap and tagging the view "published"; every message's obj is cast to IconRequest.
 */
package com.sec.musicstudio.launcher;

import android.os.Handler;
import android.os.Message;

class ImageHandler extends Handler {
	@Override
	public void dispatchMessage(Message msg) {
		super.dispatchMessage(msg);
		IconRequest ir = (IconRequest) msg.obj;
		ir.view.setImageBitmap(ir.bitmap);
		ir.view.setTag("published");
	}
}
