/*
 * Builds the panel for portamento and polyphony: two bars, each with a number label that follows
 * its thumb. MiscSeekBarListener moves and updates the labels while a bar changes, and on release
 * it resolves the bar's SynthParameter from paramMap, as filled by bindParams, and sends the value
 * through sendControlChange. Sending targets the first channel of the sheet tagged by the hosting
 * AnalogActivity.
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
import com.sec.soloist.doc.iface.IChannel;
import com.sec.soloist.doc.iface.IMidiSheet;
import com.sec.soloist.doc.iface.ISolDoc;
import com.sec.soloist.suf.MusicianBaseFragment;

import java.util.HashMap;

public class MiscFragment extends MusicianBaseFragment {
	private View rootView;
	HashMap paramMap = new HashMap();

	/**
	 * Initializers run in order during construction; the first call inflates the layout and the
	 * rest reuse it.
	 */
	private SeekBar polyphonySeekBar = (SeekBar) getRootView().findViewById(R.id.analog_polyphony_seekbar);
	private SeekBar portamentoSeekBar = (SeekBar) getRootView().findViewById(R.id.analog_portamento_seekbar);
	/**
	 * Package-private so that MiscSeekBarListener can pass these labels to updateLabel.
	 */
	TextView polyphonyText = (TextView) getRootView().findViewById(R.id.polyphonyVal);
	TextView portamentoText = (TextView) getRootView().findViewById(R.id.portamentoVal);
	
	
	
	public View getRootView() {
		if(rootView == null) {
			rootView = View.inflate(GlobalResources.getContext(), R.layout.analog_etc, null);
		}
		return rootView;
	}
	/**
	 * params needs at least two entries, portamento then polyphony, which is the reverse of the
	 * field order. The bars go into the caller's map, which then becomes paramMap.
	 */
	public void bindParams(SynthParameter[] params, HashMap map) {
		map.put(params[0], portamentoSeekBar);
		map.put(params[1], polyphonySeekBar);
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
	
	public View initViews(View v) {
		MiscSeekBarListener listener = new MiscSeekBarListener(this);
		polyphonySeekBar.setOnSeekBarChangeListener(listener);
		portamentoSeekBar.setOnSeekBarChangeListener(listener);
		return v;
	}

	/**
	 * Returns without sending when the document or the tagged sheet is missing; the listener
	 * passes portamento already shifted by 5.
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

	/**
	 * Shows val in decimal and sets the label's x to the bar's thumb position.
	 */
	final void updateLabel(SeekBar seekBar, int val, TextView text) {
		// Adds the left padding to the thumb's left bound and subtracts the thumb offset to get
		// the x position for the label.
		int offset = seekBar.getPaddingLeft() - seekBar.getThumbOffset() + seekBar.getThumb().getBounds().left;

		String displayText = "" + val;
		text.setText(displayText);
		text.setX(offset);
	}
}
