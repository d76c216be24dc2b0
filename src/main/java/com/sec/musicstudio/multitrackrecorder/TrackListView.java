/*
 * Shows one InstrumentView row per track sheet of the open document, followed by an add-track
 * button, and links those rows to a shared RegionManager and the region scroll container.
 * rebuildTracks reads the document's sheets, skips CTRL and EVENT sheets, and keeps a
 * TrackRegionHolder for each row in trackInfos; getSheetAt and the region code look rows up by
 * that list's order. The add-track dialog counts the ports and clients already in use before it
 * creates a built-in instrument sheet or activates an external app. Row press, release and move
 * callbacks select sheets, launch instruments or store pages, or open the track editor. bind must
 * run before anything that reads the hosts, and attachContainer before refresh, refreshTracks,
 * releaseRegions or layout, since they use scrollContainer without a null check.
 */
package com.sec.musicstudio.multitrackrecorder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.samsung.android.sdk.professionalaudio.app.SapaAppInfo;
import com.samsung.android.sdk.professionalaudio.app.SapaAppService;
import com.samsung.android.sdk.professionalaudio.app.SapaConnectionNotSetException;
import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;
import com.sec.musicstudio.activation.ActivationManager;
import com.sec.musicstudio.activation.AppRecord;
import com.sec.musicstudio.activation.AppRegistry;
import com.sec.musicstudio.activation.BaseAppConnector;
import com.sec.musicstudio.activation.ExistingSheetConnector;
import com.sec.musicstudio.activation.SlotType;
import com.sec.musicstudio.activation.SolClientInputActivation;
import com.sec.musicstudio.common.SapaAppListAdapter;
import com.sec.musicstudio.common.StoreLauncher;
import com.sec.musicstudio.common.StoreUtils;
import com.sec.musicstudio.common.StudioSettings;
import com.sec.musicstudio.common.analytics.AbstractClickListener;
import com.sec.musicstudio.common.analytics.AbstractItemClickListener;
import com.sec.musicstudio.common.image.ActivationResult;
import com.sec.musicstudio.common.image.AppLauncher;
import com.sec.musicstudio.common.image.SamsungApiDelegate;
import com.sec.musicstudio.common.image.SheetDisplayUtil;
import com.sec.musicstudio.common.instrument.Instrument;
import com.sec.musicstudio.common.instrument.InstrumentRegistry;
import com.sec.musicstudio.common.view.RegionColors;
import com.sec.musicstudio.common.view.loop.LoopController;
import com.sec.musicstudio.launcher.ExpandableGridView;
import com.sec.musicstudio.multitrackrecorder.region.RegionChangeListener;
import com.sec.musicstudio.multitrackrecorder.region.RegionContainerScrollView;
import com.sec.musicstudio.multitrackrecorder.region.RegionContainerView;
import com.sec.musicstudio.multitrackrecorder.region.RegionData;
import com.sec.musicstudio.multitrackrecorder.region.RegionHost;
import com.sec.musicstudio.multitrackrecorder.region.RegionManager;
import com.sec.musicstudio.multitrackrecorder.region.RegionView;
import com.sec.soloist.doc.Config;
import com.sec.soloist.doc.EffectorInfo;
import com.sec.soloist.doc.iface.IChunk;
import com.sec.soloist.doc.iface.ICustomInstrument;
import com.sec.soloist.doc.iface.ISheet;
import com.sec.soloist.doc.iface.ISolDoc;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class TrackListView extends LinearLayout implements ContractionModeProvider, InstrumentViewListener, RegionHost {
    /**
     * Both loop background colors are resolved once per instance from the global resources.
     * updateLoopColor picks one of them when the region bounds name no track.
     */
    private final int normalBackgroundColor = GlobalResources.getResources().getColor(R.color.multitrack_loop_normal_background_color);
    private final int playBackgroundColor = GlobalResources.getResources().getColor(R.color.multitrack_loop_play_background_color);
    TrackListHost activityHost;
    DocumentHost activationSource;
    /**
     * Holds TrackRegionHolder entries in the same order as the track rows. Each holder's index is
     * its position here when it was added.
     */
    ArrayList trackInfos = new ArrayList();
    /**
     * Region indexes queued through addPendingIndex; duplicates are never stored twice.
     */
    ArrayList pendingIndexes = new ArrayList();
    /**
     * Created lazily on the first external-app activation from the grid and then reused for every
     * later one.
     */
    SolClientInputActivation launchCallback;
    SapaAppListAdapter instrumentAdapter;
    AlertDialog addTrackDialog;
    ExpandableGridView appGrid;
    private RegionContainerScrollView scrollContainer;
    private RegionManager regionManager;
    private View addTrackButton;
    private Handler handler;

    public TrackListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The handler is created before init so that it already exists when region callbacks start
        // arriving.
        this.handler = new TrackListRefreshHandler(this);
        this.init(context);
    }

    public TrackListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Same setup as the two-argument constructor: handler first, then the region manager in
        // init.
        this.handler = new TrackListRefreshHandler(this);
        this.init(context);
    }

    @Override
    public float getStartPointForContractionMode() {
        long minPos = 9223372036854775807L;
        // Document duration is scaled by bpm/120. For example, at 60 bpm a duration of 1000
        // becomes doclen 500, and at 120 bpm it is unchanged.
        double scale = (double) StudioSettings.getInstance().getBpm() / 120.0D;
        MultiTrackActivity solFrag = this.activityHost.getActivity();
        if (solFrag != null) {
            long doclen = (long) ((double) solFrag.getSolDoc().getDuration() * scale);
            Iterator iterator = this.trackInfos.iterator();

            while (iterator.hasNext()) {
                TrackRegionHolder trackInfo = (TrackRegionHolder) iterator.next();
                IChunk[] chunks = trackInfo.getSheet().getChunks();
                int chunkCount = chunks.length;

                for (int index = 0; index < chunkCount; ++index) {
                    IChunk chunk = chunks[index];
                    long stPos = chunk.getStartPos();
                    // Chunks starting after doclen are ignored. A chunk starting exactly at doclen
                    // still counts.
                    if (stPos <= doclen && stPos < minPos) {
                        minPos = stPos;
                    }
                }

                // Once a start of 0 is found, the remaining tracks are not scanned, because no
                // later chunk in this comparison can replace it.
                if (minPos == 0L) {
                    break;
                }
            }
        }

        return (float) minPos;
    }

    @Override
    public float getEndPointForContractionMode() {
        double scale = (double) StudioSettings.getInstance().getBpm() / 120.0D;
        MultiTrackActivity solFrag = this.activityHost.getActivity();
        long maxPos;
        if (solFrag != null) {
            long doclen = (long) ((double) solFrag.getSolDoc().getDuration() * scale);
            Iterator iterator = this.trackInfos.iterator();
            maxPos = 0L;

            while (iterator.hasNext()) {
                TrackRegionHolder trackInfo = (TrackRegionHolder) iterator.next();
                IChunk[] chunks = trackInfo.getSheet().getChunks();
                int chunkCount = chunks.length;

                for (int index = 0; index < chunkCount; ++index) {
                    IChunk chunk = chunks[index];
                    long edPos = chunk.getStartPos() + chunk.getLength();
                    // A chunk counts only if it starts strictly before doclen. Its end may still
                    // run past doclen.
                    if (chunk.getStartPos() < doclen) {
                        // If a chunk crosses doclen, the result becomes doclen and the rest of
                        // this track's chunks are skipped. Every other value kept is at most
                        // doclen, so no later track can raise the result above it. Example: doclen
                        // 500 and a chunk from 400 with length 200 gives edPos 600, so maxPos
                        // becomes 500.
                        if (edPos > doclen) {
                            maxPos = doclen;
                            break;
                        }

                        if (edPos > maxPos) {
                            maxPos = edPos;
                        }
                    }
                }
            }
        } else {
            maxPos = 0L;
        }

        return (float) maxPos;
    }

    @Override
    public int getContainerWidth() {
        Log.d("TrackListContainer", "getContainerWidth: width");
        // Uses the width of the scroll container's parent, not this view's width.
        return ((ViewGroup) this.scrollContainer.getParent()).getWidth();
    }

    private void init(Context context) {
        // The region manager is owned by this view. attachContainer later hands the same instance
        // to the scroll container.
        this.regionManager = new RegionManager(context);
        this.regionManager.addChangeListener(new RegionChangeListener() {
            @Override
            public void onRegionsChanged(int position, boolean isCreate) {
                TrackListView.this.updateLoopColor();
                if (isCreate) {
                    MultiTrackActivity solFrag = TrackListView.this.activityHost.getActivity();
                    if (solFrag != null && solFrag.getSolDoc() != null) {
                        ISheet sheet = ((TrackRegionHolder) TrackListView.this.trackInfos.get(position)).getSheet();
                        if (sheet != null) {
                            TrackListView.this.activityHost.onSheetChanged(sheet);
                        }
                    }
                }

            }
        });
    }

    public void bind(DocumentHost documentHost, TrackListHost trackListHost) {
        // Both hosts are stored without checks. Most methods here dereference activityHost
        // directly, so this must be called before they run.
        this.activationSource = documentHost;
        this.activityHost = trackListHost;
    }

    public void updateLoopColor() {
        // bounds[0] and bounds[1] are the loop start and end, with -1 meaning unset; the loop is
        // only pushed to LoopController when both are set. bounds[2] selects the ruler color.
        long[] bounds = this.regionManager.getBounds();
        if (bounds[0] != -1L && bounds[1] != -1L) {
            LoopController.getInstance().setLoopStart(bounds[0]);
            LoopController.getInstance().setLoopEnd(bounds[1]);
        }

        int color = this.normalBackgroundColor;
        // An index from 0 to MAX_TRACK-1 gives that track's color. Exactly MAX_TRACK gives the
        // play color. Any other value, such as -1, keeps the normal color.
        if (bounds[2] >= 0L && bounds[2] < Config.MAX_TRACK) {
            // track color with its alpha reduced
            color = this.getResources().getColor(RegionColors.getTrackColor((int) bounds[2])) & 0x4cffffff;
        } else if (bounds[2] == Config.MAX_TRACK) {
            color = this.playBackgroundColor;
        }

        // The ruler is optional, so the color is only applied once a container with a ruler
        // exists.
        if (this.scrollContainer != null && this.scrollContainer.getRulerView() != null) {
            this.scrollContainer.getRulerView().setLoopBackgroundColor(color);
        }

    }

    public void setTimeBarViewVisible(boolean isVisible) {
        // Does nothing until attachContainer has found a container with a ruler.
        if (this.scrollContainer != null && this.scrollContainer.getRulerView() != null) {
            this.scrollContainer.getRulerView().setTimeBarVisible(isVisible);
        }

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Inflated without a parent, then appended as a child at the end of onFinishInflate. Track
        // rows inserted later at their list index therefore land ahead of it.
        this.addTrackButton = View.inflate(this.getContext(), R.layout.instrument_add_layout, (ViewGroup) null);
        this.addTrackButton.setContentDescription(this.getResources().getString(R.string.new_track));
        SamsungApiDelegate.getInstance().setHoverPopupType(this.addTrackButton, 1);

        this.addTrackButton.setOnClickListener(new AbstractClickListener() {
            @Override
            public void onAction(View v) {
                // The space check only runs when the activity exists. With no activity, the flow
                // continues until the adapter step and returns there if no adapter exists yet.
                MultiTrackActivity solFrag = TrackListView.this.activityHost.getActivity();
                // at least 100 MB of free space is needed to add a track
                if (solFrag == null || solFrag.hasEnoughSpace(104857600L)) {
                    SapaAppService appService;
                    // On the first click, the adapter is built from the live app service, and the
                    // click quits silently if the connection bridge or service is gone. On later
                    // clicks, the existing adapter is reloaded instead.
                    if (TrackListView.this.instrumentAdapter == null) {
                        if (solFrag == null) {
                            return;
                        }

                        WeakReference weakReference = solFrag.getMusicianAppContext().getConnectionBridge();
                        if (weakReference != null) {
                            appService = (SapaAppService) weakReference.get();
                            if (appService == null) {
                                return;
                            }

                            TrackListView.this.instrumentAdapter = new SapaAppListAdapter(TrackListView.this.getContext(), appService, 1);
                        } else {
                            return;
                        }
                    } else {
                        // Every PackageName extra found on the document's sheets becomes an
                        // override key with a null value. Sheets without that extra are skipped.
                        HashMap effectorAdapter = new HashMap();
                        if (solFrag != null) {
                            ISheet[] curPackageName = solFrag.getSolDoc().getSheets();
                            ISheet[] sheetList = curPackageName;
                            int sheetCount = curPackageName.length;

                            for (int index = 0; index < sheetCount; ++index) {
                                ISheet sheet = sheetList[index];
                                String curPackageName1 = sheet.getExtra("PackageName");
                                if (curPackageName1 != null) {
                                    effectorAdapter.put(curPackageName1, (Object) null);
                                }
                            }
                        }

                        TrackListView.this.instrumentAdapter.reloadWithOverrides(effectorAdapter);
                    }

                    View view = View.inflate(new ContextThemeWrapper(TrackListView.this.getContext(), R.style.AppTheme), R.layout.popup_applist, (ViewGroup) null);
                    TrackListView.this.appGrid = (ExpandableGridView) view.findViewById(R.id.gridView1);
                    TrackListView.this.appGrid.setExpanded(true);
                    ((TextView) view.findViewById(R.id.no_effectors)).setVisibility(View.GONE);
                    Button btnMore = (Button) view.findViewById(R.id.btn_more);
                    // The download-more button is hidden when StoreUtils reports support.
                    // Otherwise it opens a store category, or shows a no-network toast when
                    // offline.
                    if (StoreUtils.isSupported()) {
                        btnMore.setVisibility(View.GONE);
                    } else {
                        btnMore.setText(R.string.download_more_instrument);
                        btnMore.setOnClickListener(new AbstractClickListener() {
                            @Override
                            public void onAction(View v) {
                                MultiTrackActivity solFrag = TrackListView.this.activityHost.getActivity();
                                if (solFrag != null) {
                                    if (StoreUtils.isNetworkConnected(solFrag)) {
                                        StoreLauncher.openGalaxyAppsCategory("0000005065");
                                    } else {
                                        Toast.makeText(TrackListView.this.getContext(), TrackListView.this.getResources().getString(R.string.no_network_connection), Toast.LENGTH_SHORT).show();
                                    }
                                }

                            }
                        });
                    }

                    TrackListView.this.appGrid.setAdapter(TrackListView.this.instrumentAdapter);
                    TrackListView.this.appGrid.setOnItemClickListener(new AbstractItemClickListener() {
                        @Override
                        public void onAction(AdapterView<?> parent, View v, int position, long id) {
                            MultiTrackActivity solFrag = TrackListView.this.activityHost.getActivity();
                            // The name and package are read from the adapter at the tapped
                            // position; if either is null, nothing happens.
                            String curMusicianAppName = TrackListView.this.instrumentAdapter.getNameAt(position);
                            String packageName = TrackListView.this.instrumentAdapter.getPackageNameAt(position);
                            if (solFrag != null && curMusicianAppName != null && packageName != null) {
                                ISolDoc doc = solFrag.getSolDoc();
                                if (doc != null) {
                                    int ctrlCount;
                                    int usedPorts;
                                    if (doc.isPlaying()) {
                                        solFrag.refresh();
                                    }

                                    ISheet[] sheets = doc.getSheets();
                                    ctrlCount = 0;
                                    ActivationManager editor = TrackListView.this.activationSource.getDocumentEditor();
                                    // Counting starts from the activation manager's own totals, or
                                    // from zero when no manager is ready. The loop below then adds
                                    // each track sheet's usage.
                                    int usedClients = editor != null ? editor.getOtherActiveAppCount() : 0;
                                    usedPorts = editor != null ? editor.getTotalPortCount() : 0;
                                    String sheetPackageName;
                                    if (sheets != null) {
                                        ISheet[] sheetList = sheets;
                                        int sheetCount = sheets.length;

                                        for (int i = 0; i < sheetCount; ++i) {
                                            ISheet sheet1 = sheetList[i];
                                            sheetPackageName = sheet1.getExtra("PackageName");
                                            // CTRL sheets are counted separately and use no ports.
                                            // Sheets with a null tag and EVENT sheets are skipped
                                            // entirely.
                                            if (sheet1.getTag() != null && sheet1.getTag().startsWith("CTRL")) {
                                                ++ctrlCount;
                                            } else if (sheet1.getTag() != null && !sheet1.getTag().startsWith("CTRL") && !sheet1.getTag().startsWith("EVENT")) {
                                                // Built-in instruments use 6 ports for a MIDI
                                                // sampler, 3 for other MIDI sheets, 4 for a wave
                                                // looper, and none for other wave sheets. Any other
                                                // installed app uses 4 ports. Each counted
                                                // instrument also adds one client.
                                                if (InstrumentRegistry.hasName(sheetPackageName)) {
                                                    ++usedClients;
                                                    if (sheet1.getMode() == ISheet.MODE_MIDI) {
                                                        if (sheet1.getCustomInstrumentType() == ICustomInstrument.INSTRUMENT_TYPE_SAMPLER) {
                                                            usedPorts += 6;
                                                        } else {
                                                            usedPorts += 3;
                                                        }
                                                    } else if (sheet1.getMode() == ISheet.MODE_WAVE && sheet1.getCustomInstrumentType() == ICustomInstrument.INSTRUMENT_TYPE_LOOPER) {
                                                        usedPorts += 4;
                                                    }
                                                } else if (SheetDisplayUtil.getSheetDisplay(TrackListView.this.getMultiTrackActivity(), sheet1).isInstalled()) {
                                                    ++usedClients;
                                                    usedPorts += 4;
                                                }

                                                EffectorInfo[] effectors = sheet1.getTrack().getEffector();
                                                if (effectors != null) {
                                                    // Only the first two effector slots are checked,
                                                    // mapped in order to Eff1 and Eff2. The effectors
                                                    // array must therefore hold at least two entries.
                                                    SlotType[] types = new SlotType[]{SlotType.Eff1, SlotType.Eff2};

                                                    for (int k = 0; k < 2; ++k) {
                                                        if (effectors[k] != null) {
                                                            String effInstanceId = null;
                                                            AppRecord record = AppRegistry.getInstance().findAppRecord(sheet1, types[k]);
                                                            if (record != null) {
                                                                // A live app record supplies the instance id, so the
                                                                // badge lookup can match a running instance.
                                                                // Otherwise the id stays null.
                                                                effInstanceId = record.getInfo().getApp().getInstanceId();
                                                            }

                                                            ActivationResult display = SheetDisplayUtil.getAppBadgeDisplay(TrackListView.this.getMultiTrackActivity(), effectors[k].getPkg(), effInstanceId);
                                                            // Each installed effect adds one client and 4 ports.
                                                            // Example: a MIDI instrument with one installed
                                                            // effect uses 3 + 4 = 7 ports and 2 clients.
                                                            if (display.isInstalled()) {
                                                                ++usedClients;
                                                                usedPorts += 4;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }

                                    // When the number of CTRL sheets equals MAX_TRACK, the tap
                                    // does nothing and the dialog stays open.
                                    if (ctrlCount != Config.MAX_TRACK) {
                                        // Example: if NUM_AVAILABLE_PORTS is 20 and 15 ports are
                                        // used, remainingPorts is 5. A Sampler (6) is then
                                        // refused, but a Looper (4) fits.
                                        int remainingPorts = Config.NUM_AVAILABLE_PORTS - usedPorts;
                                        Log.i("TrackListContainer", "Add track : " + packageName);
                                        if (InstrumentRegistry.hasName(packageName)) {
                                            int requiredPorts;
                                            // Port needs of built-in instruments: Sampler 6,
                                            // Looper 4, Audio 0, and 3 for any other registered
                                            // name. These match the per-sheet costs counted above.
                                            switch (packageName) {
                                                case "Sampler":
                                                    requiredPorts = 6;
                                                    break;
                                                case "Looper":
                                                    requiredPorts = 4;
                                                    break;
                                                case "Audio":
                                                    requiredPorts = 0;
                                                    break;
                                                default:
                                                    requiredPorts = 3;
                                                    break;
                                            }

                                            GlobalResources.isLargeScreen();
                                            // The limit check fails when either the ports run
                                            // short or the client count has already reached the
                                            // maximum. The dialog stays open after the toast.
                                            if (remainingPorts < requiredPorts || usedClients >= Config.MAX_NUM_OF_CLIENTS) {
                                                Log.i("TrackListContainer", "TrackListView 2 NUM_CLIENTS_USED = " + usedClients + ", NUM_PORT_REMAINED = " + remainingPorts);
                                                Toast.makeText(TrackListView.this.getContext(), String.format(TrackListView.this.getResources().getString(R.string.client_number_limit), new Object[]{Config.MAX_NUM_OF_CLIENTS}), Toast.LENGTH_SHORT).show();
                                                return;
                                            }

                                            Instrument newInst = InstrumentRegistry.findByName(packageName);
                                            if (newInst != null) {
                                                // The new sheet is selected and reported to the host
                                                // before the instrument starts. It is then marked
                                                // dirty, given a row, and the default selection is
                                                // re-applied.
                                                ISheet newSheet = newInst.createSheets(doc);
                                                solFrag.onSheetSelected(newSheet);
                                                TrackListView.this.activityHost.onSheetChanged(newSheet);
                                                newInst.startInstrument(solFrag, newSheet);
                                                newSheet.setDirty();
                                                TrackListView.this.addTrackView(newSheet);
                                                TrackListView.this.selectDefaultSheet();
                                            }
                                        } else if (SamsungApiDelegate.getInstance().isDesktopMode(TrackListView.this.getContext())) {
                                            Toast.makeText(TrackListView.this.getContext(), TrackListView.this.getResources().getString(R.string.cant_support_third_party_app_dex_mode), Toast.LENGTH_SHORT).show();
                                        } else {
                                            ActivationManager activationManager = TrackListView.this.activationSource.getDocumentEditor();
                                            if (activationManager != null) {
                                                GlobalResources.isLargeScreen();
                                                // External apps are checked against the port count
                                                // the activation manager reports for that package,
                                                // instead of a fixed table.
                                                if (remainingPorts < activationManager.getPortCount(packageName) || usedClients >= Config.MAX_NUM_OF_CLIENTS) {
                                                    Log.i("TrackListContainer", "TrackListView 1 NUM_CLIENTS_USED = " + usedClients + ", NUM_PORT_REMAINED = " + remainingPorts);
                                                    Toast.makeText(TrackListView.this.getContext(), String.format(TrackListView.this.getResources().getString(R.string.client_number_limit), new Object[]{Config.MAX_NUM_OF_CLIENTS}), Toast.LENGTH_SHORT).show();
                                                    return;
                                                }

                                                if (TrackListView.this.launchCallback == null) {
                                                    TrackListView.this.launchCallback = new BaseAppConnector(solFrag, (ISheet) null);
                                                }

                                                // Activation runs through the shared callback. The
                                                // document is marked dirty right away, without
                                                // waiting for the app to connect.
                                                activationManager.activate(packageName, TrackListView.this.launchCallback);
                                                doc.setDirty();
                                            } else {
                                                Log.i("TrackListContainer", "Activation Manager is not prepared from grid");
                                            }
                                        }

                                        // Reached after either branch, including when the
                                        // activation manager was missing. The limit-refusal paths
                                        // return early and skip it.
                                        TrackListView.this.addTrackDialog.dismiss();
                                    }
                                }
                            }

                        }
                    });
                    // Any dialog still showing is dismissed before a new one is built, so that at
                    // most one add-track dialog stays open.
                    if (TrackListView.this.addTrackDialog != null && TrackListView.this.addTrackDialog.isShowing()) {
                        TrackListView.this.addTrackDialog.dismiss();
                    }

                    AlertDialog.Builder addTrackBuilder = new AlertDialog.Builder(TrackListView.this.getContext());
                    TrackListView.this.addTrackDialog = addTrackBuilder.setView(view).setTitle(TrackListView.this.getResources().getString(R.string.new_track)).create();
                    TrackListView.this.addTrackDialog.setCanceledOnTouchOutside(true);
                    TrackListView.this.addTrackDialog.show();
                } else {
                    Log.e("TrackListContainer", "Fail to add track. Not enough space.");
                }
            }
        });
        this.addView(this.addTrackButton);
    }

    public void attachContainer() {
        // Binds the activity's multitrack container to the host and to the shared region manager.
        // refresh, refreshTracks, releaseRegions and onLayout depend on this having succeeded.
        if (this.regionManager != null) {
            MultiTrackActivity solFrag = this.activityHost.getActivity();
            if (solFrag != null) {
                this.scrollContainer = (RegionContainerScrollView) solFrag.findViewById(R.id.multitrack_container);
                if (this.scrollContainer != null) {
                    this.scrollContainer.bind(this.activityHost, this.regionManager);
                }
            }
        }
    }

    public void refresh() {
        // Gestures are re-initialised before the rows are rebuilt; this uses scrollContainer
        // directly.
        this.scrollContainer.initGestures();
        this.rebuildTracks();
    }

    private void rebuildTracks() {
        // All old rows and their regions are cleared first, so rebuilding never duplicates rows.
        // Even with no activity or document, the list ends up empty and a default selection is
        // still attempted.
        this.removeAllTrackViews();
        MultiTrackActivity solFrag = this.activityHost.getActivity();
        if (solFrag != null) {
            ISolDoc solDoc = solFrag.getSolDoc();
            if (solDoc != null) {
                ISheet[] sheets = solDoc.getSheets();
                ISheet[] sheetList = sheets;
                int sheetCount = sheets.length;

                for (int index = 0; index < sheetCount; ++index) {
                    ISheet sheet = sheetList[index];
                    // Only sheets with a non-null tag that contains neither CTRL nor EVENT become
                    // rows, in document order.
                    if (sheet.getTag() != null && !sheet.getTag().contains("CTRL") && !sheet.getTag().contains("EVENT")) {
                        this.addTrackView(sheet);
                    }
                }
            }
        }

        this.selectDefaultSheet();
    }

    private void addTrackView(ISheet sheet) {
        SapaAppInfo tmep = null;
        // The sheet's default and export names are overwritten from its display info each time a
        // row is built for it.
        ActivationResult display = SheetDisplayUtil.getSheetDisplay(this.getContext(), sheet);
        sheet.setDefaultName(display.getDefaultTitle());
        sheet.setExportName(display.getTitle());
        InstrumentView trackInfoView = (InstrumentView) View.inflate(this.getContext(), R.layout.instrument_layout, (ViewGroup) null);
        trackInfoView.setTrackType(sheet.getMode());
        trackInfoView.setInstumentActionCallback(this);
        ActivationManager man = this.activationSource.getDocumentEditor();
        if (man != null) {
            try {
                // App info stays null when no activation manager is ready or the service
                // connection is not set. The row is then bound without it.
                tmep = man.getService().getInstalledApp(sheet.getExtra("PackageName"));
            } catch (SapaConnectionNotSetException e) {
                e.printStackTrace();
            }
        } else {
            Log.i("TrackListContainer", "Activation Manager is not prepared from add ins");
        }

        trackInfoView.bind(sheet, tmep);
        // The index is taken before the add, so it equals the holder's position in trackInfos and
        // the row's child index. getSheetAt relies on that order.
        int addedIndex = this.trackInfos.size();
        this.trackInfos.add(new TrackRegionHolder(trackInfoView, this, sheet, addedIndex));
        // Called after the list grows, so reaching MAX_TRACK hides the add button at once.
        this.updateAddButtonVisibility();
        this.addView(trackInfoView, addedIndex);
    }

    final void selectDefaultSheet() {
        // Re-announces the selected sheet to the host if it is still alive. Otherwise it picks the
        // first track sheet. A document with no sheets asks the host to refresh its tracks.
        MultiTrackActivity activity = this.activityHost.getActivity();
        if (activity != null) {
            ISolDoc doc = activity.getSolDoc();
            if (doc != null) {
                WeakReference selSheetRef = doc.getSelectedSheet();
                // With no selection reference at all, nothing is announced.
                if (selSheetRef != null) {
                    ISheet selSheet = (ISheet) selSheetRef.get();
                    if (selSheet != null) {
                        this.activityHost.onSheetChanged(selSheet);
                    } else {
                        ISheet[] sheets = doc.getSheets();
                        // If there are sheets but none is a track sheet, no sheet is announced and
                        // no refresh is requested.
                        if (sheets != null && sheets.length != 0) {
                            ISheet[] sheetList = sheets;
                            int sheetCount = sheets.length;

                            for (int index = 0; index < sheetCount; ++index) {
                                ISheet sheet = sheetList[index];
                                String tag = sheet.getTag();
                                if (tag != null && !tag.contains("CTRL") && !tag.contains("EVENT")) {
                                    this.activityHost.onSheetChanged(sheet);
                                    break;
                                }
                            }
                        } else {
                            this.activityHost.refreshTracks();
                        }
                    }
                }
            }
        }

    }

    public void setSelectedInstrumentView(ISheet sheet) {
        // Exactly the rows whose sheet equals the given one are marked selected, and every other
        // row is cleared. A null sheet or one with no row leaves every row unselected.
        Iterator iterator = this.trackInfos.iterator();

        while (iterator.hasNext()) {
            TrackRegionHolder holder = (TrackRegionHolder) iterator.next();
            InstrumentView trackView = holder.getView();
            if (holder.getSheet().equals(sheet)) {
                trackView.setSelected(true);
            } else {
                trackView.setSelected(false);
            }
        }

    }

    public void updateInstrumentForPackage(String pkgName) {
        // Refreshes only the rows whose sheet carries a PackageName equal to pkgName. Sheets
        // without that extra never match.
        Iterator iterator = this.trackInfos.iterator();

        while (iterator.hasNext()) {
            TrackRegionHolder holder = (TrackRegionHolder) iterator.next();
            String packageName = holder.getSheet().getExtra("PackageName");
            if (packageName != null && packageName.equals(pkgName)) {
                holder.getView().refresh(holder.getSheet());
            }
        }

    }

    private void removeAllTrackViews() {
        Iterator iterator = this.trackInfos.iterator();

        while (iterator.hasNext()) {
            TrackRegionHolder holder = (TrackRegionHolder) iterator.next();
            if (holder != null) {
                this.removeView(holder.getView());
                // Each holder's regions are cleared along with its view, so no regions are left
                // behind for removed rows.
                holder.clearRegions();
            }
        }

        this.trackInfos.clear();
        this.updateAddButtonVisibility();
    }

    private void updateAddButtonVisibility() {
        // The add button is hidden once the row count reaches MAX_TRACK and shown again below it.
        // Visibility is only set when it actually changes.
        if (this.trackInfos.size() >= Config.MAX_TRACK) {
            if (this.addTrackButton.getVisibility() != View.GONE) {
                this.addTrackButton.setVisibility(View.GONE);
            }
        } else if (this.addTrackButton.getVisibility() != View.VISIBLE) {
            this.addTrackButton.setVisibility(View.VISIBLE);
        }

    }

    public void refreshAllInstruments() {
        Iterator iterator = this.trackInfos.iterator();

        while (iterator.hasNext()) {
            TrackRegionHolder infoWrapperView = (TrackRegionHolder) iterator.next();
            infoWrapperView.getView().refresh(infoWrapperView.getSheet());
        }

    }

    @Override
    public void onViewPressed(InstrumentView infoView) {
        // The sheet is found through the row's tag, so a row whose sheet is gone from the document
        // does nothing.
        String tag = infoView.getSheetTag();
        MultiTrackActivity activity = this.activityHost.getActivity();
        if (activity != null) {
            ISolDoc doc = activity.getSolDoc();
            if (doc != null) {
                ISheet sheet = doc.findSheetFromTag(tag);
                if (sheet != null) {
                    this.activityHost.onSheetChanged(sheet);
                }
            }
        }

    }

    @Override
    public void onViewReleased(InstrumentView infoView) {
        // Releasing a row selects its sheet in the activity and then opens whatever plays it.
        // Frozen sheets only show a toast, or a store page for an external app that is neither
        // running nor installed. Each frozen-sheet path returns before the final onViewPressed
        // call.
        String tag = infoView.getSheetTag();
        MultiTrackActivity activity = this.activityHost.getActivity();
        if (activity != null) {
            ISolDoc doc = activity.getSolDoc();
            if (doc != null) {
                ISheet sheet = doc.findSheetFromTag(tag);
                if (sheet != null) {
                    activity.onSheetSelected(sheet);
                    String packageName = sheet.getExtra("PackageName");
                    if (packageName != null) {
                        if (sheet.isFrozen()) {
                            if (!InstrumentRegistry.hasName(packageName)) {
                                ActivationResult display = SheetDisplayUtil.getSheetDisplay(this.getContext(), sheet);
                                AppRecord instrumentInstance = AppRegistry.getInstance().findAppRecord(sheet, SlotType.Ins);
                                // For a frozen sheet of an external app, a running instance or an
                                // installed app means the track exists but can't open. Otherwise
                                // the app is missing and its store page opens.
                                if (instrumentInstance != null || display.isInstalled()) {
                                    Toast.makeText(this.getContext(), R.string.track_frozen_unable_to_open, Toast.LENGTH_SHORT).show();
                                    return;
                                }

                                StoreLauncher.openAppPage(packageName);
                                return;
                            }

                            Toast.makeText(this.getContext(), R.string.track_frozen_unable_to_open, Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            // Built-in instruments start directly if their display reports them
                            // installed. Otherwise the store page opens for the package the
                            // display names.
                            if (InstrumentRegistry.hasName(packageName)) {
                                ActivationResult display1 = SheetDisplayUtil.getSheetDisplay(this.getContext(), sheet);
                                if (display1.isInstalled()) {
                                    Instrument instrumentInstance2 = InstrumentRegistry.findByName(packageName);
                                    if (instrumentInstance2 != null) {
                                        instrumentInstance2.startInstrument(activity, sheet);
                                    }
                                } else {
                                    StoreLauncher.openAppPage(display1.getPackageName());
                                }
                            } else {
                                // For external apps, a live app record is launched through the
                                // service by its instance id. An installed app with no record is
                                // activated with the sheet's raw data. Otherwise the store page
                                // opens.
                                AppRecord record = AppRegistry.getInstance().findAppRecord(sheet, SlotType.Ins);
                                if (record != null) {
                                    WeakReference bridge = activity.getMusicianAppContext().getConnectionBridge();
                                    if (bridge != null) {
                                        AppLauncher.launchAppFromService(activity, (SapaAppService) bridge.get(), record.getInfo().getApp().getInstanceId());
                                    }
                                } else if (SheetDisplayUtil.getSheetDisplay(this.getContext(), sheet).isInstalled()) {
                                    ActivationManager activationManager = this.activationSource.getDocumentEditor();
                                    if (activationManager != null) {
                                        SolClientInputActivation connector = new ExistingSheetConnector(activity, sheet, true);
                                        // ExistingSheetConnector ties the activation to this
                                        // existing sheet instead of creating a new one.
                                        activationManager.activate(packageName, sheet.getRawData(), connector);
                                    } else {
                                        Log.i("TrackListContainer", "Activation Manager is not prepared from launch");
                                    }
                                } else {
                                    StoreLauncher.openAppPage(packageName);
                                }
                            }

                        }
                    }
                }

                // Also runs when the sheet lookup failed or the sheet has no PackageName. In those
                // cases it repeats a lookup that finds nothing or only re-announces the sheet.
                this.onViewPressed(infoView);
            }
        }

    }

    @Override
    public void onViewMoved(InstrumentView infoView) {
        MultiTrackActivity activity = this.activityHost.getActivity();
        // Only acts while the activity is resumed. The vibration pattern is a 0 ms delay, then 7
        // ms of vibration, with -1 meaning no repeat.
        if (activity != null && activity.isActivityResumed()) {
            Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(new long[]{0L, 7L}, -1);
            this.openTrackEditor(149);
        }
    }

    public void openTrackEditor(int requestCode) {
        MultiTrackActivity activity = this.activityHost.getActivity();
        if (activity != null) {
            // Contraction mode is switched off, when a manager exists, before the region list for
            // the editor is captured.
            ContractionModeManager mgr = ContractionModeManager.peekInstance();
            if (mgr != null) {
                mgr.toggleContraction(false);
            }

            ArrayList info = this.getRegionViewListForReorder();
            Intent trackEditIntent = new Intent(activity, TrackEditActivity.class);
            trackEditIntent.putExtra("track_list_info", info);
            // The request code passed in is handed back to the activity with the editor's result;
            // the editor opens with no transition animation.
            activity.startMusicianActivityForResult(trackEditIntent, requestCode);
            activity.overridePendingTransition(0, 0);
        }

    }

    /**
     * Builds RegionData for every active region that is at least partly visible in the current
     * scroll window. Each entry records its clipped left offset and visible width relative to that
     * window.
     */
    private ArrayList getRegionViewListForReorder() {
        ArrayList stCoord = this.regionManager.getActiveRegions();
        int FULL_WIDTH = this.getResources().getDimensionPixelSize(R.dimen.chunk_object_screen_width);
        int CUR_SCROLL = 0;
        // A negative pending scroll target means none is set, so the container's current scrollX
        // is used instead.
        CUR_SCROLL = this.scrollContainer.getScrollToReach();
        if (CUR_SCROLL < 0) {
            CUR_SCROLL = this.getMTCSView().getScrollX();
        }

        ArrayList result = new ArrayList();
        if (stCoord != null) {
            Iterator iterator = stCoord.iterator();

            while (iterator.hasNext()) {
                RegionView item = (RegionView) iterator.next();
                int FULL_LEFT_MARGIN = (int) ZoomController.getInstance().toPixels((float) (item.getEndPos() - item.getStartPos()));
                int cntStX = (int) ZoomController.getInstance().toPixels((float) item.getStartPos());
                boolean was_include_rgn = false;
                // A region counts as visible when its pixel span overlaps the window from scroll
                // to scroll plus FULL_WIDTH. Example: scroll 100, width 1000, start 50, span 80
                // gives 100 <= 130 and 1100 > 50, so it is included.
                was_include_rgn |= CUR_SCROLL <= cntStX + FULL_LEFT_MARGIN && CUR_SCROLL + FULL_WIDTH > cntStX;
                int trackIndex = item.getInfoWrapperView().getTrackIndex();
                // Regions with zero pixel width or zero height are skipped even when they overlap
                // the window.
                if (FULL_LEFT_MARGIN > 0 && item.getHeight() > 0 && was_include_rgn) {
                    RegionData info = new RegionData();
                    // The left offset is recomputed from the view's translationX relative to the
                    // scroll position, not from the start position used in the overlap test.
                    cntStX = (int) item.getTranslationX() - CUR_SCROLL;
                    info.setIndex(trackIndex);
                    info.setName(item.getRegionName());
                    info.setRange(cntStX, 0);
                    if (FULL_LEFT_MARGIN + cntStX >= 0) {
                        // A region cut off at the left stores 0 and its visible width. Example:
                        // offset -50 with span 80 stores 0 and 30. Otherwise it stores the offset
                        // and the full span. Regions ending left of the window are dropped.
                        if (cntStX < 0) {
                            info.setTrackIndex(0);
                            info.setTag(Integer.valueOf(FULL_LEFT_MARGIN + cntStX));
                        } else {
                            info.setTrackIndex(cntStX);
                            info.setTag(Integer.valueOf(FULL_LEFT_MARGIN));
                        }

                        result.add(info);
                    }
                }
            }
        }

        return result;
    }

    public void refreshTracks() {
        // Registers the scroll container for contraction changes and starts its record mode, then
        // rebuilds every row. releaseRegions undoes the first two steps.
        ContractionModeManager mgr = ContractionModeManager.peekInstance();
        if (mgr != null) {
            mgr.addListener(this.scrollContainer);
        }

        this.scrollContainer.onRecordStart();
        this.refresh();
        // The app list adapter exists only after the add-track dialog has been opened once.
        if (this.instrumentAdapter != null) {
            this.instrumentAdapter.notifyDataSetChanged();
        }
    }

    public void releaseRegions() {
        // Counterpart of refreshTracks: it unregisters the container from contraction changes and
        // stops its record mode.
        ContractionModeManager mgr = ContractionModeManager.peekInstance();
        if (mgr != null) {
            mgr.removeListener(this.scrollContainer);
        }

        this.scrollContainer.onRecordStop();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Keeps the scroll container's content height equal to this view's laid-out height.
        this.scrollContainer.setContentHeight(b - t);
    }

    @Override
    public void applyRegionState(boolean readOnly, ZoomChangeListener listener) {
        this.scrollContainer.setAutoScroll(readOnly, listener);
    }

    @Override
    public RegionContainerView getRegionContainerView() {
        return this.scrollContainer.getRegionContainerView();
    }

    @Override
    public ISheet getSheetAt(int trackIndex) {
        // Out-of-range indexes, negative ones included, give null instead of throwing.
        return trackIndex >= 0 && trackIndex < this.trackInfos.size() ? ((TrackRegionHolder) this.trackInfos.get(trackIndex)).getSheet() : null;
    }

    @Override
    public RegionManager getRegionManager() {
        return this.regionManager;
    }

    @Override
    public void addPendingIndex(int index) {
        // A duplicate index is ignored and sends no message. A new one is stored and posts message
        // 0 to the refresh handler.
        if (!this.pendingIndexes.contains(index)) {
            this.pendingIndexes.add(index);
            this.handler.sendEmptyMessage(0);
        }

    }

    @Override
    public MultiTrackActivity getMultiTrackActivity() {
        return this.activityHost.getActivity();
    }

    public ArrayList<TrackRegionHolder> getTracksInfo() {
        // Returns the live list, not a copy, so callers see and can change the rows' holders.
        return this.trackInfos;
    }

    public RegionContainerScrollView getMTCSView() {
        return this.scrollContainer;
    }

    public void addAppFilter(String packageName) {
        // Does nothing until the add-track dialog has been created. It then reloads the adapter
        // with only this package as an override and reattaches it to the grid.
        if (this.addTrackDialog != null) {
            HashMap effectorAdapter = new HashMap();
            if (packageName != null) {
                effectorAdapter.put(packageName, (Object) null);
                this.instrumentAdapter.reloadWithOverrides(effectorAdapter);
                this.appGrid.setAdapter(this.instrumentAdapter);
            }
        }

    }

    public void removeAppFilter(String packageName) {
        // Also does nothing before the dialog exists. It reloads the adapter with a fresh map from
        // which this package has been removed.
        if (this.addTrackDialog != null) {
            HashMap effectorAdapter = new HashMap();
            if (packageName != null) {
                effectorAdapter.remove(packageName);
                this.instrumentAdapter.reloadWithOverrides(effectorAdapter);
                this.appGrid.setAdapter(this.instrumentAdapter);
            }
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releases the ContractionModeManager instance when this view leaves the window.
        ContractionModeManager.release();
    }
}
