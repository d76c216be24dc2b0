/*
 * Feeds a PatternGridView's pattern list to an Android list widget and shows each pattern in an
 * inflated preview item. It also tracks one selected index. getView binds the grid's renderer,
 * cell row and column, duration and color theme to a PatternPreView held in a PatternViewHolder,
 * and it remembers every bound item view. highlight uses that set to hide all selection markers
 * and stop their animations before it marks and animates the chosen view.
 */
package com.sec.musicstudio.instrument.looper.effects2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.sec.musicstudio.R;

import java.util.ArrayList;
import java.util.Iterator;

class PatternAdapter extends BaseAdapter {
    final PatternGridView grid;

    /**
     * Every item view that getView has bound, kept without duplicates so that highlight can reset
     * views the list may have recycled.
     */
    private ArrayList convertViews = new ArrayList();
    /**
     * -1 means nothing is selected.
     */
    private int selected = -1;
    LayoutInflater inflater;

    PatternAdapter(PatternGridView grid) {
        this.grid = grid;
    }

    @Override
    public int getCount() {
        return grid.patterns.size();
    }

    @Override
    public Object getItem(int position) {
        return grid.patterns.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        if (view == null) {
            // The inflater is looked up once, from the first parent's context, and reused for
            // later views.
            if (inflater == null) {
                inflater = (LayoutInflater) viewGroup.getContext().getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE);
            }
            view = inflater.inflate(R.layout.pattern_preview_layout, viewGroup, false);
            PatternViewHolder holder = new PatternViewHolder(this);
            holder.preview = (PatternPreView) view.findViewById(R.id.pattern_view);
            holder.selection = view.findViewById(R.id.selection);
            view.setTag(holder);
        }
        // An out-of-range index returns the view without binding it or adding it to convertViews.
        if (i >= 0 && i < grid.patterns.size()) {

            PatternViewHolder holder = (PatternViewHolder) view.getTag();

            // Any running preview animation is stopped before the view is rebound to pattern i;
            // only highlight starts it again.
            holder.preview.stopAnimation();
            holder.preview.setPattern(grid.renderer, grid.cellRow, grid.cellColumn, grid.duration,
                    grid.colorTheme, (LooperPattern) grid.patterns.get(i));

            holder.preview.setContentDescription(grid.getResources().getString(R.string.light_pattern) + " " + i);

            // Only the item at the selected index shows its selection marker; with selected at -1,
            // none does.
            holder.selection.setVisibility(i == selected ? View.VISIBLE : View.GONE);

            if (!convertViews.contains(view)) {
                convertViews.add(view);
            }
        }
        return view;
    }

    public void setSelectedIndex(int index) {
        this.selected = index;
    }

    /**
     * The order matters: every tracked view is reset before the chosen view is marked, so the
     * chosen view ends visible and animating even though it is in the tracked set. convertView
     * must carry a PatternViewHolder tag, so it must come from getView.
     */
    public void highlight(View convertView, int selectedIndex) {

        for (Iterator i = convertViews.iterator(); i.hasNext(); ) {
            View v = (View) i.next();
            PatternViewHolder holder = (PatternViewHolder) v.getTag();
            holder.selection.setVisibility(View.GONE);
            holder.preview.stopAnimation();
        }

        this.selected = selectedIndex;

        PatternViewHolder holder = (PatternViewHolder) convertView.getTag();
        holder.selection.setVisibility(View.VISIBLE);
        holder.preview.startAnimation();
    }

    public int getSelectedIndex() {
        return selected;
    }
}
