/*
 * Hosts the keyboard's sound-module panel: three effect buttons, a dry/wet knob, and a child
 * container showing either a mode-chosen sound screen or the selected effect's screen. switchMode
 * swaps the child fragment for modes 0 to 3 and registers this fragment as its listener. It only
 * acts once onCreateView has run, so onActivityCreated replays the stored mode and value. Clicking
 * an effect button selects it alone, shows its screen and loads its stored dry/wet into the knob;
 * clicking it again clears it and restores the screen named by currentFragmentTag. Knob moves and
 * postParamChange send values as control changes on channel 0 of the activity's current sheet.
 */
package com.sec.musicstudio.instrument.keyboard;

import android.animation.Animator;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;
import com.sec.musicstudio.common.StudioBaseActivity;
import com.sec.musicstudio.common.analytics.AbstractClickListener;
import com.sec.musicstudio.common.analytics.AbstractDragProgressListener;
import com.sec.musicstudio.common.analytics.EventData;
import com.sec.musicstudio.common.dragprogress.DragProgressBar;
import com.sec.musicstudio.instrument.analogsynthesizer.SynthParameter;
import com.sec.soloist.doc.iface.IChannel;
import com.sec.soloist.doc.iface.IMidiSheet;
import com.sec.soloist.doc.iface.ISolDoc;
import com.sec.soloist.suf.MusicianBaseFragment;

import java.util.HashMap;

public class SoundModuleFragment extends MusicianBaseFragment implements KeyboardListener {

	/**
	 * Picks the screen switchMode shows: 0 the category screen, 1 the sound list, 2
	 * AnalogSynthPanelFragment, 3 CustomSoundFragment.
	 */
	private int mode = 0;
	/**
	 * Given to KeyboardSoundSelectFragment as its selected category whenever a sound list is
	 * created.
	 */
	int value = 1000;

	/**
	 * The click handler sets exactly one of these true or clears all three, and every reader
	 * checks them in chorus, delay, reverb order.
	 */
	boolean chorusSelected = false;
	boolean delaySelected = false;
	boolean reverbSelected = false;
	private ImageView chorusButton;
	private ImageView delayButton;
	private ImageView reverbButton;

	private TextView chorusText;
	private TextView delayText;
	private TextView reverbText;

	/**
	 * The click handler walks these ids to leave at most one effect button selected.
	 */
	static int[] fxButtonIds = { R.id.chorus_btn, //
			R.id.delay_btn, //
			R.id.reverb_btn };

	/**
	 * Until this is true, switchMode ignores its arguments entirely.
	 */
	private boolean viewCreated = false;

	SoundmoduleKnob knob;
	private ImageView knobBg;

	View panelLayout;

	private LinearLayout knobLayout;

	/**
	 * Fade-out time for panel 7; once a large screen is seen it is set to 0 and stays 0 for later
	 * fades.
	 */
	private int panelAnimDuration = GlobalResources.getResources().getInteger(R.integer.sampler_lcd_open_ani_duration);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View v = View.inflate(getActivity(), R.layout.keyboard_soundmodule_view, null);

		chorusButton = (ImageView) v.findViewById(R.id.chorus_btn);
		delayButton = (ImageView) v.findViewById(R.id.delay_btn);
		reverbButton = (ImageView) v.findViewById(R.id.reverb_btn);

		chorusText = (TextView) v.findViewById(R.id.chorus_text);
		delayText = (TextView) v.findViewById(R.id.delay_text);
		reverbText = (TextView) v.findViewById(R.id.reverb_text);

		knob = (SoundmoduleKnob) v.findViewById(R.id.soundmodule_knob);
		knobBg = (ImageView) v.findViewById(R.id.soundmodule_knob_bg);

		panelLayout = v.findViewById(R.id.keyboared_soundmodule_layout);
		knobLayout = (LinearLayout) v.findViewById(R.id.keyboard_knob_layout);

		// Set last, so switchMode never runs before every view field above is assigned.
		viewCreated = true;

