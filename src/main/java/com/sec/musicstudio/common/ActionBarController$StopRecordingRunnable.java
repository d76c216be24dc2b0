/*
 * Stops recording off the UI thread. run starts an AsyncTask whose background step calls the
 * document's stopRec with the current zoom snap unit and the sheet's latency compensation. A
 * processing dialog is shown before that work and hidden after it, each time only while the
 * activity exists and is resumed.
 */
package com.sec.musicstudio.common;

import android.os.AsyncTask;

import com.sec.musicstudio.common.image.SolDocUtil;
import com.sec.musicstudio.multitrackrecorder.ZoomController;
import com.sec.soloist.doc.iface.ISheet;
import com.sec.soloist.doc.iface.ISolDoc;

class ActionBarController$StopRecordingRunnable implements Runnable {
   final ActionBarController controller;
   final ISolDoc doc;
   final ISheet sheet;

   ActionBarController$StopRecordingRunnable(ActionBarController controller, ISolDoc doc, ISheet sheet) {
      this.controller = controller;
      this.doc = doc;
      this.sheet = sheet;
   }

   public void run() {
      (new AsyncTask() {
         protected void onPreExecute() {
            super.onPreExecute();
            // The null and resumed checks keep the dialog from being shown on a missing or paused
            // activity. The same checks guard hiding it.
            if(controller.activity != null && controller.activity.isActivityResumed()) {
               controller.activity.showProcessingDialog();
            }

         }

         protected Void stopRecording(Void... params) {
            doc.stopRec(ZoomController.getInstance().getSnapUnit(), SolDocUtil.getLatencyCompensation(sheet));
            return null;
         }

         protected void onStopFinished(Void aVoid) {
            super.onPostExecute(aVoid);
            if(controller.activity != null && controller.activity.isActivityResumed()) {
               controller.activity.hideProcessingDialog();
            }

         }

         // The raw AsyncTask hooks only cast and delegate to the typed helpers. onPostExecute runs
         // on the UI thread once stopRec has returned.
         protected Object doInBackground(Object[] params) {
            return this.stopRecording((Void[])params);
         }

         protected void onPostExecute(Object result) {
            this.onStopFinished((Void)result);
         }
      }).execute(new Void[0]);
   }

}
