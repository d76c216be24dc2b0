/*
 * Delivers the delayed long-press message: when any message fires and the detector's gesture is
 * still pending, it reports a long press at the down position and clears pending. The detector is
 * held weakly, so once it is collected the message does nothing.
 */
package com.sec.musicstudio.multitrackrecorder;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class LongPressHandler extends Handler
{
   private final WeakReference detectorRef;

   LongPressHandler(LongPressDetector detector)
   {
      this.detectorRef = new WeakReference(detector);
   }

   public void dispatchMessage(Message msg)
   {
      super.dispatchMessage(msg);
      LongPressDetector detector = (LongPressDetector) this.detectorRef.get();

      if (detector != null && detector.pending)
      {
         detector.listener.onLongPress(detector.downX, detector.downY);
         detector.pending = false;
      }
   }
}
