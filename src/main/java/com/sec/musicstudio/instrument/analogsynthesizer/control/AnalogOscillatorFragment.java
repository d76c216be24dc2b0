/*
 * Builds an oscillator panel with a wave drop-down and seek bars for volume, phase, detune, pan,
 * octave, note, fine tuning and voices, and sends each change to the instrument's sheet as a MIDI
 * control change. The layout is inflated once, on the first getRootView call from the field
 * initializers. bindParameters ties nine parameters to the widgets in a shared map that
 * AnalogOscillatorListener uses to find each control code. For octave, note and voice, a text
 * label shows the value and follows the seek bar's thumb, and the listener keeps it current
 * through updateValueLabel while the bar moves.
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

public class AnalogOscillatorFragment extends MusicianBaseFragment {

	private View rootView;

	private String title;

	/**
	 * rootView is null when the first initializer runs, so this call inflates the layout; every
	 * later lookup reuses it.
	 */
	private SeekBar octaveSeekBar  = (SeekBar)getRootView().findViewById(R.id.osc_octave_seekbar);
	private SeekBar noteSeekBar  = (SeekBar)getRootView().findViewById(R.id.osc_note_seekbar);
	private SeekBar fineSeekBar  = (SeekBar)getRootView().findViewById(R.id.osc_fine_seekbar);
	private SeekBar voiceSeekBar  = (SeekBar)getRootView().findViewById(R.id.osc_voice_seekbar);
	private SeekBar volumeSeekBar  = (SeekBar)getRootView().findViewById(R.id.osc_volume_seekbar);
	private SeekBar phaseSeekBar  = (SeekBar)getRootView().findViewById(R.id.osc_phase_seekbar);
	private SeekBar detuneSeekBar  = (SeekBar)getRootView().findViewById(R.id.osc_detune_seekbar);
	/**
	 * Left out of bindParameters and given no listener, and setupViews disables it, so it never
	 * sends a control change.
	 */
	private SeekBar stereoSeekBar  = (SeekBar)getRootView().findViewById(R.id.osc_stereo_seekbar);
	private SeekBar panSeekBar  = (SeekBar)getRootView().findViewById(R.id.osc_pan_seekbar);

	/**
	 * Package-visible so AnalogOscillatorListener can hand these labels to updateValueLabel.
	 */
	TextView octaveValueView = (TextView)getRootView().findViewById(R.id.osc_octave_value);
	TextView noteValueView = (TextView)getRootView().findViewById(R.id.osc_note_value);
	TextView voiceValueView = (TextView)getRootView().findViewById(R.id.osc_voice_value);

	private TextView nameView = (TextView)getRootView().findViewById(R.id.osc_nametextview);

	private Spinner waveSpinner  = (Spinner)getRootView().findViewById(R.id.osc_wave_spinner);

	private ArrayAdapter waveAdapter;
	HashMap paramMap;

    public AnalogOscillatorFragment() {
  		// The field initializers have already inflated the layout, so its context is available for
  		// the adapter.
  		waveAdapter = ArrayAdapter.createFromResource(getRootView().getContext(), R.array.analog_osc_sourcelist, android.R.layout.simple_spinner_item);
  		this.paramMap = new HashMap();
	}

	public View getRootView() {
		if(rootView == null) {
			rootView = View.inflate(GlobalResources.getContext(), R.layout.analog_oscillator, null);
		}
		return rootView;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * param needs at least nine entries, and the order fixes the widget: 0 volume, 1 phase, 2
	 * detune, 3 pan, 4 wave spinner, 5 octave, 6 note, 7 fine, 8 voice.
	 */
	public void bindParameters(SynthParameter[] param, HashMap paramMap)
	{
		paramMap.put(param[0], volumeSeekBar);
		paramMap.put(param[1], phaseSeekBar);
		paramMap.put(param[2], detuneSeekBar);
		paramMap.put(param[3], panSeekBar);
		paramMap.put(param[4], waveSpinner);
		paramMap.put(param[5], octaveSeekBar);
		paramMap.put(param[6], noteSeekBar);
		paramMap.put(param[7], fineSeekBar);
		paramMap.put(param[8], voiceSeekBar);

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
		waveAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		waveSpinner.setAdapter(waveAdapter);

		AnalogOscillatorListener listener = new AnalogOscillatorListener(this);

		volumeSeekBar.setOnSeekBarChangeListener(listener);
		phaseSeekBar.setOnSeekBarChangeListener(listener);
		detuneSeekBar.setOnSeekBarChangeListener(listener);
		panSeekBar.setOnSeekBarChangeListener(listener);
		octaveSeekBar.setOnSeekBarChangeListener(listener);
		noteSeekBar.setOnSeekBarChangeListener(listener);
		fineSeekBar.setOnSeekBarChangeListener(listener);
		voiceSeekBar.setOnSeekBarChangeListener(listener);

		// The title is applied only here, so setTitle must come before onCreateView.
		nameView.setText(title);

		waveSpinner.setOnItemSelectedListener(listener);

		stereoSeekBar.setEnabled(false);

		// The labels show progress minus an offset: octave progress 0 reads -3 and 3 reads 0, note
		// progress 7 reads 0, and voice shows the raw progress. Only the label is shifted; a
		// control change still carries the raw progress.
		updateValueLabel(octaveSeekBar , octaveSeekBar.getProgress() - 3, octaveValueView);
		updateValueLabel(noteSeekBar, noteSeekBar.getProgress() - 7 , noteValueView);
		updateValueLabel(voiceSeekBar, voiceSeekBar.getProgress(), voiceValueView);

		return rootView;
	}

	/** Shows the value in the label and moves the label to the seek bar's thumb position */
	final void updateValueLabel(SeekBar from, int value, TextView to)
	{
		// AbsSeekBar draws its thumb shifted by the left padding minus the thumb offset, so this
		// gives the thumb's left edge within the bar; padding 16, offset 8 and bounds.left 100
		// give x = 108.
		int x = from.getPaddingLeft() - from.getThumbOffset() + from.getThumb().getBounds().left;

		// Concatenating with an empty string turns the int into text, so -3 shows as "-3".
		to.setText("" + value);
		to.setX(x);
	}

	public void sendControlChange(int value, int code)
	{
		//Send a MIDI control change to the channel
		ISolDoc solDoc = getSolDoc();
		// With no document, or no sheet under the activity's tag, the change is dropped silently;
		// the activity must be an AnalogActivity for the cast to hold.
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
