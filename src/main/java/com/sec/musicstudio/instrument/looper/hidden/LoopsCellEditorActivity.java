/*
 * Edits one loop of a looper sheet found through the intent extras: onCreate resolves sheet and
 * loop and fills three text fields, and the Save button copies them into the loop object and hands
 * the loops back to the looper.
 */
package com.sec.musicstudio.instrument.looper.hidden;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.StudioBaseActivity;
import com.sec.soloist.doc.iface.ILooper;
import com.sec.soloist.doc.iface.ISheet;
import com.sec.soloist.doc.instruments.looper.data.loop;
import com.sec.soloist.doc.instruments.looper.data.loops;

/**
 * Hidden editor of one loop cell ("loop_id") of the looper sheet "sheetTag": its sample name,
 * type and tempo. Save writes them back into the looper's loops.
 */
public class LoopsCellEditorActivity extends StudioBaseActivity {
    private ILooper looper;
    private loop editedLoop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String sheetTag = getIntent().getStringExtra("sheetTag");
        ISheet sheet = getSolDoc() != null ? getSolDoc().findSheetFromTag(sheetTag) : null;
        // Covers a missing document, an unknown tag and a sheet whose instrument is no ILooper;
        // the return is needed because finish does not end onCreate.
        if (sheet == null || !(sheet.getCustomInstrument() instanceof ILooper)) {
            finish();
            return;
        }
        looper = (ILooper) sheet.getCustomInstrument();
        // A missing loop_id extra is read as -1; any id with no loop closes the activity before
        // the layout is set.
        editedLoop = looper.getLoops().findLoopById(getIntent().getIntExtra("loop_id", -1));
        if (editedLoop == null) {
            finish();
            return;
        }
        setContentView(R.layout.hidden_loops_cell_editor_layout);

        ((TextView) findViewById(R.id.looper_cell_id)).setText(String.valueOf(editedLoop.getId()));
        final EditText nameEdit = (EditText) findViewById(R.id.looper_cell_item_title);
        final EditText typeEdit = (EditText) findViewById(R.id.looper_cell_item_category);
        final EditText tempoEdit = (EditText) findViewById(R.id.looper_cell_item_tempo);
        nameEdit.setText(editedLoop.getSampleName());
        typeEdit.setText(editedLoop.getType());
        tempoEdit.setText(String.valueOf(editedLoop.getTempo()));

        ((Button) findViewById(R.id.save_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Name and type are stored exactly as typed, empty text included.
                editedLoop.setSampleName(nameEdit.getText().toString());
                editedLoop.setType(typeEdit.getText().toString());
                try {
                    // "120" sets tempo 120; "12a" or an empty field throws and leaves the tempo as
                    // it was.
                    editedLoop.setTempo(Integer.parseInt(tempoEdit.getText().toString()));
                } catch (NumberFormatException e) {
                    // an unreadable tempo keeps the old one
                }
                loops loops = looper.getLoops();
                // The loops' cache is cleared before they are set back on the looper with
                // setLoops.
                loops.clearCache();
                looper.setLoops(loops);
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
