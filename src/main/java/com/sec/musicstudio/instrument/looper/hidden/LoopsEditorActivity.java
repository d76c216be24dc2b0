/*
 * Edits which group each loop of a looper sheet belongs to. onCreate resolves the sheet's looper,
 * fills a grid with a LoopsCellAdapter over its loops, and sets up a spinner of group numbers;
 * changing the spinner stores the group in selectedGroup and refreshes the shown cells. The
 * adapter's loopGroups map collects the chosen group per loop id, and Save applies it through
 * saveGroups before returning RESULT_OK.
 */
package com.sec.musicstudio.instrument.looper.hidden;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.Spinner;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.StudioBaseActivity;
import com.sec.soloist.doc.iface.ILooper;
import com.sec.soloist.doc.iface.ISheet;
import com.sec.soloist.doc.instruments.looper.data.group;
import com.sec.soloist.doc.instruments.looper.data.loop;
import com.sec.soloist.doc.instruments.looper.data.loops;

/**
 * Hidden editor of the looper's loop groups. A group chosen in the spinner (0 = none) lets the
 * cells' checkboxes put loops into it; Save moves each loop into its group and returns RESULT_OK.
 * With no group chosen, a click on a cell opens LoopsCellEditorActivity.
 */
public class LoopsEditorActivity extends StudioBaseActivity {
    String sheetTag;
    int selectedGroup = 0;
    LoopsCellAdapter cellAdapter;
    private ILooper looper;
    private GridView gridView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sheetTag = getIntent().getStringExtra("sheetTag");
        ISheet sheet = getSolDoc() != null ? getSolDoc().findSheetFromTag(sheetTag) : null;
        // Closes on a missing document, an unknown tag or a non-looper sheet; the return stops
        // onCreate from going on after finish.
        if (sheet == null || !(sheet.getCustomInstrument() instanceof ILooper)) {
            finish();
            return;
        }
        looper = (ILooper) sheet.getCustomInstrument();
        setContentView(R.layout.hidden_loops_editor_layout);

        loops loops = looper.getLoops();
        // The third argument is true only when the loops hold more than 16 non-empty loops.
        cellAdapter = new LoopsCellAdapter(this, loops, loops.getNonEmptyCount() > 16);
        gridView = (GridView) findViewById(R.id.loops_grid);
        gridView.setNumColumns(getResources().getInteger(R.integer.looper_cell_pad_row_count));
        gridView.setAdapter(cellAdapter);

        Spinner groupSpinner = (Spinner) findViewById(R.id.group_spinner);
        // Positions equal group numbers, so position 3 selects group 3 without a lookup.
        Integer[] groups = {0, 1, 2, 3, 4, 5, 6, 7, 8};
        groupSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, groups));
        groupSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedGroup = position;
                refreshCells();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        ((Button) findViewById(R.id.save_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveGroups();
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    void refreshCells() {
        for (int i = 0; i < cellAdapter.getCount(); i++) {
            // Item ids serve as cell keys; cells whose view is no EditorCellItemView, null
            // included, are skipped.
            View v = cellAdapter.getCellView((int) cellAdapter.getItemId(i));
            if (v instanceof EditorCellItemView) {
                ((EditorCellItemView) v).refresh();
            }
        }
    }

    /**
     * Moves every loop whose group changed from its old group into the new one.
     */
    void saveGroups() {
        loops loops = cellAdapter.loops;
        for (int i = 0; i < cellAdapter.loopGroups.size(); i++) {
            int loopId = cellAdapter.loopGroups.keyAt(i);
            int groupId = cellAdapter.loopGroups.valueAt(i);
            // The old group is read from the loops as they stand, before this loop is moved.
            int oldGroupId = loops.findGroupIdByLoopId(loopId);
            loop l = loops.findLoopById(loopId);
            // Ids with no loop and loops left in their own group are skipped; a loop moved from
            // group 0 to 3 is removed from 0 and added to 3.
            if (l == null || oldGroupId == groupId) {
                continue;
            }
            loops.getLoopGroup(oldGroupId).removeLoop(loopId);
            group g = loops.getLoopGroup(groupId);
            g.addLoop(l);
        }
        // The cache clear and setLoops run once, after every move.
        loops.clearCache();
        looper.setLoops(loops);
    }
}
