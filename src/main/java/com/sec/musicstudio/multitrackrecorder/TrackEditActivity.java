/*
 * Hosts a track list screen in two modes chosen by the request code. In the edit mode tracks can
 * be dragged, renamed, deleted or given another instrument. In the export mode tracks are checked
 * and written out as audio, MIDI, DAW project files or one file per track. onCreate finds the
 * views, configureForRequest shows the matching layout, and loadTracks builds one TrackInfo per
 * track sheet into the tracks list that the adapters share. A track sheet can have companion
 * sheets tagged "CTRL"+tag and "EVENT"+tag plus a frozen sheet; deleting, reordering and
 * separate-track export handle them as a group, and separate-track export fills three parallel
 * queues that exportNext drains one job at a time.
 */
package com.sec.musicstudio.multitrackrecorder;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sec.musicstudio.R;
import com.sec.musicstudio.activation.AppRecord;
import com.sec.musicstudio.activation.AppRegistry;
import com.sec.musicstudio.activation.SlotType;
import com.sec.musicstudio.common.ActionBarActivity;
import com.sec.musicstudio.common.InstrumentAdapter;
import com.sec.musicstudio.common.RecordingControls;
import com.sec.musicstudio.common.RecordingEngine;
import com.sec.musicstudio.common.ScaledWindowHost;
import com.sec.musicstudio.common.SelectionActionbarLayout;
import com.sec.musicstudio.common.StudioSettings;
import com.sec.musicstudio.common.analytics.AbstractClickListener;
import com.sec.musicstudio.common.analytics.AbstractDialogClickListener;
import com.sec.musicstudio.common.analytics.AbstractItemClickListener;
import com.sec.musicstudio.common.analytics.EventData;
import com.sec.musicstudio.common.analytics.SurveyLogger;
import com.sec.musicstudio.common.image.ActivationResult;
import com.sec.musicstudio.common.image.SamsungApiDelegate;
import com.sec.musicstudio.common.image.SheetDisplayUtil;
import com.sec.musicstudio.common.instrument.Instrument;
import com.sec.musicstudio.common.instrument.InstrumentRegistry;
import com.sec.musicstudio.common.instrument.PresetRestorer;
import com.sec.musicstudio.common.view.RegionColors;
import com.sec.musicstudio.common.view.dnd.DndListView;
import com.sec.musicstudio.common.view.loop.LoopController;
import com.sec.musicstudio.daw.DawServiceFragment;
import com.sec.musicstudio.daw.DawInteractionListener;
import com.sec.musicstudio.daw.request.Request;
import com.sec.musicstudio.daw.request.RequestState;
import com.sec.musicstudio.launcher.ExpandableGridView;
import com.sec.musicstudio.multitrackrecorder.region.RegionCloneView;
import com.sec.musicstudio.multitrackrecorder.region.RegionData;
import com.sec.soloist.doc.Config;
import com.sec.soloist.doc.DocumentUtils;
import com.sec.soloist.doc.FileUtils;
import com.sec.soloist.doc.file.midi.ConvertDocToMidi;
import com.sec.soloist.doc.file.midi.MidiFile;
import com.sec.soloist.doc.file.midi.MidiGenerator;
import com.sec.soloist.doc.iface.IChunk;
import com.sec.soloist.doc.iface.IMidiSheet;
import com.sec.soloist.doc.iface.ISheet;
import com.sec.soloist.doc.iface.ISolDoc;
import com.sec.soloist.doc.iface.ITrack;
import com.sec.soloist.doc.port.Log;
import com.sec.soloist.doc.project.model.TrackModel;
import com.sec.soloist.suf.MusicianAppContext;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Queue;

/**
 * Passes itself to the selection action bar in onCreate; the overrides getSelectableCount,
 * getCheckedCount and setButtonsEnabled below read and change the export selection held by
 * selectionAdapter.
 */
public class TrackEditActivity  extends ActionBarActivity implements ScaledWindowHost, RecordingControls, DawInteractionListener {
    static final String TAG = "sc:j:" + TrackEditActivity.class.getSimpleName();
    /**
     * Extensions counted in the DAW export folder by onRequestFinished to choose between the
     * single-file and many-files message.
     */
    private static final String[] EXTENSIONS = {"rpp", "als", "mid", "wav"};
    private StudioSettings settings = StudioSettings.getInstance();
    /**
     * One TrackInfo per track sheet in document order, filled by loadTracks; the adapters are
     * built on this same list, so list view positions index straight into it.
     */
    ArrayList tracks = new ArrayList();
    /**
     * Collects the app info of the Ins, Eff1 and Eff2 slots of each deleted track; onCreate clears
     * it and finishWithResult hands it back under "track_list_info" for request code 149.
     */
    private ArrayList trackListInfo = new ArrayList();
    private ArrayList pendingTracks = new ArrayList();
    private DndListView trackListView;
    private TextView exportButton;
    String projectName;
    /**
     * Output folder for separate-track export, set by startProjectExport and rewritten into a
     * display path by exportNext at the end; the audio branch of the export dialog sets it to
     * null.
     */
    String exportPath;
    /**
     * Label of the audio row in the export dialog with the estimated size appended; the audio
     * export task also receives it.
     */
    String exportInfo;
    int exportedCount;
    /**
     * Action code picked in the export dialog: 1 MIDI, 8 audio, 5 and 6 the two DAW project
     * formats, 7 one file per track. It is also passed to the selection adapter, and a value of 7
     * makes exportProject keep the full real duration.
     */
    int exportType = 0;
    /**
     * The instrument chooser; showInstrumentChooser closes any earlier one before replacing it,
     * and its item listener closes it after a pick.
     */
    AlertDialog dialog;
    /**
     * Edit mode adapter; loadTracks creates only the adapter that matches the request code, so the
     * other one of these two stays null.
     */
    TrackEditListAdapter trackAdapter;
    /**
     * Export mode adapter; the many null checks on it cover the edit mode, where it is never
     * created.
     */
    TrackEditListAdapter selectionAdapter;
    private SelectionActionbarLayout selectionActionBar;
    private RelativeLayout exportLayout;
    private RelativeLayout trackEditLayout;
    private ImageView backIcon;
    private View bottomPanelDim;

