/*
 * Builds a filter panel with cutoff, resonance and key tracking bars, all sharing one
 * FilterControlListener that reports bars when they are released. bindParams ties three
 * SynthParameter keys to those bars in a map the listener uses to recover the parameter code.
 * sendControlChange delivers a bar's progress and its converted value to the first channel of the
 * sheet tagged by the hosting AnalogActivity.
 */
package com.sec.musicstudio.instrument.analogsynthesizer.control;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class FilterControlFragment extends MusicianBaseFragment {
	private View rootView;
	/**
	 * Declared before the bars and replaced by the map passed to bindParams.
	 */
	HashMap paramMap = new HashMap();
	
	/**
	 * rootView is still null at this point, so this call inflates the filter-control layout during
	 * construction, and the two bars below reuse it.
	 */
	private SeekBar cutoffSeekBar = (SeekBar) getRootView().findViewById(R.id.filtercontrol_cutoff_seekbar);
	private SeekBar resonanceSeekBar = (SeekBar) getRootView().findViewById(R.id.filtercontrol_resonance_seekbar);
	private SeekBar keytrackSeekBar = (SeekBar) getRootView().findViewById(R.id.filtercontrol_keytrack_seekbar);
	
	
	public View getRootView() {
		if(rootView == null) {
			rootView = View.inflate(GlobalResources.getContext(), R.layout.analog_filtercontrol, null);
		}
		return rootView;
	}
	
	/**
	 * Needs at least three params, ordered cutoff, resonance, key tracking. The bars are added to
	 * the caller's map, which then becomes paramMap.
	 */
	public void bindParams(SynthParameter[] params, HashMap map) {
		map.put(params[0], cutoffSeekBar);
		map.put(params[1], resonanceSeekBar);
		map.put(params[2], keytrackSeekBar);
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
	
	/**
	 * Calling this again only replaces the listener on each bar with a new one.
	 */
	public View initViews(View v) {
		FilterControlListener listener = new FilterControlListener(this);
		cutoffSeekBar.setOnSeekBarChangeListener(listener);
		resonanceSeekBar.setOnSeekBarChangeListener(listener);
		keytrackSeekBar.setOnSeekBarChangeListener(listener);
		return v;
	}

	/**
	 * Does nothing when there is no document or no matching sheet. The controller number is also
	 * used as the table index, so fromIndex and fromMidiValue turn the raw progress into the
	 * parameter's value.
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
