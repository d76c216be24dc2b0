/*
 * Turns raw touch events into either a tap or a long press, reported at the down position. A down
 * sets pending and starts a 600 ms timer on a LongPressHandler. An up before the timer fires
 * reports a tap; if the timer fires first, a long press is reported. Whichever happens first
 * clears pending, so only one of the two is ever reported per gesture.
 */
package com.sec.musicstudio.multitrackrecorder;

import android.os.Handler;
import android.view.MotionEvent;

public class LongPressDetector
{
   private Handler handler;
   float downX;
   float downY;
   /**
    * True while the current gesture can still become a tap or a long press; LongPressHandler reads
    * and clears it too.
    */
   boolean pending;
   final TouchCallback listener;

   public LongPressDetector(TouchCallback listener)
   {
      this.handler = new LongPressHandler(this);
      this.listener = listener;
   }

   public void onTouchEvent(MotionEvent ev)
   {
      switch (ev.getAction())
      {
      case MotionEvent.ACTION_DOWN:
         this.downX = ev.getRawX();
         this.downY = ev.getRawY();
         this.pending = true;
         this.handler.sendEmptyMessageDelayed(0, 600L);
         break;
      case MotionEvent.ACTION_UP:
         this.handler.removeMessages(0);

         if (this.pending)
         {
            this.listener.onTap(this.downX, this.downY);
            this.pending = false;
         }

         break;
      case MotionEvent.ACTION_MOVE:
         // Moving too far cancels both tap and long press
         if (Math.abs(this.downX - ev.getRawX()) > 20.0F
               || Math.abs(this.downY - ev.getRawY()) > 20.0F)
         {
            this.pending = false;
         }

         break;
      default:
         // Other actions, such as a cancel, stop the timer but leave pending unchanged.
         this.handler.removeMessages(0);
      }
   }

   /**
    * Stops any queued long press and drops the current gesture, so the next up reports nothing.
    */
   public void cancel()
   {
      this.handler.removeMessages(0);
      this.pending = false;
   }
}
