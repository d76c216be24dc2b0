/*
 * Shows one labelled rotary knob for a keyboard effect parameter and turns its 0–127 position into
 * a display value and a MIDI control change. setup builds the view from a layout, fills dragMap
 * with title-to-controller codes and looks up the sound module fragment once, which the drag
 * listener then holds onto. On each drag the listener clamps the position, converts it with
 * scaleValue and shows the result. On release, onAction sends the raw position to the sheet's
 * first channel through sendControlChange. englishName translates a localized title into the fixed
 * English keys that the switches compare against.
 */
package com.sec.musicstudio.instrument.keyboard;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.analytics.AbstractDragProgressListener;
import com.sec.musicstudio.common.analytics.EventData;
import com.sec.musicstudio.common.dragprogress.DragProgressBar;
import com.sec.musicstudio.instrument.analogsynthesizer.SynthParameter;
import com.sec.soloist.doc.iface.IChannel;
import com.sec.soloist.doc.iface.IMidiSheet;
import com.sec.soloist.doc.iface.ISolDoc;

import java.util.HashMap;
import java.util.Locale;

/**
 * Custom View similar to Rotary Knob Layout
 *
 */
public class FxKnobView extends LinearLayout {

	/**
	 * Reached through findViewById on this view, so it only resolves after the inflated layout has
	 * been added in setup.
	 */
	private DragProgressBar knob;
	private TextView titleView;
	private TextView unitView;
	TextView valueView;
	String tag = "knobtest";
	String paramName;

	/**
	 * Maps a localized knob title to its controller code, and onAction uses it when no
	 * delay-specific case applies.
	 */
	HashMap dragMap = new HashMap();

