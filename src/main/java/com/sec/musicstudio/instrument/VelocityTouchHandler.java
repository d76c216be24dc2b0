/*
 * Turns the force of a key press into one of three velocities when the device reports a velocity
 * key mode, and otherwise defers to the base multitouch element. The mode is read once when the
 * class loads and is shared by every instance.
 */
package com.sec.musicstudio.instrument;

import android.view.MotionEvent;

import com.sec.musicstudio.common.image.SamsungApiDelegate;
import com.sec.musicstudio.instrument.keyboard.element.KeyboardView;
import com.sec.musicstudio.instrument.keyboard.element.multitouch.MultiTouchElement;

public class VelocityTouchHandler extends MultiTouchElement {
    private static int velocityKeyMode = SamsungApiDelegate.getInstance().getVelocityKeyMode();

    public VelocityTouchHandler(KeyboardView parent, int pointerIndex) {
        super(parent, pointerIndex);
    }

    @Override // com.sec.musicstudio.instrument.keyboard.element.multitouch.MultiTouchElement
    protected int getPressDelay(MotionEvent event) {
        int delay;
        float pressure;
        // Mode 0 leaves velocity to the base class. For a finger (tool type 1), mode 1 uses the
        // reported pressure, mode 2 scales axis 47 by 1/63, and other modes count as full force. A
        // stylus (tool type 2) always uses its pressure, and any other tool counts as full force.
        if (velocityKeyMode != 0) {
            if (event.getToolType(0) == 1) {
                switch (velocityKeyMode) {
                    case 1:
                        pressure = event.getPressure();
                        break;
                    case 2:
                        if (event.getAxisValue(47) == 0.0f) {
                            pressure = 0.0f;
                            break;
                        } else {
                            // Example: an axis value of 30 gives about 0.48, which lands in the
                            // middle band and yields 100, while 63 gives 1.0 and yields 127.
                            pressure = event.getAxisValue(47) / 63.0f;
                            break;
                        }
                    default:
                        pressure = 1.0f;
                        break;
                }
            } else if (event.getToolType(0) == 2) {
                pressure = event.getPressure();
            } else {
                pressure = 1.0f;
            }
            // Map the measured pressure to one of three MIDI velocities
            if (pressure > 0.85f) {
                delay = 127;
            } else if (pressure > 0.35f) {
                delay = 100;
            } else {
                delay = 40;
            }
        } else {
            delay = super.getPressDelay(event);
        }
        return delay;
    }
}
