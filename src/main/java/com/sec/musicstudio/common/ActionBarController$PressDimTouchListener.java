package com.sec.musicstudio.common;

import android.view.MotionEvent;
import android.view.View;

class ActionBarController$PressDimTouchListener implements View.OnTouchListener {
   final ActionBarController controller;

   ActionBarController$PressDimTouchListener(ActionBarController controller) {
      this.controller = controller;
   }

   public boolean onTouch(View view, MotionEvent event) {
      // Dims to 0.6 on every action except ACTION_UP and ACTION_CANCEL. Skipped for disabled views, and for the
      // monitoring button unless recording is active. Returns false so normal click handling still
      // runs.
      if((this.controller.monitoringButton != view || StudioSettings.getInstance().isRecordingActive()) && view.isEnabled()) {
         if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            view.setAlpha(1.0F);
         } else {
            view.setAlpha(0.6F);
         }
      }

      return false;
   }
}
