/*
 * Hosts the compressor panel of the analog synthesizer, following the same flow as the chorus
 * panel. getRootView inflates the layout once, the field initializers find the threshold, attack,
 * release, ratio and on/off controls, and one CompressListener receives their events. bindControls
 * maps params[0] to params[4] onto on/off, ratio, threshold, attack and release, so params needs
 * at least five entries. sendControlChange sends each value on the first channel of the MIDI sheet
 * tagged by the AnalogActivity.
 */
package com.sec.musicstudio.instrument.analogsynthesizer.effect;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.SeekBar;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;
import com.sec.musicstudio.instrument.analogsynthesizer.AnalogActivity;
import com.sec.musicstudio.instrument.analogsynthesizer.SynthParameter;
import com.sec.musicstudio.instrument.analogsynthesizer.SynthParameterTable;
import com.sec.soloist.doc.iface.IChannel;
import com.sec.soloist.doc.iface.IChannel.PLAY_OPTION;
import com.sec.soloist.doc.iface.IMidiSheet;
import com.sec.soloist.doc.iface.ISolDoc;
import com.sec.soloist.suf.MusicianBaseFragment;

import java.util.HashMap;

public class CompressFragment extends MusicianBaseFragment {
	private View rootView;

	/** Controls */
	private SeekBar thresholdSeekBar = (SeekBar) getRootView().findViewById(R.id.compress_threshold_seekbar);
	private SeekBar attackSeekBar = (SeekBar) getRootView().findViewById(R.id.compress_attack_seekbar);
	private SeekBar releaseSeekBar = (SeekBar) getRootView().findViewById(R.id.compress_release_seekbar);
	private SeekBar ratioSeekBar = (SeekBar) getRootView().findViewById(R.id.compress_ratio_seekbar);
	private CheckBox onOffCheckBox = (CheckBox) getRootView().findViewById(R.id.compress_onoff_checkbox);

	/**
	 * Replaced by the caller's map in bindControls; CompressListener looks widgets up here to find
	 * their parameter.
	 */
	HashMap paramMap = new HashMap();

	/**
	 * Inflates the compressor layout on the first call only and hands back the same view
	 * afterwards; the field initializers depend on it.
	 */
	public View getRootView() {
		if (rootView == null) {
			rootView = View.inflate(GlobalResources.getContext(), R.layout.analog_compress, null);
		}

		return rootView;
	}

	/**
	 * The order of params sets the mapping: index 1 is ratio, before threshold, attack and
	 * release, which is not the order of the field declarations.
	 */
	public void bindControls(SynthParameter[] params, HashMap paramMap) {
		paramMap.put(params[0], onOffCheckBox);
		paramMap.put(params[1], ratioSeekBar);
		paramMap.put(params[2], thresholdSeekBar);
		paramMap.put(params[3], attackSeekBar);
		paramMap.put(params[4], releaseSeekBar);
		this.paramMap = paramMap;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The cached root is returned with listeners attached, and the inflater and container are
		// not used.
		View view = getRootView();
		view = setupListeners(view);

		return view;
	}

	/**
	 * One listener instance serves all five controls, because it tells them apart through
	 * paramMap.
	 */
	private View setupListeners(View v) {
		CompressListener compressListener = new CompressListener(this);
		thresholdSeekBar.setOnSeekBarChangeListener(compressListener);
		attackSeekBar.setOnSeekBarChangeListener(compressListener);
		releaseSeekBar.setOnSeekBarChangeListener(compressListener);
		ratioSeekBar.setOnSeekBarChangeListener(compressListener);
		onOffCheckBox.setOnCheckedChangeListener(compressListener);

		return v;
	}
	
	/**
	 * Needs a document and a MIDI sheet matching the AnalogActivity's tag, and returns without
	 * sending if either is missing. The value goes to channel 0 of that sheet.
	 */
	public void sendControlChange (int progress, int id) {
		ISolDoc doc = getSolDoc();
		if (doc == null) {
			return;
		}

		String sheetTag = ((AnalogActivity)getActivity()).getSheetTag();

		IMidiSheet midiSheet = (IMidiSheet) doc.findSheetFromTag(sheetTag);
		if (midiSheet == null) {
			return;
		}
		IChannel channel = midiSheet.getChannels()[0];

		// The parameter code picks the SynthParameter whose conversion turns the raw progress into
		// the double sent along with it.
		SynthParameter curParam = SynthParameterTable.fromIndex(id);
		double value = SynthParameterTable.fromMidiValue(curParam, progress);

		channel.sendControllChange(id, progress, value, PLAY_OPTION.NORMAL);
		
	}

}
