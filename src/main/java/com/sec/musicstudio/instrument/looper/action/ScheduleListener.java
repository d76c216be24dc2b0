/*
 * Told when a planned event list is ready and when playback stops.
 */
package com.sec.musicstudio.instrument.looper.action;

import java.util.ArrayList;

public interface ScheduleListener {

    void onScheduleReady(ArrayList<ActionItem> events, TimeRange ranges);

    void onStop(boolean cancel);
}
