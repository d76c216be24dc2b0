/*
 * Checks, each time a message is dispatched, whether the music studio service still has an active
 * musician context, holding the recording engine weakly. Without one, a showing controller is
 * stopped abnormally, the engine is marked paused if it was precounting, and the controller and
 * notification are removed. With one, a CMD_SCREEN_RECORD_ENABLED command is sent only when no
 * controller exists, screen record mode is on and a stop is pending.
 */
package com.sec.musicstudio.common;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.sec.soloist.suf.MusicianAppContext;

import java.lang.ref.WeakReference;

class ScreenRecordHandler extends Handler {
    WeakReference ownerRef;

    public ScreenRecordHandler(RecordingEngine owner) {
        ownerRef = new WeakReference(owner);
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);

        RecordingEngine engine = (RecordingEngine) ownerRef.get();
        if (engine == null) {
            return;
        }
        if (MusicStudioService.getInstance() == null ||
                !MusicStudioService.getInstance().hasActiveMusicianContext() ) {
            Log.d("SRCommandReceiver", "sr: requestUpdateFloatingControl isAppForeground false");
            if (engine.controller != null) {
                engine.controller.handleAbnormalStop();
                if (engine.controller.isPrecounting()) {
                    engine.paused = true;
                }
                engine.hideController();
                engine.cancelNotification();
            }
        } else {
            Log.d("SRCommandReceiver", "sr: requestUpdateFloatingControl isAppForeground true");
            if (engine.controller == null && engine.isScreenRecordMode() && engine.stopPending) {
                MusicianAppContext.getInst().notify("", MusicianAppContext.Command.CMD_SCREEN_RECORD_ENABLED, null, null);
            }
        }

    }
}
