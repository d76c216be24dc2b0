package com.sec.musicstudio.instrument.drum;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.view.Marker;
import com.sec.musicstudio.common.view.dnd.DndBaseAdapter;
import com.sec.musicstudio.resource.DrumSetup;
import com.sec.musicstudio.resource2.FontManager;
import com.sec.musicstudio.resource2.KitItemInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the electric drum patches of a kit in the order given, position i showing pad order[i],
 * and moves a patch to its new place when a drag is dropped. The order passed in is copied, so
 * the caller's array keeps the starting order.
 */
public class DrumChangeOrderAdapter extends DndBaseAdapter {
    private final Context context;

    private final Marker touchListener;

    private final int[] order;

    /**
     * Per pad key, in DrumSetup key order.
     */
    private final List labels = new ArrayList();

    private final List icons = new ArrayList();

    public DrumChangeOrderAdapter(Context context, Marker touchListener, int[] order, int timbre) {
        this.context = context;
        this.touchListener = touchListener;
        this.order = order.clone();

        KitItemInfo info = FontManager.getInstance().findFontById(timbre);
        if (info != null) {
            for (String fileName : DrumSetup.KIT_ITEM_ICON_OBJECTS) {
                icons.add(fileName != null ? info.loadDrawable(fileName) : null);
            }
            for (String label : DrumSetup.KIT_PARAM_NAMES) {
                labels.add(label != null ? info.getStringValue(label) : null);
            }
        }
    }

    public int[] getOrder() {
        return order;
    }

    @Override
    public int getCount() {
        return order.length;
    }

    @Override
    public Object getItem(int position) {
        return order[position];
    }

    @Override
    public long getItemId(int position) {
        return order[position];
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = ((Activity) context).getLayoutInflater().inflate(
                    R.layout.drum_elec_change_order_patch, parent, false);
        }
        int key = order[position];
        TextView label = (TextView) convertView.findViewById(R.id.drum_elec_patch_text);
        ImageView icon = (ImageView) convertView.findViewById(R.id.drum_elec_patch_icon);
        // Without the kit's font the patches are shown blank.
        label.setText(key < labels.size() ? (CharSequence) labels.get(key) : null);
        icon.setImageDrawable(key < icons.size() ? (Drawable) icons.get(key) : null);
        return super.getView(position, convertView, parent);
    }

    /**
     * On drop the dragged patch moves from `from` to `to` and the patches between shift by one.
     */
    @Override
    public void clearDragPositions(int from, int to) {
        int moved = order[from];
        if (from < to) {
            System.arraycopy(order, from + 1, order, from, to - from);
        } else {
            System.arraycopy(order, to, order, to + 1, from - to);
        }
        order[to] = moved;
        super.clearDragPositions(from, to);
        notifyDataSetChanged();
    }
}
