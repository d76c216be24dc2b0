/*
 * Adapter for the loops editor. It builds an ordered list of loop ids covering one or two pad
 * pages, keeps an editable map from loop id to group id, and hands out EditorCellItemView rows
 * cached per loop id. It acts as the GroupSelector for those rows and takes the selected group
 * from the activity. Tapping a row while no group is selected opens LoopsCellEditorActivity for
 * that loop.
 */
package com.sec.musicstudio.instrument.looper.hidden;

import android.content.Intent;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.sec.musicstudio.R;
import com.sec.soloist.doc.instruments.looper.data.loop;
import com.sec.soloist.doc.instruments.looper.data.loops;

import java.util.ArrayList;
import java.util.Iterator;

class LoopsCellAdapter extends BaseAdapter implements GroupSelector {
    final LoopsEditorActivity activity;

    final loops loops;

    final ArrayList loopIds = new ArrayList();
    final SparseIntArray loopGroups = new SparseIntArray();

    private final SparseArray cellViews = new SparseArray();

    LoopsCellAdapter(final LoopsEditorActivity activity, final loops loops, boolean hasTwoPages) {
        this.activity = activity;
        this.loops = loops;

        // Prepare sorted list.
        int pages = hasTwoPages ? 2 : 1;

        // columns comes from the pad row count and rows from the pad column count; the id formula
        // below relies on this pairing.
        int columns = activity.getBaseContext().getResources().getInteger(R.integer.looper_cell_pad_row_count);
        int rows = activity.getBaseContext().getResources().getInteger(R.integer.looper_cell_pad_column_count);

        // Ids are listed column by column. For example, with columns 4 and rows 3, page 0 gives 1,
        // 5, 9, 2, 6, 10, and so on, and page 1 starts at c = 13, giving 13, 17, 21.
        for (int p = 0; p < pages; p++) {
            for (int c = p * rows * columns + 1; c <= p * rows * columns + columns; c++) {
                for (int r = 0; r < rows; r++) {
                    int id = columns * r + c;
                    loopIds.add(id);
                }
            }
        }

        // Prepare group modification list.
        loopGroups.clear();
        // Each listed id gets a group entry: its current group if a loop exists, and 0 otherwise.
        for (Iterator i = loopIds.iterator(); i.hasNext();) {
            Integer loopId = (Integer) i.next();
            loop loop = loops.findLoopById(loopId);
            if (loop != null) {
                loopGroups.append(loop.getId(), loops.findGroupIdByLoopId(loopId));
            } else {
                loops.getLoopGroup(0).getLoop(loopId);
                loopGroups.append(loopId, 0);
            }
        }
    }

    /**
     * The count comes from the group map, which has one entry per distinct id.
     */
    public int getCount() {
        return loopGroups.size();
    }

    public Object getItem(int position) {
        return loops.findLoopById((Integer) loopIds.get(position));
    }

    public long getItemId(int position) {
        // Expects a loop to exist for every listed id, since getId is called on the lookup result.
        loop loop = loops.findLoopById((Integer) loopIds.get(position));
        return loop.getId();
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        final loop loop = loops.findLoopById((Integer) loopIds.get(position));
        // Views are cached by loop id rather than taken from convertView, so each loop keeps its
        // own row.
        View v = (View) cellViews.get(loop.getId());

        if (v == null) {
            v = View.inflate(parent.getContext(), R.layout.hidden_editor_cell_layout, null);
        }

        if (v instanceof EditorCellItemView) {
            ((EditorCellItemView) v).setLoop(loop);
            ((EditorCellItemView) v).setGroupChangeListener(this);

            // Only EditorCellItemView rows are cached.
            cellViews.append(loop.getId(), v);
        }

        // The listener is set again on each bind. It opens the editor only when group 0 is
        // selected, passing the sheet tag and the loop id as extras.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity.selectedGroup == 0) {
                    loop itemToEdit = (loop) activity.cellAdapter.getItem(position);

                    Intent intent = new Intent(activity, LoopsCellEditorActivity.class);
                    intent.putExtra("sheetTag", activity.sheetTag);
                    intent.putExtra("loop_id", itemToEdit.getId());
                    activity.startActivity(intent);
                }
            }
        });

        return v;
    }

    @Override
    public void setGroupId(int cellId, int groupId) {
        // append replaces any existing mapping for the same cell id.
        loopGroups.append(cellId, groupId);
    }

    @Override
    public int getGroupId(int cellId) {
        // Cells with no entry count as group 0.
        return loopGroups.get(cellId, 0);
    }

    @Override
    public int getSelectedGroup() {
        return activity.selectedGroup;
    }

    /**
     * Returns null for loop ids that have not yet been bound by getView.
     */
    public View getCellView(int loopId) {
        return (View) cellViews.get(loopId);
    }
}
