/*
 * Clears the activity's audio-limit state by always passing false to updateAudioLimitState.
 */
package com.sec.musicstudio.common;

class ActionBarController$AudioLimitResetRunnable implements Runnable {
   final ActionBarController controller;

   ActionBarController$AudioLimitResetRunnable(ActionBarController controller) {
      this.controller = controller;
   }

   public void run() {
      this.controller.activity.updateAudioLimitState(false);
   }
}
