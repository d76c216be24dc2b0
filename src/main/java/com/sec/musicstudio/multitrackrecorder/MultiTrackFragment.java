/*
 * Runs the multitrack editing screen. It wires a track list and its region manager, a track
 * controls panel, a floating edit button that opens an animated list of region edit tools, a level
 * meter and a time readout. It also imports audio, MIDI and project files, and captures snapshot
 * bitmaps before another activity is launched. onCreateView binds the views and must run first.
 * onActivityCreated attaches the track container, onResume rebuilds regions and enables region
 * editing, and onPause releases regions and disables editing again. The track signal listener
 * writes peakLevel and a decay runnable on a Handler reads it, so the two share that field.
 */
package com.sec.musicstudio.multitrackrecorder;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.view.animation.PathInterpolatorCompat;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.samsung.android.sdk.professionalaudio.app.SapaApp;
import com.sec.musicstudio.R;
import com.sec.musicstudio.activation.ActivationManager;
import com.sec.musicstudio.common.DimlessDialog;
import com.sec.musicstudio.common.MetronomeActivity;
import com.sec.musicstudio.common.StudioBaseActivity;
import com.sec.musicstudio.common.StudioSettings;
import com.sec.musicstudio.common.analytics.AbstractClickListener;
import com.sec.musicstudio.common.analytics.EventData;
import com.sec.musicstudio.common.image.SamsungApiDelegate;
import com.sec.musicstudio.common.view.loop.LoopController;
import com.sec.musicstudio.multitrackrecorder.bottompanel.ProgressView;
import com.sec.musicstudio.multitrackrecorder.fileimport.FileType;
import com.sec.musicstudio.multitrackrecorder.fileimport.ImportActivity;
import com.sec.musicstudio.multitrackrecorder.region.RegionContainerScrollView;
import com.sec.musicstudio.multitrackrecorder.region.RegionManager;
import com.sec.musicstudio.multitrackrecorder.region.RegionView;
import com.sec.musicstudio.pianoroll.util.BitmapUtils;
import com.sec.soloist.doc.Config;
import com.sec.soloist.doc.FileUtils;
import com.sec.soloist.doc.Volume;
import com.sec.soloist.doc.file.midi.ConvertMidiToDoc;
import com.sec.soloist.doc.file.midi.MidiFile;
import com.sec.soloist.doc.file.midi.MidiParser;
import com.sec.soloist.doc.file.midi.MidiTrack;
import com.sec.soloist.doc.iface.IChannel;
import com.sec.soloist.doc.iface.IMidiSheet;
import com.sec.soloist.doc.iface.ISheet;
import com.sec.soloist.doc.iface.ISolDoc;
import com.sec.soloist.doc.iface.ITrack;
import com.sec.soloist.doc.iface.ITrack$OnSignalChangedListener;
import com.sec.soloist.doc.iface.IWaveSheet;
import com.sec.soloist.suf.MusicianBaseFragment;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The overridden callbacks further down (notifyChanged, canShowPopup, getRegionController,
 * getAnchorView, getStudioActivity, getDocumentEditor, onRefresh and others) are how the track
 * list, region views and edit menu call back into this fragment.
 */
public class MultiTrackFragment extends MusicianBaseFragment implements DocumentHost, Refreshable, EditMenuHost {
    public static final String TAG = MultiTrackFragment.class.getSimpleName();
    private ImageView fakePianoRollImage;

    /**
     * Only stores the value. updateFloatingButton sets it back to 11 whenever it hides the button
     * because no region is active.
     */
    public void setToolState(int state) {
        this.toolState = state;
    }

    public int getToolState() {
        return toolState;
    }

    // Layouts
    private TrackListView trackListView;

    private TextView trackNameView;

    /**
     * Shared meter level. signalListener only raises it, clamped to maxMeterLevel, and
     * levelDecayTask shows it and lowers it by one per step.
     */
    int peakLevel;
    /**
     * Used as the meter maximum in initMeterViews and as the clamp in signalListener. With the +42
     * offset applied to decibels there, level 48 is reached at +6 dB.
     */
    private final int maxMeterLevel = 48;
    VolumeProgressBar volumeProgressBar;
    ProgressView progressView;
    ToggleButton snapButton;

    FrameLayout floatingButtonContainer;
    ImageView rotationImage;
    ImageView editImage;

    View editToolBgContainer;
    EditToolListLayout editToolListLayout;
    ImageView toolListSemicircle;
    /**
     * Records which drawable editImage last got (11 for exactly one active region, 10 otherwise),
     * so updateEditIcon fades the icon in only when that choice changes.
     */
    private int editIconState = 11;

    RegionEditMenu editToolManager;
    RegionManager regionManager;
    /**
     * Set when a tap on the floating button starts its open or close animation. It is cleared in
     * the rotation animator's onAnimationEnd, and taps are ignored until then.
     */
    boolean isAnimating = false;


    /**
     * Replaced by each import. The background callbacks dismiss whichever dialog this field holds
     * when they finish.
     */
    DimlessDialog loadingDialog;

    /**
     * elapsedRealtime of the last accepted tap on the metronome icon. It starts at 0, so the first
     * tap after boot plus 1.5 s is always accepted.
     */
    long lastMetronomeClickTime = 0;

    /**
     * Handed to both the track list and the controls panel. Also used to reach MultiTrackActivity
     * and to report the selected sheet after an activity result.
     */
    private SheetSelector activityBridge = new SheetSelector(this);
    final TrackControlsPanel panelController = new TrackControlsPanel();
    /**
     * Read only by updateFloatingButton. When it is true and no region is active, the button is
     * set GONE at once with no shrink animation.
     */
    private boolean floatingHidden = false;

