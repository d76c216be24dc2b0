/*
 * Runs the looper instrument screen for one wave sheet of the loaded document. It swaps a pad, FX
 * or edit fragment into one container according to a (mode, subMode) pair and keeps the control
 * buttons, hint bubble and back key in step with that pair. When the document loads, each cell's
 * slot is loaded from the kit's loop files, or re-stretched to the multitrack tempo. A shared
 * counter keeps the progress overlay up until every cell has reported back. Slots stopped on pause
 * or focus loss are remembered in a pending list so they can be restarted. Dialogs let the user
 * set the noise gate and name a recorded loop or the current kit. Most methods dereference the
 * looper, which is only set in onSolDocLoaded.
 */
package com.sec.musicstudio.instrument;

import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.sec.musicstudio.AppConfig;
import com.sec.musicstudio.R;
import com.sec.musicstudio.common.AssetUtils;
import com.sec.musicstudio.common.DrawableUtils;
import com.sec.musicstudio.common.HelpActivity;
import com.sec.musicstudio.common.InputFilterProvider;
import com.sec.musicstudio.common.ModeChangeListener;
import com.sec.musicstudio.common.ModeSwitchView;
import com.sec.musicstudio.common.MultiTrackManager;
import com.sec.musicstudio.common.PendingTask;
import com.sec.musicstudio.common.kit.KitManager;
import com.sec.musicstudio.instrument.looper.CellItemView;
import com.sec.musicstudio.instrument.looper.CellPadView;
import com.sec.musicstudio.instrument.looper.LooperEditFragment;
import com.sec.musicstudio.instrument.looper.LooperFxFragment;
import com.sec.musicstudio.instrument.looper.LooperPadFragment;
import com.sec.musicstudio.instrument.looper.PendingSlot;
import com.sec.musicstudio.instrument.looper.fx.FxManager;
import com.sec.musicstudio.instrument.looper.fx.FxPresetManager;
import com.sec.musicstudio.instrument.looper.fx.LooperFxPlayer;
import com.sec.musicstudio.instrument.looper.fx.LooperProvider;
import com.sec.musicstudio.instrument.looper.vi.LooperViewHelper;
import com.sec.soloist.doc.Config;
import com.sec.soloist.doc.iface.ILoopSlot;
import com.sec.soloist.doc.iface.ILooper;
import com.sec.soloist.doc.iface.ISheet;
import com.sec.soloist.doc.iface.ISolDoc;
import com.sec.soloist.doc.iface.IWaveSheet;
import com.sec.soloist.doc.instruments.looper.data.loops;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Also serves as the looper provider for the FX manager and as a beat listener on the looper's
 * metronome, which drives the metronome bars and the pad beat display.
 */
