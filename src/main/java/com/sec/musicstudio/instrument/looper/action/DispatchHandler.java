/*
 * Replays the batches that ActionDispatcher posts: each message object is a list of ActionItems
 * sharing one playTime, delivered only while the dispatcher is still playing. The dispatcher is
 * held weakly, so once it is collected its messages are ignored.
 */
package com.sec.musicstudio.instrument.looper.action;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

class DispatchHandler extends Handler {

    WeakReference dispatcher;

    DispatchHandler(ActionDispatcher disp) {
        dispatcher = new WeakReference<>(disp);
    }

    @Override
    public void dispatchMessage(Message msg) {
        // The base dispatch runs first; the item handling after it does not depend on
        // handleMessage.
        super.dispatchMessage(msg);
        ActionDispatcher disp = (ActionDispatcher) dispatcher.get();
        if (disp != null && disp.playing && msg.obj instanceof ArrayList) {
            Iterator events = ((ArrayList) msg.obj).iterator();
            while (events.hasNext()) {
                ActionItem item = (ActionItem) events.next();
                switch (item.getType()) {
                    case 999: {
                        // With boolOpt set, uid is sent in place of the command, and the item's
                        // playTime is passed where other types pass longOpt.
                        disp.sendAction(item.getType(), item.isBoolOpt() ? item.getUid() : item.getCommand(), item.getValue1(), item.getValue2(), item.getIntOpt(), item.getPlayTime(), item.isBoolOpt(), true);
                        break;
                    }
                    // Not forwarded, but it still moves the controller's event marker below.
                    case 1001: {
                        break;
                    }
                    case 1099: {
                        // Ends playback without cancel and runs the task from the last playAt.
                        disp.stopAndRun(disp.pendingAction, false);
                        break;
                    }
                    case 1999: {
                        if (disp.controller != null) {
                            disp.controller.setPlayingSectionTime(item.getEffectiveTime());
                            break;
                        }
                        break;
                    }
                    default: {
                            disp.sendAction(item.getType(), item.getCommand(), item.getValue1(), item.getValue2(), item.getIntOpt(), item.getLongOpt(), item.isBoolOpt(), true);
                        }
                    break;
                }
                // Every item, including ones not forwarded, updates the controller's event marker.
                if (disp.controller != null) {
                    disp.controller.setPlayingEventTime(item.getEffectiveTime());
                }
            }
        }
    }
}
