package com.sec.musicstudio.common;

import com.sec.soloist.doc.iface.ISolDoc;

class ActionBarController$6 implements Runnable {
   final ActionBarController controller;

   ActionBarController$6(ActionBarController controller) {
      this.controller = controller;
   }

   /**
    * Recomputes the audio-limit state from the position where recording started.
    */
   public void run() {
      ISolDoc solDoc = this.controller.activity.getSolDoc();
      this.controller.activity.updateAudioLimitState(solDoc.checkAudioLimit(this.controller.recordStartPos));
   }
}
