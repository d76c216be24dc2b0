/*
 * Lets the user browse for an audio file, a MIDI file or a DAW project, preview it and import it
 * into the current document. A sidebar fragment reports the chosen source through accept(), which
 * swaps the matching file list into the container. File lists call back with onFileSelected or
 * onProjectSelected, which record the pending choice and show the import action. Importing copies
 * that choice into mProcessedFile, then either finishes with the file path in the result intent or
 * asks for a target track or instrument through SelectAppDialogFragment, whose callbacks land back
 * here. DAW projects run through a headless DawServiceFragment that reports progress via
 * onRequestFinished and onSelectionRequested.
 */
package com.sec.musicstudio.multitrackrecorder.fileimport;

import android.app.ActionBar;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.SearchView;
import android.widget.Toast;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.ActionBarActivity;
import com.sec.musicstudio.common.ClickLock;
import com.sec.musicstudio.common.analytics.SurveyLogger;
import com.sec.musicstudio.common.image.ClassScopeKeys;
import com.sec.musicstudio.common.instrument.Instrument;
import com.sec.musicstudio.common.instrument.InstrumentRegistry;
import com.sec.musicstudio.daw.ActionType;
import com.sec.musicstudio.daw.DawInteractionListener;
import com.sec.musicstudio.daw.DawServiceFragment;
import com.sec.musicstudio.daw.request.Request;
import com.sec.musicstudio.daw.request.RequestState;
import com.sec.musicstudio.multitrackrecorder.ChooserAdapter;
import com.sec.musicstudio.multitrackrecorder.MidiTrackIntents;
import com.sec.soloist.doc.Config;
import com.sec.soloist.doc.FileUtils;
import com.sec.soloist.doc.file.midi.MidiFile;
import com.sec.soloist.doc.file.midi.MidiParser;
import com.sec.soloist.doc.file.midi.MidiTrack;
import com.sec.soloist.doc.iface.IEventSheet;
import com.sec.soloist.doc.iface.IMidiSheet;
import com.sec.soloist.doc.iface.ISheet;
import com.sec.soloist.doc.iface.IWaveSheet;
import com.sec.soloist.doc.port.Log;
import com.sec.soloist.doc.project.DawImportManager;
import com.sec.soloist.doc.project.ProjectType;
import com.sec.soloist.doc.project.model.TrackModel;

import java.io.File;
import java.io.IOException;
import java.security.InvalidParameterException;
import java.util.ArrayList;

