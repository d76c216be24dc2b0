/*
 * Runs the sampler screen. It hosts a keyboard fragment and an edit fragment, looked up by the
 * tags "Fragment_Sampler_Keyboard" and "Fragment_Sampler_Edit", and keeps the current mode in
 * samplerMode: 5 is keyboard mode and 4 is edit mode, matching the two mode menu buttons.
 * startChangeMode stores the mode. On small screens it also slides the keyboard view and sets the
 * StudioSettings proxy flag, which SamplerKeyboardFrame reads to place its keys. Playback and
 * recording requests force keyboard mode. USB MIDI input goes to the keyboard fragment, and a
 * threshold dialog edits the sampler's gate level.
 */
package com.sec.musicstudio.instrument.sampler;

import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;
import com.sec.musicstudio.common.HelpActivity;
import com.sec.musicstudio.common.StudioSettings;
import com.sec.musicstudio.common.analytics.AbstractClickListener;
import com.sec.musicstudio.common.analytics.AbstractDialogClickListener;
import com.sec.musicstudio.common.analytics.AbstractSeekBarListener;
import com.sec.musicstudio.common.analytics.EventData;
import com.sec.musicstudio.common.analytics.SurveyLogger;
import com.sec.musicstudio.common.image.ImageUtil;
import com.sec.musicstudio.instrument.BaseInstrumentActivity;
import com.sec.soloist.doc.iface.ISampler;
import com.sec.soloist.doc.iface.ISheet;
import com.sec.soloist.doc.iface.ISolDoc;
import com.sec.soloist.suf.ScreenDimmingManager;

public class SamplerActivity extends BaseInstrumentActivity {
	
	/**
	 * Read from resources when the class is first loaded, and shared as the slide duration for the
	 * animations here and in SamplerKeyboardFrame.
	 */
	public static final int lcdOpenAniDuration = GlobalResources.getResources().getInteger(R.integer.sampler_lcd_open_ani_duration);;

	public static final String logTag2 = "br:l " + SamplerActivity.class.getSimpleName();
	
	/**
	 * Starts in keyboard mode (5). It is saved under "savedSamplerMode" and restored in
	 * initFragments.
	 */
	public int samplerMode = 5;
	
	ISampler sampler;
	
	private int defaultSlots = 3;
	
