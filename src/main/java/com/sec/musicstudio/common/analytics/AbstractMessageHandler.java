/*
 * Wraps Handler dispatch so each message may first set the current analytics screen and send an
 * event before normal handling. dispatchMessage is final; onMessage defaults to the standard
 * Handler dispatch, so callbacks and handleMessage still run unless overridden.
 */
package com.sec.musicstudio.common.analytics;

import android.os.Handler;
import android.os.Message;

public abstract class AbstractMessageHandler extends Handler {

    @Override
    public final void dispatchMessage(final Message message) {

        final String screenName = getScreenName(message);

        // "000" is the default screen name and leaves the current screen unchanged.
        if (!screenName.equals("000")) {
            // false: stores the screen id without sending a screen view.
            AnalyticsUtil.setScreen(getScreenName(message), false);
        }

        AnalyticsUtil.sendEventData(getEventName(message), getEventData(message));

        onMessage(message);
    }

    public void onMessage(final Message message) {
        super.dispatchMessage(message);
    }

    protected String getScreenName(final Message message) {
        return "000";
    }

    protected String getEventName(final Message message) {
        return null;
    }

    protected EventData getEventData(final Message message) {
        return null;
    }
}