public class LooperActivity extends BaseInstrumentActivity implements ModeChangeListener, LooperProvider,
		ILooper.IMetronome.BeatListener {
	
	/**
	 * Tags of the three top-level fragments that may add items to the action menu; only the one
	 * that is resumed contributes.
	 */
	private static final String[] menuFragmentTags = { "Fragment_Looper_Pad",
			"Fragment_Looper_Edit", "Fragment_Looper_FX" };
	/**
	 * Full tag list handed to the base activity through getFragmentTags, including two tags that
	 * no code here creates.
	 */
	private static String[] fragmentTags = { "Fragment_Looper_Pad",
			"Fragment_Looper_Edit", "Fragment_Looper_Edit_Cell",
			"Fragment_Looper_Edit_Kit", "Fragment_Looper_FX" };

	boolean recordingOpen = false;

	/**
	 * Set in onSolDocLoaded from the sheet's custom instrument; null until then, and most handlers
	 * below dereference it without a check.
	 */
	ILooper looper;

	private FxManager looperManager;
	private LooperFxPlayer looperPlayer;
	private LooperViewHelper looperView;

	private ToggleButton arrangeToggle;
	private Button shuffleButton;
	private Button recordButton;
	private Button editButton;
	private Button doneButton;
	private Button cancelButton;
	private View titleView;
	AlertDialog titleDialog;
	EditText titleEditText;
	View rootView;
	private View progressView;
	PendingTask pendingTask;
	Toast toast;
	/**
	 * Holds PendingSlot entries for slots that were forcibly stopped, so resumePendingSlots can
	 * restart them; emptied only by clearPendingSlots.
	 */
	private ArrayList pendingSlots = new ArrayList();

	/**
	 * Mode 100 shows the pad fragment, 200 the FX fragment and 300 the edit fragment; subMode 102
	 * is the pad's arrange state set by the arrange toggle, and 302 is the edit state in which
	 * done and cancel act on a cell.
	 */
	int mode = 100;
	int subMode = 101;

	/**
	 * The four metronome ImageViews in beat order, filled by setupMetronomeBars and lit by onBeat.
	 */
	private ArrayList metronomeBars = new ArrayList();

	public ModeSwitchView modeSwitch = null;
	public int currentKitId = -1;
	private RelativeLayout bubbleToast = null;
	private TextView bubbleToastText = null;
	/**
	 * Dialog working value in dB; showThresholdDialog overwrites it from the looper before use, so
	 * the -30 start value is never written back.
	 */
	protected int noiseGateLevel = -30;
	private AlertDialog thresholdDialog;

	private boolean kitInfoChanged = false;
	/**
	 * Cell that the done, cancel and back handlers act on; -1 means no cell, which makes
	 * revertLoadingFile return to pad mode instead of reloading.
	 */
	public int selectedCellId = -1;
	/**
	 * Number of cells that have reported since the last reset; onStretchFinished compares it with
	 * the cell count resource.
	 */
	private int stretchCount = 0;

	/**
	 * Set when the kit editor returns normally, so the next onResume skips its tempo check once.
	 */
	private boolean resumedFromKit = false;

	private TextView badgeView;
	private int badgeCount = 0;

	/**
	 * Loop data read from the looper; the cell index helpers below map each cell into its groups
	 * and loops.
	 */
	loops loops;

	public boolean isRecordingOpen() {
		return recordingOpen;
	}

	public boolean isKitInfoChanged() {
		return kitInfoChanged;
	}

	public void setKitInfoChanged(boolean a) {
		kitInfoChanged = a;
	}

	/**
	 * The done button stays clickable-looking at full opacity when enabled and is dimmed to 30%
	 * when disabled.
	 */
	private void setDoneEnabled(boolean a) {
		doneButton.setEnabled(a);

		if (a)
			doneButton.setAlpha(1.0f);
		else
			doneButton.setAlpha(0.3f);
	}

	/**
	 * Views, the FX manager, the player module and the helpers are all built before
	 * super.onCreate, which runs last.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		Log.d("LooperActivity", "onCreate");

		rootView = LayoutInflater.from(getApplicationContext()).inflate(
				R.layout.looper_main, null);

		rootView.setBackgroundResource(R.drawable.sc_looper_bg);

		// A device config value of 1 pins the control panel to the right edge of the layout.
		if (AppConfig.getInstance().deviceConfig.controlAlign == 1) {
			((RelativeLayout.LayoutParams) rootView.findViewById(
					R.id.looper_control).getLayoutParams())
					.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		}

		setContentView(rootView);

		((LinearLayout) findViewById(R.id.looper_ruler))
				.setBackground(AssetUtils.getDrawable(this, "sc_looper_ruler_bg.png"));

		// The mode switch reports back through onModeChanged: 0 selects the pad, any other value
		// selects FX.
		modeSwitch = ((ModeSwitchView) findViewById(R.id.looper_control_mode));
		modeSwitch.setModeChangeListener(this);
		looperManager = new FxManager(getApplicationContext());
		looperManager.setLooperProvider(this);
		looperPlayer = (LooperFxPlayer) looperManager
				.getModule(3);

		bubbleToast = (RelativeLayout) findViewById(R.id.looper_bubble_toast);
		bubbleToastText = (TextView) findViewById(R.id.looper_bubble_toast_text);
		looperView = new LooperViewHelper(this);

		// The overlay returns true from every touch so the pads cannot be used while slots load or
		// stretch; onStretchFinished hides it again.
		progressView = findViewById(R.id.progressbar_view);
		// swallows touches while the slots are being prepared
		progressView.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});

		setupControlButtons();
		setupMetronomeBars();
		// Runs with the default mode pair (100, 101), so the main pad controls start visible
		// before any fragment is placed.
		updateControlVisibility();
		FxPresetManager.getInstance().init(getBaseContext());

		// Read here because initActionBar shows the badge from this value; onResume reads it
		// again.
		badgeCount = KitManager.getInstance().getBadgeCount();
		super.onCreate(savedInstanceState);
	}

	/**
	 * On return from the kit editor the tempo check is skipped once. In every other case, when
	 * loops exist and the metronome tempo differs from the multitrack tempo, all slots are
	 * re-stretched. Example: metronome at 120 and multitrack at 100 triggers stretchAllSlots.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		Log.d("LooperActivity", "onResume");
		looperPlayer.resume();

		if(resumedFromKit){
			Log.e("LooperActivity", "resume from kit");
			resumedFromKit = false;
		}else{
			if(looper != null && loops != null){
				Log.e("LooperActivity", "resume from another - loops exist");
				if (looper.getMetronome().getBPM() != MultiTrackManager.getInstance().getBpm()) {
					stretchAllSlots();
				}
			}
		}

		// The badge is refreshed on each resume so a count changed elsewhere shows up; zero or
		// less hides it.
		badgeCount = KitManager.getInstance().getBadgeCount();
		if (badgeCount > 0) {
			badgeView.setText(Integer.toString(badgeCount));
			badgeView.setVisibility(View.VISIBLE);
		} else {
			badgeView.setVisibility(View.GONE);
		}
	}

	public LooperViewHelper getLooperView() {
		return this.looperView;
	}

	/**
	 * Cancels only a task that is still running, but always drops the reference so a later call
	 * does nothing.
	 */
	final void cancelPendingTask() {
		if (pendingTask != null) {
			if (pendingTask.isRunning()) {
				pendingTask.cancel();
			}
			pendingTask = null;
		}
	}

	/**
	 * Called once per cell when its load, stretch or sync step ends, whether it worked or failed.
	 * Example with a cell count of 32: the first 31 calls only count, and the 32nd resets the
	 * counter to 0, loads every slot into memory and hides the progress overlay. A cell that never
	 * reports keeps the overlay up.
	 */
	final void onStretchFinished() {

		stretchCount++;

		if (stretchCount == getResources().getInteger(
				R.integer.looper_cell_count)) {
			stretchCount = 0;

			// Slots are loaded into memory only after all cells have finished, not one at a time
			// as each completes.
			List<ILoopSlot> loopSlots = looper.getLoopSlots();
			for (ILoopSlot ils : loopSlots) {
				ils.loadIntoMemory();
			}

			progressView.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Shows the overlay, resets the counter and moves the metronome to the multitrack tempo, then
	 * stretches each slot from the tempo recorded in its own loop. Each slot reports back through
	 * onStretchFinished.
	 */
	private void stretchAllSlots(){
		Log.e("LooperActivity", "stretchAllSlots");
		progressView.setVisibility(View.VISIBLE);
		stretchCount = 0;
		looper.getMetronome().setBPM(MultiTrackManager.getInstance().getBpm());
		// The slot count is read from the looper here, while onStretchFinished finishes on the
		// cell count resource.
		for(int i=0; i<looper.getLoopSlots().size(); i++){
			int baseBPM = loops.getLoopGroup(getLoopGroupIndex(i)).getLoop(getLoopIndex(i)).getTempo();
			stretchSlot(i, baseBPM);
		}
	}

	/**
	 * Stretches one slot from baseBPM to the current multitrack tempo. Success, error and a false
	 * return from stretch each count the cell exactly once, so the overlay can still close when a
	 * slot refuses to stretch.
	 */
	final void stretchSlot(int cellId, int baseBPM) {
		Log.e("LooperActivity", "stretchSlot slot : " + cellId + " baseBPM : " + baseBPM + " currentBPM : " + MultiTrackManager.getInstance().getBpm());
		if (!looper.getLoopSlot(cellId).stretch(baseBPM,
				MultiTrackManager.getInstance().getBpm(), new ILoopSlot.StretchListener() {

					@Override
					public void onStretchCompleted(int size, int bufferId) {
						Log.d("LooperActivity", "stretch success size : " + size + " bufferId : " + bufferId );
						onStretchFinished();
					}

					@Override
					public void onStretchError(int errorCode) {
						Log.d("LooperActivity", "stretch fail error code : " + errorCode);
						onStretchFinished();
					}
				})) {
			Log.d("LooperActivity", "stretch return false");
			onStretchFinished();
		}
	}

	/**
	 * Handles only request 16, the kit editor launched from onSolDocLoaded and the action bar. An
	 * empty kit closes this screen; otherwise the next onResume skips its tempo check. In both
	 * cases the kit id and the changed flag are taken from the result and the loop data is
	 * re-read.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.d("LooperActivity", "onActivityResult");
		if (resultCode == RESULT_OK) {

			if (requestCode == 16) {
				boolean kitIsEmpty = data.getBooleanExtra("kitIsEmpty", false);
				if (kitIsEmpty) {
					finish();
				} else {
					resumedFromKit = true;
				}
				// Falls back to the current kit id when the result carries no changed kit.
				currentKitId = data.getIntExtra("changedKit", currentKitId);
				kitInfoChanged = data.getBooleanExtra("isKitInfoChanged", false);
				Log.d("LooperActivity", "mCurrentKitId : " + currentKitId);
				loops = looper.getLoops();
			}
		}
	}

	/**
	 * Any focus loss stops and remembers the playing slots. On a focus gain with remembered slots,
	 * the pad in its plain state resumes through its fragment and the FX mode restarts them
	 * directly. The edit mode restarts them only when the device type is not 1 and no cell is
	 * being edited.
	 */
	@Override
	protected void onAudioFocusChanged(int proposedFocusState) {
		super.onAudioFocusChanged(proposedFocusState);

		switch (proposedFocusState) {
		
		case AudioManager.AUDIOFOCUS_LOSS:
		case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
		case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
			Log.d("LooperActivity", "audio focus loss");
			stopPlayingSlots();
			break;
		case AudioManager.AUDIOFOCUS_GAIN:
		case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
			Log.d("LooperActivity", "audio focus gain");
			if (pendingSlots.size() > 0) {
				// In the pad's arrange state (subMode 102) nothing is restarted on focus gain.
				if ((mode == 100) && (subMode == 101)) {
					((LooperPadFragment) getFragmentManager().findFragmentByTag(
							"Fragment_Looper_Pad")).resumePlayback();
				} else if (mode == 200) {
					resumePendingSlots();
				} else if (mode == 300) {
					Fragment fragment = getFragmentManager()
							.findFragmentByTag("Fragment_Looper_Edit");
					if (AppConfig.getInstance().deviceConfig.deviceType != 1
							&& !((LooperEditFragment) fragment).isEditingCell()) {
						resumePendingSlots();
					}
				}
			}
			break;
		}
	}

	/**
	 * Remembers the playing slots before the base class pauses, so focus or mode handlers can
	 * restart them later.
	 */
	@Override
	protected void onPause() {
		Log.d("LooperActivity", "onPause");
		looperPlayer.pause();
		stopPlayingSlots();
		super.onPause();
	}

	/**
	 * Finishes when the sheet tag matches no sheet. Otherwise it binds the looper and shows the
	 * pad, then takes one of three paths. With no loop data it marks the looper initialized and
	 * opens the kit editor. With loop data on an uninitialized looper it reloads every cell from
	 * the kit files. With an initialized looper it only re-stretches when the tempos differ.
	 */
	@Override
	public void onSolDocLoaded() {
		super.onSolDocLoaded();

		Log.d("LooperActivity", "onSolDocLoaded");

		ISheet sheet = this.getSolDoc().findSheetFromTag(sheetTag);
		if (sheet == null) {
			this.finish();
		} else {
			this.setSheet(sheet);
			looper = (ILooper) ((IWaveSheet) sheet).getCustomInstrument();
			if (looper != null) {
				looper.getMetronome().addBeatListener(this);
				// changeLooperMode returns early when the activity is not resumed, so if the
				// document loads before onResume no fragment is placed here.
				changeLooperMode(100, 101);
				
				loops loadedLoops = looper.getLoops();
				
				if (loadedLoops == null) {
					Log.e("LooperActivity", "first entry");
					
					// Marked before the kit editor opens so that, once loops exist, a later load
					// takes the initialized path instead of reloading the files.
					looper.setInitiailized();
					Intent intent = new Intent(this, KitEditActivity.class);
					intent.putExtra("sheetTag", sheetTag);
					intent.putExtra("currentKit", currentKitId);
					startMusicianActivityForResult(intent, 16);
				} else {
					loops = loadedLoops;
					if(looper.isInitialized() == false){
						Log.e("LooperActivity", "project loading");
						looper.setInitiailized();
						// The project-loading path shares the same counter and overlay as
						// stretching: each cell reports once through onStretchFinished.
						progressView.setVisibility(View.VISIBLE);
						stretchCount = 0;
						looper.getMetronome().setBPM(MultiTrackManager.getInstance().getBpm());
						
						// Every slot is unloaded first, and all are loaded into memory together
						// when the last cell reports.
						List<ILoopSlot> loopSlots = looper.getLoopSlots();
						for (ILoopSlot ils : loopSlots) {
							ils.unloadFromMemory();
						}
							
						for (int j = 0; j < getResources().getInteger(R.integer.looper_cell_count); j++) {
							final int slot = j;

							// Cells are banded by eight: 0 to 7 get SYNC_0_BEAT, 8 to 15
							// SYNC_1_2_BEAT, 16 to 23 SYNC_1_BEAT and 24 to 31 SYNC_4_BEAT. The
							// index slot / 8 therefore holds only while the cell count is at most
							// 32.
							ILoopSlot.SyncMode syncModes[] = {
									ILoopSlot.SyncMode.SYNC_0_BEAT,
									ILoopSlot.SyncMode.SYNC_1_2_BEAT,
									ILoopSlot.SyncMode.SYNC_1_BEAT,
									ILoopSlot.SyncMode.SYNC_4_BEAT };

							// The path is resolved from the cell's loop file name and path; a null
							// result is not skipped and is passed on to load.
							String filePath = KitManager.getInstance().getLoopFilePath(getApplicationContext(), loops.getLoopGroup(this.getLoopGroupIndex(slot)).getLoop(this.getLoopIndex(slot)).getFileName(), 
									(loops.getLoopGroup(this.getLoopGroupIndex(slot))).getLoop(this.getLoopIndex(slot)).getPath());
							// An empty path counts this slot as finished and skips it, so the
							// slots after it are still loaded in this pass.
							if(filePath != null){
								if(filePath.equals("")){
									onStretchFinished();									
									continue;
								}
							}
							
							// The loop's own tempo is passed as the base tempo for the load.
							int baseBPM = loops.getLoopGroup(this.getLoopGroupIndex(slot)).getLoop(this.getLoopIndex(slot)).getTempo();
							
							looper.getLoopSlot(slot)
									.load(filePath,
											baseBPM,
											new ILoopSlot.LoadListener() {

												@Override
												public void onLoadCompleted(
														ILoopSlot loopSlot,
														int numFrames) {
													Log.d("LooperActivity",
															"Load success slotId : "
																	+ slot
																	+ " numFrames : "
																	+ numFrames);
													// A cell counts as finished only after its sync mode
													// is applied, not when its load completes.
													loopSlot.setSyncMode(
															syncModes[slot / 8],
															new ILoopSlot.SyncModeListener() {

																@Override
																public void onSyncModeUpdated() {
																	onStretchFinished();
																}
															});
												}

												@Override
												public void onLoadError(
														ILoopSlot loopSlot,
														int errorCode,
														String description) {
													Log.e("LooperActivity",
															"Load Fail slotId : "
																	+ slot
																	+ " errorCode : "
																	+ errorCode
																	+ " description : "
																	+ description);
													// A failed load still counts, so one bad file cannot
													// hold the overlay up.
													onStretchFinished();
												}
											});
						}
					} else{
						// Re-entering with an initialized looper keeps the slots as they are
						// unless the multitrack tempo has changed.
						Log.e("LooperActivity", "enter from mtr");
						if (looper.getMetronome().getBPM() != MultiTrackManager.getInstance().getBpm()) {
							stretchAllSlots();
						}
					}
				}
			}
		}
	}

	public ILooper getLooper() {
		return looper;
	}

	/**
	 * The beat listener added in onSolDocLoaded is removed here; if no looper was bound there is
	 * nothing to remove.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.d("LooperActivity", "onDestroy");
		if (looper != null) {
			looper.getMetronome().removeBeatListener(this);
		}
	}

	@Override
	protected int getActionBarType() {
		return 1;
	}

	/**
	 * Shows the kit icon in the instrument slot and hides the sampler, monitoring, undo and redo
	 * items that do not apply here.
	 */
	@Override
	protected void initActionBar() {
		((ImageView) findViewById(R.id.menu_instrument))
				.setImageResource(R.drawable.sc_ic_action_bar_kit);
		((ImageView) findViewById(R.id.menu_instrument))
				.setContentDescription("Kit");
		findViewById(R.id.menu_goto_sampleredit).setVisibility(View.GONE);
		findViewById(R.id.menu_goto_samplerkeyboard).setVisibility(View.GONE);
		findViewById(R.id.menu_monitoring).setVisibility(View.GONE);
		findViewById(R.id.menu_redo).setVisibility(View.GONE);
		findViewById(R.id.menu_undo).setVisibility(View.GONE);

		// Sets the badge from the count read in onCreate; onResume refreshes it later.
		badgeView = (TextView) findViewById(R.id.ab_badge);
		if (badgeCount > 0) {
			badgeView.setText(Integer.toString(badgeCount));
			badgeView.setVisibility(View.VISIBLE);
		} else {
			badgeView.setVisibility(View.GONE);
		}
	}

	@Override
	protected String[] getFragmentTags() {
		return fragmentTags;
	}

	/**
	 * Up closes the screen; threshold, help and save-kit open their screens; everything else goes
	 * to the base class. The result is true for all four cases handled here.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;

		switch (item.getItemId()) {
		case android.R.id.home: {
			finish();
			break;
		}
		case R.id.menu_threshold: {
			showThresholdDialog();
			break;
		}
		case R.id.menu_help: {
			Intent intent = new Intent(this, HelpActivity.class);
			intent.putExtra("FROM", 119);
			startMusicianActivity(intent);
			break;
		}
		case R.id.menu_savekit: {
			showSaveKitDialog();
			break;
		}
		default: {
			result = super.onOptionsItemSelected(item);
			break;
		}
		}
		return result;
	}

	/**
	 * The seek bar has no negative range, so it is offset by 42: a level of -30 dB sits at
	 * progress 12 and progress 0 is -42 dB. Moving the bar only updates the field and label; the
	 * looper gets the value only when Save is pressed.
	 */
	private void showThresholdDialog() {
		LayoutInflater factory = getLayoutInflater();

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		final View layout = factory
				.inflate(R.layout.threshold_dialog, null);

		TextView thresholdtextView = (TextView) layout
				.findViewById(R.id.threshold_text);
		SeekBar thresholdSeekBar = (SeekBar) layout
				.findViewById(R.id.threshold_seekbar);

		// Reads the current gate level from the looper each time the dialog opens, discarding any
		// value left from a cancelled dialog.
		noiseGateLevel = (int) looper
				.getParameterValue(ILooper.Parameter.NOISE_GATE_LEVEL);
		thresholdSeekBar.setProgress(noiseGateLevel + 42);
		thresholdtextView.setText(String.valueOf(noiseGateLevel) + " dB");

		thresholdSeekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				noiseGateLevel = progress - 42;
				thresholdtextView.setText(String.valueOf(noiseGateLevel)
						+ " dB");
			}
		});

		builder.setTitle(R.string.threshold);
		builder.setView(layout);
		builder.setPositiveButton(getString(R.string.save),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog,
							int which) {
						// Writes whatever level the bar last showed; Cancel writes nothing.
						looper
								.setParameterValue(
										ILooper.Parameter.NOISE_GATE_LEVEL,
										noiseGateLevel);
					}
				});
		builder.setNegativeButton(getString(R.string.cancel), null);

		thresholdDialog = builder.create();
		thresholdDialog.setCanceledOnTouchOutside(true);
		thresholdDialog.show();
	}

	/**
	 * Does nothing until a document is loaded, so it is safe to call from mode changes made early.
	 */
	private void refreshSolDoc() {
		if (getSolDoc() != null) {
			updateSolDoc();
		}
	}

	/**
	 * Each of the three top-level fragments that is resumed adds its own items on top of the base
	 * menu.
	 */
	@Override
	protected void onCreateActionMenu(Menu menu) {
		super.onCreateActionMenu(menu);
		for (String tag : menuFragmentTags) {
			Fragment f = getFragmentManager().findFragmentByTag(tag);
			if (f != null && f.isResumed()) {
				f.onCreateOptionsMenu(menu, getMenuInflater());
			}
		}
	}

	@Override
	protected void onPrepareActionMenu(Menu menu) {
		super.onPrepareActionMenu(menu);
		for (String tag : menuFragmentTags) {
			Fragment f = getFragmentManager().findFragmentByTag(tag);
			if (f != null && f.isResumed()) {
				f.onCreateOptionsMenu(menu, getMenuInflater());
			}
		}
	}

	/**
	 * Both the multitrack and the instrument actions stop and remember the playing slots before
	 * leaving. The instrument action prepares kit editing and opens the kit editor for request 16.
	 * The base class handles every view afterwards, including these two.
	 */
	@Override
	public void onActionMenuSelected(View view) {
		switch (view.getId()) {
		case R.id.menu_multitrack: {
			stopPlayingSlots();
			break;
		}
		case R.id.menu_instrument: {
			stopPlayingSlots();
			KitManager.getInstance().prepareKitEdit(this);
			Intent intent = new Intent(this, KitEditActivity.class);
			intent.putExtra("sheetTag", sheetTag);
			intent.putExtra("currentKit", currentKitId);
			startMusicianActivityForResult(intent, 16);
			overridePendingTransition(R.anim.launcher_slide_sub_up, 0);
			break;
		}
		default: {
			break;
		}
		}
		super.onActionMenuSelected(view);
	}

	/**
	 * Recolours the ruler for the looper when the base class has created one.
	 */
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);

		if (rulerView != null) {
			rulerView.setRulerBarLineColor(getResources().getColor(
					R.color.ruler_line_color_looper));
			rulerView.setRulerBeatLineColor(getResources().getColor(
					R.color.ruler_line_color_looper));
			rulerView.setRulerTextColor(getResources().getColor(
					R.color.ruler_text_color_looper));
		}
	}

	/**
	 * Inflated through a themed context so menu items take the app theme; the threshold item
	 * starts hidden.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		final Context themedContext = new ContextThemeWrapper(this,
				R.style.AppTheme);
		MenuInflater menuInflater = new MenuInflater(themedContext);
		menuInflater.inflate(R.menu.menu_instrument, menu);
		menu.findItem(R.id.menu_threshold).setVisible(false);
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * With a loaded document, export is hidden, save-kit is shown and the metronome item mirrors
	 * the document's metronome flag. Without one, only the threshold item is hidden again. The
	 * method always returns true so the menu is shown.
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		ISolDoc doc = this.getSolDoc();
		if (doc != null) {
			menu.findItem(R.id.menu_export).setVisible(false);
			menu.findItem(R.id.menu_metronome_check).setVisible(true)
					.setChecked(doc.isMetronomeEnabled());
			menu.findItem(R.id.menu_savekit).setVisible(true);
		} else {
			menu.findItem(R.id.menu_threshold).setVisible(false);
		}
		return true;
	}

	/**
	 * Ignored unless the activity is resumed, so the stored mode pair and the controls change only
	 * when the fragment change can also be made. It stores the pair, updates the controls, swaps
	 * in a new fragment for the mode and refreshes the hint bubble. An unknown mode commits an
	 * empty transaction, leaving the current fragment in place.
	 */
	public void changeLooperMode(int mode, int subMode) {

		if (!this.isResumed()) {
			return;
		}

		Log.d("LooperActivity", "onChangeLooperMode " + "mode : " + mode
				+ " subMode : " + subMode);
		this.mode = mode;
		this.subMode = subMode;
		FragmentManager fragmentManager = getFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();

		// Runs before the transaction so the controls match the new mode pair at once.
		updateControlVisibility();
		switch (this.mode) {
		// The new FX fragment gets the shared FX manager, so FX state outlives the fragment.
		case 200: {
			transaction.setCustomAnimations(R.anim.slide_in_left,
					R.anim.slide_out_left);
			LooperFxFragment fragment = new LooperFxFragment();
			transaction.replace(R.id.looper_fragment_place, fragment,
					"Fragment_Looper_FX");
			fragment.setFxManager(looperManager);
			break;
		}
		case 100: {
			// Leaving the arrange state pushes the sheet back into the document.
			if (this.subMode == 102)
				refreshSolDoc();

			// Coming back from FX slides right, mirroring the left slide used to enter FX;
			// otherwise the pad fades in.
			if (fragmentManager
					.findFragmentByTag("Fragment_Looper_FX") instanceof LooperFxFragment) {
				transaction.setCustomAnimations(R.anim.slide_in_right,
						R.anim.slide_out_right);
			} else {
				transaction.setCustomAnimations(R.anim.fade_in,
						R.anim.fade_out);
			}
			LooperPadFragment fragment = new LooperPadFragment();
			fragment.setSubMode(this.subMode);
			fragment.setLooper(looper);
			transaction.replace(R.id.looper_fragment_place, fragment,
					"Fragment_Looper_Pad");
			break;
		}
		// The document is refreshed before each edit session starts.
		case 300: {
			refreshSolDoc();
			transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
			LooperEditFragment fragment = new LooperEditFragment();
			fragment.setLooper(looper);
			transaction.replace(R.id.looper_fragment_place, fragment,
					"Fragment_Looper_Edit");
			break;
		}
		default: {
			break;
		}
		}
		// State loss is allowed because mode changes can be triggered from callbacks after the
		// state has been saved.
		transaction.commitAllowingStateLoss();

		updateBubbleToast();
	}

	/**
	 * Bar order matters: onBeat lights bars by list index, so the bar view comes first, followed
	 * by beats 2, 3 and 4. All start unlit.
	 */
	private void setupMetronomeBars() {
		metronomeBars.add((ImageView) findViewById(R.id.metronome_bar));
		metronomeBars.add((ImageView) findViewById(R.id.metronome_beat_2));
		metronomeBars.add((ImageView) findViewById(R.id.metronome_beat_3));
		metronomeBars.add((ImageView) findViewById(R.id.metronome_beat_4));

		for (Iterator it = metronomeBars.iterator(); it.hasNext();) {
			((ImageView) it.next()).setEnabled(false);
		}
	}

	/**
	 * Button sound effects are turned off, and each listener acts on the current mode pair or on
	 * the pad fragment looked up by its tag.
	 */
	private void setupControlButtons() {
		this.recordButton = (Button) findViewById(R.id.looper_control_record_tb);
		this.recordButton.setSoundEffectsEnabled(false);
		this.shuffleButton = (Button) findViewById(R.id.looper_control_shuffle_btn);
		this.shuffleButton.setSoundEffectsEnabled(false);
		this.arrangeToggle = ((ToggleButton) findViewById(R.id.looper_control_arrange_tb));
		this.arrangeToggle.setSoundEffectsEnabled(false);
		this.editButton = ((Button) findViewById(R.id.looper_control_edit_tb));
		this.editButton.setSoundEffectsEnabled(false);
		this.doneButton = ((Button) findViewById(R.id.looper_done_btn));
		this.doneButton.setSoundEffectsEnabled(false);
		this.cancelButton = ((Button) findViewById(R.id.looper_cancel_btn));
		this.cancelButton.setSoundEffectsEnabled(false);
		// Recording is started through the pad fragment, so a click does nothing while another
		// fragment is showing.
		this.recordButton
				.setOnClickListener(new Button.OnClickListener() {

					@Override
					public void onClick(View v) {
						Fragment fragment = getFragmentManager()
								.findFragmentByTag("Fragment_Looper_Pad");
						if (fragment instanceof LooperPadFragment) {
							((LooperPadFragment) fragment)
									.startRecord();
						}
					}

				});

		// An active recording is ended by clicking record again before switching to the edit
		// screen.
		this.editButton.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (looper.isRecording()) {
					recordButton.performClick();
				}
				changeLooperMode(300, 301);
			}
		});

		// The toggle switches the pad between subMode 102 when checked and 101 when unchecked.
		this.arrangeToggle
				.setOnCheckedChangeListener(new OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							changeLooperMode(100, 102);
						} else {
							changeLooperMode(100, 101);
						}
					}
				});
		this.shuffleButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				looperView.animateCells();
			}
		});
		// In the arrange state, done ends any recording and asks for a name for the selected cell;
		// in the edit state, done applies the cell edit. In any other state it does nothing.
		this.doneButton.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (mode == 100 && subMode == 102) {
					if (looper.isRecording()) {
						recordButton.performClick();
					}
					showSaveCellDialog(selectedCellId);
				} else if (mode == 300 && subMode == 302) {
					LooperEditFragment fragment = (LooperEditFragment) getFragmentManager()
							.findFragmentByTag("Fragment_Looper_Edit");
					fragment.applyCellEdit();
				}
			}
		});

		// In the arrange state, cancel drops any pending task, ends recording and reloads the
		// cell's kit file. In the edit state it cancels the cell edit.
		this.cancelButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (mode == 100 && subMode == 102) {
					cancelPendingTask();

					if (looper.isRecording()) {
						recordButton.performClick();
					}

					revertLoadingFile(selectedCellId, false);
				} else if (mode == 300 && subMode == 302) {
					LooperEditFragment editFragment = (LooperEditFragment) getFragmentManager()
							.findFragmentByTag("Fragment_Looper_Edit");
					editFragment.cancelCellEdit();
				}
			}
		});
	}

	public ToggleButton getArrangeToggle() {
		return arrangeToggle;
	}

    /**
     * With no cell (-1) it returns to the pad and resets the mode switch. Otherwise it stops any
     * recording and reloads the cell's kit file at the tempo of the whole loop data. On success
     * the file is loaded into memory. When doneButtonClicked is true, the document is refreshed on
     * both success and error.
     */
    public void revertLoadingFile(int cellItemViewID, boolean doneButtonClicked){

    	Log.e("LooperActivity","revertLoadingFile cellItemViewID : " + cellItemViewID);
    	if (cellItemViewID != -1) {
    		
    		if (looper != null && looper.isRecording()) {
    			looper.stopRecording();
    		}

    		// Uses the tempo of the whole loop data rather than the tempo of this cell's loop, as
    		// the loading paths above do.
    		int baseBPM = loops.getTempo();
    		String filePath = KitManager.getInstance().getLoopFilePath(getApplicationContext(), loops.getLoopGroup(this.getLoopGroupIndex(cellItemViewID)).getLoop(this.getLoopIndex(cellItemViewID)).getFileName(), 
    				(loops.getLoopGroup(this.getLoopGroupIndex(cellItemViewID))).getLoop(this.getLoopIndex(cellItemViewID)).getPath());
    		
    		// The slot is checked before use; if the looper or slot is missing, nothing is
    		// reloaded.
    		if (looper != null && looper.getLoopSlot(cellItemViewID) != null) {

				final int slot = cellItemViewID;
				final boolean isDoneButtonClicked = doneButtonClicked;

				looper.getLoopSlot(slot).load(filePath, baseBPM,
						new ILoopSlot.LoadListener() {

							@Override
							public void onLoadCompleted(ILoopSlot loopSlot, int numFrames) {
								Log.d("LooperActivity", "Load success slotId : " + slot + " numFrames : " + numFrames);
								loopSlot.loadIntoMemory();
								if (isDoneButtonClicked) {
									refreshSolDoc();
								}
							}

							@Override
							public void onLoadError(ILoopSlot loopSlot, int errorCode, String description) {
								Log.e("LooperActivity", "Load Fail slotId : " + slot + " errorCode : " + errorCode + " description : " + description);
								if (isDoneButtonClicked) {
									refreshSolDoc();
								}
							}
						});
			}
		} else {
			changeLooperMode(100, 101);
			modeSwitch.setState(0);
		}
	}

	/**
	 * Suggests a loop name, then shows Save, Cancel (neutral) and Discard (negative). Discard
	 * reloads the cell's kit file and Cancel just closes the dialog. The save and discard handlers
	 * are attached to the buttons after show, since AlertDialog creates its buttons only when
	 * shown, and the dialog then stays open on click unless the handler dismisses it.
	 */
	public void showSaveCellDialog(int cellItemViewID) {
		themeContext = new ContextThemeWrapper(this, R.style.AppTheme);

		// Kept in a field with an empty message; it is not shown in this method.
		toast = Toast.makeText(themeContext, "", Toast.LENGTH_SHORT);
		AlertDialog.Builder builder = new AlertDialog.Builder(themeContext);

		builder.setTitle(getResources().getString(R.string.save));

		titleView = View.inflate(themeContext,
				R.layout.popup_edittitle, null);
		titleEditText = (EditText) titleView.findViewById(R.id.editTitle);

		String loopName = suggestLoopName(cellItemViewID);

		// Unlike the kit dialog, the name filters here are the provider's defaults with no extra
		// character list.
		titleEditText.setFilters(InputFilterProvider.getInstance().getFilters(this));
		titleEditText.setInputType(540672);
		titleEditText.setPrivateImeOptions("disableEmoticonInput=true");
		titleEditText.setText(loopName);
		titleEditText.setSelection(loopName.length());
		titleEditText.setFocusable(true);
		titleEditText.selectAll();
		titleEditText.setSelectAllOnFocus(true);
		titleEditText.requestFocus();
		// All three buttons are disabled while the trimmed name is empty. Example: typing only
		// spaces disables Save, Discard and Cancel.
		titleEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s,
					int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s,
					int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				Button positiveButton = titleDialog
						.getButton(AlertDialog.BUTTON_POSITIVE);
				Button negativeButton = titleDialog
						.getButton(AlertDialog.BUTTON_NEGATIVE);
				Button thirdButton = titleDialog
						.getButton(AlertDialog.BUTTON_NEUTRAL);
				if (s.toString().trim().length() == 0) {
					positiveButton.setEnabled(false);
					negativeButton.setEnabled(false);
					thirdButton.setEnabled(false);
				} else {

					positiveButton.setEnabled(true);
					negativeButton.setEnabled(true);
					thirdButton.setEnabled(true);
				}
			}
		});

		builder.setView(titleView)
				.setPositiveButton(getString(R.string.save), null)
				.setNeutralButton(
						getResources().getString(R.string.cancel),
						null)
				.setNegativeButton(
						getResources().getString(R.string.discard),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
							}
						});

		// The check treats any editor action as submit while the field has focus, not only Done.
		// Save is clicked when it is enabled; otherwise the dialog simply closes.
		titleEditText
				.setOnEditorActionListener(new OnEditorActionListener() {

					@Override
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						if (actionId == EditorInfo.IME_ACTION_DONE
								|| titleEditText.hasFocus()) {
							if (titleDialog.getButton(
									AlertDialog.BUTTON_POSITIVE)
									.isEnabled()) {
								titleDialog.getButton(
										AlertDialog.BUTTON_POSITIVE)
										.performClick();
							} else {
								titleDialog.dismiss();
							}
							return true;
						} else {
							return false;
						}
					}
				});

		// The dialog opens with the soft keyboard shown, and any dismissal hides it again.
		titleDialog = builder.create();
		titleDialog.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		final InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		titleDialog
				.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						imm.hideSoftInputFromWindow(
								titleEditText.getWindowToken(), 0);
					}
				});
		titleDialog.setCanceledOnTouchOutside(true);
		titleDialog.show();

		titleDialog.getButton(DialogInterface.BUTTON_POSITIVE)
				.setOnClickListener(new SaveLoopClickListener(this, cellItemViewID));

		// Discard reverts the cell but leaves the dialog open; it only re-allows closing by an
		// outside touch.
		titleDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
				.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						revertLoadingFile(cellItemViewID, false);
						imm.hideSoftInputFromWindow(
								titleEditText.getWindowToken(), 0);
						titleDialog.setCanceledOnTouchOutside(true);
					}
				});

		titleDialog.getButton(DialogInterface.BUTTON_NEUTRAL)
				.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						titleDialog.dismiss();
					}
				});
	}

	/**
	 * Same flow as the loop dialog, with the current kit name as the start text, an extra list of
	 * characters that cannot appear in a name, and only Save and Cancel buttons. Save is handled
	 * by SaveKitClickListener.
	 */
	protected void showSaveKitDialog() {
		themeContext = new ContextThemeWrapper(this, R.style.AppTheme);

		AlertDialog.Builder builder = new AlertDialog.Builder(themeContext);

		builder.setTitle(getResources().getString(R.string.save));

		titleView = View.inflate(themeContext,
				R.layout.popup_edittitle, null);
		titleEditText = (EditText) titleView.findViewById(R.id.editTitle);

		String kitName = KitManager.getInstance().getCurrentKitName();
		// These are the characters blocked in addition to the provider's default filters.
		String[] kInvalidCharList = new String[] { "\\", "/", ":",
				"*", "?", "\"", "<", ">", "|", "\n", "[", "]", "#", "%", "^",
				"\u00d7", "\u00f7" };

		titleEditText.setFilters(InputFilterProvider.getInstance().getFilters(this, kInvalidCharList));
		titleEditText.setInputType(540672);
		titleEditText.setPrivateImeOptions("disableEmoticonInput=true");
		titleEditText.setText(kitName);
		titleEditText.setSelection(kitName.length());
		titleEditText.setFocusable(true);
		titleEditText.selectAll();
		titleEditText.setSelectAllOnFocus(true);
		titleEditText.requestFocus();
		titleEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s,
					int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s,
					int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				Button positiveButton = titleDialog
						.getButton(AlertDialog.BUTTON_POSITIVE);
				Button negativeButton = titleDialog
						.getButton(AlertDialog.BUTTON_NEGATIVE);
				if (s.toString().trim().length() == 0) {
					positiveButton.setEnabled(false);
					negativeButton.setEnabled(false);
				} else {

					positiveButton.setEnabled(true);
					negativeButton.setEnabled(true);
				}
			}

		});

		builder.setView(titleView)
				.setPositiveButton(
						getResources().getString(R.string.save), null)
				.setNegativeButton(
						getResources().getString(R.string.cancel),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
							}
						});

		titleEditText
				.setOnEditorActionListener(new OnEditorActionListener() {

					@Override
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						if (actionId == EditorInfo.IME_ACTION_DONE
								|| titleEditText.hasFocus()) {
							if (titleDialog.getButton(
									AlertDialog.BUTTON_POSITIVE)
									.isEnabled()) {
								titleDialog.getButton(
										AlertDialog.BUTTON_POSITIVE)
										.performClick();
							} else {
								titleDialog.dismiss();
							}
							return true;
						} else {
							return false;
						}
					}
				});

		titleDialog = builder.create();
		titleDialog.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		final InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		titleDialog
				.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						imm.hideSoftInputFromWindow(
								titleEditText.getWindowToken(), 0);
					}
				});
		titleDialog.setCanceledOnTouchOutside(true);
		titleDialog.show();

		titleDialog.getButton(DialogInterface.BUTTON_POSITIVE)
				.setOnClickListener(new SaveKitClickListener(this));
	}

	/**
	 * Makes sure the loop save folder and its .nomedia marker exist. If the cell's loop file name
	 * contains .spl, that loop's sample name is reused. Otherwise it returns the first name of the
	 * form Loop001, Loop002 and so on that matches no .spl file in the folder, ignoring case.
	 * Example: with Loop001.spl and Loop002.spl present, it returns Loop003.
	 */
	public String suggestLoopName(int cellItemViewID) {

		String number;
		String sampleName;
		String filePath = Config.LOOPER_SAVE_PATH;
		String nomediaPath = Config.LOOPER_SAVE_PATH + ".nomedia";
		String name = "Loop";
		int startPos = 1;
		File fl = new File(filePath);
		File fl_nomedia = new File(nomediaPath);
		File[] files = null;
		boolean isAvailable = true;

		if (!fl.isDirectory()) {
			fl.mkdirs();
		}

		// A failure to create the marker is only logged, and naming goes on.
		if (!fl_nomedia.exists()) {
			Log.e("LooperActivity", ".nomedia file is not exist");
			try {
				fl_nomedia.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		files = fl.listFiles();

		// Three-digit zero-padded counter, so position 1 formats as Loop001 and 12 as Loop012.
		number = ("%03d");
		name = name + number;
		sampleName = String.format(name, startPos);

		// Each match bumps the number and rescans the listing from the start. The loop ends only
		// after a full scan finds no match. With no files or an empty folder, the first candidate
		// is kept.
		do {

			if (loops.getLoopGroup(getLoopGroupIndex(cellItemViewID)).getLoop(getLoopIndex(cellItemViewID)).getFileName().contains(".spl")) {
				sampleName = loops.getLoopGroup(getLoopGroupIndex(cellItemViewID)).getLoop(getLoopIndex(cellItemViewID)).getSampleName();
				break;
			} else {
				if (files != null) {
					for (int i = 0; i < files.length; i++) {
						if (files[i].getName().compareToIgnoreCase(
								sampleName + ".spl") == 0) {
							sampleName = String.format(name, ++startPos);
							isAvailable = false;
							break;
						} else {
							isAvailable = true;
						}
					}
				}
			}
		} while (!isAvailable);

		// Returned name has no extension; the matching above adds .spl only for comparison.
		return sampleName;
	}

	/**
	 * Does nothing unless the pad fragment is the one showing.
	 */
	private void updatePadEnabled(boolean enabled) {
		Fragment fragment = getFragmentManager().findFragmentByTag(
				"Fragment_Looper_Pad");
		if (fragment instanceof LooperPadFragment) {
			((LooperPadFragment) fragment).setPadEnabled(enabled);
		}
	}

	/**
	 * FX hides both button groups. The pad's plain state shows the main controls. Every other pair
	 * locks the mode switch and shows the sub buttons. In the edit state done and cancel both
	 * show, with done disabled until an edit enables it; in all other pairs only cancel shows.
	 */
	private void updateControlVisibility() {
		if (mode == 200) {
			findViewById(R.id.looper_control_mode).setEnabled(true);
			findViewById(R.id.looper_control_btns).setVisibility(View.GONE);
			findViewById(R.id.looper_sub_btns).setVisibility(View.GONE);
		} else if ((mode == 100) && (subMode == 101)) {
			findViewById(R.id.looper_control_mode).setEnabled(true);
			findViewById(R.id.looper_control_btns).setVisibility(
					View.VISIBLE);
			findViewById(R.id.looper_sub_btns).setVisibility(View.GONE);
		} else {
			findViewById(R.id.looper_control_mode).setEnabled(false);
			findViewById(R.id.looper_control_btns).setVisibility(View.GONE);
			findViewById(R.id.looper_sub_btns).setVisibility(View.VISIBLE);
			if (mode == 300 && subMode == 302) {
				setControlButtonVisibility(View.GONE, View.GONE, View.VISIBLE,
						View.VISIBLE);
				setDoneEnabled(false);
			} else {
				setDoneEnabled(true);
				setControlButtonVisibility(View.GONE, View.GONE, View.GONE,
						View.VISIBLE);
			}
		}
	}

	/**
	 * Arguments map in order to the stop, reset, done and cancel buttons.
	 */
	public void setControlButtonVisibility(int result1, int result2,
			int result3, int result4) {
		findViewById(R.id.looper_stop_btn)
				.setVisibility(result1);
		findViewById(R.id.looper_reset_btn)
				.setVisibility(result2);
		findViewById(R.id.looper_done_btn)
				.setVisibility(result3);
		findViewById(R.id.looper_cancel_btn)
				.setVisibility(result4);
	}

	/**
	 * Only the arrange state and the edit list state show a hint; every other pair hides the
	 * bubble.
	 */
	private void updateBubbleToast() {
		if (mode == 100 && subMode == 102) {
			setBubbleVisibility(View.VISIBLE);
			setBubbleText(getResources().getText(R.string.record_entry));
		} else if (mode == 300 && subMode == 301) {

			setBubbleVisibility(View.VISIBLE);
			setBubbleText(getResources().getText(R.string.edit_entry));
		} else {
			setBubbleVisibility(View.GONE);
		}
	}

	public void setBubbleText(CharSequence text) {
		this.bubbleToastText.setText(text);
	}

	public void setBubbleVisibility(int visibility) {
		this.bubbleToast.setVisibility(visibility);
	}

	/**
	 * Switching is skipped when already in the target mode, so a repeated event does not rebuild
	 * the fragment.
	 */
	@Override
	public void onModeChanged(int value) {
		if (value == 0) {
			if (mode != 100)
				changeLooperMode(100, 101);
		} else {
			if (mode != 200)
				changeLooperMode(200, 201);
		}
	}

	/**
	 * Each slot that is scheduled or playing is recorded with a start time of -1 and then stopped
	 * in forced mode; slots in other states are left alone. Without a looper nothing happens.
	 */
	public void stopPlayingSlots() {
		if(looper != null){
			int cellSize = getResources().getInteger(R.integer.looper_cell_count);
			for (int i = 0; i < cellSize; i++) {
				ILoopSlot ils = looper.getLoopSlot(i);
	
				if ((ils != null)
						&& ((ils.getState() == ILoopSlot.State.PLAYBACK_SCHEDULED) || (ils
								.getState() == ILoopSlot.State.PLAYING))) {
					PendingSlot pendingSlot = new PendingSlot();
					pendingSlot.slotId = ils.getId();
					pendingSlot.startTime = -1L;
					pendingSlots.add(pendingSlot);
					ils.stop(ILoopSlot.StopMode.FORCED);
				}
			}
		}
	}

	public void clearPendingSlots() {
		pendingSlots.clear();
	}

	public ArrayList getPendingSlots() {
		return pendingSlots;
	}

	/**
	 * Restarts every remembered slot that is not already playing, then empties the list so a later
	 * focus gain does not play them again.
	 */
	public void resumePendingSlots() {
		for (Iterator localIterator = pendingSlots.iterator(); localIterator
				.hasNext();) {

			PendingSlot pendingSlot = (PendingSlot) localIterator
					.next();
			if (looper.getLoopSlot(pendingSlot.slotId).getState() != ILoopSlot.State.PLAYING) {
				looper.getLoopSlot(pendingSlot.slotId).play();
			}
		}
		clearPendingSlots();
	}

	/**
	 * Lights every bar whose index is at or below the beat. Example: beat 2 lights the bar and
	 * beats 2 and 3 and dims beat 4. A beat of -1 dims all four.
	 */
	@Override
	public void onBeat(int beat) {
		int i = 0;
		for (int size = metronomeBars.size(); i < size; i++) {
			((ImageView) metronomeBars.get(i)).setEnabled(i <= beat);
		}
		updatePadBeat(beat);
	}

	private void updatePadBeat(int beat) {
		Fragment fragment = getFragmentManager().findFragmentByTag(
				"Fragment_Looper_Pad");
		if (fragment instanceof LooperPadFragment) {
			((LooperPadFragment) fragment).updateBeat(beat);
		}
	}

	/**
	 * Back is handled by mode. The arrange state asks to save the selected cell when done is
	 * showing, and otherwise leaves record mode. FX returns to the pad, and the edit screen leaves
	 * the cell editor first and then returns to the pad. Only the plain pad state closes the
	 * screen through the base class.
	 */
	@Override
	public void onBackPressed() {
		switch (mode) {
		case 100: {
			switch (subMode) {
			case 102: {
				if (doneButton.getVisibility() == View.VISIBLE) {
					// With no selected cell, back in this state does nothing.
					if(selectedCellId != -1){
						if (looper.isRecording()) {
							looper.stopRecording();
						}
						showSaveCellDialog(selectedCellId);
					}
				} else {
					Fragment fragment = getFragmentManager().findFragmentByTag(
							"Fragment_Looper_Pad");
					if (fragment instanceof LooperPadFragment) {
						((LooperPadFragment) fragment).cancelRecordMode();
					}
				}
				break;
			}
			default: {
				super.onBackPressed();
				break;
			}
			}
			break;
		}
		case 200: {
			changeLooperMode(100, 101);
			modeSwitch.setState(0);
			break;
		}
		// The edit fragment is assumed to be present whenever the mode is 300.
		case 300: {
			LooperEditFragment fragment = (LooperEditFragment) getFragmentManager()
					.findFragmentByTag("Fragment_Looper_Edit");
			boolean editingCell = fragment.isEditingCell();

			if (editingCell) {
				changeLooperMode(300, 301);
			} else {
				changeLooperMode(100, 101);
				modeSwitch.setState(0);
			}
			break;
		}
		default:
			break;
		}
	}

	@Override
	public ILooper getCurrentLooper() {
		return looper;
	}

	/**
	 * Maps a cell to its loop group, cycling through groups 1 to 8: cell 0 goes to group 1, cell
	 * 10 to group 3 and cell 15 to group 8.
	 */
	final int getLoopGroupIndex(int cellIndex) {
		return cellIndex % 8 + 1;
	}

	/**
	 * Maps a cell to its loop index within that group. Cell 0 gives 0 + 0 + 1 = 1, cell 10 gives 1
	 * + 8 + 1 = 10 and cell 7 gives 0 + 28 + 1 = 29.
	 */
	final int getLoopIndex(int cellIndex) {
		return cellIndex / 8 + (cellIndex % 8) * 4 + 1;
	}

	/**
	 * Only event 6 is handled, with the affected slot in lParam and an Integer load result in
	 * data; other events go only to the base class.
	 */
	@Override
	public void onReceiveContextEvent(String eventName, int wParam,
			Object lParam, Object data) {
		super.onReceiveContextEvent(eventName, wParam, lParam, data);
		switch (wParam) {
		case 6: {
			ILoopSlot ils = (ILoopSlot) lParam;
			final int loadResult = (Integer) data;

			Fragment fragment = getFragmentManager().findFragmentByTag(
					"Fragment_Looper_Edit");
			// When the edit screen is showing, the list row with the slot's id gets that loop's
			// sample name and type. A non-empty slot also gets an icon for its mode 2, 1 or 0; an
			// empty slot keeps its current icon state.
			if (fragment instanceof LooperEditFragment) {
				RelativeLayout itemListView = (RelativeLayout) ((LinearLayout) fragment
						.getView()).findViewById(R.id.edit_item_view);
				((TextView) itemListView.getChildAt(ils.getId())
						.findViewById(R.id.looper_edit_item_title))
						.setText(this.looper.getLoops().getLoopGroup(getLoopGroupIndex(ils.getId()))
								.getLoop(getLoopIndex(ils.getId())).getSampleName());
				((TextView) itemListView.getChildAt(ils.getId())
						.findViewById(R.id.looper_edit_item_subtitle))
						.setText(this.looper.getLoops().getLoopGroup(getLoopGroupIndex(ils.getId()))
								.getLoop(getLoopIndex(ils.getId())).getType());

				ImageView img = (ImageView) itemListView.getChildAt(ils.getId())
						.findViewById(R.id.looper_edit_item_image);
				if (!ils.isEmpty()) {
					img.setVisibility(View.VISIBLE);
					if (ils.getMode() == 2) {
						img.setImageBitmap(DrawableUtils.getBitmap(this,
								R.drawable.sc_looper_edit_ic_loop_1));
					} else if (ils.getMode() == 1) {
						img.setImageBitmap(DrawableUtils.getBitmap(this,
								R.drawable.sc_looper_edit_ic_loop_3));
					} else if (ils.getMode() == 0) {
						img.setImageBitmap(DrawableUtils.getBitmap(this,
								R.drawable.sc_looper_edit_ic_loop_2));
					}

				}
			}
			fragment = getFragmentManager().findFragmentByTag(
					"Fragment_Looper_Pad");
			// On the pad, the cell view sits at the slot id plus one among the pad's children. A
			// load result of 1 swaps in the no-files view; any other result shows the playing
			// view.
			if (fragment instanceof LooperPadFragment) {
				CellPadView padView = (CellPadView) ((LooperPadFragment) fragment).getView()
						.findViewById(R.id.looper_cell_pad_view);
				if (padView != null) {
					View cellView = ((CellPadView) padView.findViewById(R.id.looper_cell_pad_view))
							.getChildAt(ils.getId() + 1);
					if (cellView != null
							&& cellView instanceof CellItemView) {
						if (loadResult == 1) {
							cellView.findViewById(R.id.playing_view)
									.setVisibility(View.GONE);
							cellView.findViewById(R.id.nofiles_view)
									.setVisibility(View.VISIBLE);
						} else {
							cellView.findViewById(R.id.playing_view)
									.setVisibility(View.VISIBLE);
							cellView.findViewById(R.id.nofiles_view)
									.setVisibility(View.GONE);
						}
					}
				}
			}
			break;
		}
		default:
			break;
		}
	}

	/**
	 * The pad redraws its cells for the current subMode and selected cell whenever the screen
	 * turns on or off.
	 */
	@Override
	protected void onScreenStateChanged(boolean isScreenOn) {
		super.onScreenStateChanged(isScreenOn);
		Fragment frg = getFragmentManager().findFragmentByTag(
				"Fragment_Looper_Pad");
		if (frg instanceof LooperPadFragment) {
			CellPadView padView = (CellPadView) ((LooperPadFragment) frg).getView().findViewById(
					R.id.looper_cell_pad_view);
			if (padView != null) {
				((CellPadView) padView.findViewById(R.id.looper_cell_pad_view))
						.refreshCells(subMode, selectedCellId);
			}
		}
	}
}
