/*
 * Holds the name and divider views of one breadcrumb row and routes taps on that row to the
 * adapter's registered listeners through a click listener.
 */
package com.sec.musicstudio.multitrackrecorder.fileimport;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sec.musicstudio.R;

/**
 * Simple view holder that keeps track of the name and divider views associated with a
 * breadcrumb.
 *
 */
public class BreadcrumbViewHolder extends RecyclerView.ViewHolder {
    final ImportBreadcrumbAdapter adapter;
    public TextView nameView;
    public ImageView dividerView;

    public BreadcrumbViewHolder(ImportBreadcrumbAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.nameView = (TextView) view.findViewById(R.id.import_file_breadcrumb_name);
        this.dividerView = (ImageView) view.findViewById(R.id.import_file_breadcrumb_divider);
        // One click listener is set per holder for its lifetime. It reads the adapter position at
        // click time, so a recycled holder still reports the crumb it currently shows.
        view.setOnClickListener(new BreadcrumbClickListener(this, adapter));
    }
}
