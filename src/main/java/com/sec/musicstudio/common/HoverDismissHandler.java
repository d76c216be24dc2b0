/*
 * Dismisses the hover popup of the View carried in the message's obj, through the delegate
 * singleton.
 */
package com.sec.musicstudio.common;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.sec.musicstudio.common.image.SamsungApiDelegate;

class HoverDismissHandler extends Handler {
    @Override
    public void handleMessage(Message msg) {
        View tooltipView = (View) msg.obj;
        SamsungApiDelegate.getInstance().HoverPopupWindowDismiss(tooltipView);
    }
}
