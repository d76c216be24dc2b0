/*
 * Drives continuous auto-scrolling of a SyncedScrollView: each dispatched message calls autoScroll
 * with the current ratio and queues the next one. setScrollRatio changes the speed of later ticks.
 * The loop ends when message 0 is removed or the view is collected.
 */
package com.sec.musicstudio.multitrackrecorder;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class ScrollSyncHandler extends Handler
{
   private WeakReference viewRef;
   private float scrollRatio;

   public void setScrollRatio(float ratio)
   {
      this.scrollRatio = ratio;
   }

   ScrollSyncHandler(SyncedScrollView view)
   {
      this.viewRef = new WeakReference(view);
   }

   public void dispatchMessage(Message msg)
   {
      super.dispatchMessage(msg);
      SyncedScrollView view = (SyncedScrollView) this.viewRef.get();

      // Keeps re-posting itself until removed by its owner
      if (view != null)
      {
         view.autoScroll(this.scrollRatio);
         // Removing before sending keeps at most one tick queued.
         this.removeMessages(0);
         this.sendEmptyMessage(0);
      }
   }
}
