/*
 * Builds the delay effect's control panel and forwards the user's edits on it to the instrument's
 * MIDI sheet. The layout is inflated once and cached, and the view fields look up their controls
 * while the object is being constructed, so the controls exist before any lifecycle call.
 * onCreateView attaches one DelayChangeListener to the ten mapped controls and returns the cached
 * tree. mapParameterViews must run before the user touches a control, because the listener finds
 * each control's SynthParameter through paramViews. sendParameter converts the raw value and sends
 * it as a control change on the sheet's first channel.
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

public class AnalogDelayFragment extends MusicianBaseFragment {
	
	/**
	 * This field is declared before the view fields and has no initializer. The layout inflated by
	 * the first field initializer therefore stays here, and every later findViewById searches that
	 * same tree.
	 */
	private View rootView;
	
	//views
	private SeekBar delayLeftSeekBar = (SeekBar) inflateRootView().findViewById(R.id.delay_delayl_seekbar);
	private SeekBar delayRightSeekBar = (SeekBar) inflateRootView().findViewById(R.id.delay_delayr_seekbar);
	private SeekBar lowCutSeekBar = (SeekBar) inflateRootView().findViewById(R.id.delay_lowcut_seekbar);
	private SeekBar highCutSeekBar = (SeekBar) inflateRootView().findViewById(R.id.delay_highcut_seekbar);
	private SeekBar smearSeekBar = (SeekBar) inflateRootView().findViewById(R.id.delay_smear_seekbar);
	private SeekBar spreadSeekBar = (SeekBar) inflateRootView().findViewById(R.id.delay_spread_seekbar);	
	private SeekBar feedbackSeekBar = (SeekBar) inflateRootView().findViewById(R.id.delay_feedback_seekbar);
	private SeekBar widthSeekBar = (SeekBar) inflateRootView().findViewById(R.id.delay_width_seekbar);	
	private SeekBar dryWetSeekBar = (SeekBar) inflateRootView().findViewById(R.id.delay_drywet_seekbar);	
	private CheckBox onOffCheckBox = (CheckBox) inflateRootView().findViewById(R.id.delay_onoff_checkbox);
	private CheckBox pingPongCheckBox = (CheckBox) inflateRootView().findViewById(R.id.delay_pingpong_checkbox);
    /**
     * This starts as an empty map. mapParameterViews replaces it with the caller's own map, which
     * links each SynthParameter to its control, and the listener reads it through this field.
     */
    HashMap paramViews = new HashMap();
	
	/**
	 * The analog_delay layout is inflated with no parent on the first call only. Later calls
	 * return the same View, so the fields and onCreateView all share one tree.
	 */
	public View inflateRootView() {
		if(rootView == null) {
			rootView = View.inflate(GlobalResources.getContext(), R.layout.analog_delay, null);
		}
		return rootView;
	}
	
    /**
     * Keys are taken by position: 0 is on/off, 1 and 2 are the left and right delays, 3 is
     * ping-pong, and 4 to 9 are low cut, high cut, smear, spread, feedback and dry/wet. An array
     * shorter than ten entries throws ArrayIndexOutOfBoundsException before the field is
     * reassigned. The puts also land in the caller's map, which is then kept by reference.
     */
    public void mapParameterViews(SynthParameter[] parameters, HashMap param_views){
    	param_views.put(parameters[0], onOffCheckBox);
    	param_views.put(parameters[1], delayLeftSeekBar);
    	param_views.put(parameters[2], delayRightSeekBar);
    	param_views.put(parameters[3], pingPongCheckBox);
    	param_views.put(parameters[4], lowCutSeekBar);
    	param_views.put(parameters[5], highCutSeekBar);
    	param_views.put(parameters[6], smearSeekBar);
    	param_views.put(parameters[7], spreadSeekBar);
    	param_views.put(parameters[8], feedbackSeekBar);   	
    	param_views.put(parameters[9], dryWetSeekBar);   	
    	this.paramViews = param_views;    	
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The cached tree is returned instead of inflating with the given inflater. That way the
		// views wired here are the same ones registered in paramViews.
		return setupListeners(inflateRootView());
	}
	
	private View setupListeners(View v){		
		// One listener serves every control and tells them apart by looking the control up in
		// paramViews, not by its id.
		DelayChangeListener dcl = new DelayChangeListener(this);
		delayLeftSeekBar.setOnSeekBarChangeListener(dcl);
		delayRightSeekBar.setOnSeekBarChangeListener(dcl);
		lowCutSeekBar.setOnSeekBarChangeListener(dcl);
		highCutSeekBar.setOnSeekBarChangeListener(dcl);
		smearSeekBar.setOnSeekBarChangeListener(dcl);
		spreadSeekBar.setOnSeekBarChangeListener(dcl);  
        feedbackSeekBar.setOnSeekBarChangeListener(dcl);
        dryWetSeekBar.setOnSeekBarChangeListener(dcl);
        onOffCheckBox.setOnCheckedChangeListener(dcl);
        pingPongCheckBox.setOnCheckedChangeListener(dcl);
        return v;
    }
	
	/**
	 * Nothing is sent when there is no document or when no sheet matches the activity's sheet tag.
	 * param_code both selects the table entry and goes out as the controller code. param_value
	 * goes out raw next to its converted double: for example, switching the on/off box on arrives
	 * here as value 1.
	 */
	public void sendParameter(int param_value, int param_code) {
		ISolDoc doc = getSolDoc();
        if (doc != null) {
			// The host activity must be an AnalogActivity, because the cast is what supplies the
			// sheet tag.
			IMidiSheet aSheet = (IMidiSheet) doc.findSheetFromTag(((AnalogActivity)getActivity()).getSheetTag());
			if (aSheet != null) {
				double valueToSend = SynthParameterTable.fromMidiValue(SynthParameterTable.fromIndex(param_code), param_value);
				aSheet.getChannels()[0].sendControllChange(param_code, param_value, Double.valueOf(valueToSend),IChannel.PLAY_OPTION.NORMAL);
			}
        }
    }
}
