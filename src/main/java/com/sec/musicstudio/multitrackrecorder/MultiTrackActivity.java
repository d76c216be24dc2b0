/*
 * Hosts the multitrack recorder screen, swapping three fragments (multitrack, mixer, amp) into one
 * container according to editMode, and keeps the action bar, options menu and mixer signals in
 * step with the shared ISolDoc. Startup reads the launching intent's extras, picks the mode
 * through switchMode, and then fires event 112 with the chosen sheet tag so that the selected
 * sheet drives the record, play and undo/redo buttons. Saving runs through saveRunnable or
 * SaveProjectTask, while sharing runs through a dialog that stores a choice in shareType. Each
 * export then media-scans its output and shares the scanned URI, and shareFile reads shareType
 * only at that later point. Sheet events 112 and 128 resolve a sheet tag and either select the
 * sheet or open its instrument, plug-in app, activation or store page.
 */
package com.sec.musicstudio.multitrackrecorder;

import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.ContentObserver;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.support.v4.provider.DocumentFile;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.samsung.android.sdk.professionalaudio.app.SapaApp;
import com.samsung.android.sdk.professionalaudio.app.SapaAppInfo;
import com.samsung.android.sdk.professionalaudio.app.SapaAppService;
import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;
import com.sec.musicstudio.activation.ActivationListener;
import com.sec.musicstudio.activation.AppRecord;
import com.sec.musicstudio.activation.AppRegistry;
import com.sec.musicstudio.activation.ActivationManager;
import com.sec.musicstudio.activation.ExistingSheetConnector;
import com.sec.musicstudio.activation.SlotType;
import com.sec.musicstudio.common.BaseSheetActivity;
import com.sec.musicstudio.common.HelpActivity;
import com.sec.musicstudio.common.MusicStudioService;
import com.sec.musicstudio.common.RecordingEngine;
import com.sec.musicstudio.common.StoreLauncher;
import com.sec.musicstudio.common.StudioSettings;
import com.sec.musicstudio.common.analytics.AbstractDialogClickListener;
import com.sec.musicstudio.common.analytics.EventData;
import com.sec.musicstudio.common.analytics.SurveyLogger;
import com.sec.musicstudio.common.image.ActivationResult;
import com.sec.musicstudio.common.image.AppLauncher;
import com.sec.musicstudio.common.image.CachedProjectHandler;
import com.sec.musicstudio.common.image.ProjectSaver;
import com.sec.musicstudio.common.image.SheetDisplayUtil;
import com.sec.musicstudio.common.image.SolDocUtil;
import com.sec.musicstudio.common.instrument.Instrument;
import com.sec.musicstudio.common.instrument.InstrumentRegistry;
import com.sec.musicstudio.common.view.loop.LoopController;
import com.sec.musicstudio.launcher.MyProjectsActivity;
import com.sec.musicstudio.mixer.EffectorSelectFragment;
import com.sec.musicstudio.mixer.MixerMainFragment;
import com.sec.musicstudio.mixer.MixerModeSwitch;
import com.sec.musicstudio.mixer.amp.AmpFragment;
import com.sec.musicstudio.multitrackrecorder.region.RegionContainerScrollView;
import com.sec.soloist.doc.Config;
import com.sec.soloist.doc.DocumentUtils;
import com.sec.soloist.doc.EffectorInfo;
import com.sec.soloist.doc.FileUtils;
import com.sec.soloist.doc.device.MidiDeviceListener;
import com.sec.soloist.doc.file.midi.ConvertDocToMidi;
import com.sec.soloist.doc.file.midi.MidiFile;
import com.sec.soloist.doc.file.midi.MidiGenerator;
import com.sec.soloist.doc.iface.IChunk;
import com.sec.soloist.doc.iface.IEventSheet;
import com.sec.soloist.doc.iface.IMidiSheet;
import com.sec.soloist.doc.iface.IRollbackObserver;
import com.sec.soloist.doc.iface.ISheet;
import com.sec.soloist.doc.iface.ISolDoc;
import com.sec.soloist.doc.iface.ITrack;
import com.sec.soloist.suf.MusicianAppContext;
import com.sec.soloist.suf.MusicianAppContext.Command;
import com.sec.soloist.suf.MusicianBaseFragment;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MultiTrackActivity extends BaseSheetActivity implements ContractionListener, ActivationListener {

    static final String TAG = MultiTrackActivity.class.getSimpleName();
    /**
     * Tags of every fragment the activity can host. createOptionsMenu and prepareOptionsMenu walk
     * all of them, so a resumed amp fragment also takes part in menu building.
     */
    private static final String[] fragmentTags = new String[] { 
            "Fragment_Multitrack", "Fragment_Mixer", "Fragment_Amp" };
    /**
     * The amp fragment is left out here, so content-observer refreshes and activation changes
     * reach only the multitrack and mixer fragments.
     */
    static final String[] activationFragmentTags = new String[] { "Fragment_Multitrack", "Fragment_Mixer" };
    
    /**
     * Holds one of the MODE_ constants below. It starts in multitrack mode and is overwritten from
     * the intent or the saved state in onCreate. onDragStart returns it, and most menu, button and
     * back-key decisions branch on it.
     */
    int editMode = 1;
    /**
     * Filled only by switchMode. A forward switch drops any earlier entry for the target mode and
     * then appends the mode being left, so each mode appears at most once after removal.
     */
    private List modeHistory = new ArrayList();
    private ArrayList modeHistoryStack = new ArrayList();
    
    private Toast toast;
    
    private String fromMyProject;
    boolean newProject;
    private String autoLaunch;
    
    /**
     * Selected share action: 0 is the project file, 1 is exported audio, 2 is MIDI and 3 is screen
     * videos. The dialogs set it, their Share buttons branch on it, and shareFile reads it again
     * when a media scan completes.
     */
    int shareType = 0;
    
    /**
     * Set by showShareDialog when the MIDI entry is added. It decides whether list position 2
     * means MIDI or screen videos.
     */
    boolean midiShareAllowed;
    
    /**
     * Mode values compared against editMode. Back navigation steps from amp to mixer to
     * multitrack.
     */
    private final int MODE_NONE = 0;
    private final int MODE_MULTITRACK = 1;
    private final int MODE_MIXER = 2;
    private final int MODE_AMP = 3;
    
    /**
     * Passed to undo and redo. In multitrack mode it finds each TrackRegionHolder holding the very
     * same sheet instance, stores the sheet again and recolours loops. The crossThread flag is
     * ignored.
     */
    private IRollbackObserver rollbackObserver = new IRollbackObserver() {
        @Override
        public void onSheetChanged(ISheet sheet, boolean crossThread) {
            if (editMode == MODE_MULTITRACK) {
                Fragment fragment = getFragment("Fragment_Multitrack");
                if (fragment != null && fragment instanceof MultiTrackFragment) {
                    TrackListView trackListView = ((MultiTrackFragment) fragment).getTrackListView();
                    ArrayList<TrackRegionHolder> tracksInfo = trackListView.getTracksInfo();
                    for (TrackRegionHolder holder : tracksInfo) {
                        if (sheet == holder.getSheet()) {
                            holder.setSheet(sheet);
                            trackListView.updateLoopColor();
                        }
                    }
                }
            }
        }
    };
    
    /**
     * Registered in onCreate on the app-list content URI and unregistered in onDestroy. Every
     * change makes each Refreshable fragment among the activation tags refresh itself.
     */
    private ContentObserver contentObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            for (String tag : activationFragmentTags) {
                Fragment fragment = getFragment(tag);
                if (fragment instanceof Refreshable) {
                    ((Refreshable) fragment).onRefresh();
                }
            }
        }
    };

    private Handler handler = new Handler();

    /**
     * Saves the open project under prefix + ".la" in the project path. It is posted 100 ms ahead
     * from onPostResume for a newly created, already named project, and from shareProject. A
     * thumbnail is generated before the document is written.
     */
    private Runnable saveRunnable = new Runnable() {
        @Override
        public void run() {
            ProjectSaver.generateThumbnail(MultiTrackActivity.this);
            String fileName = StudioSettings.getInstance().getPrefix() + ".la";
            String filePath = StudioSettings.getInstance().getProjectPath() + "/" + fileName;
            boolean saved;
            // For SD storage the result of the move replaces the save result. A successful save
            // whose move fails is therefore reported as a failure and not media-scanned.
            if (StudioSettings.getInstance().isProjectOnSd()) {
                // save to the internal workspace first, then move the file to the SD card
                saved = ProjectSaver.saveDoc(getSolDoc(), Config.getProjectWorkspace() + fileName);
                if (saved) {
                    DocumentFile target = DocumentUtils.createDocumentFile(Config.getRelativePath(filePath));
                    saved = DocumentUtils.move(getContentResolver(),
                            DocumentUtils.createDocumentFile(new File(Config.getProjectWorkspace() + "/" + fileName)),
                            target);
                }
            } else {
                saved = ProjectSaver.saveDoc(getSolDoc(), filePath);
            }
            // The media scan uses the final project path in both branches, so the file is scanned
            // where it ends up and never in the workspace.
            if (saved) {
                FileUtils.mediaScanFile(filePath);
            } else {
                Log.e(TAG, "Fail to save project with screen capture = " + filePath);
            }
            SurveyLogger.insertUsageLog(MultiTrackActivity.this, "SCCP", null, -1L);
            // Clearing the flag keeps a later onPostResume from scheduling the automatic save
            // again for the same project.
            newProject = false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate activity");
        // The layout is set before the base onCreate runs, so views from multitrack_main already
        // exist during base setup.
        setContentView(R.layout.multitrack_main);
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // All intent-driven setup, including restoring the mode from saved state, sits inside this
        // block. With no extras, editMode keeps its default of multitrack even after recreation.
        if (extras != null) {
            if (savedInstanceState == null) {
                editMode = extras.getInt("Edit_mode", MODE_MULTITRACK);
            } else {
                // The mode is saved as a string in onSaveInstanceState, so it is parsed back here.
                // A missing key leaves the current editMode unchanged.
                String editModeText = savedInstanceState.getString("Edit_mode");
                if (editModeText != null)
                    editMode = Integer.parseInt(editModeText);
            }
            String projectPath = extras.getString("Project_Path");
            String noNameProject = extras.getString("Project_Name");
            fromMyProject = extras.getString("From_Myproject");
            Log.d(TAG, "PROJECT_PATH : " + projectPath + " NO_NAME_PROJECT : " + noNameProject);

            if (projectPath != null) {
                StudioSettings.getInstance().setProjectPath(projectPath);
            }
            if (noNameProject != null) {
                StudioSettings.getInstance().setPrefix(noNameProject);
            }
            // Bundle.getBoolean returns a primitive false when the key is absent. The boxed value
            // is never null, and newProject becomes true only when isNew was passed as true.
            Boolean createNewProject = extras.getBoolean("isNew");
            if (createNewProject != null) {
                if (createNewProject == true) {
                    newProject = true;
                }
            }

            autoLaunch = extras.getString("AutoLaunch");
        }
        
        // Launches the named app once through the service connection bridge, then clears the
        // field. Nothing is launched when the bridge reference itself is null.
        if (autoLaunch != null) {
            final MusicianAppContext ctx = getMusicianAppContext();
            final WeakReference connectionBridge = ctx.getConnectionBridge();
            if (connectionBridge != null) {
                AppLauncher.launchAppFromService(this, (SapaAppService) connectionBridge.get(), autoLaunch);
            }
            autoLaunch = null;
        }
            
        // Icons are updated before switchMode. Because isFirst is true and the mode equals the
        // current editMode, this first switch adds no history entry and plays no slide animation.
        updateModeIcons();
        switchMode(editMode, false, true);
        
        // A restored selection wins over the first-sheet default, which applies only when the
        // intent came from the projects list with the matching From_Myproject value.
        if (savedInstanceState != null) {
            this.sheetTag = savedInstanceState.getString("Selected_sheet");
        } else if (fromMyProject != null && fromMyProject.equals("From_Myproject")) {
            sheetTag = getFirstSheetTag();
        }

        getContentResolver().registerContentObserver(
                Uri.parse("content://com.sec.musicstudio.provider.AppbadgeProvider/app_list/"),
                false, contentObserver);
        
        // Selects the sheet through the same path as a user selection. With a null sheetTag, event
        // 112 returns at once and nothing is selected.
        onReceiveEvent(null, 112, null, sheetTag);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored as a string to match the getString and parseInt pair in onCreate.
        outState.putString("Edit_mode", Integer.toString(editMode));
        outState.putString("Selected_sheet", sheetTag);
    }
    
    @Override
    protected void onNewIntent(Intent intent)
    {
        Log.d(TAG, "onNewIntent");
        super.onNewIntent(intent);
        // Passing isFirst false makes switchMode treat the previous mode as 5. No slide animation
        // matches, and 5 is appended to modeHistory when the mode changes.
        switchMode(intent.getIntExtra("Edit_mode", editMode), false, false);
        updateModeIcons();
        invalidateOptionsMenu();
    }

    @Override
    protected void onPause() {
        refreshMetronomeButton();
        // The mixer output signal is off while paused, and onResume turns it back on.
        getSolDoc().getMixer().setOutSignalValue(false);
        super.onPause();
    }
    
    @Override
    protected void onResume() {
        Log.d(TAG, "onResume");
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        Log.d(TAG, "bundle debug");
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                Log.d(TAG, key);
            }
        }
        Log.d(TAG, "bundle debug end");        
        super.onResume();
        ISolDoc solDoc = getSolDoc();
        ISheet currentSheet = getCurrentSheet();

        // Re-evaluates menus and buttons for the current sheet before any transport state is
        // stopped below.
        refreshForSheet(currentSheet);

        // A recording still running on resume is stopped using the zoom controller's snap unit and
        // the sheet's latency compensation. Without a current sheet the recording is left running.
        if (solDoc.isRecording() && currentSheet != null) {
            solDoc.stopRec(ZoomController.getInstance().getSnapUnit(), SolDocUtil.getLatencyCompensation(currentSheet));
        }

        if (solDoc.isPlaying()) {
            solDoc.stop();
        }
        
        // The play position is reset to 0 after any playback has been stopped.
        actionBarController.syncPlayPos(0);
        solDoc.getMixer().setOutSignalValue(true);

        // Read mode is on only when the document extra is exactly "on". A missing extra or any
        // other value turns it off.
        String readMode = solDoc.getExtra("extra_read_mode");
        if (readMode != null && readMode.equals("on")) {
            solDoc.setReadMode(true);
        } else {
            solDoc.setReadMode(false);
        }
    }
    
    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        // The activation manager is created only once the service connects. Until then
        // getActivationManager may return null, which event 128 and onActivityResult both handle.
        initActivationManager(true);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        MusicianAppContext ctx = getMusicianAppContext();
        // Tells the shared app context that the multitrack recorder has launched, after both
        // onCreate and the base post-create setup have run.
        ctx.notify("", Command.CMD_MTR_IS_LAUNCHED, null, null);
    }
    
    @Override
    protected void onPostResume() {
        super.onPostResume();
        Log.d(TAG, "onPostResume");
        // A project still carrying the default prefix is left to the save dialogs. Only a named
        // new project is saved automatically, 100 ms after resume.
        if (newProject && !StudioSettings.getInstance().isDefaultPrefix()) {
            handler.postDelayed(saveRunnable, 100L);
        }
    }
    
    @Override
    public boolean wasRecentlyPaused() {
        boolean dialogVisible = false;
        // Returns true only while recentlyPaused is set and the dialog's editView is absent or
        // visible. An editView that exists but is hidden yields false.
        if (recentlyPaused) {
            View view = customDialog.getWindow().getDecorView().findViewById(R.id.editView);
            if (view == null || view.getVisibility() == View.VISIBLE) {
                dialogVisible = true;
            }
        }
        return dialogVisible;
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onResult");
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Request 149 is the track editor opened from the Edit track menu item. It returns
                // the list of app infos whose instances should be deactivated.
                case 149:
                    if (data != null) {
                        ArrayList<SapaAppInfo> checkList = (ArrayList<SapaAppInfo>) data
                                .getSerializableExtra("track_list_info");
                        if (getSolDoc() != null && checkList != null) {
                            for (SapaAppInfo info : checkList) {
                                if (info == null) {
                                    continue;
                                }
                                String instanceId = info.getApp().getInstanceId();
                                // If deactivation throws a NullPointerException, for example
                                // before the activation manager exists, the instance is queued for
                                // later removal in AppRegistry.
                                try {
                                    getActivationManager().deactivate(instanceId);
                                } catch (NullPointerException e) {
                                    e.printStackTrace();
                                    AppRegistry.getInstance().deferRemove(instanceId);
                                }
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void hideProcessingDialog() {
        super.hideProcessingDialog();
        notify("Fragment_Multitrack", 3, null, null);
    }

    @Override
    public void onBackPressed() {
        
        // Back from the mixer goes to multitrack and back from amp goes to the mixer. historyBack
        // is true, so modeHistory is left as it is.
        if (onDragStart() == MODE_MIXER) {
            switchMode(MODE_MULTITRACK, true, true);
            updateModeIcons();
            return;
        }
        if (onDragStart() == MODE_AMP) {
            switchMode(MODE_MIXER, true, true);
            updateModeIcons();
            return;
        }
      
            // Leaving multitrack mode releases the screen-on hold if recording, and always the
            // screen lock, before any dialog is shown.
            ISolDoc solDoc = getSolDoc();
            if (solDoc.isRecording()) {
                releaseScreenOn();
            }
            releaseScreenLock();
            
            // An unnamed project always asks for a name. A named but changed project offers
            // save-as for cached projects and save-as-new otherwise. An unchanged project exits
            // straight to the projects list.
            if (StudioSettings.getInstance().isDefaultPrefix()) {
                showCustomDialog(new SaveProjectPopup(this, 2), true);
            } else if (solDoc.isObjectDirty()) {
                if (StudioSettings.getInstance().isCachedProject()) {
                    showCustomDialog(new SaveAsProjectPopup(this, 2), true);
                } else {
                    showCustomDialog(new SaveAsNewProjectPopup(this, 2), false);
                }
            } else {
                exitToProjects();
            }
        
    }

    @Override
    public void onContractionChanged(boolean contracted, float ratio) {
        // While contracted, undo and redo are disabled and the volume flag is cleared. Expanding
        // re-enables the flag and recalculates undo/redo only in multitrack mode.
        if (contracted) {
            refreshMultitrackFragment();
            setCurrentVolumeFlag(false);
            actionBarController.setButtonEnabled(R.id.menu_undo, false);
            actionBarController.setButtonEnabled(R.id.menu_redo, false);
            MultiTrackFragment fragment = (MultiTrackFragment) getFragment("Fragment_Multitrack");
            fragment.getTrackListView().updateLoopColor();
        } else {
            setCurrentVolumeFlag(true);
            refreshMultitrackIfNeeded();
        }
    }
    
    @Override
    public void onPendingChanged(boolean pending) {
        // no-op
    }

    final void exitToProjects() {
        // Cached projects are reported closed by file name before the activity finishes.
        if (StudioSettings.getInstance().isCachedProject()) {
            String filename = StudioSettings.getInstance().getPrefix() + ".la";
            CachedProjectHandler.onProjectClosed(getApplicationContext(), filename);
        }
        finish();
        Intent intent = new Intent(this, MyProjectsActivity.class);
        // SINGLE_TOP reuses an existing projects activity at the top of the task rather than
        // stacking a second one.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startMusicianActivity(intent);
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates through a wrapper using AppTheme, so menu items take that theme whatever theme
        // the activity context carries.
        MenuInflater inflater = new MenuInflater(new ContextThemeWrapper(this, R.style.AppTheme));
        inflater.inflate(R.menu.menu_instrument, menu);

        menu.findItem(R.id.menu_save).setVisible(true);
        menu.findItem(R.id.menu_export).setVisible(false);
        menu.findItem(R.id.menu_setting).setVisible(true);
        menu.findItem(R.id.menu_import_audio).setVisible(false);
        menu.findItem(R.id.menu_share_in_mtr).setVisible(true);
        menu.findItem(R.id.menu_load_daw_project).setVisible(false);

        // Reset automation is offered only in mixer mode. handleMenuItem clears every EVENT sheet
        // when it is picked.
        if (editMode == MODE_MIXER) {
            menu.findItem(R.id.menu_reset_automation).setVisible(true);
        } else {
            menu.findItem(R.id.menu_reset_automation).setVisible(false);
        }
        
        return super.onCreateOptionsMenu(menu);
    }
    
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        ISolDoc solDoc = getSolDoc();

        menu.findItem(R.id.menu_export_midi).setVisible(false);

        // Each non-null chunk shows the MIDI export item and each null chunk hides it, so the
        // item's state follows the last chunk visited. Sheets whose chunk array is null leave it
        // unchanged.
        if (solDoc != null) {
            ISheet[] sheets = solDoc.getSheets();
            for (ISheet sheet : sheets) {
                IChunk[] chunks = sheet.getChunks();
                if (chunks != null) {
                    for (IChunk chunk : chunks) {
                        if (chunk != null) {
                            menu.findItem(R.id.menu_export_midi).setVisible(true);
                        } else {
                            menu.findItem(R.id.menu_export_midi).setVisible(false);
                        }
                    }
                }
            }
        }

        // Help is hidden while the amp fragment is visible, which matches isFunctionKeyHandled
        // opening help only for multitrack and mixer.
        Fragment fragment = getFragmentManager().findFragmentByTag("Fragment_Amp");
        if (fragment != null && fragment.isVisible()) {
            menu.findItem(R.id.menu_help).setVisible(false);
        }
        
        // Save as appears once the project has a real name. Plain save is hidden for read-only or
        // cached projects, which go through save-as instead.
        if (!StudioSettings.getInstance().isDefaultPrefix()) {
            menu.findItem(R.id.menu_save_as).setVisible(true);
        }
        if (!StudioSettings.getInstance().isProjectWritable() || StudioSettings.getInstance().isCachedProject()) {
            menu.findItem(R.id.menu_save).setVisible(false);
        }
        ISheet[] sheets = null;
        if (solDoc != null) {
            sheets = solDoc.getSheets();
        }
        // Edit track needs multitrack mode and at least one sheet. Failing that also hides MIDI
        // export, overriding the chunk check above.
        if (editMode == MODE_MULTITRACK && sheets != null && sheets.length > 0) {
            menu.findItem(R.id.menu_edit_track).setVisible(true);
        } else {
            menu.findItem(R.id.menu_edit_track).setVisible(false);
            menu.findItem(R.id.menu_export_midi).setVisible(false);
        }

        // The profiling and runtime-log items are shown only when GlobalResources.isHdmeExists is
        // true.
        if (GlobalResources.isHdmeExists()) {
            menu.findItem(R.id.menu_profiling).setVisible(true);
            menu.findItem(R.id.menu_toggle_runtime_log).setVisible(true);
        }

        return super.onPrepareOptionsMenu(menu);
    }
    
    @Override
    protected String[] getFragmentTags() {
        return fragmentTags;
    }
    
    @Override
    public boolean handleMenuItem(MenuItem item) {
        // Items the base class handles return before anything here runs. The default branch
        // returns false so unknown items can fall through.
        if (super.handleMenuItem(item)) {
            return true;
        }
        ISolDoc solDoc = getSolDoc();
        switch (item.getItemId()) {

            case R.id.menu_save:
                if (solDoc == null)
                    break;

                // Releasing the screen lock also refreshes undo/redo and the metronome button
                // through the override below. Screen-on is released only when a recording is in
                // progress.
                releaseScreenLock();
                if (solDoc.isRecording()) {
                    releaseScreenOn();
                }
                saveProject();
                break;

            case R.id.menu_save_as:
                if (solDoc == null)
                    break;
                releaseScreenLock();
                if (solDoc.isRecording()) {
                    releaseScreenOn();
                }
                showCustomDialog(new SaveAsSaveOnlyPopup(this, 2), true);
                break;

            case R.id.menu_setting:
                startActivity(new Intent(this, SettingActivity.class));
                break;

            case R.id.menu_profiling:
                // The profiling overlay needs draw-over-apps permission from API 23. Without it,
                // the system settings screen is opened with request 256. Below API 23 the item
                // does nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (Settings.canDrawOverlays(this)) {
                        MusicStudioService.getInstance().toggleProfilingView();
                    } else {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                        startActivityForResult(intent, 256);
                    }
                }
                break;
            case R.id.menu_toggle_runtime_log:
                if (MusicStudioService.getInstance() != null) {
                    boolean isLogOn = MusicStudioService.getInstance().toggleRuntimeLog();
                    if (isLogOn) {
                        Toast.makeText(this, "Enabled", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(this, "Disabled", Toast.LENGTH_SHORT).show();
                    }
                }
                break;  
            case R.id.menu_help:
                isFunctionKeyHandled();
                break;
            case R.id.menu_edit_track:
                // Request 149 brings the edited list back to onActivityResult, where the returned
                // app instances are deactivated.
                if (editMode == MODE_MULTITRACK) {
                    releaseScreenLock();
                    if (getFragment("Fragment_Multitrack") instanceof MultiTrackFragment) {
                        MultiTrackFragment fragment = (MultiTrackFragment) getFragment("Fragment_Multitrack");
                        TrackListView listView = fragment.getTrackListView();
                        if (listView != null) {
                            listView.openTrackEditor(149);
                        }
                    }
                }
                break;
            case R.id.menu_export_midi:
                // While a controller recording runs, export is refused through
                // CMD_UNABLE_EXPORT_FREEZE with value 1. The share path sends the same command
                // with 4.
                if (RecordingEngine.getInstance().isControllerRecording()) {
                    MusicianAppContext ctx = MusicianAppContext.getInst();
                    ctx.notify("", Command.CMD_UNABLE_EXPORT_FREEZE, Integer.valueOf(1), null);
                } else {
                    releaseScreenLock();
                    if (solDoc.isRecording()) {
                        releaseScreenOn();
                    }
                    // Opens the track editor with request 150. onActivityResult has no case for
                    // 150, so any result it returns is not handled here.
                    if (editMode == MODE_MULTITRACK) {
                        MultiTrackFragment fragment = (MultiTrackFragment) getFragment("Fragment_Multitrack");
                        if (fragment != null) {
                            fragment.getTrackListView().openTrackEditor(150);
                        }
                    }
                }
                break;
            case R.id.menu_reset_automation:
                resetAutomation();
                break;
            case R.id.menu_share_in_mtr:
                if (RecordingEngine.getInstance().isControllerRecording()) {
                    MusicianAppContext ctx = MusicianAppContext.getInst();
                    ctx.notify("", Command.CMD_UNABLE_EXPORT_FREEZE, Integer.valueOf(4), null);

                } else {
                    // With no sheets, or with sheets that have no chunks, only screen videos are
                    // offered. As soon as one sheet has a non-empty chunk array, the full share
                    // dialog appears.
                    ISheet[] sheets = solDoc.getSheets();
                    if (sheets.length == 0) {
                        showVideoShareDialog();
                    } else {
                        boolean midiEnabled = false;
                        for (ISheet sheet : sheets) {
                            IChunk[] chunks = sheet.getChunks();
                            if (chunks != null && chunks.length != 0) {
                                midiEnabled = true;
                                break;
                            }
                        }
                        if (midiEnabled) {
                            showShareDialog();
                        } else {
                            showVideoShareDialog();
                        }

                    }

                }
            break;
            default:
                return false;

        }
        return true;

    }
    
    /**
     * Returns false as soon as an audible wave-mode sheet has chunks. Otherwise it returns true,
     * including when the document is null or has no sheets. showShareDialog offers the MIDI entry
     * only on true.
     */
    private boolean hasNoMidiChunks() {
        ISolDoc solDoc = getSolDoc();
        if (solDoc != null) {
            for (ISheet sheet : solDoc.getSheets()) {
                if (sheet != null && sheet.getMode() == ISheet.MODE_WAVE) {
                    ITrack track = sheet.getTrack();
                    if (track != null && track.isAudible()) {
                        IChunk[] chunks = sheet.getChunks();
                        if (chunks != null && chunks.length > 0) {
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    private void showVideoShareDialog() {
        List<CharSequence> list = new ArrayList();
        list.add(getString(R.string.screen_video_files));
        CharSequence[] listToShow = list.toArray(new CharSequence[list.size()]);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // shareType is preset to 3 because the only entry is pre-selected, so pressing Share
        // without touching the list still opens the recorded videos.
        shareType = 3;
        builder
                .setTitle(getString(R.string.share))
                .setSingleChoiceItems(listToShow, 0,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case 0:
                                        shareType = 3;
                                        break;
                                    default:
                                        break;
                                }
                            }
                        })
                .setNegativeButton(R.string.cancel, null);
        builder.setPositiveButton(getResources().getString(R.string.share), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                switch (shareType) {
                    case 3:
                        openRecordedVideos(true);
                        dialog.dismiss();
                        break;
                    default:
                        break;
                }
            }
        });

        AlertDialog alert = builder.create();
        alert.setCanceledOnTouchOutside(true);
        alert.show();
    }
    
    /**
     * Builds a list of three or four entries. Position 2 is MIDI only when it was added, otherwise
     * it is screen videos, and shareType maps from the position the same way.
     */
    private void showShareDialog() {
        List<CharSequence> list = new ArrayList();
        midiShareAllowed = false;
        list.add(getString(R.string.project));
        final String codec;
        if (StudioSettings.getInstance().getExportCodec() == 1) {
            codec = getResources().getString(R.string.aac);
        } else if (StudioSettings.getInstance().getExportCodec() == 3) {
            codec = getResources().getString(R.string.mp3);
        } else {
            codec = getResources().getString(R.string.wav);
        }
        // The audio entry names the codec that exportProject will use: export codec 1 is AAC, 3 is
        // MP3 and anything else is WAV.
        list.add(String.format(Locale.ENGLISH, getString(R.string.audio_file) +  " (" + codec +  ")"));
        if (hasNoMidiChunks() == true) {
            list.add(getString(R.string.midi_file));
            midiShareAllowed = true;
        }
        list.add(getString(R.string.screen_video_files));
        CharSequence[] listToShow = list.toArray(new CharSequence[list.size()]);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Reset to 0 because the list opens with position 0, the project, selected.
        shareType = 0;
        builder
                .setTitle(getString(R.string.share))
                .setSingleChoiceItems(listToShow, 0,
                        new AbstractDialogClickListener() {

                            @Override
                            public void onAction(DialogInterface dialog, int which) {

                                // Example without MIDI: the list is project, audio, video. Tapping
                                // position 2 sets shareType to 3, so Share opens the recorded
                                // videos rather than a MIDI export.
                                switch (which) {
                                    case 0:
                                        shareType = 0;
                                        break;
                                    case 1:
                                        shareType = 1;
                                        break;
                                    case 2:
                                        if (midiShareAllowed == true) {
                                            shareType = 2;
                                        } else {
                                            shareType = 3;
                                        }
                                        break;
                                    case 3:
                                        shareType = 3;
                                        break;
                                    default:
                                        break;

                                }
                            }

                            @Override
                            protected EventData getEventData(DialogInterface dialog, int which) {
                                // Analytics codes follow the same remapping, so position 2 logs
                                // "c" for MIDI and "d" when it is the video entry. Position 3
                                // always logs "d".
                                String logCode = null;
                                switch (which) {
                                    case 0:
                                        logCode = "a";
                                        break;
                                    case 1:
                                        logCode = "b";
                                        break;
                                    case 2:
                                        logCode = midiShareAllowed ? "c" : "d";
                                        break;
                                    case 3:
                                        logCode = "d";
                                        break;
                                    default:
                                        break;
                                }
                                return new EventData(logCode);
                            }

                            @Override
                            protected int getEventId(DialogInterface dialog, int which) {
                                return R.id.mtr_share_project_item;
                            }
                        });
        builder.setNegativeButton(R.string.cancel, new AbstractDialogClickListener() {

            @Override
            protected int getEventId(DialogInterface dialog, int which) {
                return R.id.mtr_share_project_cancel;
            }

            @Override
            public void onAction(DialogInterface dialog, int which) {
            }
        });
        builder.setPositiveButton(getResources().getString(R.string.share), new AbstractDialogClickListener() {

            @Override
            protected int getEventId(DialogInterface dialog, int which) {
                return R.id.mtr_share_project_share;
            }

            @Override
            public void onAction(DialogInterface dialog, int whichButton) {
                // Each choice dismisses the dialog after starting its action. Audio and MIDI
                // exports share their file later, through scanListener once the media scan
                // completes.
                switch (shareType) {
                    case 0:
                        shareProject();
                        dialog.dismiss();
                        break;
                    case 1:
                        exportAudioForShare();
                        dialog.dismiss();
                        break;
                    case 2:
                        exportMidiForShare();
                        dialog.dismiss();
                        break;
                    case 3:
                        openRecordedVideos(true);
                        dialog.dismiss();
                        break;
                    default:
                        break;
                }
            }
        });

        AlertDialog alert = builder.create();
        alert.setCanceledOnTouchOutside(true);
        alert.show();
    }

    /**
     * Invalidating the menu re-runs onPrepareOptionsMenu, so MIDI export, edit track and save
     * visibility track the selected sheet as well as the buttons.
     */
    public void refreshForSheet(ISheet sheet) {
        invalidateOptionsMenu();
        updateUndoRedoButtons();
        updateRecordButton(sheet);
        updatePlayButton(sheet);
    }

    public void updatePlayButton(ISheet sheet) {
        if (sheet != null) {
            actionBarController.setButtonEnabled(R.id.menu_play, true);
        } else {
            actionBarController.setButtonEnabled(R.id.menu_play, false);
        }
    }

    public void updateRecordButton(ISheet sheet) {
        if (actionBarController != null) {
            if (canRecordSheet(sheet)) {
                actionBarController.setButtonEnabled(R.id.menu_record, true);
            } else {
                actionBarController.setButtonEnabled(R.id.menu_record, false);
            }
        }
    }
    
    /**
     * Recording needs a sheet with a PackageName extra, multitrack mode and an unfrozen sheet.
     * Only then does the base recordEnabled flag decide.
     */
    private boolean canRecordSheet(ISheet sheet) {
        if (sheet == null || sheet.getExtra("PackageName") == null || !openOptionsDialog() || sheet.isFrozen()) {
            return false;
        } else {
            return recordEnabled;
        }
    }
    
    @Override
    public boolean isRecordEnabled() {
        return canRecordSheet(getCurrentSheet());
    }

    /**
     * True only in multitrack mode, because the method compares editMode against the mixer and amp
     * modes.
     */
    public boolean openOptionsDialog() {
        return onDragStart() != MODE_MIXER && onDragStart() != MODE_AMP;
    }
    
    @Override
    public void releaseScreenLock() {
        super.releaseScreenLock();
        updateUndoRedoButtons();
        refreshMetronomeButton();
    }
    
    @Override
    public boolean startPlaybackCheck() {
        // After a successful start, undo and redo are recalculated, and updateUndoRedoButtons
        // disables both during playback. A resumed multitrack fragment is told that playback
        // started.
        if (super.startPlaybackCheck()) {
            updateUndoRedoButtons();
            Fragment fragment = getFragmentManager().findFragmentByTag("Fragment_Multitrack");
            if (fragment instanceof MultiTrackFragment && fragment.isResumed()) {
                ((MultiTrackFragment) fragment).onPlayingChanged(true);
            }
            return true;
        }
        return false;
    }

    @Override
    public void refresh() {
        super.refresh();
    }
    
    @Override
    protected boolean isReady() {
        // Always false for this activity. getActivityMode likewise always returns 1.
        return false;
    }
    
    @Override
    protected int getActivityMode() {
        return 1;
    }

    @Override
    protected void onSessionReady() {
        // These five action-bar items are hidden once the session is ready, because this screen
        // offers none of them.
        findViewById(R.id.menu_kitedit).setVisibility(View.GONE);
        findViewById(R.id.menu_goto_sampleredit).setVisibility(View.GONE);
        findViewById(R.id.menu_goto_samplerkeyboard).setVisibility(View.GONE);
        findViewById(R.id.menu_monitoring).setVisibility(View.GONE);
        findViewById(R.id.menu_instrument).setVisibility(View.GONE);
    }

    @Override
    public void onRecordRequested() {
        super.onRecordRequested();
        refreshMultitrackFragment();
    }

    /**
     * Scrolls regions only when the multitrack fragment is resumed, so nothing happens while the
     * mixer or amp is shown.
     */
    private void refreshMultitrackFragment() {
        Fragment fragment = getFragmentManager().findFragmentByTag("Fragment_Multitrack");
        if (fragment instanceof MultiTrackFragment && fragment.isResumed()) {
            ((MultiTrackFragment) fragment).getRegionController().scrollRegions();
        }
    }
    
    /**
     * Called with the start position when recording starts. It also turns the mixer input signal
     * on, and releaseScreenOn turns it off again.
     */
    @Override
    public void keepScreenOn(long pos) {
        super.keepScreenOn(pos);
        
        // The channel index counts only sheets with a non-null tag free of CTRL and EVENT.
        // Example: tags A, CTRLA, B with B recording give channel 1, because CTRLA is skipped.
        int currentChannel = 0;
        ISheet currentSheet = getCurrentSheet();
        if (currentSheet != null && currentSheet.isRecording()) {
            currentSheet.getExtra("PackageName");
            
            FragmentManager fragmentManager = getFragmentManager();

            int channel = 0;
            ISheet[] sheets = getSolDoc().getSheets();

            for (ISheet sheet : sheets) {
                String tag = sheet.getTag();
                if (tag != null && !tag.contains("CTRL") && !tag.contains("EVENT")) {
                    if (sheet.equals(currentSheet)) {
                        currentChannel = channel;
                        break;
                    }
                    channel++;
                }
            }

            Fragment fragment = fragmentManager.findFragmentByTag("Fragment_Multitrack");
            if (fragment instanceof MultiTrackFragment && fragment.isVisible()) {
                        ((MultiTrackFragment) fragment).getTrackListView().getMTCSView()
                                .updateRecordingPosition(pos, currentChannel, currentSheet);
            }
        }
        updateUndoRedoButtons();
        // The input signal is enabled whether or not a sheet is recording.
        getSolDoc().getMixer().setInSignalValue(true);
    }
    
    @Override
    public void releaseScreenOn() {
        super.releaseScreenOn();
        // Notifies the multitrack fragment with event 3 and mutes through setAudioMuted, whose
        // body here is empty.
        notify("Fragment_Multitrack", 3, null, null);
        setAudioMuted(true);
        getSolDoc().getMixer().setInSignalValue(false);
        
    }

    /**
     * With isFirst the previous mode is the current editMode. Otherwise it is 5, which matches no
     * case below, so no slide animation or sync change happens.
     */
    public void switchMode(int editMode, boolean historyBack, boolean isFirst) {
        int beforeEditMode = -1;
        if (isFirst)
            beforeEditMode = this.editMode;
        else
            beforeEditMode = 5;

        // Example: in multitrack mode (1), switching to mixer (2) removes any 2 from modeHistory
        // and appends 1. Back presses pass historyBack true and leave the list untouched.
        if (!historyBack && beforeEditMode != editMode) {
            for (int i = 0; i < modeHistory.size(); i++) {
                int mode = (Integer) modeHistory.get(i);
                if (mode == editMode) {
                    modeHistory.remove(i);
                    break;
                }
            }
            modeHistory.add(beforeEditMode);
        }
        this.editMode = editMode;
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        
        // On large screens a switch between multitrack and mixer disables sync instead of
        // animating. Going from amp to mixer always slides right, and entering amp always slides
        // left.
        switch (editMode) {
            case MODE_MULTITRACK:
                setTitle(R.string.tts_MTR);
                if (beforeEditMode == MODE_AMP) {
                    if (!GlobalResources.isLargeScreen()) {
                        transaction.setCustomAnimations(R.animator.slide_in_right, R.animator.slide_out_right);
                    } else {
                        StudioSettings.getInstance().setSyncEnabled(false);
                    }
                } else if (beforeEditMode == MODE_MIXER) {
                    if (!GlobalResources.isLargeScreen()) {
                        transaction.setCustomAnimations(R.animator.slide_in_right, R.animator.slide_out_right);
                    } else {
                        StudioSettings.getInstance().setSyncEnabled(false);
                    }
                }
                
                // The fragment is replaced only when none with that tag exists, so an already
                // attached fragment is kept. Without a replace, the transaction carries only the
                // animations.
                if (fragmentManager.findFragmentByTag("Fragment_Multitrack") == null) {
                    transaction.replace(R.id.fragment_place, new MultiTrackFragment(), "Fragment_Multitrack");
                }
                setSessionCode("040");
                break;
            case MODE_MIXER:
                setTitle(R.string.tts_mixer);
                if (beforeEditMode == MODE_AMP) {
                    transaction.setCustomAnimations(R.animator.slide_in_right, R.animator.slide_out_right);
                } else if (beforeEditMode == MODE_MULTITRACK) {
                    if (!GlobalResources.isLargeScreen()) {
                        transaction.setCustomAnimations(R.animator.slide_in_left, R.animator.slide_out_left);
                    } else {
                        StudioSettings.getInstance().setSyncEnabled(false);
                    }
                }
                
                if (fragmentManager.findFragmentByTag("Fragment_Mixer") == null) {
                    transaction.replace(R.id.fragment_place, new MixerMainFragment(), "Fragment_Mixer");
                }
                break;
            case MODE_AMP:
                setTitle(R.string.amp);
                transaction.setCustomAnimations(R.animator.slide_in_left, R.animator.slide_out_left);
                if (fragmentManager.findFragmentByTag("Fragment_Amp") == null) {
                    transaction.replace(R.id.fragment_place, new AmpFragment(), "Fragment_Amp");
                }
                setSessionCode("113");
                break;
            default:
                break;
        }
        // Committing with state loss allowed lets the switch happen even after
        // onSaveInstanceState, for example from onNewIntent.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Despite its name it only returns editMode. The back key, recording checks, icons and
     * undo/redo all read the mode through it.
     */
    public int onDragStart() {
        return editMode;
    }
    
    void showSaveResult(Boolean result) {
        // A null result counts as failure and shows the fixed failure text.
        if (result != null && result) {
            final String msg = getString(R.string.saved);
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "Failed to save.", Toast.LENGTH_SHORT).show();
        }
    }
    
    /**
     * A named project is saved in the background and the menu is refreshed. An unnamed one opens
     * the dialog that asks for a name first.
     */
    private void saveProject() {
        if (!StudioSettings.getInstance().isDefaultPrefix()) {
            new SaveProjectTask(this).execute();
            invalidateOptionsMenu();
        } else {
            showCustomDialog(new SaveProjectDialog(this, this, 2), true);
        }
    }
    
    final void shareProject() {
        Log.d(TAG, "doProjectShare");
        String projectPath = Config.getExternalWorkspace();
        String projectName = StudioSettings.getInstance().getPrefix();
        // An unnamed project gets only a thumbnail. A named one also schedules saveRunnable 100 ms
        // later, which runs after the synchronous saveProject below has finished.
        if (StudioSettings.getInstance().isDefaultPrefix()) {
            ProjectSaver.generateThumbnail(this);
        } else {
            handler.postDelayed(saveRunnable, 100L);
        }
        boolean isProjectSaved = ProjectSaver.saveProject(this, projectPath, projectName);
        if (isProjectSaved) {
            String filePath = projectPath + "/" + projectName + ".la";
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(getApplicationContext(),
                        "com.sec.musicstudio.fileprovider",
                        new File(filePath));
            } else {
                uri = Uri.parse(new File(filePath).toURI().toString());
            }
            shareFile(uri);
        }
    }
    
    final void exportAudioForShare() {
        final String projectName;
        if (StudioSettings.getInstance().isDefaultPrefix()) {
            projectName = ProjectSaver.getDefaultProjectName(this, 2);
        } else {
            projectName = StudioSettings.getInstance().getPrefix();
        }
        
        // Shows not-enough-space and exports nothing when storage of type 4 cannot hold 20971520.
        if (StudioSettings.getInstance().isStorageUnavailableForType(20971520L, 4)) {
            Toast.makeText(this, R.string.not_enough_space, Toast.LENGTH_SHORT).show();
        } else {
            // Output is muted for the export. The finish callback re-enables it only when the
            // export was not cancelled.
            getSolDoc().getMixer().setOutSignalValue(false);   
            
            final String extension;
            if (StudioSettings.getInstance().getExportCodec() == 1) {
                extension = ".aac";
            } else if (StudioSettings.getInstance().getExportCodec() == 3) {
                extension = ".mp3";
            } else {
                extension = ".wav";
            }
                
            // The export starts only when showProgressDialog returns true. Its cancel runnable
            // calls cancelExp, and that cancel reaches the finish callback as cancelRequested.
            if (projectName != null
                    && showProgressDialog(1, projectName + extension, getString(R.string.exporting_progress_text),
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        getSolDoc().cancelExp();
                                    }
                                })) {
                    exportProject(projectName, new Runnable() {
                        @Override
                        public void run() {
                            Log.d(TAG, "ep: export finish");
                            dismissProgressDialog();
                            // On a normal finish, the file in the external workspace is
                            // media-scanned and scanListener shares the resulting URI. On cancel,
                            // only the flag is cleared for the next export.
                            if (!cancelRequested) {
                                enableOutputSignal();
                                FileUtils.mediaScanFile(
                                        Config.getExternalWorkspace() + projectName + extension,
                                        scanListener);
                            } else {
                                cancelRequested = false;
                            }
                            
                        }
                    });
                }
            }
        }
    
    final void enableOutputSignal() {
        ISolDoc solDoc = getSolDoc();
        if (solDoc != null) {
            solDoc.getMixer().setOutSignalValue(true);
        }
    }
    
    final void exportMidiForShare() {
        String projectName;
        // An unnamed project exports under a generated default name, so the MIDI file always has a
        // base name.
        if (StudioSettings.getInstance().isDefaultPrefix()) {
            projectName = ProjectSaver.getDefaultProjectName(this, 2);
        } else {
            projectName = StudioSettings.getInstance().getPrefix();
        }
        
        String projectFilePath = Config.getProjectExportPathMidi() + "/" + projectName + ".mid";
        
        ISolDoc solDoc = getSolDoc();
        if (solDoc != null) {
            ISheet[] sheets = solDoc.getSheets();
            // Inaudible tracks are marked non-exportable before the range is worked out.
            for (ISheet sheet : sheets) {
                ITrack track = sheet.getTrack();
                if (track != null && !track.isAudible()) {
                    track.setExportable(false);
                }
            }
            // Ticks are scaled by 120 over the BPM. Example: at 60 BPM the factor is 2, so a loop
            // from 1000 to 3000 gives start 1000 and duration (3000 - 1000) × 2 = 4000.
            long start = 0;
            long duration = solDoc.getRealDuration(solDoc.getBPM());
            LoopController instance = LoopController.getInstance();
            float convert = 120.0f / solDoc.getBPM();
            if (instance.isLoopEnabled()) {
                start = instance.getLoopStart();
                duration = ((long) ((instance.getLoopEnd() - start) * convert));
            } else {
                // Without a loop, any inaudible track makes the duration the last chunk end times
                // the factor. Otherwise the document's real duration is kept.
                for (ISheet sheet : sheets) {
                    ITrack track = sheet.getTrack();
                    if (track != null && !track.isAudible()) {
                        duration = ((long) (getLastChunkEnd() * convert));
                    }
                }
            }

            // One chunk list per MIDI sheet, in sheet order. Other sheet types contribute nothing
            // to the MIDI file.
            ArrayList<ArrayList<IChunk>> chunkList = new ArrayList();
            for (ISheet sheet : sheets) {
                if (sheet instanceof IMidiSheet) {
                    ArrayList<IChunk> arrayList = new ArrayList();
                    IChunk[] chunks = sheet.getChunks();
                    for (IChunk chunk : chunks) {
                        arrayList.add(chunk);
                    }
                    chunkList.add(arrayList);
                }
            }  
            MidiFile midiFile = ConvertDocToMidi.getMidiFile(solDoc.getBPM(), chunkList, start, duration + start);
            
            // On SD storage the file is written through a DocumentFile. The path is then rebuilt
            // from the storage root so the media scan gets an absolute path.
            if (Config.isSaveToSD()) {
                String projectPath = Config.getRelativePath(projectFilePath);
                MidiGenerator.generateMidiFile(getContentResolver(), midiFile, DocumentUtils.createDocumentFile(projectPath));
                projectFilePath = Config.getDocumentInfo().storageInfo.getPath() + "/" + projectPath;
            } else {
                MidiGenerator.generateMidiFile(midiFile, new File(projectFilePath));
            }
            // The scan completion shares the file, and shareFile picks the audio/mid type because
            // shareType is still 2.
            FileUtils.mediaScanFile(projectFilePath, scanListener);
        }
    }
 
    /**
     * Both audio and MIDI exports pass this listener, so every completed scan leads straight to
     * the share chooser with the scanned URI.
     */
    MediaScannerConnection.OnScanCompletedListener scanListener =
            new MediaScannerConnection.OnScanCompletedListener() {
              @Override
              public void onScanCompleted(String path, Uri uri) { shareFile(uri); }
            };
            
   private void shareFile(Uri uri) {
       Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
       shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
       // Audio MIME types follow the same codec mapping as export. Every other shareType, in
       // practice the project file, is sent as octet-stream with the simple_sharing_force_disable
       // extra.
       if (shareType == 1) {
           if (StudioSettings.getInstance().getExportCodec() == 1) {
               shareIntent.setType("audio/aac");
           } else if (StudioSettings.getInstance().getExportCodec() == 3) {
               shareIntent.setType("audio/mp3");
           } else {
               shareIntent.setType("audio/wav");
           }
       } else if (shareType == 2) {
            shareIntent.setType("audio/mid");
       } else {
            shareIntent.putExtra("simple_sharing_force_disable", 1);
            shareIntent.setType("application/octet-stream");
       }
       startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.sharevia)));
   }

    @Override
    protected void createOptionsMenu(Menu menu) {
        super.createOptionsMenu(menu);

        // Each resumed fragment adds its own items to the menu, in the order of fragmentTags.
        for (String tag : fragmentTags) {
            Fragment fragment = getFragmentManager().findFragmentByTag(tag);
            if (fragment != null && fragment.isResumed()) {
                fragment.onCreateOptionsMenu(menu, getMenuInflater());
            }
        }
    }

    @Override
    protected void prepareOptionsMenu(Menu menu) {
        super.prepareOptionsMenu(menu);

        // Preparing also calls the fragments' onCreateOptionsMenu, so resumed fragments add their
        // items again on each prepare.
        for (String tag : fragmentTags) {
            Fragment fragment = getFragmentManager().findFragmentByTag(tag);
            if (fragment != null && fragment.isResumed()) {
                fragment.onCreateOptionsMenu(menu, getMenuInflater());
            }
        }
    }
    
    @Override
    public void seekTo(float ratio) {
        super.seekTo(ratio);
        Log.d(TAG, "setStartPos() pos=" + ratio);
        Fragment fragment = getFragmentManager().findFragmentByTag("Fragment_Multitrack");
        // The found fragment is cast to MultiTrackFragment without a type check, so whatever is
        // registered under this tag must be that class.
        if (fragment != null) {
            RegionContainerScrollView mTCSView = ((MultiTrackFragment) fragment).getTrackListView().getMTCSView();
            mTCSView.autoScroll(ratio);
        }
        
        // Only large screens show the mixer next to the tracks, so only there is the mixer
        // scrolled as well.
        if (GlobalResources.isLargeScreen()) {
            Fragment mixerFragment = getFragmentManager().findFragmentByTag("Fragment_Mixer");
            if (mixerFragment != null) {
                ((MixerMainFragment) mixerFragment).scrollToStart(ratio);
            }
        }
    }
    
    @Override
    protected void exportProject(final String filename, final Runnable callback) {
        Log.d(TAG, "ep: export");
        ISolDoc solDoc = getSolDoc();
        int subformat;
        // Export subformat 3 selects 256000. Any other value, 2 included, gives 192000.
        if (StudioSettings.getInstance().getExportSubformat() == 2) {
            subformat = 192000;
        } else if (StudioSettings.getInstance().getExportSubformat() == 3) {
            subformat = 256000;
        } else {
            subformat = 192000;
        }
        
        final int codec;
        final String extension;
        // The settings codec is translated to the document's codec ids: AAC becomes 2, MP3 stays 3
        // and WAV becomes 1. The extension follows the same choice.
        if (StudioSettings.getInstance().getExportCodec() == 1) {
            codec = 2;
            extension = ".aac";
        } else if (StudioSettings.getInstance().getExportCodec() == 3) {
             codec = 3;
             extension = ".mp3";
        } else {
            codec = 1;
            extension = ".wav";
        }
        
        int sampleRate;
        // Sample-rate setting 0 means 44100 Hz. Every other value, including unknown ones, means
        // 48000 Hz.
        switch (StudioSettings.getInstance().getSampleRate()) {
            case 0:
                sampleRate = 44100;
                break;
            case 1:
                sampleRate = 48000;
                break;
            default:
                sampleRate = 48000;
        }
        
        long start = 0;
        long duration = solDoc.getRealDuration(solDoc.getBPM());
        
        LoopController instance = LoopController.getInstance();
        float convert = 120.0f / solDoc.getBPM();
        
        // Same range rules as the MIDI export: inaudible tracks are excluded, the loop range is
        // scaled by 120 over the BPM, and otherwise an inaudible track switches the duration to
        // the last chunk end.
        ISheet[] sheets = solDoc.getSheets();
        for (ISheet sheet : sheets) {
            ITrack track = sheet.getTrack();
            if (track != null && !track.isAudible()) {
                track.setExportable(false);
            }
        }

        if (instance.isLoopEnabled()) {
            start = instance.getLoopStart();
            duration = ((long) ((instance.getLoopEnd() - start) * convert));
        } else {
            for (ISheet sheet : sheets) {
                ITrack track = sheet.getTrack();
                if (track != null && !track.isAudible()) {
                    duration = ((long) (getLastChunkEnd() * convert));
                }
            }
        }
        
        // The export completion runs the caller's callback through this wrapper, which adds
        // nothing else.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                callback.run();
            }
        };
        
        // Output goes to the external workspace under filename plus extension, which is where
        // exportAudioForShare media-scans it afterwards.
        solDoc.export(Config.getExternalWorkspace(), filename + extension, codec, sampleRate, subformat, start, duration, runnable, getPrimaryExportOptions(codec), getSecondaryExportOptions());
    }

    /**
     * Returns the first sheet's tag with its CTRL or EVENT prefix removed, or null when there are
     * no sheets.
     */
    public String getFirstSheetTag() {
        ISolDoc solDoc = getSolDoc();
        ISheet[] sheets = solDoc.getSheets();
        String firstTag = null;
        if (sheets != null && sheets.length > 0) {
            firstTag = sheets[0].getTag();
        }

        return stripTagPrefix(firstTag);
    }

    /**
     * Cuts everything up to the last occurrence of the marker, and CTRL is checked before EVENT.
     * Example: "CTRLpiano" becomes "piano", and "aCTRLbCTRLc" becomes "c".
     */
    private String stripTagPrefix(String tag) {
        if (tag != null) {
            if (tag.contains("CTRL")) {
                tag = tag.substring(tag
                        .lastIndexOf("CTRL")
                        + "CTRL".length());
            } else if (tag.contains("EVENT")) {
                tag = tag.substring(tag
                        .lastIndexOf("EVENT")
                        + "EVENT".length());
            }
        }
        return tag;
    }

    private void setSheetTag(String tag) {
        this.sheetTag = tag;
    }
    
    /**
     * Both handled events resolve tag as a sheet tag after removing any CTRL or EVENT prefix.
     * They always return false after the base class has seen the event.
     */
    @Override
    public boolean onReceiveEvent(String senderTag, int event, Object value, Object tag) {
        // The base class sees every event first. This method always returns false afterwards, so
        // callers never treat these events as consumed.
        super.onReceiveEvent(senderTag, event, value, tag);
        switch (event) {
            // Event 112 selects the sheet and refreshes menus, buttons and mixer channels. A null
            // tag returns false straight away, and an unknown tag or a null document changes
            // nothing beyond sheetTag.
            case 112:
                if (tag == null) {
                    return false;
                }
                String sheettag = (String) tag;
                if (sheettag == null) {
                    break;
                }

                setSheetTag(stripTagPrefix(sheettag));
                ISolDoc solDoc = getSolDoc();
                if (solDoc == null)
                    break;
                ISheet sheet = solDoc.findSheetFromTag(sheetTag);
                if (sheet == null)
                    break;
                onSheetSelected(sheet);
                refreshForSheet(sheet);

                Fragment fragment = getFragmentManager().findFragmentByTag("Fragment_Mixer");
                if (fragment != null) {
                    ((MixerMainFragment) fragment).refreshChannels();
                }
                break;
            case 128:
                // Event 128 opens the tapped sheet. The tag is stripped and stored, and the sheet
                // is selected before deciding how to open it, so the selection changes even when
                // nothing opens.
                String originTag = (String) tag;
                setSheetTag(stripTagPrefix(originTag));
                ISheet sheet1 = getSolDoc().findSheetFromTag(sheetTag);
                if (sheet1 == null)
                    break;
                onSheetSelected(sheet1);

                String packageName = sheet1.getExtra("PackageName");
                if (packageName == null)
                    break;
                
                // A frozen sheet is never opened. Store is shown only for an unregistered,
                // uninstalled app that has no instrument slot record; every other frozen case
                // shows the frozen toast.
                if (sheet1.isFrozen()) {
                    boolean notSupportedApp = InstrumentRegistry.hasName(packageName);
                    if (!notSupportedApp) {
                        ActivationResult result = SheetDisplayUtil.getSheetDisplay(this, sheet1);
                        if(AppRegistry.getInstance().findAppRecord(sheet1, SlotType.Ins) == null && !result.isInstalled()) {
                            StoreLauncher.openAppPage(packageName);
                            break;
                        }
                   }
                    Toast.makeText(this, R.string.track_frozen_unable_to_open, Toast.LENGTH_SHORT).show();
                    break;
                }
                
                // Built-in instruments in InstrumentRegistry start directly and skip app records
                // and activation.
                if (InstrumentRegistry.hasName(packageName)) {
                    Instrument ins = InstrumentRegistry.findByName(packageName);
                    if (ins != null)
                        ins.startInstrument(this, sheet1);
                    break;
                }

                // An app already holding the sheet's instrument slot is brought forward through
                // the connection bridge by its instance id, with no new activation.
                AppRegistry registry = AppRegistry.getInstance();
                AppRecord record = registry.findAppRecord(sheet1, SlotType.Ins);
                if (record != null) {
                    final MusicianAppContext ctx = getMusicianAppContext();
                    final WeakReference connectionBridge = ctx.getConnectionBridge();
                    if (connectionBridge != null) {
                        AppLauncher.launchAppFromService(this, (SapaAppService) connectionBridge.get(), record.getInfo().getApp().getInstanceId());
                    }
                    break;
                }

                // open the activation dialog, or the app page if the app cannot be activated
                ActivationResult activationResult = SheetDisplayUtil.getSheetDisplay(this, sheet1);
                if (activationResult.isInstalled()) {
                    ActivationManager activationManager = getActivationManager();
                    if (activationManager != null) {
                        activationManager.activate(packageName, sheet1.getRawData(), new ExistingSheetConnector(
                                this, sheet1, true));
                    } else {
                        Log.i(TAG, "Activation Manager is not prepared from launch");
                    }
                } else {
                    StoreLauncher.openAppPage(packageName);
                }
                break;
            default:
                break;
        }
        return false;
    }
    
    /**
     * An installed package reloads presets first when extra is a String, then falls through to the
     * same fragment refresh as a document change. The base class always receives the command as
     * well.
     */
    @Override
    public boolean onReceiveContextEvent(String senderTag, Command command, Object value, Object extra) {
        switch (command) {
            case CMD_EXTERNAL_PACKAGE_INSTALLED:
                if (extra != null && extra instanceof String) {
                    SolDocUtil.reloadPresets(getSolDoc(), (String) extra);
                }
                // falls through
            case CMD_DOC_INFO_CHANGED:
                notify("Fragment_Multitrack", 3, null, null);
                break;
            default:
                break;
        }
        // The base class receives every command, including the two handled above, and its result
        // is what gets returned.
        return super.onReceiveContextEvent(senderTag, command, value, extra);
    }

    public void onSheetsUpdated() {
    }

    /**
     * Only in multitrack mode, because the cast assumes the fragment under this tag is a
     * MultiTrackFragment.
     */
    public void updateMultitrackSheet(ISheet sheet) {
        if (editMode == MODE_MULTITRACK) {
            Fragment fragment = getFragmentManager().findFragmentByTag("Fragment_Multitrack");
            if (fragment != null) {
                ((MultiTrackFragment) fragment).refreshSheetTrack(sheet);
            }
        }
    }
    
    public void setAudioMuted(boolean mute) {
        
    }
    
    /**
     * Recomputes undo/redo only in multitrack mode. The other modes keep both buttons disabled.
     */
    public void refreshMultitrackIfNeeded() {
        if (editMode == MODE_MULTITRACK) {
            updateUndoRedoButtons();
        }
    }
    
    @Override
    protected void setCurrentVolume() {
        super.setCurrentVolume();
        String tag = null;
        // Forwards the volume change to the fragment of the current mode only. An unknown mode
        // forwards nothing.
        if (editMode == MODE_MULTITRACK) {
            tag = "Fragment_Multitrack";
        } else if (editMode == MODE_MIXER) {
            tag = "Fragment_Mixer";
        } else if (editMode == MODE_AMP) {
            tag = "Fragment_Amp";
        }
        
        if (tag != null) {
            Fragment fragment = getFragmentManager().findFragmentByTag(tag);
            if (fragment != null) {
                ((MusicianBaseFragment) fragment).onMediaVolumeChanged();
            }
        }  
    }
    
    @Override
    protected void onSolDocRefreshed(boolean newSheet) {
        super.onSolDocRefreshed(newSheet);

        // The metronome is controlled only for sheets whose PackageName is "Audio". It plays while
        // playing or recording on a new sheet, and is stopped on any other refresh of such a
        // sheet.
        ISolDoc solDoc = getSolDoc();
        if (solDoc == null) {
            return;
        }

        ISheet currentSheet = getCurrentSheet();
        if (currentSheet == null) {
            return;
        }

        String packageName = currentSheet.getExtra("PackageName");
        if (packageName == null || !packageName.equals("Audio")) {
            return;
        }

        if ((solDoc.isPlaying() || solDoc.isRecording()) && newSheet) {
            solDoc.playMetronome();
        } else {
            solDoc.stopMetronome();
        }
    }

    @Override
    protected void openMultitrack() {
        // Passing isFirst true keeps the real previous mode, so the mixer-to-multitrack slide or
        // large-screen sync change applies.
        if (onDragStart() != MODE_MULTITRACK) {
            switchMode(MODE_MULTITRACK, false, true);
            updateModeIcons();
        }
    }
    
    public void updateModeIcons() {
        ImageView mixer = (ImageView) actionBarController.findViewById(R.id.menu_mixer);
        ImageView multi = (ImageView) actionBarController.findViewById(R.id.menu_multitrack);
        View overflow = actionBarController.findViewById(R.id.menu_option);
        // If any action-bar view is missing, nothing is changed, and updateUndoRedoButtons is not
        // called from here either.
        if (mixer == null || multi == null || overflow == null) {
            return;
        }

        // The mixer icon is highlighted for both mixer and amp, since amp is reached from the
        // mixer. Only multitrack mode re-evaluates undo/redo, while the others force both buttons
        // off.
        switch (onDragStart()) {
            case MODE_MULTITRACK:
                mixer.setColorFilter(actionBarController.getTintColor());
                mixer.setSelected(false);
                multi.setColorFilter(getResources().getColor(R.color.actionbar_icon_on_tink));
                multi.setSelected(true);
                if (GlobalResources.isLargeScreen()) {
                    actionBarController.setMixerContainerVisible(false);
                }
                updateUndoRedoButtons();
                overflow.setContentDescription(getText(R.string.more_option));
                break;
            case MODE_MIXER:
            case MODE_AMP:
                mixer.setColorFilter(getResources().getColor(R.color.actionbar_icon_on_tink));
                mixer.setSelected(true);
                multi.setColorFilter(actionBarController.getTintColor());
                multi.setSelected(false);
                actionBarController.setButtonEnabled(R.id.menu_undo, false);
                actionBarController.setButtonEnabled(R.id.menu_redo, false);
                if (GlobalResources.isLargeScreen()) {
                    actionBarController.setMixerContainerVisible(true);
                }
                overflow.setContentDescription(getText(R.string.more_option));
                break;
            default:
                break;
        }
    }
    
    public void updateUndoRedoButtons() {
        switch (onDragStart()) {
            case MODE_AMP:
            case MODE_MIXER:
                actionBarController.setButtonEnabled(R.id.menu_undo, false);
                actionBarController.setButtonEnabled(R.id.menu_redo, false);
                break;
            case MODE_MULTITRACK:
                boolean undoEnable = false;
                boolean redoEnable = false;
                
                ISolDoc solDoc = getSolDoc();
                // peekInstance may return null. A missing manager counts as not contracted, so
                // only playback and the document's undo/redo state then decide.
                ContractionModeManager manager = ContractionModeManager.peekInstance();
                boolean isPlaying = solDoc != null && solDoc.isPlaying();
                
                // Both buttons need a document that is not playing and can undo or redo, and the
                // contracted view disables them regardless.
                if (solDoc != null && !isPlaying && solDoc.canUndo()) {
                    undoEnable = true;
                    if (manager != null && manager.isContracted()) {
                        undoEnable = false;
                    }
                }

                if (solDoc != null && !isPlaying && solDoc.canRedo()) {
                    redoEnable = true;
                    if (manager != null && manager.isContracted()) {
                        redoEnable = false;
                    }
                }
                
                actionBarController.setButtonEnabled(R.id.menu_undo, undoEnable);
                actionBarController.setButtonEnabled(R.id.menu_redo, redoEnable);
                break;
            default:
                break;
        }
    }

    @Override
    protected void openMixer() {
        if (onDragStart() != MODE_MIXER) {
            ISolDoc solDoc = getSolDoc();
            // The mixer is refused while recording. The toast is created once and reused, so
            // repeated taps show the same toast rather than stacking new ones.
            if (solDoc != null && solDoc.isRecording()) {
                if (toast == null) {
                    toast = Toast.makeText(this, getResources().getString(R.string.unable_to_enable_mixer_while_recording), Toast.LENGTH_LONG);
                }
                toast.show();
            } else {
                switchMode(MODE_MIXER, false, true);
                updateModeIcons();
            }
        }
    }

    @Override
    public void onActionMenuSelected(View view) {
        super.onActionMenuSelected(view);
        switch (view.getId()) {
            case R.id.mixer_mode_switch:
                MixerModeSwitch modeSwitch = (MixerModeSwitch) view;
                int state = modeSwitch.getState();
                // Switch states map to mixer sub-fragments as 0 to 2, 1 to 1 and 2 to 3. Other
                // states do nothing.
                if (state == 0) {
                    setMixerModeOne();
                } else if (state == 1) {
                    setMixerModeZero();
                } else if (state == 2) {
                    setMixerModeTwo();
                }
                break;
            case R.id.menu_undo:
                undoEdit();
                break;
            case R.id.menu_redo:
                redoEdit();
                break;
            default:
                break;
        }
    }
    
    private void setMixerModeOne() {
        MixerMainFragment mixerFragment = (MixerMainFragment) getFragmentManager().findFragmentByTag("Fragment_Mixer");
        if (mixerFragment != null) {
            mixerFragment.showFragment(2);
        }
    }
    
    private void setMixerModeZero() {
        MixerMainFragment mixerFragment = (MixerMainFragment) getFragmentManager().findFragmentByTag("Fragment_Mixer");
        if (mixerFragment != null) {
            mixerFragment.showFragment(1);
        }
    }
    
    private void setMixerModeTwo() {
        MixerMainFragment mixerFragment = (MixerMainFragment) getFragmentManager().findFragmentByTag("Fragment_Mixer");
        if (mixerFragment != null) {
            mixerFragment.showFragment(3);
        }
    }
    
    private void undoEdit() {
        ISolDoc solDoc = getSolDoc();
        // The undo runs only when the document can undo, but the floating button and menu are
        // refreshed either way. rollbackObserver updates the track holders for each changed sheet.
        if (solDoc != null && solDoc.canUndo()) {
            solDoc.undo(rollbackObserver);
            updateUndoRedoButtons();
        }

        // The floating button is updated only while the fragment is attached, which getActivity
        // reports.
        MultiTrackFragment fragment = (MultiTrackFragment) getFragmentManager().findFragmentByTag(
                "Fragment_Multitrack");
        if (fragment != null && fragment.getActivity() != null) {
            fragment.updateFloatingButton();
        }
        invalidateOptionsMenu();
    }

    private void redoEdit() {
        ISolDoc solDoc = getSolDoc();
        if (solDoc != null && solDoc.canRedo()) {
            solDoc.redo(rollbackObserver);
            updateUndoRedoButtons();
        }
        MultiTrackFragment fragment = (MultiTrackFragment) getFragmentManager().findFragmentByTag(
                "Fragment_Multitrack");
        if (fragment != null && fragment.getActivity() != null) {
            fragment.updateFloatingButton();
        }
        invalidateOptionsMenu();
    }
    
    @Override
    public void onAppActivationChanged(SapaApp app, boolean connected) {
        super.onAppActivationChanged(app, connected);
        // Only multitrack and mixer fragments are told about activation changes. A disconnect also
        // disables any effect slots the app was filling.
        String[] tags = MultiTrackActivity.activationFragmentTags;
        for (String tag : tags) {
            Fragment fragment = getFragment(tag);
            if (fragment instanceof MusicianBaseFragment) {
                ((MusicianBaseFragment) fragment).onActivationInfoChanged(app, connected);
            }
        }
        if (!connected) {
            clearUnusableEffects(app);
        }
    }
    
    /**
     * For each ordinary sheet, slot Eff1 maps to effInfo[0] and Eff2 to effInfo[1]. The effector
     * array is written back only when a slot owned by the disconnected app instance was disabled.
     */
    private void clearUnusableEffects(SapaApp app) {
        ISolDoc solDoc = getSolDoc();
        if (solDoc != null) {
            ISheet[] sheets = solDoc.getSheets();
            for (ISheet sheet : sheets) {
                // CTRL and EVENT sheets, and sheets without a tag, carry no effect slots and are
                // skipped.
                if (sheet.getTag() == null || sheet.getTag().contains("CTRL") || sheet.getTag().contains("EVENT")) {
                    continue;
                }
                ITrack track = sheet.getTrack();
                if (track != null) {
                    EffectorInfo[] effInfo = track.getEffector();
                    if (effInfo != null) {
                        AppRegistry registry = AppRegistry.getInstance();
                        boolean needUpdate = false;
                        AppRecord record = registry.findAppRecord(sheet, SlotType.Eff1);
                        if (record != null && app.getInstanceId().equals(record.getInfo().getApp().getInstanceId())) {
                            effInfo[0].setEnabled(false);
                            needUpdate = true;
                        }
                        
                        record = registry.findAppRecord(sheet, SlotType.Eff2);
                        if (record != null && app.getInstanceId().equals(record.getInfo().getApp().getInstanceId())) {
                            effInfo[1].setEnabled(false);
                            needUpdate = true;
                        }
                        
                        if (needUpdate) {
                            track.setEffector(effInfo);
                        }
                    }
                }
            }
        }
    }
    
    @Override
    protected void applyDisplaySettings(boolean fullScreenModePref) {
        super.applyDisplaySettings(fullScreenModePref);
        
        // Only on small screens with a visible custom dialog, and only when its scroll view and
        // both dividers exist.
        if (customDialog != null && customDialog.isShowing() && !GlobalResources.isLargeScreen()) {
            View mainView = customDialog.getWindow().getDecorView().findViewById(R.id.scroll_view);
            View topDivider = customDialog.getWindow().getDecorView().findViewById(R.id.divider_top);
            View bottomDivider = customDialog.getWindow().getDecorView().findViewById(R.id.divider_bottom);
            if (!(mainView instanceof ScrollView) || mainView == null || topDivider == null || bottomDivider == null)
                return;
            // When not recently paused, the scroll view wraps its content without a scrollbar and
            // the dividers are hidden. Otherwise it gets a fixed minimum height with the scrollbar
            // on.
            if (!recentlyPaused) {
                mainView.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                ((ScrollView) mainView).setVerticalScrollBarEnabled(false);
                topDivider.setVisibility(View.GONE);
                bottomDivider.setVisibility(View.GONE);
            } else {
                ((ScrollView) mainView).setVerticalScrollBarEnabled(true);
                mainView.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        getResources().getDimensionPixelSize(R.dimen.scroll_dialog_min_height)));
            }
        }
    }

    private void resetAutomation() {
        ISolDoc solDoc = getSolDoc();
        if (solDoc != null) {
            ISheet[] sheets = solDoc.getSheets();
            // Clears every event from each EVENT-tagged sheet, removing the automation on all
            // tracks at once.
            for (ISheet sheet : sheets) {
                if (sheet.getTag() != null && sheet.getTag().contains("EVENT")) {
                    ((IEventSheet) sheet).removeAllEvent();
                }
            }
        }
        // The confirmation toast appears even when there was no document to reset.
        Toast.makeText(getApplicationContext(), getResources().getString(R.string.reset_automation_value), Toast.LENGTH_SHORT).show();
    }
    
    @Override
    public void onUsbConnected(MidiDeviceListener device) {
        super.onUsbConnected(device);
    }
    
    @Override
    public void onUsbDisconnected(MidiDeviceListener device) {
        super.onUsbDisconnected(device);
    }
    
    @Override
    public void onAppInstalled(SapaAppService serv, SapaApp app) {
        super.onAppInstalled(serv, app);
        // In multitrack mode a new app becomes a track-list filter. In mixer mode it becomes an
        // item in the mixer's Fragment_INS effector list. In amp mode nothing is updated.
        if (editMode == MODE_MULTITRACK) {
            MultiTrackFragment fragment = (MultiTrackFragment) getFragment("Fragment_Multitrack");
            if (fragment != null) {
                fragment.getTrackListView().addAppFilter(app.getPackageName());
            }
        } else if (editMode == MODE_MIXER) {
            // The mixer fragment is cast without a null check, so this branch relies on mixer mode
            // always having that fragment attached.
            Fragment fragment = ((MixerMainFragment) getFragment("Fragment_Mixer")).getFragment("Fragment_INS");
            if (fragment instanceof EffectorSelectFragment) {
                ((EffectorSelectFragment) fragment).addEffectorItem(app.getPackageName());
            }
        }
    }
    
    @Override
    public void onAppUninstalled(SapaApp app) {
        super.onAppUninstalled(app);
        if (editMode == MODE_MULTITRACK) {
            MultiTrackFragment fragment = (MultiTrackFragment) getFragment("Fragment_Multitrack");
            if (fragment != null) {
                fragment.getTrackListView().removeAppFilter(app.getPackageName());
            }
        } else if (editMode == MODE_MIXER) {
            Fragment fragment = ((MixerMainFragment) getFragment("Fragment_Mixer")).getFragment("Fragment_INS");
            if (fragment instanceof EffectorSelectFragment) {
                ((EffectorSelectFragment) fragment).removeEffectorItem(app.getPackageName());
            }
        }
    }

    @Override
    public void onUsbInputNoteOn(final int note, final int velocity) {
        super.onUsbInputNoteOn(note, velocity);
        // runOnUiThread keeps the view update on the UI thread whatever thread delivers the note.
        // The note reaches the view only when the multitrack fragment is visible.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Fragment fragment = getFragmentManager().findFragmentByTag("Fragment_Multitrack");
                if (fragment instanceof MultiTrackFragment && fragment.isVisible()) {
                    ((MultiTrackFragment) fragment).getTrackListView().getMTCSView().onNoteOn(note, velocity);
                }
            }
        });
    }

    @Override
    public void onUsbInputNoteOff(final int note, final int velocity) {
        super.onUsbInputNoteOff(note, velocity);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Fragment fragment = getFragmentManager().findFragmentByTag("Fragment_Multitrack");
                if (fragment instanceof MultiTrackFragment && fragment.isVisible()) {
                    ((MultiTrackFragment) fragment).getTrackListView().getMTCSView().onNoteOff(note, velocity);
                }
            }
        });
    }
    
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        Fragment fragment = getFragmentManager().findFragmentByTag("Fragment_Multitrack");
        // Ctrl+A, V, C, X and D send edit codes 0, 1, 2, 4 and 5 to a visible multitrack fragment.
        // Forward delete sends 5 as well, without Ctrl. Keys that do not match go to the base
        // class.
        switch (keyCode) {
            case KeyEvent.KEYCODE_A:
                if(event.isCtrlPressed() && fragment instanceof MultiTrackFragment && fragment.isVisible()){
                    ((MultiTrackFragment)fragment).updateEditPopup(0);
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_C:
                if(event.isCtrlPressed() && fragment instanceof MultiTrackFragment && fragment.isVisible()){
                    ((MultiTrackFragment)fragment).updateEditPopup(2);
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_D:
                if(event.isCtrlPressed() && fragment instanceof MultiTrackFragment && fragment.isVisible()){
                    ((MultiTrackFragment)fragment).updateEditPopup(5);
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_V:
                if(event.isCtrlPressed() && fragment instanceof MultiTrackFragment && fragment.isVisible()){
                    ((MultiTrackFragment)fragment).updateEditPopup(1);
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_X:
                if(event.isCtrlPressed() && fragment instanceof MultiTrackFragment && fragment.isVisible()){
                    ((MultiTrackFragment)fragment).updateEditPopup(4);
                    return true;
                }
                break;
            // Ctrl+Y and Ctrl+Z redo and undo in any mode, and undoEdit and redoEdit check canUndo
            // and canRedo themselves.
            case KeyEvent.KEYCODE_Y:
                if(event.isCtrlPressed()){
                    redoEdit();
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_Z:
                if(event.isCtrlPressed()){
                    undoEdit();
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_FORWARD_DEL:
                if(fragment instanceof MultiTrackFragment && fragment.isVisible()) {
                    ((MultiTrackFragment)fragment).updateEditPopup(5);
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onKeyUp(keyCode, event);
    }
    
    @Override
    public boolean isFunctionKeyHandled() {
        // Help opens with FROM 114 in multitrack mode and 115 in mixer mode. Amp mode opens
        // nothing, yet the key is still reported as handled.
        if (editMode == MODE_MULTITRACK) {
            Intent intent = new Intent(this, HelpActivity.class);
            intent.putExtra("FROM", 114);
            startMusicianActivity(intent);
        } else if (editMode == MODE_MIXER) {
            Intent intent = new Intent(this, HelpActivity.class);
            intent.putExtra("FROM", 115);
            startMusicianActivity(intent);
        }
        return true;
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the shared project settings so a later screen does not inherit this project's
        // path and prefix.
        StudioSettings.getInstance().setProjectPath((String) null);
        StudioSettings.getInstance().setPrefix("Prefix");
        // Pairs with the registration in onCreate.
        getContentResolver().unregisterContentObserver(contentObserver);
    }
    
}
