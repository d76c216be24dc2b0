/*
 * Handles the Cancel button of the delete-track confirmation dialog. It cancels the dialog and
 * reports the track_edit_cancel event id to its analytics base class.
 */
package com.sec.musicstudio.multitrackrecorder;

import android.content.DialogInterface;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.analytics.AbstractDialogClickListener;

    class TrackDeleteCancelListener extends AbstractDialogClickListener {
        final TrackEditListAdapter adapter;

        TrackDeleteCancelListener(TrackEditListAdapter trackEditListAdapter) {
            this.adapter = trackEditListAdapter;
        }

        @Override
        public void onAction(DialogInterface dialog, int which) {
            dialog.cancel();
        }

        @Override
        protected int getEventId(DialogInterface dialog, int which) {
            return R.id.track_edit_cancel;
        }
    }
