/*
 * Forwards gesture messages to a GestureEffect held only weakly, so once the effect is collected
 * its messages are dropped.
 */
package com.sec.musicstudio.instrument.looper.effects;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class GestureHandler extends Handler {
    private final WeakReference owner;

    GestureHandler(GestureEffect effect) {
        this.owner = new WeakReference(effect);
    }

    @Override
    public void dispatchMessage(Message message) {
        super.dispatchMessage(message);
        GestureEffect effect = (GestureEffect) this.owner.get();
        if (effect != null) {
            // What 0 with arg1 0 stops the gesture; what 2 passes the bundle's x, y and z floats
            // to applyGesture; other messages are ignored.
            switch (message.what) {
                case 0:
                    if (message.arg1 == 0) {
                        effect.stop();
                    }
                    break;
                case 2:
                    effect.applyGesture(message.getData().getFloat("x"), message.getData().getFloat("y"), message.getData().getFloat("z"));
                    break;
            }
        }
    }
}
