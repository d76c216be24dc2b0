/*
 * Builds the mixer panel of four seek bars, two levels plus main and final volume, and sends each
 * released seek bar's position to the instrument's sheet as a MIDI control change. The layout is
 * inflated lazily on the first getRootView call, which the first field initializer makes, so all
 * four fields come from one view tree. bindParameters registers the parameters against the seek
 * bars in a shared map, and the AnalogMixerListener attached in onCreateView uses that map to turn
 * a seek bar back into a control code.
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

public class AnalogMixerFragment extends MusicianBaseFragment {

	private View rootView;

	/**
	 * rootView is still null when this initializer runs, so this call inflates the layout that the
	 * following lookups reuse.
	 */
	private SeekBar aLevelSeekBar  = (SeekBar)getRootView().findViewById(R.id.mixer_aseekbar);
	private SeekBar bLevelSeekBar  = (SeekBar)getRootView().findViewById(R.id.mixer_bseekbar);
	private SeekBar mainVolSeekBar  = (SeekBar)getRootView().findViewById(R.id.mixer_mainvol_seekbar);
	private SeekBar finalVolSeekBar  = (SeekBar)getRootView().findViewById(R.id.mixer_finalvol_seekbar);

	HashMap paramMap;

    public AnalogMixerFragment() {
  		// Placeholder until bindParameters installs the caller's map.
  		this.paramMap = new HashMap();
	}

	public View getRootView() {
		if(rootView == null) {
			rootView = View.inflate(GlobalResources.getContext(), R.layout.analog_mixer, null);
		}
		return rootView;
	}

	/**
	 * param needs at least four entries, in the order A level, B level, main volume, final volume;
	 * the caller's map then replaces this fragment's own.
	 */
	public void bindParameters(SynthParameter[] param, HashMap paramMap)
	{
		paramMap.put(param[0], aLevelSeekBar);
		paramMap.put(param[1], bLevelSeekBar);
		paramMap.put(param[2], mainVolSeekBar);
		paramMap.put(param[3], finalVolSeekBar);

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
		// One listener is shared by all four seek bars.
		AnalogMixerListener listener = new AnalogMixerListener(this);

		aLevelSeekBar.setOnSeekBarChangeListener(listener);
		bLevelSeekBar.setOnSeekBarChangeListener(listener);
		mainVolSeekBar.setOnSeekBarChangeListener(listener);
		finalVolSeekBar.setOnSeekBarChangeListener(listener);

		return rootView;
	}

	public void sendControlChange(int value, int code)
	{
		//Send a MIDI control change to the channel
		ISolDoc solDoc = getSolDoc();
		// With no document, or no sheet under the activity's tag, the change is dropped silently.
		if(solDoc!=null){
	            
	            IMidiSheet sheet=(IMidiSheet)solDoc.findSheetFromTag(((AnalogActivity)getActivity()).getSheetTag());
	            if(sheet!=null){
				// The code selects the parameter definition that converts the raw position; raw
				// and converted values both go to the first channel.
				double mappedValue = SynthParameterTable.fromMidiValue(SynthParameterTable.fromIndex(code), value);
			    sheet.getChannels()[0].sendControllChange(code, value, Double.valueOf(mappedValue), IChannel.PLAY_OPTION.NORMAL);
			}
		}
	}

}