		return v;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		chorusButton.setOnClickListener(fxClickListener);
		delayButton.setOnClickListener(fxClickListener);
		reverbButton.setOnClickListener(fxClickListener);

		// The knob starts at 0 and shows a stored dry/wet only after an effect is selected.
		knob.setProgress(0);
		knob.setOnDragProgressChangeListener(new AbstractDragProgressListener() {
			@Override
			protected EventData getEventData(DragProgressBar seekBar) {
				return new EventData(seekBar.getProgress());
			}

			@Override
			public void onAction(DragProgressBar seekBar) {
				// With no effect selected, a knob move is not sent anywhere.
				if (isChorusSelected()) {
					sendControlChange(seekBar.getProgress(), SynthParameter.CHORUS_DRY_WET.getCode());
				} else if (isDelaySelected()) {
					sendControlChange(seekBar.getProgress(), SynthParameter.DELAY_DRY_WET.getCode());
				} else if (isReverbSelected()) {
					sendControlChange(seekBar.getProgress(), SynthParameter.REVERB_DRY_WET.getCode());
				}
			}

			@Override
			public void onDragProgressChanged(DragProgressBar seekBar, int progress, boolean fromUser) {
			}

			@Override
			public void onDragStart(DragProgressBar seekBar) {
			}
		});

