/*
 * Turns a directory path below a storage root into an ordered list of crumbs, one per folder
 * level, and binds them into breadcrumb rows. The first crumb has no divider, and the last crumb
 * (the current folder) is styled as selected. The list of BreadcrumbListeners kept here is read by
 * each row's click listener, which passes it the clicked crumb.
 */
package com.sec.musicstudio.multitrackrecorder.fileimport;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sec.musicstudio.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * This class handles all of the crumbs in the navigation bar.
 * Responsible for updating the list of crumbs.
 */
public class ImportBreadcrumbAdapter extends RecyclerView.Adapter {
    /**
     * Crumbs run from the folder just under the root down to the deepest folder. Click listeners
     * index into this list by adapter position.
     */
    List crumbs = new ArrayList();
    private Typeface deselectedTypeface = Typeface.create("sec-roboto-light", Typeface.NORMAL);
    private Typeface selectedTypeface = Typeface.create("sec-roboto-light", Typeface.BOLD);

    /**
     * A listener added twice stays in the list twice and is notified twice per click.
     */
    List listeners = new ArrayList();

    public void setBreadcrumbPath(String rootPath, String fullPath) {
        // This is a substring check, not a prefix check, and it throws for any fullPath that does
        // not contain rootPath somewhere.
        if (!fullPath.contains(rootPath)) {
            throw new IllegalArgumentException("Updating breadcrumbs to display path that doesn't exist in current storage root.");
        }

        File file = new File(fullPath);

        // A path that is not an existing directory leaves the current crumbs and the view
        // untouched.
        if (file.isDirectory()) {
            crumbs.clear();

            // Walks up the parents, inserting each at the front, until a path equals rootPath. For
            // example, root "/storage/emulated/0" and full path "/storage/emulated/0/Music/Drums"
            // give [Music, Drums]. A full path equal to the root gives no crumbs. If no ancestor's
            // path matches rootPath exactly, the walk continues to the filesystem root.
            while (file != null && !file.getPath().equals(rootPath)) {
                BreadcrumbItem item = new BreadcrumbItem(file.getName(), file.getPath());
                crumbs.add(0, item);
                file = file.getParentFile();
            }

            notifyDataSetChanged();
        }
    }

    public void clearBreadcrumbs() {
        crumbs.clear();
        notifyDataSetChanged();
    }

    public BreadcrumbViewHolder createCrumbView(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.import_file_breadcrumb, parent, false);
        return new BreadcrumbViewHolder(this, view);
    }

    public void bindCrumb(BreadcrumbViewHolder viewHolder, int position) {
        viewHolder.nameView.setText(((BreadcrumbItem) crumbs.get(position)).name);

        // Only the first crumb hides its leading divider.
        if (position == 0) {
            viewHolder.dividerView.setVisibility(View.GONE);
        } else {
            viewHolder.dividerView.setVisibility(View.VISIBLE);
        }

        Context context = viewHolder.itemView.getContext();
        // The last crumb is the folder currently shown, so only it gets the bold typeface and the
        // selected colour.
        if (position == getItemCount() - 1) {
            viewHolder.nameView.setTypeface(selectedTypeface);
            viewHolder.nameView.setTextColor(ContextCompat.getColor(context, R.color.import_breadcrumb_text_selected));
        } else {
            viewHolder.nameView.setTypeface(deselectedTypeface);
            viewHolder.nameView.setTextColor(ContextCompat.getColor(context, R.color.import_breadcrumb_text_deselected));
        }
    }

    @Override
    public int getItemCount() {
        return crumbs.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCrumbView(parent, viewType);
    }

    /**
     * The cast holds because onCreateViewHolder always creates a BreadcrumbViewHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindCrumb((BreadcrumbViewHolder) viewHolder, position);
    }

    /**
     * ArrayList.add always returns true here.
     */
    public boolean addListener(BreadcrumbListener listener) {
        return this.listeners.add(listener);
    }

    /**
     * Removes only the first occurrence and returns false if the listener was not registered.
     */
    public boolean removeListener(BreadcrumbListener listener) {
        return this.listeners.remove(listener);
    }
}