    private final int bitrateLow = 176;
    private final int bitrateHigh = 192;
    private final int sizeFactorSmall = 24;
    private final int sizeFactorLarge = 32;
    private final float frameSize = 1024f;
    private final float msPerSecond = 1000f;
    /**
     * Three FIFO queues kept in step: exportAllTracks adds one job, one file name and one sheet
     * mode per track, and exportNext polls all three together, so they must be filled and cleared
     * together.
     */
    Queue runnableQueue = new LinkedList();
    Queue nameQueue = new LinkedList();
    Queue modeQueue = new LinkedList();
    private ArrayList selectedRegions = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ZoomController.getInstance().setScale(1.0f);
        setContentView(View.inflate(this, R.layout.track_reorder_main, null));
        trackListView = (DndListView) findViewById(R.id.track_reorder_listView);
        exportButton = (TextView) findViewById(R.id.export_button);
        exportLayout = (RelativeLayout) findViewById(R.id.export_layout);
        trackEditLayout = (RelativeLayout) findViewById(R.id.trackedit_layout);
        backIcon = (ImageView) findViewById(R.id.trackedit_actionbar_back_icon);
        selectionActionBar = (SelectionActionbarLayout) findViewById(R.id.export_selection_layout);
        // The selection action bar must be found and given this activity before
        // configureForRequest, because the export branch calls updateSelectAllState, which writes
        // to it.
        selectionActionBar.setISelectionActionBar(this);
        trackListInfo.clear();
        // configureForRequest runs before loadTracks creates any adapter, so in export mode
        // updateExportButton first counts zero and hides the export button until a track is
        // checked.
        configureForRequest();
        loadTracks();
    }

    private void configureForRequest() {
        switch (getRequestCode()) {
            // Request code 149 shows the edit layout. Request code 150 shows the export layout
            // with multiple choice and click sounds off.
            case 149:
                setSessionCode("045");
                bottomPanelDim = findViewById(R.id.mtr_bottom_panel_dim);
                bottomPanelDim.setVisibility(View.VISIBLE);
                trackEditLayout.setVisibility(View.VISIBLE);
                exportLayout.setVisibility(View.GONE);
                return;
            case 150:
                setSessionCode("052");
                bottomPanelDim = findViewById(R.id.mtr_bottom_panel_dim);
                bottomPanelDim.setVisibility(View.VISIBLE);
                trackEditLayout.setVisibility(View.GONE);
                exportLayout.setVisibility(View.VISIBLE);
                updateExportButton();
                updateSelectAllState();
                SamsungApiDelegate.getInstance().twSetCustomMultiChoiceMode(trackListView, true);
                trackListView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
                trackListView.setSoundEffectsEnabled(false);
                return;
            default:
                return;
        }
    }

    /**
     * Removes the track sheet tagged sheetTag together with its frozen sheet and its "CTRL" and
     * "EVENT" companions, clears the sheet selection and the document history, and records the app
     * info of the track's Ins, Eff1 and Eff2 slots in trackListInfo. The AppRegistry lookups use
     * the sheet object after it has left the document. A null document or tag skips all deletion
     * but still reaches the drag check at the end.
     */
    public void deleteTrack(String sheetTag) {
        ISheet sheet;
        ISolDoc solDoc = getSolDoc();
        if (!(solDoc == null || sheetTag == null)) {
            sheet = solDoc.findSheetFromTag(sheetTag);
            ISheet ctrlSheet = solDoc.findSheetFromTag("CTRL" + sheetTag);
            ISheet eventSheet = solDoc.findSheetFromTag("EVENT" + sheetTag);
            if (sheet != null) {
                ISheet frozenSheet = sheet.getFrozenSheet();
                if (frozenSheet != null) {
                    solDoc.deleteSheet(frozenSheet);
                }
                solDoc.deleteSheet(sheet);
                onSheetSelected((ISheet) null);
                solDoc.clearHistory();
                AppRecord insInfo = AppRegistry.getInstance().findAppRecord(sheet, SlotType.Ins);
                if (insInfo != null) {
                    trackListInfo.add(insInfo.getInfo());
                }
                AppRecord eff1Info = AppRegistry.getInstance().findAppRecord(sheet, SlotType.Eff1);
                if (eff1Info != null) {
                    trackListInfo.add(eff1Info.getInfo());
                }
                AppRecord eff2Info = AppRegistry.getInstance().findAppRecord(sheet, SlotType.Eff2);
                if (eff2Info != null) {
                    trackListInfo.add(eff2Info.getInfo());
                }
            }
            if (ctrlSheet != null) {
                solDoc.deleteSheet(ctrlSheet);
            }
            if (eventSheet != null) {
                solDoc.deleteSheet(eventSheet);
            }
        }
        // Dragging is turned off once the tracks list holds two or fewer entries; loadTracks uses
        // a limit of one for the starting state.
        if (tracks != null && tracks.size() <= 2) {
            trackListView.setDragEnabled(false);
        }
    }

    /**
     * Rewrites the document's sheet order from a list of track tags. For each tag it appends the
     * track sheet, its "CTRL" sheet, its "EVENT" sheet if present and its frozen sheet if present,
     * then writes that sequence into positions 0, 1, 2 and on with replaceSheet. For tags [B, A]
     * where only A has an EVENT sheet and neither is frozen, the order becomes B, CTRLB, A, CTRLA,
     * EVENTA. Only as many positions as the built list holds are written, and history is cleared
     * afterwards.
     */
    public void reorderSheets(ArrayList pendingTracks) {
        ISolDoc solDoc = getSolDoc();
        if (solDoc != null) {
            List<ISheet> temp = new LinkedList();
            for (String tag : (ArrayList<String>) pendingTracks) {
                temp.add(solDoc.findSheetFromTag(tag));
                temp.add(solDoc.findSheetFromTag("CTRL" + tag));
                ISheet eventSheet = solDoc.findSheetFromTag("EVENT" + tag);
                if (eventSheet != null) {
                    temp.add(eventSheet);
                } else {
                    Log.i("TrackEditActivity", "reorderSheets event sheet EVENT" + tag + " is null");
                }
                ISheet sheet = solDoc.findSheetFromTag(tag);
                if (sheet != null) {
                    ISheet frozenSheet = sheet.getFrozenSheet();
                    if (frozenSheet != null) {
                        temp.add(frozenSheet);
                    }
                }
            }
            int index = 0;
            for (ISheet element : temp) {
                solDoc.replaceSheet(index, element);
                index++;
            }
            solDoc.clearHistory();
        }
    }

    @Override
    public void releaseScreenLock() {
        ISolDoc solDoc = getSolDoc();
        if (solDoc != null) {
            solDoc.stop();
            solDoc.setPlayInfoObserver(null);
        }
        super.releaseScreenLock();
    }

    @Override
    public boolean handleMenuItem(MenuItem item) {
        switch (item.getItemId()) {
            // The home (up) button leaves through finishWithResult, the same path the back button
            // takes.
            case android.R.id.home:
                finishWithResult(true);
                return true;
            default:
                return super.handleMenuItem(item);
        }
    }

    /**
     * Only request code 149 sets RESULT_OK and attaches trackListInfo; for other codes nothing is
     * set here before finishing. Passing 0, 0 to overridePendingTransition closes the activity
     * without an animation.
     */
    private void finishWithResult(boolean hasChanged) {
        Intent intent = getIntent();
        switch (getRequestCode()) {
            case 149:
                setResult(RESULT_OK, intent);
                intent.putExtra("track_list_info", trackListInfo);
                break;
        }
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Builds the tracks list and the adapter for the current request code, then wires the export
     * and back buttons. With no document it calls finish but still goes on to set the listeners. A
     * sheet becomes a row only when its tag is non-null and contains neither "CTRL" nor "EVENT"
     * anywhere. Its sort index counts only such rows, so sheets [A, CTRLA, B] give A index 0 and B
     * index 1.
     */
    public void loadTracks() {
        TrackInfo createTrackItem;
        ISolDoc solDoc = getSolDoc();
        if (solDoc == null) {
            finish();
        } else {
            int index = 0;
            ISheet[] sheets = solDoc.getSheets();
            if (sheets != null && sheets.length > 0) {
                for (ISheet sheet : sheets) {
                    if (!(sheet.getTag() == null || sheet.getTag().contains("CTRL") || sheet.getTag().contains("EVENT"))) {
                        createTrackItem = createTrackItem(sheet);
                        createTrackItem.setSortIndex(index);
                        tracks.add(createTrackItem);
                        index++;
                    }
                }
            }
            Bundle bundle = getIntent().getExtras();
            // With zero or one rows there is nothing to reorder, so dragging starts switched off.
            if (tracks.size() <= 1) {
                trackListView.setDragEnabled(false);
            }
            if (bundle != null) {
                // Region snapshots passed in under "track_list_info" become RegionCloneView views.
                // region.getIndex() picks both the region colour and the row that receives the
                // view, and entries whose index is past the last row are dropped.
                ArrayList<RegionData> regionList = (ArrayList) bundle.getSerializable("track_list_info");
                if (regionList != null) {
                    for (RegionData region : regionList) {
                        RegionCloneView regionClone = new RegionCloneView(this);
                        regionClone.setBackground(RegionColors.getNormalRegionDrawable(region.getIndex()));
                        regionClone.setRegionName(region.getName());
                        regionClone.setNameTranslation(region.getStartPos(), region.getEndPos());
                        regionClone.setTranslationX(region.getTrackIndex());
                        regionClone.setTag(region.getTag());
                        if (region.getIndex() < tracks.size()) {
                            ((TrackInfo) tracks.get(region.getIndex())).addRegion(regionClone);
                        }
                    }
                }
            }
            switch (getRequestCode()) {
                case 149:
                    showTrackAdapter();
                    break;
                case 150:
                    showSelectionAdapter();
                    break;
            }
        }
        // Export is refused while the controller is recording. Otherwise the dialog gets true only
        // when the number of selected tags equals the count of selectable tracks, and that flag is
        // what adds the MIDI row.
        this.exportButton.setOnClickListener(new AbstractClickListener() {
            @Override
            public void onAction(View view) {
                if (RecordingEngine.getInstance().isControllerRecording()) {
                    MusicianAppContext.getInst().notify("", MusicianAppContext.Command.CMD_UNABLE_EXPORT_FREEZE, Integer.valueOf(1), null);
                } else if (selectionAdapter.getSelectedTags().length == selectionAdapter.countSelectableTracks(true)) {
                    showExportDialog(true);
                } else {
                    showExportDialog(false);
                }
            }

            @Override
            protected EventData getEventData(View v) {
                // The analytics event carries the number of checked tracks.
                return new EventData(selectionAdapter.countSelected(true));
            }
        });
        this.backIcon.setOnClickListener(new AbstractClickListener() {
            @Override
            public void onAction(View view) {
                TrackEditActivity.this.onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        finishWithResult(false);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * The list opens at the row found by integer division of the saved track-state value by the
     * row height in pixels, so a value of 450 with 150-pixel rows opens at row 3.
     */
    public void showTrackAdapter() {
        if (getSolDoc() != null) {
            trackAdapter = new TrackEditListAdapter(this, getSolDoc(), tracks, getRequestCode());
            trackListView.setAdapter(trackAdapter);
            trackListView.setSelectionFromTop(settings.getTrackState().getValue() / getResources().getDimensionPixelSize(R.dimen.multitrack_instrument_item_height), 0);
        }
    }

    /**
     * Dragging is off in export mode. Row taps are handled here rather than by the check box: a
     * tap flips selection only for an armed track whose sheet has at least one chunk, and any
     * other row is forced unchecked.
     */
    public void showSelectionAdapter() {
        if (getSolDoc() != null) {
            selectionAdapter = new TrackEditListAdapter(this, getSolDoc(), tracks, getRequestCode(), exportType);
            trackListView.setDragEnabled(false);
            trackListView.setAdapter(selectionAdapter);
            trackListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    View checkBox = view.findViewById(R.id.check_bt);
                    if (checkBox instanceof CheckBox) {
                        boolean checked;
                        // Same eligibility test as toggleTrack; the check box state is set from
                        // this test and the adapter from that one, so the two must stay identical.
                        if (((TrackInfo) tracks.get(position)).isArmed() && selectionAdapter.countChunks(((TrackInfo) tracks.get(position)).sheetTag) > 0) {
                            checked = !selectionAdapter.getTrack(position).isSelected();
                        } else {
                            checked = false;
                        }
                        ((CheckBox) checkBox).setChecked(checked);
                        toggleTrack(position, ((CheckBox) checkBox).isChecked());
                        updateExportButton();
                    }
                }
            });
        }
    }

    /**
     * Copies display data from a sheet into a new row: the "PackageName" extra, the sheet mode as
     * colour index, the display title, the tag, and the track's audible flag as armed. The row is
     * enabled only when the sheet has at least one chunk, and a null or empty chunk array disables
     * it. The icon is set only when the display icon is a BitmapDrawable.
     */
    public TrackInfo createTrackItem(ISheet sheet) {
        TrackInfo trackItem = new TrackInfo();
        ActivationResult display = SheetDisplayUtil.getSheetDisplay(this, sheet);
        trackItem.setName(sheet.getExtra("PackageName"));
        trackItem.setColorIndex(sheet.getMode());
        trackItem.setCustomName(display.getTitle());
        trackItem.setSheetTag(sheet.getTag());
        trackItem.setArmed(sheet.getTrack().isAudible());
        IChunk[] chunks = sheet.getChunks();
        if (chunks == null || chunks.length <= 0) {
            trackItem.enabled = false;
        } else {
            trackItem.enabled = true;
        }
        if (display.getIcon() instanceof BitmapDrawable) {
            trackItem.setIcon(((BitmapDrawable) display.getIcon()).getBitmap());
        }
        return trackItem;
    }

    /**
     * The adapter selection changes only for eligible rows, armed with at least one chunk, but the
     * selection title is refreshed in every case.
     */
    private void toggleTrack(int position, boolean checked) {
        if (((TrackInfo) tracks.get(position)).isArmed() && selectionAdapter.countChunks(((TrackInfo) tracks.get(position)).sheetTag) > 0) {
            selectionAdapter.setTrackSelected(position, checked);
            selectionActionBar.refreshState();
        }
        refreshSelectionTitle();
    }

    /**
     * Shows the export button while at least one track is checked; with no selection adapter the
     * count is taken as zero.
     */
    final void updateExportButton() {
        if ((selectionAdapter != null ? selectionAdapter.countSelected(true) : 0) > 0) {
            this.exportButton.setVisibility(View.VISIBLE);
        } else {
            this.exportButton.setVisibility(View.GONE);
        }
    }

    /**
     * Prepares one-file-per-track export. The project name is the settings prefix, an underscore
     * and the project_bpm string formatted with the tempo; each file goes into a folder of that
     * name under the tracks-separately export path, ending in "/".
     */
    final void startProjectExport() {
        ISolDoc solDoc = getSolDoc();
        this.projectName = StudioSettings.getInstance().getPrefix() + "_" + String.format(getApplicationContext().getResources().getString(R.string.project_bpm), new Object[]{Integer.valueOf(solDoc.getBPM())});
        this.exportPath = Config.getProjectExportPathTracksSeparately() + this.projectName + "/";
        showCustomDialog(new SeparateTracksExportDialog(this, this), true);
        setSoftInputAdjust(false);
    }

    /**
     * Renders the mix to exportPath with the name filepath plus an extension. Export codec setting
     * 0 maps to codec 1 and ".wav", 3 to codec 3 and ".mp3", and any other value to codec 2 and
     * ".aac". For ".aac" the bitrate is 256000 when the subformat setting is 3 and 192000
     * otherwise. Sample-rate setting 0 means 44100 Hz and anything else 48000 Hz.
     */
    @Override
    protected void exportProject(String filepath, final Runnable whenDone) {
        int rate;
        Log.d(TAG, "ep: export");
        int codec;
        int bitrate = 192000;
        String extension;
        if (StudioSettings.getInstance().getExportCodec() == 0) {
            codec = 1;
            extension = ".wav";
        } else if (StudioSettings.getInstance().getExportCodec() == 3) {
            codec = 3;
            extension = ".mp3";
        } else {
            codec = 2;
            if (StudioSettings.getInstance().getExportSubformat() == 3) {
                bitrate = 256000;
                extension = ".aac";
            } else {
                extension = ".aac";
            }
        }
        switch (StudioSettings.getInstance().getSampleRate()) {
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
        ISolDoc solDoc = getSolDoc();
        long realLength = solDoc.getRealDuration(solDoc.getBPM());
        LoopController loopCtrl = LoopController.getInstance();
        // Loop positions are scaled by 120 / BPM; at 60 BPM the scale is 2, so a loop from 1000 to
        // 3000 exports a length of 4000 from start position 1000.
        float scale = 120.0f / solDoc.getBPM();
        long startPos;
        if (loopCtrl.isLoopEnabled()) {
            startPos = loopCtrl.getLoopStart();
            realLength = (long) ((loopCtrl.getLoopEnd() - startPos) * scale);
        } else if (this.exportType != 7) {
            for (ISheet sheet : solDoc.getSheets()) {
                ITrack track = sheet.getTrack();
                if (track != null && !track.isAudible()) {
                    realLength = (long) (getContentEnd() * scale);
                }
            }
            startPos = 0;
        } else {
            startPos = 0;
        }
        solDoc.export(this.exportPath, filepath + extension, codec, rate, bitrate, startPos, realLength, whenDone, getPrimaryExportOptions(codec), getSecondaryExportOptions());
    }

    @Override
    protected void prepareTracksForExport() {
        ISolDoc solDoc = getSolDoc();
        if (selectionAdapter != null) {
            for (String unselectedTag : selectionAdapter.getUnselectedTags()) {
                for (ISheet sheet : solDoc.getSheets()) {
                    if (sheet.getTag() != null && sheet.getTag().equals(unselectedTag)) {
                        sheet.getTrack().setExportable(false);
                    }
                }
            }
        }
    }

    @Override
    protected void restoreTracksAfterExport() {
        ISolDoc solDoc = getSolDoc();
        if (solDoc != null) {
            for (ITrack trk : solDoc.getMixer().getTracks()) {
                trk.setExportable(true);
            }
        }
    }

    @Override
    public int getSelectableCount() {
        return selectionAdapter != null ? selectionAdapter.countSelected(false) : 0;
    }

    @Override
    public int getCheckedCount() {
        return selectionAdapter != null ? selectionAdapter.countSelected(true) : 0;
    }

    @Override
    public void setButtonsEnabled(boolean enabled) {
        if (selectionAdapter != null) {
            selectionAdapter.selectAll(enabled);
        }
        updateExportButton();
        trackListView.invalidateViews();
    }

    @Override
    public int getTimeLimit() {
        return R.string.select_tracks;
    }

    @Override
    public void setTimeText(String text) {
        String resultMessage = text + "_dummy";
        setSubtitle(resultMessage);
        addTitleView(resultMessage);
    }

    /**
     * Pushes the checked count into the action bar title and redraws the rows; nothing happens
     * while the action bar is null.
     */
    public void refreshSelectionTitle() {
        if (selectionActionBar != null) {
            selectionActionBar.setUpdateTitle(getCheckedCount());
            trackListView.invalidateViews();
        }
    }

    /**
     * The flag passed on stays true only when no sheet has a track that is non-empty and not
     * muted; one non-empty sheet with an unmuted track makes it false. The result decides whether
     * the action bar's select-all text is enabled.
     */
    public void updateSelectAllState() {
        boolean allUnmuted = true;
        ISolDoc solDoc = getSolDoc();
        if (solDoc == null) {
            return;
        }
        for (ISheet sheet : solDoc.getSheets()) {
            ITrack track = sheet.getTrack();
            if (!(track == null || sheet.isEmpty() || track.isMute())) {
                allUnmuted = false;
            }
        }
        selectionActionBar.setAllTextEnabled(allUnmuted);
    }

    /**
     * Returns the one-based position of sheet among track rows, counting sheets with a non-null
     * tag containing neither "CTRL" nor "EVENT" up to and including it. For sheets [A, CTRLA,
     * EVENTA, B] and sheet B the result is 2. If sheet is not in the array the result is the total
     * row count.
     */
    int getTrackNumber(ISheet[] sheets, ISheet sheet) {
        int number = 0;
        for (ISheet each : sheets) {
            if (!(each == null || each.getTag() == null || each.getTag().contains("CTRL") || each.getTag().contains("EVENT"))) {
                number++;
            }
            if (each == sheet) {
                break;
            }
        }
        return number;
    }

    /**
     * True when eachSheet is the track sheet itself, its frozen sheet, or the sheet tagged "CTRL"
     * or "EVENT" plus the track's tag.
     */
    private boolean belongsToTrack(ISheet eachSheet, ISheet sheet) {
        String tag = sheet.getTag();
        return eachSheet == sheet || eachSheet == sheet.getFrozenSheet() || ("CTRL" + tag).equals(eachSheet.getTag()) || ("EVENT" + tag).equals(eachSheet.getTag());
    }

    /**
     * The label is the track_num string formatted with the number, then an underscore and the
     * sheet's display title; exportAllTracks uses it as the file name before the extension.
     */
    private String buildTrackLabel(int track, ISheet sheet) {
        return String.format(getApplicationContext().getResources().getString(R.string.track_num), new Object[]{Integer.valueOf(track)}) + "_" + SheetDisplayUtil.getSheetDisplay(this, sheet).getTitle();
    }

    /**
     * Wave sheets take their extension from the export codec setting: 1 gives ".aac", 3 gives
     * ".mp3", any other value ".wav". Every non-wave sheet gets ".mid".
     */
    private String getFileExtension(ISheet sheet) {
        return sheet.getMode() == ISheet.MODE_WAVE ? StudioSettings.getInstance().getExportCodec() == 1 ? ".aac" : StudioSettings.getInstance().getExportCodec() == 3 ? ".mp3" : ".wav" : ".mid";
    }

    /**
     * Queues one export job per track sheet that has at least one chunk and an exportable track;
     * nothing runs until exportNext polls the queues. The mixer's out signal is switched off
     * first, and exportNext switches it back on after the last job. Outside SD storage the output
     * folder is created up front. Wave sheets queue an audio render, MIDI sheets queue a direct
     * MIDI file write, and sheets in any other mode are skipped.
     */
    final void exportAllTracks() {
        Log.d(TAG, "allTrackExport");
        final ISolDoc solDoc = getSolDoc();
        solDoc.getMixer().setOutSignalValue(false);
        final ISheet[] sheets = solDoc.getSheets();
        if (!Config.isSaveToSD()) {
            FileUtils.makeDirectories(new File(this.exportPath));
        }
        for (final ISheet sheet : sheets) {
            if (!(sheet == null || sheet.getTag() == null || sheet.getTag().contains("CTRL") || sheet.getTag().contains("EVENT"))) {
                if (getChunkCount(sheet) > 0) {
                    ITrack track = sheet.getTrack();
                    if (track != null && track.isExportable()) {
                        // Track numbers count the track rows up to this sheet, skipping CTRL
                        // and EVENT companion sheets.
                        final int trackNumber = getTrackNumber(sheets, sheet);
                        final String name = buildTrackLabel(trackNumber, sheet);
                        final String extension = getFileExtension(sheet);
                        if (sheet.getMode() == ISheet.MODE_WAVE) {
                            // Runs on the UI thread when exportNext posts it. The render finishes
                            // asynchronously, and only its completion callback moves on to the
                            // next job.
                            Runnable resetTracks = new Runnable() {
                                @Override
                                public void run() {
                                    for (ISheet eachSheet : sheets) {
                                        if (!(eachSheet == null || eachSheet.getTrack() == null)) {
                                            // Only this track's sheet and its companion sheets
                                            // stay exportable, so the render holds
                                            // just this track. The completion callback below makes
                                            // every track exportable again.
                                            if (belongsToTrack(eachSheet, sheet)) {
                                                eachSheet.getTrack().setExportable(true);
                                            } else {
                                                eachSheet.getTrack().setExportable(false);
                                            }
                                        }
                                    }
                                    TrackEditActivity.this.exportProject(name, new Runnable() {
                                        @Override
                                        public void run() {
                                            Log.d(TrackEditActivity.TAG, "ep: export finish");
                                            FileUtils.mediaScanFile(TrackEditActivity.this.exportPath + name + extension);
                                            for (ISheet eachSheet : sheets) {
                                                if (!(eachSheet == null || eachSheet.getTrack() == null)) {
                                                    eachSheet.getTrack().setExportable(true);
                                                }
                                            }
                                            TrackEditActivity.this.continueExport();
                                        }
                                    });
                                }
                            };
                            this.runnableQueue.add(resetTracks);
                            this.nameQueue.add(name + extension);
                            this.modeQueue.add(Integer.valueOf(sheet.getMode()));
                        } else if (sheet.getMode() == ISheet.MODE_MIDI) {
                            // Writes the sheet as a MIDI file without rendering audio, so the job
                            // completes in one step and calls continueExport itself.
                            Runnable exportMidi = new Runnable() {
                                @Override
                                public void run() {
                                    long exportStart = 0;
                                    // The end is the last chunk end scaled by 120 / BPM; a last
                                    // chunk ending at 9600 at 60 BPM gives 19200.
                                    long exportEnd = (getLastChunkEnd(sheet) * 120) / ((long) solDoc.getBPM());
                                    String path = null;
                                    ArrayList<ArrayList<IChunk>> events = new ArrayList();
                                    // Chunks are collected only for an IMidiSheet; for any other
                                    // sheet the converter gets an empty event list.
                                    if (sheet instanceof IMidiSheet) {
                                        ArrayList<IChunk> track = new ArrayList();
                                        for (IChunk chunk : sheet.getChunks()) {
                                            track.add(chunk);
                                        }
                                        events.add(track);
                                    }
                                    MidiFile midiFile = ConvertDocToMidi.getMidiFile(solDoc.getBPM(), events, exportStart, exportStart + exportEnd);
                                    // On SD storage the file is created through the document API
                                    // from a path relative to the storage root, and the path to
                                    // scan is rebuilt from the storage info. Otherwise it is a
                                    // plain File under exportPath.
                                    if (Config.isSaveToSD()) {
                                        String relativePath = Config.getRelativePath(TrackEditActivity.this.exportPath + name + extension);
                                        MidiGenerator.generateMidiFile(getContentResolver(), midiFile, DocumentUtils.createDocumentFile(relativePath));
                                        path = Config.getDocumentInfo().storageInfo.getPath() + "/" + relativePath;
                                    } else {
                                        path = TrackEditActivity.this.exportPath + name + extension;
                                        MidiGenerator.generateMidiFile(midiFile, new File(path));
                                    }
                                    FileUtils.mediaScanFile(path);
                                    TrackEditActivity.this.continueExport();
                                }
                            };
                            this.runnableQueue.add(exportMidi);
                            this.nameQueue.add(name + extension);
                            this.modeQueue.add(Integer.valueOf(sheet.getMode()));
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the largest start plus length over non-null chunks, or -1 when there are none;
     * chunks (0, 100) and (50, 200) give 250. Only slot 1 of the array is ever read or written.
     */
    protected long getLastChunkEnd(ISheet sheet) {
        long[] startAndEnd = new long[]{-1, -1};
        IChunk[] chunks = sheet.getChunks();
        if (chunks != null) {
            for (IChunk chunk : chunks) {
                if (chunk != null) {
                    long start = chunk.getStartPos();
                    long end = chunk.getLength() + start;
                    if (startAndEnd[1] == -1 || startAndEnd[1] < end) {
                        startAndEnd[1] = end;
                    }
                }
            }
        }
        return startAndEnd[1];
    }

    /**
     * Runs the next queued export job or, with an empty queue, finishes the batch. With
     * startingProjectExport true it opens the progress dialog for the first file with a cancel
     * action; later calls through continueExport only update it. MIDI jobs show 100 at once
     * because they write their file in one step, and audio jobs start at 0. The job is posted to
     * the decor view, so it runs later on the UI thread instead of inside the caller, which may be
     * an export completion callback.
     */
    final void exportNext(boolean startingProjectExport) {
        if (this.runnableQueue.peek() != null) {
            Runnable runnable = (Runnable) this.runnableQueue.poll();
            String filename = (String) this.nameQueue.poll();
            // The three queues are polled together so the file name and mode stay matched to their
            // job.
            int mode = ((Integer) this.modeQueue.poll()).intValue();
            if (startingProjectExport) {
                if (showProgressDialog(1, filename, getString(R.string.exporting_progress_text), new Runnable() {
                    @Override
                    public void run() {
                        // Cancel empties all three queues, stops the document export in progress
                        // and deletes the whole output folder.
                        TrackEditActivity.this.runnableQueue.clear();
                        TrackEditActivity.this.nameQueue.clear();
                        TrackEditActivity.this.modeQueue.clear();
                        TrackEditActivity.this.getSolDoc().cancelExp();
                        FileUtils.deleteFile(TrackEditActivity.this.exportPath);
                    }
                }) && mode == ISheet.MODE_MIDI) {
                    updateProgressDialog(filename, 100);
                }
            } else if (mode == ISheet.MODE_MIDI) {
                updateProgressDialog(filename, 100);
            } else {
                updateProgressDialog(filename, 0);
            }
            if (runnable != null) {
                getWindow().getDecorView().post(runnable);
            }
        } else if (this.progressDialog != null) {
            dismissProgressDialog();
            getSolDoc().getMixer().setOutSignalValue(true);
            restoreTracksAfterExport();
            String message = null;
            // The path is cut at "/tracks separately/" and the part before it is swapped for the
            // storage label and the app's folder name, so only the tail from that marker on is
            // kept for display.
            String[] tempString = this.exportPath.split("/tracks separately/");
            if (Config.isSaveToSD()) {
                this.exportPath = this.exportPath.replaceFirst(tempString[0], "/" + getResources().getString(R.string.storage_location_sd_card) + "/Soundcamp");
            } else {
                this.exportPath = this.exportPath.replaceFirst(tempString[0], "/" + getResources().getString(R.string.storage_location_my_device) + "/Soundcamp");
            }
            // A count above one uses the plural message with the count and path, exactly one uses
            // the singular message, and the activity then finishes.
            if (this.exportedCount > 1) {
                message = String.format(getResources().getString(R.string.files_saved_in), new Object[]{Integer.valueOf(this.exportedCount), this.exportPath});
            } else if (this.exportedCount == 1) {
                message = String.format(getResources().getString(R.string.file_saved_in), new Object[]{this.exportPath});
            }
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    final void continueExport() {
        exportNext(false);
    }

    /**
     * Number of chunks on the sheet, or 0 for a null sheet or a null or empty chunk array.
     */
    public int getChunkCount(ISheet sheet) {
        int chunkCount = 0;
        if (sheet != null) {
            IChunk[] chunks = sheet.getChunks();
            if (chunks != null && chunks.length > 0) {
                chunkCount = chunks.length;
            }
        }
        return chunkCount;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        // The title is refreshed before super.onResume, so the checked count is current when the
        // screen comes back.
        refreshSelectionTitle();
        super.onResume();
    }

    @Override
    protected int getActivityMode() {
        return 1;
    }

    @Override
    protected boolean refresh() {
        return true;
    }

    /**
     * Appends a dialog row and records the action code it triggers under the row's position, so
     * positions run 0, 1, 2 in the order the rows are added.
     */
    private void addExportOption(List<CharSequence> displayItems, SparseIntArray actions, String string, int action) {
        actions.append(displayItems.size(), action);
        displayItems.add(string);
    }

    /**
     * Per-codec factor for size estimates: codec 2 gives 176 when the sample-rate setting is 0 and
     * 192 otherwise, codecs 3 and 8 give 24, and anything else gives 32.
     */
    private int getSizeFactor(int codec) {
        int sizeFactor = 32;
        if (codec == 2) {
            switch (StudioSettings.getInstance().getSampleRate()) {
                case 0:
                    sizeFactor = 176;
                    break;
                default:
                    sizeFactor = 192;
                    break;
            }
        } else if (codec == 3 || codec == 8) {
            sizeFactor = 24;
        }
        return sizeFactor;
    }

    /**
     * Builds the single-choice export dialog. Each size is a factor times the real duration,
     * divided by 1024 and 1000; with factor 192 and a duration of 60000 the estimate is 11.25. The
     * audio row's label and size are rebuilt only when the estimate from factor 32 reaches 0.01,
     * which needs a duration of at least 320; shorter projects reuse whatever exportInfo held
     * before.
     */
    final void showExportDialog(boolean hasVoiceTracks) {
        final SparseIntArray exportTypes = new SparseIntArray();
        List<CharSequence> exportInfos = new ArrayList();
        ISolDoc solDoc = getSolDoc();
        long realLength = solDoc.getRealDuration(solDoc.getBPM());
        int wavSizeFactor = getSizeFactor(2);
        int aacSizeFactor = getSizeFactor(3);
        int rawAacSizeFactor = getSizeFactor(4);
        int mp3SizeFactor = getSizeFactor(8);
        double wavSize = wavSizeFactor * realLength / 1024.0f / 1000.0f;
        double aacSize = aacSizeFactor * realLength / 1024.0f / 1000.0f;
        double rawAacSize = rawAacSizeFactor * realLength / 1024.0f / 1000.0f;
        double mp3Size = realLength * mp3SizeFactor / 1024.0f / 1000.0f;
        String midiString = getString(R.string.midi_file);
        String ablString = String.format(getString(R.string.daw_file_s), new Object[]{getString(R.string.daw_name_ableton)});
        String rprString = String.format(getString(R.string.daw_file_s), new Object[]{getString(R.string.daw_name_reaper)});
        String tracksSeparatelyString = getString(R.string.export_tracks_separately);
        int exportCodec = StudioSettings.getInstance().getExportCodec();
        if (rawAacSize >= 0.01f) {
            // Setting 0 shows the codec-2 estimate. Setting 1 shows the codec-3 estimate when the
            // subformat is 2 and the factor-32 estimate otherwise. Setting 3 and every other value
            // show the codec-8 estimate with the mp3 label.
            switch (exportCodec) {
                case 0: {
                    String formatName = getResources().getString(R.string.wav);
                    this.exportInfo = String.format(Locale.getDefault(), getString(R.string.audio_file) + " (" + formatName + ")");
                    this.exportInfo += String.format(Locale.getDefault(), " : %.2f%s", new Object[]{Double.valueOf(wavSize), getString(R.string.mb)});
                    break;
                }
                case 1: {
                    String formatName = getResources().getString(R.string.aac);
                    this.exportInfo = String.format(Locale.getDefault(), getString(R.string.audio_file) + " (" + formatName + ")");
                    if (settings.getExportSubformat() == 2) {
                        this.exportInfo += String.format(Locale.getDefault(), " : %.2f%s", new Object[]{Double.valueOf(aacSize), getString(R.string.mb)});
                        break;
                    }
                    this.exportInfo += String.format(Locale.getDefault(), " : %.2f%s", new Object[]{Double.valueOf(rawAacSize), getString(R.string.mb)});
                    break;
                }
                case 3: {
                    String formatName = getResources().getString(R.string.mp3);
                    this.exportInfo = String.format(Locale.getDefault(), getString(R.string.audio_file) + " (" + formatName + ")");
                    this.exportInfo += String.format(Locale.getDefault(), " : %.2f%s", new Object[]{Double.valueOf(mp3Size), getString(R.string.mb)});
                    break;
                }
                default: {
                    String formatName = getResources().getString(R.string.mp3);
                    this.exportInfo = String.format(Locale.getDefault(), getString(R.string.audio_file) + " (" + formatName + ")");
                    this.exportInfo += String.format(Locale.getDefault(), " : %.2f%s", new Object[]{Double.valueOf(mp3Size), getString(R.string.mb)});
                    break;
                }
            }
        }
        // Rows are MIDI (only when the caller passed true), audio, the two DAW project formats,
        // and tracks-separately when more than one track is checked. With false and two checked
        // tracks, rows 0 to 3 map to action codes 8, 5, 6 and 7.
        if (hasVoiceTracks) {
            addExportOption(exportInfos, exportTypes, midiString, 1);
        }
        addExportOption(exportInfos, exportTypes, this.exportInfo, 8);
        addExportOption(exportInfos, exportTypes, ablString, 5);
        addExportOption(exportInfos, exportTypes, rprString, 6);
        if (getCheckedCount() > 1) {
            addExportOption(exportInfos, exportTypes, tracksSeparatelyString, 7);
        }
        CharSequence[] exportInfoArray = exportInfos.toArray(new CharSequence[exportInfos.size()]);
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        // Row 0 is preselected, so exportType starts as the action of row 0 even if no row is ever
        // tapped.
        this.exportType = exportTypes.get(0);
        alertDialog.setTitle(getString(R.string.export)).setSingleChoiceItems(exportInfoArray, 0, new AbstractDialogClickListener() {
            @Override
            protected int getEventId(DialogInterface dialog, int which) {
                return R.id.track_export_type;
            }

            @Override
            protected EventData getEventData(DialogInterface dialog, int which) {
                EventData eventData = null;
                // Each action code sends its own one-letter analytics value; unlisted codes send
                // null.
                switch (exportTypes.get(which)) {
                    case 1:
                        eventData = new EventData("a");
                        break;
                    case 5:
                        eventData = new EventData("c");
                        break;
                    case 6:
                        eventData = new EventData("d");
                        break;
                    case 7:
                        eventData = new EventData("e");
                        break;
                    case 8:
                        eventData = new EventData("b");
                        break;
                }
                return eventData;
            }

            @Override
            public void onAction(DialogInterface dialog, int which) {
                // Taps past the last mapped row leave exportType unchanged.
                if (which < exportTypes.size()) {
                    TrackEditActivity.this.exportType = exportTypes.get(which);
                }
            }
        });
        alertDialog.setNegativeButton(R.string.cancel, new AbstractDialogClickListener() {
            @Override
            protected int getEventId(DialogInterface dialog, int which) {
                return R.id.dialog_negative_btn;
            }

            @Override
            public void onAction(DialogInterface dialog, int which) {
            }
        }).setPositiveButton(getResources().getString(R.string.export), new AbstractDialogClickListener() {
            @Override
            protected int getEventId(DialogInterface dialog, int which) {
                return R.id.dialog_positive_btn;
            }

            @Override
            public void onAction(DialogInterface dialog, int which) {
                // Dispatch by exportType: recording blocks export, 1 opens the MIDI dialog with
                // the selected tags, 7 starts separate-track export, and 5 and 6 open the DAW
                // export with "als" or "rpp". Any other value clears projectName and exportPath
                // and starts the audio export task with exportInfo.
                if (RecordingEngine.getInstance().isControllerRecording()) {
                    MusicianAppContext.getInst().notify("", MusicianAppContext.Command.CMD_UNABLE_EXPORT_FREEZE, Integer.valueOf(1), null);
                } else if (TrackEditActivity.this.exportType == 1) {
                    TrackEditActivity.this.setSoftInputAdjust(false);
                    TrackEditActivity.this.showCustomDialog(new MidiExportDialog(TrackEditActivity.this, TrackEditActivity.this, 4, TrackEditActivity.this.selectionAdapter.getSelectedTags()), true);
                } else if (TrackEditActivity.this.exportType == 7) {
                    TrackEditActivity.this.startProjectExport();
                } else if (TrackEditActivity.this.exportType == 5) {
                    SurveyLogger.insertUsageLog(TrackEditActivity.this, "SCDE", "Ableton", -1);
                    TrackEditActivity.this.exportWithFormat("als");
                } else if (TrackEditActivity.this.exportType == 6) {
                    SurveyLogger.insertUsageLog(TrackEditActivity.this, "SCDE", "Reaper", -1);
                    TrackEditActivity.this.exportWithFormat("rpp");
                } else {
                    TrackEditActivity.this.projectName = null;
                    TrackEditActivity.this.exportPath = null;
                    String selectedName = TrackEditActivity.this.exportInfo;
                    TrackEditActivity.this.startExportTask(selectedName);
                }
            }
        });
        AlertDialog exportDialog = alertDialog.create();
        exportDialog.setCanceledOnTouchOutside(true);
        exportDialog.show();
    }

    /**
     * The DAW service fragment is added before the dialog opens, and the dialog receives the
     * per-row selection flags in tracks order.
     */
    private void exportWithFormat(String format) {
        ensureTaskFragment();
        setSoftInputAdjust(false);
        showCustomDialog(new DawExportDialog(this, this, 32, format, getSelectionStates()), true);
    }

    /**
     * Adds a headless DawServiceFragment under its simpleName tag only when none is found.
     * commit() runs the transaction later, so findFragmentByTag can still return null right after
     * this call.
     */
    private void ensureTaskFragment() {
        if (getTaskFragment() == null) {
            DawServiceFragment importFragment = new DawServiceFragment();
            getFragmentManager().beginTransaction().add(importFragment, DawServiceFragment.simpleName).commit();
        }
    }

    final DawServiceFragment getTaskFragment() {
        return (DawServiceFragment) getFragmentManager().findFragmentByTag(DawServiceFragment.simpleName);
    }

    /**
     * One flag per row in tracks order, read from each TrackInfo rather than from the adapter.
     */
    boolean[] getSelectionStates() {
        boolean[] selectionStates = new boolean[tracks.size()];
        int i = 0;
        while (i < tracks.size()) {
            selectionStates[i] = ((TrackInfo) tracks.get(i)).isSelected();
            i++;
        }
        return selectionStates;
    }

    void processTrack(int index) {
        // Opens the rename dialog for the row at index.
        showCustomDialog(new RenameTrackDialog(this, this, index), true);
    }

    /**
     * Offers an instrument grid only for MIDI sheets; other rows or a missing tag do nothing. A
     * pick whose id is registered marks the sheet dirty, and if that instrument is a
     * PresetRestorer it also restores the sheet and refreshes the row's icon and title from the
     * new display. The list is redrawn and the chooser closed after every pick, registered or not.
     */
    void showInstrumentChooser(int index) {
        final TrackInfo track = trackAdapter.getTrack(index);
        ISheet sheet = null;
        if (!(track == null || track.sheetTag == null)) {
            sheet = getSolDoc().findSheetFromTag(track.sheetTag);
        }
        if (sheet instanceof IMidiSheet) {
            final IMidiSheet midiSheet = (IMidiSheet) sheet;
            final InstrumentAdapter adapter = new InstrumentAdapter(this);
            adapter.populate(midiSheet.getExtra("PackageName"));
            View layout = getLayoutInflater().inflate(R.layout.popup_applist, null);
            ExpandableGridView instrumentExpandableGridView = (ExpandableGridView) layout.findViewById(R.id.gridView1);
            instrumentExpandableGridView.setExpanded(true);
            ((TextView) layout.findViewById(R.id.no_effectors)).setVisibility(View.GONE);
            ((Button) layout.findViewById(R.id.btn_more)).setVisibility(View.GONE);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            instrumentExpandableGridView.setAdapter(adapter);
            instrumentExpandableGridView.setOnItemClickListener(new AbstractItemClickListener() {
                @Override
                public void onAction(AdapterView adapterView, View view, final int position, long id) {
                    String instrumentId = adapter.getInstrumentIdAt(position);
                    Instrument instrument;
                    if (InstrumentRegistry.hasName(instrumentId)) {
                        instrument = InstrumentRegistry.findByName(instrumentId);
                        if (instrument instanceof PresetRestorer) {
                            ((PresetRestorer) instrument).restoreSheet(midiSheet);
                            ActivationResult display = SheetDisplayUtil.getSheetDisplay(TrackEditActivity.this, midiSheet);
                            if (display != null) {
                                if (display.getIcon() instanceof BitmapDrawable) {
                                    track.setIcon(((BitmapDrawable) display.getIcon()).getBitmap());
                                }
                                if (display.getTitle() != null) {
                                    track.setCustomName(display.getTitle());
                                }
                            }
                        }
                        midiSheet.setDirty();
                    }
                    trackAdapter.notifyDataSetChanged();
                    // Refers to the dialog field, which holds the chooser assigned below by the
                    // time any item can be tapped.
                    dialog.dismiss();
                }
            });
            // Any chooser still showing is closed before the field is replaced, so at most one is
            // open.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = builder.setView(layout).setTitle(getResources().getString(R.string.change_instrument)).create();
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        }
    }

    @Override
    public void onSelectionRequested(TrackModel trackModel) {
    }

    /**
     * Handles the end of a DAW export request: it closes the custom dialog, may show a message,
     * and always finishes. On FINISHED it counts files with the EXTENSIONS in the storage copy of
     * the export. More than one shows the plural message with the count and exportPath, exactly
     * one shows the singular message with the storage label in front, and zero shows nothing. Any
     * other state deletes the internal and storage copies of the export folder and shows the
     * failure toast.
     */
    @Override
    public void onRequestFinished(Request request) {
        int sizeFactor;
        dismissCustomDialog();
        String message = "";
        if (RequestState.FINISHED.equals(request.getState())) {
            Log.nD(TAG, "Received finish notification: success = " + request.getState().equals(RequestState.FINISHED));
            String location;
            if (Config.isSaveToSD()) {
                // sizeFactor here holds the number of counted files, not a size.
                sizeFactor = FileUtils.countFilesInDirectory(Config.getDawSDCardStoragePath(this.exportPath), EXTENSIONS);
                location = getResources().getString(R.string.storage_location_sd_card) + this.exportPath;
            } else {
                sizeFactor = FileUtils.countFilesInDirectory(Config.getDawExternalStoragePath(this.exportPath), EXTENSIONS);
                location = getResources().getString(R.string.storage_location_my_device) + this.exportPath;
            }
            if (sizeFactor > 1) {
                message = String.format(getResources().getString(R.string.files_saved_in), new Object[]{Integer.valueOf(sizeFactor), this.exportPath});
            } else if (sizeFactor == 1) {
                message = String.format(getResources().getString(R.string.file_saved_in), new Object[]{location});
            }
            if (!message.isEmpty()) {
                Toast.makeText(this, message, Toast.LENGTH_LONG).show();
            }
        } else {
            // On failure the internal DAW folder is removed, along with whichever storage copy
            // matches the current SD setting.
            deleteRecursively(new File(Config.getDawInternalPath(this.exportPath)));
            if (Config.isSaveToSD()) {
                deleteRecursively(new File(Config.getDawSDCardStoragePath(this.exportPath)));
            } else {
                deleteRecursively(new File(Config.getDawExternalStoragePath(this.exportPath)));
            }
            Toast.makeText(this, getResources().getString(R.string.export_failed), Toast.LENGTH_LONG).show();
            Log.i(TAG, "Export unsuccessful, state: " + request.getState() + " failureReason: " + request.getError());
        }
        finish();
    }

    /**
     * Depth-first delete: children go first because File.delete does not remove a directory that
     * still has entries.
     */
    void deleteRecursively(File file) {
        if (file.isDirectory() && file.listFiles() != null) {
            for (File f : file.listFiles()) {
                deleteRecursively(f);
            }
        }
        file.delete();
    }
}
