/*
 * Builds the amplitude envelope panel of the analog synthesizer: four seek bars inflated from one
 * layout, all wired to a shared AmpEnvelopeListener. The caller passes four SynthParameter keys to
 * bindParams, which records each key against its bar so the listener can map a released bar back
 * to its parameter code. sendControlChange finds the sheet by the hosting AnalogActivity's tag and
 * sends both the raw progress and the converted value to that sheet's first channel.
 */
package com.sec.musicstudio.instrument.analogsynthesizer.control;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;
import com.sec.musicstudio.instrument.analogsynthesizer.AnalogActivity;
import com.sec.musicstudio.instrument.analogsynthesizer.SynthParameter;
import com.sec.musicstudio.instrument.analogsynthesizer.SynthParameterTable;
import com.sec.soloist.doc.iface.IChannel.PLAY_OPTION;
import com.sec.soloist.doc.iface.IMidiSheet;
import com.sec.soloist.doc.iface.ISolDoc;
import com.sec.soloist.suf.MusicianBaseFragment;

import java.util.HashMap;

public class AmpEnvelopeFragment extends MusicianBaseFragment {
	/**
	 * Inflated on the first call to getRootView and reused afterwards; the widget fields below
	 * call getRootView during construction, so the layout exists before onCreateView runs.
	 */
	private View rootView;

	/**
	 * Field initializers run in declaration order during construction, when rootView still holds
	 * its default null, so this first call inflates the layout and the later ones reuse it.
	 */
	private SeekBar attackSeekBar = (SeekBar) getRootView().findViewById(R.id.amp_attack_seekbar);
	private SeekBar decaySeekBar = (SeekBar) getRootView().findViewById(R.id.amp_decay_seekbar);
	private SeekBar sustainSeekBar = (SeekBar) getRootView().findViewById(R.id.amp_sustain_seekbar);
	private SeekBar releaseSeekBar = (SeekBar) getRootView().findViewById(R.id.amp_release_seekbar);

	private TextView ampTextView = (TextView) getRootView().findViewById(R.id.amp_textview);
	/**
	 * Maps each SynthParameter to its control; bindParams replaces it with the caller's map, and
	 * AmpEnvelopeListener reads it to find which parameter a bar stands for.
	 */
	HashMap paramMap = new HashMap();
	private String title;

	public void setTitle(String title) {
		this.title = title;
	}

	public View getRootView() {
		if (rootView == null) {
			rootView = View.inflate(GlobalResources.getContext(), R.layout.analog_ampenv, null);
		}
		return rootView;
	}

	/**
	 * params must hold at least four entries, in the order attack, decay, sustain, release. The
	 * bars are added to the caller's map, so one map can collect the controls of several panels,
	 * and that same map becomes paramMap.
	 */
	public void bindParams(SynthParameter[] params, HashMap map) {
		map.put(params[0], attackSeekBar);
		map.put(params[1], decaySeekBar);
		map.put(params[2], sustainSeekBar);
		map.put(params[3], releaseSeekBar);
		paramMap = map;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = getRootView();
		v = initViews(v);
		return v;
	}

	/**
	 * title is read here, so setTitle must be called before the view is created for the label to
	 * show it.
	 */
	private View initViews(View v) {
		ampTextView.setText(title);

		AmpEnvelopeListener listener = new AmpEnvelopeListener(this);
		attackSeekBar.setOnSeekBarChangeListener(listener);
		decaySeekBar.setOnSeekBarChangeListener(listener);
		sustainSeekBar.setOnSeekBarChangeListener(listener);
		releaseSeekBar.setOnSeekBarChangeListener(listener);
		return v;
	}
	
	/**
	 * Does nothing when there is no document or no sheet matching the activity's tag, and
	 * getActivity must be an AnalogActivity. The controller number doubles as the parameter index
	 * for SynthParameterTable, and fromMidiValue turns the raw progress into the parameter's own
	 * value; both go to the channel.
	 */
	public void sendControlChange(int progress, int controllerNumber) {		
		ISolDoc doc = getSolDoc();
		if( doc != null ) {			
			IMidiSheet sheet = (IMidiSheet)doc.findSheetFromTag( ((AnalogActivity)getActivity()).getSheetTag() );
			if( sheet != null ) {
				SynthParameter param = SynthParameterTable.fromIndex(controllerNumber);
				double value = SynthParameterTable.fromMidiValue(param, progress);
				
				sheet.getChannels()[0].sendControllChange(controllerNumber, progress, value, PLAY_OPTION.NORMAL);
			}
		}
	}
}
