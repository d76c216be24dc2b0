/*
 * Click handler for a row's delete button. It opens the adapter's delete confirmation for the row
 * position that was captured when the row was bound.
 */
package com.sec.musicstudio.multitrackrecorder;

import android.view.View;

import com.sec.musicstudio.common.analytics.AbstractClickListener;

    class TrackDeleteClickListener extends AbstractClickListener {
        final TrackEditListAdapter adapter;
        /**
         * getView creates a new listener on every bind, so this value follows the row's current
         * position.
         */
        final int position;

        TrackDeleteClickListener(TrackEditListAdapter trackEditListAdapter, int i) {
            this.adapter = trackEditListAdapter;
            this.position = i;
        }

        @Override
        public void onAction(View v) {
            this.adapter.confirmDelete(this.position);
        }
    }
