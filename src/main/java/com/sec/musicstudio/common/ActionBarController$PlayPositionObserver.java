/*
 * Passes each playback position from the play-info observer callback straight to the
 * LoopController singleton through setPosition.
 */
package com.sec.musicstudio.common;

import com.sec.musicstudio.common.view.loop.LoopController;
import com.sec.soloist.doc.iface.IPlayInfoObserver;

class ActionBarController$PlayPositionObserver implements IPlayInfoObserver {
   final ActionBarController controller;

   ActionBarController$PlayPositionObserver(ActionBarController controller) {
      this.controller = controller;
   }

   public void onPlaying(long position) {
      LoopController.getInstance().setPosition(position);
   }
}
