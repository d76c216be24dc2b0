/*
 * Drives the editor for one looper cell: it shows the cell's loop mode, sync beat, group and
 * volume, and offers three tabs from which a sample can be put into the cell. setEditSlot has to
 * run before the view is built, because the view setup reads editLoop and projectLoops; every
 * control then writes straight into that editLoop object. Choosing a kit sample copies the kit's
 * loop data into editLoop at once. Choosing a device audio file instead runs a background tempo
 * estimate and then a FileCopyTask, whose onFileCopied callback refreshes the cell and starts a
 * preview. Preview playback goes through the LooperPreviewController reached via looperAssist, and
 * on large screens changes to loop mode, sync beat, volume and sample are also reported to
 * cellRefreshListener.
 */
package com.sec.musicstudio.instrument.looper;

import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;
import com.sec.musicstudio.common.CursorListener;
import com.sec.musicstudio.common.DimlessDialog;
import com.sec.musicstudio.common.FileCopyListener;
import com.sec.musicstudio.common.FileCopyTask;
import com.sec.musicstudio.common.ListScrollHelper;
import com.sec.musicstudio.common.ListScrollHelperBuilder;
import com.sec.musicstudio.common.MediaListManager;
import com.sec.musicstudio.common.ProjectToolListener;
import com.sec.musicstudio.common.StudioSettings;
import com.sec.musicstudio.common.dragprogress.DragProgressBar;
import com.sec.musicstudio.common.dragprogress.OnDragProgressChangeListener;
import com.sec.musicstudio.common.dragprogress.VerticalSeekBar;
import com.sec.musicstudio.common.analytics.AbstractClickListener;
import com.sec.musicstudio.common.analytics.AbstractItemClickListener;
import com.sec.musicstudio.common.analytics.AbstractItemSelectedListener;
import com.sec.musicstudio.common.analytics.EventData;
import com.sec.musicstudio.common.image.ImageUtil;
import com.sec.musicstudio.common.image.SamsungApiDelegate;
import com.sec.musicstudio.common.index.IndexView;
import com.sec.musicstudio.kit.KitManager;
import com.sec.musicstudio.kit.KitResult;
import com.sec.soloist.doc.Volume;
import com.sec.soloist.doc.iface.ILoopSlot;
import com.sec.soloist.doc.iface.IPreviewListener;
import com.sec.soloist.doc.iface.IPreviewListener$PreviewParams;
import com.sec.soloist.doc.instruments.looper.data.loop;
import com.sec.soloist.doc.instruments.looper.data.loops;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Acts as its own listener for the user-file list scroll events (forwarded to scrollHelper), for
 * FileCopyTask completion, for the media cursor from MediaListManager, and as the
 * ProjectToolListener whose getTitle supplies the sort column.
 */
