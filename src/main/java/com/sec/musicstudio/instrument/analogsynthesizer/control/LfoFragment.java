/*
 * Builds the LFO panel: a wave spinner, rate, gain and offset bars, and two modulation targets,
 * each made of a spinner and an amount bar. One LfoListener serves all five bars and three
 * spinners, resolving each control to its SynthParameter through paramMap, which bindParams fills
 * from an ordered parameter array. sendControlChange delivers the control's integer value and its
 * converted value to the first channel of the sheet tagged by the hosting AnalogActivity.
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

public class LfoFragment extends MusicianBaseFragment {
	private View rootView;

	/**
	 * rootView is still null during construction, so this first initializer inflates the LFO
	 * layout and the rest reuse it.
	 */
	private SeekBar rateSeekBar = (SeekBar) getRootView().findViewById(R.id.lfo_rate_seekbar);
	private SeekBar gainSeekBar = (SeekBar) getRootView().findViewById(R.id.lfo_gain_seekbar);
	private SeekBar offsetSeekBar = (SeekBar) getRootView().findViewById(R.id.lfo_offset_seekbar);
	private SeekBar targetASeekBar = (SeekBar) getRootView().findViewById(R.id.lfo_targetA_seekbar);
	private SeekBar targetBSeekBar = (SeekBar) getRootView().findViewById(R.id.lfo_targetB_seekbar);
	
	private TextView lfoText = (TextView) getRootView().findViewById(R.id.lfo_textview);
	private Spinner waveSpinner = (Spinner) getRootView().findViewById(R.id.lfo_wave_spinner);
	private Spinner targetASpinner = (Spinner) getRootView().findViewById(R.id.lfo_targetA_spinner);
	private Spinner targetBSpinner = (Spinner) getRootView().findViewById(R.id.lfo_targetB_spinner);
	/**
	 * The target list resource backs both target spinners, and the source list backs the wave
	 * spinner.
	 */
	private ArrayAdapter targetAdapter = ArrayAdapter.createFromResource(getRootView().getContext(), R.array.analog_modenv_targetlist, android.R.layout.simple_spinner_item);
	private ArrayAdapter sourceAdapter = ArrayAdapter.createFromResource(getRootView().getContext(), R.array.analog_lfo_sourcelist, android.R.layout.simple_spinner_item);
	private String title;
	
	HashMap paramMap = new HashMap();
	
	public View getRootView() {
		if(rootView == null) {
			rootView = View.inflate(GlobalResources.getContext(), R.layout.analog_lfo, null);
		}
		return rootView;
	}
	
	public void setTitle(String title) {
		this.title = title;
		
	}
	
	/**
	 * params needs at least eight entries in this order: wave, rate, gain, offset, target A type,
	 * target A amount, target B type, target B amount. The controls go into the caller's map,
	 * which then becomes paramMap, so keys already bound by other panels stay in it.
	 */
	public void bindParams(SynthParameter[] params, HashMap map) {
		map.put(params[0], waveSpinner);
		map.put(params[1], rateSeekBar);
		map.put(params[2], gainSeekBar);
		map.put(params[3], offsetSeekBar);
		map.put(params[4], targetASpinner);
		map.put(params[5], targetASeekBar);
		map.put(params[6], targetBSpinner);
		map.put(params[7], targetBSeekBar);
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

	private View initViews(View v) {
		// title is read here, so setTitle must run before onCreateView for the label to show it.
		lfoText.setText(title);
		
		targetAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sourceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		
		waveSpinner.setAdapter(sourceAdapter);
		targetASpinner.setAdapter(targetAdapter);
		// Both target spinners share one adapter and so offer the same list; the listener tells
		// them apart only through paramMap.
		targetBSpinner.setAdapter(targetAdapter);
		
		// One listener instance serves every control and finds which parameter changed by looking
		// the control up in paramMap.
		LfoListener listener = new LfoListener(this);
		rateSeekBar.setOnSeekBarChangeListener(listener);
		gainSeekBar.setOnSeekBarChangeListener(listener);
		offsetSeekBar.setOnSeekBarChangeListener(listener);
		targetASeekBar.setOnSeekBarChangeListener(listener);
		targetBSeekBar.setOnSeekBarChangeListener(listener);
		
		waveSpinner.setOnItemSelectedListener(listener);
		targetASpinner.setOnItemSelectedListener(listener);
		targetBSpinner.setOnItemSelectedListener(listener);
		return v;
	}
	
	/**
	 * Receives a bar's progress or a spinner's position, and returns without sending when there is
	 * no document or no sheet for the activity's tag.
	 */
	public void sendControlChange(int progress, int controllerNumber) {
		ISolDoc doc = getSolDoc();
		if( doc != null ) {			
			IMidiSheet sheet = (IMidiSheet)doc.findSheetFromTag( ((AnalogActivity)getActivity()).getSheetTag() );
			if( sheet != null ) {
				SynthParameter param = SynthParameterTable.fromIndex(controllerNumber);
				double value = SynthParameterTable.fromMidiValue(param, progress);
				sheet.getChannels()[0].sendControllChange(controllerNumber, progress, value, IChannel.PLAY_OPTION.NORMAL);
			}			
		}
	}
}
