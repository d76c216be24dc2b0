/*
 * Shows a dialog, opened by a click, where the user picks the piano-roll grid note value and can
 * turn on swing with an amount from 0 to 100. Each opening copies the note type, swing flag and
 * swing amount from the presenter's grid into fields. The list, check box and text field edit only
 * those fields, and updateSwingControls keeps the check box, amount field and OK button consistent
 * with them. OK writes the fields back through the grid controller. The one exception is that
 * picking the half-note triplet or a later row turns swing off on the grid at once. Each control
 * also sends an analytics event through its listener base class.
 */
package com.sec.musicstudio.pianoroll.views;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.analytics.AbstractCheckedChangeListener;
import com.sec.musicstudio.common.analytics.AbstractClickListener;
import com.sec.musicstudio.common.analytics.AbstractDialogClickListener;
import com.sec.musicstudio.common.analytics.AbstractItemClickListener;
import com.sec.musicstudio.common.analytics.EventData;
import com.sec.musicstudio.multitrackrecorder.ContractionModeManager;
import com.sec.musicstudio.pianoroll.controller.GridController;
import com.sec.musicstudio.pianoroll.controller.PianoRollPresenter;
import com.sec.musicstudio.pianoroll.model.NoteValue;

import java.util.ArrayList;
import java.util.List;

public class NoteSettingsDialog extends AbstractClickListener {
    PianoRollPresenter presenter;
    /**
     * Note value chosen in the list. On OK it is compared with the grid's note type to decide
     * whether the toolbar button icon must change.
     */
    NoteValue noteType;
    Button noteTypeButton;
    /**
     * Set only when the dialog is built. setOkEnabled does nothing while it is null.
     */
    private AlertDialog dialog;

    /**
     * Working copies of the grid's swing flag and amount, written back only on OK. swingValue
     * follows the parsed text field and drops to 0 when the field is blank.
     */
    boolean swingEnabled;
    int swingValue;

    public NoteSettingsDialog(PianoRollPresenter presenter, Button noteTypeButton) {
        this.presenter = presenter;
        this.noteTypeButton = noteTypeButton;
        swingEnabled = this.presenter.getModel().getGrid().isSwingEnabled();
        noteType = this.presenter.getModel().getGrid().getNoteType();
        swingValue = this.presenter.getModel().getGrid().getSwingValue();
    }

    @Override
    public void onAction(View view) {

        // Read again on every opening, so the dialog starts from the grid's current state rather
        // than from the constructor's values or a cancelled earlier dialog.
        swingEnabled = presenter.getModel().getGrid().isSwingEnabled();
        noteType = presenter.getModel().getGrid().getNoteType();
        swingValue = presenter.getModel().getGrid().getSwingValue();

        AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext(), R.style.AppDefaulttDialogTheme);
        View v = View.inflate(builder.getContext(), R.layout.note_settings_dialog, null);

        final ListView listView = (ListView) v.findViewById(R.id.listView);
        final CheckBox swingCheckBox = (CheckBox) v.findViewById(R.id.swing_check);
        final EditText swingValueText = (EditText) v.findViewById(R.id.swing_value);

