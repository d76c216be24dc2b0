/*
 * Hosts the piano roll editor for one MIDI sheet, found by the tag that the launching intent
 * carries. onCreate builds one shared model, the playback controller, the presenter and the scroll
 * controller, and wires the views to them. onStart and onStop attach and detach the listeners.
 * onPause and onResume save and restore the model state per sheet and recreate the shared
 * contraction manager. Edits go through a local undo history that drives the undo and redo
 * buttons, while document history registration stays off from entry until exit. Background
 * processing is covered by an overlay, a still image of the notes and, later, a progress bar.
 */
package com.sec.musicstudio.pianoroll;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;
import android.util.Pair;
import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.HelpActivity;
import com.sec.musicstudio.common.StudioSettings;
import com.sec.musicstudio.common.view.RulerView;
import com.sec.musicstudio.instrument.RulerActivity;
import com.sec.musicstudio.instrument.RulerContainerHorizontalScrollView;
import com.sec.musicstudio.multitrackrecorder.ContractionListener;
import com.sec.musicstudio.multitrackrecorder.ContractionModeManager;
import com.sec.musicstudio.multitrackrecorder.ContractionModeProvider;
import com.sec.musicstudio.multitrackrecorder.ScrollListener2;
import com.sec.musicstudio.multitrackrecorder.ZoomController;
import com.sec.musicstudio.multitrackrecorder.ZoomListener;
import com.sec.musicstudio.pianoroll.action.SelectionListener;
import com.sec.musicstudio.pianoroll.controller.PianoRollPresenter;
import com.sec.musicstudio.pianoroll.controller.PianoRollToolbarController;
import com.sec.musicstudio.pianoroll.controller.ProcessingListener;
import com.sec.musicstudio.pianoroll.controller.ProcessingMonitor;
import com.sec.musicstudio.pianoroll.controller.RecordSyncController;
import com.sec.musicstudio.pianoroll.controller.RegionNamePresenter;
import com.sec.musicstudio.pianoroll.factory.SheetModelFactory;
import com.sec.musicstudio.pianoroll.model.Chunk;
import com.sec.musicstudio.pianoroll.model.ChunkListener;
import com.sec.musicstudio.pianoroll.model.ChunkListener2;
import com.sec.musicstudio.pianoroll.model.EditMode;
import com.sec.musicstudio.pianoroll.model.ModeListener;
import com.sec.musicstudio.pianoroll.model.PianoRollModel;
import com.sec.musicstudio.pianoroll.undo.ActionGroup;
import com.sec.musicstudio.pianoroll.undo.UndoListener;
import com.sec.musicstudio.pianoroll.undo.UndoManager;
import com.sec.musicstudio.pianoroll.undo.UndoableAction;
import com.sec.musicstudio.pianoroll.util.BitmapUtils;
import com.sec.musicstudio.pianoroll.util.TimeConverter;
import com.sec.musicstudio.pianoroll.views.KeyboardContainerView;
import com.sec.musicstudio.pianoroll.views.NotesContainerView;
import com.sec.musicstudio.pianoroll.views.PianoRollRulerStrategy;
import com.sec.musicstudio.pianoroll.views.VelocityChangeListener;
import com.sec.musicstudio.pianoroll.views.VelocityView;
import com.sec.musicstudio.pianoroll.views.VerticalScrollBar;
import com.sec.musicstudio.pianoroll.views.b.ChildTouchFilter;
import com.sec.musicstudio.pianoroll.views.b.TouchHost;
import com.sec.soloist.doc.HistoryManager;
import com.sec.soloist.doc.iface.IMidiSheet;
import com.sec.soloist.doc.iface.ISheet;
import com.sec.soloist.doc.iface.ISolDoc;

import java.util.Locale;

/**
 * The contraction, selection, processing, mode, undo and velocity drag callbacks implemented here
 * are registered in onCreate, attachPianoRoll and onResume.
 */
