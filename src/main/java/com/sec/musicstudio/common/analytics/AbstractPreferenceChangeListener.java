/*
 * Reports an analytics event for each preference change, then returns onAction's result, which
 * decides whether the new value is stored.
 */
package com.sec.musicstudio.common.analytics;

import android.preference.Preference;

public abstract class AbstractPreferenceChangeListener implements Preference.OnPreferenceChangeListener {

    @Override
    public final boolean onPreferenceChange(final Preference preference, Object newValue) {
        if (preference != null) {
            final EventData eventData = getEventData(preference, newValue);
            final String eventName = getEventName(preference, newValue);
            // Keyed by the preference's layout resource id rather than a view id, so a page name
            // is found only if the registry holds that id for the current screen.
            AnalyticsUtil.sendEventById(preference.getLayoutResource(), eventData, eventName);
        }

        return onAction(preference, newValue);
    }

    public abstract boolean onAction(final Preference preference, Object newValue);

    protected EventData getEventData(Preference preference, Object newValue) {
        return null;
    }

    protected String getEventName(Preference preference, Object newValue) {
        return null;
    }
}
