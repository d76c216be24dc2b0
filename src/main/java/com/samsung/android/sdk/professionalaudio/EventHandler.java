/*
 * Delivers events posted from native code to the per-client listeners that SapaServiceInternal
 * keeps, on the thread of the looper given at construction. message.what picks the kind of event,
 * arg2 holds the client object id used as the map key, and arg1 and obj carry the payload. Each
 * lookup and callback runs while the matching listener map's lock is held.
 */
package com.samsung.android.sdk.professionalaudio;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.nio.ByteBuffer;

@SuppressLint({"HandlerLeak"})
class EventHandler extends Handler
{
  // Owner of the listener maps and their locks; this handler only reads them.
  final SapaServiceInternal service;

  public EventHandler(SapaServiceInternal service, Looper looper)
  {
    super(looper);
    this.service = service;
  }

  @Override
  public void handleMessage(Message message)
  {

    // arg2 carries the client object id; it is autoboxed to Integer for the map lookups.
    int objId = message.arg2;
    
    switch(message.what) {
      case 0:
        // Type 0 hands arg1 and the text of obj to the client's message listener; an id with no
        // listener is dropped without logging.
        synchronized (service.mClientMessageListenerLock) {
          SapaProcessor$MessageListener msgListener = (SapaProcessor$MessageListener)service.mClientMessageListener.get(objId);
          if (msgListener != null){
            msgListener.onMessageReceived(message.arg1,message.obj.toString());
          }
        }
        break;
      // Type 100 tells the client's status listener that it was killed.
      case 100:
        synchronized (service.mClientStatusListenerLock) {
          SapaProcessor$StatusListener statusListener = (SapaProcessor$StatusListener)service.mClientStatusListener.get(objId);
          if(statusListener != null) {
            statusListener.onKilled();
          }
        }
        break;
      // Type 1122 carries a ByteBuffer, the direct copy made by postDataEventFromNative, rather
      // than text.
      case 1122:
        synchronized (service.mClientMessageListenerLock) {
          SapaProcessor$MessageListener msgListener = (SapaProcessor$MessageListener)service.mClientMessageListener.get(objId);
          if(msgListener != null) {
            msgListener.onDataReceived(message.arg1, (ByteBuffer)message.obj);
          }
        }
        break;
      case 1123:
        synchronized (service.mClientAudioDeviceControlListenerLock) {
          SapaProcessor$AudioDeviceControlListener controlListener = (SapaProcessor$AudioDeviceControlListener)service.mClientAudioDeviceControlListener.get(objId);
          if(controlListener != null) {

            // arg1 0 reports the USB device's control as disabled, and any other value as
            // enabled.
            if(message.arg1 == 0) {

              controlListener.onControlChanged(SapaService.AUDIO_DEVICE_USB, SapaService.STATUS_DISABLED);
            }
            else
            {
              controlListener.onControlChanged(SapaService.AUDIO_DEVICE_USB, SapaService.STATUS_ENABLED);
            }
          }
          break;
        }
        default:
          Log.e("SAPA", "Unknown message type " + message.what);
    }
  }
}
