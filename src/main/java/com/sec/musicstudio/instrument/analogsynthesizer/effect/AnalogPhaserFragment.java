/*
 * Builds the phaser panel and sends its edits to the instrument's MIDI sheet. The controls are
 * found in a layout inflated once, while the fields are initialized during construction. Seven
 * controls (on/off, center frequency, spread, LFO rate, LFO gain, feedback and dry/wet) are mapped
 * to SynthParameters and given one PhaserChangeListener. lrOffsetSeekBar and widthSeekBar are
 * looked up but neither mapped nor given a listener, so they send nothing. Every send goes through
 * sendParameter, which converts the raw value and emits a control change on the sheet's first
 * channel.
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
import com.sec.soloist.doc.iface.IMidiSheet;
import com.sec.soloist.doc.iface.ISolDoc;
import com.sec.soloist.suf.MusicianBaseFragment;

import java.util.HashMap;

public class AnalogPhaserFragment extends MusicianBaseFragment {
	
	/**
	 * This field is declared ahead of the view fields and without an initializer. The layout the
	 * first of them inflates is therefore kept for the rest.
	 */
	private View rootView;
	
	//views
	private SeekBar centerFreqSeekBar = (SeekBar) inflateRootView().findViewById(R.id.phaser_centerfreq_seekbar);
	private SeekBar spreadSeekBar = (SeekBar) inflateRootView().findViewById(R.id.phaser_spread_seekbar);
	private SeekBar lrOffsetSeekBar = (SeekBar) inflateRootView().findViewById(R.id.phaser_lroffset_seekbar);
	private SeekBar widthSeekBar = (SeekBar) inflateRootView().findViewById(R.id.phaser_width_seekbar);
	private SeekBar lfoRateSeekBar = (SeekBar) inflateRootView().findViewById(R.id.phaser_lforate_seekbar);
	private SeekBar lfoGainSeekBar = (SeekBar) inflateRootView().findViewById(R.id.phaser_lfogain_seekbar);
	private SeekBar feedbackSeekBar = (SeekBar) inflateRootView().findViewById(R.id.phaser_feedback_seekbar);
	private SeekBar dryWetSeekBar = (SeekBar) inflateRootView().findViewById(R.id.phaser_drywet_seekbar);
	private CheckBox onOffCheckBox = (CheckBox) inflateRootView().findViewById(R.id.phaser_onoff_checkbox);
	HashMap paramViews = new HashMap();
	
	/**
	 * The analog_phaser layout is inflated with no parent once, and the same View is returned on
	 * every later call.
	 */
	public View inflateRootView() {
		if(rootView == null) {
			rootView = View.inflate(GlobalResources.getContext(), R.layout.analog_phaser, null);
		}
		return rootView;
	}
		
    /**
     * Positions 0 to 6 are on/off, center frequency, spread, LFO rate, LFO gain, feedback and
     * dry/wet, so at least seven parameters are needed. The caller's map is filled and then held
     * as paramViews, which is where the listener looks controls up.
     */
    public void mapParameterViews(SynthParameter[] parameters, HashMap param_views){
    	
    	param_views.put(parameters[0], onOffCheckBox);
    	param_views.put(parameters[1], centerFreqSeekBar);
    	param_views.put(parameters[2], spreadSeekBar);
    	param_views.put(parameters[3], lfoRateSeekBar);
    	param_views.put(parameters[4], lfoGainSeekBar);
    	param_views.put(parameters[5], feedbackSeekBar);
    	param_views.put(parameters[6], dryWetSeekBar);
    	this.paramViews = param_views;
    	
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return setupListeners(inflateRootView());
	}
	
	private View setupListeners(View v){
		
		// The listener is registered on exactly the seven controls that mapParameterViews puts in
		// the map.
		PhaserChangeListener pcl = new PhaserChangeListener(this);
		onOffCheckBox.setOnCheckedChangeListener(pcl);
		centerFreqSeekBar.setOnSeekBarChangeListener(pcl);
		spreadSeekBar.setOnSeekBarChangeListener(pcl);
		lfoRateSeekBar.setOnSeekBarChangeListener(pcl);
		lfoGainSeekBar.setOnSeekBarChangeListener(pcl);
		feedbackSeekBar.setOnSeekBarChangeListener(pcl);
		dryWetSeekBar.setOnSeekBarChangeListener(pcl);
		return v;
    }
	
	/**
	 * The call is skipped without a document or without a sheet for the activity's tag. Otherwise
	 * the raw value and its converted double are sent under param_code on channel 0; for example,
	 * turning the phaser off sends value 0.
	 */
	public void sendParameter(int param_value, int param_code) {
		ISolDoc doc = getSolDoc();
        if (doc != null) {
			IMidiSheet aSheet = (IMidiSheet) doc.findSheetFromTag(((AnalogActivity)getActivity()).getSheetTag());
			if (aSheet != null) {
				double valueToSend = SynthParameterTable.fromMidiValue(SynthParameterTable.fromIndex(param_code), param_value);
				aSheet.getChannels()[0].sendControllChange(param_code, param_value, Double.valueOf(valueToSend),IChannel.PLAY_OPTION.NORMAL);
			}
        }
    }
}