public class LooperEditCellFragment extends LooperBaseFragment
        implements AbsListView.OnScrollListener, FileCopyListener, ProjectToolListener,
        CursorListener, PatternConstants {

    public static final String TAG = "sc:j:" + LooperEditCellFragment.class.getSimpleName();
    /**
     * Set to this fragment in initViews; the scroll callbacks do nothing while it is null.
     */
    private ProjectToolListener projectToolListener;
    /**
     * Column name taken from the listener's getTitle ("title" here); updateScrollHelper looks it
     * up in the user-file cursor to build the index.
     */
    private String sortColumn;
    /**
     * Current source tab: -1 before the first selection, 0 and 1 for the two kit tabs, 2 for
     * device files. Most list logic switches on this value.
     */
    int tabMode = -1;
    /**
     * Zero-based cell number from setEditSlot; the loop edited is the one with id cellIndex + 1,
     * and this number is what onCellChanged receives.
     */
    int cellIndex = -1;
    /**
     * The loop being edited, taken from projectLoops; every control here writes to it directly.
     */
    public loop editLoop = null;
    protected ListScrollHelper scrollHelper;
    /**
     * Most recent device-file load; it is cancelled before a new file is loaded and when the
     * playing file is tapped again.
     */
    private AsyncTask loadTask;
    /**
     * Copy started at the end of a device-file load; cancelling loadTask also cancels this.
     */
    FileCopyTask copyTask;
    /**
     * Object returned by cloning the looper's loops in setEditSlot; group changes and kit copies
     * are made on it.
     */
    public loops projectLoops = null;

    View rootView;
    private ListView sampleFolderList, userFileList, sampleFileList;
    View fileListContainer;
    LinearLayout sampleListContainer;
    VerticalSeekBar volumeBar;
    TextView volumeText;
    /**
     * Queues the delayed hiding of the volume bar and its value text.
     */
    Handler volumeHideHandler = new Handler();
    private TextView padTitleText;
    private ImageView deleteButton, backButton;
    ImageView sampleTabButton, soundCampTabButton, wavTabButton;
    private TextView noItemView, lightPatternText;
    private View listDivider;
    private LevelListDrawable muteDrawable;
    private Spinner beatSpinner, groupSpinner;
    /**
     * Labels shown in beatSpinner, from the advanced or the standard array; sync modes are matched
     * to them by text, not by position.
     */
    List beatTypes;
    ImageView muteButton;
    CheckedTextView gateSwitch, loopSwitch, oneShotSwitch, retriggerSwitch;
    /**
     * Overwritten in initViews with the activity's kit type; "advanced" shows the retrigger, group
     * and light pattern controls and picks the other set of event names.
     */
    String looperMode = "standard";

    /**
     * After createInstallAdapter and createSampleAdapter, each 0/1 pair refers to a single shared
     * adapter, so the tab choice only changes the category and the cursor.
     */
    CursorAdapter sampleAdapter0, installAdapter0, sampleAdapter1, installAdapter1;
    private CursorAdapter userFileAdapter;

    private MediaListManager mediaListManager;

    /**
     * Gets onCellChanged(cellIndex) on large screens only; null means no pad update.
     */
    CellRefreshListener cellRefreshListener;

    DimlessDialog progressDialog;

    /**
     * _id of the kit whose files are listed, -1 when none; install rows with this id are drawn in
     * the selected colour, and kit samples are copied out of this kit.
     */
    int selectedKitId = -1;

    /**
     * Indexed by loop mode: 0 gate, 1 one-shot, 2 loop, 3 retrigger, the same order as the
     * switches arrays and loopModeGuides.
     */
    int[] loopModeIcons = {
        R.drawable.looper_edit_cell_normal_mode_icon,
            R.drawable.looper_edit_cell_one_shot_mode_icon,
            R.drawable.looper_edit_cell_loop_mode_icon,
            R.drawable.looper_edit_cell_retrigger_mode_icon
    };

    int[] loopModeGuides = {
        R.string.gate_guide,
            R.string.one_shot_guide,
            R.string.loop_guide,
            R.string.retrigger_guide
    };

    /**
     * Indexed by ILoopSlot.SyncMode ordinal; it holds five entries, which is why the matching
     * loops stop at 5.
     */
    int[] syncModeTexts = {
        R.string.immediate,
            R.string.quarter_beat,
            R.string.half_beat,
            R.string.next_beat,
            R.string.next_bar
    };

    // message 0 shows the progress, message 1 hides it
    private Handler progressHandler = new ProgressHandler(this);

    public static LooperEditCellFragment newInstance(){
        return new LooperEditCellFragment();
    }
    @Override
    public void setLooperAssist( LooperAssist assist ) {

        super.setLooperAssist(assist);

        // Cells whose loaded loop no longer matches the looper's loops are reloaded before the
        // editor copies them; the sheet is marked dirty.
        ((LooperActivity) looperAssist.getStudioActivity()).refreshIfSolDoc();
    }

    /**
     * Receives the device-file cursor from MediaListManager. The empty view and divider are
     * updated for every tab, but only tab 2 puts the cursor into its adapter.
     */
    @Override
    public void onCursorLoaded(Cursor cursor) {
        if (noItemView != null) {
            // A null cursor and an empty one both show the no-item text and hide the index
            // divider.
            if (cursor == null || cursor != null && cursor.getCount() == 0) {
                noItemView.setVisibility(View.VISIBLE);
                listDivider.setVisibility(View.GONE);
            } else {
                noItemView.setVisibility(View.GONE);
                listDivider.setVisibility(View.VISIBLE);
            }
        }

        switch (tabMode) {
            case 0:
            case 1:
                break;
            case 2:
                if (userFileAdapter != null) {
                    // The scroll index is rebuilt from the new cursor before the adapter takes it;
                    // then the list scrolls to the row of the file loaded in the cell, if there is
                    // one.
                    updateScrollHelper(cursor);
                    userFileAdapter.swapCursor(cursor);
                    scrollToSelectedItem(cursor);
                }

                break;
        }

    }

    /**
     * Last step of loading a device file: startSampleLoad has already filled in editLoop, and the
     * copy has finished.
     */
    @Override
    public void onFileCopied(String destinationDir, String fileName, String tempDir) {

        Log.e(TAG, "onCopyFinished");

        refreshCellInfo();

        // Drops the preview samples that are already loaded, so that playSampleSound below loads
        // the new file.
        if (getPreviewController() != null && getPreviewController().isLoaded()) {
            getPreviewController().clearSamples();
        }

        // A copy that finishes while the fragment is paused updates the cell but plays nothing.
        if (isResumed()) {
            playSampleSound();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.looper_edit_cell_fragment_main, container, false);

        // Without looperAssist no view is returned, and the inflated layout is discarded.
        if (looperAssist == null) return null;
        initViews();

        setupTabButtons();

        updateMuteIcon();
        // tabMode starts at -1, so selectLoopSampleTab really switches to tab 0 and builds the kit
        // lists; setupFileLists below then builds them a second time for the same tab.
        sampleTabButton.setSelected(true);
        selectLoopSampleTab();

        setupFileLists();

        return rootView;
    }

    @Override
    public void onResume() {
        Log.e(TAG, "onResume");
        super.onResume();

        // Stops any preview and re-syncs every control with editLoop, which may have changed while
        // the fragment was paused.
        refreshCellState();

        // The bottom buttons are set only when the parent editor is not suspended. They are left
        // alone on a small screen in mode 300 / sub-mode 301, the pair that the back button passes
        // to changeLooperMode.
        if (((LooperEditFragment)getParentFragment()).isSuspended() == false) {
            if (GlobalResources.isLargeScreen() == false
                    && ((LooperActivity)getActivity()).getLooperMode() == 300
                    && ((LooperActivity)getActivity()).getLooperSubMode() == 301) {

            } else {
                ((LooperActivity)getActivity()).setBottomButtonsVisibility(View.GONE,
                        View.GONE,
                        View.VISIBLE,
                        View.VISIBLE,
                        View.GONE,
                        View.GONE,
                        View.GONE);
            }
        }
    }

    @Override
    public void onPause() {
        Log.e(TAG, "onPause");
        super.onPause();

        // Clears the loaded preview samples so nothing keeps playing while the editor is paused.
        if (getPreviewController() != null) {
            getPreviewController().clearSamples();
        }

    }

    /**
     * Needs editLoop and projectLoops to be set already: the volume bar, the sync spinner and
     * setupGroupSpinner all read them.
     */
    private void initViews() {

        volumeText = (TextView)rootView.findViewById(R.id.cell_volume_value);
        noItemView = (TextView)rootView.findViewById(R.id.looper_no_item_view);
        listDivider = rootView.findViewById(R.id.index_scroll_divider);

        sampleListContainer = (LinearLayout)rootView.findViewById(R.id.list_sample);
        fileListContainer = rootView.findViewById(R.id.list_container);

        //
        // Connect the ProjectToolListener
        //
        ProjectToolListener projectToolListener = this;

        // With the fragment as its own listener, sortColumn becomes the value of getTitle().
        setProjectToolListener(projectToolListener);


        //
        //  User File List
        //

        userFileAdapter = new SampleListAdapter(this, getActivity());

        userFileList = (ListView)rootView.findViewById( R.id.list_user_files);
        userFileList.setAdapter(userFileAdapter);
        userFileList.setOnScrollListener(this);
        userFileList.setScrollBarDefaultDelayBeforeFade(2000);
        userFileList.setOnItemClickListener( new AbstractItemClickListener() {
            @Override
            public void onAction(AdapterView parent, View view, int pos, long id) {
                onUserFileSelected(parent,view,pos);
            }

            @Override
            protected String getEventName(AdapterView parent, View view, int pos, long id) {

                // The analytics event name differs between advanced and standard kit types; the
                // same pattern is used by the other list and spinner listeners.
                return "advanced".equals(looperMode) ? "1717" : "1647";
            }

        });


        //
        // Kit Adapters
        //

        sampleFolderList = (ListView)rootView.findViewById(R.id.list_samplefolder);
        sampleFileList = (ListView)rootView.findViewById(R.id.list_samplefiles);

        sampleTabButton = (ImageView)rootView.findViewById(R.id.btn_loopsample);
        soundCampTabButton = (ImageView)rootView.findViewById(R.id.btn_soundcamp);
        wavTabButton = (ImageView)rootView.findViewById(R.id.btn_wavfilesample);
        gateSwitch = (CheckedTextView)rootView.findViewById(R.id.gate_switch);
        loopSwitch = (CheckedTextView)rootView.findViewById(R.id.loop_switch);
        oneShotSwitch = (CheckedTextView)rootView.findViewById(R.id.oneshot_switch);

        retriggerSwitch = (CheckedTextView)rootView.findViewById(R.id.retrigger_switch);
        final View divider = rootView.findViewById(R.id.retrigger_switch_divider);
        final LinearLayout groupLayout = (LinearLayout)rootView.findViewById(R.id.group_layout);
        // Read before the visibility switch and the beatTypes choice below, since both depend on
        // it.
        looperMode = ((LooperActivity)getActivity()).getKitType();

        lightPatternText = (TextView) rootView.findViewById(R.id.light_pattern);
        // Opens the parent editor's pattern selection; the text is shown only for advanced kits.
        lightPatternText.setOnClickListener( new AbstractClickListener() {

            @Override
            public void onAction(View v) {
                ((LooperEditFragment)getParentFragment()).enterPatternSelect();
            }

        } );

        if ("advanced".equals(looperMode)) {
            retriggerSwitch.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            groupLayout.setVisibility(View.VISIBLE);
            lightPatternText.setVisibility(View.VISIBLE);
        } else {
            retriggerSwitch.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            groupLayout.setVisibility(View.GONE);
            lightPatternText.setVisibility(View.GONE);
        }

        muteButton = (ImageView)rootView.findViewById(R.id.looper_edit_cell_mute);
        // The normal background is set here; the touch listener below swaps between normal and
        // selected while the button is held.
        muteButton.setBackground(ImageUtil.loadDrawableResource(getActivity(), R.drawable.sc_looper_edit_btn_bg_normal));
        SamsungApiDelegate.getInstance().setHoverPopupType(muteButton, 1);
        // Despite its name, tapping this button opens the volume bar instead of muting. The bar
        // and its text stay visible until scheduleVolumeHide runs out.
        muteButton.setOnClickListener(new AbstractClickListener () {

            @Override
            public void onAction(View v) {
                volumeBar.setVisibility(View.VISIBLE);
                volumeText.setVisibility(View.VISIBLE);

                // The bar is offset by 42: progress 0..n maps to the gain value progress - 42, so
                // progress 36 shows -6.
                volumeText.setText(String.valueOf(volumeBar.getProgress() - 42));
                // The text moves up as the value rises: the value is negated and scaled by the
                // popup factor, then the top margins are added. For progress 48 the offset term is
                // -6 times the factor.
                volumeText.setTranslationY(getActivity().getResources().getDimension(R.dimen.looper_edit_cell_sync_beat_progress_bar_margin_top)
                        + ((volumeBar.getProgress() - 42) * -1
                        * getActivity().getResources().getDimension(R.dimen.looper_edit_volume_seek_bar_popup_y_factor))
                        + getActivity().getResources().getDimension(R.dimen.looper_cell_volume_text_margin_t));

                muteButton.setSelected(true);
                muteButton.setBackground(ImageUtil.loadDrawableResource(getActivity(), R.drawable.sc_looper_edit_btn_bg_select));
                scheduleVolumeHide();


            }

        });
        // Returning false lets the click listener still receive the tap; this only handles the
        // pressed look.
        muteButton.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                    v.setBackground(ImageUtil.loadDrawableResource(getActivity(), R.drawable.sc_looper_edit_btn_bg_normal));
                } else {
                    v.setBackground(ImageUtil.loadDrawableResource(getActivity(), R.drawable.sc_looper_edit_btn_bg_select));
                }
                return false;
            }
        });
        // Level 1 of this drawable is used when the volume bar is at 0, and level 0 otherwise (see
        // updateMuteIcon).
        muteDrawable = (LevelListDrawable)muteButton.getDrawable();


        deleteButton = (ImageView)rootView.findViewById(R.id.looper_edit_cell_delete);
        deleteButton.setBackground(ImageUtil.loadDrawableResource(getActivity(), R.drawable.sc_looper_edit_btn_bg_normal));
        SamsungApiDelegate.getInstance().setHoverPopupType(deleteButton, 1);
        // Stops a running preview first, then empties the cell and shows a toast; an already empty
        // cell shows the "cannot delete" toast instead.
        deleteButton.setOnClickListener(new AbstractClickListener () {

            @Override
            public void onAction(View v) {
                if (getPreviewController() != null && getPreviewController().isPlaying()) {
                    getPreviewController().stopSamples(true);
                }

                removeSample(true);
            }

        });
        deleteButton.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                    v.setBackground(ImageUtil.loadDrawableResource(getActivity(), R.drawable.sc_looper_edit_btn_bg_normal));
                } else {
                    v.setBackground(ImageUtil.loadDrawableResource(getActivity(), R.drawable.sc_looper_edit_btn_bg_select));
                }
                return false;
            }
        });


        backButton = (ImageView)rootView.findViewById(R.id.looper_back_bt);
        // Small screens get a back button that switches the activity to looper mode 300, sub-mode
        // 301; large screens hide it.
        if (!GlobalResources.isLargeScreen()) {
            SamsungApiDelegate.getInstance().setHoverPopupType(backButton, 1);
            backButton.setVisibility(View.VISIBLE);
            backButton.setOnClickListener(new AbstractClickListener() {
                @Override
                public void onAction(View v) {
                    LooperActivity activity  = (LooperActivity)getActivity();
                    activity.changeLooperMode(300, 301);
                }
            });
        } else {
            backButton.setVisibility(View.GONE);
        }


        padTitleText = (TextView)rootView.findViewById(R.id.looper_edit_pad_title);

        // All four switches share one handler that acts like a radio group.
        bindLoopModeSwitch(gateSwitch);
        bindLoopModeSwitch(oneShotSwitch);
        bindLoopModeSwitch(retriggerSwitch);
        bindLoopModeSwitch(loopSwitch);

        volumeBar = (VerticalSeekBar)rootView.findViewById(R.id.cell_volume);
        // Stores gain + 42 as progress, the inverse of the display mapping: a gain of -10 gives
        // progress 32.
        volumeBar.setProgress((int)editLoop.getVolGain() + 42);
        volumeBar.setContentDescription(
                getResources().getString(R.string.tts_master_vol) + "," + (int)editLoop.getVolGain());
        volumeBar.setOnDragProgressChangeListener(new OnDragProgressChangeListener() {
            // True when dragging stopped a running preview, so onDragStop knows to play it again.
            private boolean resumePlayback;

            @Override
            public void onDragStart(DragProgressBar slider) {
                // Playback is paused during the drag, and any pending hide is removed so the bar
                // stays open while it is touched.
                if(getPreviewController().isPlaying()){
                    getPreviewController().stopSamples(false);
                    resumePlayback = true;
                }
                if(volumeHideHandler != null)
                    volumeHideHandler.removeMessages(0);
            }

            @Override
            public void onDragProgressChanged(DragProgressBar slider, int progress, boolean fromUser) {
                // Same mapping as the click handler: progress 30 gives -12.
                int value = -42 + progress;
                volumeText.setText(String.valueOf(value));
                volumeBar.setContentDescription(
                        getResources().getString(R.string.swipe_with_two_fingers_to_control) + " " + getResources().getString(R.string.tts_master_vol) + "," + value);
                // Here the text position is based on the bar's current Y rather than the fixed
                // top-margin dimension the click handler uses.
                volumeText.setTranslationY(volumeBar.getY() + (value * -1 *
                        getActivity().getResources().getDimension(R.dimen.looper_edit_volume_seek_bar_popup_y_factor))
                        + getActivity().getResources().getDimension(R.dimen.looper_cell_volume_text_margin_t));

                updateMuteIcon();
                // The gain is written to editLoop on every step of the drag, not only when the
                // drag ends.
                editLoop.setVolGain(volumeBar.getProgress() -42);
                if(cellRefreshListener != null
                        && GlobalResources.isLargeScreen()){
                    cellRefreshListener.onCellChanged(cellIndex);
                }
            }

            @Override
            public void onDragStop(DragProgressBar slider) {
                // At the very bottom of the bar the gain is stored as -999 instead of -42.
                if(volumeBar.getProgress() == 0) {
                    editLoop.setVolGain(-999);
                }

                if(resumePlayback){
                    getPreviewController().playSamples();
                    resumePlayback = false;
                }

                scheduleVolumeHide();
            }

        });

        beatSpinner = (Spinner)rootView.findViewById(R.id.beat_spinner);
        // Advanced and standard kits offer different lists of beat labels.
        if ("advanced".equals(looperMode)) {
            beatTypes = Arrays.asList(rootView.getContext().getResources().getStringArray(R.array.looper_advaned_mode_beat_type));
        } else {
            beatTypes = Arrays.asList(rootView.getContext().getResources().getStringArray(R.array.looper_standard_mode_beat_type));
        }
        ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(rootView.getContext(), R.layout.looper_beat_select_spinner_item, beatTypes);
        beatSpinner.setAdapter(adapter);
        // The spinner is positioned before the listener is attached; a selection callback is still
        // expected afterwards, and the ignoreFirst flag below is there for it.
        selectSyncMode(editLoop.getSyncMode());
        beatSpinner.setOnItemSelectedListener(new  AbstractItemSelectedListener() {

            private boolean ignoreFirst = true; // ignore initial event

            @Override
            public void onAction(AdapterView parent, View view, int pos, long id) {

                // The selected row's text is compared with each sync-mode string; the matching
                // index i picks SyncMode.values()[i]. For example, a match at index 4 sets
                // values()[4]. Text that matches nothing leaves the sync mode unchanged.
                if (view != null) {

                    ((CheckedTextView)view).setChecked(true);

                    // find the engine sync mode that matches the value string
                    for (int i=0; i< 5; i++) {
                        if (((CheckedTextView)view).getText().equals(getString(syncModeTexts[i]))) {
                            editLoop.setSyncMode(ILoopSlot.SyncMode.values()[i]);
                            break;

                        }
                    }
                }

                if(cellRefreshListener != null
                        && GlobalResources.isLargeScreen()){
                    cellRefreshListener.onCellChanged(cellIndex);
                }
            }

            @Override
            public void onNothingSelected(AdapterView parent) {
                // do nothing
            }

            @Override
            protected String getEventName(AdapterView parent, View view, int pos, long id) {
                // Returns null for the first event only, so the selection made while the view is
                // set up gets no event name. Later selections get a mode-dependent name.
                if (ignoreFirst) {
                    ignoreFirst = false;
                    return null;
                }
                return "advanced".equals(looperMode) ? "1700" : "1639";
            }

            @Override
            protected EventData getEventData(AdapterView parent, View view, int pos, long id) {
                int index = -1;

                if (view != null) {
                    ((CheckedTextView)view).setChecked(true);
                    // find the engine sync mode that matches the value string
                    for (int i=0; i< 5; i++) {
                        if (((CheckedTextView)view).getText().equals(getString(syncModeTexts[i]))) {
                            index = i;
                            break;
                        }
                    }
                    // Sync index 3 maps to "d" for advanced kits and to "b" for standard ones, and
                    // index 4 maps to "e" and "c"; indexes 0 to 2 map the same way in both modes.
                    switch(index) {
                        case 0 :
                            return "advanced".equals(looperMode) ?
                                    new EventData("a") : new EventData("a");
                        case 1 :
                            return new EventData("b");
                        case 2 :
                            return new EventData("c");
                        case 3 :
                            return "advanced".equals(looperMode) ?
                                    new EventData("d") : new EventData("b");
                        case 4 :
                            return "advanced".equals(looperMode) ?
                                    new EventData("e") : new EventData("c");
                        default :
                            break;
                    }
                }

                return null;
            }
        });

        setupGroupSpinner();


    }

    /**
     * Rebuilds the adapter and listener each time it runs; refreshCellInfo calls it again, so each
     * rebuild starts with a fresh ignoreFirst flag.
     */
    private void setupGroupSpinner() {
        groupSpinner = (Spinner)rootView.findViewById(R.id.group_spinner);
        ArrayList<ColorLabelItem> itemList = new ArrayList<ColorLabelItem>();
        int group_color[] = {
                R.color.looper_edit_cell_grup1_color,
                R.color.looper_edit_cell_grup2_color,
                R.color.looper_edit_cell_grup3_color,
                R.color.looper_edit_cell_grup4_color,
                R.color.looper_edit_cell_grup5_color,
                R.color.looper_edit_cell_grup6_color,
                R.color.looper_edit_cell_grup7_color,
                R.color.looper_edit_cell_grup8_color,
                R.color.looper_edit_cell_grup9_color};
        // Positions 0..7 are groups 1..8, labelled i + 1; position 8, added below, is the no-group
        // entry with the ninth colour.
        for (int i = 0; i < 8; i++) {
            itemList.add(new ColorLabelItem(group_color[i], getString(R.string.looper_group, i + 1)));
        }
        itemList.add(new ColorLabelItem(group_color[8], getString(R.string.looper_no_group)));
        ColorLabelAdapter groupAdapter = new ColorLabelAdapter(rootView.getContext(), itemList);
        groupSpinner.setAdapter(groupAdapter);

        // Group ids start at 1, so group 3 selects position 2; any id of 9 or more is clamped to
        // position 8. An id of 0 would give position -1.
        int groups = projectLoops.findGroupIdByLoopId(editLoop.getId());
        int tempPosition = groups - 1;
        final int position = tempPosition >= 9 ? 8 : tempPosition;
        groupSpinner.setOnItemSelectedListener(new  AbstractItemSelectedListener() {

            private boolean ignoreFirst = true; // ignore initial event

            @Override
            public void onAction(AdapterView parent, View view, int pos, long id) {

                // The first callback comes from the setSelection at the end of this method and is
                // skipped, so showing the spinner never moves the loop.
                if (ignoreFirst) {
                    ignoreFirst = false;
                } else {
                    int loopId = editLoop.getId();
                    int groupId = projectLoops.findGroupIdByLoopId(loopId);

                    // A change means taking the loop out of its current group (a failure is only
                    // logged) and adding it to the group at pos + 1.
                    if (groupId != pos + 1) {
                        boolean result = projectLoops.getLoopGroup(groupId).removeLoop(loopId);
                        if (result == false) {
                            Log.e(TAG, "loop " + loopId + " is not included in group " + groupId);
                        }

                        // The no-group row adds the loop to the group with id one past the current
                        // number of groups.
                        if (pos == 8) {
                            projectLoops.getLoopGroup(projectLoops.getGroups().length + 1).addLoop(editLoop);
                        } else {
                            projectLoops.getLoopGroup(pos + 1).addLoop(editLoop);
                        }
                    }

                    // The cache is cleared after every event except the first, even when the group
                    // did not change.
                    projectLoops.clearCache();
                }
            }

            @Override
            public void onNothingSelected(AdapterView parent) {
            }

            @Override
            protected String getEventName(AdapterView parent, View view, int pos, long id) {
                // Only reads the flag; clearing it is left to onAction.
                if (ignoreFirst) {
                    return null;
                }

                return "1701";
            }

            @Override
            protected EventData getEventData(AdapterView parent, View view, int pos, long id) {
                EventData eventData = null;

                // Positions 0..8 map to the codes "a".."i" in order.
                switch(pos) {
                    case 0 :
                        eventData = new EventData("a");
                        break;
                    case 1 :
                        eventData = new EventData("b");
                        break;
                    case 2 :
                        eventData = new EventData("c");
                        break;
                    case 3 :
                        eventData = new EventData("d");
                        break;
                    case 4 :
                        eventData = new EventData("e");
                        break;
                    case 5 :
                        eventData = new EventData("f");
                        break;
                    case 6 :
                        eventData = new EventData("g");
                        break;
                    case 7 :
                        eventData = new EventData("h");
                        break;
                    case 8 :
                        eventData = new EventData("i");
                        break;
                }

                return eventData;
            }

        });

        // Selects the loop's current group after the listener is attached; the callback this
        // causes is the one ignoreFirst absorbs.
        groupSpinner.setSelection(position);
    }

    public loops getLoops() {
        return projectLoops;
    }

    /**
     * Empty; setupScrollHelper calls it through projectToolListener as its last step.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // scrollHelper exists only once tab 2 has been opened, so scroll events before that are
        // dropped.
        if (projectToolListener == null || scrollHelper == null) {
            return;
        }
        scrollHelper.onScrollStateChanged(scrollState);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
        if (projectToolListener == null || scrollHelper == null) {
            return;
        }
        scrollHelper.onScroll(firstVisibleItem, visibleItemCount, totalItemCount);

    }

    /**
     * Returns null when looperAssist is missing; most callers check for that before using the
     * result.
     */
    final LooperPreviewController getPreviewController() {
        return null == looperAssist ? null : looperAssist.getPreviewController() ;
    }

    private void setupTabButtons() {

        sampleTabButton.setOnClickListener(new AbstractClickListener() {

            @Override
            public void onAction(View v) {
                selectLoopSampleTab();
            }
        });

        soundCampTabButton.setOnClickListener( new AbstractClickListener() {

            @Override
            public void onAction(View v) {

                // Tab 1 reuses the same folder and file lists as tab 0; only the kit category that
                // createInstallAdapter queries is different.
                if (tabMode != 1) {
                    setTabMode(1);
                    soundCampTabButton.setSelected(true);
                    sampleTabButton.setSelected(false);
                    wavTabButton.setSelected(false);

                    if(sampleListContainer != null && fileListContainer != null){
                        sampleListContainer.setVisibility(View.VISIBLE);
                        fileListContainer.setVisibility(View.GONE);
                        setScrollHelperEnabled(false);
                        setupFileLists();

                    }
                }
            }
        });

        wavTabButton.setOnClickListener(new AbstractClickListener() {

            @Override
            public void onAction(View v) {

                // Tab 2 swaps to the device-file list and starts a media query; the rows arrive
                // later through onCursorLoaded.
                if (tabMode != 2) {
                    setTabMode(2);
                    wavTabButton.setSelected(true);
                    sampleTabButton.setSelected(false);
                    soundCampTabButton.setSelected(false);

                    if(sampleListContainer != null && fileListContainer != null){
                        sampleListContainer.setVisibility(View.GONE);
                        fileListContainer.setVisibility(View.VISIBLE);
                        setupScrollHelper();
                        startMediaListLoader();
                    }
                }
            }
        });
    }

    final void selectLoopSampleTab() {

        // Does nothing if tab 0 is already selected, so pressing the selected tab again does not
        // rebuild the lists.
        if (tabMode != 0) {
            setTabMode(0);
            sampleTabButton.setSelected(true);
            soundCampTabButton.setSelected(false);
            wavTabButton.setSelected(false);

            if (sampleListContainer != null && fileListContainer != null) {
                sampleListContainer.setVisibility(View.VISIBLE);
                fileListContainer.setVisibility(View.GONE);

                setScrollHelperEnabled(false);
                setupFileLists();
            }
        }
    }

    final void startMediaListLoader() {

        // The old manager's listener is removed so that only the new loader's cursor reaches
        // onCursorLoaded.
        if (mediaListManager != null) {
            mediaListManager.removeListener(this);
        }

        mediaListManager = new MediaListManager(getActivity());
        mediaListManager.addListener(this);
        mediaListManager.startLoader();
    }

    /**
     * Changing tabs stops any running preview; every tab except 0 also forgets the selected kit.
     */
    private void setTabMode(int tabMode) {

        this.tabMode = tabMode;

        // stop any preview
        //
        if (getPreviewController() != null && getPreviewController().isPlaying()) {
            getPreviewController().stopSamples(false);
        }

        if (this.tabMode != 0) {
            clearSelectedKit();
        }
    }

    private void clearSelectedKit() {
        selectedKitId = -1;
    }

    /**
     * Finds the row whose file matches editLoop's path + file name and scrolls the matching list
     * to it. This leaves the cursor moved.
     */
    private void scrollToSelectedItem(Cursor cursor) {
        if (cursor == null || cursor.getCount() <= 0) {
            return;
        }

        int scrollIndex = 0;

        // The cursor is moved to its first row before the null-path check, so the cursor is
        // rewound even when the cell holds no file.
        cursor.moveToFirst();

        if (editLoop.getPath() == null || editLoop.getFileName() == null) {
            return;
        }

        String full_path = editLoop.getPath() + editLoop.getFileName();

        // Tabs 0 and 1 build each row's path from sample_path + filename; tab 2 uses the DATA
        // column, which already holds the full path.
        switch (tabMode) {
            case 0:
                do {
                    String fileName = cursor.getString(cursor.getColumnIndex("filename"));
                    String fullPath_User = cursor.getString(cursor.getColumnIndex("sample_path")) + fileName;
                    if (fullPath_User.equals(full_path)) {
                        if (sampleFileList != null) {
                            sampleFileList.smoothScrollToPosition(scrollIndex);
                        }

                        // This break leaves only the do-while loop; the break after the loop then
                        // leaves the switch.
                        break;
                    }

                    scrollIndex++;

                } while (cursor.moveToNext());

                break;

            case 1:
                do {
                    String fileName = cursor.getString(cursor.getColumnIndex("filename"));
                    String fullPath_User = cursor.getString(cursor.getColumnIndex("sample_path")) + fileName;

                    if (fullPath_User.equals(full_path)) {
                        if (sampleFileList != null) {
                            sampleFileList.smoothScrollToPosition(scrollIndex);
                        }
                        break;
                    }


                    scrollIndex++;

                } while (cursor.moveToNext());

                break;

            case 2:
                do {
                    String fileName = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA));
                    if (fileName.equals(full_path)) {
                        if (userFileList != null) {
                            userFileList.smoothScrollToPosition(scrollIndex);

                        }
                        break;
                    }

                    scrollIndex++;

                } while (cursor.moveToNext());
                break;
        }

    }

    /**
     * sampleAdapter0 and sampleAdapter1 are usually the same adapter, so it may be notified twice;
     * redrawing updates the highlight colour and equalizer animation of each row.
     */
    private void updateAdapters() {
        if (sampleAdapter0 != null) {
            sampleAdapter0.notifyDataSetChanged();
        }

        if (userFileAdapter != null) {
            userFileAdapter.notifyDataSetChanged();
        }

        if (sampleAdapter1 != null) {
            sampleAdapter1.notifyDataSetChanged();
        }
    }

    /**
     * State 1 starts playback. States -1 and 2 remove any queued "show progress" message and send
     * the "hide" one; -1 also shows a toast and empties the cell without a second toast. The lists
     * are redrawn in every case.
     */
    public void onPreviewStateChanged(int state) {

        switch (state) {
            case 1:
                getPreviewController().playSamples();
                break;

            case -1:
                progressHandler.removeMessages(0);
                progressHandler.sendEmptyMessage(1);
                String text = getResources().getString(R.string.unsupported_content_type);
                Toast.makeText(getActivity(), text, Toast.LENGTH_LONG).show();

                removeSample(false);

                break;

            case 2:
                progressHandler.removeMessages(0);
                progressHandler.sendEmptyMessage(1);
                break;
        }
        updateAdapters();
    }

    /**
     * Only tabs 0 and 1 have a kit category; for any other tab no adapter is made and the existing
     * ones stay.
     */
    private void createInstallAdapter() {
        String category = null;
        switch (tabMode) {
            case 0:
                category = "normal_install_only";
                break;

            case 1:
                category = "advanced_install_only";
                break;
        }

        if (category != null) {
            // The third argument, true, asks the adapter to requery automatically when the kit
            // data changes.
            CursorAdapter installAdapter = new CursorAdapter(getActivity(), KitManager.getInstance().queryKitCursor(category), true) {

                @Override
                public View newView(Context context, Cursor cursor, ViewGroup parent) {
                    View v = View.inflate(context, R.layout.simple_expandable_list_item_1, null);

                    ItemViewHolder viewHolder = new ItemViewHolder();
                    viewHolder.title = (TextView)v.findViewById(R.id.list_item_text1);
                    viewHolder.deleteButton = (ImageView)v.findViewById(R.id.list_item_delete);

                    v.setTag(viewHolder);
                    return v;
                }

                @Override
                public void bindView(View view, Context context, Cursor cursor) {
                    ItemViewHolder viewHolder = (ItemViewHolder)view.getTag();

                    String title = cursor.getString(cursor.getColumnIndex("dp_name"));

                    viewHolder.title.setText(title);
                    viewHolder.deleteButton.setVisibility(View.GONE);

                    // The row of selectedKitId is drawn in the selected colour, and all other rows
                    // in the normal file colour.
                    if (selectedKitId == cursor.getInt(cursor.getColumnIndex("_id"))) {
                        viewHolder.title.setTextColor(GlobalResources.getResources().getColor(R.color.looper_edit_list_text_selected_color));
                    } else {
                        viewHolder.title.setTextColor(GlobalResources.getResources().getColor(R.color.looper_edit_list_file_text_color));
                    }

                    view.setTag(viewHolder);
                }
            };

            // changeCursor(null) closes the old adapter's kit cursor before both fields are
            // pointed at the new adapter.
            if (installAdapter0 != null) {
                installAdapter0.changeCursor(null);
            }

            installAdapter0 = installAdapter;
            installAdapter1 = installAdapter;
        }

    }

    /**
     * Starts with no cursor; onKitSelected later gives it the file cursor of the chosen kit.
     */
    private void createSampleAdapter() {
        CursorAdapter adapter = new CursorAdapter(getActivity(), (Cursor)null, CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER) {

            @Override
            public View newView(Context context, Cursor cursor, ViewGroup parent) {
                View v = View.inflate(context, R.layout.simple_expandable_list_item_2, null);

                ItemViewHolder viewHolder = new ItemViewHolder();
                viewHolder.title = (TextView)v.findViewById(R.id.list_item_text2);
                viewHolder.deleteButton = (ImageView)v.findViewById(R.id.list_item_delete);
                viewHolder.equalizerIcon = (ImageView)v.findViewById(R.id.list_item_equalizer);
                viewHolder.equalizerIcon.setColorFilter(getResources().getColor(R.color.looper_equalizer_color));

                v.setTag(viewHolder);
                return v;
            }

            @Override
            public void bindView(View view, Context context, Cursor cursor) {
                ItemViewHolder viewHolder = (ItemViewHolder)view.getTag();

                String fileName = cursor.getString(cursor.getColumnIndex("filename"));
                String fullPath_User = cursor.getString(cursor.getColumnIndex("sample_path")) + fileName;
                String title = cursor.getString(cursor.getColumnIndex("samplename"));

                viewHolder.title.setText(title);
                viewHolder.deleteButton.setVisibility(View.GONE);

                // Rows are highlighted and animated only when editLoop has both a path and a file
                // name, so an empty cell marks no row.
                if (editLoop.getPath() != null && editLoop.getFileName() != null) {
                    updateTextColor(viewHolder.title, fullPath_User, editLoop.getPath() + editLoop.getFileName());
                    updateAnimation(viewHolder.equalizerIcon, fullPath_User, editLoop.getPath() + editLoop.getFileName());
                }

                view.setTag(viewHolder);
            }
        };

        sampleAdapter0 = adapter;
        sampleAdapter1 = adapter;
    }

    /**
     * Lists the files of the kit at pos for the current tab and remembers its id as selectedKitId;
     * other tabs are ignored.
     */
    final void onKitSelected(int pos) {
        Cursor cursor = null;

        switch (tabMode) {
            case 0:

                // when selecting a new normal kit list, deselect any previous kit

                installAdapter0.notifyDataSetInvalidated();

                // CursorAdapter.getItem moves the shared cursor to pos and returns it, or null
                // when there is no valid data.
                cursor = (Cursor)installAdapter0.getItem(pos);
                if (cursor != null) {
                    int kitId = cursor.getInt(cursor.getColumnIndex("_id"));
                    selectedKitId = kitId;
                    // changeCursor swaps in the new file list and closes the previous kit's file
                    // cursor.
                    sampleAdapter0.changeCursor(KitManager.getInstance().queryKitFiles(kitId, true));
                    sampleAdapter0.notifyDataSetInvalidated();
                    scrollToSelectedItem(sampleAdapter0.getCursor());
                }
                break;

            case 1:
                installAdapter1.notifyDataSetInvalidated();

                cursor = (Cursor)installAdapter1.getItem(pos);
                if (cursor != null) {
                    int kitId = cursor.getInt(cursor.getColumnIndex("_id"));
                    selectedKitId = kitId;
                    sampleAdapter1.changeCursor(KitManager.getInstance().queryKitFiles(kitId, true));
                    sampleAdapter1.notifyDataSetInvalidated();
                    scrollToSelectedItem(sampleAdapter1.getCursor());
                }
                break;
        }
    }

    /**
     * Rebuilds both kit lists for tab 0 or 1: a new install adapter, new click listeners, a new
     * sample adapter, and then the first kit is selected.
     */
    final void setupFileLists() {

        noItemView.setVisibility(View.GONE);

        createInstallAdapter();

        switch (tabMode) {
            case 0:
                sampleFolderList.setAdapter(installAdapter0);
                break;

            case 1:
                sampleFolderList.setAdapter(installAdapter1);
                break;
        }

        sampleFolderList.setOnItemClickListener(new AbstractItemClickListener() {

            @Override
            public void onAction(AdapterView parent, View view, int pos, long id) {

                view.setSelected(true);

                Cursor cursor = null;

                switch (tabMode) {
                    case 0:
                        cursor = installAdapter0.getCursor();
                        break;
                    case 1:
                        cursor = installAdapter1.getCursor();
                        break;
                }

                // Only kits whose installed column is 1 can be opened; a position the cursor
                // cannot reach is ignored.
                if (cursor != null && cursor.moveToPosition(pos) && 1 == cursor.getInt(cursor.getColumnIndex("installed")))

                {
                    // the kit is ready to use immediately
                    onKitSelected(pos);
                }
            }

            @Override
            protected String getEventName(AdapterView parent, View view, int pos, long id) {

                switch (tabMode) {
                    case 0:
                        return "advanced".equals(looperMode) ? "1694" : "1634";
                    case 1:
                        return "advanced".equals(looperMode) ? "1715" : "1645";
                }
                return null;
            }

        });

        createSampleAdapter();

        switch (tabMode) {
            case 0:
                sampleFileList.setAdapter(sampleAdapter0);
                break;

            case 1:
                sampleFileList.setAdapter(sampleAdapter1);
                break;
        }

        sampleFileList.setOnItemClickListener(new AbstractItemClickListener() {

            @Override
            public void onAction(AdapterView parent, View view, int pos, long id) {
                Cursor cursor = null;

                switch (tabMode) {
                    case 0:
                        cursor = sampleAdapter0.getCursor();
                        break;
                    case 1:
                        cursor = sampleAdapter1.getCursor();
                        break;
                }

                if (cursor != null) {
                    cursor.moveToPosition(pos);

                    String title = cursor.getString(cursor.getColumnIndex("samplename"));
                    // Rows with an empty sample name are placeholders and do nothing when tapped.
                    if (title.equals("")) {
                        return; // empty entry
                    }

                    view.setSelected(true);

                    // path = sample path
                    // fileName = file name
                    String path = cursor.getString(cursor.getColumnIndex("sample_path"));
                    String fileName = cursor.getString(cursor.getColumnIndex("filename"));
                    // The loop column is the id of the loop inside the kit; it is looked up below
                    // in the loops of selectedKitId.
                    int loop_id = cursor.getInt(cursor.getColumnIndex("loop"));

                    if (getPreviewController() != null) {

                        //
                        // if the selected file is the same as the current file
                        // toggle preview on / off
                        //
                        if (fileName.equals(editLoop.getFileName()) && path.equals(editLoop.getPath())) {
                            // Tapping the file already in the cell toggles the preview instead of
                            // loading it again.
                            if (getPreviewController().isPlaying()) {
                                getPreviewController().stopSamples(false);
                            } else {
                                getPreviewController().playSamples();
                            }

                        } else {

                            // stop any previous sounds
                            //
                            if (getPreviewController().isPlaying()) {
                                getPreviewController().stopSamples(true);
                            }

                            // copy the selected file to the current loop
                            //

                            loops clonedLoops = KitManager.getInstance().getKitLoops(selectedKitId);
                            // Copies the kit loop's data into the edited cell, then refreshes
                            // every control and starts a preview of the new sample.
                            loop selectedLoop = clonedLoops.findLoopById(loop_id);

                            LooperUtils.copyLoop(selectedLoop, editLoop);
                            refreshCellInfo();

                            playSampleSound();

                        }
                    }
                    // Controls are enabled after any tap on a row with a name, even one that only
                    // toggled the preview.
                    setCellControlsEnabled(true);
                }

            }

            @Override
            protected String getEventName(AdapterView parent, View view, int pos, long id) {

                switch (tabMode) {
                    case 0:
                        return "advanced".equals(looperMode) ? "1695" : "1635";
                    case 1:
                        return "advanced".equals(looperMode) ? "1716" : "1646";
                }
                return null;
            }

        });

        // Shows the files of the first kit in the list straight away.
        onKitSelected(0);
    }

    /**
     * Handles a tap on a device file: the same file toggles the preview, while a new file is
     * checked and then loaded in the background.
     */
    private void onUserFileSelected(AdapterView parent, View view, int pos) {

        view.setSelected(true);

        Cursor cursor = (Cursor)parent.getAdapter().getItem(pos);
        if (cursor != null) {
            String fileName = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA));
            if (getPreviewController() != null) {
                // startSampleLoad stores the directory with a trailing slash, so path + file name
                // rebuilds the full path that the DATA column holds.
                if (fileName.equals(editLoop.getPath() + editLoop.getFileName())) {

                    // same file
                    if (getPreviewController().isPlaying()) {
                        // Cancelling the load task also cancels its copy task (see onCancelled).
                        if (loadTask != null) {
                            loadTask.cancel(true);
                        }

                        getPreviewController().stopSamples(false);

                    } else {

                        if (isFileValid(fileName)) {
                            getPreviewController().playSamples();
                        }
                    }

                } else {

                    // new file
                    progressHandler.removeMessages(0);
                    // Any progress already shown is hidden first; a valid file queues a new "show"
                    // 500 ms later, which a fast load can remove before it fires.
                    progressHandler.sendEmptyMessage(1);

                    if (getPreviewController().isPlaying()) {
                        getPreviewController().stopSamples(false);
                    }

                    if (loadTask != null) {

                        loadTask.cancel(true);
                    }

                    if (isFileValid(fileName)) {
                        progressHandler.sendEmptyMessageDelayed(0 , 500 );
                        // The title is the text after the last slash: "/music/beat.wav" gives
                        // "beat.wav".
                        startSampleLoad(fileName.substring(fileName.lastIndexOf("/") + 1), fileName);
                    }
                }
            }

            setCellControlsEnabled(true);
        }
    }

    /**
     * The tempo estimate runs off the UI thread; editLoop is updated and the copy started back on
     * the UI thread, and onFileCopied finishes the load.
     */
    private void startSampleLoad(final String title, final String path) {
        loadTask = new AsyncTask() {
            String fileName ;

            @Override
            protected Object doInBackground(Object[] params) {
                return loadSampleInBackground((String[])params);
            }

            @Override
            protected void onPostExecute(Object o) {
                super.onPostExecute(o);
            }

            // A cancelled load also stops a copy that has already started.
            @Override
            protected void onCancelled() {
                super.onCancelled();
                if(copyTask != null){
                    copyTask.cancel(true);
                }

            }

            // A runnable posted after the fragment has been detached is dropped.
            private void runOnUi(Runnable r){
                if(getActivity() != null){
                    getActivity().runOnUiThread(r);
                }
            }

            protected Object loadSampleInBackground(final String... params) {

                final String title = params[0];
                final String path = params[1];
                fileName = title;

                // The sample name is set only for titles containing .wav or .spl; for other files
                // the cell keeps its previous sample name.
                final boolean stripExt = title.contains(".wav") || title.contains(".spl");

                // Keeps the trailing slash: "/music/beat.wav" gives "/music/".
                final String dir = path.substring(0, path.lastIndexOf("/") + 1);

                // resolve the full path to the sample for purposes of computing its tempo

                KitResult res = KitManager.resolveKitFile(title, dir);
                // The tempo is estimated from the path resolved by KitManager, not from the raw
                // device path.
                final int tempo = LooperUtils.estimateTempo(res.path);

                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        if (stripExt) {
                            editLoop.setSampleName(title.substring(0, title.lastIndexOf(".")));
                        }
                        editLoop.setFileName(title);
                        editLoop.setPath(dir);
                        editLoop.setType("USER");
                        editLoop.setTempo(tempo);
                        // The copy reports back through onFileCopied, which refreshes the cell and
                        // plays the sample.
                        copyTask = new FileCopyTask(title);
                        copyTask.addListener(LooperEditCellFragment.this);
                        copyTask.execute(new String[]{path});
                    }
                });

                return null;
            }
        };

        loadTask.execute(new String[]{title, path});
    }

    /**
     * Rejects a zero-size file, then compares a length estimate with a limit tied to the song
     * tempo; each rejection shows its own toast. Example with all values integer: bpm 120 gives
     * beat = 3840 / 120 = 32 and a limit of 32000. A 120-tempo file lasting 30000 ms gives 120 *
     * 30000 / 120 = 30000, which is accepted.
     */
    private boolean isFileValid(String path) {

        long fileSize = LooperUtils.getFileSize(path);
        if (fileSize == 0) {
            String text = getResources().getString(R.string.unsupported_content_type);
            Toast.makeText(rootView.getContext(), text, Toast.LENGTH_LONG).show();
        } else {

            int tempo = LooperUtils.estimateTempo(path);

            long duration = LooperUtils.getWavDurationMs(path);
            int bpm = StudioSettings.getInstance().getBpm();
            int beat = 3840 / bpm;
            int numberOfBeats = tempo * (int)duration / bpm;

            if (numberOfBeats > 1000 * beat)
            {
                String text = getResources().getString(R.string.file_too_long);
                Toast.makeText(rootView.getContext(), text, Toast.LENGTH_LONG).show();
            } else {
                return true;
            }

        }
        return false;
    }

    @Override
    public void onDestroy() {

        // The media listener is removed so that a late cursor does not reach a destroyed fragment.
        if (mediaListManager != null) {
            mediaListManager.removeListener(this);
        }

        super.onDestroy();
    }

    private void bindLoopModeSwitch(View v) {
        v.setOnClickListener(new AbstractClickListener() {

            @Override
            public void onAction(View v) {
                CheckedTextView[] switches = {
                        gateSwitch, oneShotSwitch, loopSwitch, retriggerSwitch
                };

                // The tapped switch is checked and its index becomes the loop mode; the other
                // three are unchecked. Tapping the retrigger switch, for example, sets mode 3 and
                // shows its icon and guide.
                for (int i = 0; i < 4; i++) {

                    if (v.getId() == switches[i].getId()) {
                        if (switches[i].isChecked() == false) {
                            switches[i].setChecked(true);
                        }
                        editLoop.setLoopMode(i);
                        ImageView loopModeIcon = (ImageView)rootView.findViewById(R.id.loop_mode_icon);
                        TextView loopModeGuide = (TextView)rootView.findViewById(R.id.loop_mode_guide);
                        loopModeIcon.setImageResource(loopModeIcons[i]);
                        loopModeGuide.setText(loopModeGuides[i]);
                        if(cellRefreshListener != null
                                && GlobalResources.isLargeScreen()){
                            // large screen : pad update
                            cellRefreshListener.onCellChanged(cellIndex);
                        }
                    } else {
                        switches[i].setChecked(false);
                    }
                }
            }

        });
    }

    public void setTitle(String title) {
        if (padTitleText != null) {
            padTitleText.setText(title);
        }
    }

    /**
     * Loads the looper's loops only once, by cloning them; later calls just choose another loop.
     * With no loops it logs and leaves editLoop unchanged.
     */
    public void setEditSlot(int cellNum) {
        cellIndex = cellNum;
        if(projectLoops == null){
            loops origLps = looperAssist.getLooper().getLoops();

            if (null == origLps)
            {
                Log.w( TAG, "Null loops, cannot set edit slot to " + cellNum + "1" );
                return;
            }
            try {
                projectLoops = (loops)origLps.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }

        if (projectLoops != null) {
            // Cell numbers are zero-based and loop ids start at 1: cell 0 edits loop 1.
            editLoop = projectLoops.findLoopById(cellNum + 1);
        }
    }

    /**
     * Stops the preview, then re-syncs every control and list row with editLoop. An empty sample
     * name disables the cell controls.
     */
    public void refreshCellState() {

        if (getPreviewController() != null) {
            if (getPreviewController().isPlaying()) {
                getPreviewController().stopSamples(true);
            }
        }

        refreshCellInfo();

        updateAdapters();
        if (editLoop != null && editLoop.getSampleName().equals("")) {
            setCellControlsEnabled(false);
        } else {
            setCellControlsEnabled(true);
        }

        refreshListSelection();

    }

    /**
     * Returns early when the fragment is detached or no loop is set. Otherwise the title shows "no
     * sample" for an empty cell, or the loops' name and the sample name joined by " > ".
     */
    final void refreshCellInfo() {


        if (getActivity() == null || editLoop == null) return;

        if (editLoop.getSampleName().equals("")) {
            setTitle(getResources().getString(R.string.no_sample));
        } else {
            setTitle(projectLoops.getName() + " > " + editLoop.getSampleName());
        }
        selectSyncMode(editLoop.getSyncMode());
        updateLoopModeViews(editLoop.getLoopMode());

        // Rebuilt here so that the group spinner matches the loop's group after a copy or a
        // removal.
        setupGroupSpinner();

        if(volumeBar != null){
            volumeBar.setProgress((int)editLoop.getVolGain() + 42);
        }

        if(cellRefreshListener != null
                && GlobalResources.isLargeScreen()){
            // large screen : pad update
            cellRefreshListener.onCellChanged(cellIndex);
        }
    }

    /**
     * Scrolls the list of the current tab to the row of the loaded file.
     */
    private void refreshListSelection() {
        switch (tabMode) {
            case 0:
                if (sampleAdapter0 != null) {
                    scrollToSelectedItem(sampleAdapter0.getCursor());
                }
                break;

            case 1:
                if (sampleAdapter1 != null) {
                    scrollToSelectedItem(sampleAdapter1.getCursor());
                }
                break;

            case 2:
                if (userFileAdapter != null) {
                    scrollToSelectedItem(userFileAdapter.getCursor());
                }
                break;
        }
    }

    /**
     * Looks up the label for the mode's ordinal and selects the beatTypes entry with the same
     * text; if the current list has no such label, the spinner keeps its selection.
     */
    private void selectSyncMode(ILoopSlot.SyncMode mode) {
        // find string corresponding to enum value mode
        for (int i=0; i < beatTypes.size(); i++) {
            if (getString(syncModeTexts[mode.ordinal()]).equals(beatTypes.get(i))) {
                beatSpinner.setSelection(i);
                break;
            }
        }


    }

    /**
     * Checks only the switch at index mode, in the gate, one-shot, loop, retrigger order, and
     * shows that mode's icon and guide; a mode outside 0..3 unchecks all four.
     */
    private void updateLoopModeViews(int mode) {
        CheckedTextView[] switches = {
                gateSwitch, oneShotSwitch, loopSwitch, retriggerSwitch
        };

        for (int i = 0; i < 4; i++) {
            if (i == mode) {
                switches[i].setChecked(true);
                ImageView loopModeIcon = (ImageView)rootView.findViewById(R.id.loop_mode_icon);
                TextView loopModeGuide = (TextView)rootView.findViewById(R.id.loop_mode_guide);
                loopModeIcon.setImageResource(loopModeIcons[i]);
                loopModeGuide.setText(loopModeGuides[i]);
            } else {
                switches[i].setChecked(false);
            }
        }
    }

    /**
     * Messages with code 0 are removed before the hide is posted again; when the bar is not
     * visible nothing is posted.
     */
    final void scheduleVolumeHide() {
        if (volumeHideHandler != null) {
            volumeHideHandler.removeMessages(0);

            if (volumeBar != null && volumeBar.getVisibility() == View.VISIBLE) {
                boolean accessibilityEnabled = Settings.Secure.getInt(rootView.getContext().getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 0) == 1;

                // With accessibility turned on, the bar stays open 10 seconds instead of 1.
                int time = accessibilityEnabled ? 10000 : 1000;
                volumeHideHandler.postDelayed(new Runnable() {
                    public void run() {
                        volumeBar.setVisibility(View.GONE);
                        volumeText.setVisibility(View.GONE);
                        muteButton.setSelected(false);
                        muteButton.setBackground(ImageUtil.loadDrawableResource(getActivity(), R.drawable.sc_looper_edit_btn_bg_normal));
                    }
                }, time);
            }
        }
    }

    final void updateMuteIcon() {

        // Can run before initViews has created the views, so missing views make it a no-op.
        if (muteButton == null || volumeBar == null) return;

        if (volumeBar.getProgress() == 0) {
            muteDrawable.setLevel(1);
        } else {
            muteDrawable.setLevel(0);
        }
    }

    /**
     * Rows whose path matches the loaded file are drawn in the selected colour, and all others in
     * the normal file colour.
     */
    final void updateTextColor(TextView txt, String nowPlayingPath, String path) {
        if (nowPlayingPath != null && nowPlayingPath.equals(path)) {
            txt.setTextColor(GlobalResources.getResources()
                    .getColor(R.color.looper_edit_list_text_selected_color));
        } else {
            txt.setTextColor(GlobalResources.getResources()
                    .getColor(R.color.looper_edit_list_file_text_color));
        }
    }

    /**
     * The equalizer shows and animates only on the row of the loaded file, and only while a
     * preview is playing; otherwise it is hidden and stopped.
     */
    final void updateAnimation(ImageView equalizerIcon, String nowPlayingPath, String path) {
        AnimationDrawable frameAnimation = (AnimationDrawable)equalizerIcon.getDrawable();

        if (nowPlayingPath != null) {
            if (nowPlayingPath.equals(path)) {
                if (getPreviewController() == null || !getPreviewController().isPlaying()) {
                    equalizerIcon.setVisibility(View.GONE);
                    frameAnimation.stop();

                } else {
                    equalizerIcon.setVisibility(View.VISIBLE);
                    frameAnimation.start();
                }
            } else {
                equalizerIcon.setVisibility(View.GONE);
                frameAnimation.stop();
            }
        } else {
            equalizerIcon.setVisibility(View.GONE);
            frameAnimation.stop();
        }
    }

    /**
     * A button on the row of the loaded file is dimmed to 40% and disabled while the preview
     * plays; otherwise it is shown at full opacity and enabled.
     */
    final void updateEnabledState(ImageView btn, String fileName, String path) {
        if (fileName != null && fileName.equals(path)) {
            if (getPreviewController() != null && getPreviewController().isPlaying()) {
                btn.setAlpha(0.4f);
                btn.setEnabled(false);
            } else {
                btn.setAlpha(1f);
                btn.setEnabled(true);
            }
        } else {
            btn.setAlpha(1f);
            btn.setEnabled(true);
        }
    }

    /**
     * Builds a one-item preview list for editLoop's file and hands it to the preview controller.
     */
    final void playSampleSound() {

        Log.e(TAG, "playSampleSound");

        List<IPreviewListener$PreviewParams> sample_array = new ArrayList<IPreviewListener$PreviewParams>();

        IPreviewListener$PreviewParams preview = new IPreviewListener$PreviewParams();
        KitResult res = KitManager.resolveKitFile(editLoop.getFileName(), editLoop.getPath());
		// If the kit file cannot be resolved, nothing is loaded.
		if ( res.status != 0 ) return ;
        preview.inputFile = res.path;

        int cellTempo = editLoop.getTempo();
        // A cell tempo outside 40..240 is replaced by the project tempo: a cell tempo of 0
        // previews at projectLoops.getTempo().
        if(cellTempo < 40 || cellTempo > 240){
            Log.w(TAG, "Sample " + preview.inputFile + " has invalid BPM (" + cellTempo + "). Using " + projectLoops.getTempo() + "bpm from project");
            preview.originalBpm = projectLoops.getTempo();
        } else {
            preview.originalBpm = cellTempo;
        }

        // The preview is stretched from the sample's own BPM to the metronome's current BPM.
        preview.desiredBpm = looperAssist.getLooper().getMetronome().getBPM();
        // The stored gain is converted by Volume.getVr before it is passed to the preview.
        preview.gain = Volume.getVr(editLoop.getVolGain());

        sample_array.add(preview);

        if (getPreviewController() != null) {
            getPreviewController().loadSamples(sample_array, false);
        }

    }

    /**
     * Resets the cell to empty: no sample or path, loop mode 2 (the loop switch), 4-beat sync and
     * zero gain. The view is then refreshed and the controls disabled.
     */
    private void removeSample(boolean showToast) {
        if (!editLoop.getSampleName().equals("")) {

            editLoop.setSampleName("");
            editLoop.setType("");
            editLoop.setFileName("");
            editLoop.setPath("");
            editLoop.setLoopMode( 2 );
            editLoop.setSyncMode(ILoopSlot.SyncMode.SYNC_4_BEAT);
            editLoop.setVolGain(0f);

            if (showToast) {
                String text = getResources().getString(R.string.sample_removed_cell_empty);
                Toast.makeText(rootView.getContext(), text, Toast.LENGTH_LONG).show();
            }

            if(cellRefreshListener != null
                    && GlobalResources.isLargeScreen()){
                cellRefreshListener.onCellChanged(cellIndex);
            }

            refreshCellInfo();
            setCellControlsEnabled(false);
            updateAdapters();

        } else {
            // Removing from a cell that is already empty only shows a toast, and only when asked
            // to.
            if (showToast) {
                String text = getResources().getString(R.string.looper_sample_cannot_deleted);
                Toast.makeText(rootView.getContext(), text, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Enables or disables the cell controls as a group; disabled controls and their labels are
     * dimmed to 40% opacity.
     */
    private void setCellControlsEnabled(boolean isEnabled) {
        CheckedTextView[] switches = {
                gateSwitch, oneShotSwitch, loopSwitch, retriggerSwitch
        };

        if (isEnabled) {
            for (int i = 0; i < 4; i++) {
                switches[i].setEnabled(true);
            }

            groupSpinner.setEnabled(true);
            groupSpinner.setAlpha(1f);
            beatSpinner.setEnabled(true);
            beatSpinner.setAlpha(1f);

            lightPatternText.setEnabled(true);
            muteButton.setEnabled(true);
            deleteButton.setEnabled(true);

            rootView.findViewById(R.id.start_point_text).setAlpha(1f);
            rootView.findViewById(R.id.loop_mode_guide).setAlpha(1f);
            rootView.findViewById(R.id.loop_mode_icon).setAlpha(1f);
            rootView.findViewById(R.id.beat_spinner_icon).setAlpha(1f);

            rootView.findViewById(R.id.group_layout_text).setAlpha(1f);
            rootView.findViewById(R.id.group_spinner_icon).setAlpha(1f);

        } else {
            // Disabling also unchecks all four loop-mode switches, so an empty cell shows no mode.
            for (int i = 0; i < 4; i++) {
                switches[i].setChecked(false);
                switches[i].setEnabled(false);
            }

            groupSpinner.setEnabled(false);
            groupSpinner.setAlpha(0.4f);
            beatSpinner.setEnabled(false);
            beatSpinner.setAlpha(0.4f);

            lightPatternText.setEnabled(false);
            muteButton.setEnabled(false);
            deleteButton.setEnabled(false);

            rootView.findViewById(R.id.start_point_text).setAlpha(0.4f);
            rootView.findViewById(R.id.loop_mode_guide).setAlpha(0.4f);
            rootView.findViewById(R.id.loop_mode_icon).setAlpha(0.4f);
            rootView.findViewById(R.id.beat_spinner_icon).setAlpha(0.4f);

            rootView.findViewById(R.id.group_layout_text).setAlpha(0.4f);
            rootView.findViewById(R.id.group_spinner_icon).setAlpha(0.4f);
        }
    }

    public void setCellRefreshListener(CellRefreshListener listener){
        cellRefreshListener = listener;
    }

    public void clearCellRefreshListener(){
        cellRefreshListener = null;
    }

    @Override
    public String getTitle() {
        // This string is the sort column used for the user-file index, through
        // setProjectToolListener.
        return "title";
    }

    /**
     * Creates a new fast-scroll index for the device-file list, hidden by default, and attaches it
     * to userFileList; an earlier index view is removed first.
     */
    final void setupScrollHelper() {

        if (scrollHelper != null) {
            ((ViewGroup)fileListContainer).removeView((IndexView)scrollHelper.getIndexView());
        }

        scrollHelper = new ListScrollHelperBuilder(getActivity())
                .setDefaultVisible(false)
                .build();

        // The list's own scroll bars are turned off, leaving the index view as the only scroll
        // indicator.
        userFileList.setVerticalScrollBarEnabled(false);
        userFileList.setHorizontalScrollBarEnabled(false);

        IndexView indexView = (IndexView)scrollHelper.getIndexView();
        ViewGroup parent = (ViewGroup)fileListContainer;

        // Each call replaces the index view in the file list container.
        parent.addView(indexView);
        scrollHelper.setListView(userFileList);
        scrollHelper.setTextColors(R.color.looper_edit_list_file_text_color,
                R.color.looper_edit_list_text_selected_color, true);
        getResources().getDimensionPixelSize(R.dimen.list_index_view_margin_tb);

        projectToolListener.onRefresh();
    }

    /**
     * Feeds the cursor and the sort column to the index and resets it to position 0; the helper is
     * enabled only when the cursor has rows.
     */
    private void updateScrollHelper(Cursor cursor) {
        boolean hasValidItem = false;
        if (cursor != null) {
            // Needs scrollHelper to exist, which holds because only tab 2, after
            // setupScrollHelper, reaches this.
            scrollHelper.setCursor(cursor, cursor.getColumnIndex(sortColumn));
            scrollHelper.getIndexView().invalidate();
            scrollHelper.setPosition(0);
        }
        hasValidItem = (cursor != null && cursor.getCount() > 0);
        setScrollHelperEnabled(hasValidItem);
    }

    private void setScrollHelperEnabled(boolean enable) {
        if (scrollHelper != null) {
            scrollHelper.setEnabled(enable);
        }
    }

    /**
     * Besides storing the listener, this takes the sort column from its getTitle; a null listener
     * leaves sortColumn unchanged.
     */
    protected final void setProjectToolListener(
            ProjectToolListener projectToolListener) {
        this.projectToolListener = projectToolListener;
        if (projectToolListener != null) {
            this.sortColumn = projectToolListener.getTitle();
        }
    }

}
