/*
 * Presents the reverb panel (pre-delay, damping, size, width, dry/wet and on/off) from a layout
 * inflated once during construction. It forwards changes to the instrument's MIDI sheet.
 * mapParameterViews must link the six controls to their SynthParameters before use, because the
 * single ReverbChangeListener attached in onCreateView finds each control's parameter through
 * paramViews. sendParameter performs the conversion and sends the control change to the sheet's
 * first channel.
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

public class AnalogReverbFragment extends MusicianBaseFragment {
	
	/**
	 * This field has no initializer, so the tree inflated by the first view field stays cached for
	 * the others.
	 */
	private View rootView;
	
	//views
	private SeekBar predelaySeekBar = (SeekBar) inflateRootView().findViewById(R.id.reverb_predelay_seekbar);
	private SeekBar dampSeekBar = (SeekBar) inflateRootView().findViewById(R.id.reverb_damp_seekbar);
	private SeekBar sizeSeekBar = (SeekBar) inflateRootView().findViewById(R.id.reverb_size_seekbar);
	private SeekBar widthSeekBar = (SeekBar) inflateRootView().findViewById(R.id.reverb_width_seekbar);
	private SeekBar dryWetSeekBar = (SeekBar) inflateRootView().findViewById(R.id.reverb_drywet_seekbar);
	private CheckBox onOffCheckBox = (CheckBox) inflateRootView().findViewById(R.id.reverb_onoff_checkbox);	
	/**
	 * This map starts empty and is swapped for the caller's map by mapParameterViews.
	 */
	HashMap paramViews = new HashMap();
	
	public View inflateRootView() {
		if(rootView == null) {
			rootView = View.inflate(GlobalResources.getContext(), R.layout.analog_reverb, null);
		}
		return rootView;
	}
	
    /**
     * The six entries take parameters[0] to [5]: on/off, pre-delay, damping, size, width and
     * dry/wet. A shorter array throws before paramViews is reassigned.
     */
    public void mapParameterViews(SynthParameter[] parameters, HashMap param_views){
    	param_views.put(parameters[0], onOffCheckBox);
    	param_views.put(parameters[1], predelaySeekBar);
    	param_views.put(parameters[2], dampSeekBar);
    	param_views.put(parameters[3], sizeSeekBar);
    	param_views.put(parameters[4], widthSeekBar);
    	param_views.put(parameters[5], dryWetSeekBar);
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
		// All six mapped controls share this one listener.
		ReverbChangeListener rcl = new ReverbChangeListener(this);
		predelaySeekBar.setOnSeekBarChangeListener(rcl);
		dampSeekBar.setOnSeekBarChangeListener(rcl);
		sizeSeekBar.setOnSeekBarChangeListener(rcl);
		widthSeekBar.setOnSeekBarChangeListener(rcl);
		dryWetSeekBar.setOnSeekBarChangeListener(rcl);
		onOffCheckBox.setOnCheckedChangeListener(rcl);
        return v;			
	}
	
	/**
	 * Nothing is sent without a document or a matching sheet. Otherwise the raw value travels with
	 * its SynthParameterTable conversion under param_code to channel 0.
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
