/*
 * Handles clicks on a mixer column. Every click selects the column. A second click within 500 ms,
 * on a column that has a sheet, also sends event 128 with the sheet tag to the activity.
 */
package com.sec.musicstudio.mixer;

import android.view.View;

import com.sec.musicstudio.common.analytics.AbstractClickListener;
import com.sec.musicstudio.multitrackrecorder.MultiTrackActivity;

class TrackClickListener extends AbstractClickListener {

    final MixerTrackBase trackBase;


    TrackClickListener(MixerTrackBase trackBase) {
        this.trackBase = trackBase;
    }

    @Override
    public void onAction(View v) {
        trackBase.selectTrack();
        if(System.currentTimeMillis() - trackBase.lastClickTime < 500l && trackBase.sheet != null){
            MultiTrackActivity activity = (MultiTrackActivity)trackBase.fragment.getActivity();
            activity.onReceiveEvent(null, 128, null, trackBase.sheet.getTag());
        }
        // Updated after the check, so the next click is compared with this one.
        trackBase.lastClickTime = System.currentTimeMillis();
    }
    @Override
    protected String getEventName(View v) {
        // Uses the same 500 ms and sheet rule to label the event 1121 for a double click and 1111
        // otherwise.
        return System.currentTimeMillis() - trackBase.lastClickTime < 500l && trackBase.sheet != null? "1121" : "1111";
    }
}
