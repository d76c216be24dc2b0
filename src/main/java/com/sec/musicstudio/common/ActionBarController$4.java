package com.sec.musicstudio.common;

class ActionBarController$4 implements Runnable {
   final ActionBarController controller;

   ActionBarController$4(ActionBarController controller) {
      this.controller = controller;
   }

   /**
    * Passes false to clear the audio-limit state.
    */
   public void run() {
      this.controller.activity.updateAudioLimitState(false);
   }
}
