/*
 * Runs the drawing composer screen. It hosts a drawing fragment and a section-info fragment, and
 * switches its toolbars between the Normal, Advance, Edit and AdvanceDrawing modes, telling
 * registered ModeListeners about each switch. Playback goes through the shared document: playFrom
 * sets a range and starts the transport, a 50 ms progressTicker reports the scaled position to
 * PositionListeners and chooses what happens at the range end, and stopPlayback undoes all of it.
 * The section list lives in the ComposerManager singleton and is edited through add, copy and
 * remove dialogs that check a length limit. onCreate reads the intent extras, builds the views and
 * then commits the fragments; onResume binds the sheet named by the "sheetTag" extra. There is
 * also a tempo dialog and an mp3 export that ends in a share chooser.
 */
package com.sec.musicstudio.composer;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;
import com.sec.musicstudio.common.AutoSaveManager;
import com.sec.musicstudio.common.NoActionBarActivity;
import com.sec.musicstudio.common.RecordingEngine;
import com.sec.musicstudio.common.ScaledWindowHost;
import com.sec.musicstudio.common.StudioSettings;
import com.sec.musicstudio.common.UiVisibilityObserver;
import com.sec.musicstudio.common.analytics.AbstractClickListener;
import com.sec.musicstudio.common.analytics.AbstractDialogClickListener;
import com.sec.musicstudio.common.analytics.AbstractMenuItemClickListener;
import com.sec.musicstudio.common.analytics.EventData;
import com.sec.musicstudio.common.analytics.SurveyLogger;
import com.sec.musicstudio.common.image.SamsungApiDelegate;
import com.sec.musicstudio.common.view.BubblePopupView;
import com.sec.musicstudio.common.view.CustomTextView;
import com.sec.musicstudio.common.view.DismissListener;
import com.sec.musicstudio.common.view.loop.LoopController;
import com.sec.musicstudio.composer.arrangement.Arrangement;
import com.sec.musicstudio.composer.chord.ChordFitter;
import com.sec.musicstudio.composer.drawing.DrawingFragment;
import com.sec.musicstudio.composer.drawing.SectionInfoFragment;
import com.sec.musicstudio.composer.drawing.SectionListener;
import com.sec.musicstudio.composer.model.PackAdapter;
import com.sec.musicstudio.composer.model.ScoreHolder;
import com.sec.musicstudio.composer.model.Song;
import com.sec.musicstudio.composer.state.ComposeContext;
import com.sec.musicstudio.composer.state.ComposeContextFactory;
import com.sec.musicstudio.composer.util.ChordDebugSettingView;
import com.sec.musicstudio.launcher.MyProjectsActivity;
import com.sec.musicstudio.multitrackrecorder.MultiTrackActivity;
import com.sec.musicstudio.resource.ImageResource;
import com.sec.musicstudio.resource.ResourceManager;
import com.sec.soloist.doc.Config;
import com.sec.soloist.doc.FileUtils;
import com.sec.soloist.doc.SolDriver;
import com.sec.soloist.doc.iface.IChannel;
import com.sec.soloist.doc.iface.IMidiSheet;
import com.sec.soloist.doc.iface.ISheet;
import com.sec.soloist.doc.iface.ISolDoc;
import com.sec.soloist.doc.iface.ITrack;
import com.sec.soloist.suf.MusicianAppContext;
import com.sec.soloist.suf.ScreenDimmingManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DrawingComposeActivity extends NoActionBarActivity implements ScaledWindowHost, UiVisibilityObserver, ChordSettingsTarget, SectionListener {
    /**
     * Also used as the SharedPreferences file name, where the "composer_adv_help_popup" flag is
     * stored and read back in onCreate.
     */
    final static String TAG = DrawingComposeActivity.class.getSimpleName();
    /**
     * Bytes in one mebibyte. exportAndShare asks for 20 of them, which is 20971520 bytes, before
     * it starts an export.
     */
    private static final long SIZE_MEGABYTE = 1024 * 1024;
    /**
     * Passed as the second, vertical, argument to the bubble's setOffset; the horizontal offset
     * comes from a dimension resource.
     */
    private static final int ADVANCE_BUBBLE_OFFSET = 0;
    /**
     * Set by the share button to the project name, an underscore and the date as yyyyMMdd. It
     * stays null when projectName is null, and exportAndShare then starts no export.
     */
    String exportName;
    private ImageView settingButton;
    private ImageView drawingButton;
    private ImageView removeButton;
    private ImageView copyButton;
    private ImageView addButton;
    private ImageView shareButton;
    ImageView songFormButton;
    private ImageView moreButton;
    SeekBar tempoSeekBar;
    private ImageView repeatButton;
    private ImageView playButton;
    private Button debugSettingButton;
    private Button debugLogButton;
    private LinearLayout editModeView;
    private LinearLayout normalModeView;
    /**
     * Both arrays are loaded in initViews and indexed by bgColorIndex to pick the bar and track
     * colours given to ComposerManager.
     */
    private int[] hashSelectBgColors;
    private int[] genreBgColors;
    private BubblePopupView bubblePopup;
    private CustomTextView doneButton;
    private Dialog bpmDialog;
    private Dialog goToMultiTrackDialog;
    private PopupMenu menuPopup;
    ImageView soloButton;
    private View repeatContainer;
    private LinearLayout moreContainer;

    /**
     * Comes from the "bgcolor" extra. It is 0 when there are no extras or the key is missing, and
     * it must be a valid index into both colour arrays.
     */
    private int bgColorIndex;
    private int softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;

    /**
     * Repeat state outside AdvanceDrawing: 0 is off, 1 is repeat all and 2 is repeat one, matching
     * the icons in updateRepeatButton. Its start value of 1 makes the ticker restart the whole
     * arrangement at its end.
     */
    int repeatMode = 1;
    /**
     * Repeat state used only in AdvanceDrawing. nextRepeatMode skips 1 there, so it only moves
     * between 0 and 2, and it starts at 2.
     */
    int drawingRepeatMode = 2;
    /**
     * advanceHelpShown is persisted in preferences once the song form button is used.
     * bubbleDismissed lives only in memory and is set when the bubble closes. setStopAtEnd shows
     * the bubble only while both are false.
     */
    boolean advanceHelpShown = false;
    boolean bubbleDismissed = false;

    private TextView chordTextView;
    String projectName;
    ComposeMode mode = ComposeMode.Normal;
    protected String sheetTag;
    /**
     * Refreshed from the arrangement each time the ticker starts. The ticker scales transport time
     * by tempo/120, and the length limit in canAddSection and canCopySelection scales the same
     * way.
     */
    int tempo = 120;
    /**
     * Set true at the end of playFrom and false in stopPlayback. playFrom returns at once while it
     * is true, so a restart must clear it first.
     */
    boolean playing = false;
    /**
     * End of the current play range, set by playFrom and compared with the scaled position on
     * every tick.
     */
    private long playEnd = 0;
    /**
     * True only while the repeat mode last drawn by updateRepeatButton is 2. It makes playFrom
     * play just the current section.
     */
    private boolean repeatOne = false;
    /**
     * Set to false by a playFrom call with isTemporaryPlayback false. The next stopPlayback turns
     * solo back on and sets it to true again, and the solo button ignores taps while it is false.
     */
    boolean restoreSolo = true;
    /**
     * One-shot flag set through setStopAtEnd. The ticker consumes it when the range ends, stopping
     * playback and putting the position back at the section start.
     */
    boolean pendingStop = false;
    /**
     * Created while the activity is constructed, so the ticker's delayed posts run on that
     * thread's looper.
     */
    Handler handler = new Handler();
    /**
     * Notifies listeners about the current playback position and decides what
     * happens when the end of the play range is reached.
     */
    Runnable progressTicker = new Runnable() {
        @Override
        public void run() {
            // The transport time is scaled by tempo/120. At tempo 60 a transport time of 8000 is
            // reported as 4000; at tempo 120 the value passes through unchanged.
            final long position = SolDriver.getInst().getTransportTime() * tempo / 120;
            // With repeat off in drawing mode, once the end of the range is passed, listeners are
            // pinned to the value startTimeOf returns for the current section. playFrom uses that
            // same value as the section's start, so the cursor snaps back instead of running past
            // the end.
            if (mode == ComposeMode.AdvanceDrawing && drawingRepeatMode == 0
                    && getPlayEnd() <= position) {
                if (currentSection != null) {
                    notifyPlaybackStarted(ComposerManager.getInstance().startTimeOf(
                            currentSection));
                }
            } else {
                notifyPlaybackStarted(position);
            }

            // The ticker reposts itself every 50 ms while the position is still before playEnd.
            // The first tick at or past the end goes to the branch below instead.
            if (handler != null && getPlayEnd() > position) {
                handler.postDelayed(progressTicker, 50);
            } else {
                // Stop requested through setStopAtEnd: playback halts at 0, and the document
                // position and listeners are then moved to the current section's start.
                if (pendingStop) {
                    pendingStop = false;
                    stopPlayback(0);
                    if (currentSection != null) {
                        getSolDoc().setPos(
                                ComposerManager.getInstance().startTimeOf(currentSection));
                        notifyPlaybackStarted(ComposerManager.getInstance().startTimeOf(
                                currentSection));
                    }
                } else {
                    // Repeat all outside AdvanceDrawing starts the same range again without
                    // calling stopPlayback, so listeners get no stop event between passes.
                    if (mode != ComposeMode.AdvanceDrawing
                            && repeatMode == 1) {
                        // clear the flag so playback can restart from the beginning
                        playing = false;
                        playRange(0, ComposerManager.getInstance().getEndTime());
                    } else {
                        // With repeat off or repeat one, normal screens stop at position 0, while
                        // AdvanceDrawing stops at the current section's start so the cursor stays
                        // on the section being drawn.
                        if (mode != ComposeMode.AdvanceDrawing) {
                            stopPlayback(0);
                        } else {
                            stopPlayback(ComposerManager.getInstance().startTimeOf(currentSection));
                        }
                    }
                }
            }
        }
    };
    /**
     * Section currently shown, set by onSectionSelected and onSectionReplaced. It can be null
     * until a section is chosen, and several callers check for null or fall back to the selected
     * index.
     */
    ComposeContext currentSection;
    /**
     * Choice made in the add-section dialog. It is kept across dialogs and used as an index into
     * the keys of the adapter's track map.
     */
    int selectedSheetIndex = 0;
    /**
     * Dims a button to 0.6 alpha while it is pressed and restores full alpha on up or cancel.
     * Returning false leaves the event unconsumed, so the view's click listener still runs.
     */
    View.OnTouchListener buttonTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_CANCEL
                    || event.getAction() == MotionEvent.ACTION_UP) {
                v.setAlpha(1.0f);
            } else {
                v.setAlpha(0.6f);
            }
            return false;
        }
    };
    /**
     * The scan completion hops to the UI thread with runOnUiThread before shareAudio starts the
     * chooser with the scanned file's Uri.
     */
    MediaScannerConnection.OnScanCompletedListener scanListener = new MediaScannerConnection.OnScanCompletedListener() {
        @Override
        public void onScanCompleted(String path, final Uri uri) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    shareAudio(uri);
                }
            });
        }
    };
    /**
     * ModeListeners in the order they were added. addModeListener skips nulls and duplicates, and
     * setMode calls each one after the views have switched.
     */
    private ArrayList modeListeners = new ArrayList();
    /**
     * Attached only to the two debug buttons, which initViews shows only when
     * GlobalResources.isHdmeExists() is true.
     */
    View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.smart_composer_debug_setting_btn:
                    showDeveloperSettings();
                    break;
                case R.id.smart_composer_debug_log:
                    showChordLog();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Handles every toolbar button. onAction does the work, and getEventData gives the analytics
     * value for the same click from the state at the moment it runs.
     */
    View.OnClickListener debugClickListener = new AbstractClickListener() {
        @Override
        public void onAction(final View view) {
            // The drawing button flips its own selection before the switch below, which then moves
            // to AdvanceDrawing, where applyModeViews hides it.
            if (view.getId() == R.id.btn_drawing) {
                setViewSelected(view, !view.isSelected());
            }
            switch (view.getId()) {
                case R.id.btn_songform: {
                    // The first song form tap stores the help flag, so the advance bubble is not
                    // offered again in this or later sessions.
                    if (!advanceHelpShown) {
                        SharedPreferences prefs = getSharedPreferences(TAG, MODE_PRIVATE);
                        SharedPreferences.Editor edit = prefs.edit();
                        edit.putBoolean("composer_adv_help_popup", true);
                        edit.apply();
                        advanceHelpShown = true;
                    }
                    // The song form toggle decides the mode: selected gives Advance and unselected
                    // gives Normal. A usage event is logged only when entering Advance.
                    songFormButton.setSelected(!songFormButton.isSelected());
                    setMode(songFormButton.isSelected() ? ComposeMode.Advance : ComposeMode.Normal);
                    if (songFormButton.isSelected()) {
                        SurveyLogger.insertUsageLog(DrawingComposeActivity.this, "SCAD", null, -1);
                    }
                    break;
                }
                case R.id.btn_play:
                    refresh();
                    break;
                case R.id.btn_repeat_container:
                    // A repeat tap moves whichever repeat state belongs to the current screen,
                    // then redraws the icon, which also updates repeatOne.
                    if (mode == ComposeMode.AdvanceDrawing) {
                        drawingRepeatMode = nextRepeatMode();
                        updateRepeatButton(drawingRepeatMode);
                    } else {
                        repeatMode = nextRepeatMode();
                        updateRepeatButton(repeatMode);
                    }
                    break;
                case R.id.btn_setting:
                    setMode(ComposeMode.Edit);
                    break;
                case R.id.btn_solo: {
                    // Solo toggles only while restoreSolo is true; during non-temporary playback
                    // the tap does nothing. The icon and the track's solo flag follow the new
                    // selection.
                    if (restoreSolo) {
                        setViewSelected(view, !view.isSelected());
                        setSolo2(view.isSelected());
                        setSoloIcon(view.isSelected());
                    }
                }
                break;
                case R.id.btn_drawing:
                    SurveyLogger.insertUsageLog(DrawingComposeActivity.this, "ADDR", null, -1);

                    // If no section was chosen before entering drawing, the arrangement's selected
                    // index is pushed through onSectionReplaced, which also sets currentSection.
                    if (currentSection == null) {
                        // if a section hasn't been selected when we enter
                        // drawing screen, we have to do this
                        onSectionReplaced(null, getSectionList().getSegments().get(
                                ComposerManager.getInstance().getSelectedIndex()));
                    }
                    disableSectionInfoEdit();
                    setMode(ComposeMode.AdvanceDrawing);
                    break;
                case R.id.btn_remove:
                    removeSelectedSections();
                    // If the current section was among the removed ones, indexOfSection returns -1
                    // and the first item is selected instead.
                    if (indexOfSection(currentSection) == -1) {
                        updateSectionInfoSelection(0);
                    }
                    break;
                case R.id.btn_copy:
                    copySelectedSections();
                    break;
                case R.id.btn_add:
                    showAddSectionDialog();
                    break;
                case R.id.smart_composer_done:
                    // In Normal and Advance, Done pauses playback and opens the save dialog. In
                    // Edit and AdvanceDrawing it only returns to Advance.
                    if (mode == ComposeMode.Normal || mode == ComposeMode.Advance) {
                        pauseIfPlaying();
                        showCustomDialog(new SaveProjectAction(DrawingComposeActivity.this, 2), true);
                    } else {
                        setMode(ComposeMode.Advance);
                    }
                    break;
                case R.id.btn_more:
                    showOptionsMenu();
                    break;
                case R.id.btn_share: {
                    // Export is refused while the controller is recording. The same check runs
                    // again after the progress dialog opens, with a different code passed to
                    // notify.
                    if (RecordingEngine.getInstance().isControllerRecording()) {
                        MusicianAppContext.getInst().notify("",
                                MusicianAppContext.Command.CMD_UNABLE_EXPORT_FREEZE, 4, null);
                        break;
                    }
                    // Builds an export name such as "Song_" followed by the eight-digit date.
                    // exportName keeps its earlier value when projectName is null.
                    SimpleDateFormat dataFormat = new SimpleDateFormat("yyyyMMdd");
                    Date date = new Date();
                    String dateString = dataFormat.format(date);
                    if (projectName != null) {
                        exportName = projectName + "_" + dateString;
                    }
                    // The cancel action given to the progress dialog pauses playback, turns solo
                    // off and cancels the document export. The export starts only when
                    // showProgressDialog returns true.
                    if (showProgressDialog(
                            1, exportName,
                            getString(R.string.exporting_ing), new Runnable() {
                                @Override
                                public void run() {
                                    pauseIfPlaying();
                                    setSolo2(false);
                                    getSolDoc().cancelExp();
                                }
                            })) {
                        if (RecordingEngine.getInstance().isControllerRecording()) {
                            MusicianAppContext.getInst().notify("",
                                    MusicianAppContext.Command.CMD_UNABLE_EXPORT_FREEZE, 1, null);
                            break;
                        }
                        pauseIfPlaying();
                        exportAndShare();
                    }
                }
                break;
            }
        }

        @Override
        protected EventData getEventData(View view) {
            EventData data = null;
            switch (view.getId()) {
                case R.id.btn_play:
                    // Play reports 0 while playback is running and 1 when it is stopped.
                    data = playing ? new EventData(0) : new EventData(1);
                    break;
                case R.id.btn_repeat_container:
                    // Repeat reports the tag of the mode the tap moves to: "a", "b" or "c" for 1,
                    // 2 or anything else.
                    data = new EventData(getRepeatTag(nextRepeatMode()));
                    break;
                case R.id.btn_songform:
                    // Song form reports 1 while it is unselected, and solo reports 0 while it is
                    // unselected.
                    data = !songFormButton.isSelected() ? new EventData(1) : new EventData(0);
                    break;
                case R.id.btn_solo:
                    data = !view.isSelected() ? new EventData(0) : new EventData(1);
                    break;
                case R.id.btn_remove:
                case R.id.btn_copy:
                    // Remove and copy report how many sections are currently selected.
                    data = new EventData(getSectionList().countSelected());
                    break;
            }
            return data;
        }
    };

    @Override
    public void onSectionSelected(ComposeContext section) {
        // Seeks the drawing fragment only if it exists under its tag; currentSection is updated
        // either way.
        Fragment fragment = getFragmentManager().findFragmentByTag(
                "Fragment_Composer_Drawing_Melody_Mode");
        if (fragment instanceof DrawingFragment) {
            ((DrawingFragment) fragment).seekToChunk(section);
        }
        this.currentSection = section;
    }

    @Override
    public void onSectionReplaced(ComposeContext oldSection, ComposeContext newSection) {
        Fragment fragment = getFragmentManager().findFragmentByTag(
                "Fragment_Composer_Drawing_Melody_Mode");
        if (fragment instanceof DrawingFragment) {
            ((DrawingFragment) fragment).onChunkSelected(oldSection, newSection);
        }
        Fragment fragment2 = getFragmentManager()
                .findFragmentByTag("Fragment_Composer_Section_Info_Mode");
        if (fragment2 instanceof SectionInfoFragment && ComposerManager.getInstance().getTrackList().getSegments()
                .indexOf(newSection) > -1) {
            ((SectionInfoFragment) fragment2).scrollToItem(ComposerManager.getInstance().getTrackList().getSegments()
                    .indexOf(newSection));
        }
        this.currentSection = newSection;
        refreshAdvanceDrawingButton();
    }

    /**
     * Compares by reference, not equals, and returns the first matching position or -1 when the
     * section is not in the list.
     */
    public int indexOfSection(ComposeContext section) {
        int index = -1;
        final List list = ComposerManager.getInstance().getTrackList().getSegments();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) == section) {
                index = i;
                break;
            }
        }
        return index;
    }

    @Override
    public void onSectionsChanged() {
        updateSelectionButtons();
    }

    @Override
    protected int getActivityMode() {
        return 1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // "005" is the same code getModeTag returns for Normal, the mode the activity starts in.
        setSessionCode("005");
        setContentView(R.layout.drawing_compose_activity_main);
        // Get the Intent that started this activity and extract its extras
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Without extras, sheetTag stays null and bgColorIndex 0. With extras, a missing
        // "packname" becomes "None".
        if (bundle != null) {
            sheetTag = bundle.getString("sheetTag");
            bgColorIndex = bundle.getInt("bgcolor");
            projectName = bundle.getString("packname", "None");
        }

        // With no arrangement the activity finishes before building views or fragments; the help
        // flag below is still read.
        if (getSectionList() == null) {
            finish();
        } else {
            Log.d(TAG, "onCreate size of section list is " + getSectionList().getSegments().size());

            // Clears each section's properties on entry, before any fragment has been created.
            for (ComposeContext section : getSectionList().getSegments()) {
                section.getProperties().clear();
            }
            // UI component initialization
            initViews();
            setupFragments();
        }

        SharedPreferences prefs = getSharedPreferences(TAG, MODE_PRIVATE);
        advanceHelpShown = prefs.getBoolean("composer_adv_help_popup", false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The activity also finishes when the arrangement is gone or the sheet named by sheetTag
        // is not found in the document; a found sheet is handed to onSheetSelected.
        if (getSectionList() == null) {
            finish();
        }
        ISolDoc solDoc = getSolDoc();
        IMidiSheet sheet = (IMidiSheet) solDoc.findSheetFromTag(sheetTag);
        if (sheet == null) {
            finish();
        } else {
            onSheetSelected(sheet);
        }
        // If no section is current yet, the info fragment selects the arrangement's selected
        // index.
        if (currentSection == null) {
            updateSectionInfoSelection(ComposerManager.getInstance().getSelectedIndex());
        }

        // Output is switched on here and off in onPause. The export also turns it off while it
        // runs.
        solDoc.getMixer().setOutSignalValue(true);

        startMonitoring();

        // Autosave is scheduled for the time the screen is in the foreground and stopped again in
        // onPause.
        AutoSaveManager.getInstance().scheduleAutoSave();
    }

    /**
     * The bubble is created once and reused. Its dismiss callback sets bubbleDismissed, which
     * keeps setStopAtEnd from showing it again in this session.
     */
    private void showAdvanceBubble(View anchor) {
        if (bubblePopup == null) {
            bubblePopup = new BubblePopupView(this);
            bubblePopup.setOnDismissListener(new DismissListener() {
                @Override
                public void onDismissing() {
                    // Do nothing
                }

                @Override
                public void onDismissed() {
                    bubbleDismissed = true;
                }
            });
        }
        // Offset, text and placement are applied only when the bubble is not already showing. It
        // is attached to the dpi scale container in the window's decor view and anchored to the
        // given view.
        if (!bubblePopup.isShowing()) {
            bubblePopup.setOffset(GlobalResources.getResources().getDimensionPixelOffset(
                    R.dimen.smart_composer_bubble_popup_offset_x), ADVANCE_BUBBLE_OFFSET);
            bubblePopup.setText(getString(R.string.composer_advance_bubble_popup_text));
            // below the song form button of the top bar, from its left edge, so that it shows on the screen
            bubblePopup.setPickerType(1);
            bubblePopup.setAlignType(1);
            ViewGroup popupContainer = (ViewGroup)
                    getWindow().getDecorView().findViewById(R.id.dpi_scale_container);
            bubblePopup.show(popupContainer, anchor);
        }
    }

    private void initViews() {
        // bgColorIndex must be a valid index into both arrays; an index past either array's end
        // throws here.
        hashSelectBgColors = getResources().getIntArray(R.array.composer_hash_select_bg_array);
        genreBgColors = getResources().getIntArray(R.array.composer_genre_bg_array);
        // Bar
        ComposerManager.getInstance().setCurrentBar(hashSelectBgColors[bgColorIndex]);
        ComposerManager.getInstance().setCurrentTrack(genreBgColors[bgColorIndex]);
        normalModeView = (LinearLayout) findViewById(R.id.normal_mode_view);
        editModeView = (LinearLayout) findViewById(R.id.edit_mode_view);

        // Done button
        doneButton = (CustomTextView) findViewById(R.id.smart_composer_done);
        doneButton.setTextColor(ComposerManager.getInstance().getCurrentTrack());
        doneButton.setOnClickListener(debugClickListener);
        doneButton.applyBackground();

        // Song form button
        songFormButton = (ImageView) findViewById(R.id.btn_songform);
        songFormButton.setOnClickListener(debugClickListener);

        // Solo toggle button
        soloButton = (ImageView) findViewById(R.id.btn_solo);
        soloButton.setImageBitmap(ResourceManager.getBitmap(ImageResource.composer_drawing_bgm));
        soloButton.setOnClickListener(debugClickListener);

        songFormButton.setImageBitmap(ResourceManager.getBitmap(ImageResource.composer_drawing_song));

        // Play/pause button
        playButton = (ImageView) findViewById(R.id.btn_play);
        playButton.setImageBitmap(ResourceManager.getBitmap(ImageResource.composer_drawing_play));
        playButton.setContentDescription(getResources().getString(R.string.Play));
        playButton.setOnClickListener(debugClickListener);

        repeatContainer = findViewById(R.id.btn_repeat_container);
        repeatContainer.setOnClickListener(debugClickListener);

        // Repeat button
        repeatButton = (ImageView) findViewById(R.id.btn_repeat);
        repeatButton.setImageBitmap(ResourceManager.getBitmap(ImageResource.composer_drawing_norepeat));
        updateRepeatButton(repeatMode);

        // Setting button (switches to edit mode)
        settingButton = (ImageView) findViewById(R.id.btn_setting);
        settingButton.setImageBitmap(ResourceManager.getBitmap(ImageResource.composer_drawing_setting));
        settingButton.setOnClickListener(debugClickListener);

        // Drawing button
        drawingButton = (ImageView) findViewById(R.id.btn_drawing);
        drawingButton.setImageBitmap(ResourceManager.getBitmap(ImageResource.composer_drawing_draw));
        drawingButton.setOnClickListener(debugClickListener);

        // Remove button
        removeButton = (ImageView) findViewById(R.id.btn_remove);
        removeButton.setImageBitmap(ResourceManager.getBitmap(ImageResource.composer_drawing_delete));
        removeButton.setOnClickListener(debugClickListener);

        // Copy button
        copyButton = (ImageView) findViewById(R.id.btn_copy);
        copyButton.setImageBitmap(ResourceManager.getBitmap(ImageResource.composer_drawing_copy));
        copyButton.setOnClickListener(debugClickListener);

        // Add button
        addButton = (ImageView) findViewById(R.id.btn_add);
        addButton.setImageBitmap(ResourceManager.getBitmap(ImageResource.composer_drawing_add));
        addButton.setOnClickListener(debugClickListener);

        moreContainer = (LinearLayout) findViewById(R.id.more_container);
        moreButton = (ImageView) findViewById(R.id.btn_more);
        moreButton.setImageBitmap(ResourceManager.getBitmap(ImageResource.composer_more));
        moreButton.setOnClickListener(debugClickListener);
        moreButton.setContentDescription(getString(R.string.more_option));

        shareButton = (ImageView) findViewById(R.id.btn_share);
        shareButton.setImageBitmap(ResourceManager.getBitmap(ImageResource.composer_share));
        shareButton.setOnClickListener(debugClickListener);
        shareButton.setContentDescription(getString(R.string.share));

        chordTextView = (TextView) findViewById(R.id.smart_composer_text_view);
        // The debug buttons stay in their layout default state unless isHdmeExists() is true, in
        // which case they are shown and wired to buttonClickListener.
        if (GlobalResources.isHdmeExists()) {
            debugSettingButton = (Button) findViewById(R.id.smart_composer_debug_setting_btn); // debug
            debugSettingButton.setVisibility(View.VISIBLE);
            debugSettingButton.setOnClickListener(buttonClickListener);
            debugLogButton = (Button) findViewById(R.id.smart_composer_debug_log);
            debugLogButton.setVisibility(View.VISIBLE);
            debugLogButton.setOnClickListener(buttonClickListener);
        }
        // Sets the first enable state of the remove, copy and play buttons from the current
        // selection.
        updateSelectionButtons();

        // hover popup registration
        SamsungApiDelegate.getInstance().setHoverPopupType(doneButton, 1);
        SamsungApiDelegate.getInstance().setHoverPopupType(soloButton, 1);
        SamsungApiDelegate.getInstance().setHoverPopupType(songFormButton, 1);
        SamsungApiDelegate.getInstance().setHoverPopupType(playButton, 1);
        SamsungApiDelegate.getInstance().setHoverPopupType(repeatContainer, 1);
        SamsungApiDelegate.getInstance().setHoverPopupType(settingButton, 1);
        SamsungApiDelegate.getInstance().setHoverPopupType(drawingButton, 1);
        SamsungApiDelegate.getInstance().setHoverPopupType(removeButton, 1);
        SamsungApiDelegate.getInstance().setHoverPopupType(copyButton, 1);
        SamsungApiDelegate.getInstance().setHoverPopupType(addButton, 1);
        SamsungApiDelegate.getInstance().setHoverPopupType(moreButton, 1);
        SamsungApiDelegate.getInstance().setHoverPopupType(shareButton, 1);

        // button touch listener
        doneButton.setOnTouchListener(buttonTouchListener);
        soloButton.setOnTouchListener(buttonTouchListener);
        songFormButton.setOnTouchListener(buttonTouchListener);
        playButton.setOnTouchListener(buttonTouchListener);
        repeatContainer.setOnTouchListener(buttonTouchListener);
        settingButton.setOnTouchListener(buttonTouchListener);
        drawingButton.setOnTouchListener(buttonTouchListener);
        removeButton.setOnTouchListener(buttonTouchListener);
        copyButton.setOnTouchListener(buttonTouchListener);
        addButton.setOnTouchListener(buttonTouchListener);
    }

    /**
     * Does nothing when the mode is unchanged. Otherwise it updates the session code, pauses and
     * switches the views, then tells each mode listener.
     */
    private void setMode(ComposeMode newMode) {
        if (mode != newMode) {
            mode = newMode;
            setSessionCode(getModeTag());
            switchMode(newMode);
            for (Object listener : modeListeners) {
                if (listener != null) {
                    ((ModeListener) listener).onModeChanged(mode);
                }
            }
        }
    }

    /**
     * Session codes by mode: Advance "006", Edit "007", AdvanceDrawing "008", anything else "005".
     */
    private String getModeTag() {
        if (mode == ComposeMode.Advance) {
            return "006";
        } else if (mode == ComposeMode.Edit) {
            return "007";
        } else if (mode == ComposeMode.AdvanceDrawing) {
            return "008";
        }
        return "005";
    }

    /**
     * The first block picks the container and Done text. AdvanceDrawing leaves editModeView and
     * normalModeView as they were and only shows the repeat controls and hides the more container.
     */
    private void applyModeViews(ComposeMode targetMode) {
        if (targetMode == ComposeMode.Edit) {
            editModeView.setVisibility(View.VISIBLE);
            normalModeView.setVisibility(View.GONE);
            doneButton.setText(getResources().getString(R.string.done));
            setSectionInfoEditMode(true);
        } else if (targetMode == ComposeMode.AdvanceDrawing) {
            doneButton.setText(getResources().getString(R.string.done));
            setSectionInfoEditMode(false);
            if (repeatContainer != null) {
                repeatContainer.setVisibility(View.VISIBLE);
            }
            if (repeatButton != null) {
                repeatButton.setVisibility(View.VISIBLE);
            }
            if (moreContainer != null) {
                moreContainer.setVisibility(View.GONE);
            }
        } else {
            editModeView.setVisibility(View.GONE);
            normalModeView.setVisibility(View.VISIBLE);
            doneButton.setText(getResources().getString(R.string.save));
            if (moreContainer != null) {
                moreContainer.setVisibility(View.VISIBLE);
            }
            setSectionInfoEditMode(false);
        }


        // The second block sets each button for the target mode. Edit has no branch here, so its
        // buttons keep the state of the mode it was entered from.
        if (targetMode == ComposeMode.Normal) {
            if (settingButton != null) {
                settingButton.setSelected(false);
                settingButton.setVisibility(View.GONE);
            }
            if (drawingButton != null) {
                drawingButton.setVisibility(View.GONE);
            }
            if (soloButton != null) {
                soloButton.setVisibility(View.VISIBLE);
            }
            if (moreButton != null) {
                moreButton.setVisibility(View.VISIBLE);
            }
            if (shareButton != null) {
                shareButton.setVisibility(View.VISIBLE);
            }
            if (repeatContainer != null) {
                repeatContainer.setVisibility(View.VISIBLE);
            }
            if (repeatButton != null) {
                repeatButton.setVisibility(View.VISIBLE);
            }
            // In Normal the song form icon is tinted with the default drawing colour; Advance
            // below tints it with the current track colour.
            if (songFormButton != null) {
                Bitmap bitmap = ResourceManager.getBitmap(ImageResource.composer_drawing_song);
                songFormButton.setImageBitmap(bitmap);
                songFormButton.setColorFilter(getResources()
                                .getColor(R.color.composer_drawing_default_color),
                        PorterDuff.Mode.SRC_IN);
                songFormButton.setEnabled(true);
            }
            updateRepeatButton(repeatMode);
        } else if (targetMode == ComposeMode.Advance) {
            if (settingButton != null) {
                setViewSelected(settingButton, false);
                settingButton.setVisibility(View.VISIBLE);
            }
            if (drawingButton != null) {
                drawingButton.setVisibility(View.VISIBLE);
                setViewSelected(drawingButton, false);
            }
            if (soloButton != null) {
                soloButton.setVisibility(View.GONE);
            }
            if (moreButton != null) {
                moreButton.setVisibility(View.VISIBLE);
            }
            if (shareButton != null) {
                shareButton.setVisibility(View.VISIBLE);
            }

            if (repeatButton != null) {
                repeatButton.setVisibility(View.GONE);
            }
            if (repeatContainer != null) {
                repeatContainer.setVisibility(View.GONE);
            }

            if (songFormButton != null) {
                songFormButton.setVisibility(View.VISIBLE);
                Bitmap bitmap = ResourceManager.getBitmap(ImageResource.composer_drawing_song);
                songFormButton.setImageBitmap(bitmap);
                songFormButton.setColorFilter(ComposerManager.getInstance().getCurrentTrack(),
                        PorterDuff.Mode.SRC_IN);
                songFormButton.setEnabled(true);
            }
            // The drawing button is shown above and then enabled only if the current section's
            // song is looping.
            refreshAdvanceDrawingButton();
            updateRepeatButton(repeatMode);
        } else if (targetMode == ComposeMode.AdvanceDrawing) {
            if (settingButton != null) {
                settingButton.setVisibility(View.GONE);
            }
            if (drawingButton != null) {
                drawingButton.setVisibility(View.GONE);
            }
            if (soloButton != null) {
                soloButton.setVisibility(View.VISIBLE);
            }

            if (moreContainer != null) {
                moreContainer.setVisibility(View.GONE);
            }
            if (songFormButton != null) {
                songFormButton.setVisibility(View.GONE);
                songFormButton.setEnabled(false);
            }
            // In AdvanceDrawing the icon, and with it repeatOne, follows drawingRepeatMode instead
            // of repeatMode.
            updateRepeatButton(drawingRepeatMode);
        }
        // Margins are set last because they depend on the mode just applied.
        updateButtonMargins();
    }

    private void refreshAdvanceDrawingButton() {
        // Acts only in Advance with a current section: looping songs enable the drawing button and
        // others disable it. Every other case leaves the button as it is.
        if (mode == ComposeMode.Advance && currentSection != null) {
            if (drawingButton != null) {
                if (currentSection.getSong().isLooping()) {
                    setViewEnabled(drawingButton, true);
                } else {
                    setViewEnabled(drawingButton, false);
                }
            }
        }
    }

    private void switchMode(ComposeMode targetMode) {
        // Playback is paused before the views change, so a mode switch never keeps playing a range
        // from the old mode.
        pauseIfPlaying();
        applyModeViews(targetMode);
    }

    public void updateSelectionButtons() {
        // Remove and copy need at least one selected section. Play needs a non-empty list of
        // selection flags, even if none of them is set.
        if (getSectionList().countSelected() == 0) {
            setViewEnabled(removeButton, false);
            setViewEnabled(copyButton, false);
        } else {
            setViewEnabled(removeButton, true);
            setViewEnabled(copyButton, true);
        }
        if (getSectionList().getSelectionFlags().size() == 0) {
            setViewEnabled(playButton, false);
        } else {
            setViewEnabled(playButton, true);
        }
    }

    public void addModeListener(ModeListener listener) {
        if (listener != null) {
            if (modeListeners != null && !modeListeners.contains(listener)) {
                modeListeners.add(listener);
            }
        }
    }

    public void setChordText(String message) {
        if (chordTextView != null) {
            chordTextView.setText(message);
        }
    }

    /**
     * Shows the ChordFitter log as white text in a scrolling, full-screen dialog. OK only closes
     * it, and so does a touch outside.
     */
    final void showChordLog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this,
                android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        alertDialogBuilder.setTitle("Chord Log");
        alertDialogBuilder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // nothing
            }
        });

        TextView view = new TextView(this);
        view.setText(ChordFitter.getInstance().getLog());
        view.setTextColor(Color.WHITE);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(view);
        alertDialogBuilder.setView(scroll);
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();
    }

    /**
     * The developer settings dialog applies the view's values only on OK. Cancel discards them,
     * and touches outside do not close it.
     */
    final void showDeveloperSettings() {
        final ChordDebugSettingView view = new ChordDebugSettingView(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        builder.setTitle("Setting for developer");
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                view.applyValues();
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // do nothing
            }
        });

        AlertDialog alert = builder.create();
        alert.setCanceledOnTouchOutside(false);
        alert.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        alert.show();
    }

    /**
     * In AdvanceDrawing the next mode skips 1, so 0 gives 2 and 2 gives (2+1)%3 = 0. Elsewhere it
     * cycles 0, 1, 2, 0.
     */
    final int nextRepeatMode() {
        int result;
        if (mode == ComposeMode.AdvanceDrawing) {
            result = (drawingRepeatMode + 1) % 3;
            if (result == 1) {
                result = 2;
            }
        } else {
            result = (repeatMode + 1) % 3;
        }
        return result;
    }

    private String getRepeatTag(int mode) {
        if (mode == 1) {
            return "a";
        } else if (mode == 2) {
            return "b";
        } else {
            return "c";
        }
    }

    private void setSoloIcon(boolean selected) {
        if (selected) {
            soloButton
                    .setImageBitmap(ResourceManager.getBitmap(ImageResource.composer_drawing_mute));
            soloButton.setContentDescription(getResources().getString(R.string.melody_off));
        } else {
            soloButton
                    .setImageBitmap(ResourceManager.getBitmap(ImageResource.composer_drawing_bgm));
            soloButton.setContentDescription(getResources().getString(R.string.melody_on));
        }
    }

    /**
     * Draws the icon and accessibility text for mode 0, 1 or 2, and sets repeatOne true only for
     * 2. Any other value leaves everything unchanged.
     */
    private void updateRepeatButton(int mode) {
        final String repeatMsg = getString(R.string.tts_repeat) + " "
                + getString(R.string.tts_button) + ", ";
        switch (mode) {
            case 0:
                repeatButton.setImageBitmap(
                        ResourceManager.getBitmap(ImageResource.composer_drawing_norepeat));
                repeatContainer.setContentDescription(repeatMsg + getString(R.string.tts_repeat_off));
                repeatOne = false;
                break;
            case 1:
                repeatButton.setImageBitmap(
                        ResourceManager.getBitmap(ImageResource.composer_drawing_all));
                repeatContainer.setContentDescription(repeatMsg + getString(R.string.tts_all));
                repeatOne = false;
                break;
            case 2:
                repeatButton.setImageBitmap(
                        ResourceManager.getBitmap(ImageResource.composer_drawing_one));
                repeatContainer.setContentDescription(repeatMsg + getString(R.string.tts_one));
                repeatOne = true;
                break;
        }
    }

    /**
     * Shrinks the info fragment from full height, but only when the mode is already AdvanceDrawing
     * and the fragment exists.
     */
    final void disableSectionInfoEdit() {
        Fragment infoFragment = getFragmentManager().
                findFragmentByTag("Fragment_Composer_Section_Info_Mode");
        if (mode == ComposeMode.AdvanceDrawing && infoFragment instanceof SectionInfoFragment) {
            ((SectionInfoFragment) infoFragment).setFullHeight(false);
        }
    }

    /**
     * Pauses first, then sets the info fragment's editing state if the fragment is present.
     */
    private void setSectionInfoEditMode(boolean isEditing) {
        pauseIfPlaying();
        final Fragment frag = getFragment("Fragment_Composer_Section_Info_Mode");
        if (frag instanceof SectionInfoFragment) {
            ((SectionInfoFragment) frag).setEditing(isEditing);
        }
    }

    /**
     * Pauses before asking the info fragment to reload, so playback never runs over a changed
     * list.
     */
    final void refreshSectionInfo() {
        pauseIfPlaying();
        final Fragment frag = getFragment("Fragment_Composer_Section_Info_Mode");
        if (frag instanceof SectionInfoFragment) {
            ((SectionInfoFragment) frag).refresh();
        }
    }

    /**
     * Both fragments are registered as playback and mode listeners before the transaction is
     * committed. commitAllowingStateLoss lets the commit go through even after state has been
     * saved.
     */
    private void setupFragments() {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        DrawingFragment fragment1 = new DrawingFragment();
        addPlaybackListener(fragment1);
        addModeListener(fragment1);
        transaction.replace(R.id.composer_drawing_melody, fragment1, "Fragment_Composer_Drawing_Melody_Mode");
        SectionInfoFragment fragment2 = new SectionInfoFragment();
        addPlaybackListener(fragment2);
        addModeListener(fragment2);
        transaction.replace(R.id.composer_drawing_section_info, fragment2, "Fragment_Composer_Section_Info_Mode");
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        // Normal falls through to default and leaves the screen. Advance clears the song form
        // toggle and goes to Normal. Edit and AdvanceDrawing go back to Advance.
        switch (mode) {
            default:
                super.onBackPressed();
                break;
            case Advance:
                // deselect the song form toggle and leave advanced mode
                songFormButton.setSelected(false);
                setMode(ComposeMode.Normal);
                break;
            case Edit:
            case AdvanceDrawing:
                setMode(ComposeMode.Advance);
                break;
        }
    }

    @Override
    protected void onPause() {
        // Pausing comes before turning solo off, so the sheet's track is not left soloed while the
        // screen is away; output and autosave are then stopped.
        super.onPause();
        pauseIfPlaying();
        setSolo2(false);
        stopMonitoring();
        getSolDoc().getMixer().setOutSignalValue(false);
        AutoSaveManager.getInstance().stopAutoSave();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getSolDoc().setPos(0);
        if (!isChangingConfigurations()) {
            ComposerManager.release();
        }
    }

    /**
     * finishAffinity closes this task's activities before the multitrack editor is opened in edit
     * mode 1.
     */
    final void openMultiTrackEdit() {
        Intent intent = new Intent(this, MultiTrackActivity.class);
        intent.putExtra("Edit_mode", 1);
        finishAffinity();
        startMusicianActivity(intent);
    }

    /**
     * Closes this task's activities and opens the projects list with FLAG_ACTIVITY_SINGLE_TOP.
     */
    final void openMyProjects() {
        final Intent intent = new Intent(this, MyProjectsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        finishAffinity();
        startMusicianActivity(intent);
    }

    private void setViewSelected(View view, boolean selected) {
        if (view != null) {
            view.setSelected(selected);
        }
    }

    final long getPlayEnd() {
        return playEnd;
    }

    /**
     * Toggles playback: pause when the playing flag is set, otherwise play from the current
     * position.
     */
    public void refresh() {
        if (playing) {
            pauseIfPlaying();
        } else {
            playFromCurrentPosition();
        }
    }

    /**
     * If the position is at or after the end, play starts over from 0; for example, with an end
     * time of 60000 a position of 60000 becomes 0. In AdvanceDrawing the range ends at the current
     * section's end instead of the arrangement's end.
     */
    public void playFromCurrentPosition() {
        // if we are starting from the end position, start over
        long from = getSolDoc().getPos();
        if (from >= ComposerManager.getInstance().getEndTime()) {
            from = 0;
        }
        long to;
        if (mode == ComposeMode.AdvanceDrawing && currentSection != null) {
            to = ComposerManager.getInstance().endTimeOf(currentSection);
        } else {
            to = ComposerManager.getInstance().getEndTime();
        }
        playRange(from, to);
    }

    public void playRange(long from, long to) {
        playFrom(from, to, true);
    }

    /**
     * Besides setting pendingStop, this is the point where the advance bubble is first offered,
     * anchored to the song form button.
     */
    public void setStopAtEnd(boolean stopAtEnd) {
        pendingStop = stopAtEnd;
        if (!advanceHelpShown && !bubbleDismissed) {
            showAdvanceBubble(songFormButton);
        }
    }

    public void playFrom(long from, long to, boolean isTemporaryPlayback) {
        // Returns without doing anything while already playing or when the base class's
        // startPlaybackCheck refuses.
        if (playing || !startPlaybackCheck()) {
            return;
        }
        // The repeat control is disabled for the whole run; stopPlayback enables it again.
        setViewEnabled(repeatContainer, false);
        playEnd = to;
        // Listeners get onMove with the start position before the ticker begins sending onStart
        // updates.
        notifyPlaybackPaused(from);
        getScreenDimmingManager().addFlags(ScreenDimmingManager.FLAG_COMPOSER_PLAYING);
        playButton.setImageBitmap(
                ResourceManager.getBitmap(ImageResource.composer_drawing_pause));
        playButton.setContentDescription(getResources().getString(R.string.tts_pause));
        // A hover popup already showing over play is closed and shown again so it matches the new
        // pause state.
        if (SamsungApiDelegate.getInstance().HoverPopupWindowIsShowing(playButton)) {
            SamsungApiDelegate.getInstance().HoverPopupWindowDismiss(playButton);
            SamsungApiDelegate.getInstance().HoverPopupWindowShow(playButton, 1);
        }

        getSolDoc().setPos(from);
        // Temporary playback unsolos in Advance and otherwise follows the solo button.
        // Non-temporary playback forces solo on and disables the solo button until stopPlayback.
        if (isTemporaryPlayback) {
            if (mode == ComposeMode.Advance) {
                setSolo2(false);
            } else {
                setSolo2(soloButton.isSelected());
            }
        } else {
            setSolo2(true);
        }
        setViewEnabled(soloButton, isTemporaryPlayback);

        // Repeat-one plays only the current section. The start comes from startTimeOf and the
        // length is end minus start. For example, a section from 4000 to 12000 plays 8000 units
        // from 4000. Otherwise the whole document plays from the position set above.
        if (repeatOne) {
            long start = ComposerManager.getInstance().startTimeOf(currentSection);
            long end = ComposerManager.getInstance().endTimeOf(currentSection);

            getSolDoc().play(start, (Runnable) null, end - start);
        } else {
            getSolDoc().play(null);
        }
        // restoreSolo becomes false after non-temporary playback, which tells stopPlayback to
        // restore solo afterwards.
        playing = true;
        restoreSolo = isTemporaryPlayback;

        startProgressTicker();
    }

    public int getRepeatMode() {
        return repeatMode;
    }

    public boolean isPlaying() {
        return playing;
    }

    /**
     * Checks the document's own playing state rather than the playing field, and stops at the
     * current position so the next start continues from there.
     */
    public void pauseIfPlaying() {
        if (getSolDoc().isPlaying()) {
            stopPlayback(getSolDoc().getPos());
        }
    }

    /**
     * Disabled views are unclickable and drawn at 0.4 alpha, and enabled views at full alpha.
     */
    private void setViewEnabled(View view, boolean enabled) {
        if (enabled) {
            view.setClickable(true);
            view.setAlpha(1.0f);
            view.setEnabled(true);
        } else {
            view.setClickable(false);
            view.setAlpha(0.4f);
            view.setEnabled(false);
        }
    }

    public void stopPlayback(long pos) {
        // Stopping releases the screen lock and frees the solo and repeat controls that playFrom
        // disabled.
        releaseScreenLock();
        setViewEnabled(soloButton, true);
        setViewEnabled(repeatContainer, true);

        // The position is set before the transport stops, and the ticker callbacks are removed so
        // no tick runs after the stop.
        getSolDoc().setPos(pos);
        getSolDoc().stop();
        if (handler != null) {
            handler.removeCallbacks(progressTicker);
        }

        playButton.setImageBitmap(ResourceManager.getBitmap(ImageResource.composer_drawing_play));
        playButton.setContentDescription(getResources().getString(R.string.Play));
        if (SamsungApiDelegate.getInstance().HoverPopupWindowIsShowing(playButton)) {
            SamsungApiDelegate.getInstance().HoverPopupWindowDismiss(playButton);
            SamsungApiDelegate.getInstance().HoverPopupWindowShow(playButton, 1);
        }
        // Listeners receive the position read back from the document after the stop, not the pos
        // argument.
        notifyPlaybackStopped(getSolDoc().getPos());
        getScreenDimmingManager().clearFlags(ScreenDimmingManager.FLAG_COMPOSER_PLAYING);
        playing = false;
        // After non-temporary playback, solo is turned back on and the flag reset, so the solo
        // button responds again.
        if (!restoreSolo) {
            setSolo2(true);
            restoreSolo = true;
        }
    }

    /**
     * Sets solo on the track of the first channel of the current sheet. Nothing happens when there
     * is no sheet or the first channel is null.
     */
    final void setSolo2(boolean onOff) {
        IMidiSheet sheet = (IMidiSheet) getCurrentSheet();
        if (sheet != null) {
            IChannel[] channels = sheet.getChannels();
            IChannel channel1 = channels[0];
            if (channel1 != null) {
                channel1.getTrack().setSolo(onOff);
            }
        }
    }

    /**
     * Pending ticks are removed first so two tickers never run at once. The tempo is refreshed
     * from the arrangement before the first tick 50 ms later.
     */
    private void startProgressTicker() {
        if (handler != null) {
            handler.removeCallbacks(progressTicker);
            if (getSectionList() != null) {
                tempo = getSectionList().getTempo();
            }
            handler.postDelayed(progressTicker, 50);
        }
    }

    /**
     * PositionListeners in the order added. The notify methods skip null entries.
     */
    private ArrayList playbackListeners = new ArrayList();

    /**
     * A listener already in the list is not added a second time.
     */
    public void addPlaybackListener(PositionListener listener) {
        if (playbackListeners != null && !playbackListeners.contains(listener)) {
            playbackListeners.add(listener);
        }
    }

    /**
     * Returns true only if the listener was found and removed.
     */
    public boolean removePlaybackListener(PositionListener listener) {
        boolean result = false;
        if (playbackListeners != null && playbackListeners.contains(listener)) {
            result = playbackListeners.remove(listener);
        }
        return result;
    }

    /**
     * Calls onStart with the position; the ticker sends this about every 50 ms during playback.
     */
    private void notifyPlaybackStarted(long position) {
        if (playbackListeners != null) {
            for (Object listener : playbackListeners) {
                if (listener != null) {
                    ((PositionListener) listener).onStart(position);
                }
            }
        }
    }

    /**
     * Calls onMove; playFrom sends it once with the start position.
     */
    private void notifyPlaybackPaused(long position) {
        if (playbackListeners != null) {
            for (Object listener : playbackListeners) {
                if (listener != null) {
                    ((PositionListener) listener).onMove(position);
                }
            }
        }
    }

    /**
     * Calls onStop; stopPlayback sends it with the final position.
     */
    private void notifyPlaybackStopped(long position) {
        if (playbackListeners != null) {
            for (Object listener : playbackListeners) {
                if (listener != null) {
                    ((PositionListener) listener).onStop(position);
                }
            }
        }
    }

    /**
     * Pauses playback, then defers to the base implementation.
     */
    @Override
    public boolean isMenuKeyEnabled() {
        pauseIfPlaying();
        return super.isMenuKeyEnabled();
    }

    /**
     * Lists the titles of the songs in the adapter's track map, built from the current selection,
     * and skips null entries.
     */
    final void showAddSectionDialog() {
        final ArrayList items = new ArrayList();
        ScoreHolder holder = new ScoreHolder(ComposerManager.getInstance().getSelection());
        final PackAdapter adapter = new PackAdapter(holder);
        final SparseArray array = adapter.getTrackMap();
        for (int i = 0; i < array.size(); i++) {
            Song song1 = (Song) array.get(array.keyAt(i));
            if (song1 != null) {
                items.add(song1.getTitle());
            }

        }
        final String[] sections = (String[]) items.toArray(new String[items.size()]);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.add_section)
                .setSingleChoiceItems(sections, selectedSheetIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        selectedSheetIndex = which;
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.add, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // The chosen song is looked up with the key at selectedSheetIndex and
                        // turned into a new section with createByFormId(song, 0).
                        final Song song = (Song) array.get(array.keyAt(selectedSheetIndex));
                        ComposeContextFactory factory = new ComposeContextFactory();
                        final ComposeContext newChunk = factory.createByFormId(song, 0);
                        // On success the section and its song are appended, the arrangement is
                        // re-rendered and the info list is refreshed and scrolled to the new last
                        // item. Otherwise a limit toast is shown.
                        if (canAddSection(newChunk)) {
                            getSectionList().addSegment(newChunk);
                            getSectionList().getTracks().add(array.get(array.keyAt(selectedSheetIndex)));
                            getSectionList().render();
                            Toast.makeText(getApplicationContext(), String.format(getResources().getString(R.string.composer_add), newChunk.getName()), Toast.LENGTH_SHORT).show();
                            refreshSectionInfo();
                            refreshSectionList();
                        } else {
                            Toast.makeText(getApplicationContext(), String.format(getResources().getString(R.string.composer_unable_to_add), 20), Toast.LENGTH_SHORT).show();
                        }
                    }
                });

        AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();
    }

    /**
     * Every section operation here reads the arrangement from the ComposerManager singleton.
     */
    final Arrangement getSectionList() {
        return ComposerManager.getInstance().getTrackList();
    }

    final void removeSelectedSections() {
        int numItems = 0;
        String title = null;
        // At least one section must remain, so removing every section is refused with a toast.
        if (getSectionList().countSelected() >= getSectionList().getSegments().size()) {
            Toast.makeText(getApplicationContext(),
                    getResources().getString(R.string.composer_need_one_section),
                    Toast.LENGTH_SHORT).show();
        } else {
            numItems = getSectionList().countSelected();
            // Going from the end toward the front keeps the indexes of unvisited flags valid as
            // segments are removed. title ends as the lowest-index selected section, which the
            // one-item toast uses.
            for (int i = getSectionList().getSelectionFlags().size() - 1; i >= 0; i--) {
                if (getSectionList().getSelectionFlags().get(i)) {
                    title = getSectionList().getSegments().get(i).getSong().getTitle();
                    getSectionList().removeSegment(i);
                }
            }
            getSectionList().render();
            refreshSectionInfo();
            updateSelectionButtons();
            ComposerManager.getInstance().refresh();
            // Falls back to index 0 when the current section was among those removed.
            int index = indexOfSection(currentSection) != -1 ? indexOfSection(currentSection) : 0;
            updateSectionInfoSelection(index);
            if (numItems == 1) {
                Toast.makeText(getApplicationContext(), String.format(
                                getResources().getString(R.string.composer_remove_1_item), title),
                        Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getApplicationContext(), String.format(
                                getResources().getString(R.string.composer_remove), numItems),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    final void copySelectedSections() {
        if (canCopySelection()) {
            int numItems = 0;
            String title = null;
            numItems = getSectionList().countSelected();
            // Going backwards, each selected section's flag is cleared and a copy is inserted at
            // i+1, so positions below i are not shifted. title is read from index i after the
            // copy.
            for (int i = getSectionList().getSelectionFlags().size() - 1; i >= 0; i--) {
                if (getSectionList().getSelectionFlags().get(i)) {
                    getSectionList().getSelectionFlags().set(i, false);
                    getSectionList().copySegment(i, i + 1);
                    title = getSectionList().getSegments().get(i).getSong().getTitle();
                }
            }
            getSectionList().render();
            ComposerManager.getInstance().refresh();
            refreshSectionInfo();
            updateSelectionButtons();
            // The index is -1 when currentSection is null or no longer in the list.
            int index = indexOfSection(currentSection);
            updateSectionInfoSelection(index);
            if (numItems == 1) {
                Toast.makeText(getApplicationContext(),
                        String.format(getResources().getString(R.string.composer_copy_1_item), title),
                        Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getApplicationContext(),
                        String.format(getResources().getString(R.string.composer_copy), numItems),
                        Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getApplicationContext(), String.format(
                            getResources().getString(R.string.composer_unable_to_copy), 20),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Adding must keep the total below 600000 × tempo/120. At tempo 120 the limit is 600000, so an
     * end time of 590000 plus a 20000 section (610000) is refused; at tempo 60 the limit halves to
     * 300000.
     */
    private boolean canAddSection(ComposeContext newChunk) {
        long duration = ComposerManager.getInstance().getEndTime() + ComposerManager.getInstance().durationOf(newChunk);
        return duration < 600 * 1000f * tempo / 120;
    }

    /**
     * Adds the duration of every selected section to the current end time and applies the same
     * limit as canAddSection.
     */
    private boolean canCopySelection() {
        long duration = ComposerManager.getInstance().getEndTime();
        for (int i = getSectionList().getSelectionFlags().size() - 1; i >= 0; i--) {
            duration = getSectionList().getSelectionFlags().get(i) ?
                    duration + ComposerManager.getInstance().durationOf(getSectionList().getSegments().get(i)) : duration;
        }
        return duration < 600 * 1000f * tempo / 120;
    }

    // scroll to the bottom where the added section is
    final void refreshSectionList() {
        Fragment infoFragment = getFragmentManager().findFragmentByTag("Fragment_Composer_Section_Info_Mode");
        if (infoFragment instanceof SectionInfoFragment) {
            ((SectionInfoFragment) infoFragment).scrollToLastItem();
        }
    }

    /**
     * Asks the info fragment, if present, to select the item at index.
     */
    private void updateSectionInfoSelection(int index) {
        Fragment infoFragment = getFragmentManager().findFragmentByTag("Fragment_Composer_Section_Info_Mode");
        if (infoFragment instanceof SectionInfoFragment) {
            ((SectionInfoFragment) infoFragment).selectItem(index);
        }
    }

    /**
     * The popup menu is built once and reused; each call only updates the screen-record item and
     * shows it.
     */
    final void showOptionsMenu() {
        if (menuPopup == null) {
            menuPopup = new PopupMenu(this, moreButton);
            menuPopup.getMenuInflater().inflate(
                    R.menu.menu_drawing_composer, menuPopup.getMenu());
            menuPopup.setOnMenuItemClickListener(new AbstractMenuItemClickListener() {
                @Override
                public boolean onAction(MenuItem item) {
                    switch (item.getItemId()) {
                        case R.id.menu_sr_mode_enable:
                            onScreenRecordMenuSelected();
                            break;
                        case R.id.menu_recorded_screen_video:
                            openRecordedVideos(false);
                            break;
                        case R.id.menu_goto_mtr:
                            showGoToMultiTrackDialog();
                            break;
                        case R.id.menu_change_tempo:
                            showTempoDialog();
                            break;
                    }
                    return false;
                }
            });
        }

        // When the delegate's device check is false, the screen-record item is hidden during
        // screen record mode and shown otherwise; when it is true, the item is disabled or enabled
        // instead.
        if (RecordingEngine.getInstance().isScreenRecordMode()) {
            if (!SamsungApiDelegate.detectSamsungDevice()) {
                menuPopup.getMenu().findItem(R.id.menu_sr_mode_enable).setVisible(false);
            } else {
                menuPopup.getMenu().findItem(R.id.menu_sr_mode_enable).setEnabled(false);
            }
        } else {
            if (!SamsungApiDelegate.detectSamsungDevice()) {
                menuPopup.getMenu().findItem(R.id.menu_sr_mode_enable).setVisible(true);
            } else {
                menuPopup.getMenu().findItem(R.id.menu_sr_mode_enable).setEnabled(true);
            }
        }
        menuPopup.show();
    }

    final void showTempoDialog() {
        // Closes an open tempo dialog and stops playback before building a new one.
        if (bpmDialog != null && bpmDialog.isShowing()) {
            bpmDialog.dismiss();
        }
        if (isPlaying()) {
            stopPlayback(getSolDoc().getPos());
        }
        View customView = getLayoutInflater().inflate(R.layout.composer_bpm_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(themeContext);
        builder.setView(customView);
        final TextView tempoView = (TextView) customView.findViewById(R.id.bpm_value);
        ImageView plusButton = (ImageView) customView.findViewById(R.id.bpm_plus);
        ImageView minusButton = (ImageView) customView.findViewById(R.id.bpm_minus);
        tempoSeekBar = (SeekBar) customView.findViewById(R.id.bpm_seekbar);
        // The seek bar stores tempo minus 60, so 120 BPM is progress 60, and every label and the
        // applied value add 60 back.
        tempoSeekBar.setProgress(getSectionList().getTempo() - 60);
        tempoView.setText(
                String.format(getResources().getString(R.string.project_tempo_will_be_set),
                        tempoSeekBar.getProgress() + 60));
        plusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tempoSeekBar.incrementProgressBy(1);
            }
        });
        minusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tempoSeekBar.incrementProgressBy(-1);
            }
        });
        tempoSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                //Do nothing
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                //Do nothing
            }

            @Override
            public void onProgressChanged(SeekBar seekBar,
                                          int progress, boolean fromUser) {
                tempoView.setText(String.format(
                        getResources().getString(R.string.project_tempo_will_be_set),
                        tempoSeekBar.getProgress() + 60));
            }
        });
        builder.setTitle(projectName);
        // Select applies the new tempo to both the document BPM and the arrangement; Cancel
        // changes nothing.
        builder.setPositiveButton(R.string.select, new AbstractDialogClickListener() {
            @Override
            public void onAction(DialogInterface dialog, int which) {
                getSolDoc().setBPM(tempoSeekBar.getProgress() + 60);
                getSectionList().setTempo(tempoSeekBar.getProgress() + 60);
            }

            @Override
            protected String getEventName(DialogInterface dialog, int which) {
                return "0432";
            }
        });
        builder.setNegativeButton(R.string.cancel, new AbstractDialogClickListener() {
            @Override
            public void onAction(DialogInterface dialog, int which) {
                // do nothing
            }

            @Override
            protected String getEventName(DialogInterface dialog, int which) {
                return "0431";
            }
        });
        bpmDialog = builder.create();
        bpmDialog.setCanceledOnTouchOutside(true);
        bpmDialog.show();
    }

    public void showGoToMultiTrackDialog() {
        // An already open dialog is closed first. Go pauses playback before leaving for the
        // multitrack editor.
        if (goToMultiTrackDialog != null && goToMultiTrackDialog.isShowing()) {
            goToMultiTrackDialog.dismiss();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(themeContext);
        builder.setMessage(R.string.goto_multitrack_for_edit);
        builder.setPositiveButton(R.string.go_to, new AbstractDialogClickListener() {
            @Override
            public void onAction(DialogInterface dialog, int which) {
                SurveyLogger.insertUsageLog(DrawingComposeActivity.this, "SCFN", "Goto", -1);
                pauseIfPlaying();
                openMultiTrackEdit();
            }

            @Override
            protected String getEventName(DialogInterface dialog, int which) {
                return "0048";
            }
        });
        builder.setNegativeButton(R.string.cancel, new AbstractDialogClickListener() {
            @Override
            public void onAction(DialogInterface dialog, int which) {
                // do nothing
            }

            @Override
            protected String getEventName(DialogInterface dialog, int which) {
                return "0047";
            }
        });
        goToMultiTrackDialog = builder.create();
        goToMultiTrackDialog.setCanceledOnTouchOutside(true);
        goToMultiTrackDialog.show();
    }

    final void exportAndShare() {
        // Needs 20 MiB free for this storage type; otherwise it shows a toast and exports nothing.
        if (StudioSettings.getInstance()
                .isStorageUnavailableForType(SIZE_MEGABYTE * 20, 4)) {
            Toast.makeText(this, R.string.not_enough_space, Toast.LENGTH_SHORT).show();
        } else {
            // Output stays off during the export. It is turned back on in the finish callback only
            // when the export was not cancelled.
            getSolDoc().getMixer().setOutSignalValue(false);

            if (exportName != null) {
                // An existing file with the same name in the workspace is deleted before
                // exporting.
                File outFile = new File(Config.getExternalWorkspace() + exportName + ".mp3");
                if (outFile.exists()) {
                    outFile.delete();
                    Log.d(TAG, "Remove exist exported file");
                }
                exportProject(exportName, new Runnable() {
                    @Override
                    public void run() {
                        Log.d(TAG, "ep: export finish");
                        dismissProgressDialog();
                        // After a cancel the flag is only reset: solo and output are not restored
                        // and nothing is shared. After a normal finish, solo follows the button
                        // and the file is scanned, which then triggers shareAudio.
                        if (!cancelRequested) {
                            setSolo2(soloButton.isSelected());
                            resumeOutputSignal();
                            FileUtils.mediaScanFile(Config.getExternalWorkspace() + exportName + ".mp3", scanListener);
                        } else {
                            cancelRequested = false;
                        }
                    }
                });
            }
        }
    }

    final void resumeOutputSignal() {
        getSolDoc().getMixer().setOutSignalValue(true);
    }

    /**
     * The hashtag text goes to the clipboard and is also used as the share's subject and body,
     * next to the audio Uri.
     */
    private void shareAudio(Uri uri) {
        String hashTags = "#Soundcamp"
                + "\n#"
                + Build.MODEL
                + "\nhttp://apps.samsung.com/appquery/appDetail.as?appId=com.sec.musicstudio"
                + "\nhttps://play.google.com/store/apps/details?id=com.sec.musicstudio";
        ClipboardManager clipboard = (ClipboardManager)
                getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Soundcamp Hashtags", hashTags);
        clipboard.setPrimaryClip(clip);

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("audio/mp3");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, hashTags);
        shareIntent.putExtra(Intent.EXTRA_TEXT, hashTags);
        startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.sharevia)));
    }

    @Override
    protected void exportProject(String path, final Runnable runnable) {
        Log.d(TAG, "ep: export");
        int rate = StudioSettings.getInstance().getSampleRate();
        // Sample-rate setting 0 gives 44100 Hz; any other value gives 48000.
        switch (rate) {
            case 0:
                rate = 44100;
                break;
            case 1:
                rate = 48000;
                break;
            default:
                rate = 48000;
                break;
        }

        long startPoint = 0L;
        long duration = 0L;

        ISolDoc doc = getSolDoc();

        int bpm = doc.getBPM();
        duration = doc.getRealDuration(bpm);

        LoopController loopController = LoopController.getInstance();
        // Loop lengths are stretched by 120/bpm. At 60 BPM a loop from 0 to 4000 exports 8000; at
        // 120 BPM lengths stay the same.
        float durationStretch = (float) 120 / bpm;
        ISheet[] sheets = doc.getSheets();
        if (loopController.isLoopEnabled()) {
            startPoint = loopController.getLoopStart();
            duration = (long) ((loopController.getLoopEnd() - startPoint) * durationStretch);
        } else {
            // Without a loop, any sheet whose track is not audible switches the duration to the
            // last chunk end, stretched the same way.
            for (ISheet sheet : sheets) {
                ITrack track = sheet.getTrack();
                if (track != null && !track.isAudible()) {
                    duration = (long) (getLastChunkEnd() * durationStretch);
                }
            }
        }

        Runnable onFinish = new Runnable() {
            @Override
            public void run() {
                runnable.run();
            }
        };

        // Writes path + ".mp3" into the workspace at the chosen rate with 256000 passed as the
        // bitrate, then wraps the caller's runnable as the finish callback.
        doc.export(Config.getExternalWorkspace(), path + ".mp3",
                3, rate, 256000,
                startPoint, duration, onFinish, getPrimaryExportOptions(3),
                getSecondaryExportOptions());
    }

    private void updateButtonMargins() {
        // Repeat and solo get the song-form top margin outside AdvanceDrawing and the
        // advanced-drawing margin inside it.
        int marginTop = 0;
        if (mode != ComposeMode.AdvanceDrawing) {
            marginTop = getResources()
                    .getDimensionPixelSize(
                            R.dimen.composer_drawing_view_image_btn_song_form_margin_t);
        } else {
            marginTop = getResources()
                    .getDimensionPixelSize(
                            R.dimen.composer_drawing_view_advanced_drawing_icon_margin_t);
        }

        LinearLayout.LayoutParams layoutParams =
                (LinearLayout.LayoutParams) (repeatContainer.getLayoutParams());
        layoutParams.setMargins(0, marginTop, 0, 0);
        repeatContainer.setLayoutParams(layoutParams);

        layoutParams = (LinearLayout.LayoutParams) (soloButton.getLayoutParams());
        layoutParams.setMargins(0, marginTop, 0, 0);
        soloButton.setLayoutParams(layoutParams);
    }

    @Override
    public void onUiVisibilityChanged(int visibility) {
        // A change in UI visibility moves the bubble through dismissBubble.
        dismissBubble();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A configuration change also moves the bubble, since the layout may have shifted.
        dismissBubble();
    }

    private void dismissBubble() {
        // Repositions the bubble if it is showing; it stays open.
        if (bubblePopup != null && bubblePopup.isShowing()) {
            bubblePopup.refreshPosition();
        }
    }

    @Override
    protected void onSolDocRefreshed(boolean needsActivate) {
        super.onSolDocRefreshed(needsActivate);
        // A refreshed document or a playback reset stops any running playback at its current
        // position.
        pauseIfPlaying();
    }

    @Override
    public void resetPlaybackState() {
        super.resetPlaybackState();
        pauseIfPlaying();
    }

    @Override
    public void invalidateOptionsMenu() {
        super.invalidateOptionsMenu();
        if (menuPopup != null) {
            menuPopup.dismiss();
        }
    }
}
