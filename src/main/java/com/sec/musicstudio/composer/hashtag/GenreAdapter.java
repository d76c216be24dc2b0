/*
 * Turns a list of GenreItem objects into square ImageView rows built from each item's background,
 * icon and name. The chosen row is kept as an index; setting it redraws every row, and getView
 * sets each row's alpha by comparing its position with that index.
 */
package com.sec.musicstudio.composer.hashtag;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * The genre list shown once a genre is chosen: one circle per GenreItem, the chosen one at full
 * alpha, the others dimmed.
 */
public class GenreAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList items;
    /**
     * -1 matches no row, so every row draws at 0.4 alpha until a position is set.
     */
    private int selectedPosition = -1;

    public GenreAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are genre ids, not positions; every element must be a GenreItem, or this cast, like
        // the one in getView, throws.
        return ((GenreItem) items.get(position)).getGenreId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row only when it is an ImageView.
        ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        // a circle as wide as the list
        view.setLayoutParams(new AbsListView.LayoutParams(parent.getWidth(), parent.getWidth()));
        view.setScaleType(ImageView.ScaleType.CENTER);
        GenreItem item = (GenreItem) items.get(position);
        view.setBackground(item.getBackground());
        view.setImageDrawable(item.getImage());
        view.setContentDescription(item.getName());
        view.setAlpha(position == selectedPosition ? 1f : 0.4f);
        return view;
    }
}
