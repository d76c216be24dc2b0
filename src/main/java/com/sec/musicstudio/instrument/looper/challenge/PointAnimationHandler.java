/*
 * Runs counting animations on a PointTextView through messages this handler posts to itself. Each
 * message redraws the text, steps currentValue toward a goal and posts itself again until the goal
 * is met. What 0 counts to targetValue, showing startValue with currentValue as a percentage. What
 * 1 counts to targetValue showing the bare number. When it arrives, and only if both targetValue
 * and offsetValue are nonzero, it calls notifyStart and queues what 3 at once and what 2 a second
 * later. What 2 then counts on to targetValue plus offsetValue and calls notifyEnd on arrival.
 */
package com.sec.musicstudio.instrument.looper.challenge;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class PointAnimationHandler extends Handler
{
    /**
     * Once the view has been collected, each pending message is ignored and no new one is posted,
     * so the chain stops.
     */
    private final WeakReference viewRef;

    PointAnimationHandler(PointTextView view)
    {
        this.viewRef = new WeakReference(view);
    }

    // Each step moves the current value a tenth of the remaining distance (at least 1) toward its target.
    @Override
    public void handleMessage(Message message)
    {
        super.handleMessage(message);
        PointTextView view = (PointTextView) this.viewRef.get();
        if (view != null)
        {
            switch (message.what)
            {
                case 0:
                    // The text is set before stepping, so the last frame is drawn by the message
                    // that finds the value already at its goal.
                    view.setText(String.valueOf(view.startValue) + " (" + String.valueOf(view.currentValue) + "%)");
                    if (view.currentValue != view.targetValue)
                    {
                        int diff = Math.abs(view.currentValue - view.targetValue);

                        // Integer division, for example from 0 toward 100: 0 to 10, then 19, 27,
                        // 34 and so on. Once fewer than 10 remain, the value moves by 1 per
                        // message.
                        diff /= 10;
                        if (diff == 0)
                            diff = 1;
                        if (view.currentValue > view.targetValue)
                            view.currentValue -= diff;
                        else
                            view.currentValue += diff;
                        // No delay is given, so the pace depends on how fast the looper drains the
                        // queue, not on a fixed frame time.
                        sendEmptyMessage(0);
                    } else {
                        removeMessages(0);
                    }
                    break;
                case 1:
                    view.setText(String.valueOf(view.currentValue));
                    if (view.currentValue != view.targetValue)
                    {
                        int diff = Math.abs(view.currentValue - view.targetValue);
                        diff /= 10;
                        if (diff == 0)
                            diff = 1;
                        if (view.currentValue > view.targetValue)
                            view.currentValue -= diff;
                        else
                            view.currentValue += diff;
                        sendEmptyMessage(1);
                    } else {
                        removeMessages(1);
                        // If either value is zero the count just stops here, with no notifyStart
                        // and no second phase.
                        if ((view.targetValue != 0) && (view.offsetValue != 0))
                        {
                            // Message 3 (playFinalAnimation) runs first. Counting resumes from
                            // targetValue about 1000 ms later, and notifyStart fires before either
                            // of them.
                            sendEmptyMessageDelayed(2, 1000L);
                            sendEmptyMessage(3);
                            view.notifyStart();
                        }
                    }
                    break;
                case 2:
                    view.setText(String.valueOf(view.currentValue));
                    if (view.currentValue != view.targetValue + view.offsetValue)
                    {
                        // The goal here is the sum, so for a target of 80 and an offset of 20,
                        // counting continues from 80 up to 100.
                        int diff = Math.abs(view.currentValue - (view.targetValue + view.offsetValue));
                        diff /= 10;
                        if (diff == 0)
                            diff = 1;
                        if (view.currentValue > view.targetValue + view.offsetValue)
                            view.currentValue -= diff;
                        else
                            view.currentValue += diff;
                        sendEmptyMessage(2);
                    } else {
                        // notifyEnd is called only once the value exactly equals targetValue plus
                        // offsetValue.
                        view.notifyEnd();
                        removeMessages(2);
                    }
                    break;
                case 3:
                    view.playFinalAnimation();
            }
        }
    }
}
