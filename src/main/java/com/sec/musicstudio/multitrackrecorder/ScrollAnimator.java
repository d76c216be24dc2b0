/*
 * Animates a SyncedScrollView so that it comes to rest on a whole-item boundary. Message 0 finds
 * how far the last scroll position is from an item edge and picks the next edge in the direction
 * of travel. Message 1 then moves toward that edge over 300 ms on a decelerating curve, reposting
 * itself until it arrives. The view is held weakly, so once it is collected the messages do
 * nothing.
 */
package com.sec.musicstudio.multitrackrecorder;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.animation.DecelerateInterpolator;

import java.lang.ref.WeakReference;

class ScrollAnimator extends Handler
{
   private WeakReference viewRef;
   private DecelerateInterpolator interpolator = new DecelerateInterpolator();
   private int scrollDelta = 0;
   private long startTime = 0L;
   private int startOffset = 0;

   ScrollAnimator(SyncedScrollView view)
   {
      this.viewRef = new WeakReference(view);
   }

   public void handleMessage(Message msg)
   {
      super.handleMessage(msg);
      SyncedScrollView view = (SyncedScrollView) this.viewRef.get();

      if (view != null)
      {
         switch (msg.what)
         {
         case 0:
            // Snap the scroll position to a whole item in the scroll direction
            this.startOffset = view.lastScrollY;
            // With items 100 px tall and an offset of 250, the remainder is 50: scrolling down
            // gives a delta of 50 and ends at 300, scrolling up gives -50 and ends at 200.
            int remainder = this.startOffset
                  % SyncedScrollView.instrumentItemHeight;
            boolean scrollDown = this.startOffset > view.lastOldScrollY;

            if (scrollDown)
            {
               this.scrollDelta = SyncedScrollView.instrumentItemHeight
                     - remainder;
            }
            else
            {
               this.scrollDelta = -remainder;
            }

            // An offset already on an edge starts no animation.
            if (remainder != 0)
            {
               this.startTime = SystemClock.uptimeMillis();
               this.sendEmptyMessage(1);
            }

            return;
         case 1:
            long elpased = SystemClock.uptimeMillis() - this.startTime;
            // The ratio is capped at 1 on the last frame, after which the ticks stop.
            float rawRatio = Math.min(elpased / 300.0F, 1.0F);
            float actualRatio = this.interpolator.getInterpolation(rawRatio);
            // The final frame interpolates to 1, so it lands exactly on startOffset + scrollDelta.
            view.setScrollY((int) (actualRatio * this.scrollDelta)
                  + this.startOffset);

            if (rawRatio < 1.0F)
            {
               // Drops any snap request queued mid-animation, so it cannot reset startOffset;
               // frames are posted without delay.
               this.removeMessages(0);
               this.sendEmptyMessage(1);
            }

            return;
         default:
            return;
         }
      }
   }
}
