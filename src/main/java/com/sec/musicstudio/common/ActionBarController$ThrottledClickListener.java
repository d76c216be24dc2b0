package com.sec.musicstudio.common;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

class ActionBarController$ThrottledClickListener implements View.OnClickListener {
   final ActionBarController controller;

   ActionBarController$ThrottledClickListener(ActionBarController controller) {
      this.controller = controller;
   }

   public void onClick(View v) {
      Log.d("TUNER", "ActionBarControl onClick " + v.getId());
      // Clicks within 300 ms of the last accepted one are dropped. lastClickTime holds the time of
      // the last accepted click.
      if(SystemClock.elapsedRealtime() - this.controller.lastClickTime >= 300L) {
         this.controller.lastClickTime = SystemClock.elapsedRealtime();
         this.controller.activity.onActionMenuSelected(v);
      }

   }
}
