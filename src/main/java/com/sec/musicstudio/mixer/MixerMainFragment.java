/*
 * Hosts the mixer screen by placing child fragments for the track mix, insert effects, EQ and amp
 * into the layout's container slots, and caches each instance in a map keyed by tag so that
 * switching back reuses it. On small screens one slot shows the mode chosen by the mode switch
 * (mix, inserts or EQ). On those screens the fragment also binds the master volume fader, the
 * read/write automation toggles and two level meters, which a runnable on the main handler drains
 * while the fragment is resumed. On large screens the mix fragment stays in the main slot, a
 * second slot shows the restored sub-mode, and a ruler with a snap toggle is attached.
 * onActivityCreated picks the branch, and onResume and onPause start and stop the meter decay and
 * the ruler registration.
 */
package com.sec.musicstudio.mixer;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.samsung.android.sdk.professionalaudio.app.SapaApp;
import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;
import com.sec.musicstudio.common.BaseSheetActivity;
import com.sec.musicstudio.common.StudioBaseActivity;
import com.sec.musicstudio.common.StudioSettings;
import com.sec.musicstudio.common.StateChangeListener;
import com.sec.musicstudio.common.analytics.AbstractCheckedChangeListener;
import com.sec.musicstudio.common.analytics.AbstractClickListener;
import com.sec.musicstudio.common.analytics.AbstractDragProgressListener;
import com.sec.musicstudio.common.analytics.AbstractSettingChangeListener;
import com.sec.musicstudio.common.analytics.EventData;
import com.sec.musicstudio.common.analytics.SurveyLogger;
import com.sec.musicstudio.common.dragprogress.DragProgressBar;
import com.sec.musicstudio.common.dragprogress.VerticalSeekBar;
import com.sec.musicstudio.common.image.SamsungApiDelegate;
import com.sec.musicstudio.common.view.RulerView;
import com.sec.musicstudio.common.view.ScrollCallback;
import com.sec.musicstudio.common.view.loop.LoopController;
import com.sec.musicstudio.instrument.RulerContainerHorizontalScrollView;
import com.sec.musicstudio.multitrackrecorder.MultiTrackActivity;
import com.sec.musicstudio.multitrackrecorder.Refreshable;
import com.sec.musicstudio.multitrackrecorder.VolumeProgressBar;
import com.sec.musicstudio.multitrackrecorder.ZoomChangeListener;
import com.sec.musicstudio.multitrackrecorder.ZoomController;
import com.sec.musicstudio.resource.ImageResource;
import com.sec.musicstudio.resource.ResourceManager;
import com.sec.musicstudio.mixer.amp.AmpFragment;
import com.sec.soloist.doc.Volume;
import com.sec.soloist.doc.iface.ISolDoc;
import com.sec.soloist.suf.MusicianBaseActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * Mode state lives both in the mode field and in the base class's modeController, and each path
 * that changes the visible fragment updates the two together.
 */
public class MixerMainFragment extends BaseMixerFragment implements Refreshable {
    private final String logTag = MixerMainFragment.class.getSimpleName();

    /**
     * Small-screen mode: 0 is mix, 1 is inserts and 2 is EQ, as switchFragment maps it. On large
     * screens it holds the sub-mode passed to showFragment instead: 2 is EQ, 3 is amp and anything
     * else is inserts.
     */
    int mode;
    /**
     * Starts true so that the first onResume sees the meter decay as stopped and posts it; onPause
     * sets it back to true.
     */
    boolean paused = true;
    private boolean autoScroll = false;

    /**
     * Cache of child fragments by tag, filled lazily by switchFragment, showFragment and
     * showMixFragment so that a fragment keeps its instance across mode changes.
     */
    HashMap<String, Fragment> fragments = new HashMap<String, Fragment>();

    /**
     * Master fader, bound only on small screens by initViews.
     */
    VerticalSeekBar masterVolumeBar;
    TextView masterVolumeText;
    /**
     * Left and right master meters, each 0 to 48. They are handed to a VolumeMeterListener
     * registered on the mixer and drained by progressUpdater.
     */
    VolumeProgressBar leftProgress;
    VolumeProgressBar rightProgress;

