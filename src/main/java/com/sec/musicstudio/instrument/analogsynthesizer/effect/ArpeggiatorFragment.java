/*
 * Builds the arpeggiator panel of the analog synthesizer from one inflated layout and passes each
 * control change on to the synth as a control change on the current MIDI sheet. The field
 * initializers find every widget through getRootView, which inflates the layout on first use, so
 * the view exists before any control field is set. A caller supplies the parameter-to-control map
 * through bindControls. ArpeggiatorListener later searches that map by widget to learn which
 * parameter changed, then calls sendControlChange. onCreateView returns the same cached root view
 * after one shared listener is attached to the controls.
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
import android.widget.TextView;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;
import com.sec.musicstudio.instrument.analogsynthesizer.AnalogActivity;
import com.sec.musicstudio.instrument.analogsynthesizer.SynthParameter;
import com.sec.musicstudio.instrument.analogsynthesizer.SynthParameterTable;
import com.sec.soloist.doc.iface.IChannel;
import com.sec.soloist.doc.iface.IChannel.PLAY_OPTION;
import com.sec.soloist.doc.iface.IMidiSheet;
import com.sec.soloist.doc.iface.ISolDoc;
import com.sec.soloist.suf.MusicianBaseFragment;

import java.util.HashMap;

public class ArpeggiatorFragment extends MusicianBaseFragment {
	/**
	 * Cached inflated layout. It is null until the first getRootView call, and that call comes
	 * from the field initializers below while the fragment is being constructed.
	 */
	private View rootView;

	/** Controls */
	private CheckBox onOffCheckBox = (CheckBox) getRootView().findViewById(R.id.arpreggiator_onoff_checkbox);
	private SeekBar octaveSeekBar = (SeekBar) getRootView().findViewById(R.id.arpeggiator_octave_seekbar);
	/**
	 * octaveValue and wrapValue are package-private so that ArpeggiatorListener can rewrite and
	 * move them as their seek bars change.
	 */
	TextView octaveValue = (TextView) getRootView().findViewById(R.id.arpeggiator_octaveVal);
	private SeekBar wrapSeekBar = (SeekBar) getRootView().findViewById(R.id.arpeggiator_wrap_seekbar);
	TextView wrapValue = (TextView) getRootView().findViewById(R.id.arpeggiator_wrapVal);
	private SeekBar timeSeekBar = (SeekBar) getRootView().findViewById(R.id.arpeggiator_time_seekbar);
	private SeekBar gateSeekBar = (SeekBar) getRootView().findViewById(R.id.arpeggiator_gate_seekbar);
	private Spinner modeSpinner = (Spinner) getRootView().findViewById(R.id.arpeggiator_mode_spinner);

	/** Hold Order */
	private CheckBox hold1CheckBox = (CheckBox) getRootView().findViewById(R.id.arpeggiator_hold1);
	private CheckBox hold2CheckBox = (CheckBox) getRootView().findViewById(R.id.arpeggiator_hold2);
	private CheckBox hold3CheckBox = (CheckBox) getRootView().findViewById(R.id.arpeggiator_hold3);
	private CheckBox hold4CheckBox = (CheckBox) getRootView().findViewById(R.id.arpeggiator_hold4);
	private CheckBox hold5CheckBox = (CheckBox) getRootView().findViewById(R.id.arpeggiator_hold5);
	private CheckBox hold6CheckBox = (CheckBox) getRootView().findViewById(R.id.arpeggiator_hold6);
	private CheckBox hold7CheckBox = (CheckBox) getRootView().findViewById(R.id.arpeggiator_hold7);
	private CheckBox hold8CheckBox = (CheckBox) getRootView().findViewById(R.id.arpeggiator_hold8);
	private CheckBox hold9CheckBox = (CheckBox) getRootView().findViewById(R.id.arpeggiator_hold9);
	private CheckBox hold10CheckBox = (CheckBox) getRootView().findViewById(R.id.arpeggiator_hold10);
	private CheckBox hold11CheckBox = (CheckBox) getRootView().findViewById(R.id.arpeggiator_hold11);
	private CheckBox hold12CheckBox = (CheckBox) getRootView().findViewById(R.id.arpeggiator_hold12);
	private CheckBox hold13CheckBox = (CheckBox) getRootView().findViewById(R.id.arpeggiator_hold13);
	private CheckBox hold14CheckBox = (CheckBox) getRootView().findViewById(R.id.arpeggiator_hold14);
	private CheckBox hold15CheckBox = (CheckBox) getRootView().findViewById(R.id.arpeggiator_hold15);
	private CheckBox hold16CheckBox = (CheckBox) getRootView().findViewById(R.id.arpeggiator_hold16);

	/** Transpose */
	private SeekBar transpose1SeekBar = (SeekBar) getRootView().findViewById(R.id.arpeggiator_transpose1_seekbar);
	private SeekBar transpose2SeekBar = (SeekBar) getRootView().findViewById(R.id.arpeggiator_transpose2_seekbar);
	private SeekBar transpose3SeekBar = (SeekBar) getRootView().findViewById(R.id.arpeggiator_transpose3_seekbar);
	private SeekBar transpose4SeekBar = (SeekBar) getRootView().findViewById(R.id.arpeggiator_transpose4_seekbar);
	private SeekBar transpose5SeekBar = (SeekBar) getRootView().findViewById(R.id.arpeggiator_transpose5_seekbar);
	private SeekBar transpose6SeekBar = (SeekBar) getRootView().findViewById(R.id.arpeggiator_transpose6_seekbar);
	private SeekBar transpose7SeekBar = (SeekBar) getRootView().findViewById(R.id.arpeggiator_transpose7_seekbar);
	private SeekBar transpose8SeekBar = (SeekBar) getRootView().findViewById(R.id.arpeggiator_transpose8_seekbar);
	private SeekBar transpose9SeekBar = (SeekBar) getRootView().findViewById(R.id.arpeggiator_transpose9_seekbar);
	private SeekBar transpose10SeekBar = (SeekBar) getRootView().findViewById(R.id.arpeggiator_transpose10_seekbar);
	private SeekBar transpose11SeekBar = (SeekBar) getRootView().findViewById(R.id.arpeggiator_transpose11_seekbar);
	private SeekBar transpose12SeekBar = (SeekBar) getRootView().findViewById(R.id.arpeggiator_transpose12_seekbar);
	private SeekBar transpose13SeekBar = (SeekBar) getRootView().findViewById(R.id.arpeggiator_transpose13_seekbar);
	private SeekBar transpose14SeekBar = (SeekBar) getRootView().findViewById(R.id.arpeggiator_transpose14_seekbar);
	private SeekBar transpose15SeekBar = (SeekBar) getRootView().findViewById(R.id.arpeggiator_transpose15_seekbar);
	private SeekBar transpose16SeekBar = (SeekBar) getRootView().findViewById(R.id.arpeggiator_transpose16_seekbar);

	/**
	 * The mode list comes from a string-array resource. The adapter is built at construction with
	 * the context of the inflated view, so getRootView must already work here.
	 */
	private ArrayAdapter modeAdapter = ArrayAdapter.createFromResource(
			getRootView().getContext(),
			R.array.analog_arpeggiator_modelist,
			android.R.layout.simple_spinner_item);

	/**
	 * Raw map from SynthParameter to the widget that edits it. It stays empty until bindControls
	 * replaces it with the caller's map, and the listener reads it to find the parameter that
	 * belongs to a widget.
	 */
	HashMap paramMap = new HashMap();

	/**
	 * Inflates the layout with the application-wide context and no parent on the first call only,
	 * and returns the same instance on every later call. The field initializers rely on this to
	 * find their widgets.
	 */
	public View getRootView() {
		if (rootView == null) {
			rootView = View.inflate(GlobalResources.getContext(), R.layout.analog_arpeggiator, null);
		}

		return rootView;
	}

	/**
	 * Fills the caller's map by position: params[0] on/off, [1] mode, [2] octave, [3] wrap, [4]
	 * time, [5] gate, then 16 holds and 16 transposes. params therefore needs at least 38 entries,
	 * or an ArrayIndexOutOfBoundsException is thrown.
	 */
	public void bindControls(SynthParameter[] params, HashMap paramMap) {
		paramMap.put(params[0], onOffCheckBox);
		paramMap.put(params[1], modeSpinner);
		paramMap.put(params[2], octaveSeekBar);
		paramMap.put(params[3], wrapSeekBar);
		paramMap.put(params[4], timeSeekBar);
		paramMap.put(params[5], gateSeekBar);

		paramMap.put(params[6], hold1CheckBox);
		paramMap.put(params[7], hold2CheckBox);
		paramMap.put(params[8], hold3CheckBox);
		paramMap.put(params[9], hold4CheckBox);
		paramMap.put(params[10], hold5CheckBox);
		paramMap.put(params[11], hold6CheckBox);
		paramMap.put(params[12], hold7CheckBox);
		paramMap.put(params[13], hold8CheckBox);
		paramMap.put(params[14], hold9CheckBox);
		paramMap.put(params[15], hold10CheckBox);
		paramMap.put(params[16], hold11CheckBox);
		paramMap.put(params[17], hold12CheckBox);
		paramMap.put(params[18], hold13CheckBox);
		paramMap.put(params[19], hold14CheckBox);
		paramMap.put(params[20], hold15CheckBox);
		paramMap.put(params[21], hold16CheckBox);

		paramMap.put(params[22], transpose1SeekBar);
		paramMap.put(params[23], transpose2SeekBar);
		paramMap.put(params[24], transpose3SeekBar);
		paramMap.put(params[25], transpose4SeekBar);
		paramMap.put(params[26], transpose5SeekBar);
		paramMap.put(params[27], transpose6SeekBar);
		paramMap.put(params[28], transpose7SeekBar);
		paramMap.put(params[29], transpose8SeekBar);
		paramMap.put(params[30], transpose9SeekBar);
		paramMap.put(params[31], transpose10SeekBar);
		paramMap.put(params[32], transpose11SeekBar);
		paramMap.put(params[33], transpose12SeekBar);
		paramMap.put(params[34], transpose13SeekBar);
		paramMap.put(params[35], transpose14SeekBar);
		paramMap.put(params[36], transpose15SeekBar);
		paramMap.put(params[37], transpose16SeekBar);

		// The same map object is kept, not copied, so the listener's lookups see exactly what the
		// caller filled and anything the caller adds later.
		this.paramMap = paramMap;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflater and container are ignored. The cached root is returned, so a repeated call
		// does not inflate the layout again.
		View view = getRootView();
		view = setupListeners(view);
		return view;
	}

	/**
	 * Gives the spinner its dropdown layout and adapter, then registers one shared
	 * ArpeggiatorListener on the controls. The listener tells controls apart by view id or by map
	 * lookup, so one instance can serve them all. The view v is returned unchanged.
	 */
	private View setupListeners(View v) {
		modeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		modeSpinner.setAdapter(modeAdapter);
		ArpeggiatorListener arpListener = new ArpeggiatorListener(this);
		octaveSeekBar.setOnSeekBarChangeListener(arpListener);
		wrapSeekBar.setOnSeekBarChangeListener(arpListener);
		timeSeekBar.setOnSeekBarChangeListener(arpListener);
		gateSeekBar.setOnSeekBarChangeListener(arpListener);
		onOffCheckBox.setOnCheckedChangeListener(arpListener);
		// A spinner selection reaches the synth as the selected index through onItemSelected.
		modeSpinner.setOnItemSelectedListener(arpListener);
		hold1CheckBox.setOnCheckedChangeListener(arpListener);
		hold2CheckBox.setOnCheckedChangeListener(arpListener);
		hold3CheckBox.setOnCheckedChangeListener(arpListener);
		hold4CheckBox.setOnCheckedChangeListener(arpListener);
		hold5CheckBox.setOnCheckedChangeListener(arpListener);
		hold6CheckBox.setOnCheckedChangeListener(arpListener);
		hold7CheckBox.setOnCheckedChangeListener(arpListener);
		hold8CheckBox.setOnCheckedChangeListener(arpListener);
		hold9CheckBox.setOnCheckedChangeListener(arpListener);
		hold10CheckBox.setOnCheckedChangeListener(arpListener);
		hold11CheckBox.setOnCheckedChangeListener(arpListener);
		hold11CheckBox.setOnCheckedChangeListener(arpListener);
		hold12CheckBox.setOnCheckedChangeListener(arpListener);
		hold13CheckBox.setOnCheckedChangeListener(arpListener);
		hold14CheckBox.setOnCheckedChangeListener(arpListener);
		hold15CheckBox.setOnCheckedChangeListener(arpListener);
		hold16CheckBox.setOnCheckedChangeListener(arpListener);

		transpose1SeekBar.setOnSeekBarChangeListener(arpListener);
		transpose2SeekBar.setOnSeekBarChangeListener(arpListener);
		transpose3SeekBar.setOnSeekBarChangeListener(arpListener);
		transpose4SeekBar.setOnSeekBarChangeListener(arpListener);
		transpose5SeekBar.setOnSeekBarChangeListener(arpListener);
		transpose6SeekBar.setOnSeekBarChangeListener(arpListener);
		transpose7SeekBar.setOnSeekBarChangeListener(arpListener);
		transpose8SeekBar.setOnSeekBarChangeListener(arpListener);
		transpose9SeekBar.setOnSeekBarChangeListener(arpListener);
		transpose10SeekBar.setOnSeekBarChangeListener(arpListener);
		transpose11SeekBar.setOnSeekBarChangeListener(arpListener);
		transpose12SeekBar.setOnSeekBarChangeListener(arpListener);
		transpose13SeekBar.setOnSeekBarChangeListener(arpListener);
		transpose14SeekBar.setOnSeekBarChangeListener(arpListener);
		transpose15SeekBar.setOnSeekBarChangeListener(arpListener);
		transpose16SeekBar.setOnSeekBarChangeListener(arpListener);

		return v;
	}
	
	/**
	 * Looks up the open document, finds the MIDI sheet whose tag the hosting AnalogActivity gives,
	 * and sends on that sheet's first channel. It returns without sending when there is no
	 * document or no such sheet. If the host is not an AnalogActivity, the cast throws
	 * ClassCastException.
	 */
	public void sendControlChange (int progress, int id) {
		ISolDoc doc = getSolDoc();
		if (doc == null) {
			return;
		}

		String sheetTag = ((AnalogActivity)getActivity()).getSheetTag();

		IMidiSheet midiSheet = (IMidiSheet) doc.findSheetFromTag(sheetTag);
		if (midiSheet == null) {
			return;
		}
		IChannel channel = midiSheet.getChannels()[0];

		// id is the parameter code. It selects the SynthParameter and is also sent as the
		// controller number, together with the raw progress and its converted form. For example, a
		// checked box sends progress 1 together with whatever fromMidiValue yields for 1.
		SynthParameter curParam = SynthParameterTable.fromIndex(id);
		double value = SynthParameterTable.fromMidiValue(curParam, progress);

		channel.sendControllChange(id, progress, value, PLAY_OPTION.NORMAL);
		
	}

	/**
	 * Shows progress as text and moves the label to the bar's thumb position, in pixels, along x.
	 */
	final void updateValueLabel(SeekBar bar, int progress, TextView valueText) {
		// Finds the thumb's left edge in bar coordinates: left padding minus thumb offset plus the
		// left bound of the thumb drawable. For example, padding 16, thumb offset 12 and
		// bounds.left 40 give 44, which becomes the label's x.
		int offset = bar.getPaddingLeft() - bar.getThumbOffset() + bar.getThumb().getBounds().left;
		valueText.setText(new StringBuilder().append(progress).toString());
		valueText.setX(offset);
	}
}
