/*
 * Click listener attached to each row's drag handle in the button list; it holds the adapter that
 * created it.
 */
package com.sec.musicstudio.multitrackrecorder;

import android.view.View;

import com.sec.musicstudio.common.analytics.AbstractClickListener;

    class TrackDragHandleClickListener extends AbstractClickListener {
        final TrackEditListAdapter adapter;

        TrackDragHandleClickListener(TrackEditListAdapter trackEditListAdapter) {
            this.adapter = trackEditListAdapter;
        }

        @Override
        public void onAction(View v) {
        }
    }
