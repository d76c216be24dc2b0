/*
 * Click handler for a row's change-instrument button; it asks TrackEditActivity to show its
 * instrument chooser for the captured row position.
 */
package com.sec.musicstudio.multitrackrecorder;

import android.view.View;

import com.sec.musicstudio.common.analytics.AbstractClickListener;

    class TrackInstrumentClickListener extends AbstractClickListener {
        final TrackEditListAdapter adapter;
        final int position;

        TrackInstrumentClickListener(TrackEditListAdapter trackEditListAdapter, int i) {
            this.adapter = trackEditListAdapter;
            this.position = i;
        }

        /**
         * The adapter's activity must be a TrackEditActivity, or the cast throws
         * ClassCastException.
         */
        @Override
        public void onAction(View v) {
            ((TrackEditActivity) this.adapter.activity).showInstrumentChooser(this.position);
        }
    }