    private ToggleButton writeButton;

    private ToggleButton readButton;

    private SmallMixerModeSwitch modeSwitch;

    /**
     * Tag of the fragment last put into a slot; refreshChannels and onMediaVolumeChanged use it to
     * find the active one.
     */
    private String currentFragmentTag;

    /**
     * Set only by initRuler on large screens, which is why onPause and onResume null-check it.
     */
    protected RulerView rulerView;
    protected RulerContainerHorizontalScrollView rulerScroller;
    protected ToggleButton snapButton;
    private VolumeMeterListener signalListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mixer_main, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Removing the callback drops a tick that is already queued; once paused is true, run also
        // stops reposting itself.
        if(paused == false) {
            handler.removeCallbacks(progressUpdater);
            paused = true;
        }
        // Pairs with the register call in onResume, so the ruler is registered only while the
        // fragment is resumed.
        if (rulerView != null) {
            rulerView.unregister();
        }
    }
    /**
     * Handler bound to the looper of the thread that builds the fragment; it runs progressUpdater.
     */
    Handler handler = new Handler();
    /**
     * Meter decay loop: each tick takes 2 off both meters and reposts itself after 60 ms while not
     * paused. A full meter of 48 therefore falls to 0 in 24 ticks, about 1.44 seconds, unless a
     * new level raises it in between.
     */
    private Runnable progressUpdater = new Runnable() {
        private void decrementProgress(ProgressBar progress) {
            if (progress != null) {
                // Locks the bar so that any other writer locking the same bar cannot interleave
                // between the read and the set. The result is clamped at 0, so a value of 1
                // becomes 0 rather than -1.
                synchronized (progress) {
                    int p = progress.getProgress() - 2;
                    if (p < 0) {
                        p = 0;
                    }
                    progress.setProgress(p);
                }
            }
        }

        public void run() {
            decrementProgress(leftProgress);
            decrementProgress(rightProgress);

            // Reposting only while resumed ends the chain; onPause also removes any post still
            // pending.
            if (!paused) {
                handler.postDelayed(this, 60);
            }
        }
    };

    @Override
    public void onResume() {
        // The ruler and the snap toggle are re-synced before super.onResume. Snap state is read
        // back from the StudioSettings singleton because this fragment does not own it.
        if (rulerView != null) {
            rulerView.register();
            rulerView.updateLayout();
        }
        if (snapButton != null) {
            snapButton.setChecked(StudioSettings.getInstance().isEnabled());
        }
        super.onResume();
        // Removing before posting keeps at most one progressUpdater chain queued, even if a stale
        // post remains.
        if(paused == true) {
            handler.removeCallbacks(progressUpdater);
            paused = false;
            handler.post(progressUpdater);
        }
        // Small screens rebuild the current mode's fragment on every resume; large screens set up
        // their slots once in onActivityCreated.
        if (!GlobalResources.isLargeScreen()) {
            switchFragment();
        }
    }

    /**
     * Puts the small-screen mode's fragment into the main slot, reusing the cached instance, and
     * tells modeController the mode and whether mixing is active (true only for mix). mode is
     * first folded with % 3, so 4 becomes 1 (inserts), while 0, negative values such as -1 (since
     * -1 % 3 is -1) and anything else fall to the mix case. Each branch also sets a session code
     * on the activity. commit is asynchronous and throws if the activity state is already saved.
     */
    public void switchFragment() {

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        mode = mode % 3;
        Fragment fragment;

        switch (mode) {
            case 1:
                currentFragmentTag = FRAGMENT_TAG_INS;
                fragment = fragments.get(FRAGMENT_TAG_INS);
                // The fade animation is applied only when the screen is not large.
                if (!GlobalResources.isLargeScreen()) {
                    transaction.setCustomAnimations(R.animator.fade_in, R.animator.fade_out);
                }
                if (fragment == null) {
                    fragment = new EffectorSelectFragment();
                    fragments.put(FRAGMENT_TAG_INS, fragment);
                }
                modeController.setMode(mode);
                modeController.setMixActive(false);
                ((StudioBaseActivity) getActivity()).setSessionCode("111");

                break;
            case 2:
                currentFragmentTag = FRAGMENT_TAG_EQ;
                fragment = fragments.get(FRAGMENT_TAG_EQ);
                if (!GlobalResources.isLargeScreen()) {
                    transaction.setCustomAnimations(R.animator.fade_in, R.animator.fade_out);
                }
                if (fragment == null) {
                    fragment = new MixerTrackFragment();
                    fragments.put(FRAGMENT_TAG_EQ, fragment);
                }
                modeController.setMixActive(false);
                modeController.setMode(mode);
                ((StudioBaseActivity) getActivity()).setSessionCode("112");
                break;
            default:
                currentFragmentTag = FRAGMENT_TAG_MIX;
                fragment = fragments.get(FRAGMENT_TAG_MIX);
                if (!GlobalResources.isLargeScreen()) {
                    transaction.setCustomAnimations(R.animator.fade_in, R.animator.fade_out);
                }
                if (fragment == null) {
                    fragment = new TrackMixerFragment();
                    fragments.put(FRAGMENT_TAG_MIX, fragment);
                    
                }
                // On large screens the mix branch also fills the second slot with a new EQ
                // fragment when the cache has none.
                if (GlobalResources.isLargeScreen()) {
                    Fragment eqFragment = fragments.get(FRAGMENT_TAG_EQ);
                    if (eqFragment == null)
                    {
                        transaction.replace(R.id.mixitemfragment_place2, new MixerTrackFragment(), FRAGMENT_TAG_EQ);
                    }

                }
                modeController.setMixActive(true);
                modeController.setMode(mode);
                ((StudioBaseActivity) getActivity()).setSessionCode("110");
                break;
        }


        // replace removes whatever fragment was in the main slot, so only the current mode's
        // fragment stays attached there.
        transaction.replace(R.id.mixitemfragment_place, fragment, currentFragmentTag);
        transaction.commit();
    }

    /**
     * Shows a large-screen sub-mode: 2 puts EQ into the second slot, 3 puts amp into its own slot,
     * and any other value puts inserts into the second slot; modeController's sub-mode is set to
     * 2, 3 or 1 to match. commitAllowingStateLoss lets this run even after state is saved.
     * executePendingTransactions applies it at once, so the fragment is attached before
     * updateSecondaryPlaces switches which container is visible.
     */
    public void showFragment(int mode) {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        Fragment fragment;
        switch (mode) {
            case 2:
                currentFragmentTag = FRAGMENT_TAG_EQ;
                fragment = fragments.get(FRAGMENT_TAG_EQ);
                if (fragment == null) {
                    fragment = new MixerTrackFragment();
                    fragments.put(FRAGMENT_TAG_EQ, fragment);
                }
                modeController.setSubMode(2);
                // EQ and inserts share the second slot, so showing one replaces the other; amp has
                // a container of its own.
                fragmentTransaction.replace(R.id.mixitemfragment_place2, fragment, currentFragmentTag);
                break;
            case 3:
                currentFragmentTag = FRAGMENT_TAG_AMP;
                fragment = fragments.get(FRAGMENT_TAG_AMP);
                if (fragment == null) {
                    fragment = new AmpFragment();
                    fragments.put(FRAGMENT_TAG_AMP, fragment);
                }
                modeController.setSubMode(3);
                fragmentTransaction.replace(R.id.mixitemfragment_place_amp, fragment, currentFragmentTag);
                break;
            default:
                currentFragmentTag = FRAGMENT_TAG_INS;
                fragment = fragments.get(FRAGMENT_TAG_INS);
                if (fragment == null) {
                    fragment = new EffectorSelectFragment();
                    fragments.put(FRAGMENT_TAG_INS, fragment);
                }
                modeController.setSubMode(1);
                fragmentTransaction.replace(R.id.mixitemfragment_place2, fragment, currentFragmentTag);
                break;
        }
        fragmentTransaction.commitAllowingStateLoss();
        fm.executePendingTransactions();
        updateSecondaryPlaces(mode);
    }

    /**
     * Keeps only one secondary container visible: mode 3 shows the amp container and hides the
     * insert/EQ one, and every other mode does the reverse. Before the view exists, both lookups
     * stay null and nothing changes.
     */
    private void updateSecondaryPlaces(int mode) {
        View v = getView();

        View insEqContainer = null;
        View ampContainer = null;
        if (v != null) {
            insEqContainer = v.findViewById(R.id.mixitemfragment_place2);
            ampContainer = v.findViewById(R.id.mixitemfragment_place_amp);
        }
        switch (mode) {
            case 3:
                if (insEqContainer != null) {
                    insEqContainer.setVisibility(View.GONE);
                }
                if (ampContainer != null) {
                    ampContainer.setVisibility(View.VISIBLE);
                }
                break;
            default:
                if (insEqContainer != null) {
                    insEqContainer.setVisibility(View.VISIBLE);
                }
                if (ampContainer != null) {
                    ampContainer.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Large screens only: when the current fragment is cached and is a MixerFragment, each of its
     * items refreshes its selection. Items are cast to MixerTrackBase, so the list must hold only
     * those. On small screens this does nothing.
     */
    public void refreshChannels() {
        if (GlobalResources.isLargeScreen()) {
            if (fragments != null && fragments.get(currentFragmentTag) != null) {
                if (fragments.get(currentFragmentTag) instanceof MixerFragment) {

                    List tracks = ((MixerFragment) fragments.get(currentFragmentTag)).getItems();

                    for (int i = 0; i < tracks.size(); i++) {
                        ((MixerTrackBase) tracks.get(i)).refreshSelection();
                    }
                }
            }
        }
    }

    /**
     * Binds the small-screen controls; on large screens it does nothing, which leaves the toggles,
     * fader and meters null. It dereferences the view without a check, so it must only run once
     * the view exists, as onActivityCreated ensures.
     */
    public void initViews() {
        final View v = getView();

        if (!GlobalResources.isLargeScreen()) {
            v.findViewById(R.id.master)
                    .setBackground(ResourceManager.getDrawable(ImageResource.sc_bg_mixer_right, true));

            ImageView ampButton = (ImageView) v.findViewById(R.id.master_amp_button);

            // Read/Write buttons
            writeButton = (ToggleButton) v.findViewById(R.id.mix_write_btn);
            readButton = (ToggleButton) v.findViewById(R.id.mix_read_btn);

            modeSwitch = (SmallMixerModeSwitch) v.findViewById(R.id.mixer_mode_switch);

            masterVolumeBar = (VerticalSeekBar) v.findViewById(R.id.master_vol);
            masterVolumeText = (TextView) v.findViewById(R.id.master_volume_textview);

            leftProgress = (VolumeProgressBar) v.findViewById(R.id.master_balance_left_progress);
            rightProgress = (VolumeProgressBar) v.findViewById(R.id.master_balance_right_progress);

            // Null-checked, so a layout without this toggle simply skips its setup.
            if (readButton != null) {
                readButton.setContentDescription(getResources().getString(R.string.read));
                SamsungApiDelegate.getInstance().setHoverPopupType(readButton, 1);
                readButton.setOnCheckedChangeListener(new AbstractCheckedChangeListener() {

                    @Override
                    public void onCheckedAction(CompoundButton comButton, boolean isChecked) {

                        // Read mode is written to the document first, and then updateModeButtons
                        // reads it back. Because the button already matches, setChecked changes
                        // nothing and does not fire this listener again.
                        ISolDoc solDoc = getSolDoc();

                        if (solDoc != null) {
                            if (isChecked) {
                                solDoc.setReadMode(true);
                                SurveyLogger.insertUsageLog(getActivity(),
                                        "MXAT", "read", -1);
                                updateModeButtons();
                                // Turning read on makes each track view in the cached mix fragment
                                // apply its events from the sheet; the items must be TrackMixView
                                // instances for the cast. Turning read off leaves the views as
                                // they are.
                                if (fragments != null && fragments.get(FRAGMENT_TAG_MIX) != null) {
                                    List items = ((MixerFragment) fragments.get(FRAGMENT_TAG_MIX)).getItems();
                                    for (int i = 0; i < items.size(); i++) {
                                        ((TrackMixView) items.get(i)).applyEventsFromSheet(true);
                                    }
                                }
                            } else {
                                solDoc.setReadMode(false);
                                updateModeButtons();
                            }
                        }
                    }

                    @Override
                    protected EventData getEventData(CompoundButton comButton, boolean isChecked) {
                        if (isChecked) {
                            return new EventData(1L);
                        }
                        return new EventData(0L);
                    }
                });
            }
            if (writeButton != null) {
                writeButton.setContentDescription(getResources().getString(R.string.write));
                SamsungApiDelegate.getInstance().setHoverPopupType(writeButton, 1);
                writeButton.setOnCheckedChangeListener(new AbstractCheckedChangeListener() {

                    @Override
                    public void onCheckedAction(CompoundButton comButton, boolean isChecked) {

                        // Same pattern as the read toggle, but without a per-track step: write
                        // mode is set on the document and both buttons are re-synced from it.
                        ISolDoc solDoc = getSolDoc();
                        if (solDoc != null) {
                            if (isChecked) {
                                solDoc.setWriteMode(true);
                                SurveyLogger.insertUsageLog(getActivity(),
                                        "MXAT", "write", -1);
                                updateModeButtons();
                            } else {
                                solDoc.setWriteMode(false);
                                updateModeButtons();
                            }
                        }
                    }

                    @Override
                    protected EventData getEventData(CompoundButton comButton, boolean isChecked) {
                        if (isChecked) {
                            return new EventData(1L);
                        }

                        return new EventData(0L);
                    }
                });
            }
            // Syncs both toggles with the document's current read and write flags before the user
            // touches them.
            updateModeButtons();

            // The switch reports choices to modeListener and starts on the current mode.
            if (modeSwitch != null) {
                modeSwitch.onToolAction(modeListener);
                modeSwitch.setState(this.mode);
            }
            if (ampButton != null) {
                // Asks the host activity to switch to mode 3; the host must be a
                // MultiTrackActivity for the cast to succeed.
                ampButton.setOnClickListener(new AbstractClickListener() {
                    @Override
                    public void onAction(View view) {
                        SurveyLogger.insertUsageLog(getActivity(),
                                "MXAM", null, -1);
                        ((MultiTrackActivity)getActivity()).switchMode(3, false, true);
                    }
                });
            }

            if (masterVolumeBar != null && masterVolumeText != null) {

                // 48 steps with an offset of 42: step 42 is 0 dB, step 48 is +6 dB and step 0 is
                // -42 dB.
                masterVolumeBar.setMax(48);

                masterVolumeBar.setOnDragProgressChangeListener(new AbstractDragProgressListener() {
                    @Override
                    public void onAction(DragProgressBar progressBar) {

                    }

                    @Override
                    public void onDragStart(DragProgressBar progressBar) {
                        // Do nothing for the time being
                    }

                    @Override
                    public void onDragProgressChanged(DragProgressBar progressBar, int progress, boolean fromUser) {
                        ISolDoc solDoc = getSolDoc();

                        if (solDoc != null) {
                            // Only user drags write the volume to the document and refresh the
                            // activity's audio volume; other changes just update the label and
                            // description. For example, a drag to step 36 sets the master from
                            // Volume.getVr(-6).
                            if (fromUser) {
                                solDoc.setVolumeMaster(Volume.getVr(progress - 42));
                                ((MusicianBaseActivity) getActivity()).setAudioVolume();
                            }
                        }

                        // The label and the spoken description both show the dB value, which is
                        // the step minus 42.
                        masterVolumeText.setText(String.valueOf(masterVolumeBar.getProgress() - 42));
                        masterVolumeBar.setContentDescription(getResources().getString(R.string.tts_master_vol) + "," + masterVolumeText.getText());
                    }

                    @Override
                    protected EventData getEventData(DragProgressBar progressBar) {
                        // Analytics records the dB value rather than the raw step.
                        return new EventData(masterVolumeBar.getProgress() - 42);
                    }
                });
                ISolDoc solDoc = getSolDoc();
                if (solDoc != null) {
                    // The starting position is the document's master in dB plus 42. The int cast
                    // truncates toward zero, so -3.7 dB gives -3 and step 39.
                    masterVolumeBar.setProgress((int) Volume.getDb(solDoc.getVolumeMaster()) + 42);
                    masterVolumeText.setText(String.valueOf(masterVolumeBar.getProgress() - 42));
                }
                masterVolumeBar.setContentDescription(getResources().getString(R.string.tts_master_vol) + masterVolumeText.getText());
            }

            // getFloat reads the value correctly only when the dimen resource holds a plain float.
            TypedValue typedValue = new TypedValue();
            getResources().getValue(R.dimen.vertical_progress_gap, typedValue, true);
            float gap = typedValue.getFloat();

            if (leftProgress != null && rightProgress != null) {
                leftProgress.setMax(48);
                rightProgress.setMax(48);
                // Both meters get three colour bands covering 67%, 25% and 8% of the 48 steps,
                // roughly 32, 12 and 4 steps from green through yellow to red.
                leftProgress.setSegments(true,
                        new int[] { R.drawable.sc_ic_greenlight,
                                R.drawable.sc_ic_yellowlight,
                                R.drawable.sc_ic_redlight },
                        gap,
                        new float[] { 0.67f, 0.25f, 0.08f },
                        -1);
                rightProgress.setSegments(true,
                        new int[] { R.drawable.sc_ic_greenlight,
                                R.drawable.sc_ic_yellowlight,
                                R.drawable.sc_ic_redlight },
                        gap,
                        new float[] { 0.67f, 0.25f, 0.08f },
                        -1);
                // One listener feeds both meters from the document's mixer, and it is registered
                // only when both meters were found.
                signalListener = new VolumeMeterListener(leftProgress, rightProgress);
                getSolDoc().getMixer().setOnSignalChangedListener(signalListener);
            }
        }

    }

    /**
     * Mode switch handler. Side 0 selects mix and re-enables the read/write toggles; side 1
     * selects inserts, and 2 or any other value selects EQ, both greying the toggles out. For
     * analytics it logs event 1116 with a, b or c for the same three cases.
     */
    StateChangeListener modeListener = new AbstractSettingChangeListener() {
        @Override
        protected EventData getEventData(int side, boolean totalEffectState) {
            if (side == 0) {
                return new EventData("a");
            } else if (side == 1) {
                return new EventData("b");
            } else {
                return new EventData("c");
            }
        }

        @Override
        protected String getEventName(int side, boolean totalEffectState) {
            return "1116";
        }

        @Override
        protected void onSettingAction(int side, boolean totalEffectState) {
            if (side == 0) {
                // mode must be set before switchFragment, which reads it.
                mode = 0;
                SurveyLogger.insertUsageLog(getActivity(),
                        "MXMC", "MIX", -1);
                switchFragment();
                setControlsEnabled(true);
            } else if (side == 1) {
                mode = 1;
                SurveyLogger.insertUsageLog(getActivity(),
                        "MXMC", "INS", -1);
                setControlsEnabled(false);
                switchFragment();
            } else {
                mode = 2;
                SurveyLogger.insertUsageLog(getActivity(),
                        "MXMC", "EQ", -1);
                setControlsEnabled(false);
                switchFragment();
            }
        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        // Without a document only the base class runs, and no views, ruler or child fragments are
        // set up.
        if (getSolDoc() == null) {
            super.onActivityCreated(savedInstanceState);
        } else {

            View v = getView();
            if (v != null) {
                if (!GlobalResources.isLargeScreen()) {
                    // Small screens take the mode held by modeController rather than always
                    // starting at mix.
                    mode = modeController.getMode();
                    initViews();
                } else {
                    // Large screens always keep mix in the main slot and show the sub-mode beside
                    // it, so mix is marked active here.
                    modeController.setMixActive(true);
                    mode = modeController.getSubMode();
                    initRuler(v);
                    showMixFragment();
                    showFragment(mode);
                    // The action bar's switch shows the restored sub-mode, as the small screen's
                    // switch shows its mode: its states are EQ 0, INS 1 and AMP 2.
                    MixerModeSwitch modeSwitch = (MixerModeSwitch) getActivity().findViewById(R.id.mixer_mode_switch);
                    if (modeSwitch != null) {
                        modeSwitch.setState(mode == 2 ? 0 : mode == 3 ? 2 : 1);
                    }
                }
            }
            // The base class runs only after the views and child fragments are in place.
            super.onActivityCreated(savedInstanceState);
        }
    }

    /**
     * Puts the cached or a new mix fragment into the main slot. commit is asynchronous, so the
     * executePendingTransactions in the showFragment call that follows also runs this transaction.
     */
    private void showMixFragment() {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        Fragment fragment = fragments.get(FRAGMENT_TAG_MIX);

            if (fragment == null) {
                fragment = new TrackMixerFragment();
                fragments.put(FRAGMENT_TAG_MIX, fragment);
            }
        transaction.replace(R.id.mixitemfragment_place, fragment, FRAGMENT_TAG_MIX);
        transaction.commit();
    }
    /**
     * Large-screen ruler setup, skipped when the layout has no ruler container. The scroller and
     * ruler are used without null checks, so a layout with the container must also contain both.
     */
    private void initRuler(View v) {
        View rulerContainer = v.findViewById(R.id.ruler_container);

        if (rulerContainer != null) {
            rulerContainer.setVisibility(View.VISIBLE);

            rulerScroller = (RulerContainerHorizontalScrollView) v.findViewById(
                    R.id.ruler_scroller);
            rulerScroller.setVisibility(View.VISIBLE);
            rulerView = (RulerView) v.findViewById(R.id.ruler);
            // The callback lets the ruler drive this fragment's scroller and read its position.
            rulerView.attach(v, new ScrollCallback() {
                @Override
                public void setAutoScroll(boolean enable, ZoomChangeListener listener) {
                    rulerScroller.setAutoScroll(enable, listener);
                }

                @Override
                public BaseSheetActivity getActionbarActivity() {
                    return (BaseSheetActivity) getActivity();
                }

                @Override
                public void scrollToTime(long ms) {
                    // Scrolls only when the target lies left of the visible start or beyond 90% of
                    // the width. For example, with a width of 1000 and scrollX 500, a target at
                    // 1300 px (800 in) stays put, while one at 1450 px (950 in) or at 400 px
                    // scrolls there.
                    float targetOffsetPx = ZoomController.getInstance().toPixels(ms);
                    float currentScreenPos = rulerScroller.getScrollX();
                    float triggeringWindow = rulerScroller.getWidth() * 0.9f;

                    if (targetOffsetPx - currentScreenPos < 0
                            || targetOffsetPx - currentScreenPos > triggeringWindow) {
                        rulerScroller.smoothScrollTo((int) targetOffsetPx, rulerScroller.getScrollY());
                    }
                }

                @Override
                public void setPrepareScrollPosition(float pos) {
                    rulerScroller.setPrepareScrollPosition(ZoomController.getInstance().getScrollOffset());
                }

                @Override
                public float getScrollPosition() {
                    return rulerScroller.getScrollX();
                }
            });

            // The snap toggle writes straight to the StudioSettings singleton, and onResume reads
            // it back so the toggle matches any change made in the meantime.
            snapButton = (ToggleButton) v.findViewById(R.id.snap_button);

            if (snapButton != null) {
                snapButton.setChecked(StudioSettings.getInstance().isEnabled());
                snapButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        StudioSettings.getInstance().setEnabled(isChecked);
                    }
                });
            }
        }
    }

    /**
     * Brings the loop position into view only when it lies left of the current scroll, so a
     * position to the right never scrolls. pos is used only for logging. For example, a loop at
     * 300 px with scrollX 800 scrolls back to 300.
     */
    public void scrollToStart(float pos) {
        if (rulerScroller != null) {
            int targetOffsetPx = (int) ZoomController.getInstance().toPixels(LoopController.getInstance().getPosition());

            if (targetOffsetPx < rulerScroller.getScrollX()) {
                Log.d(logTag, "setStartPos pos=" + pos);
                rulerScroller.smoothScrollTo(targetOffsetPx, rulerScroller.getScrollY());
            }
        }
    }

    @Override
    public void onMediaVolumeChanged() {
        super.onMediaVolumeChanged();
        // Small screens move the fader to the document's master rounded to whole dB plus 42, so
        // -3.7 dB lands on step 38.
        if (!GlobalResources.isLargeScreen()) {
            ISolDoc solDoc = this.getSolDoc();

            if (solDoc != null) {
                if (masterVolumeBar != null) {
                    masterVolumeBar.setProgress(Math.round(Volume.getDb(solDoc.getVolumeMaster())) + 42);
                }
            }
        } else {
            // Large screens pass the change on only while the amp fragment is the current one,
            // fetched by tag from the child fragment manager.
            if (Objects.equals(currentFragmentTag, FRAGMENT_TAG_AMP)) {
                AmpFragment fragment = (AmpFragment) getChildFragmentManager().findFragmentByTag(FRAGMENT_TAG_AMP);
                fragment.onMediaVolumeChanged();
            }
        }
    }

    @Override
    public void onActivationInfoChanged(SapaApp app, boolean activated) {
        // Forwards only when the inserts fragment has been cached, because instanceof is false for
        // a null entry.
        Fragment f = fragments.get(FRAGMENT_TAG_INS);
        if (f instanceof EffectorSelectFragment) {
            ((EffectorSelectFragment) f).notifyAppChanged(app, activated);
        }
    }

    @Override
    public void onRefresh() {
        // Re-lays out the inserts fragment if it exists; no other fragment is touched.
        Fragment f = fragments.get(FRAGMENT_TAG_INS);
        if (f instanceof EffectorSelectFragment) {
            ((EffectorSelectFragment) f).computeLayout();
        }
    }

    /**
     * Returns the cached fragment for a tag, or null if none was created for it.
     */
    public Fragment getFragment(Object tag) {
        return fragments.get(tag);
    }

    /**
     * These tags key both the cache and the child fragment manager, so they must stay distinct.
     */
    protected static final String FRAGMENT_TAG_MIX = "Fragment_Mix";
    static final String FRAGMENT_TAG_EQ = "Fragment_EQ";
    static final String FRAGMENT_TAG_INS = "Fragment_INS";
    static final String FRAGMENT_TAG_AMP= "Fragment_Amp";

    @Override
    public void onDestroy() {
        // Clears the mix-active flag that switchFragment or onActivityCreated set, before the base
        // teardown runs.
        modeController.setMixActive(false);
        super.onDestroy();
    }

    /**
     * Makes the toggles mirror the document's read and write flags. It returns early when the
     * document or either toggle is missing, as on large screens, where initViews binds nothing.
     */
    final void updateModeButtons() {

        ISolDoc solDoc = this.getSolDoc();

        if (solDoc == null || readButton == null || writeButton == null) {
            return;
        }
        if (solDoc.getIsReadMode()) {
            readButton.setChecked(true);
        } else {
            readButton.setChecked(false);
        }

        if (solDoc.getIsWriteMode()) {
            writeButton.setChecked(true);
        } else {
            writeButton.setChecked(false);
        }
    }

    /**
     * Enables or disables both toggles together and dims them to 40% opacity when off; it does
     * nothing unless both were bound.
     */
    private void setControlsEnabled(boolean enabled) {
        if (readButton != null && writeButton != null) {
            readButton.setEnabled(enabled);
            writeButton.setEnabled(enabled);
            if (enabled) {
                readButton.setAlpha(1.0f);
                writeButton.setAlpha(1.0f);
            } else {
                readButton.setAlpha(0.4f);
                writeButton.setAlpha(0.4f);
            }
        }
    }

}
