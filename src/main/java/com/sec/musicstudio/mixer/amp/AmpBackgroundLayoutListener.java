/*
 * A one-shot layout listener for AmpFragment. Once the fragment's view exists, it tiles the amp
 * background drawable to the device width and the view's current height. It sets that bitmap as
 * the rootView background, then unregisters itself.
 */
package com.sec.musicstudio.mixer.amp;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewTreeObserver;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.image.ImageUtil;

class AmpBackgroundLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final AmpFragment fragment;

    AmpBackgroundLayoutListener(AmpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        // While getView() is null, nothing is drawn and the listener stays registered, so it tries
        // again on the next layout pass.
        if(this.fragment.getView() != null) {
            Bitmap background = ImageUtil.createTiledFromResource(this.fragment.context, R.drawable.sc_bg_mixer_amp, this.fragment.getResources().getDimensionPixelOffset(R.dimen.device_width), this.fragment.getView().getHeight(), 1);
            this.fragment.rootView.setBackground(new BitmapDrawable(this.fragment.getResources(), background));
            // Removing the listener here makes the background be built once, from the height at
            // the first laid-out pass.
            this.fragment.getView().getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }

    }
}
