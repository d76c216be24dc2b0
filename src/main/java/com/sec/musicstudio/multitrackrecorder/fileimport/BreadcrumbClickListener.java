package com.sec.musicstudio.multitrackrecorder.fileimport;

import android.view.View;

import java.util.List;

/**
 * Notifies the BreadcrumbListeners registered with the adapter.
 *
 */
class BreadcrumbClickListener implements View.OnClickListener {
    final BreadcrumbViewHolder viewHolder;
    final ImportBreadcrumbAdapter adapter;

    BreadcrumbClickListener(BreadcrumbViewHolder viewHolder, ImportBreadcrumbAdapter adapter) {
        this.viewHolder = viewHolder;
        this.adapter = adapter;
    }

    public void onClick(View v) {
        // Listeners must not be added or removed from inside onCrumbClicked while this loop
        // iterates the list.
        for (BreadcrumbListener listener : (List<BreadcrumbListener>) viewHolder.adapter.listeners) {
            // Each listener gets the crumb at the index getAdapterPosition() returns now; nothing is fixed when the
            // holder is made.
            int position = viewHolder.getAdapterPosition();
            if (position < 0) {
                return;
            }
            listener.onCrumbClicked((BreadcrumbItem) viewHolder.adapter.crumbs.get(position));
        }
    }
}