	public FxKnobView(Context context, String title, String unit) {
		super(context);
		setup(title, unit);
	}
	private void setup(String title, String unit) {
		LinearLayout layout = (LinearLayout) View.inflate(getContext(), R.layout.keyboard_fx_knob_item_view, null);
		layout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(layout);
		populateParams();
		// getDragMap returns this same map, so this assignment leaves the field unchanged.
		dragMap = getDragMap();
		paramName = title;
		// Looked up once here and captured by the listener, so the context must be a
		// KeyboardActivity and its module selection is read at the moment each drag event fires.
		final SoundModuleFragment soundModule = (SoundModuleFragment) ((KeyboardActivity)getContext()).getFragmentManager().findFragmentByTag("Fragment_Keyboard_Sound_Module");
		titleView = (TextView) layout.findViewById(R.id.title);
		titleView.setText(title);

		unitView = (TextView) layout.findViewById(R.id.unit);
		unitView.setText(unit);

		valueView = (TextView) layout.findViewById(R.id.fx_value);
		valueView.setText("0");
		knob = (DragProgressBar)findViewById(R.id.fx_knob);
		// Limits the knob's drag to a 270-degree sweep.
		knob.setMoveValidator(knob.getMoveResponseFactory().createRotateValidator(270.0));
		knob.setOnDragProgressChangeListener(new AbstractDragProgressListener() {
			@Override
			public void onDragProgressChanged(DragProgressBar dragProgressBar, int fromUser, boolean fromTouch) {
				int progress = dragProgressBar.getProgress();
				// Clamps to 0..127, the MIDI controller range, so scaling never sees out-of-range
				// positions.
				progress = progress < 0 ? 0 : progress;
				final int maxResolution = 127;
				progress = progress > maxResolution ? maxResolution : progress;
				double value = scaleValue(soundModule, paramName, progress);

				String text;
				// Only a title equal to the literal "RATE" gets two decimals, because rate values
				// stay small, for example 0.01 at position 0.
				if(paramName.equals("RATE"))
				{
					text = String.format(Locale.ENGLISH, "%.2f",value);
				}
				else
					text = String.format(Locale.ENGLISH, "%.0f",value);

				valueView.setText(text);

			}

			@Override
			protected String getEventName(DragProgressBar dragProgressBar) {
				String eventName = null;

				switch (paramName) {

					case ("DELAY"):
						if(soundModule.isChorusSelected())
							eventName = "1251";
						else if(soundModule.isDelaySelected())
							eventName = "1257";
						else
							eventName = "1252";
						break;
					case ("DEPTH"):
						eventName = "1252";
						break;
					case ("RATE"):
						eventName = "1253";
						break;
					case ("FEEDBACK"):
						if(soundModule.isChorusSelected())
							eventName = "1254";
						else if(soundModule.isDelaySelected())
							eventName = "1260";
						else
							eventName = "1258";
						break;
					case ("LOW CUT"):
						eventName = "1258";
						break;
					case ("HIGH CUT"):
						eventName = "1259";
						break;
					case ("PREDELAY"):
						eventName = "1263";
						break;
					case ("DAMP"):
						eventName = "1264";
						break;
					case ("SIZE"):
						eventName = "1265";
						break;
					case ("WIDTH"):
						eventName = "1266";
						break;
				}
				return eventName;
			}

			@Override
			protected EventData getEventData(DragProgressBar dragProgressBar) {

				// Scales the raw progress without clamping and formats it the same way as the
				// on-screen value.
				double value = scaleValue(soundModule, paramName, dragProgressBar.getProgress());

				String text;
				if(paramName.equals("RATE"))
				{
					text = String.format(Locale.ENGLISH, "%.2f",value);
				}
				else
					text = String.format(Locale.ENGLISH, "%.0f",value);

				return new EventData(text);
			}

			@Override
			public void onAction(DragProgressBar dragProgressBar) {
				int progress = dragProgressBar.getProgress();
				progress = progress < 0 ? 0 : progress;
				progress = progress > 127 ? 127 : progress;
				String name = englishName(paramName);
				// When the delay module is active, one position is sent to both the left and right
				// delay controllers; the chorus and feedback cases choose their own codes, and
				// every other title falls back to dragMap.
				if(name.equals("DELAY") && soundModule.isDelaySelected())
				{
					sendControlChange(getContext(), progress, SynthParameter.DELAY_DELAY_L.getCode());
					sendControlChange(getContext(), progress, SynthParameter.DELAY_DELAY_R.getCode());
				}
				else if(name.equals("DELAY") && soundModule.isChorusSelected())
				{
					sendControlChange(getContext(), progress, SynthParameter.CHORUS_DELAY.getCode());
				}
				else if(name.equals("FEEDBACK") && soundModule.isDelaySelected())
				{
					sendControlChange(getContext(), progress, SynthParameter.DELAY_FEEDBACK.getCode());
				}
				else
					sendControlChange(getContext(), progress, (Integer) dragMap.get(paramName));

			}

			@Override
			public void onDragStart(DragProgressBar dragProgressBar) {

			}
		});

	}

	/**
	 * Does nothing when there is no document or no sheet matching the activity's sheet tag;
	 * otherwise it sends on channel 0 only and marks the document dirty so the change is saved.
	 */
	private void sendControlChange(Context context, int value, int controllerId) {

		KeyboardActivity keyboardActivity = (KeyboardActivity) context;
		ISolDoc doc = keyboardActivity.getSolDoc();
		if (doc != null) {
			IMidiSheet iMidiSheet = (IMidiSheet) doc.findSheetFromTag(keyboardActivity.getSheetTag());
			if (iMidiSheet != null) {
				iMidiSheet.getChannels()[0].sendControllChange(controllerId, value, IChannel.PLAY_OPTION.NORMAL);
				doc.setDirty();
			}
		}
	}

