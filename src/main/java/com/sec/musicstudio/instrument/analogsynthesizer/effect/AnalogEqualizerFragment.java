/*
 * Drives the equalizer panel: bass and treble with their frequencies, three second-stage bands
 * (eq2 bass, mid and high), and an on/off check box. All of them come from a layout inflated once
 * while the object is built. A mode spinner is filled from a string-array resource but disabled
 * and left out of the parameter map, so no change of it is sent from here. Once mapParameterViews
 * has linked each control to its SynthParameter, the shared EqualizerChangeListener turns released
 * seek bars and toggled check boxes into sendParameter calls. Those calls convert the value and
 * send it as a control change to the sheet's first channel.
 */
package com.sec.musicstudio.instrument.analogsynthesizer.effect;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.Spinner;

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

public class AnalogEqualizerFragment extends MusicianBaseFragment {
	
	/**
	 * This field must stay free of an initializer, because the view fields below inflate the
	 * layout during construction and the result is stored here.
	 */
	private View rootView;
	
	//views
	private SeekBar bassSeekBar = (SeekBar) inflateRootView().findViewById(R.id.equalizer_bass_seekbar);
	private SeekBar bassFreqSeekBar = (SeekBar) inflateRootView().findViewById(R.id.equalizer_bassfreq_seekbar);
	private SeekBar trebleSeekBar = (SeekBar) inflateRootView().findViewById(R.id.equalizer_treble_seekbar);
	private SeekBar trebleFreqSeekBar = (SeekBar) inflateRootView().findViewById(R.id.equalizer_treblefreq_seekbar);
	private SeekBar eq2BassSeekBar = (SeekBar) inflateRootView().findViewById(R.id.equalizer_eq2bass_seekbar);
	private SeekBar eq2MidSeekBar = (SeekBar) inflateRootView().findViewById(R.id.equalizer_eq2mid_seekbar);
	private SeekBar eq2HighSeekBar = (SeekBar) inflateRootView().findViewById(R.id.equalizer_eq2high_seekbar);
	private Spinner modeSpinner = (Spinner) inflateRootView().findViewById(R.id.equalizer_mode_spinner);
	private CheckBox onOffCheckBox = (CheckBox) inflateRootView().findViewById(R.id.equalizer_onoff_checkbox);
	/**
	 * The adapter is built during construction from the root view's context. onCreateView sets its
	 * drop-down layout before attaching it to modeSpinner.
	 */
	private ArrayAdapter modeAdapter = ArrayAdapter.createFromResource(inflateRootView().getContext(), R.array.analog_equalizer_modelist, android.R.layout.simple_spinner_item);
	
	HashMap paramViews = new HashMap();
	
	public View inflateRootView() {
		if(rootView == null) {
			rootView = View.inflate(GlobalResources.getContext(), R.layout.analog_equalizer, null);
		}
		return rootView;
	}
	
    /**
     * There are eight entries, positions 0 to 7: on/off, bass, bass frequency, treble, treble
     * frequency, then eq2 bass, mid and high. The parameters array needs at least eight elements,
     * and the caller's map becomes paramViews.
     */
    public void mapParameterViews(SynthParameter[] parameters, HashMap param_views){
    	param_views.put(parameters[0], onOffCheckBox);
    	param_views.put(parameters[1], bassSeekBar);
    	param_views.put(parameters[2], bassFreqSeekBar);
    	param_views.put(parameters[3], trebleSeekBar);
    	param_views.put(parameters[4], trebleFreqSeekBar);
    	param_views.put(parameters[5], eq2BassSeekBar);
    	param_views.put(parameters[6], eq2MidSeekBar);
    	param_views.put(parameters[7], eq2HighSeekBar);
    	this.paramViews = param_views;    	
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cached tree is returned instead of a new inflation, so the controls given listeners
        // are the ones in paramViews.
        return setupListeners(inflateRootView());		
	}
	
	private View setupListeners(View v){	
		modeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		modeSpinner.setAdapter(modeAdapter);		
		
		// A single listener instance handles all eight mapped controls.
		EqualizerChangeListener ecl = new EqualizerChangeListener(this);
		bassSeekBar.setOnSeekBarChangeListener(ecl);
		bassFreqSeekBar.setOnSeekBarChangeListener(ecl);
		trebleSeekBar.setOnSeekBarChangeListener(ecl);
		trebleFreqSeekBar.setOnSeekBarChangeListener(ecl);
		eq2BassSeekBar.setOnSeekBarChangeListener(ecl);
		eq2MidSeekBar.setOnSeekBarChangeListener(ecl);
                eq2HighSeekBar.setOnSeekBarChangeListener(ecl);
		onOffCheckBox.setOnCheckedChangeListener(ecl);
		// Disabling the spinner leaves the mode list visible but not changeable by the user. The
		// spinner also gets no item listener here.
		modeSpinner.setEnabled(false);
		return v;
    }
	
	/**
	 * Nothing is sent if the document or the sheet found by the AnalogActivity's tag is missing.
	 * Otherwise param_code picks the table entry for the conversion and is sent as the controller
	 * code, together with the raw and converted values.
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