        swingValueText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(3) });
        // Runs before the check box listener is attached, so any setChecked it makes here does not
        // reach onCheckedAction.
        updateSwingControls(swingCheckBox, swingValueText, noteType, swingEnabled);

        builder.setView(v);
        builder.setTitle(R.string.note_settings);
        builder.setCancelable(true);
        builder.setPositiveButton(builder.getContext().getString(R.string.ok),
                new AbstractDialogClickListener() {
                    @Override
                    protected int getEventId(DialogInterface dialog, int which) {
                        return R.id.set_note_type_ok;
                    }

                    @Override
                    public void onAction(DialogInterface dialog, int which) {
                        // The icon and contracted mode change only when the chosen note type
                        // differs from the grid's. If a contraction manager exists and is
                        // contracted, it is switched off.
                        if (noteType != presenter.getModel().getGrid()
                                .getNoteType()) {
                            noteTypeButton.setBackgroundResource(noteType.getIconRes());
                            ContractionModeManager contractionModeManager = ContractionModeManager.peekInstance();

                            if (contractionModeManager != null) {
                                if (contractionModeManager.isContracted()) {
                                    contractionModeManager.toggleContraction(false);
                                }
                            }
                        }
                        // The amount is forced to 0 when swing is off. The flag is also ANDed with
                        // the check box's enabled state, because updateSwingControls disables the
                        // box for note values outside the swing range, so those note values always
                        // save with swing off.
                        int value = swingEnabled ? swingValue : 0;
                        GridController gc = presenter.getGridController();
                        gc.setNoteType(noteType);
                        gc.setSwing(swingEnabled && swingCheckBox.isEnabled());
                        gc.setSwingValue(value);
                    }
                }
        );

        builder.setNegativeButton(builder.getContext().getString(R.string.cancel),
                new AbstractDialogClickListener() {
                    @Override
                    protected int getEventId(DialogInterface dialog, int which) {
                        return R.id.set_note_type_cancel;
                    }

                    @Override
                    public void onAction(DialogInterface dialog, int which) {
                    }
                }
        );

        final EditText frValue = swingValueText;
        swingCheckBox.setOnCheckedChangeListener(new AbstractCheckedChangeListener() {
            @Override
            protected EventData getEventData(CompoundButton buttonView, boolean isChecked) {
                // The analytics value is 1 when checked and 0 when unchecked.
                return (isChecked ? new EventData((long) 1) : new EventData((long) 0));
            }

            @Override
            public void onCheckedAction(CompoundButton buttonView, boolean isChecked) {
                // Unchecking disables the amount field but leaves its text and swingValue alone.
                // OK then saves 0 because the flag is off.
                swingEnabled = isChecked;
                updateSwingControls(swingCheckBox, swingValueText, noteType, swingEnabled);
            }
        });

        // The text is set before the watcher is added, so swingValue keeps the grid value read
        // above. With swing off, the field shows 0 and starts disabled.
        if (swingEnabled) {
            frValue.setText(String.format("%d",
                    presenter.getModel().getGrid().getSwingValue()));
        } else {
            frValue.setText(String.format("%d", 0));
            frValue.setEnabled(false);
        }
        frValue.setPrivateImeOptions("inputType=YearDateTime_edittext");
        frValue.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI
                | EditorInfo.IME_FLAG_NO_FULLSCREEN
                | EditorInfo.TYPE_NUMBER_VARIATION_NORMAL);

        // setFilters replaces the length filter set earlier, so this range filter alone limits
        // entries to whole numbers from 0 to 100.
        int max = 100;
        int min = 0;
        frValue.setFilters((new InputFilter[] { new NumberRangeFilter(min, max) }));

        // Returning true consumes every long click on the field, so the view's default long-press
        // handling does not run.
        frValue.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        frValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // A blank field counts as 0 and disables OK. Any other text enables OK.
                    if (s.toString().trim().length() == 0) {
                        swingValue = 0;
                        setOkEnabled(false);
                    } else {
                        swingValue = Integer.parseInt(s.toString());
                        setOkEnabled(true);
                    }
                    // Strips leading zeros: "00" becomes "0" and "05" becomes "5". Each setText
                    // re-enters this watcher with the shorter text.
                    if (Long.parseLong(s.toString()) < 1 && (s.length() > 1)) {
                        frValue.setText("0");
                    }
                    if ((Integer.parseInt(s.toString()) > 0) && (s.toString().charAt(0) == '0')) {
                        frValue.setText(s.toString().substring(1));
                    }

                    // Keeps the cursor at the end after a rewrite. Blank or non-numeric text
                    // throws at the first parse it reaches, and the catch skips the rest.
                    frValue.setSelection(frValue.getText().toString().length());
                } catch (NumberFormatException e) {
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Rows follow NoteValue.values() order. A label ending in " T" keeps everything before the
        // T, including the space, and gets the localised triplet word appended.
        List<String> list = new ArrayList<String>();
        for (NoteValue value: NoteValue.values()) {
            String label = value.getLabel();
            if (label.endsWith(" T")) { // triplet
                list.add(label.substring(0, label.length()-1)
                        + listView.getContext().getString(R.string.triplet));
            } else {
                list.add(label);
            }
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                listView.getContext(), android.R.layout.simple_list_item_single_choice, list);
        listView.setAdapter(adapter);
        listView.setItemsCanFocus(false);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // The checked row is found by getOrder(), and a click is mapped back with
        // fromIndex(position), so both must agree with the values() order used to build the list.
        listView.setItemChecked(noteType.getOrder(), true);
        listView.setOnItemClickListener(new AbstractItemClickListener() {
            @Override
            protected String getEventName(AdapterView<?> parent, View view, int position, long id) {
                // Fixed event name. Below, each row from position 0 to 10 gets a one-letter value,
                // and any other position sends null data.
                return "1021";
            }

            @Override
            protected EventData getEventData(AdapterView<?> parent, View view, int position,
                                             long id) {
                EventData e = null;
                switch (position) {
                    case 0:
                        e = new EventData("a");
                        break;
                    case 1:
                        e = new EventData("b");
                        break;
                    case 2:
                        e = new EventData("c");
                        break;
                    case 3:
                        e = new EventData("d");
                        break;
                    case 4:
                        e = new EventData("e");
                        break;
                    case 5:
                        e = new EventData("f");
                        break;
                    case 6:
                        e = new EventData("g");
                        break;
                    case 7:
                        e = new EventData("h");
                        break;
                    case 8:
                        e = new EventData("i");
                        break;
                    case 9:
                        e = new EventData("j");
                        break;
                    case 10:
                        e = new EventData("k");
                        break;
                }
                return e;
            }

            @Override
            public void onAction(AdapterView<?> parent, View view, int position, long id) {
                NoteValue noteValue = NoteValue.fromIndex(position);
                noteType = noteValue;

                // This takes effect on the grid immediately, not on OK, and Cancel does not undo
                // it. The local check box and flag are left to updateSwingControls.
                if (position >= NoteValue.NOTE_HALF_T.getOrder()) {
                    presenter.getGridController().setSwing(false);
                }
                updateSwingControls(swingCheckBox, swingValueText, noteType, swingEnabled);
            }
        });

        // Created last, so later text and list events can enable or disable its OK button.
        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    private void setOkEnabled(boolean enabled) {
        if (dialog != null) {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(enabled);
        }
    }

    final void updateSwingControls(CheckBox swingCheckBox, EditText swingValueText, NoteValue nv,
            boolean enableSwing) {
        // Swing applies only when the note's order is above the whole note's and at most the 32nd
        // note's. Outside that range the box is cleared and disabled, and OK is always allowed.
        boolean isValid = nv.getOrder() > NoteValue.NOTE_WHOLE.getOrder()
                && nv.getOrder() <= NoteValue.NOTE_32ND.getOrder();
        if (isValid) {
            swingCheckBox.setEnabled(true);

            // set swing check box to 'enableSwing'
            if (swingCheckBox.isChecked() != enableSwing) {
                swingCheckBox.setChecked(enableSwing);
            }

            swingValueText.setEnabled(enableSwing);

            // With swing on, OK needs a non-blank amount. With swing off, OK is always allowed.
            setOkEnabled(!swingCheckBox.isChecked()
                    || swingValueText.getText().toString().trim().length() != 0);
        } else {
            swingCheckBox.setEnabled(false);
            if (swingCheckBox.isChecked()) {
                swingCheckBox.setChecked(false);
            }
            swingValueText.setEnabled(false);

            setOkEnabled(true);
        }
    }
}