		// Picks light or dark colours from the activity's skin; the host must be a
		// KeyboardActivity.
		onModeChanged(((KeyboardActivity) getActivity()).getSkinType());
	};

	private View.OnClickListener fxClickListener = new AbstractClickListener() {

		@Override
		protected EventData getEventData(View view) {
			// Reports 0 for a button that is selected when clicked and 1 for one that is not.
			return (view.isSelected()) ? new EventData(0L) : new EventData(1L);
		}

		@Override
		public void onAction(View view) {
			final FragmentManager fm = getChildFragmentManager();
			final FragmentTransaction ft = fm.beginTransaction();

			// A second click on the selected button clears it instead of switching effects.
			if (view.isSelected()) {
				view.setSelected(false);

				// if no button is selected, go back to the current sound fragment.
				boolean noneSelected = true;
				for (int id : fxButtonIds) {
					if (getView().findViewById(id).isSelected()) {
						noneSelected = false;
						break;
					}
				}
				if (noneSelected) {
					chorusSelected = false;
					delaySelected = false;
					reverbSelected = false;

					// A new screen is built only when no fragment with the current tag exists. For
					// the tags of modes 2 and 3, no fragment is created here.
					Fragment fragment = fm.findFragmentByTag(currentFragmentTag);

					if (fragment == null) {
						if (currentFragmentTag.equals("Fragment_Keyboard_Sound_Category")) {
							fragment = new KeyboardSoundEffectFragment();
							((StudioBaseActivity) getActivity()).setSessionCode("122");
						} else if (currentFragmentTag.equals("Fragment_Keyboard_Sound_List")) {
							fragment = new KeyboardSoundSelectFragment();
						}

						if (fragment != null) {
							final KeyboardBaseFragment kFragment = (KeyboardBaseFragment) fragment;
							kFragment.setListener(SoundModuleFragment.this);
							// For example, with value 1000 the rebuilt sound list opens on
							// category 1000.
							if (currentFragmentTag.equals("Fragment_Keyboard_Sound_List")) {
								((KeyboardSoundSelectFragment) kFragment).setSelectedCategory(value);
							}
							ft.replace(R.id.keyboard_sound_lcd_fragment, kFragment, currentFragmentTag);
							ft.commitAllowingStateLoss();
						}
					}
				}
				// The knob goes back to 0 on every deselect, whether or not the screen was
				// rebuilt.
				knob.setProgress(0);
				return;
			}

			switch (view.getId()) {
			case R.id.chorus_btn:
				chorusSelected = true;
				delaySelected = false;
				reverbSelected = false;
				// The effect fragment is replaced only when missing, so clicking chorus while its
				// screen is shown does not recreate it.
				if (fm.findFragmentByTag("Fragment_Keyboard_Fx_Chorus") == null) {
					ft.replace(R.id.keyboard_sound_lcd_fragment, new ChorusFragment(), "Fragment_Keyboard_Fx_Chorus");
					ft.commitAllowingStateLoss();
				}

				// The stored double is truncated to int; a missing entry gives 0.
				knob.setProgress((int) getParamValue(SynthParameter.CHORUS_DRY_WET.getCode()));

				break;
			case R.id.delay_btn:
				chorusSelected = false;
				delaySelected = true;
				reverbSelected = false;
				if (fm.findFragmentByTag("Fragment_Keyboard_Fx_Delay") == null) {
					ft.replace(R.id.keyboard_sound_lcd_fragment, new DelayFragment(), "Fragment_Keyboard_Fx_Delay");
					ft.commitAllowingStateLoss();
				}

				knob.setProgress((int) getParamValue(SynthParameter.DELAY_DRY_WET.getCode()));
				break;
			case R.id.reverb_btn:
				chorusSelected = false;
				delaySelected = false;
				reverbSelected = true;
				if (fm.findFragmentByTag("Fragment_Keyboard_Fx_Reverb") == null) {
					ft.replace(R.id.keyboard_sound_lcd_fragment, new ReverbFragment(), "Fragment_Keyboard_Fx_Reverb");
					ft.commitAllowingStateLoss();
				}

				knob.setProgress((int) getParamValue(SynthParameter.REVERB_DRY_WET.getCode()));
				break;
			default:
				break;
			}

			// Marks the clicked button and clears the other two, keeping the selection in step
			// with the flags set above.
			for (int id : fxButtonIds) {
				if (id == view.getId()) {
					view.setSelected(true);
				} else {
					getView().findViewById(id).setSelected(false);
				}
			}
		}
	};

	String currentFragmentTag;
	String logTag = "KSmodule";

	/**
	 * On any event, a sound list that is present refreshes itself. data1 is cast and unboxed, so
	 * it must be a non-null Integer.
	 */
	@Override
	public boolean onReceiveEvent(String action, int id, Object data1, Object data2) {

		final FragmentManager fm = getChildFragmentManager();
		Fragment fragment = fm.findFragmentByTag("Fragment_Keyboard_Sound_List");
		if (fragment instanceof KeyboardSoundSelectFragment) {
			((KeyboardSoundSelectFragment) fragment).refreshIfSelected((Integer) data1);
		}
		return super.onReceiveEvent(action, id, data1, data2);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Applies the mode and value that setModeAndValue stored before the view existed.
		switchMode(mode, value);

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Modes 2 and 3 are stored but not shown here; they need a direct switchMode call.
	 */
	public void setMode(int newMode) {
		mode = newMode;
		if (mode == 0 || mode == 1) {
			switchMode(mode, value);
		}
	}

	/**
	 * Only stores; the change shows at the next onActivityCreated, or at a setMode or switchMode
	 * call.
	 */
	public void setModeAndValue(int newMode, int newValue) {
		mode = newMode;
		value = newValue;
	}

	public int getMode() {
		return mode;
	}

	public int getValue() {
		return value;
	}

	public void setValue(int newValue) {
		value = newValue;
	}

	// Applies a parameter change on the UI thread: 22 drives the knob, 23 is sent as controller 7,
	// 24 and above go to the selected effect fragment.
	public void postParamChange(final int id, final int val) {
		// Runs on the UI thread, so callers on any thread can move the knob and touch fragments.
		getActivity().runOnUiThread(new Runnable() {

			@Override
			public void run() {

				switch (id) {
				case 22:
					// The knob is moved first and the value is then sent directly, not through the
					// knob's listener. Ids below 22 do nothing.
					knob.setProgress(val);
					if (isChorusSelected()) {
						sendControlChange(val, SynthParameter.CHORUS_DRY_WET.getCode());
					} else if (isDelaySelected()) {
						sendControlChange(val, SynthParameter.DELAY_DRY_WET.getCode());
					} else if (isReverbSelected()) {
						sendControlChange(val, SynthParameter.REVERB_DRY_WET.getCode());
					}
					break;
				case 23:
					sendTrackControlValue(val, 7);
					break;
				default:
					// The parameter id is passed along so the effect fragment can pick the
					// control. Chorus and delay use setSliderValue and reverb uses applyParam, and
					// a missing fragment drops the value.
					if (id >= 24) {
						if (isChorusSelected()) {
							ChorusFragment f = (ChorusFragment) getChildFragmentManager().findFragmentByTag("Fragment_Keyboard_Fx_Chorus");
							if (f != null) {
								f.setSliderValue(id, val);
							}
						} else if (isDelaySelected()) {
							DelayFragment f = (DelayFragment) getChildFragmentManager().findFragmentByTag("Fragment_Keyboard_Fx_Delay");
							if (f != null) {
								f.setSliderValue(id, val);
							}
						} else if (isReverbSelected()) {
							ReverbFragment f = (ReverbFragment) getChildFragmentManager().findFragmentByTag("Fragment_Keyboard_Fx_Reverb");
							if (f != null) {
								f.applyParam(id, val);
							}
						}
					}
				}
			}
		});
	}

	/**
	 * Before onCreateView has run this does nothing and does not store the mode or value. An existing
	 * fragment is reused and only gets this listener set again.
	 */
	public void switchMode(int newMode, int newValue) {

		if (viewCreated) {
			mode = newMode;
			value = newValue;
			final FragmentManager fm = getChildFragmentManager();
			final FragmentTransaction ft = fm.beginTransaction();

			// Each case records currentFragmentTag so a later effect deselect knows which screen
			// to rebuild.
			switch (mode) {
			case 0:
				currentFragmentTag = "Fragment_Keyboard_Sound_Category";
				knobLayout.setVisibility(View.VISIBLE);

				final Fragment f = fm.findFragmentByTag("Fragment_Keyboard_Sound_Category");
				// When the category screen is absent, an effect still selected is shown instead.
				// It is always recreated under its own tag, even if one exists.
				if (f == null) {

					if (isChorusSelected()) {
						ft.replace(R.id.keyboard_sound_lcd_fragment, new ChorusFragment(), "Fragment_Keyboard_Fx_Chorus");
						ft.commitAllowingStateLoss();
					} else if (isDelaySelected()) {
						ft.replace(R.id.keyboard_sound_lcd_fragment, new DelayFragment(), "Fragment_Keyboard_Fx_Delay");
						ft.commitAllowingStateLoss();
					} else if (isReverbSelected()) {
						ft.replace(R.id.keyboard_sound_lcd_fragment, new ReverbFragment(), "Fragment_Keyboard_Fx_Reverb");
						ft.commitAllowingStateLoss();
					} else {
						final KeyboardBaseFragment fragment = new KeyboardSoundEffectFragment();
						fragment.setListener(this);
						ft.replace(R.id.keyboard_sound_lcd_fragment, fragment, "Fragment_Keyboard_Sound_Category");
						ft.commitAllowingStateLoss();
					}
				} else {
					final KeyboardBaseFragment kFragment = (KeyboardBaseFragment) f;
					kFragment.setListener(this);
				}
				break;

			case 1:
				currentFragmentTag = "Fragment_Keyboard_Sound_List";
				// The knob row is hidden for the sound list and shown again by mode 0.
				knobLayout.setVisibility(View.GONE);
				final Fragment frag = fm.findFragmentByTag("Fragment_Keyboard_Sound_List");
				if (frag == null) {
					final KeyboardBaseFragment fragment = new KeyboardSoundSelectFragment();
					fragment.setListener(this);
					((KeyboardSoundSelectFragment) fragment).setSelectedCategory(value);
					ft.replace(R.id.keyboard_sound_lcd_fragment, fragment, "Fragment_Keyboard_Sound_List");
					ft.commitAllowingStateLoss();
				} else {
					final KeyboardBaseFragment kFragment = (KeyboardBaseFragment) frag;
					kFragment.setListener(this);
				}
				break;
			case 2:
				currentFragmentTag = "Fragment_Keyboard_Sound_Module_Composer";
				Fragment frag2 = fm.findFragmentByTag("Fragment_Keyboard_Sound_Module_Composer");
				if (frag2 == null) {
					final KeyboardBaseFragment fragment = new AnalogSynthPanelFragment();
					fragment.setListener(this);
					ft.replace(R.id.keyboard_sound_lcd_fragment, fragment, "Fragment_Keyboard_Sound_Module_Composer");
					ft.commitAllowingStateLoss();
					// Effect buttons and knob are disabled only when this fragment is newly
					// created; an existing one just gets the listener again.
					chorusButton.setEnabled(false);
					delayButton.setEnabled(false);
					reverbButton.setEnabled(false);
					knob.setEnabled(false);
				} else {
					final KeyboardBaseFragment kFragment = (KeyboardBaseFragment) frag2;
					kFragment.setListener(this);
				}
				break;
			case 3:
				currentFragmentTag = "Fragment_Keyboard_Sound_Module_Composer_Customsound";
				Fragment frag3 = fm.findFragmentByTag("Fragment_Keyboard_Sound_Module_Composer_Customsound");
				if (frag3 == null) {
					final KeyboardBaseFragment fragment = new CustomSoundFragment();
					fragment.setListener(this);
					ft.replace(R.id.keyboard_sound_lcd_fragment, fragment, "Fragment_Keyboard_Sound_Module_Composer_Customsound");
					ft.commitAllowingStateLoss();
					chorusButton.setEnabled(false);
					delayButton.setEnabled(false);
					reverbButton.setEnabled(false);
					knob.setEnabled(false);
				} else {
					final KeyboardBaseFragment kFragment = (KeyboardBaseFragment) frag3;
					kFragment.setListener(this);
				}
				break;
			}
		}
	}

	public void setPanelVisible(int panel, boolean isOpen) {
		animatePanel(panel, isOpen, null);
	}

	public void clickView(int id) {
		// Runs the view's click listener as if tapped; for an effect button id this goes through
		// fxClickListener.
		getView().findViewById(id).callOnClick();
	}

	private void animatePanel(int panel, boolean isOpen, Bundle configuration) {

		if (panelLayout != null) {
			// Made visible first, so an unknown panel code leaves the layout shown at its current
			// alpha.
			panelLayout.setVisibility(View.VISIBLE);
			switch (panel) {
			case 6:
				// Panels 6 and 8 fade in from 0.2 to full alpha when opened, and otherwise jump to
				// full alpha.
				if (isOpen) { // close -> open case

					panelLayout.setAlpha(0.2f);
					panelLayout.animate().setDuration(KeyboardActivity.lcdOpenAniDuration).alpha(1.0f).setListener(null).start();

				} else {
					panelLayout.setAlpha(1.0f);
				}
				break;
			case 7:
				if (isOpen) { // fade out, then hide
					panelLayout.setAlpha(1.0f);

					// A 0 ms fade makes the layout vanish at once through onAnimationEnd.
					if (GlobalResources.isLargeScreen()) {
						panelAnimDuration = 0;
					}
					panelLayout.animate().setDuration(panelAnimDuration).alpha(0f).setListener(new Animator.AnimatorListener() {
						@Override
						public void onAnimationStart(Animator animation) {
						}

						@Override
						public void onAnimationRepeat(Animator animation) {
						}

						@Override
						public void onAnimationEnd(Animator animation) {
							Log.d(logTag, "startChangeModeForPhone onAnimationEnd close");
							// The layout is set to GONE only when the fade ends, so it stays
							// clickable while fading.
							panelLayout.setVisibility(View.GONE);
						}

						@Override
						public void onAnimationCancel(Animator animation) {
						}
					}).start();
				} else { // hide immediately
					panelLayout.setAlpha(0f);
					panelLayout.setVisibility(View.GONE);
				}
				break;
			case 8:
				if (isOpen) { // close -> open case
					panelLayout.setAlpha(0.2f);
					panelLayout.animate().setDuration(KeyboardActivity.lcdOpenAniDuration).alpha(1.0f).setListener(null).start();
				} else {
					panelLayout.setAlpha(1.0f);
				}
				break;
			}
		}
	}

	/**
	 * Targets channel 0 of the sheet whose tag getSheetTag returns, and does nothing if the
	 * document or sheet is null. The value comes first here, but sendControllChange takes the
	 * controller first.
	 */
	final void sendControlChange(int value, int controller) {

		ISolDoc solDoc = getSolDoc();
		if (solDoc != null) {

			IMidiSheet midiSheet = (IMidiSheet) solDoc.findSheetFromTag(((KeyboardActivity) getActivity()).getSheetTag());
			if (midiSheet != null) {

				midiSheet.getChannels()[0].sendControllChange(controller, value, IChannel.PLAY_OPTION.NORMAL);
			}
		}
	}

	/**
	 * Sends to the track of channel 0 rather than the channel itself; postParamChange uses it with
	 * controller 7. It does nothing without a document or sheet.
	 */
	final void sendTrackControlValue(int value, int controller) {
		ISolDoc solDoc = getSolDoc();
		if (solDoc != null) {

			IMidiSheet midiSheet = (IMidiSheet) solDoc.findSheetFromTag(((KeyboardActivity) getActivity()).getSheetTag());
			if (midiSheet != null) {

				midiSheet.getChannels()[0].getTrack().sendControlValue(controller, value);
			}
		}
	}

	/**
	 * Looks up a parameter code in channel 0's values and returns 0 when the document, sheet or
	 * entry is missing.
	 */
	final double getParamValue(int type) {
		ISolDoc solDoc = getSolDoc();
		if (solDoc != null) {

			IMidiSheet midiSheet = (IMidiSheet) solDoc.findSheetFromTag(((KeyboardActivity) getActivity()).getSheetTag());
			if (midiSheet != null) {

				HashMap<Integer, Double> map = midiSheet.getChannels()[0].getParamValues();
				// For example, an absent dry/wet entry gives 0, which the click handler turns into
				// a knob position of 0.
				return map.get(type) == null ? 0 : map.get(type);
			}
		}
		return 0;
	}

	public boolean isChorusSelected() {
		return chorusSelected;
	}

	public boolean isDelaySelected() {
		return delaySelected;
	}

	public boolean isReverbSelected() {
		return reverbSelected;
	}

	public void onModeChanged(int modeCode) {
		// Skin codes 0, 1 and 2 get light colours and 5 dark ones; any other code leaves colours
		// unchanged.
		switch (modeCode) {
		case 0:
		case 1:
		case 2:
			setLightTheme(true);
			break;
		case 5:
			setLightTheme(false);
			break;
		}

	}

	private void setLightTheme(boolean isLightTheme) {
		// Only the knob background and the three effect labels change; the effect button images
		// keep their drawables.
		if (isLightTheme) {
			knobBg.setBackgroundResource(R.drawable.sc_keyboard_soundmodule_wheel_btn_chorus_white);
			chorusText.setTextColor(getResources().getColor(R.color.keyboard_skin_text_light_color));
			delayText.setTextColor(getResources().getColor(R.color.keyboard_skin_text_light_color));
			reverbText.setTextColor(getResources().getColor(R.color.keyboard_skin_text_light_color));
		} else {
			knobBg.setBackgroundResource(R.drawable.sc_keyboard_soundmodule_wheel_btn);
			chorusText.setTextColor(getResources().getColor(R.color.keyboard_soundmodule_fx_btn_text_color));
			delayText.setTextColor(getResources().getColor(R.color.keyboard_soundmodule_fx_btn_text_color));
			reverbText.setTextColor(getResources().getColor(R.color.keyboard_soundmodule_fx_btn_text_color));
		}
	}
}
