/*
 * Animates an EditToolContainer's layout width over 300 ms, on the thread whose looper this
 * handler was created on. startAnimation records the start time and values, then posts message 0
 * to grow or message 1 to shrink. Each dispatch computes the eased fraction, sets the width and
 * reposts itself with no delay until the duration has passed, then sets the final width.
 */
package com.sec.musicstudio.common;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.animation.DecelerateInterpolator;

import java.lang.ref.WeakReference;

public class ContainerWidthAnimator extends Handler {

    /**
     * Held weakly so that pending messages do not keep the container alive.
     */
    private WeakReference container;
    private long startTime = 0;
    private long startWidth = 0;
    private long widthDelta = 0;
    private DecelerateInterpolator interpolator = new DecelerateInterpolator();

    private static final int ANIMATION_DURATION = 300;

    public ContainerWidthAnimator(EditToolContainer container){
        this.container = new WeakReference(container);
    }

    public void startAnimation(long startWidth,long targetWidth,boolean expand){
        this.startTime = SystemClock.uptimeMillis();
        this.startWidth = startWidth;
        // When expanding, the width ends at startWidth plus this value; when collapsing, it ends
        // at startWidth minus it.
        this.widthDelta = targetWidth;

        if(expand){
            sendEmptyMessage(0);
        }else{
            sendEmptyMessage(1);
        }
    }
    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        if(msg.what == 0){
            EditToolContainer cont = (EditToolContainer) container.get();
            float elapsedTime = (SystemClock.uptimeMillis() - startTime)/ (float) ANIMATION_DURATION;
            // DecelerateInterpolator gives 1 - (1 - t)^2, so collapsing from 300 px at t = 0.5
            // gives 300 - 0.75 * 300 = 75 px.
            float timeDelta = interpolator.getInterpolation(elapsedTime);
            cont.setChangedWidth((int) (startWidth + (timeDelta * widthDelta)));

            if(elapsedTime < 1.0f){
                sendEmptyMessage(0);
            }else{
                // The last frame sets the width straight from widthDelta, which is the target when
                // expanding from 0 as relayoutItems does.
                cont.setChangedWidth((int) widthDelta);
                removeMessages(0);
            }
        }else if(msg.what == 1){
            EditToolContainer cont = (EditToolContainer) container.get();
            float elapsedTime = (SystemClock.uptimeMillis() - startTime)/ (float) ANIMATION_DURATION;
            float timeDelta = interpolator.getInterpolation(elapsedTime);
            cont.setChangedWidth((int) (startWidth - (timeDelta * widthDelta)));

            if(elapsedTime < 1.0f){
                sendEmptyMessage(1);
            }else{
                cont.setChangedWidth(0);
                removeMessages(1);
            }
        }
    }
}
