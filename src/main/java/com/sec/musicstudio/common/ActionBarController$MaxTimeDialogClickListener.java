/*
 * Dialog click listener for the maximum-time dialogs. It takes no action on a click and only
 * supplies the analytics base class with an event id, chosen by the mode given at construction.
 */
package com.sec.musicstudio.common;

import android.content.DialogInterface;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.analytics.AbstractDialogClickListener;

class ActionBarController$MaxTimeDialogClickListener extends AbstractDialogClickListener {
   final ActionBarController controller;
   final int mode;

   ActionBarController$MaxTimeDialogClickListener(ActionBarController controller, int mode) {
      super();
      this.controller = controller;
      this.mode = mode;
   }

   public void onAction(DialogInterface dialog, int which) {
   }

   protected int getEventId(DialogInterface dialog, int which) {
      // Mode 0 selects the play dialog's OK id, and any other mode, such as 1, selects the record
      // dialog's OK id.
      return this.mode == 0?R.id.mtr_max_time_play_dialog_ok:R.id.mtr_max_time_record_dialog_ok;
   }
}
