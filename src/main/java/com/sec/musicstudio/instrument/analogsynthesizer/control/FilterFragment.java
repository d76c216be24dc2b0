/*
 * Builds the filter section panel: cutoff, resonance and drive bars, filter type and input
 * spinners filled from array resources, a slope check box and a title label. One FilterListener
 * serves the bars, spinners and check box, mapping each control back to its SynthParameter through
 * paramMap, which bindParams fills. sendControlChange then delivers the control's integer value
 * and its converted parameter value to the first channel of the sheet tagged by the hosting
 * AnalogActivity. The drive bar is disabled and gets no listener or parameter binding.
 */
package com.sec.musicstudio.instrument.analogsynthesizer.control;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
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

public class FilterFragment extends MusicianBaseFragment {
	private View rootView;

	/**
	 * These initializers run in order during construction; the first call inflates the filter
	 * layout, and the later calls reuse it.
	 */
	private SeekBar cutoffSeekBar = (SeekBar) getRootView().findViewById(R.id.filter_cutoff_seekbar);
	private SeekBar resonanceSeekBar = (SeekBar) getRootView().findViewById(R.id.filter_resonance_seekbar);
	private SeekBar driveSeekBar = (SeekBar) getRootView().findViewById(R.id.filter_drive_seekbar);

	private TextView filterText = (TextView) getRootView().findViewById(R.id.filter_textview);
	private Spinner inputSpinner = (Spinner) getRootView().findViewById(R.id.filter_input_spinner);
	private Spinner typeSpinner = (Spinner) getRootView().findViewById(R.id.filter_type_spinner);
	private CheckBox slopeCheckBox = (CheckBox) getRootView().findViewById(R.id.fliter_sploe_checkbox);
	/**
	 * Both adapters take their context from the inflated root, which was built with the
	 * GlobalResources context in getRootView.
	 */
	private ArrayAdapter typeAdapter = ArrayAdapter.createFromResource(getRootView().getContext(),
			R.array.analog_filter_filtertype_list,
			android.R.layout.simple_spinner_item);
	private ArrayAdapter pathAdapter = ArrayAdapter.createFromResource(getRootView().getContext(),
			R.array.analog_filter_filterpath_list,
			android.R.layout.simple_spinner_item);
	private String title;

	HashMap paramMap = new HashMap();

	public View getRootView() {
		if (rootView == null) {
			rootView = View.inflate(GlobalResources.getContext(), R.layout.analog_filter,
					null);
		}

		return rootView;
	}

	public void setTitle(String title) {
		this.title = title;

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
	 * params needs at least five entries, ordered type, cutoff, resonance, input, slope; the drive
	 * bar is not bound. The controls go into the caller's map, which then becomes paramMap.
	 */
	public void bindParams(SynthParameter[] params, HashMap map) {
		map.put(params[0], typeSpinner);
		map.put(params[1], cutoffSeekBar);
		map.put(params[2], resonanceSeekBar);
		map.put(params[3], inputSpinner);
		map.put(params[4], slopeCheckBox);
		paramMap = map;
	}

	private View initViews(View v) {

		// title must be set through setTitle before onCreateView for the label to show it.
		filterText.setText(title);

		typeAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		pathAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		typeSpinner.setAdapter(typeAdapter);
		inputSpinner.setAdapter(pathAdapter);

		FilterListener listener = new FilterListener(this);
		cutoffSeekBar.setOnSeekBarChangeListener(listener);
		resonanceSeekBar.setOnSeekBarChangeListener(listener);
		typeSpinner.setOnItemSelectedListener(listener);
		inputSpinner.setOnItemSelectedListener(listener);
		slopeCheckBox.setOnCheckedChangeListener(listener);

		// Drive stays disabled: it has no listener and no entry in paramMap, so it never sends a
		// value.
		driveSeekBar.setEnabled(false);

		return v;
	}

	/**
	 * Receives seek bar progress, a spinner position, or 0 or 1 from the check box. Returns
	 * without sending when the document or the tagged sheet is missing.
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
