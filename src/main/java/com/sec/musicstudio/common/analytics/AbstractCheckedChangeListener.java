/*
 * Makes every toggle first report an analytics event keyed by the button's view id, then run
 * onCheckedAction. Overriding getEventData or getEventName supplies detail, or a name used when
 * the id has no registered page name.
 */
package com.sec.musicstudio.common.analytics;

import android.widget.CompoundButton;

public abstract class AbstractCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView != null) {
            EventData eventData = getEventData(buttonView, isChecked);
            String eventName = getEventName(buttonView, isChecked);
            AnalyticsUtil.sendEventById(buttonView.getId(), eventData, eventName);
        }

        // Reached even when buttonView is null, with no event sent.
        onCheckedAction(buttonView, isChecked);
    }

    public abstract void onCheckedAction(CompoundButton buttonView, boolean isChecked);

    protected EventData getEventData(CompoundButton buttonView, boolean isChecked) {
        return null;
    }

    protected String getEventName(CompoundButton buttonView, boolean isChecked) {
        return null;
    }
}