    private int toolState = 11;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.multitrack_layout, container, false);
        trackListView = (TrackListView) rootView.findViewById(R.id.instrument_list);
        // The track list is bound before anything else because the region manager is read from it
        // on the following lines.
        trackListView.bind(this, activityBridge);
       
        fakePianoRollImage = (ImageView)rootView.findViewById(R.id.fakePianoRollImage);
        // Every region query in this fragment goes through this instance: counts, active and free
        // regions, enabling, selection.
        regionManager = trackListView.getRegionManager();

        snapButton = (ToggleButton)rootView.findViewById(R.id.snap_button);
        // The toggle mirrors the StudioSettings flag. The click flips the setting and then reads
        // it back, so the button always shows the stored value instead of its own toggled state.
        snapButton.setChecked(StudioSettings.getInstance().isEnabled());
        snapButton.setOnClickListener(new AbstractClickListener() {
            @Override
            public void onAction(View v) {
                StudioSettings.getInstance().setEnabled(!StudioSettings.getInstance().isEnabled());
                snapButton.setChecked(StudioSettings.getInstance().isEnabled());
            }

            @Override
            protected EventData getEventData(View v) {
                // Reports 1 when the setting is off at the moment the data is asked for, and 0
                // when it is on.
                if (StudioSettings.getInstance().isEnabled() == false) {
                    return new EventData((long)1);
                }

                return new EventData((long)0);
            }
        });

        // The panel gets the same bridge as the track list. Its listeners are removed in
        // onDestroyView and its volume listener is registered in onAttach.
        panelController.init(rootView, activityBridge);
        // Created here, so getEditPopupItems, addEditToolItem and setEditPopupPosition must not be
        // used before onCreateView has run.
        editToolManager= new RegionEditMenu(getActivity(), this);

        floatingButtonContainer = (FrameLayout) rootView.findViewById(R.id.floating_buttom);
        rotationImage = (ImageView) rootView.findViewById(R.id.rotation_img);
        editImage = (ImageView) rootView.findViewById(R.id.edit_img);
        SamsungApiDelegate.getInstance().setHoverPopupType(floatingButtonContainer, 1);

        editToolBgContainer = rootView.findViewById(R.id.edit_tool_bg_container);
        editToolListLayout = (EditToolListLayout) rootView.findViewById(R.id.tool_list_layout);
        toolListSemicircle = (ImageView) rootView.findViewById(R.id.tool_list_semicircle);

        floatingButtonContainer.setOnClickListener(new AbstractClickListener() {
            @Override
            public void onAction(View v) {
                // peekInstance may return null, so contraction blocks the tap only when an
                // instance exists and reports itself contracted. A tap during a running animation
                // is dropped as well.
                ContractionModeManager contract = ContractionModeManager.peekInstance();
                if (isAnimating == true || contract != null && contract.isContracted()) {
                    return;
                }
                isAnimating = true;

                // A visible background container means the tool list is open and this tap closes
                // it. Otherwise the tap opens it.
                if (editToolBgContainer.getVisibility() == View.VISIBLE) {
                    // Floating button(+)
                    editImage.setAlpha(0f);
                    // Closing fades the plus icon back in and rotates the minus icon to 0 while
                    // fading it out, both over 500 ms. The semicircle waits 250 ms and then fades
                    // for 250 ms, so it ends together with the rotation.
                    editImage.animate().setDuration(500L)
                            .alpha(1f)
                            .setListener(null)
                            .start();

                    // Background
                    toolListSemicircle.animate()
                    .setStartDelay(250)
                    .setDuration(250)
                    .alpha(0f);

                    // Floating button(-)
                    rotationImage.animate().setDuration(500L)
                            .rotation(0f)
                            .alpha(0f)
                            .setListener(
                                    new AnimatorListener() {
                                        @Override
                                        public void onAnimationStart(Animator animation) {
                                            editToolListLayout.collapse();
                                        }

                                        @Override
                                        public void onAnimationRepeat(Animator animation) {}

                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            // The container is hidden, the items are dropped and
                                            // taps are accepted again only once the rotation has
                                            // finished.
                                            editToolBgContainer.setVisibility(View.GONE);
                                            editToolListLayout.clear();
                                            isAnimating = false;
                                        }

                                        @Override
                                        public void onAnimationCancel(Animator animation) {}
                            }).start();

                    // The plus icon is chosen again from the active region count as the list
                    // closes.
                    updateEditIcon();
                } else {
                    // Floating button(+)
                    rotationImage.setAlpha(0f);
                    // Opening reverses the close: the plus icon fades out, the semicircle is shown
                    // at full alpha, and the minus icon fades in while it turns to 180 degrees.
                    editImage.animate().setDuration(500L)
                    .alpha(0f)
                    .setListener(null)
                    .start();

                    // Background
                    toolListSemicircle.setAlpha(1f);

                    // Floating button(-)
                    rotationImage.animate().setDuration(500L)
                            .rotation(180f)
                            .alpha(1f)
                            .setListener(
                                    new AnimatorListener() {
                                        @Override
                                        public void onAnimationStart(Animator animation) {}

                                        @Override
                                        public void onAnimationRepeat(Animator animation) {}

                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            isAnimating = false;
                                        }

                                        @Override
                                        public void onAnimationCancel(Animator animation) {}
                            }).start();

                    // The list is emptied and rebound before it is filled, so rows from an earlier
                    // opening never pile up.
                    editToolListLayout.clear();
                    editToolListLayout.bind(editToolManager, editToolBgContainer);

                    // A first argument of 1 makes getEditPopupItems return the menu items from the
                    // edit manager instead of showing a menu. The two dimension values are not
                    // used on that path.
                    ArrayList<Integer> popupItems = getEditPopupItems(1, getResources().getDimensionPixelSize(R.dimen.multitrack_edit_popup_pos_x), getResources().getDimensionPixelSize(R.dimen.multitrack_edit_popup_pos_y));

                    // The container is made visible at full alpha before the rows are added to the
                    // list inside it.
                    editToolBgContainer.setVisibility(View.VISIBLE);
                    editToolBgContainer.setAlpha(1f);

                    // Each returned op type becomes one inflated row through addEditToolItem.
                    for (Integer i: popupItems) {
                        addEditToolItem(i);
                    }
                }
            }

            @Override
            protected EventData getEventData(View v) {
                // A payload is only sent when the tap opens the list. It is "a" for exactly one
                // active region and "b" for any other count. A closing tap yields null.
                if (editToolBgContainer.getVisibility() != View.VISIBLE) {
                    EventData data = null;
                    if (regionManager.countActive() == 1) {
                        data = new EventData("a");
                    } else {
                        data = new EventData("b");
                    }
                    return data;
                }
                return null;
            }

            @Override
            protected String getEventName(View v) {
                // The event name depends on whether the list is open at the moment it is asked
                // for.
                if (editToolBgContainer.getVisibility() == View.VISIBLE) {
                    return "0286";
                } else {
                    return "0280";
                }
            }

        });

       
        View setDisplayWindow = rootView.findViewById(R.id.display_window_set_icon);
        SamsungApiDelegate.getInstance().setHoverPopupType(setDisplayWindow, 1);
        setDisplayWindow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Debounce on the monotonic clock. A tap at 10,000 ms is accepted, one at 11,200
                // ms (1,200 ms later) is ignored, and one at 11,600 ms is accepted again.
                if (SystemClock.elapsedRealtime() - lastMetronomeClickTime >= 1500) {
                    lastMetronomeClickTime = SystemClock.elapsedRealtime();
                    Intent intent = new Intent(getActivity(), MetronomeActivity.class);
                    ((MultiTrackActivity) getActivity()).startMusicianActivity(intent);
                }
            }
        });
        setDisplayWindow.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Press feedback: half alpha on down and full alpha on up. Returning false leaves
                // the event unconsumed, so the click listener above still fires.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    v.setAlpha(0.5f);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.setAlpha(1f);
                }
                return false;
            }
        });


        // Binds progressView, which onDestroyView later removes from LoopController.
        initMeterViews(rootView);

        // Each SyncedScrollView searches the inflated root for its partner, so this has to happen
        // after inflation and before the root is returned.
        SyncedScrollView mtcsView = (SyncedScrollView) rootView.findViewById(R.id.region_container_scroll);
        mtcsView.findSyncPartner(rootView);

        SyncedScrollView instrumentsPanel = (SyncedScrollView) rootView.findViewById(R.id.sheet_item_container_scroll);
        instrumentsPanel.findSyncPartner(rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Panel listeners are removed before the view hierarchy is torn down, and so is the time
        // readout's, which onCreateView binds again.
        this.panelController.removeListeners();
        LoopController.getInstance().removeListener(progressView);
        super.onDestroyView();
    }

    public void addEditToolItem(int opType) {

        LayoutInflater inflater = getActivity().getLayoutInflater();
        // The row is inflated with no parent. editToolListLayout.addItem places it.
        EditToolItemView popupLinerLayout = (EditToolItemView) inflater.inflate(R.layout.fab_one_line_item, null);
        popupLinerLayout.setOpType(opType);


        ImageView icon = (ImageView) popupLinerLayout.findViewById(R.id.popup_image);
        // opType is used as a key into both EditMenuAdapter.iconResIds and labelResIds, so it
        // needs an entry in each.
        icon.setImageResource(EditMenuAdapter.iconResIds.get(opType));

        TextView tv = (TextView) popupLinerLayout.findViewById(R.id.popup_text);
        tv.setSelected(false);
        tv.setSelected(true);
        tv.setText(EditMenuAdapter.labelResIds.get(opType));

        editToolListLayout.addItem(popupLinerLayout, getActivity());
    }

    /**
     * Only records the flag. It takes effect on the next call to updateFloatingButton.
     */
    public void setFloatingHidden(boolean isHidden) {
        this.floatingHidden = isHidden;
    }

    public void updateFloatingButton() {
        floatingButtonContainer.setContentDescription(getText(R.string.edit));
        // Every call first puts the button back into its closed form: tool list gone, minus icon
        // hidden and unrotated, plus icon fully shown.
        editToolBgContainer.setVisibility(View.GONE);
        rotationImage.setAlpha(0f);
        rotationImage.setRotation(0f);
        editImage.setAlpha(1f);

        // With no active region the button is hidden. Otherwise it is shown and its icon updated.
        if (regionManager.countActive() == 0) {

        if (floatingHidden) {
            floatingButtonContainer.setVisibility(View.GONE);
        } else {
            // The button shrinks from 1 to 0.8 and fades to 0, both over 100 ms. The scale set's
            // end callback then sets it GONE.
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(floatingButtonContainer, "scaleY", 1f, 0.8f);
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(floatingButtonContainer, "scaleX", 1f, 0.8f);
            AnimatorSet hideDialAnimatorSet = new AnimatorSet();
            hideDialAnimatorSet.playTogether(scaleY, scaleX);
            hideDialAnimatorSet.setDuration(100);
             
            hideDialAnimatorSet.setInterpolator(PathInterpolatorCompat.create(0.33f, 0f, 1f, 1f));
            hideDialAnimatorSet.start();

            ObjectAnimator alpha = ObjectAnimator.ofFloat(floatingButtonContainer, "alpha", 1f, 0f);
            AnimatorSet alphaAnim = new AnimatorSet();
            alphaAnim.play(alpha);
            alphaAnim.setDuration(100);
             
            alphaAnim.setInterpolator(PathInterpolatorCompat.create(0.33f, 0f, 0.67f, 1f));
            alphaAnim.start();
            setToolState(11);
            // The listener is added after start(), but the 100 ms set ends later on the animation
            // clock, so onAnimationEnd still runs.
            hideDialAnimatorSet.addListener(new AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {}

                @Override
                public void onAnimationRepeat(Animator animation) {}

                @Override
                public void onAnimationEnd(Animator animation) {
                    floatingButtonContainer.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {}
            });
        }
        } else {
        // Alpha 0 means an earlier fade-out or launchMusicianActivity left the button invisible,
        // so it grows from 0.8 and fades back in. At any other alpha it is only made visible.
        if (floatingButtonContainer.getAlpha() == 0f) {
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(floatingButtonContainer , "scaleY", 0.8f, 1f);
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(floatingButtonContainer , "scaleX", 0.8f, 1f);
            AnimatorSet showDialAnimatorSet = new AnimatorSet();
            showDialAnimatorSet.playTogether(scaleY, scaleX);
            showDialAnimatorSet.setDuration(100);
            showDialAnimatorSet.setInterpolator(new com.samsung.android.a.a.a_2());
            showDialAnimatorSet.start();

            ObjectAnimator alpha = ObjectAnimator.ofFloat(floatingButtonContainer, "alpha", 0f, 1f);
            AnimatorSet alphaAnim = new AnimatorSet();
            alphaAnim.play(alpha);
            alphaAnim.setDuration(100);
             
            alphaAnim.setInterpolator(PathInterpolatorCompat.create(0.33f, 0f, 0.67f, 1f));
            alphaAnim.start();
        }
                     
        // Visibility is restored at once so the fade-in is seen. Any earlier GONE from the hide
        // path would otherwise keep it hidden.
        floatingButtonContainer.setVisibility(View.VISIBLE);
        updateEditIcon();
        }
    }

    public void updateEditIcon() {
        // Exactly one active region gets drawable 02 and state 11. Every other count, 0 included,
        // gets drawable 01 and state 10. When the count goes from 2 to 3 the state stays 10, so
        // the icon does not flash.
        if (regionManager.countActive() == 1) {
            editImage.setImageResource(R.drawable.sc_ic_multi_track_floating_02);
            if (editIconState != 11) {
                editImage.setAlpha(0f);
                editImage.animate().alpha(1f).setDuration(500L).setListener(null).start();
            }
            editIconState = 11;
        } else {
            editImage.setImageResource(R.drawable.sc_ic_multi_track_floating_01);
            if (editIconState != 10) {
                editImage.setAlpha(0f);
                editImage.animate().alpha(1f).setDuration(500L).setListener(null).start();
            }
            editIconState = 10;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The track container is attached once the activity exists. When a document is already
        // loaded, the sheet state is cleared before the list is refreshed.
        trackListView.attachContainer();

        if (this.getSolDoc() != null) {
            resetSheetState();
            refreshTrackList();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Loop colors are reapplied each time the fragment becomes visible.
        trackListView.updateLoopColor();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The volume listener follows the attach and detach lifecycle, not the view lifecycle, so
        // it is registered here and removed in onDetach.
        LoopController.getInstance().addListener(panelController.getVolumeListener());
    }

    @Override
    public void onDetach() {
        // The panel's progress is dismissed before its volume listener is unregistered.
        this.panelController.dismissProgress();
        LoopController.getInstance().removeListener(panelController.getVolumeListener());
        super.onDetach();
    }

    final void refreshTrackList() {
        trackListView.refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Regions are released and editing is disabled while paused. onResume rebuilds both.
        trackListView.releaseRegions();
        setRegionEditEnabled(false);
        panelController.cancelFreezing();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");
        
        // The zoom controller is pointed at this track list again on every resume.
        ZoomController.getInstance().setContainer(trackListView);
        this.trackListView.refreshTracks();
        ISolDoc solDoc = this.getSolDoc();
        if (solDoc != null) {
            ISheet[] sheets = solDoc.getSheets();
            // The time readout is refreshed here only when the document has no sheets.
            if (progressView != null && (sheets == null || 0 == sheets.length)) {
                progressView.refreshDisplayMode();
            }
            // Each track holder rebuilds its regions, since onPause released them.
            for (TrackRegionHolder region : this.trackListView.getTracksInfo()) {
                region.rebuildRegions();
            }
            trackListView.updateLoopColor();
        
            if (this.snapButton != null)
                this.snapButton.setChecked(StudioSettings.getInstance().isEnabled());

            // Editing is enabled again. If the document is already playing, all regions are
            // deselected.
            setRegionEditEnabled(true);
            onPlayingChanged(solDoc.isPlaying());
            // The floating button is recomputed from the rebuilt regions, and then the handles and
            // info hidden by launchMusicianActivity are shown again.
            this.updateFloatingButton();

            refreshRegions();
        }

    }

    private void refreshRegions() {
        // Shows handle and info on both active and free regions. It undoes the hiding done in
        // launchMusicianActivity.
        for (final RegionView region : regionManager.getActiveRegions()) {
            region.showHandle();
            region.showInfo();
        }
        for (final RegionView region : regionManager.freeRegions()) {
            region.showHandle();
            region.showInfo();
        }
    }

    @Override
    public boolean onReceiveEvent(String target, int eventId, Object data1, Object data2) {
        // The base class handles the event first and its result is returned unchanged. Event 3
        // additionally refreshes the track list.
        boolean result = super.onReceiveEvent(target, eventId, data1, data2);
        switch (eventId) {
           case 3:
              this.refreshTrackList();
              break;
        }

        return result;
    }

    public ArrayList getEditPopupItems(int recordPosX, int recordPosY, int sheetStartX) {
        ArrayList popupItems = new ArrayList();
        // When the first argument is 1, the edit manager's item list is returned. For any other
        // value the manager shows its menu with all three arguments and an empty list comes back,
        // so the result is never null.
        if (recordPosX == 1) {
            popupItems = editToolManager.getMenuItems(recordPosX);
        } else {
            editToolManager.showMenu(recordPosX, recordPosY, sheetStartX);
        }

        return popupItems;
    }

    public void setEditPopupPosition(int recordPosX, int recordPosY, int sheetStartX, int recordWidth) {
        // recordPosY, sheetStartX and recordWidth are passed on to showPasteMenu.
        editToolManager.showPasteMenu(recordPosY, sheetStartX, recordWidth);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this flag, onCreateOptionsMenu would not be called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        // Both items must already be in the menu inflated by the activity, because the result of
        // findItem is used directly.
        menu.findItem(R.id.menu_import_midi_audio).setVisible(true);
        menu.findItem(R.id.menu_reset_automation).setVisible(false);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case R.id.menu_import_midi_audio:
               // While the flag is unset, a disclaimer is shown whose runnable continues with the
               // import. Once the flag is set, the import starts at once.
               if (!((StudioBaseActivity) getActivity()).isVersionFlagSet("do_not_show_again_disclaimer_for_import")) {
                   ((StudioBaseActivity) getActivity()).showDisclaimer(getString(R.string.disclaimer_body_for_import), "do_not_show_again_disclaimer_for_import", new Runnable() {
                       @Override
                       public void run() {
                           openImportActivity();
                       }
                   });
               } else {
                   openImportActivity();
               }
                break;
            case R.id.menu_load_daw_project:
                // The project import checks the same flag key as the media import, so setting it
                // through either disclaimer skips both.
                if (!((StudioBaseActivity) getActivity()).isVersionFlagSet("do_not_show_again_disclaimer_for_import")) {
                    ((StudioBaseActivity) getActivity()).showDisclaimer(getString(R.string.disclaimer_body_for_import), "do_not_show_again_disclaimer_for_import", new Runnable() {
                        @Override
                        public void run() {
                            openDawProjectImport();
                        }
                    });
                } else {
                    openDawProjectImport();
                }
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    /**
     * At 120 BPM the limit is 1,200,000 and at 90 BPM it is 900,000. The float result is truncated
     * to long.
     */
    final void openImportActivity() {
        // Maximum playback position, scaled by the tempo
        long maxPosition = (long) (1.2E06F * StudioSettings.getInstance().getBpm() / 120.0F);
        // When the loop position has already reached the limit, only a toast is shown and no
        // picker is opened.
        if (LoopController.getInstance().getPosition() >= maxPosition)
            Toast.makeText(getActivity(), R.string.import_at_max_playtime, Toast.LENGTH_SHORT).show();
        else {
            Intent intent = new Intent(getActivity(), ImportActivity.class);
            intent.putExtra("TYPE", FileType.NONE.getCode());
            // Request code 128 is the one onActivityResult dispatches on.
            startActivityForResult(intent, 128);
        }
    }

    final void openDawProjectImport() {
        Intent intent = new Intent(getActivity(), ImportActivity.class);
        intent.putExtra("TYPE", FileType.DAW_PROJECT.getCode());
        // A project import has no playtime check and asks the picker to filter files.
        intent.putExtra("use_file_filter", true);
        startActivityForResult(intent, 128);
    }

    private void importAudioFile(final String file, final Intent ignored) {

        if (file == null)
            return;

        // Keeps the text between the last slash and the last dot. "/music/take/song.mp3" gives
        // "song".
        final String audioFile = file.substring(file.lastIndexOf("/") + 1, file.lastIndexOf("."));

        ISolDoc solDoc = this.getSolDoc();
        WeakReference<ISheet> selectedDocument = solDoc.getSelectedSheet();
        ISheet sheet = selectedDocument != null ? selectedDocument.get() : null;
        // Audio is only imported into a selected wave sheet. Any other selection, or none, ends
        // the method silently.
        if (!(sheet instanceof IWaveSheet)) {
            return;
        }

        final IWaveSheet waveSheet = (IWaveSheet) sheet;
        // The converted file gets a unique name from uptimeMillis inside the project workspace,
        // such as workspace + "123456.wav".
        final String tempPath = Long.toString(SystemClock.uptimeMillis());
        final String wavePath = Config.getProjectWorkspace() + tempPath + ".wav";
        // The dialog cannot be cancelled. It is dismissed either by the conversion callback or by
        // the failure path in onPostExecute.
        loadingDialog = new DimlessDialog(getActivity(), new ProgressDialog(getActivity()), null);
        loadingDialog.setMessage(getString(R.string.loading));
        loadingDialog.setCancelable(false);
        loadingDialog.showWithoutDimming();
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... params) {
                // Conversion runs off the main thread. When convertFormat returns false,
                // onPostExecute dismisses the dialog and shows the unsupported toast. On success,
                // the dialog is left to the callback.
                if (!waveSheet.convertFormat(file, wavePath, new Runnable() {
                    @Override
                    public void run() {
                        // The callback inserts the converted wave at the document position with
                        // the current snap unit, then refreshes the list, dismisses the dialog and
                        // announces the imported name.
                        waveSheet.insertWave(wavePath, getSolDoc().getPos(), ZoomController.getInstance().getSnapUnit(), 1200000, 0, FileUtils.removeExtension(audioFile));
                        refreshTrackList();
                        loadingDialog.dismiss();
                        String toastMsg = String.format(getString(R.string.imported), audioFile);
                        Toast.makeText(getActivity(), toastMsg, Toast.LENGTH_SHORT).show();

                    }
                }, getActivity())) {
                    return false;
                }

                return true;
            }

            @Override
            protected void onPostExecute(Boolean result) {
                super.onPostExecute(result);
                // Only failure is handled here. Success is finished by the conversion callback.
                if (result == false) {
                    loadingDialog.dismiss();
                    Toast.makeText(getActivity(), getActivity().getString(R.string.unsupported_content_type), Toast.LENGTH_SHORT).show();
                }

            }
        }.execute();
    }

    private void importMidiFile(final String path, final Intent ignored) {
        if (path == null)
            return;

        // The base name is taken the same way as for audio, so "/m/a/tune.mid" gives "tune".
        final String midiFile = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));

        ISolDoc solDoc = this.getSolDoc();
        WeakReference<ISheet> selectedDocument = solDoc.getSelectedSheet();
        ISheet sheet = selectedDocument != null ? selectedDocument.get() : null;
        // MIDI is only imported into a selected MIDI sheet. The activity is refreshed for that
        // sheet before parsing starts.
        if (sheet instanceof IMidiSheet) {
            ((MultiTrackActivity) getActivity()).refreshForSheet(sheet);
            

            MidiParser parser = new MidiParser();
            MidiFile midiF = new MidiFile();
            parser.parseMidiFile(midiF, new File(path));
            ArrayList<MidiTrack> tracks = midiF.getMidiTracks();

            final List<MidiTrack> noteTracks = new ArrayList<MidiTrack>();
            // Only tracks that contain note events are counted and offered for import.
            for (MidiTrack t : tracks) {
                if (t.getNoteEventCount() > 0)
                    noteTracks.add(t);
            }

            // A single usable track is imported directly. With several, the zero-based index
            // from getSelectedMidiTrack() chooses one, and -1 means no track was chosen, so nothing
            // is imported.
            if (noteTracks.size() == 1)
                importMidiTrack(noteTracks.get(0), sheet, midiFile, noteTracks.size());
            else {
                
                // For example, with three note tracks and a stored index of 1, the second track is
                // imported, and the toast in importMidiTrack shows 2.
                if (StudioSettings.getInstance().getSelectedMidiTrack() != -1) {
                    importMidiTrack(noteTracks.get(StudioSettings.getInstance().getSelectedMidiTrack()), sheet, midiFile, noteTracks.size());
                }
                
            }

        }
    }

    /**
     * A project result only makes sure some sheet is selected. Nothing happens without a document
     * or sheets.
     */
    private void selectDawProjectSheet(final String path, final Intent ignored) {
        ISolDoc solDoc = this.getSolDoc();
        if (solDoc == null)
            return;
       
        ISheet[] sheets = solDoc.getSheets();
       
        if (sheets != null && sheets.length > 0) {
            WeakReference<ISheet> selectedDocument = solDoc.getSelectedSheet();
            // The first sheet is selected only when the selection is absent or already collected.
            // An existing selection is kept.
            if (selectedDocument == null || selectedDocument.get() == null) {
                ISheet sheet = sheets[0];
                if (sheet != null) {
                    getSolDoc().selectSheet(sheet);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled. Data is inspected only when present, and only for
        // request 128.
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                switch (requestCode) {
                case 128:
                    String path = data.getStringExtra("FILE");
                    // A missing TYPE extra counts as audio. A NONE type is treated as an error and
                    // throws.
                    int fileType = data.getIntExtra("TYPE", FileType.AUDIO.getCode());
                    switch (FileType.fromCode(fileType)) {
                        case AUDIO:
                            importAudioFile(path, data);
                            break;
                        case MIDI:
                            importMidiFile(path, data);
                            break;
                        case DAW_PROJECT:
                            selectDawProjectSheet(path, data);
                            break;
                        case NONE:
                            throw new IllegalStateException("Invalid extras type - it shouldn't have happened!");
                        default:
                            break;
                    }
                break;
                default:
                break;
                }
            }

            // After any OK result, including other request codes or null data, the bridge is told
            // which sheet is now selected, and that sheet may be null.
            ISolDoc solDoc = this.getSolDoc();
            if (solDoc != null) {
                WeakReference<ISheet> selectedDocument = solDoc.getSelectedSheet();
                activityBridge.onSheetChanged(selectedDocument != null ? selectedDocument.get() : null);
            }
        }
        // super is always called, whatever the result code.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void importMidiTrack(final MidiTrack midiTrack, final ISheet sheet, final String midiFile, final int tracks) {
        // Each MIDI import creates its own non-cancellable dialog and stores it in the shared
        // field.
        this.loadingDialog = new DimlessDialog(getActivity(), new ProgressDialog(getActivity()), null);
        this.loadingDialog.setMessage(getString(R.string.loading));
        this.loadingDialog.setCancelable(false);
        this.loadingDialog.showWithoutDimming();
        // New tracks are named after the MIDI track name, falling back to the file's base name
        // when the track has none.
        final String trackNamePrefix = midiTrack.getTrackName() != null ? midiTrack.getTrackName() : FileUtils.removeExtension(midiFile);
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(final Void... params) {
                // The document and sheet type are checked again in the background, since the
                // document can be gone by then. A failed check leads to the unsupported toast.
                if (getSolDoc() == null || !(sheet instanceof IMidiSheet)) {
                    return false;
                }

                // The chosen track is converted into chunks for the sheet's channels with 120 as
                // the tempo argument. It is inserted at the current loop position, snapped to the
                // current snap unit.
                IChannel[] channels = ((IMidiSheet) sheet).getChannels();
                ((IMidiSheet) sheet).importFromMidiFile(ConvertMidiToDoc.getChunkInfo(midiTrack, channels, 120), LoopController.getInstance().getPosition(), trackNamePrefix, ZoomController.getInstance().getSnapUnit());
                return true;
            }

            @Override
            protected void onPostExecute(final Boolean result) {
                super.onPostExecute(result);
                // The dialog is dismissed on both outcomes. On success the list is refreshed
                // before the toast.
                loadingDialog.dismiss();
                if (!result) {
                    Toast.makeText(getActivity(), getActivity().getString(R.string.unsupported_content_type), Toast.LENGTH_SHORT).show();
                } else {
                    MultiTrackFragment.this.refreshTrackList();

                    String toastMsg = null;

                    // When there was more than one note track, the toast names the one-based track
                    // number and the file. A single-track file only names the file.
                    if (tracks > 1)
                        toastMsg = String.format(getString(R.string.midi_track_imported), StudioSettings.getInstance().getSelectedMidiTrack() + 1, midiFile);
                    else
                        toastMsg = String.format(getString(R.string.imported), midiFile);
                    if (toastMsg != null) {
                        Toast.makeText(getActivity(), toastMsg, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }.execute();
    }

    private void initMeterViews(final View rootView) {
        // The time readout is bound to this fragment here and bound again in updateTrackName.
        progressView = (ProgressView) rootView.findViewById(R.id.progress_view);
        progressView.bindRecorder(this);
        RelativeLayout window = (RelativeLayout) rootView.findViewById(R.id.display_window_value_layout);
        window.setOnClickListener(new AbstractClickListener() {

            @Override
            public void onAction(View v) {
                // Toggle between the two time display modes
                int timeDisplay = StudioSettings.getInstance().getTimeDisplay();
                // Tapping the readout switches the time display between modes 0 and 1. Any other
                // stored value is left alone, but the readout is still refreshed.
                if (timeDisplay == 0) {
                    StudioSettings.getInstance().setTimeDisplay(1);
                } else if (timeDisplay == 1) {
                    StudioSettings.getInstance().setTimeDisplay(0);
                }
                
                progressView.refreshDisplayMode();
            }
            
        });

        trackNameView = (TextView) rootView.findViewById(R.id.track_name);
        volumeProgressBar = (VolumeProgressBar) rootView.findViewById(R.id.progressBar1);
        volumeProgressBar.setMax(this.maxMeterLevel);
        // The three lit segment drawables get weights 0.7, 0.2 and 0.1, which add up to 1.0. The
        // last drawable is the unlit segment.
        volumeProgressBar.setSegments(false, new int[] { R.drawable.sc_ic_multi_track_greenlight, R.drawable.sc_ic_multi_track_yellowlight, R.drawable.sc_ic_multi_track_redlight }, 2.5F, new float[] { 0.7F, 0.2F, 0.1F }, R.drawable.sc_ic_multi_track_greylight);
    }

    void updateTrackName(final ISheet sheet) {
        // Nothing happens unless the fragment is added, because resources and the document are
        // read.
        if (this.isAdded()) {
            progressView.bindRecorder(this);
            if (null != sheet) {
                ISheet[] sheets = this.getSolDoc().getSheets();
                int i = 0;
                for (ISheet sheetTmp: sheets) {
                    // The track number counts only sheets with a tag that contains neither "CTRL"
                    // nor "EVENT", up to and including the matching one. Tags [A, CTRL1, B, C]
                    // with sheet B give 2. Without a match, the count of all such sheets is used.
                    String tag = sheetTmp.getTag();
                    if (tag == null || tag.contains("CTRL") || tag.contains("EVENT"))
                        continue;
                    i++;
                    if (tag.equals(sheet.getTag()))
                        break;
                }
                String tag = String.format(this.getResources().getString(R.string.track_num), i);
                trackNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.track_text_size));
                trackNameView.setText(tag);

                // The meter's tag holds the tag of the sheet that feeds it. The old sheet's signal
                // listener is cleared before the new one is attached, so only one track drives
                // peakLevel.
                String oldSheetTag = (String) volumeProgressBar.getTag();
                if (null != oldSheetTag) {
                    ISolDoc solDoc = this.getSolDoc();
                    ISheet oldSheet = solDoc.findSheetFromTag(oldSheetTag);
                    if (oldSheet != null) {
                        ITrack track = oldSheet.getTrack();
                        if (track != null) {
                            track.setOnSignalChangedListener(null);
                        }
                    }
                }

                ITrack track = sheet.getTrack();
                if (track != null) {
                    track.setOnSignalChangedListener(this.signalListener);
                }


                // The new tag is stored for the next switch, and the time bar is shown while a
                // sheet is selected.
                volumeProgressBar.setTag(sheet.getTag());
                this.trackListView.setTimeBarViewVisible(true);
            } else {
                // With no sheet selected, the label changes only when the document has no sheets
                // at all. Otherwise the previous text stays.
                ISheet[] sheets = this.getSolDoc().getSheets();
                if (null == sheets || 0 == sheets.length) {
                    String noTrack = this.getResources().getString(R.string.no_tracks);
                    String lang = getResources().getConfiguration().locale.toString();
                    // A smaller size is used when the text is longer than 11 characters, or longer
                    // than 8 under a Korean locale.
                    if (noTrack.length() > 11 || (lang.startsWith("ko") && noTrack.length() > 8)) {
                        trackNameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getResources().getDimensionPixelSize(R.dimen.no_track_text_size));
                    }
                    trackNameView.setText(noTrack);
                    this.trackListView.setTimeBarViewVisible(false);
                }
            }
        }
    }

    final void resetSheetState() {
        // Brings the panel and label back to their no-selection state: mute and solo disabled, no
        // sheet, and the track name logic run for null.
        this.panelController.setMuteSoloEnabled(false);
        this.panelController.setSheet((ISheet)null);
        this.updateTrackName((ISheet)null);
    }

    void selectInstrumentSheet(final ISheet selectedSheet) {
        // Regions are scrolled and instruments refreshed before the selected view is marked.
        regionManager.scrollRegions();
        trackListView.refreshAllInstruments();
        trackListView.setSelectedInstrumentView(selectedSheet);
    }

    @Override
    public void notifyChanged(int event, int pos, Object sheetObject) {
        switch (event) {
            // Event 0 inverts the region selection and recolors the loop. Event 7 rebuilds the
            // regions of every holder whose sheet equals the given object.
            case 0:
                regionManager.invertSelection();
                trackListView.updateLoopColor();
                break;
            case 7:
                if (sheetObject instanceof ISheet) {
                    for (TrackRegionHolder region : this.trackListView.getTracksInfo()) {
                        if (region.getSheet().equals(sheetObject)) {
                            region.rebuildRegions();
                        }
                    }
                }
                break;
            default:
                break;
        }
        // Every event except 10 refreshes the list. The floating button is updated afterwards, and
        // only while the fragment is added.
        if (event != 10) {
           trackListView.refresh();
        }

        if (this.isAdded()) {
            this.updateFloatingButton();
        }
    }

    @Override
    public boolean canShowPopup() {
        // Popups are allowed only while the fragment is resumed.
        return this.isResumed();
    }

    @Override
    public RegionManager getRegionController() {
        return this.regionManager;
    }

    @Override
    public View getAnchorView() {
        return this.trackListView.getMTCSView();
    }

    @Override
    public StudioBaseActivity getStudioActivity() {
        return (StudioBaseActivity)this.getActivity();
    }

    @Override
    public ActivationManager getDocumentEditor() {
        Activity activity = this.getActivity();
        // Returns null when the activity is not a StudioBaseActivity, which includes a null
        // activity.
        return activity instanceof StudioBaseActivity ? ((StudioBaseActivity) activity).getActivationManager() : null;
    }

    public TrackListView getTrackListView() {
        return trackListView;
    }

    public void onPlayingChanged(boolean isPlaying) {
        // Playback start clears the region selection. Stopping changes nothing.
        if (isPlaying) {
            this.getRegionController().deselectAll();
        }
    }

    /**
     * The sheet's track shows its chunks again; a selection stays, since it is kept on the chunks.
     */
    public void refreshSheetTrack(ISheet sheet) {
        // Uses equals like event 7 in notifyChanged, so every holder for that sheet is rebuilt.
        for (TrackRegionHolder region : this.trackListView.getTracksInfo()) {
            if (region.getSheet().equals(sheet)) {
                region.rebuildRegions();
            }
        }
    }

    @Override
    public void onActivationInfoChanged(SapaApp info, boolean isActivated) {
        // Only the package name is used. The null check covers calls that arrive before
        // onCreateView.
        if (trackListView != null) trackListView.updateInstrumentForPackage(info.getPackageName());
    }

    private void setRegionEditEnabled(final boolean enabled) {
        // All region editing goes through the manager's enabled flag. onPause turns it off and
        // onResume turns it back on.
        regionManager.setEnabled(enabled);
    }

    @Override
    public void onRefresh() {
        if (trackListView != null) trackListView.refresh();
    }

    public void launchMusicianActivity(final Intent intent) {
        // Nothing happens without an activity from the bridge. Otherwise handles and info are
        // hidden so the snapshots leave them out.
        MultiTrackActivity act = activityBridge.getActivity();
        if (act != null) {
            for (final RegionView region : getRegionController().getActiveRegions()) {
                region.hideHandle();
                region.hideInfo();
            }
            for (final RegionView region : regionManager.freeRegions()) {
                region.hideHandle();
                region.hideInfo();
            }

            // Zero alpha keeps the button out of the snapshots. updateFloatingButton checks for
            // this alpha to fade it back in.
            floatingButtonContainer.setAlpha(0);

            // Snapshots are cached before the activity starts. refreshRegions in onResume shows
            // the handles again.
            captureFakeImages();
            act.startMusicianActivity(intent);
        }
    }

    private void captureFakeImages() {
        int height;

        // Four bitmaps are cached under fixed keys: action bar, bottom panel, instruments and
        // tracks.
        MultiTrackActivity act = activityBridge.getActivity();
        if (act != null) {

            // The action bar view must exist, since it is used without a null check. The bottom
            // panel is optional.
            View v = act.findViewById(R.id.menu_multitrack);
            v.setDrawingCacheEnabled(true);
            Bitmap b = v.getDrawingCache();

            if (b != null) {
                BitmapUtils.cacheBitmap(b, "tmpActionBarFakeImage");
            }
            v.setDrawingCacheEnabled(false);

            v = act.findViewById(R.id.bottom_panel_layout);
            if (v != null) {
                v.setDrawingCacheEnabled(true);
                b = v.getDrawingCache();
                if (b != null) {
                    BitmapUtils.cacheBitmap(b, "tmpBottomPanelFakeImage");
                }
                v.setDrawingCacheEnabled(false);
            }

            View instr = this.getTrackListView();

            // The track list is drawn at its own size, moved up by the stored track state value. A
            // value of 40 shifts the drawing up by 40 pixels.
            Bitmap instrumentsBitmap = Bitmap.createBitmap(instr.getWidth(), instr.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas instrumentsCanvas = new Canvas(instrumentsBitmap);

            float tm = -StudioSettings.getInstance().getTrackState().getValue();
            instrumentsCanvas.translate(0, tm);
            instr.draw(instrumentsCanvas);
            BitmapUtils.cacheBitmap(instrumentsBitmap, "tmpIntrumentsFakeImage");


            RegionContainerScrollView rc = getTrackListView().getMTCSView();

            // The tracks image leaves out the ruler. A 900 px tall region view with a 60 px ruler
            // gives an image 840 px tall.
            height = rc.getHeight() - rc.getRulerView().getHeight();

            Bitmap b2 = Bitmap.createBitmap(rc.getWidth(), height, Bitmap.Config.ARGB_8888);

            Canvas c2 = new Canvas(b2);

            float rulerHeight = rc.getRulerView().getHeight();
            // The whole fragment view is drawn shifted left by the track list width and up by the
            // ruler height, so only the region area below the ruler lands in the bitmap.
            c2.translate(-instr.getWidth(), -rulerHeight);

            this.getView().setDrawingCacheEnabled(true);
            this.getView().draw(c2);
            BitmapUtils.cacheBitmap(b2, "tmpTracksFakeImage");

            this.getView().setDrawingCacheEnabled(false);
        }
    }

    public void updateEditPopup(final int recordPosX) {
        // Skipped when the edit manager does not exist yet, that is before onCreateView.
        if (editToolManager != null) {
            editToolManager.onEditAction(recordPosX);
        }
    }

    /**
     * The level is the RMS of both channels, sqrt((l² + r²) / 2), converted to dB and moved up by
     * 42, then truncated toward zero. -42 dB gives 0, -12 dB gives 30 and -41.5 dB gives 0.
     */
    private ITrack$OnSignalChangedListener signalListener = new ITrack$OnSignalChangedListener() {
        @Override
        public void onSignalChanged(final float left, final float right) {
            // Offset so that -42 dB maps to level zero
            int newLevel = (int) (Volume.getDb((float) Math.sqrt((left * left + right * right) / 2)) - (-42.0F));
            // Any change restarts the decay chain: the pending task is removed before it is posted
            // again, so only one chain runs.
            if (newLevel != peakLevel) {
                handler.removeCallbacks(levelDecayTask);
                handler.post(levelDecayTask);
            }

            // The peak only rises here and falls only in levelDecayTask. It is capped at 48.
            if (newLevel > peakLevel) {
                peakLevel = newLevel;
            }

            if (peakLevel > maxMeterLevel) {
                peakLevel = maxMeterLevel;
            }
        }
    };

    /**
     * Created when the fragment is constructed, so its tasks run on that thread's looper.
     */
    Handler handler = new Handler();

    /**
     * Shows the peak, then lowers it by one every 20 ms while it is above 0. A peak of 48 reaches
     * 0 after 48 steps, about 960 ms, unless a new signal raises it.
     */
    Runnable levelDecayTask = new Runnable() {
        @Override
        public void run() {
            volumeProgressBar.setProgress(peakLevel);
            volumeProgressBar.invalidate();

            // The chain stops at 0, and the bar is left showing 0.
            if (peakLevel > 0) {
                peakLevel--;
                handler.postDelayed(this, 20);
            }
        }
    };
}
