/*
 * Snaps the mixer layout's horizontal scroll to the nearest whole track width after each message,
 * and holds the layout weakly so a pending message does not keep it alive.
 */
package com.sec.musicstudio.mixer;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class MixerScrollHandler extends Handler {
    private WeakReference layoutRef;

    MixerScrollHandler(HorizontalScrollMixerLayout layout) {
        layoutRef = new WeakReference(layout);
    }

    @Override
    public void dispatchMessage(Message msg) {
        int posGap;

        super.dispatchMessage(msg);

        HorizontalScrollMixerLayout layout = (HorizontalScrollMixerLayout) layoutRef.get();
        if (layout != null) {
            posGap = layout.scrollX % HorizontalScrollMixerLayout.trackMixWidth;
            if (posGap != 0) {
                // Past half a width it rounds up instead: with width 200 and scrollX 530, the gap
                // of 130 becomes -70 and the target is 600.
                if (posGap > HorizontalScrollMixerLayout.trackMixWidth / 2) {
                    posGap -= HorizontalScrollMixerLayout.trackMixWidth;
                }

                layout.smoothScrollTo(layout.scrollX - posGap, 0);
            }
        }
    }
}
