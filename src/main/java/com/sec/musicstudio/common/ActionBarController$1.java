package com.sec.musicstudio.common;

import android.view.MenuItem;
import android.widget.PopupMenu;

class ActionBarController$1 implements PopupMenu.OnMenuItemClickListener {
   final ActionBarController controller;

   ActionBarController$1(ActionBarController controller) {
      this.controller = controller;
   }

   /**
    * Forwards the chosen item to the activity's options handler and always returns false.
    */
   public boolean onMenuItemClick(MenuItem item) {
      this.controller.activity.onOptionsItemSelected(item);
      return false;
   }
}