	/**
	 * Maps a 0..127 position to display units by way of the English name, and unknown titles pass
	 * through unchanged.
	 */
	private double scaleValue(SoundModuleFragment soundModule, String param, double value)
	{
		double outval = 0;
		switch (englishName(param)) {
			case ("PREDELAY"):
				// Linear 0..200, so 64 gives about 100.8 and 127 gives 200.
				outval = 200.0 * value / 127;
				break;
			case ("SIZE"):
				// Dividing by 1.27 maps 0..127 onto 0..100 percent.
				outval = (value / 1.27);
				break;
			case ("DAMP"):
				outval = (value / 1.27);
				break;
			case ("WIDTH"):
				outval = (value / 1.27);
				break;
			case ("RATE"):
				// Exponential curve, from 0.01 at 0 to about 30.00 at 127.
				outval = .01 * Math.exp(value / 15.862299919128418);
				break;
			case ("DEPTH"):
				outval = (value / 1.27);
				break;
			case ("FEEDBACK"):
				outval = (value / 1.27);
				break;
			case ("DELAY"):
				if(soundModule.isChorusSelected()) {
					// 1..40 for chorus and 1..1000 for delay, so 127 yields 40 and 1000
					// respectively.
					outval = 1 + (39.0 * value / 127);
				}
				else if(soundModule.isDelaySelected()) {
					outval = 1 + (999.0 * value / 127);
				}
				else {
					outval = (value / 1.27);
				}
				break;
			case ("LOW CUT"):
				// 30..20000 rising with the knob, while HIGH CUT runs the same span in reverse,
				// from 20000 at 0 down to 30 at 127.
				outval = 30 + (19970.0 * value / 127);
				break;
			case ("HIGH CUT"):
				outval = 20000 - (19970.0 * value / 127);
				break;
			default:
				outval = value;
				break;
		}
		return outval;
	}

	private void populateParams()
	{
		// Keys are resource strings, while the switches compare English literals, so a title must
		// equal both to log correctly; scaling and sending go through englishName.
		dragMap.put(getContext().getString(R.string.moduleDelay), SynthParameter.CHORUS_DELAY.getCode());
		dragMap.put(getContext().getString(R.string.depth), SynthParameter.CHORUS_DEPTH.getCode());
		dragMap.put(getContext().getString(R.string.rate), SynthParameter.CHORUS_RATE.getCode());
		dragMap.put(getContext().getString(R.string.feedback), SynthParameter.CHORUS_FEEDBACK.getCode());
		dragMap.put(getContext().getString(R.string.low_cut), SynthParameter.DELAY_LOW_CUT.getCode());
		dragMap.put(getContext().getString(R.string.high_cut), SynthParameter.DELAY_HIGH_CUT.getCode());
		dragMap.put(getContext().getString(R.string.predelay), SynthParameter.REVERB_PRE_DELAY.getCode());
		dragMap.put(getContext().getString(R.string.damp), SynthParameter.REVERB_DAMPING.getCode());
		dragMap.put(getContext().getString(R.string.size), SynthParameter.REVERB_SIZE.getCode());
		dragMap.put(getContext().getString(R.string.width), SynthParameter.REVERB_WIDTH.getCode());
	}

	private HashMap getDragMap()
	{
		return dragMap;
	}

	/**
	 * The two arrays are parallel, and each resource id's current string is compared with the
	 * title, so a match returns the English key at the same index.
	 */
	private String englishName(String title)
	{
		int[] ids = {R.string.moduleDelay, R.string.depth, R.string.rate, R.string.feedback, R.string.low_cut,
				R.string.high_cut, R.string.predelay, R.string.damp, R.string.size, R.string.width};
		String[] names = {"DELAY", "DEPTH", "RATE", "FEEDBACK", "LOW CUT", "HIGH CUT", "PREDELAY", "DAMP", "SIZE", "WIDTH"};
		for (int i = 0; i < ids.length; i++) {
			if (getContext().getString(ids[i]).equals(title))
				return names[i];
		}
		// A title that matches no resource is returned as is, which lets titles already in English
		// keep working.
		return title;
	}
	public void setProgress(int value)
	{
		knob.setProgress(value);
		// Finds the sound module again by fragment tag, because chorus and delay selection changes
		// the DELAY scaling.
		double scaledValue =  scaleValue(((SoundModuleFragment)((KeyboardActivity) getContext()).getFragmentManager().findFragmentByTag("Fragment_Keyboard_Sound_Module")), paramName, value);
		String text;
		if(paramName.equals("RATE"))
		{
			text = String.format(Locale.ENGLISH, "%.2f",scaledValue);
		}
		else
			text = String.format(Locale.ENGLISH, "%.0f",scaledValue);

		valueView.setText(text);
	}

	public String getTitle()
	{
		return paramName;
	}

}