public class PianoRollActivity extends RulerActivity implements ContractionListener, SelectionListener, ProcessingListener,
        ModeListener, UndoListener, VelocityChangeListener {
	private ContractionModeManager contractionManager;

	static final String TAG = "sc:j:" + PianoRollActivity.class.getSimpleName();
	/**
	 * Returns the first sheet, in document order, that is in MIDI mode and whose tag equals the
	 * given one. It returns null when none matches, which includes a null tag.
	 */
	public static IMidiSheet findSheetByTag(ISolDoc solDoc, String editedSheetTag) {
		for (ISheet iSheet : solDoc.getSheets()) {
			Log.d(TAG, "Found sheet: " + iSheet.getTag());
			if (iSheet.getMode() == ISheet.MODE_MIDI && iSheet.getTag().equals(editedSheetTag)) {
				return (IMidiSheet)iSheet;
			}
		}
		return null;
	}

	/**
	 * Created with the activity on the main thread, so it posts to the UI looper. Only the
	 * progress bar runnable goes through it.
	 */
	private final Handler uiHandler = new Handler();

    private RegionNamePresenter regionNameController;
	private ProcessingMonitor workerHandler;
	private PianoRollTransition transition;
	private HandlerThread taskThread;
	private ChildTouchFilter touchFilter;
	NotesContainerView notesContainer;
	KeyboardContainerView keyboardContainer;
	private RecordSyncController playbackController;
    PianoRollController scrollSync;

	private ImageView notesCacheView;
    private RulerSyncController rulerScrollController;

    PianoRollPresenter rollController;
	PianoRollRulerStrategy rulerController;

	private PianoRollToolbarController parameterPanelController;
	View progressBarView;
	VerticalScrollBar verticalScrollBar;

	private IMidiSheet sheet;


	private ImageView editParametersButton;

	private TextView parameterValueView;

	private View overlayView;

	private UndoManager editHistory = new UndoManager(50);

	/**
	 * Written by showProgress and hideProgress and read by progressRunnable on the UI thread.
	 * Volatile makes the latest write visible to that read.
	 */
	volatile boolean progressVisible;
	/**
	 * True only between attachPianoRoll and detachPianoRoll; updateLoopRange branches on it.
	 */
	private boolean started = false;
    private VelocityView velocityView;
    /**
     * Set by the first back press, so the exit snapshot and the exit animation run once.
     */
    boolean exiting = false;

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = new MenuInflater(new ContextThemeWrapper(this, R.style.AppTheme));
		inflater.inflate(R.menu.menu_pianoroll, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		setContentView(R.layout.activity_piano_roll);

		super.onCreate(savedInstanceState);

		// Background looper for the processing monitor. The monitor must exist before the playback
		// controller and presenter, which both take it. The thread is quit in onDestroy.
		taskThread = new HandlerThread("TaskHandler");
		taskThread.start();
		Looper looper = taskThread.getLooper();
		workerHandler = new ProcessingMonitor(looper);

		editHistory.addListener(this);

		// Stores the sheet's start snapshot and switches off document history registration until
		// saveSnapshotOnExit switches it back on.
		saveSnapshotOnEnter();

		rulerView = (RulerView) findViewById(R.id.ruler);
		rulerController = new PianoRollRulerStrategy(rulerView);

		// The rest of onCreate and onDestroy expect a MIDI sheet with the edited tag to exist.
		sheet = findCurrentSheet();

		touchFilter = new ChildTouchFilter((TouchHost) findViewById(R.id.activity_piano_roll));
		touchFilter.addChild(R.id.actionbar);
		touchFilter.addChild(R.id.ruler_container);
		touchFilter.addChild(R.id.notes_container);
		touchFilter.addChild(R.id.keyboard_container);
		touchFilter.addChild(R.id.pianoroll_region_bar);
		touchFilter.addChild(R.id.pianoroll_vertical_scrollbar);

		notesContainer = (NotesContainerView) findViewById(R.id.notes_container);
		// Creates the shared contraction manager around the notes view. onPause releases it and
		// onResume creates it again.
		contractionManager = ContractionModeManager.getInstance((ContractionModeProvider) notesContainer);
		contractionManager.setEnabled(true);

		notesCacheView = (ImageView) findViewById(R.id.notes_container_cache);
		progressBarView = findViewById(R.id.progressbar_view);
		overlayView = findViewById(R.id.overlay_view);
		// The overlay stays inert; showOverlay only makes it visible over the content while
		// processing runs.
		overlayView.setClickable(false);
		overlayView.setEnabled(false);

		String regionName = getIntent().getStringExtra("RegionName");
		// Built from the sheet, the optional region name extra and the document duration. The
		// playback controller, presenter and scroll controller all work on this same model.
		PianoRollModel model = SheetModelFactory.createSheetModel(this, sheet, regionName, getSolDoc().getDuration());
		playbackController = new RecordSyncController(this, sheet, editHistory, model, workerHandler);

		scrollSync = new PianoRollController(this, model);
		rollController = new PianoRollPresenter(playbackController, editHistory, workerHandler);
		rollController.setModel(model);
		// The presenter reports to the scroll controller as its host. The activity listens for
		// selection changes so it can refresh the value text.
		rollController.setHost(scrollSync);
		rollController.getSelectionTool().addListener(this);

		// Container sizes are unknown until layout, so the scroll setup waits for the first global
		// layout.
		notesContainer.getViewTreeObserver().addOnGlobalLayoutListener(new PianoRollActivity$FirstLayoutListener(this));

        keyboardContainer = (KeyboardContainerView)findViewById(R.id.keyboard_container);

        rulerScroller = (RulerContainerHorizontalScrollView) findViewById(R.id.ruler_scroller);
        rulerScrollController = new RulerSyncController(rulerScroller, rollController);

        scrollSync.addListener(keyboardContainer);
        // Starts from the global horizontal zoom scale without notifying listeners.
        scrollSync.setZoomXSilently(ZoomController.getInstance().getScale());

		// The scroll controller follows recording on the sheet; the listener is removed in
		// onDestroy.
		sheet.addRecordListener(scrollSync);

        velocityView = (VelocityView)findViewById(R.id.pianoroll_parameters);

        // Views the toolbar controller animates: two panels fade, and the velocity view both
        // scales vertically and fades.
        Refreshable[] refreshables = {
                new AlphaToggle(findViewById(R.id.editParametersLayout), 650L),
                new AlphaToggle(findViewById(R.id.bottom_controls_panel), 650L),
                new ScaleYToggle(velocityView, 650L),
                new AlphaToggle(velocityView, 650L),
        };

        parameterPanelController = new PianoRollToolbarController(this, rollController,
                refreshables);

		parameterValueView = (TextView)findViewById(R.id.parameterVal);
		parameterValueView.setOnClickListener(valueClickListener);
		editParametersButton = (ImageView)findViewById(R.id.editParametersBtn);
		editParametersButton.setOnClickListener(new PianoRollActivity$EditParametersClickListener(this));

		// Editing starts in custom select mode.
		rollController.getModeController().setMode(EditMode.SELECT_CUSTOM);

        ViewGroup regionNameContainer = (ViewGroup)findViewById(R.id.pianoroll_region_name_view_container);
        regionNameController = new RegionNamePresenter(rollController, notesContainer, regionNameContainer);

		updateParameterText();

		verticalScrollBar = (VerticalScrollBar) findViewById(R.id.pianoroll_vertical_scrollbar);

		// Sets the initial undo and redo button state from the mode and the still empty local
		// history.
		updateUndoRedoMenu();

		transition = new PianoRollTransition(this);
		transition.setupFakeImages();

		// Picks a session code from the sheet's package name extra: one for Drum, one for
		// Keyboard, and another for anything else.
		if (sheet != null) {
			String category = sheet.getExtra("PackageName");
			if (category.equals("Drum")) {
				setSessionCode("105");
			} else if (category.equals("Keyboard")) {
				setSessionCode("101");
			} else {
				setSessionCode("190");
			}
		}

	}

	@Override
	protected void onDestroy() {
		// Reverses the registrations made in onCreate and by the first layout listener. quitSafely
		// lets messages that are already due run before the task looper stops.
		rollController.getSelectionTool().removeListener(this);
		verticalScrollBar.detach();
		taskThread.quitSafely();
		scrollSync.removeListener(verticalScrollBar);
		scrollSync.removeListener(keyboardContainer);
		sheet.removeRecordListener(scrollSync);
		editHistory.removeListener(this);
		super.onDestroy();
	}

	@Override
	protected void onStart() {
		super.onStart();
		attachPianoRoll();
	}

	@Override
	protected void onStop() {
		// Detaches everything first, then frees the cached notes bitmap. showNotesCache makes a
		// new bitmap the next time it is needed.
		detachPianoRoll();
		// Clean up
		BitmapDrawable b = (BitmapDrawable) notesCacheView.getDrawable();
		if (b != null) {
			b.getBitmap().recycle();
		}
		super.onStop();
	}

    private View.OnClickListener valueClickListener = new PianoRollActivity$ValueClickListener(this);


	@Override
	public boolean startPlaybackCheck() {
		boolean flag = super.startPlaybackCheck();
		// The playback controller starts after the base check, and the base result is returned.
		playbackController.play();
		return flag;
	}

    @Override
	public void releaseScreenLock() {

		// Only in PLAYING mode does the controller restore its saved play state before the base
		// release.
		EditMode mode = rollController.getModel().getMode();
		if (mode == EditMode.PLAYING) {
			playbackController.restoreSavedPlayState();
		}
		super.releaseScreenLock();
	}

    @Override
	public void resetPlaybackState() {

		EditMode mode = rollController.getModel().getMode();

		// In playing or recording mode, the controller's play state is reset before the base class
		// resets its own.
		if (mode == EditMode.PLAYING || mode == EditMode.RECORDING) {
			playbackController.resetPlayState();
		}
		super.resetPlaybackState();
	}

    @Override
	public ISheet getCurrentSheet() {
		return sheet;
	}

    public PianoRollPresenter getRollController() {
		return rollController;
	}

	/**
	 * Called when you click the button in the action bar
	 */
    @Override
	public void onActionMenuSelected(View v) {
		super.onActionMenuSelected(v);
		int id = v.getId();
		// The base class has already handled the click. Here undo and redo run only when the local
		// history allows them.
		switch (id) {
		case R.id.menu_undo:
			if (editHistory.canUndo()) {
				editHistory.undo();
			}
			break;
		case R.id.menu_redo:
			if (editHistory.canRedo()) {
				editHistory.redo();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Called when the pull down menu item clicked
	 */
    @Override
	public boolean handleMenuItem(MenuItem item) {

		boolean handled;

		switch (item.getItemId()) {

		// Help opens the help screen through isFunctionKeyHandled, whose return value is ignored.
		case R.id.menu_help:

			isFunctionKeyHandled();

			handled = true;
			break;

		default:

			handled = super.handleMenuItem(item);
			break;

		}

		return handled;

	}

	@Override
    public void onBackPressed() {
		if(!exiting) {
			// Executing once
			exiting = true;
			exitActivity();
			// The exit snapshot is stored before the animation finishes the activity.
			transition.animateOutAndFinish();
		}
    }

    /**
     * Only stores the end snapshot; each caller runs its own transition afterwards.
     */
    private void exitActivity() {
        Log.d(TAG, "onExitActivity()");
        saveSnapshotOnExit();
    }

    @Override
    protected void onPause() {
		// Turns contraction off and removes both listeners before the shared manager is released,
		// so no contraction callback reaches the paused activity.
		ContractionModeManager recorder = ContractionModeManager.peekInstance();
		if (recorder != null) {
			recorder.toggleContraction(false);
			recorder.removeListener(notesContainer);
			recorder.removeListener(this);
			recorder.setEnabled(false);
		}
		// Saves the model's state per sheet in global settings; onResume reads it back.
		Bundle bundle = new Bundle();
		rollController.getModel().saveState(bundle);
        StudioSettings.getInstance().setSheetBundle(sheet, bundle);
		ContractionModeManager.release();
		transition.clearAnimations();
        super.onPause();
    }

	@Override
	protected void onResume() {
		super.onResume();
		transition.handleFirstRun();
		// onPause released the manager, so it is created again here before it is peeked.
		ContractionModeManager.getInstance((ContractionModeProvider) notesContainer);
		ContractionModeManager recorder = ContractionModeManager.peekInstance();
		if (recorder != null) {
			recorder.setEnabled(true);
			recorder.addListener((ContractionListener) notesContainer);
			recorder.addListener(this);

		}

		Bundle bundle = StudioSettings.getInstance().getSheetBundle(sheet);
		if (bundle != null) {
			rollController.getModel().restoreState(bundle);
            // A restored velocity changing mode falls back to custom select when the velocity view
            // is hidden.
            if(velocityView.getVisibility() != View.VISIBLE &&
                    rollController.getModel().getMode() == EditMode.VELOCITY_CHANGING) {

                rollController.getModel().setMode(EditMode.SELECT_CUSTOM);
            }
		}
	}

	/**
	 * Binds views and controllers to the presenter and its model, mirroring detachPianoRoll.
	 * started is set last, so while attaching, updateLoopRange still sends a range even with no
	 * active chunk.
	 */
	private void attachPianoRoll() {
		playbackController.attach();
		rulerScrollController.attach();
		attachRegionListener();
		keyboardContainer.bind(rollController.getModel(), rollController);
		notesContainer.bind(rollController);
		parameterPanelController.attach(findViewById(R.id.bottom_panel_layout_v2));
		velocityView.attach(rollController);
		velocityView.addListener(this);
		PianoRollModel model = rollController.getModel();
		// Each listener added here has a matching removal in detachPianoRoll.
		model.addChunkListener(chunkSetListener);
		model.addModeListener(this);
		ProcessingMonitor monitor = rollController.getProcessingMonitor();
		monitor.addListener(this);
		// Work may already be running while the piano roll was detached
		if (!monitor.isIdle()) {
			showProgress();
		}
		// Chunks already present get the listener here; chunks added later get it through
		// chunkSetListener.
		for (Chunk chunk : rollController.getModel().getChunks()) {
			chunk.addListener(noteChangeListener);
		}
		ZoomController.getInstance().addScrollListener((ScrollListener2) scrollSync);
		ZoomController.getInstance().addListener((ZoomListener) scrollSync);
		// the roll counts the document's time in millionths (TimeConverter), the bar lines too
		rulerController.attach(rulerView, rollController, TimeConverter.toMicros(getSolDoc().getBarDuration()));
		started = true;
	}

	private void detachPianoRoll() {
		// Clears started first. hideProgress drops any overlay here, and attachPianoRoll shows it
		// again if the monitor is still busy.
		started = false;
		rulerController.detach();
		playbackController.detach();
		rulerScrollController.detach();
		detachRegionListener();
		notesContainer.unbind();
		keyboardContainer.unbind();
		parameterPanelController.detach();
		velocityView.removeListener(this);
		velocityView.detach();
		PianoRollModel model = rollController.getModel();
		model.removeChunkListener(chunkSetListener);
		model.removeModeListener(this);
		rollController.getProcessingMonitor().removeListener(this);
		hideProgress();
		for (Chunk chunk : rollController.getModel().getChunks()) {
			chunk.removeListener(noteChangeListener);
		}
		ZoomController.getInstance().removeScrollListener((ScrollListener2) scrollSync);
		ZoomController.getInstance().removeListener((ZoomListener) scrollSync);
	}

	/**
	 * Sends the earliest active start and the latest active end to the loop controller on the UI
	 * thread. This happens when some chunk is active, or at any time the roll is not started. A
	 * started roll with no active chunk leaves the loop unchanged.
	 */
	public void updateLoopRange() {
		if (rollController.getChunkSelectionController().hasActiveChunk() || !started) {
			final long start = rollController.getChunkSelectionController().earliestActiveStart();
			final long end = rollController.getChunkSelectionController().latestActiveEnd();
			runOnUiThread(new PianoRollActivity$LoopRangeUpdate(this, start, end));
		}
	}

    @Override public void onDragStart() {}

	@Override
	public void onDragMove(int velocity) {
		// During a drag, shows the raw velocity, for example 96 shows as "96", without reading the
		// selection.
		final TextView tv = parameterValueView;
		tv.setText(String.format(Locale.US, "%d", velocity));
	}

    /**
     * After the drag, the text switches back to the selection's range.
     */
    @Override public void onDragEnd() { updateParameterText(); }

    /**
     * Writes only while the velocity view is visible. A null range writes a single space. Equal
     * ends write one number, so 64 and 64 give "64". Different ends write both, so 40 and 90 give
     * "40-90".
     */
    void updateParameterText() {
        if (velocityView.getVisibility() == View.VISIBLE) {
            Pair<Integer, Integer> range = rollController.getDispatcher().getVelocityRange();
            if(range == null) {
                parameterValueView.setText(" ");
            }
            else if(range.first.equals(range.second)) {
                parameterValueView.setText(String.format(Locale.US, "%d", range.first));
            } else {
                parameterValueView.setText(String.format(Locale.US, "%d-%d", range.first, range.second));
            }
        }
    }

	@Override
	protected void openMixer() {
		// Stores the exit snapshot and applies the zoom transition before the base class opens the
		// mixer.
		exitActivity();

		transition.applyZoom();
		super.openMixer();
	}

	@Override
	protected void openMultitrack() {
		exitActivity();
		// Same exit steps as openMixer, before the base class opens the multitrack screen.
		transition.applyZoom();
		super.openMultitrack();
	}

    /**
     * Called in onCreate before the sheet field is set, so the sheet is looked up from the intent.
     * Registration is switched off whether or not a sheet is found.
     */
    public void saveSnapshotOnEnter() {
		IMidiSheet sheet = findCurrentSheet();
		if (sheet != null) {
			sheet.dumpSnapStartToHistory();
		} else {
			Log.d(TAG, "Cannot save snapshot on enter. Sheet is null.");
		}
		HistoryManager.getInstance().setRegistrationEnabled(false);
	}

    public void saveSnapshotOnExit() {
		// Registration is switched back on in every case. The end snapshot is stored only when the
		// local history holds any entry.
		HistoryManager.getInstance().setRegistrationEnabled(true);
		if (hasUnsavedEdits()) {
			IMidiSheet sheet = findCurrentSheet();
			if (sheet != null) {
				sheet.dumpSnapEndToHistory();
			} else {
				Log.d(TAG, "Cannot save snapshot on exit. Sheet is null.");
			}
		}
	}

	/**
	 * Any entry counts. After one edit is made and then undone, canRedo is still true, so the end
	 * snapshot is still stored.
	 */
	private boolean hasUnsavedEdits() {
		return editHistory.canUndo() || editHistory.canRedo();
	}

	/**
	 * Reads the edited sheet tag from the launching intent and searches the current document; the
	 * result is null when no MIDI sheet matches.
	 */
	private IMidiSheet findCurrentSheet() {
		Intent intent = getIntent();
		ISolDoc solDoc = getSolDoc();
		String editedSheetTag = SheetIntents.getEditedSheet(intent);
		Log.d(TAG, "Trying to find sheet: " + editedSheetTag);
		return findSheetByTag(solDoc, editedSheetTag);
	}

	@Override
	protected int getActivityMode() {
		return 1;
	}

	@Override
	protected void onSessionReady() {

		((ImageView)findViewById(R.id.menu_multitrack)).setImageResource(R.drawable.sc_ic_action_bar_list_up);
		// Hides action bar entries for kit, sampler, monitoring and instrument screens, after
		// swapping the multitrack icon.
		findViewById(R.id.menu_kitedit).setVisibility(View.GONE);

		findViewById(R.id.menu_goto_sampleredit).setVisibility(View.GONE);
		findViewById(R.id.menu_goto_samplerkeyboard).setVisibility(View.GONE);

        findViewById(R.id.menu_monitoring).setVisibility(View.GONE);
        findViewById(R.id.menu_instrument).setVisibility(View.GONE);

	}

	/**
	 * Region names follow both chunk changes and scrolling; detachRegionListener removes the same
	 * two listeners.
	 */
	private void attachRegionListener() {
        regionNameController.attach();
		rollController.getModel().addChunkListener(regionNameController);
		scrollSync.addListener(regionNameController);
	}

	private void detachRegionListener() {
		rollController.getModel().removeChunkListener(regionNameController);
		scrollSync.removeListener(regionNameController);
        regionNameController.detach();
    }

	/**
	 * Put on every chunk while attached. chunkSetListener moves it onto chunks that are added or
	 * replaced later.
	 */
	ChunkListener noteChangeListener = new PianoRollActivity$NoteActiveListener(this);

	private ChunkListener2 chunkSetListener = new PianoRollActivity$ChunkSetListener(this);

	@Override
	public void onUndone(UndoableAction action) {
		updateUndoRedoMenu();
	}
	@Override
	public void onRedone(UndoableAction action) {
		updateUndoRedoMenu();
	}

	/**
	 * While the notes view is contracted, both buttons are off. Otherwise each is on only if the
	 * mode does not use the transport and the history allows that step.
	 */
	final void updateUndoRedoMenu() {
	    ContractionModeManager manager = ContractionModeManager.peekInstance();
		if (manager != null && manager.isContracted()) {
			actionBarController.setButtonEnabled(R.id.menu_undo, false);
			actionBarController.setButtonEnabled(R.id.menu_redo, false);
		} else {
			boolean editable = rollController != null && !rollController.getModel().getMode().usesTransport();
			boolean undo = editable && editHistory.canUndo();
			boolean redo = editable && editHistory.canRedo();
			actionBarController.setButtonEnabled(R.id.menu_undo, undo);
			actionBarController.setButtonEnabled(R.id.menu_redo, redo);
		}
	}

	@Override
	public void onRegistered(UndoableAction action, ActionGroup actionGroup) {
		// runOnUiThread runs the refresh at once on the UI thread and posts it from any other
		// thread.
		runOnUiThread(new PianoRollActivity$UndoRedoRefreshOnRegister(this));
	}

	@Override
	public void onModeChanged(EditMode oldMode, EditMode newMode) {
		runOnUiThread(new PianoRollActivity$UndoRedoRefreshOnModeChange(this));
	}

	@Override
	public void onSelectionChanged() {
		runOnUiThread(new PianoRollActivity$ParameterTextRefresh(this));
	}

	@Override
	public void onProcessingStarted() { showProgress(); }

	@Override
	public void onProcessingFinished() { hideProgress(); }

	/**
	 * Shows the overlay and a still image of the notes at once, but the progress bar only after
	 * 300 ms. If hideProgress runs within that time, the delayed runnable reads false and the bar
	 * never appears. Repeat calls do nothing while shown.
	 */
	private void showProgress() {
		if (!progressVisible) {
			progressVisible = true;
			showOverlay();
			showNotesCache();
			uiHandler.postDelayed(progressRunnable, 300);
		}
	}

	/**
	 * Posts the runnable at once so the bar hides on the next UI pass; repeat calls do nothing
	 * while hidden.
	 */
	private void hideProgress() {
		if (progressVisible) {
			progressVisible = false;
			hideOverlay();
			hideNotesCache();
			uiHandler.post(progressRunnable);
		}
	}

	private final Runnable progressRunnable = new PianoRollActivity$ProgressBarUpdate(this);

	private void showOverlay() {
		overlayView.setVisibility(View.VISIBLE);
		overlayView.bringToFront();
	}

	private void hideOverlay() { overlayView.setVisibility(View.GONE); }

	/**
	 * Draws the notes view into a bitmap and shows it on top as a still image. The previous bitmap
	 * is recycled only after the new drawable replaces it. If drawing fails, only an error is
	 * logged.
	 */
	private void showNotesCache() {
		Bitmap b = BitmapUtils.getViewBitmap(notesContainer);
		if (b == null) {
			Log.e(TAG, "Cannot create NotesContainerView cache");
		} else {
			BitmapDrawable oldDrawable = (BitmapDrawable) notesCacheView.getDrawable();
            BitmapDrawable newDrawable = new BitmapDrawable(getResources(), b);
			notesCacheView.setImageDrawable(newDrawable);
			// Recycle after the image transit
			if (oldDrawable != null) {
				oldDrawable.getBitmap().recycle();
			}
			notesCacheView.setVisibility(View.VISIBLE);
			notesCacheView.bringToFront();
		}
	}

	/**
	 * Hides the still image and redraws the live notes view beneath it.
	 */
	private void hideNotesCache() {
		notesCacheView.setVisibility(View.INVISIBLE);
		notesContainer.invalidate();
	}

	@Override
	public void onContractionChanged(boolean contracted, float progress) {
		// Contracting collapses the parameter panel and disables the controls and both undo
		// buttons. Expanding re-enables the controls and recomputes the buttons from the mode and
		// the history.
		if (contracted) {
			parameterPanelController.resetExpandButton();
			setControlsEnabled(false);
			actionBarController.setButtonEnabled(R.id.menu_undo, false);
			actionBarController.setButtonEnabled(R.id.menu_redo, false);
		} else {
			setControlsEnabled(true);
			updateUndoRedoMenu();
		}
	}

	@Override
	public void onPendingChanged(boolean pending) {
	}

    /**
     * Starts the help screen with a fixed source extra and always reports the key as handled.
     */
    @Override
	public boolean isFunctionKeyHandled() {

		Intent intent = new Intent(this, HelpActivity.class);

		intent.putExtra("FROM", 117);

		startMusicianActivity(intent);

		return true;

	}

}
