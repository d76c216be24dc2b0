/*
 * Shows the distortion effect's panel: an on/off check box, a type spinner, and amount and dry/wet
 * seek bars, found in a layout that is inflated once during construction. onCreateView fills the
 * spinner from a string-array resource and gives every control one DistortionChangeListener. That
 * listener relies on mapParameterViews having linked each control to its SynthParameter. Edits
 * reach the MIDI sheet through sendParameter, which converts the raw value and sends both forms as
 * a control change on channel 0.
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

public class AnalogDistortionFragment extends MusicianBaseFragment {
	
	/**
	 * This field has no initializer, so the tree inflated by the first view field during
	 * construction is kept for all the fields that follow.
	 */
	private View rootView;
	
	//views
	private SeekBar amountSeekBar = (SeekBar) inflateRootView().findViewById(R.id.distortion_amount_seekbar);
	private SeekBar dryWetSeekBar = (SeekBar) inflateRootView().findViewById(R.id.distortion_drywet_seekbar);	
	private Spinner valueSpinner  = (Spinner) inflateRootView().findViewById(R.id.distortion_value_spinner);	
	private CheckBox onOffCheckBox = (CheckBox) inflateRootView().findViewById(R.id.distortion_onoff_checkbox);	
	/**
	 * The adapter is created by a field initializer from the root view's context. It therefore
	 * exists before onCreateView sets its drop-down layout and gives it to valueSpinner.
	 */
	private ArrayAdapter typeAdapter = ArrayAdapter.createFromResource(inflateRootView().getContext(), R.array.analog_distortion_typelist, android.R.layout.simple_spinner_item);
	
	HashMap paramViews = new HashMap();
	
	public View inflateRootView() {
		if(rootView == null) {
			rootView = View.inflate(GlobalResources.getContext(), R.layout.analog_distortion, null);
		}
		return rootView;
	}
	
    /**
     * There are four entries: on/off, type spinner, amount and dry/wet take parameters[0] to [3].
     * The caller's map is filled and then kept as paramViews.
     */
    public void mapParameterViews(SynthParameter[] parameters, HashMap param_views){
    	param_views.put(parameters[0], onOffCheckBox);
    	// The spinner's selected position is sent as its value, so picking the third type sends 2.
    	param_views.put(parameters[1], valueSpinner);
    	param_views.put(parameters[2], amountSeekBar);
    	param_views.put(parameters[3], dryWetSeekBar);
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
		typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		valueSpinner.setAdapter(typeAdapter);	
		
		DistortionChangeListener dcl = new DistortionChangeListener(this);
		amountSeekBar.setOnSeekBarChangeListener(dcl);
		dryWetSeekBar.setOnSeekBarChangeListener(dcl);
		valueSpinner.setOnItemSelectedListener(dcl);	
		onOffCheckBox.setOnCheckedChangeListener(dcl);
        return v;
    }
	
	/**
	 * Nothing happens without a document or a sheet for the activity's tag. Otherwise the raw
	 * value and its SynthParameterTable conversion are sent together under param_code to the
	 * sheet's first channel.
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
