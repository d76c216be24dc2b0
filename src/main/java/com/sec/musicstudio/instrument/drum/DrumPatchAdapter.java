/*
 * List adapter for a grid of drum patch cells. The constructor looks up kit info by id, loads one
 * icon and one label per DrumSetup key, and rearranges both with the patch order. getView inflates
 * or reuses a cell and binds it to the owner's patch callback. As it goes, getView also fills the
 * owner's pad list in position order, giving each new DrumPad a note from kitNotes or defaultNotes
 * at the same order index. The adapter therefore depends on being asked for positions 0, 1, 2 and
 * so on while fewer than 12 pads exist.
 */
package com.sec.musicstudio.instrument.drum;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sec.musicstudio.R;
import com.sec.musicstudio.resource.DrumSetup;
import com.sec.musicstudio.resource2.FontManager;
import com.sec.musicstudio.resource2.KitItemInfo;

import java.util.ArrayList;
import java.util.List;

public class DrumPatchAdapter extends BaseAdapter {
    private Context context;

    private List labels;

    private List icons;

    /**
     * Maps a displayed position to an index into the key lists and the owner's note arrays.
     */
    private int[] order;

    final DrumKit owner;

    /**
     * If no kit info matches kitIndex, both lists stay empty and getCount is 0.
     */
    public DrumPatchAdapter(DrumKit outer, Context context, int[] patchOrder, int kitIndex) {
        super();
        owner = outer;
        this.context = context;
        this.order = patchOrder;
        labels = new ArrayList();
        icons = new ArrayList();

        List labelList = new ArrayList();
        List iconList = new ArrayList();

        KitItemInfo info = FontManager.getInstance().findFontById(kitIndex);
        if (info != null) {
            for (String fileName : DrumSetup.KIT_ITEM_ICON_OBJECTS) {
                // A null key still adds a null slot, so icon and label indexes stay aligned.
                if (fileName != null)
                    iconList.add(info.loadDrawable(fileName));
                else
                    iconList.add(null);
            }

            for (String label : DrumSetup.KIT_PARAM_NAMES) {
                if (label != null)
                    labelList.add(info.getStringValue(label));
                else
                    labelList.add(null);
            }
        }

        // Reordering runs only when the kit was found and both lists have the same length;
        // otherwise the adapter stays empty. Each order entry indexes the key lists.
        if (info != null && iconList.size() == labelList.size()) {
            // Each order entry must be a valid key index or get throws. For example, order {2, 0}
            // shows key 2 at position 0 and key 0 at position 1.
            int size = this.order.length;
            for (int i = 0; i < size; i++) {
                labels.add(labelList.get(this.order[i]));
                icons.add(iconList.get(this.order[i]));
            }
        }
    }

    @Override
    public int getCount() {
        return labels == null ? 0 : labels.size();
    }

    @Override
    public Object getItem(int position) {
        // The item for a position is its label.
        return labels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PatchViewHolder viewHolder;

        // A fresh cell looks up its children and binds its callback once, then stores the holder
        // in the tag; a recycled cell only gets new text and an icon.
        if (convertView == null) {
            viewHolder = new PatchViewHolder();
            // The context must be an Activity, or this cast fails.
            convertView = ((Activity) this.context).getLayoutInflater().inflate(R.layout.drum_elec_view_patch, null);

            viewHolder.patch = (ElectronicPatch) convertView.findViewById(R.id.drum_elec_patch_bg);
            
            viewHolder.patch.bind(convertView, owner.patchCallback);
            
            viewHolder.label = (TextView) convertView.findViewById(R.id.drum_elec_patch_text);

            viewHolder.icon = (ImageView) convertView.findViewById(R.id.drum_elec_patch_icon);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (PatchViewHolder) convertView.getTag();
        }

        viewHolder.label.setText((CharSequence) labels.get(position));
        viewHolder.icon.setImageDrawable((Drawable) icons.get(position));

        // Register a pad for each newly shown patch until all 12 exist
        if (owner.pads.size() != 12) {
            // A pad is added only when position equals the current pad count. With 3 pads,
            // getView(3) adds pad 3, while getView(5) or a redraw of position 1 adds nothing.
            if (owner.pads.size() == position) {
                // Only cells with an icon get their position set on the patch.
                if (viewHolder.icon.getDrawable() != null) {
                    viewHolder.patch.setPosition(position);
                }
                KitItemInfo kitItemInfo = FontManager.getInstance().findFontById(owner.getKitId());
                // Kind 3000 kits take notes from kitNotes and other kits from defaultNotes, both
                // indexed by the same order entry as the label.
                if (kitItemInfo != null && kitItemInfo.getKind() == 3000) {
                    owner.pads.add(position, new DrumPad(viewHolder.patch, owner.kitNotes[order[position]]));
                } else {
                    owner.pads.add(position, new DrumPad(viewHolder.patch, owner.defaultNotes[order[position]]));
                }
            }
        }
        return convertView;
    }
}
