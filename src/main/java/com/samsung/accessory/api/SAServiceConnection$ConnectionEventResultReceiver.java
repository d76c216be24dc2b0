/*
 * Receives connection events as ResultReceiver result codes and turns them into calls on the
 * owning connection's callback. Code 300 is a disconnect, code 203 is an error whose bundle picks
 * between two error values, and any other code is only logged. Because super gets a null handler,
 * onReceiveResult runs on whatever thread delivers the result. A RuntimeException thrown there,
 * including one from the callback, is handed to a task posted on the main looper.
 */
package com.samsung.accessory.api;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.util.Log;

public class SAServiceConnection$ConnectionEventResultReceiver extends ResultReceiver {

        private SAServiceConnection connection;

        public SAServiceConnection$ConnectionEventResultReceiver(SAServiceConnection saServiceConnection) {
               super(null);
               this.connection = saServiceConnection;
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
                try{
                    switch(resultCode){
                       case 300:
                       {
                           Log.i("SAServiceConnection", "DISCONNECT received");
                           // The callback is read from the connection on each event, so a null
                           // callback turns the event into a log line only.
                           if(this.connection.callback != null) {
                               this.connection.callback.a();
                           }
                           break;
                       }
                       case 203:
                       {
                           Log.i("SAServiceConnection", "onError");
                           if (this.connection.callback != null) {
                               // A missing bundle or an ErrorKey of 203 maps to 521; any other
                               // value maps to 522, including a bundle without ErrorKey, where
                               // getInt returns 0.
                               if (resultData == null) {
                                   Log.i("SAServiceConnection", "Accessory Detached");
                                   this.connection.callback.a(521);
                               } else if (resultData.getInt("ErrorKey") == 203) {
                                   Log.i("SAServiceConnection", "Accessory Detached");
                                   this.connection.callback.a(521);
                               } else {
                                   Log.i("SAServiceConnection", "Re transmission failed");
                                   this.connection.callback.a(522);
                               }
                           }
                           break;
                       }
                       default:
                       {
                           Log.w("SAServiceConnection", "Unhandled connection event:" + resultCode);
                           break;
                       }
                    }
                }
                catch(RuntimeException e){
                    new Handler(Looper.getMainLooper()).post(new SAServiceConnection$ConnectionEventResultReceiver$1(e));
                }

        }
}