public class ImportActivity extends ActionBarActivity implements MenuItem.OnActionExpandListener, SearchView.OnQueryTextListener, DawInteractionListener,
        SidebarItemFilter, ImportListener, FileSelectionListener, SelectAppDialogListener {
    /**
     * Log tag shared by the package-level code in this import flow.
     */
    static final String TAG = ClassScopeKeys.scopeTag(ImportActivity.class);

    /**
     * Intent extra keys used both to read the requested import type at launch and to return the
     * imported type and file path to the caller.
     */
    private static final String EXTRA_IMP_TYPE = "TYPE", EXTRA_IMP_FILE = "FILE";

    private static final String SIDEBAR_FRAGMENT_TAG = "SidebarFragment";
    private static final String MUSIC_FILES_FRAGMENT_TAG = "MusicFilesFragment";
    private static final String STORAGE_EXPLORER_FRAGMENT_TAG = "StorageExplorerFragment";

    /**
     * Request codes for the two sub-activities; onActivityResult uses them to tell the MIDI track
     * picker (128) from the DAW track picker (129).
     */
    private static final int REQUEST_MIDI_SELECTION = 128;
    private static final int REQUEST_TRACK_SELECTION = REQUEST_MIDI_SELECTION + 1;
    private static final String PACKAGE_NAME_EXTRA_KEY = "PackageName";
    private static final String PACKAGE_NAME_AUDIO_RECORDING = "Audio";

    /**
     * Longest search query kept; onQueryTextChange truncates anything longer to this many
     * characters.
     */
    private static final int mMaxLength = 50;

    /**
     * Set while an instrument-selection dialog for a DAW import is showing, so repeated service
     * requests do not stack dialogs; cleared in finishDawSelection.
     */
    private boolean mInstrumentSelectionRequestPending = false;
    /**
     * False between onSaveInstanceState and the next onResume; accept() checks it so no fragment
     * transaction is committed after the state is saved.
     */
    private boolean mActive = true;

    // Selected type to import
    private FileType mExternalType;
    /**
     * Preview player for the highlighted file; at most one exists, and releasePlayer disposes of
     * it on pause, back, new selection and import.
     */
    private MediaPlayer mMediaPlayer;
    private MenuItem mImportMenuItem, mSearchMenuItem;

    private SearchView mSearchView;
    /**
     * The file currently highlighted in a list; null when nothing is importable, which also hides
     * the import action.
     */
    private FileSelection mSelectedFile;

    /**
     * Guards the import action against repeated taps; it is unlocked again on resume and when a
     * DAW request fails so the user can retry.
     */
    private ClickLock throttle = new ClickLock(2000);

    // Currently handled request file
    FileSelection mProcessedFile;

    @Override
    protected int getActivityMode() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate(" + savedInstanceState + ")");

        super.onCreate(savedInstanceState);
        setContentView(R.layout.import_root);
        // A selection dialog restored with the activity is dismissed, because the import it
        // belonged to is not resumed after recreation.
        DialogFragment selectAppDialog = (DialogFragment) getFragment(SelectAppDialogFragment.TAG);
        if (selectAppDialog != null) {
            selectAppDialog.dismiss();
        }

        Bundle extras = getIntent().getExtras();
        // Import type comes from saved state first, then from the launch extras, and falls back to
        // NONE when neither is present.
        if (savedInstanceState != null) {
            mExternalType = FileType.fromCode(savedInstanceState.getInt("mExternalType"));
            Log.d(TAG, "Restored external type from saved state: " + mExternalType.name());
        } else if (extras != null) {
            mExternalType = FileType.fromCode(extras.getInt(EXTRA_IMP_TYPE));
            Log.d(TAG, "Restored external type from extras: TYPE=" + extras.getInt(EXTRA_IMP_TYPE) + ", enum=" + mExternalType.name());
        } else {
            mExternalType = FileType.NONE;
        }

        Log.d(TAG, "onCreate: mExternalType = " + mExternalType);

        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();

        String actionBarTitle = "";

        // Picks the title and session code per import type; MIDI sets only the title and keeps
        // whatever session code is already in effect.
        switch (mExternalType) {
            case AUDIO:
                actionBarTitle = getResources().getString(R.string.import_audio);
                setSessionCode("146");
                break;

            case MIDI:
                actionBarTitle = getResources().getString(R.string.import_midi);
                break;

            case DAW_PROJECT:
                setSessionCode("033");
                actionBarTitle = getResources().getString(R.string.import_title);
                break;

            case NONE:
                setSessionCode("046");
                actionBarTitle = getResources().getString(R.string.import_title);
                break;

        }
        setActionBarTitle(actionBarTitle);
        Bundle bundle = new Bundle();
        bundle.putInt("file_filter", mExternalType.getCode());
        // The sidebar is created only when the fragment manager did not restore one, so recreation
        // keeps the existing sidebar and its state; the sidebar receives the file filter code.
        ImportSidebarFragment sidebar = (ImportSidebarFragment) fragmentManager.findFragmentByTag(SIDEBAR_FRAGMENT_TAG);
        if (sidebar == null) {
            sidebar = new ImportSidebarFragment();
            sidebar.setArguments(bundle);
            ft.replace(R.id.import_sidebar, sidebar, SIDEBAR_FRAGMENT_TAG);
            ft.disallowAddToBackStack();
        }

        // Committed even when nothing was added; an empty transaction has no effect.
        ft.commit();

    }

    /**
     * Shows the action bar's up arrow with the navigate-up icon and hides the logo and home icon.
     */
    @Override
    protected void hasRecordedVideos() {
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayUseLogoEnabled(false);
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setHomeAsUpIndicator(getNavigateUpIcon());
        }
    }

    /**
     * No-op when the activity has no action bar.
     */
    protected void setActionBarTitle(String title) {
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    @Override
    public void onPause() {
        // Preview playback stops whenever the activity leaves the foreground.
        releasePlayer();
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mActive = true;
        throttle.unlock();
        // The headless DAW service fragment is added once and found again by tag;
        // requireDawService throws if this has not happened yet.
        if (findDawServiceFragment() == null) {
            DawServiceFragment dawService = new DawServiceFragment();
            getFragmentManager().beginTransaction().add(dawService, DawServiceFragment.simpleName).commit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mImportMenuItem = null;
        mSearchMenuItem = null;
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // After the state is saved, mActive is false until onResume, so accept() refuses to switch
        // fragments in that window.
        mActive = false;
        savedInstanceState.putBoolean("mInstrumentSelectionRequestPending", mInstrumentSelectionRequestPending);
        savedInstanceState.putInt("mExternalType", mExternalType.getCode());
    }

    @Override
    public void onBackPressed() {
        // Back first collapses an open search; otherwise it stops preview and lets the storage
        // explorer move up one directory, leaving the screen only when there is no explorer or it
        // is already at its root.
        if (isSearchExpanded()) {
            onFinished();
        } else {
            releasePlayer();
            StorageFileFragment storageFragment = (StorageFileFragment) getFragmentManager().findFragmentByTag(STORAGE_EXPLORER_FRAGMENT_TAG);

            if (storageFragment == null || !storageFragment.navigateUp()) {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onFileSelected(String filePath, FileType fileType) {
        Log.d(TAG, "onMusicFileSelected(path = " + filePath +
                ", type = " + fileType.name() + ")");
        if (FileType.DAW_PROJECT == fileType) {
            throw new UnsupportedOperationException("For DAW projects use onDawProjectSelected.");
        }

        boolean available = true;
        long maxAvailableLength = 0;

        // Any earlier preview is stopped before a new player is built, so only one file plays at a
        // time.
        releasePlayer();

        try {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setDataSource(filePath);
            mMediaPlayer.prepare();

            // Durations are in milliseconds; the document's audio limit is converted to whole
            // minutes for the message. Example: limit 1,800,000 and duration 2,000,000 gives 30
            // minutes and the file is refused; under the limit, anything over 2,400,000 is refused
            // with 40 minutes.
            if (FileType.AUDIO == fileType) {
                long mediaPlayerDuration = mMediaPlayer.getDuration();
                if (getSolDoc().getAudioLimit() < mediaPlayerDuration) {
                    maxAvailableLength = getSolDoc().getAudioLimit() / (60 * 1000);
                    available = false;
                } else if (2400000L < mediaPlayerDuration) {
                    maxAvailableLength = 40L;
                    available = false;
                }
                if (!available) {
                    maxAvailableLength = maxAvailableLength < 0 ? 0 : maxAvailableLength;
                    String errorMsg = String.format(getString(R.string.cant_import_audio_files_longer_than), maxAvailableLength);
                    Toast.makeText(this, errorMsg, Toast.LENGTH_LONG).show();
                }
            }
            // Preview still plays even when the file is refused for length; only the selection and
            // import action depend on availability.
            mMediaPlayer.start();
        } catch (IOException e) {
            // A file the player cannot open is treated as unsupported: the player is released and
            // the selection is dropped.
            Log.e(TAG, "Unsupported file", e);
            mMediaPlayer.release();
            mMediaPlayer = null;
            available = false;
        } catch (IllegalStateException e) {
            Log.e(TAG, "State error", e);
            available = false;
        }

        // Only an available file becomes the pending selection; otherwise any earlier selection is
        // forgotten too.
        if (available) {
            mSelectedFile = new FileSelection();
            mSelectedFile.path = filePath;
            mSelectedFile.type = fileType;
        } else {
            mSelectedFile = null;
        }

        // The menu may not be inflated yet; onCreateOptionsMenu then applies the same visibility
        // from mSelectedFile.
        if (mImportMenuItem != null) {
            mImportMenuItem.setVisible(available);
        }
    }

    @Override
    public void onProjectSelected(String projectPath, ProjectType projectType) {
        Log.d(TAG, "onProjectFileSelected(path = " +
                projectPath + ", type =" + projectType + ")");

        releasePlayer();
        mSelectedFile = new FileSelection();
        mSelectedFile.path = projectPath;
        mSelectedFile.type = FileType.DAW_PROJECT;
        mSelectedFile.projectType = projectType;
        mImportMenuItem.setVisible(true);
    }

    @Override
    public void clear() {
        Log.d(TAG, "onNoneSelected()");
        if (mImportMenuItem != null) {
            mImportMenuItem.setVisible(false);
        }

        mSelectedFile = null;
        cancelDawSelection();
        releasePlayer();
    }

    @Override
    public boolean accept(SidebarItem item) {
        clear();
        onFinished();

        if (!mActive) {
            return false;
        }

        FragmentManager fm = getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        // Each source sets a session code that depends on the import type the screen was opened
        // for, then places its fragment into the shared container through the same transaction.
        switch (item.getType()) {
            case MIDI_FRAG:
                showMusicFilesFragment(ft, ImportFileType.MIDI);
                if (mExternalType == FileType.NONE) {
                    setSessionCode("048");
                }
                break;

            case AUDIO_FRAG:
                showMusicFilesFragment(ft, ImportFileType.AUDIO);
                if (mExternalType == FileType.AUDIO) {
                    setSessionCode("147");
                } else if (mExternalType == FileType.NONE) {
                    setSessionCode("047");
                }
                break;

            case EXPLORER_FRAG:
            case SDCARD_FRAG:
            case USB_FRAG:
                if (mExternalType == FileType.DAW_PROJECT) {
                    setSessionCode("033");
                } else if (mExternalType == FileType.AUDIO) {
                    setSessionCode("146");
                } else if (mExternalType == FileType.NONE) {
                    setSessionCode("046");
                }
                showStorageExplorerFragment(ft, item);
                break;

            case DAW_FRAG:
                if (mExternalType == FileType.DAW_PROJECT) {
                    setSessionCode("034");
                } else if (mExternalType == FileType.NONE) {
                    setSessionCode("049");
                }
                showDawImportFragment(ft);
                break;
        }

        // Source changes are not added to the back stack, so back never returns to a previous
        // source.
        ft.disallowAddToBackStack().commit();
        return true;

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_import, menu);

        mImportMenuItem = menu.findItem(R.id.import_midi_audio);
        mSearchMenuItem = menu.findItem(R.id.import_search);
        mSearchMenuItem.setOnActionExpandListener(this);
        // Import stays hidden until a file is selected, and the search item is hidden while search
        // is already open.
        boolean isFileSelected = mSelectedFile != null;
        mImportMenuItem.setVisible(isFileSelected);
        mSearchMenuItem.setVisible(!isSearchExpanded());
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean handleMenuItem(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                if (isSearchExpanded()) {
                    onFinished();
                } else {
                    finish();
                }
                break;

            case R.id.import_midi_audio:
                if (throttle.tryLock()) {
                    importSelectedFile();
                }
                break;

            case R.id.import_search:
                return onSearchRequested();

            default:
                break;

        }
        return super.handleMenuItem(item);
    }

    /**
     * Replaces the title area with a full-width custom view while keeping the up arrow.
     */
    private void setCustomActionBarView(View customView) {
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayUseLogoEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setCustomView(customView, new ActionBar.LayoutParams(
                            ActionBar.LayoutParams.MATCH_PARENT,
                            ActionBar.LayoutParams.MATCH_PARENT)
            );
        }
    }

    @Override
    public boolean onSearchRequested() {
        boolean updatedKeyPressConsumed = false;

        String message = getString(R.string.search) + getString(R.string.search);
        setSubtitle(message);
        onExtraInit();
        View customView = getLayoutInflater().inflate(R.layout.search_view, null);
        setCustomActionBarView(customView);

        mSearchView = (SearchView) getActionBar().getCustomView().findViewById(R.id.import_search_view);
        mSearchView.onActionViewExpanded();
        updatedKeyPressConsumed = true;

        if (mSearchMenuItem != null) {
            mSearchMenuItem.setVisible(false);
        }

        mSearchView.setOnQueryTextListener(this);
        return updatedKeyPressConsumed;
    }

    /**
     * False before search is first opened, since mSearchView is null until onSearchRequested.
     */
    private boolean isSearchExpanded() {
        return mSearchView != null && !mSearchView.isIconified();
    }

    /**
     * Starts import of the highlighted file. The menu is invalidated so onCreateOptionsMenu
     * re-applies import visibility from mSelectedFile.
     */
    private void importSelectedFile() {
        releasePlayer();
        invalidateOptionsMenu();

        if (mSelectedFile == null) {
            Log.nW(TAG, "import_midi_audio action when selected mSelectedFile is null!");
            return;
        }

        // From here on all callbacks work with mProcessedFile, so later selection changes do not
        // alter the import in progress.
        mProcessedFile = mSelectedFile;
        String filePath = mProcessedFile.path;
        FileType fileType = mProcessedFile.type;
        if (!FileUtils.fileExist(filePath)) {
            Log.e(TAG,
                    "File does not exist! FilePath=" + filePath);
            return;
        }

        hideKeyboard();

        // When the current sheet already matches the file's kind the file goes straight into it;
        // otherwise the user picks a target track first and the dialog reports back via
        // onAppSelected, canHandle or onNoAppsAvailable.
        if (fileType == FileType.AUDIO) {

            if (getCurrentSheet() instanceof IWaveSheet) {
                finishWithResult(filePath, fileType);
            } else {
                showTrackSelectionDialog(fileType);
            }

        } else if (fileType == FileType.MIDI) {

            if (getCurrentSheet() instanceof IMidiSheet) {
                handleMidiImport();
            } else {
                showTrackSelectionDialog(fileType);
            }


        } else if (fileType == FileType.DAW_PROJECT) {
            Log.d(TAG, "Importing tracks from DAW project: " + filePath);
            SurveyLogger.insertUsageLog(this, "SCDI", null, -1L);
            // The type is stored on the launch intent because that intent is later returned as the
            // result.
            getIntent().putExtra(EXTRA_IMP_TYPE, fileType.getCode());
            requireDawService().importFile(filePath);

        }
    }

    private void hideKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Does nothing when the service fragment is not attached.
     */
    private void cancelDawSelection() {
        DawServiceFragment dawService = findDawServiceFragment();
        if (dawService != null) {
            dawService.cancelRequest();
        }
    }

    /**
     * Reuses the launch intent as the result, adding the imported type and path, then closes the
     * screen.
     */
    private void finishWithResult(String filePath, FileType fileType) {
        Intent intent = getIntent();
        intent.putExtra(EXTRA_IMP_TYPE, fileType.getCode());
        intent.putExtra(EXTRA_IMP_FILE, filePath);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Routes a MIDI import by how many tracks contain notes: more than one opens the MIDI track
     * picker, exactly one finishes at once, none shows a message and keeps the screen open.
     */
    private void handleMidiImport() {
        if (mProcessedFile == null) {
            Log.nW(TAG, "handleImportMidiType called when selected mProcessedFile is null!");
            return;
        }

        String filePath = mProcessedFile.path;
        FileType fileType = mProcessedFile.type;
        // Type and path are written before the count so both the direct finish and the later
        // picker result return them.
        Intent intent = getIntent();
        intent.putExtra(EXTRA_IMP_TYPE, fileType.getCode());
        intent.putExtra(EXTRA_IMP_FILE, filePath);

        int tracks = countMidiTracksWithNotes(filePath);
        if (tracks > 1) {
            startActivityForResult(MidiTrackIntents.createIntent(this, fileType.getCode(), filePath), REQUEST_MIDI_SELECTION);

        } else if (tracks == 1) {
            setResult(RESULT_OK, intent);
            finish();

        } else {
            Toast.makeText(this, getResources().getString(R.string.no_notes_in_midi), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Only audio and MIDI have a track-selection dialog; any other type throws.
     */
    private void showTrackSelectionDialog(FileType importType) {
        int title;
        if (importType == FileType.AUDIO) {
            title = R.string.select_audio_track;
        } else if (importType == FileType.MIDI) {
            title = R.string.select_midi_track;
        } else {
            throw new InvalidParameterException("unsupported file type: " + importType);
        }
        FragmentManager fragmentManager = getFragmentManager();
        SelectAppDialogFragment dialog = SelectAppDialogFragment.newInstanceForType(importType, title);
        fragmentManager.beginTransaction().add(dialog, SelectAppDialogFragment.TAG).commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are cancelled or carry no data are ignored, leaving the user on this
        // screen.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case REQUEST_MIDI_SELECTION:
                    // The MIDI picker's own data is not copied; the launch intent with type and
                    // path set in handleMidiImport is returned.
                    setResult(RESULT_OK, getIntent());
                    finish();
                    break;

                case REQUEST_TRACK_SELECTION:
                    Log.d(TAG, "Tracks selected - requesting service to import tracks");
                    // One flag per track offered by the DAW picker; the import is posted to run
                    // after this callback returns and is skipped if the processed file was cleared
                    // by then.
                    final boolean[] tracks = data.getBooleanArrayExtra("TRACKS");
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (mProcessedFile == null) {
                                Log.d(TAG, "mProcessedFile == null so we should abort import operation");
                                return;
                            }
                            requireDawService().importTracks(tracks, getIntent().getBooleanExtra("full_project", false));
                        }
                    });
                    break;

                default:
                    break;
            }
        }
    }

    // ##### DawInteractionListener implementation #####

    @Override
    public void onRequestFinished(Request req) {
        // Only requests in the FINISHED state move the flow on; any other state unlocks the import
        // action so it can be tried again.
        if (RequestState.FINISHED.equals(req.getState())) {
            // After the project is read, a track picker opens when at least one track is
            // supported; with zero, a message is shown and the screen still finishes with a
            // success result.
            if (ActionType.ReadExternal.equals(req.getKind())) {
                Log.d(TAG, "Successfully loaded model");
                DawImportManager dawImportManager = DawImportManager.getInstance();
                int tracks = dawImportManager.countSupportedTracks();
                if (tracks > 0) {
                    Intent trackSelection = new Intent(this, DawTrackSelectionActivity.class);
                    trackSelection.putExtra(EXTRA_IMP_TYPE, mExternalType.getCode());
                    startActivityForResult(trackSelection, REQUEST_TRACK_SELECTION);
                } else {
                    Toast.makeText(getApplicationContext(), R.string.daw_no_supported_tracks, Toast.LENGTH_LONG).show();
                    setResult(RESULT_OK, getIntent());
                    finish();
                }

            } else if (ActionType.WriteSolDoc.equals(req.getKind())) {
                Log.d(TAG, "Successfully imported project");
                setResult(RESULT_OK, getIntent());
                finish();
            }

        } else {
            throttle.unlock();
            Log.i(TAG, "DawRequest unsuccessful, "
                    + "state: " + req.getState()
                    + " failureReason: " + req.getError());
        }
    }

    @Override
    public void onSelectionRequested(TrackModel track) {
        if (!mInstrumentSelectionRequestPending) {
            mInstrumentSelectionRequestPending = true;

            FileType contentType = TrackModel.ContentType.MIDI.equals(track.contentType) ? FileType.MIDI : FileType.AUDIO;
            int title = contentType == FileType.AUDIO ? R.string.select_audio_track : R.string.select_midi_track;
            Log.d(TAG, "Requesting instrument to be selected for a DAW import");
            FragmentManager fragmentManager = getFragmentManager();
            SelectAppDialogFragment dialog = SelectAppDialogFragment.newInstanceForTrack(track, title);
            fragmentManager.beginTransaction().add(dialog, SelectAppDialogFragment.TAG).commit();
        }
    }

    @Override
    public void onNoAppsAvailable() {
        if (mProcessedFile == null) {
            Log.nW(TAG, "onInstrumentSelectionNone called when selected mProcessedFile is null!");
            cancelDawSelection();
            return;
        }

        FileType fileType = mProcessedFile.type;
        if (fileType != FileType.AUDIO && fileType != FileType.MIDI)
            if (fileType == FileType.DAW_PROJECT) {
                String warningMsg = String.format(getString(R.string.maximum_number_of_track_reached), Config.MAX_TRACK);
                Toast.makeText(this, warningMsg, Toast.LENGTH_SHORT).show();
                DawServiceFragment dawService = requireDawService();
                finishDawSelection(dawService, false);
            }

        if (fileType == FileType.AUDIO || fileType == FileType.MIDI) {
            String warningMsg = String.format(getString(R.string.maximum_number_of_track_reached), Config.MAX_TRACK);
            Toast.makeText(this, warningMsg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean canHandle(final Instrument instrument) {
        if (mProcessedFile == null) {
            Log.nW(TAG, "onInstrumentSelectionSingle called when selected mProcessedFile is null!");
            cancelDawSelection();
            return false;

        } else if (mProcessedFile.type == FileType.DAW_PROJECT) {
            DawServiceFragment dawService = requireDawService();
            dawService.setSelectedApp(instrument);
            finishDawSelection(dawService, true);
            return false;
        }

        return true;
    }

    @Override
    public void onAppSelected(ChooserAdapter adapter, int position) {
        if (mProcessedFile == null) {
            Log.nW(TAG, "onInstrumentSelected called when selected mProcessedFile is null!");
            cancelDawSelection();
            return;
        }

        String srcFilePath = mProcessedFile.path;
        FileType fileType = mProcessedFile.type;

        if (fileType == FileType.AUDIO || fileType == FileType.MIDI) {
            int trackNumber = adapter.getTrackNumberAt(position);
            String packageName = adapter.getPackageNameAt(position);
            if (trackNumber != -1) {
                // The first sheet whose index maps to the chosen track is selected; for example
                // sheets at indexes 3, 4 and 5 all give 3 / 3 + 1 = 2, so track 2 selects index 3.
                for (ISheet sheet : getSolDoc().getSheets()) {
                    // every track is made of three sheets
                    if (getSolDoc().getIndexOfSheet(sheet) / 3 + 1 == trackNumber) {
                        getSolDoc().selectSheet(sheet);
                        break;
                    }
                }

                switch (fileType) {
                    case MIDI:
                        handleMidiImport();
                        break;

                    default:
                        finishWithResult(srcFilePath, fileType);
                        break;
                }

            } else if (packageName != null) {
                switch (fileType) {
                    case AUDIO:
                        // A new audio track is built from three sheets created in order: a wave
                        // sheet, an event sheet and a MIDI control sheet tied to the wave sheet's
                        // track. All share one tag taken from the uptime clock, with EVENT and
                        // CTRL prefixes.
                        IWaveSheet waveSheet = (IWaveSheet) getSolDoc().createSheet(ISheet.MODE_WAVE);
                        waveSheet.setRecSource(0);
                        waveSheet.connect();
                        String tag = Long.toString(SystemClock.uptimeMillis());
                        waveSheet.setTag(tag);

                        IEventSheet eventSheet = (IEventSheet) getSolDoc().createSheet(ISheet.MODE_EVENT);
                        eventSheet.setTag("EVENT" + tag);

                        waveSheet.setExtra(PACKAGE_NAME_EXTRA_KEY, PACKAGE_NAME_AUDIO_RECORDING);

                        IMidiSheet midiSheet = (IMidiSheet) getSolDoc().createSheet(ISheet.MODE_MIDI);
                        midiSheet.addControlChannel(waveSheet.getTrack());
                        midiSheet.setTag("CTRL" + tag);

                        getSolDoc().selectSheet(waveSheet);
                        finishWithResult(srcFilePath, fileType);
                        break;

                    case MIDI:
                        // Only a package name known to the instrument registry creates a track; an
                        // unknown name leaves the screen unchanged with no message.
                        if (InstrumentRegistry.hasName(packageName)) {
                            Instrument instrument = InstrumentRegistry.findByName(packageName);
                            if (instrument != null) {
                                ISheet sheet = instrument.createSheets(getSolDoc());
                                sheet.setDirty();
                                getSolDoc().selectSheet(sheet);
                                handleMidiImport();
                            }
                        }
                        break;

                    default:
                        break;
                }
            }

        } else if (fileType == FileType.DAW_PROJECT) {
            Instrument instrument = adapter.getInstrumentAt(position);
            DawServiceFragment dawService = requireDawService();
            dawService.setSelectedApp(instrument);
            finishDawSelection(dawService, true);

        } else {
            Log.w(TAG, "onInstrumentSelected - unhandled case: " + fileType.name());
        }
    }

    /**
     * Answers the pending selection request and clears the pending flag, so the next
     * onSelectionRequested can show a dialog again.
     */
    private void finishDawSelection(DawServiceFragment dawService, boolean selectionCompleted) {
        dawService.sendSelectionResponse(selectionCompleted);
        mInstrumentSelectionRequestPending = false;
    }

    @Override
    public void onSelectionCancelled() {
        if (mProcessedFile == null) {
            Log.w(TAG, "onInstrumentSelectionCancelled called when selected mProcessedFile is null!");

        } else {
            Log.d(TAG, "onInstrumentSelectionCancelled");

            if (mProcessedFile.type == FileType.DAW_PROJECT) {
                DawServiceFragment dawService = requireDawService();
                finishDawSelection(dawService, false);
            }
        }
    }

    private DawServiceFragment findDawServiceFragment() {
        return (DawServiceFragment) getFragmentManager().findFragmentByTag(DawServiceFragment.simpleName);
    }

    /**
     * Throws IllegalStateException instead of returning null, for callers that run after onResume
     * has added the fragment.
     */
    final DawServiceFragment requireDawService() {
        DawServiceFragment dawServiceFragment = findDawServiceFragment();

        if (dawServiceFragment == null) {
            throw new IllegalStateException("DawServiceFragment not attached!");
        } else {
            return dawServiceFragment;
        }
    }

    // ##### Displaying file fragments #####

    private void showMusicFilesFragment(FragmentTransaction ft, ImportFileType importFileType) {
        // An existing music list is reused instead of replaced; if it is visible it reloads and
        // switches to the requested media type. The caller commits the transaction.
        Fragment fragment = null;
        FileImportFragment musicFilesFragment = null;
        Log.d(TAG, "displayMusicFilesFragment");
        fragment = getFragmentManager().findFragmentByTag(MUSIC_FILES_FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new FileImportFragment();
            Bundle args = new Bundle();
            args.putString("file_type", importFileType.name());
            fragment.setArguments(args);

            ft.replace(R.id.import_container, fragment, MUSIC_FILES_FRAGMENT_TAG);
        }
        if (fragment.isVisible()) {
            musicFilesFragment = (FileImportFragment) fragment;
            musicFilesFragment.reload();
            musicFilesFragment.setMediaType(importFileType);
        }
    }

    private void showStorageExplorerFragment(FragmentTransaction ft, SidebarItem item) {
        // A new explorer gets its filter, storage label and path as arguments and this activity as
        // its import callback; a visible existing one is pointed at the new storage instead.
        Fragment fragment = null;
        StorageFileFragment importFragment = null;
        Log.d(TAG, "displayStorageExplorerFragment");
        fragment = getFragmentManager().findFragmentByTag(STORAGE_EXPLORER_FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new StorageFileFragment();
            Bundle args = new Bundle();
            args.putInt("file_filter", mExternalType.getCode());
            args.putString("storage_name", item.getLabel());
            args.putString("storage_path", item.getDescription());
            fragment.setArguments(args);

            StorageFileFragment storageFileFragment = (StorageFileFragment) fragment;
            storageFileFragment.setImportCallback(this);

            ft.replace(R.id.import_container, fragment, STORAGE_EXPLORER_FRAGMENT_TAG);
        }
        if (fragment.isVisible()) {
            importFragment = (StorageFileFragment) fragment;
            importFragment.setStoragePath(item.getDescription());
            importFragment.setStorageName(item.getLabel());
            importFragment.setFileFilter(mExternalType);
        }
    }

    /**
     * Created once with the full_project flag from the launch intent; an existing instance is left
     * as is.
     */
    private void showDawImportFragment(FragmentTransaction ft) {
        Fragment fragment = null;
        Log.d(TAG, "displayDawImportFragment");
        fragment = getFragmentManager().findFragmentByTag(DawImportFragment.TAG);
        if (fragment == null) {
            fragment = new DawImportFragment();
            Bundle args = new Bundle();
            args.putBoolean("full_project", getIntent().getBooleanExtra("full_project", false));
            fragment.setArguments(args);

            ft.replace(R.id.import_container, fragment, DawImportFragment.TAG);
        }
    }

    /**
     * Parses the whole file and counts tracks with at least one note event; tracks with note
     * counts 0, 12 and 5 give 2.
     */
    public static int countMidiTracksWithNotes(String filePath) {
        MidiParser midiParser = new MidiParser();
        MidiFile midiFile = new MidiFile();
        midiParser.parseMidiFile(midiFile, new File(filePath));
        int validTracksCount = 0;
        ArrayList<MidiTrack> tracks = midiFile.getMidiTracks();
        for (MidiTrack itrack : tracks) {
            validTracksCount = itrack.getNoteEventCount() > 0 ? ++validTracksCount : validTracksCount;
        }
        return validTracksCount;
    }

    /**
     * Does nothing when there is no player, so every path that leaves or changes the selection can
     * call it.
     */
    private void releasePlayer() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Submitting only hides the keyboard by dropping focus; filtering already happens as the
        // text changes.
        mSearchView.clearFocus();
        return true;

    }

    @Override
    public boolean onQueryTextChange(String newText) {
        clear();

        if (newText.length() > mMaxLength) {
            String errorMessage = String.format(getString(R.string.max_character), mMaxLength);
            Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
            mSearchView.setQuery(newText.substring(0, mMaxLength), false);
            return true;
        }

        ImportFileCallback fileListFragment = (ImportFileCallback) getFragmentManager().findFragmentById(R.id.import_container);
        fileListFragment.onFileSelected(newText);
        fileListFragment.onSelectionCleared();
        return true;
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        return true;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        clear();
        ImportFileCallback importFileCallback = (ImportFileCallback) getFragmentManager().findFragmentById(R.id.import_container);
        importFileCallback.onSelectionCleared();
        return true;
    }

    @Override
    public void onFinished() {
        if (mSearchView != null) {
            mSearchView.onActionViewCollapsed();
            mSearchView.setQuery("", false);
            ActionBar actionBar = getActionBar();
            if (actionBar != null) {
                actionBar.setDisplayShowCustomEnabled(false);
                actionBar.setDisplayShowHomeEnabled(false);
                actionBar.setDisplayUseLogoEnabled(false);
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setDisplayShowTitleEnabled(true);
            }
            invalidateOptionsMenu();
        }

        String message = "";
        setSubtitle(message);
        onExtraInit();
    }

}
