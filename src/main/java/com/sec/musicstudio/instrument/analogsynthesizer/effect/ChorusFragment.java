/*
 * Hosts the chorus panel of the analog synthesizer. It inflates the chorus layout once through
 * getRootView, finds its widgets in the field initializers and attaches one ChorusListener to each
 * editable control. bindControls maps params[0] to params[6] onto on/off, delay, depth, rate,
 * feedback, dry/wet and dual mode, so params needs at least seven entries. The width bar is kept
 * out of the map and disabled. Edits reach the synth through sendControlChange, which sends on the
 * first channel of the MIDI sheet tagged by the AnalogActivity.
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

public class ChorusFragment extends MusicianBaseFragment {
	/**
	 * Cached layout, filled by the first getRootView call from the field initializers below.
	 */
	private View rootView;

	/** Controls */
	private SeekBar delaySeekBar = (SeekBar) getRootView().findViewById(R.id.chorus_delay_seekbar);
	private SeekBar drywetSeekBar = (SeekBar) getRootView().findViewById(R.id.chorus_drywet_seekbar);
	private SeekBar rateSeekBar = (SeekBar) getRootView().findViewById(R.id.chorus_rate_seekbar);
	private SeekBar depthSeekBar = (SeekBar) getRootView().findViewById(R.id.chorus_depth_seekbar);
	private SeekBar feedbackSeekBar = (SeekBar) getRootView().findViewById(R.id.chorus_feedback_seekbar);
	private SeekBar widthSeekBar = (SeekBar) getRootView().findViewById(R.id.chorus_width_seekbar);
	private CheckBox onOffCheckBox = (CheckBox) getRootView().findViewById(R.id.chorus_onoff_checkbox);
	private CheckBox dualModeCheckBox = (CheckBox) getRootView().findViewById(R.id.chorus_dualmode_checkbox);

	/**
	 * Replaced by bindControls with the caller's map; ChorusListener searches it to find the
	 * parameter a widget edits.
	 */
	HashMap paramMap = new HashMap();

	/**
	 * Inflates the chorus layout once with the application-wide context and no parent, and returns
	 * the cached view afterwards.
	 */
	public View getRootView() {
		if (rootView == null) {
			rootView = View.inflate(GlobalResources.getContext(), R.layout.analog_chorus, null);
		}

		return rootView;
	}

	/**
	 * The order of params matters: index 2 goes to depth and index 3 to rate, which differs from
	 * the order of the field declarations.
	 */
	public void bindControls(SynthParameter[] params, HashMap paramMap) {
		paramMap.put(params[0], onOffCheckBox);
		paramMap.put(params[1], delaySeekBar);
		paramMap.put(params[2], depthSeekBar);
		paramMap.put(params[3], rateSeekBar);
		paramMap.put(params[4], feedbackSeekBar);
		paramMap.put(params[5], drywetSeekBar);
		paramMap.put(params[6], dualModeCheckBox);
		this.paramMap = paramMap;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The same cached view is returned on every call, so its controls and listeners persist.
		View view = getRootView();
		view = setupListeners(view);

		return view;
	}

	/**
	 * Registers one shared listener that sends seek bar values on release and sends check box
	 * states as 1 or 0.
	 */
	private View setupListeners(View v) {
		ChorusListener chorusListener = new ChorusListener(this);
		delaySeekBar.setOnSeekBarChangeListener(chorusListener);
		drywetSeekBar.setOnSeekBarChangeListener(chorusListener);
		depthSeekBar.setOnSeekBarChangeListener(chorusListener);
		rateSeekBar.setOnSeekBarChangeListener(chorusListener);
		feedbackSeekBar.setOnSeekBarChangeListener(chorusListener);
		onOffCheckBox.setOnCheckedChangeListener(chorusListener);
		dualModeCheckBox.setOnCheckedChangeListener(chorusListener);
		/** User can't change the width value */
		widthSeekBar.setEnabled(false);

		return v;
	}
	
	/**
	 * Returns without sending when no document or matching MIDI sheet exists. Otherwise it sends
	 * on channel 0 of the sheet named by the hosting AnalogActivity's tag.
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

		// The code in id chooses the SynthParameter used to convert progress, and it is also
		// passed on as the controller number.
		SynthParameter curParam = SynthParameterTable.fromIndex(id);
		double value = SynthParameterTable.fromMidiValue(curParam, progress);

		channel.sendControllChange(id, progress, value, PLAY_OPTION.NORMAL);
		
	}

}
