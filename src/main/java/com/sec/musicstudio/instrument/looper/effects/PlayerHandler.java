/*
 * Replays the actions queued by LooperPlayer.start, holding the player only weakly.
 */
package com.sec.musicstudio.instrument.looper.effects;

import android.os.Handler;
import android.os.Message;

import com.sec.musicstudio.instrument.looper.action.ActionItem;

import java.lang.ref.WeakReference;

class PlayerHandler extends Handler {
    WeakReference owner;

    PlayerHandler(LooperPlayer player) {
        this.owner = new WeakReference(player);
    }

    @Override
    public void dispatchMessage(Message message) {
        super.dispatchMessage(message);
        LooperPlayer player = (LooperPlayer) this.owner.get();
        // An action is sent only while the player is still live and playing, and only for messages
        // whose obj is an ActionItem.
        if (player != null && player.playing && (message.obj instanceof ActionItem)) {
            ActionItem item = (ActionItem) message.obj;
            player.sendEffect(item.getType(), item.getCommand(), item.getValue1(), item.getValue2(),
                    item.getIntOpt(), item.getLongOpt(), item.isBoolOpt());
        }
    }
}
