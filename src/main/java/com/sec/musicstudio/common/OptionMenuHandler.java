/*
 * Rebuilds an action bar owner's options menu whenever any message reaches this handler. The owner
 * is held weakly, so queued messages do not keep it alive. The menu is cleared, created again and
 * then prepared, in that order, so preparation works on the fresh items.
 */
package com.sec.musicstudio.common;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.lang.ref.WeakReference;

class OptionMenuHandler extends Handler {
    WeakReference ownerRef;

    OptionMenuHandler(ActionBarController owner) {
        ownerRef = new WeakReference(owner);
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        Log.i(ActionBarController.TAG, "Update option menu");

        ActionBarController owner = (ActionBarController) ownerRef.get();
        if (owner == null || owner.optionsMenu == null) {
            return;
        }

        owner.optionsMenu.getMenu().clear();
        owner.activity.createOptionsMenu(owner.optionsMenu.getMenu());
        owner.activity.prepareOptionsMenu(owner.optionsMenu.getMenu());
    }
}
