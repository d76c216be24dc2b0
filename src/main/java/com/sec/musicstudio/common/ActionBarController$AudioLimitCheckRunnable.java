/*
 * Asks the activity's document whether recording from the controller's recordStartPos has reached
 * the audio limit, and passes that boolean to the activity's audio-limit state update.
 */
package com.sec.musicstudio.common;

import com.sec.soloist.doc.iface.ISolDoc;

class ActionBarController$AudioLimitCheckRunnable implements Runnable {
   final ActionBarController controller;

   ActionBarController$AudioLimitCheckRunnable(ActionBarController controller) {
      this.controller = controller;
   }

   public void run() {
      ISolDoc solDoc = this.controller.activity.getSolDoc();
      this.controller.activity.updateAudioLimitState(solDoc.checkAudioLimit(this.controller.recordStartPos));
   }
}
