/*
 * Handles the Delete button of the confirmation dialog. It removes the track at the captured
 * position through the adapter and reports the track_edit_delete event id.
 */
package com.sec.musicstudio.multitrackrecorder;

import android.content.DialogInterface;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.analytics.AbstractDialogClickListener;

    class TrackDeleteConfirmListener extends AbstractDialogClickListener {
        final TrackEditListAdapter adapter;
        final int position;

        TrackDeleteConfirmListener(TrackEditListAdapter trackEditListAdapter, int i) {
            this.adapter = trackEditListAdapter;
            this.position = i;
        }

        @Override
        public void onAction(DialogInterface dialog, int which) {
            // The position was fixed when the dialog was built, and removeTrack uses it directly
            // as a list index.
            this.adapter.removeTrack(this.position);
        }

        @Override
        protected int getEventId(DialogInterface dialog, int which) {
            return R.id.track_edit_delete;
        }
    }
