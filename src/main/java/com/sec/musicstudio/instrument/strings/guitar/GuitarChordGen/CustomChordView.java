/*
 * A form for a custom chord: six per-string spinners and a name field, inflated from a layout.
 * getCustomChord reads them back into a ChordInfo with base fret 0. Inflation has to happen before
 * bindViews, because the lookups search the inflated children.
 */
package com.sec.musicstudio.instrument.strings.guitar.GuitarChordGen;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.sec.musicstudio.R;

public class CustomChordView extends RelativeLayout {
	private Spinner firstStringSpinner;
	private Spinner secondStringSpinner;
	private Spinner thirdStringSpinner;
	private Spinner fourthStringSpinner;
	private Spinner fifthStringSpinner;
	private Spinner sixthStringSpinner;
	private EditText chordNameEdit;
	
	public CustomChordView(Context context) {
		super(context);
		inflateLayout(context);
		bindViews();
	}

	private void inflateLayout(Context context) {
		final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (inflater != null) {
			// The inflated layout becomes one child of this view. If no inflater is returned,
			// nothing is added and every field bound below is null.
			addView(inflater.inflate(R.layout.custom_chord_view, null));
		}
    }

	private void bindViews() {
		firstStringSpinner = (Spinner) findViewById(R.id.custom_chord_view_string_1st_spinner);
		secondStringSpinner = (Spinner) findViewById(R.id.custom_chord_view_string_2nd_spinner);
		thirdStringSpinner = (Spinner) findViewById(R.id.custom_chord_view_string_3rd_spinner);
		fourthStringSpinner = (Spinner) findViewById(R.id.custom_chord_view_string_4th_spinner);
		fifthStringSpinner = (Spinner) findViewById(R.id.custom_chord_view_string_5th_spinner);
		sixthStringSpinner = (Spinner) findViewById(R.id.custom_chord_view_string_6th_spinner);
		chordNameEdit = (EditText) findViewById(R.id.custom_chord_view_chordname_edittext);
	}
	
	/**
	 * Each spinner position is lowered by one, so position 0 becomes -1, the value the default
	 * chords use for a string that is not played, and position n becomes fret n-1. Example:
	 * positions 0,4,3,1,2,1 give -1,3,2,0,1,0. The first string's spinner fills index 0.
	 */
	public ChordInfo getCustomChord() {
		int[] notes = {firstStringSpinner.getSelectedItemPosition(), secondStringSpinner.getSelectedItemPosition(), thirdStringSpinner.getSelectedItemPosition(),
				fourthStringSpinner.getSelectedItemPosition(), fifthStringSpinner.getSelectedItemPosition(), sixthStringSpinner.getSelectedItemPosition()};
		for (int i = 0; i < notes.length; i++) {
			notes[i]--;
		}
		String name = chordNameEdit.getText().toString();
		return new ChordInfo(name, new ChordFingering(0, notes));
	}
}
