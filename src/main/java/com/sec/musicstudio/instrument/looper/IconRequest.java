/*
 * Holds the data for one icon load: the key, a weak reference to the target view, and the bitmap
 * or drawable that IconFetchThread fills in.
 */
package com.sec.musicstudio.instrument.looper;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

class IconRequest {
    String packageName;
    /**
     * A weak reference, so a queued request does not keep a discarded view alive.
     */
    WeakReference imageViewRef;
    Bitmap bitmap;
    Drawable drawable;

    IconRequest(String ls, ImageView iv, Bitmap b, Drawable d) {
        this.packageName = ls;
        this.imageViewRef = new WeakReference(iv);
        this.bitmap = b;
        this.drawable = d;
    }
}
