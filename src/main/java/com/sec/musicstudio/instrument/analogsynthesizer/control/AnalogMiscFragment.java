/*
 * Builds the panel with one source drop-down and two target drop-downs, each target paired with a
 * seek bar, and turns the user's choices into MIDI control changes on the instrument's sheet. The
 * layout is inflated once, lazily, by the first field initializer that asks for it, so every
 * widget field comes from that one view tree. The caller registers five parameters against these
 * widgets with bindParameters, and onCreateView attaches an AnalogMiscListener that reads that map
 * back to find the control code it passes to sendControlChange.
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

public class AnalogMiscFragment extends MusicianBaseFragment {

	private View rootView;

	private String title;

	/**
	 * Field initializers run in declaration order before the constructor body, so rootView is
	 * still null here and this call inflates the layout; every later lookup reuses it.
	 */
	private SeekBar targetASeekBar  = (SeekBar)getRootView().findViewById(R.id.misc_targeta_seekbar);
	private SeekBar targetBSeekBar  = (SeekBar)getRootView().findViewById(R.id.misc_targetb_seekbar);

	private TextView descriptionView = (TextView)getRootView().findViewById(R.id.misc_textview);

	private Spinner sourceSpinner  = (Spinner)getRootView().findViewById(R.id.misc_source_spinner);
	private Spinner targetASpinner  = (Spinner)getRootView().findViewById(R.id.misc_targeta_spinner);
	private Spinner targetBSpinner  = (Spinner)getRootView().findViewById(R.id.misc_targetb_spinner);

	private ArrayAdapter targetAdapter;
	private ArrayAdapter sourceAdapter;
	HashMap paramMap;

    public AnalogMiscFragment() {
  		// The layout is already inflated by now because the field initializers ran first, so
  		// getRootView only supplies its context; both adapters take their items from string-array
  		// resources.
  		targetAdapter = ArrayAdapter.createFromResource(getRootView().getContext(), R.array.analog_modenv_targetlist, android.R.layout.simple_spinner_item);
  		sourceAdapter = ArrayAdapter.createFromResource(getRootView().getContext(), R.array.analog_misc_sourcelist, android.R.layout.simple_spinner_item);
  		// Stays empty until bindParameters swaps in the caller's map.
  		this.paramMap = new HashMap();
	}

	public View getRootView() {
		if(rootView == null) {
			rootView = View.inflate(GlobalResources.getContext(), R.layout.analog_misc, null);
		}
		return rootView;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * param needs at least five entries, and their order fixes the widget each one drives: 0
	 * source spinner, 1 and 2 target A spinner and seek bar, 3 and 4 target B spinner and seek
	 * bar. The entries go into the caller's map, which then replaces this fragment's own so the
	 * listener's lookups see them.
	 */
	public void bindParameters(SynthParameter[] param, HashMap paramMap)
	{
		paramMap.put(param[0], sourceSpinner);
		paramMap.put(param[1], targetASpinner);
		paramMap.put(param[2], targetASeekBar);
		paramMap.put(param[3], targetBSpinner);
		paramMap.put(param[4], targetBSeekBar);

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
		// The title is applied only here, so setTitle has to run before onCreateView for it to
		// show.
		descriptionView.setText(title);

		sourceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		targetAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		sourceSpinner.setAdapter(sourceAdapter);
		targetASpinner.setAdapter(targetAdapter);
		// Both target spinners share one adapter and so list the same items.
		targetBSpinner.setAdapter(targetAdapter);

		// One listener serves all five widgets and tells them apart by their entry in paramMap.
		AnalogMiscListener listener = new AnalogMiscListener(this);

		targetASeekBar.setOnSeekBarChangeListener(listener);
		targetBSeekBar.setOnSeekBarChangeListener(listener);

		sourceSpinner.setOnItemSelectedListener(listener);
		targetASpinner.setOnItemSelectedListener(listener);
		targetBSpinner.setOnItemSelectedListener(listener);

		return rootView;
	}

	/**
	 * getActivity() is cast to AnalogActivity, so this fragment has to be hosted by one for the
	 * sheet lookup to work.
	 */
	public void sendControlChange(int value, int code)
	{
		//Send a MIDI control change to the channel
		ISolDoc solDoc = getSolDoc();
		// With no document the change is dropped without any error.
		if(solDoc!=null){
	            
	            IMidiSheet sheet=(IMidiSheet)solDoc.findSheetFromTag(((AnalogActivity)getActivity()).getSheetTag());
	            // Likewise nothing is sent if no sheet carries the activity's tag.
	            if(sheet!=null){
				// The code selects the parameter definition that converts the raw control value
				// into its mapped value.
				double mappedValue = SynthParameterTable.fromMidiValue(SynthParameterTable.fromIndex(code), value);
			    // The raw and the converted value both go to the sheet's first channel.
			    sheet.getChannels()[0].sendControllChange(code, value, Double.valueOf(mappedValue), IChannel.PLAY_OPTION.NORMAL);
		}
	}
	}

}
