/*
 * Adapts the fragment's sidebarItems list to a ListView, showing each item's label and icon. The
 * list is read through the fragment on every call, so after that list changes,
 * notifyDataSetChanged is needed to redraw. Row views are reused through a SidebarViewHolder kept
 * in each view's tag.
 */
package com.sec.musicstudio.multitrackrecorder.fileimport;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sec.musicstudio.R;

class SidebarAdapter extends BaseAdapter {
    final ImportSidebarFragment fragment;

    SidebarAdapter(ImportSidebarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object getItem(int position) {
        return getSidebarItem(position);
    }

    @Override
    public int getCount() {
        return fragment.sidebarItems.size();
    }

    public SidebarItem getSidebarItem(int position) {
        return fragment.sidebarItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SidebarViewHolder holder;
        // A recycled view already carries its holder, so only new rows pay for inflation and view
        // lookups.
        if (convertView != null) {
            holder = (SidebarViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.import_sidebar_item,
                    parent, false);
            holder = new SidebarViewHolder(this);

            holder.label = (TextView) convertView.findViewById(R.id.import_sidebar_item_text);
            holder.icon = (ImageView) convertView.findViewById(R.id.import_sidebar_item_image);

            convertView.setTag(holder);
        }

        holder.label.setText(getSidebarItem(position).getLabel());
        holder.icon.setImageResource(getSidebarItem(position).getIconRes());

        return convertView;
    }

}
