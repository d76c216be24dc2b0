/*
 * Runs tutorial navigation on the handler's thread: message 0 shows the manager's next step and
 * message 1 restarts the current step's timer.
 */
package com.sec.musicstudio.common.tutorial;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class TutorialHandler extends Handler
{
    /**
     * Weak, so queued messages do not keep the manager reachable.
     */
    private WeakReference owner;

    TutorialHandler(TutorialManager owner)
    {
        this.owner = new WeakReference(owner);
    }

    @Override
    public void dispatchMessage(Message msg)
    {
        super.dispatchMessage(msg);
        TutorialManager me = (TutorialManager) owner.get();
        switch (msg.what) {
            case 0: // advance to the next step
                me.showNextStep();
                break;
            case 1: // restart the current step's timer
                me.restartStepTimer();
                break;
        }
    }
}
