/*
 * Builds the modulation-envelope panel, with attack, decay, sustain and release seek bars plus two
 * target drop-downs each paired with a seek bar, and sends user changes to the instrument's sheet
 * as MIDI control changes. The layout is inflated on the first getRootView call from the field
 * initializers and reused afterwards. bindParameters registers eight parameters against the
 * widgets in a map shared with the caller. onCreateView wires one AnalogModEnvListener that maps a
 * touched widget back to its parameter code through that map before calling sendControlChange.
 */
package com.sec.musicstudio.instrument.analogsynthesizer.control;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;
import com.sec.musicstudio.instrument.analogsynthesizer.AnalogActivity;
import com.sec.musicstudio.instrument.analogsynthesizer.SynthParameter;
import com.sec.musicstudio.instrument.analogsynthesizer.SynthParameterTable;
import com.sec.soloist.doc.iface.IChannel;
import com.sec.soloist.doc.iface.IMidiSheet;
import com.sec.soloist.doc.iface.ISolDoc;
import com.sec.soloist.suf.MusicianBaseFragment;

import java.util.HashMap;

public class AnalogModEnvFragment extends MusicianBaseFragment {

	private View rootView;

	private String title;

	/**
	 * Field initializers run before the constructor and rootView is still null here, so this first
	 * call inflates the layout for all the lookups below.
	 */
	private SeekBar attackSeekBar  = (SeekBar)getRootView().findViewById(R.id.modenv_aseekbar);
	private SeekBar decaySeekBar  = (SeekBar)getRootView().findViewById(R.id.modenv_dseekbar);
	private SeekBar sustainSeekBar  = (SeekBar)getRootView().findViewById(R.id.modenv_sseekbar);
	private SeekBar releaseSeekBar  = (SeekBar)getRootView().findViewById(R.id.modenv_rseekbar);
	private SeekBar targetASeekBar  = (SeekBar)getRootView().findViewById(R.id.modenv_targeta_seekbar);
	private SeekBar targetBSeekBar  = (SeekBar)getRootView().findViewById(R.id.modenv_targetb_seekbar);

	private TextView descriptionView = (TextView)getRootView().findViewById(R.id.modenv_textview);

	private Spinner aTargetSpinner  = (Spinner)getRootView().findViewById(R.id.modenv_atarget_spinner);
	private Spinner bTargetSpinner  = (Spinner)getRootView().findViewById(R.id.modenv_btarget_spinner);

	private ArrayAdapter targetAdapter;

	HashMap paramMap;

    public AnalogModEnvFragment() {
  		// The layout was inflated by the field initializers, so getRootView only lends its context
  		// to the adapter.
  		targetAdapter = ArrayAdapter.createFromResource(getRootView().getContext(), R.array.analog_modenv_targetlist, android.R.layout.simple_spinner_item);
  		// Replaced by bindParameters; until then no widget resolves to a parameter.
  		this.paramMap = new HashMap();
	}

	public View getRootView() {
		if(rootView == null) {
			rootView = View.inflate(GlobalResources.getContext(), R.layout.analog_modenv, null);
		}
		return rootView;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * param needs at least eight entries: 0 to 3 drive attack, decay, sustain and release, 4 and 5
	 * target A's spinner and seek bar, 6 and 7 target B's. HashMap keys are unique, so a parameter
	 * passed twice keeps only the last widget.
	 */
	public void bindParameters(SynthParameter[] param, HashMap paramMap)
	{
		paramMap.put(param[0], attackSeekBar);
		paramMap.put(param[1], decaySeekBar);
		paramMap.put(param[2], sustainSeekBar);
		paramMap.put(param[3], releaseSeekBar);
		paramMap.put(param[4], aTargetSpinner);
		paramMap.put(param[5], targetASeekBar);
		paramMap.put(param[6], bTargetSpinner);
		paramMap.put(param[7], targetBSeekBar);

		// Installing the caller's map is what lets the listener find these bindings.
		this.paramMap = paramMap;
	}


	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return setupViews(getRootView());
	}


	private View setupViews(View rootView)
	{
		// Set only here, so setTitle has to be called before the view is created.
		descriptionView.setText(title);

		targetAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// Both spinners share one adapter and so offer the same target list.
		aTargetSpinner.setAdapter(targetAdapter);
		bTargetSpinner.setAdapter(targetAdapter);

		// A single listener handles all eight widgets and tells them apart by their map entry.
		AnalogModEnvListener listener = new AnalogModEnvListener(this);

		attackSeekBar.setOnSeekBarChangeListener(listener);
		decaySeekBar.setOnSeekBarChangeListener(listener);
		sustainSeekBar.setOnSeekBarChangeListener(listener);
		releaseSeekBar.setOnSeekBarChangeListener(listener);
		targetASeekBar.setOnSeekBarChangeListener(listener);
		targetBSeekBar.setOnSeekBarChangeListener(listener);

		aTargetSpinner.setOnItemSelectedListener(listener);
		bTargetSpinner.setOnItemSelectedListener(listener);

		return rootView;
	}

	public void sendControlChange(int value, int code)
	{
		//Send a MIDI control change to the channel
		ISolDoc solDoc = getSolDoc();
		// Nothing is sent without a document or without a sheet matching the activity's tag; the
		// activity must be an AnalogActivity for the cast to hold.
		if(solDoc!=null){
	            
	            IMidiSheet sheet=(IMidiSheet)solDoc.findSheetFromTag(((AnalogActivity)getActivity()).getSheetTag());
	            if(sheet!=null){
				// The code selects the parameter definition that converts the raw value; raw and
				// converted values both go to the sheet's first channel.
				double mappedValue = SynthParameterTable.fromMidiValue(SynthParameterTable.fromIndex(code), value);
			    sheet.getChannels()[0].sendControllChange(code, value, Double.valueOf(mappedValue), IChannel.PLAY_OPTION.NORMAL);
			}
		}
	}

}
