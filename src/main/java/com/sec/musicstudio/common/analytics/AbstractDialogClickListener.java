/*
 * Reports an analytics event for each dialog button press, then calls onAction. The id does not
 * come from a view but from getEventId, which gets the dialog and the which-button code and
 * defaults to -1.
 */
package com.sec.musicstudio.common.analytics;

import android.content.DialogInterface;

public abstract class AbstractDialogClickListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {

        int eventId = getEventId(dialog, which);
        EventData eventData = getEventData(dialog, which);
        String eventName = getEventName(dialog, which);

        // Called even when all three hooks keep their defaults; with a null name, sendEventData
        // sends nothing unless the registry has a page name for the id.
        AnalyticsUtil.sendEventById(eventId, eventData, eventName);

        onAction(dialog, which);
    }

    public abstract void onAction(final DialogInterface dialog, final int which);

    protected EventData getEventData(final DialogInterface dialog, final int which) {
        return null;
    }

    protected String getEventName(final DialogInterface dialog, final int which) {
        return null;
    }

    protected int getEventId(final DialogInterface dialog, final int which) {
        return -1;
    }
}