	private View keyboardFragmentView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.sampler_main);
		Display display = ((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		int width = size.x;

		// The top background bitmap is tiled to the full display width at a fixed height rather
		// than stretched. If the drawable is missing, the background is left as the layout sets
		// it.
		BitmapDrawable db = (BitmapDrawable) getDrawable(R.drawable.sc_sampler_top_bg);
		if(null != db) {
			int height = GlobalResources.getResources().getDimensionPixelSize(R.dimen.sampler_top_bg_h);
			Bitmap bitmap = db.getBitmap();
			Bitmap bmp = ImageUtil.tileBitmap(bitmap, width, height, bitmap.DENSITY_NONE);
			findViewById(R.id.sampler_top_layout_bg).setBackground(new BitmapDrawable(getResources(), bmp));
		}

		super.onCreate(savedInstanceState);
		setSessionCode("170");
		// The base class may already have finished the activity; returning here skips all fragment
		// setup.
		if(isFinishing()) {
			return;
		}

		invalidateOptionsMenu();
		
		ISheet sheet = getCurrentSheet();
		// With no current sheet, sampler and keyboardFragmentView stay null and no fragments are
		// added.
		if(sheet == null) {
			return;
		}

		// The cast assumes the sheet's custom instrument is a sampler.
		sampler = (ISampler) sheet.getCustomInstrument();
		
		keyboardFragmentView = findViewById(R.id.keyboard_fragment);

		initFragments(savedInstanceState);
		SurveyLogger.insertUsageLog(this, "SCSM", null, -1L);
	}
	
	@Override
	protected void hideUnusedMenuItems() {
		findViewById(R.id.menu_kitedit).setVisibility(View.GONE);
		findViewById(R.id.menu_monitoring).setVisibility(View.GONE);
		findViewById(R.id.menu_instrument).setVisibility(View.GONE);
		findViewById(R.id.menu_redo).setVisibility(View.GONE);
		findViewById(R.id.menu_undo).setVisibility(View.GONE);
		findViewById(R.id.menu_goto_sampleredit).setVisibility(View.GONE);
		findViewById(R.id.menu_goto_samplerkeyboard).setVisibility(View.GONE);
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("savedSamplerMode", samplerMode);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		ISolDoc solDoc = getSolDoc();
		if(solDoc != null) {
			// If the document no longer holds a sheet for sheetTag, the screen closes. Otherwise
			// the keyboard fragment reapplies its start key.
			ISheet sheet = solDoc.findSheetFromTag(sheetTag);
			if(sheet == null) {
				finish();
			} else {
				Fragment keyboard = getFragmentManager().findFragmentByTag("Fragment_Sampler_Keyboard");
				if(keyboard instanceof SamplerKeyboardFragment) {
					((SamplerKeyboardFragment)keyboard).applyStartKey();
				}
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		Log.d(logTag2, "onDestroy");
		// Dismissing the dialog here keeps its window from outliving the activity.
		if (thresholdDialog != null && thresholdDialog.isShowing()) {
			thresholdDialog.dismiss();
		}
		thresholdDialog = null;
		super.onDestroy();
	}
	
	@Override
	protected void showTitleInputKeyboard() {
		super.showTitleInputKeyboard();
		// After the title keyboard is shown, the edit fragment is handed the sampler again.
		Fragment switchFrag = getFragmentManager().findFragmentByTag("Fragment_Sampler_Edit");
		if(switchFrag instanceof SamplerEditFragment) {
			((SamplerEditFragment)switchFrag).setSampler(sampler);
		}
	}
	
	@Override
	protected void applyDisplaySettings(boolean useKnob) {
		super.applyDisplaySettings(useKnob);
		// The knob/LCD display choice is passed to the edit fragment only on small screens.
		if(!GlobalResources.isLargeScreen()) {
			Fragment switchFrag = getFragmentManager().findFragmentByTag("Fragment_Sampler_Edit");
			if(switchFrag instanceof SamplerEditFragment) {
				((SamplerEditFragment)switchFrag).setLcdMode(useKnob);
			}
		}
	}
	
	private void initFragments(Bundle savedState) {
		FragmentManager fm = getFragmentManager();
		
		FragmentTransaction trans = fm.beginTransaction();
		
		// Each fragment is created only when none with its tag exists, so after recreation the
		// restored fragments are reused instead of being added twice.
		if(fm.findFragmentByTag("Fragment_Sampler_Keyboard") == null) {
			SamplerKeyboardFragment keyboard = new SamplerKeyboardFragment();
			trans.replace(R.id.keyboard_fragment, keyboard, "Fragment_Sampler_Keyboard");
		}
		
		Fragment switchFrag = fm.findFragmentByTag("Fragment_Sampler_Edit");

		if(switchFrag == null) {
			switchFrag = new SamplerEditFragment();
			trans.replace(R.id.switch_fragment, switchFrag, "Fragment_Sampler_Edit");
		} 
		// commitAllowingStateLoss commits without throwing even if the instance state was already
		// saved.
		trans.commitAllowingStateLoss();
		
		((SamplerEditFragment)switchFrag).setSampler(sampler);
		// On a fresh start the edit fragment's switch mode comes from the intent extra; on
		// recreation it comes from the sheet. The saved sampler mode then replaces the default of
		// 5.
		restoreSwitchMode(savedState);
		if(savedState != null) {
			setSamplerMode(savedState.getInt("savedSamplerMode"));
		}
		// Without animation, the keyboard is placed at its final offset at once and the proxy flag
		// is set for the restored mode.
		startChangeMode(getSamplerMode(), false);
	}

	@Override
	protected void onSamplerSlotLoaded() {
		super.onSamplerSlotLoaded();
		SamplerEditFragment switchFrag = (SamplerEditFragment) getFragmentManager().findFragmentByTag("Fragment_Sampler_Edit");
		
		if (switchFrag != null) {
			switchFrag.reloadSamples();
		}
	}
	
	private void restoreSwitchMode(Bundle savedState) {
		SamplerEditFragment switchFrag = (SamplerEditFragment) getFragmentManager().findFragmentByTag("Fragment_Sampler_Edit");

		if (switchFrag != null) {
			if (savedState == null) {
				Bundle extras = getIntent().getExtras();
				if (extras != null) {
					String switchModeStr = extras.getString("Switch_mode");
					if(switchModeStr != null) {
						// The value is parsed as an int; a non-numeric string throws
						// NumberFormatException.
						switchFrag.setModeState(Integer.parseInt(switchModeStr));
					}
				}
			} else {
				ISheet sheet = getCurrentSheet();
				if (sheet != null) {
					String switchMode = sheet.getExtra("Switch_mode");
					if (switchMode != null) {
						switchFrag.setModeState(Integer.parseInt(switchMode));
					}
				}
			}
		}
	}
	
	/**
	 * The edit fragment is always told to update its state. Only animated calls (user switches)
	 * also enable keyboard play mode and run the fragment's animated changeMode. Mode values other
	 * than 4 and 5 are stored, but nothing moves.
	 */
	public void startChangeMode(int newMode, boolean withAnimation) {
		Log.d(logTag2, "startChangeMode : " + newMode + " withAni : " + withAnimation);
		setSamplerMode(newMode);
		
		Fragment switchFrag = getFragmentManager().findFragmentByTag("Fragment_Sampler_Edit");
		if (switchFrag != null) {
			((SamplerEditFragment) switchFrag).updateActivityState();
		}
		
		if(!GlobalResources.isLargeScreen()) {
			switch (newMode) {
			case 4:
				// Edit mode turns the proxy flag on. SamplerKeyboardFrame.updateEditMode reads it
				// to choose where the key area sits.
				StudioSettings.getInstance().setProxyEnabled(true);
				if(withAnimation){
					keyboardFragmentView.animate()
						.translationY(getResources().getDimensionPixelSize(R.dimen.sampler_keyboard_with_controller_when_edit_mode_trans_y))
						.setDuration(lcdOpenAniDuration)
						.setListener(null)
						.start();
				}else{
					keyboardFragmentView.setTranslationY(getResources().getDimensionPixelSize(R.dimen.sampler_keyboard_with_controller_when_edit_mode_trans_y));
				}
				break;
			case 5:
				StudioSettings.getInstance().setProxyEnabled(false);
				if(withAnimation){
					keyboardFragmentView.animate()
						.translationY(getResources().getDimensionPixelSize(R.dimen.sampler_keyboard_with_controller_when_keyboard_mode_trans_y))
						.setDuration(lcdOpenAniDuration)
						.setListener(null)
						.start();
				}else{
					keyboardFragmentView.setTranslationY(getResources().getDimensionPixelSize(R.dimen.sampler_keyboard_with_controller_when_keyboard_mode_trans_y));
				}
				break;
			default:
				break;
			}
			
			// Initial placement from initFragments passes false, so this block only runs on
			// user-triggered switches.
			if (withAnimation) {
				Fragment keyboard = getFragmentManager().findFragmentByTag("Fragment_Sampler_Keyboard");
				if(keyboard != null){
					((SamplerKeyboardFragment)keyboard).setPlayModeEnabled(true);
				}
				
				switchFrag = getFragmentManager().findFragmentByTag("Fragment_Sampler_Edit");
				if (switchFrag != null) {
					((SamplerEditFragment) switchFrag).changeMode(newMode, true);
				}
			}
		}else{
			// On large screens the keyboard is not moved and the proxy flag is left unchanged;
			// only the edit fragment animates.
			if (withAnimation) {
				switchFrag = getFragmentManager().findFragmentByTag("Fragment_Sampler_Edit");
				if (switchFrag != null) {
					((SamplerEditFragment) switchFrag).changeMode(newMode, true);
				}
			}
		}
	}
	
	public int getSamplerMode() {
		return samplerMode;
	}   
	
	public void setSamplerMode(int mode) {
		samplerMode = mode;
	}
   
	@Override
	protected void refreshMetronomeButton() {
		super.refreshMetronomeButton();
		updateModeMenuButtons();
	}

	// Shows only the menu button that switches to the other sampler mode
	protected void updateModeMenuButtons() {
		// Nothing changes if the controller lacks either button. A mode other than 4 or 5 leaves
		// both visibilities as they were.
		View keyBtn = getController().findMenuView(R.id.menu_goto_samplerkeyboard);
		View editBtn = getController().findMenuView(R.id.menu_goto_sampleredit);
		if (keyBtn == null || editBtn == null) {
			return;
		}
		switch (samplerMode) {
		case 4:
			keyBtn.setVisibility(View.VISIBLE);
			editBtn.setVisibility(View.GONE);
			break;
		case 5:
			editBtn.setVisibility(View.VISIBLE);
			keyBtn.setVisibility(View.GONE);
			break;
		}
	}

	/**
	 * A sample recording is about to start: the screen stays on until it ends (setModulationMode
	 * false). The project's own recording (keepScreenOn) is not started.
	 */
	public void prepareForRecording() {
		getScreenDimmingManager().addFlags(ScreenDimmingManager.FLAG_SCREEN_RECORDIING);
	}

	/**
	 * A sample save started, finished or failed: the options menu is built again.
	 */
	public void updateSaveState() {
		invalidateOptionsMenu();
	}

	public void setEditMenuEnabled(boolean enabled) {
		// Has no effect when the controller has no edit button view.
		View editBtn = getController().findMenuView(R.id.menu_goto_sampleredit);
		if (editBtn != null) {
			editBtn.setEnabled(enabled);
		}
	}

	@Override
	protected int getActivityMode() {
		return 0;
	}
	
	public String getSheetTag() {
		return sheetTag;
	}
	
	/**
	 * Looks the sheet up by sheetTag.
	 */
	public void markSheetDirty() {
		ISolDoc solDoc = getSolDoc();
		// If no sheet matches the tag, nothing is marked.
		ISheet sheet = solDoc.findSheetFromTag(getSheetTag());
		if (sheet != null) {
			sheet.setDirty();
		}
	}
	
	public ISampler getSampler() {
		return sampler;
	}

	@Override
	protected int getDefaultFontId() {
		return 0;
	}
	
	@Override
	protected int getInstrumentId() {
		return 0;
	}
	
	@Override
	protected void applyFontSelection(int newInst, Intent data) {
		return;
	}
	
	@Override
	public boolean startPlaybackCheck() {
		// Returns false without asking the base class when there is no document or it is already
		// playing. A successful start from edit mode switches to keyboard mode with animation.
		boolean started = false; 
		ISolDoc solDoc = getSolDoc();
		if ((solDoc != null) && (!solDoc.isPlaying())) {
			started = super.startPlaybackCheck();
			if (started && samplerMode != 5) {
				switchMode(5);
			}
		}
		return started;
	}
	
	@Override
	public void requestRecording() {
		super.requestRecording();
		// Recording always continues in keyboard mode; the switch happens after the base request.
		if (samplerMode != 5) {
			switchMode(5);
		}
	}
	
	@Override
	public void releaseScreenLock() {
		// With no document, the base release and the menu rebuild are both skipped.
		if (getSolDoc() != null) {
			super.releaseScreenLock();
			invalidateOptionsMenu();
		}
	}
	
	@Override
	public void releaseScreenOn() {
		if (getSolDoc() != null) {
			super.releaseScreenOn();
		}
	}
	
	@Override
	public boolean handleMenuItem(MenuItem item) {
		boolean result = false;
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			result = true;
			break;
		case R.id.menu_keywidth:
			Fragment keyboard = getFragmentManager().findFragmentByTag("Fragment_Sampler_Keyboard");
			if (keyboard != null) {
				((SamplerKeyboardFragment)keyboard).showKeyWidthDialog();
			}
			result = true;
			break;
		case R.id.menu_threshold:
			showThresholdDialog();
			result = true;
			break;
		case R.id.menu_modulation:
			keyboard = getFragmentManager().findFragmentByTag("Fragment_Sampler_Keyboard");
			if (keyboard != null) {
				((SamplerKeyboardFragment)keyboard).showModulationDialog();
			}
			result = true;
			break;
		case R.id.menu_help:
			isFunctionKeyHandled(); //display help menu
			result = true;
			break;
		default:
			result = super.handleMenuItem(item);
		}
		return result;
	}

	@Override
	public void onActionMenuSelected(View view) {
		// The base class handles the view first. Only the two mode buttons switch modes here, each
		// to the other mode.
		super.onActionMenuSelected(view);
		switch (view.getId()) {
		case R.id.menu_goto_samplerkeyboard:
			switchMode(5);
			break;
		case R.id.menu_goto_sampleredit:
			switchMode(4);
			break;
		default:
			break;
		}
	}

	/**
	 * Entering keyboard mode clears the selected slot (-1) and the sampler's single-mode slot.
	 * Every target, even one other than 4 or 5, then goes through the animated startChangeMode,
	 * and the mode buttons are refreshed.
	 */
	public void switchMode(int targetMode) {
		if (targetMode == 5) {
			setSessionCode("170");
			SampleSlotRegistry.getInstance().setSelectedSlot(-1);
			ISampler sampler = getSampler();
			if (sampler != null) {
				sampler.setSingleModeSlot(null);
			}
		} else if (targetMode == 4) {
			setSessionCode("171");
		}
		startChangeMode(targetMode, true);
		updateModeMenuButtons();
	}

	/**
	 * Kept as a field so onDestroy can dismiss a dialog that is still showing.
	 */
	private AlertDialog thresholdDialog;
	/**
	 * Holds the gate level in dB while the dialog is open. Each time the dialog opens, the value
	 * is reread from the sampler.
	 */
	int gateLevel = -30;
	
	private void showThresholdDialog() {
		LayoutInflater inflater = getLayoutInflater();
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		View dialogView = inflater.inflate(R.layout.threshold_dialog, null);
		final TextView gateText = (TextView) dialogView.findViewById(R.id.threshold_text);
		final SeekBar seekBar = (SeekBar) dialogView.findViewById(R.id.threshold_seekbar);
		gateLevel = (int) sampler.getGateLevel();

		// The seek bar progress is the gate level plus 42. For example, -30 dB gives progress 12,
		// and progress 0 stands for -42 dB. The upper end comes from the layout's max.
		seekBar.setProgress(gateLevel + 42);
		gateText.setText(String.valueOf(gateLevel) + " dB");
		seekBar.setOnSeekBarChangeListener(new AbstractSeekBarListener() {

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onAction(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// This is the inverse mapping, so progress 12 shows -30 dB. It also fires for the
				// minus and plus buttons, since incrementProgressBy reports the change to the
				// listener.
				gateLevel = progress - 42;
				gateText.setText(String.valueOf(gateLevel) + " dB");
			}
			
		});
		ImageView minusBtn = (ImageView) dialogView.findViewById(R.id.threshold_minus);
		ImageView plusBtn = (ImageView) dialogView.findViewById(R.id.threshold_plus);
		minusBtn.setOnClickListener(new AbstractClickListener() {
			@Override
			public void onAction(View v) {
				// Each tap moves the gate by 1 dB; the SeekBar clamps the value to its range.
				seekBar.incrementProgressBy(-1);
			}
		});
		plusBtn.setOnClickListener(new AbstractClickListener() {
			@Override
			public void onAction(View v) {
				seekBar.incrementProgressBy(1);
			}
		});
		builder.setTitle(R.string.threshold);
		builder.setView(dialogView);
		builder.setPositiveButton(getString(R.string.save), new AbstractDialogClickListener() {
			@Override
			public void onAction(DialogInterface dialog, int which) {
				// Only Save writes gateLevel to the sampler, then refreshes the LCD sub-view.
				// Cancel or an outside touch leaves the sampler unchanged.
				sampler.setGateLevel(gateLevel);
				Fragment f = getFragmentManager().findFragmentByTag("Fragment_Sampler_Edit");
				if (f instanceof SamplerEditFragment) {
					((SamplerEditFragment) f).getLcdView().refreshSubView();
				}
			}

			@Override
			protected String getEventName(DialogInterface dialog, int which) {
				return "1756";
			}

			@Override
			protected EventData getEventData(DialogInterface dialog, int which) {
				// Logs the same dB value that is saved, using progress minus 42.
				return new EventData(seekBar.getProgress() - 42);
			}
		});
		builder.setNegativeButton(getString(R.string.cancel), new AbstractDialogClickListener() {
			@Override
			public void onAction(DialogInterface dialog, int which) {
			}

			@Override
			protected String getEventName(DialogInterface dialog, int which) {
				return "1755";
			}
		});
		thresholdDialog = builder.create();
		thresholdDialog.setCanceledOnTouchOutside(true);
		thresholdDialog.show();
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		ISolDoc solDoc = getSolDoc();
		// Menu item visibility is adjusted only when a document is loaded.
		if (solDoc != null) {
			menu.findItem(R.id.menu_keywidth).setVisible(true);
			menu.findItem(R.id.menu_export).setVisible(false);
			menu.findItem(R.id.menu_modulation).setVisible(false);
			menu.findItem(R.id.menu_threshold).setVisible(true);
		}
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		
		// Recolors the ruler, loop background and ruler lines with the audio colors. Each view is
		// optional and skipped when absent.
		if (rulerView != null) {
			View rulerContainer = findViewById(R.id.ruler_container); 
			if (rulerContainer != null) {
				rulerContainer.setBackgroundColor(getResources().getColor(R.color.ruler_background_color_audio));
			}
			
			View loopBackground = findViewById(R.id.loop_background);
			if (loopBackground != null) {
				loopBackground.setBackgroundColor(getResources().getColor(R.color.multitrack_loop_audio_background_color));
			}
			rulerView.setRulerBarLineColor(getResources().getColor(R.color.ruler_line_color_audio));
			rulerView.setRulerBeatLineColor(getResources().getColor(R.color.ruler_line_color_audio));
			rulerView.setRulerTextColor(getResources().getColor(R.color.ruler_text_color_audio));
		}
		
		if (snapButton != null) {
			Drawable snapButtonDrawable = getResources().getDrawable(R.drawable.snap_button_selector, null);
			// The MULTIPLY filter tints the snap selector drawable with the dark snap color.
			snapButtonDrawable.setColorFilter(getResources().getColor(R.color.snap_tint_dark), PorterDuff.Mode.MULTIPLY);
			snapButton.setBackground(snapButtonDrawable);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		final MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate(R.menu.menu_instrument, menu);
		return super.onCreateOptionsMenu(menu);				
	}
	
	@Override
	public void onUsbInputNoteOn(int note, int velocity) {
		// Note-on becomes a sustained key on the keyboard fragment; velocity is ignored.
		Fragment keyboard = getFragmentManager().findFragmentByTag("Fragment_Sampler_Keyboard");
		if(keyboard != null){
			((SamplerKeyboardFragment)keyboard).sustainOn(note);
		}
	}
	
	@Override
	public void onUsbInputNoteOff(int note, int velocity) {
		// Releases the sustained key for this note; velocity is ignored.
		Fragment keyboard = getFragmentManager().findFragmentByTag("Fragment_Sampler_Keyboard");
		if(keyboard != null){
			((SamplerKeyboardFragment)keyboard).sustainOff(note);
		}
	}
	
	@Override
	public void onUsbMidiChange(int controller, int value) {
		// Controller changes are passed unchanged to the keyboard fragment.
		Fragment keyboard = getFragmentManager().findFragmentByTag("Fragment_Sampler_Keyboard");
		if(keyboard != null){
			((SamplerKeyboardFragment)keyboard).onControlChange(controller, value);
		}
	}
	
	/**
	 * Holds the last value given to setModulation, which is applied to the keyboard's play mode.
	 */
	public int modulation = 0;
	
	public void setModulation(int value) {
		modulation = value;
		Fragment keyboard = getFragmentManager().findFragmentByTag("Fragment_Sampler_Keyboard");
		if (keyboard != null) {
			((SamplerKeyboardFragment)keyboard).applyPlayMode(modulation);			
		}
	}
	
	public int getModulation() {
		return modulation;
	}
	
	/**
	 * Turning the mode on sets modulation 2 and applies it. Turning it off (a sample recording
	 * ended) does not reset modulation; it lets the screen dim again and refreshes the edit fragment.
	 */
	public void setModulationMode(boolean mode) {
		if (mode) {
			setModulation(2);
		} else {
			// Clears the same recording flag that prepareForRecording adds.
			getScreenDimmingManager().clearFlags(ScreenDimmingManager.FLAG_SCREEN_RECORDIING);
			Fragment switchFragment = getFragmentManager().findFragmentByTag("Fragment_Sampler_Edit");
			if(switchFragment instanceof SamplerEditFragment) {
				((SamplerEditFragment)switchFragment).updateActivityState();
			}	
		}
	}

	@Override
	public boolean isFunctionKeyHandled() {
		Intent intent = new Intent(this, HelpActivity.class);
		intent.putExtra("FROM", 130);
		if (samplerMode == 5) {
			intent.putExtra("HELP_TYPE", 131);
		} else {
			intent.putExtra("HELP_TYPE", 132);
		}
		startMusicianActivity(intent);
		return true;
	}
	
}
