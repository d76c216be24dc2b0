/*
 * Forwards each popup menu item click to the controller's activity as an options-item selection.
 */
package com.sec.musicstudio.common;

import android.view.MenuItem;
import android.widget.PopupMenu;

class ActionBarController$OptionsMenuClickListener implements PopupMenu.OnMenuItemClickListener {
   final ActionBarController controller;

   ActionBarController$OptionsMenuClickListener(ActionBarController controller) {
      this.controller = controller;
   }

   public boolean onMenuItemClick(MenuItem item) {
      this.controller.activity.onOptionsItemSelected(item);
      // Returns false whatever the activity did, so the click is reported as not consumed.
      return false;
   }
}
