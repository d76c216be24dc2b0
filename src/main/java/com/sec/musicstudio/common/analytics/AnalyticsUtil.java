/*
 * Resolves an event name from the current screen id and an event or view id, chooses how much
 * detail and value to attach, and builds the outgoing record; every listener base class here
 * reports through it. ScreenRegistry holds the shared screen id that each lookup and each record
 * uses, so a screen set by setScreen applies to all later events. Initialisation and every send
 * are skipped when Config.isUnitTest() is true.
 */
package com.sec.musicstudio.common.analytics;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.samsung.a.a.a.b_2;
import com.samsung.a.a.a.d;
import com.samsung.a.a.a.f;
import com.samsung.a.a.a.g;
import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.common.MusicStudioService;
import com.sec.soloist.doc.Config;

public class AnalyticsUtil {

    public static void initAnalytics(final Application application) {
        if (!Config.isUnitTest()) {
            String versionName = "3.4";

            Log.i("SAUtil", "SA init : " + versionName);
            g.a(application, new b_2().a("YOUR_TRACKING_ID").c(versionName).c());
        }
    }

    /**
     * Always stores the id, even "000", and later page-name lookups parse it as an int; a screen
     * view is sent only when doSend is true and the id is not "000".
     */
    public static void setScreen(final String screenId, final boolean doSend) {
        ScreenRegistry.setScreenId(screenId);

        if (doSend && !screenId.equals("000")) {
            sendScreenView();
        }
    }

    /**
     * Uses originalId when the current screen has a page name for it and otherwise resolves
     * fallbackEventId; either way, fallbackEventName is used when the chosen id has no page name.
     */
    public static void sendEventWithFallback(int originalId, EventData extraData, String fallbackEventName, int fallbackEventId) {
        if(ScreenRegistry.getPageName(originalId)!=null) {
           sendEventById(originalId, extraData, fallbackEventName);
        }else{
            sendEventById(fallbackEventId, extraData, fallbackEventName);
        }
    }

    /**
     * A registered page name for this screen and id wins; overrideEventName is used only when the
     * lookup returns null, and if both are null nothing is sent.
     */
    public static void sendEventById(final int eventId, final EventData eventData, final String overrideEventName) {
        String eventName = ScreenRegistry.getPageName(eventId);
        if (eventName == null) {
            eventName = overrideEventName;
        }

        sendEventData(eventName, eventData);
    }

    /**
     * -9999 marks an absent value and null an absent detail. With a name present, no data or empty
     * data sends the bare name; EventData("x", 3) sends name, detail and value; EventData(5) sends
     * the value only. A non-null empty detail sends nothing, even with a value set.
     */
    public static void sendEventData(final String eventName, final EventData eventData) {
        long eventValue = -9999L;
        String eventString = null;

        if (eventData != null) {
            eventString = eventData.getName();
            eventValue = eventData.getValue();
        }

        if (eventName != null) {
            if (eventData == null) {
                sendEventName(eventName);
            } else if ((eventString == null) && (eventValue == -9999L)) {
                sendEventName(eventName);
            } else if ((eventString != null) && (eventValue != -9999L)) {
                if (!TextUtils.isEmpty(eventString)) {
                    sendEventWithDetailAndValue(eventName, eventString, eventValue);
                }
            } else {
                if (eventString != null) {
                    if (!TextUtils.isEmpty(eventString)) {
                        sendEventWithDetail(eventName, eventString);
                    }
                } else if (eventValue != -9999L) {
                    sendEventWithValue(eventName, eventValue);
                }
            }
        }
    }

    /**
     * The screen id is also forwarded to the MusicStudioService log view when the service exists
     * and GlobalResources.isHsleExists() is true.
     */
    private static void sendScreenView() {
        if (!Config.isUnitTest()) {
            String debugMessage = "screen Id : " + ScreenRegistry.getScreenId();

            if (MusicStudioService.getInstance() != null && GlobalResources.isHsleExists()) {
                MusicStudioService.getInstance().updateLogView(ScreenRegistry.getScreenId(), null);
            }

            Log.i("SAUtil", debugMessage);
            f screenView = (f) new f().c(ScreenRegistry.getScreenId());
            g.a().a(screenView.b());
        }
    }

    /**
     * The parameter holds the resolved event name, not a numeric id.
     */
    private static void sendEventName(final String eventId) {
        if (!Config.isUnitTest()) {
            Log.i("SAUtil", "sId : " + ScreenRegistry.getScreenId() + " eId : " + eventId);
            d event = (d) new d().a(eventId).c(ScreenRegistry.getScreenId());
            g.a().a(event.b());
        }
    }

    /**
     * The only public sender of the four; unlike sendEventData, it passes an empty detail through.
     */
    public static void sendEventWithDetail(final String eventId, final String detail) {
        if (!Config.isUnitTest()) {
            Log.i("SAUtil", "sId : " + ScreenRegistry.getScreenId() + " eId : " + eventId + " detail : " + detail);
            d event = (d) new d().a(eventId).b(detail).c(ScreenRegistry.getScreenId());
            g.a().a(event.b());
        }
    }

    private static void sendEventWithValue(final String eventId, final long value) {
        if (!Config.isUnitTest()) {
            Log.i("SAUtil", "sId : " + ScreenRegistry.getScreenId() + " eId : " + eventId + " value : " + value);
            d event = (d) new d().a(eventId).a(value).c(ScreenRegistry.getScreenId());
            g.a().a(event.b());
        }
    }

    private static void sendEventWithDetailAndValue(final String eventId, final String detail, final long value) {
        if (!Config.isUnitTest()) {
            Log.i("SAUtil", "sId : " + ScreenRegistry.getScreenId() + " eId : " + eventId + " detail : " + detail + " value : " + value);
            d event = (d) new d().a(eventId).b(detail).a(value).c(ScreenRegistry.getScreenId());
            g.a().a(event.b());
        }
    }
}
