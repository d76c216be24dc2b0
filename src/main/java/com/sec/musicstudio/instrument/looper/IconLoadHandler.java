/*
 * Runs on the handler's thread to finish an icon request sent by IconFetchThread. It caches the
 * bitmap, or else the drawable, under the request's package name. It then shows the image only if
 * the target ImageView still exists and its tag still equals that package name.
 */
package com.sec.musicstudio.instrument.looper;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

class IconLoadHandler extends Handler {
    WeakReference loaderRef;

    public IconLoadHandler(LooperKitIconLoader looperKitIconLoader) {
        this.loaderRef = new WeakReference(looperKitIconLoader);
    }

    @Override
    public void dispatchMessage(Message msg) {
        // The base dispatch runs first, then the icon handling runs for every message, whatever
        // its contents.
        super.dispatchMessage(msg);
        IconRequest iconLoaderInfo = (IconRequest) msg.obj;
        LooperKitIconLoader loader = (LooperKitIconLoader) this.loaderRef.get();
        if ((loader != null) && (iconLoaderInfo.packageName != null)) {
            if (iconLoaderInfo.bitmap != null) {
                loader.cache.put(iconLoaderInfo.packageName, iconLoaderInfo.bitmap);
            } else if (iconLoaderInfo.drawable != null) {
                loader.cache.put(iconLoaderInfo.packageName, iconLoaderInfo.drawable);
            }
        }
        ImageView iv = (ImageView) iconLoaderInfo.imageViewRef.get();
        // bindKitIcon and loadIcon reset the tag when a view is rebound, so a late result for an
        // earlier key is not shown in a reused view.
        if ((iv != null) && (iv.getTag().equals(iconLoaderInfo.packageName))) {
            if (iconLoaderInfo.bitmap != null) {
                iv.setImageBitmap(iconLoaderInfo.bitmap);
            } else if (iconLoaderInfo.drawable != null) {
                iv.setImageDrawable(iconLoaderInfo.drawable);
            }
            Log.i("LooperKitIconLoader", iconLoaderInfo.packageName + " loaded.");
        }
    }
}
