/*
 * Drives the sampler's edit screen. It has a three-state mode switch (single, mix, cycle), four
 * step toggle buttons tied one-to-one to sampler slots 0 to 3, and an LCD panel that swaps places
 * with the control panel according to the activity's sampler mode, 4 or 5. Button presses and
 * switch changes are written into the ISampler as its single slot, mix set or cycle list, and the
 * restore methods copy the sampler's stored selection back onto the buttons. Sample names live in
 * the shared SampleSlotRegistry: reloadSamples rebuilds it from sheet extras or font cursor rows,
 * and saveSheetExtras writes it back to the sheet. The sampler field must be set through
 * setSampler before the view is created, because onViewCreated passes that same field back into
 * setupSampler.
 */
package com.sec.musicstudio.instrument.sampler;

import com.sec.soloist.doc.iface.ISampler$Mode;
import com.sec.soloist.doc.iface.ISampleSlot$Observer;
import android.animation.Animator;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.SlideToggleView;
import com.sec.musicstudio.common.StateChangeListener;
import com.sec.musicstudio.common.analytics.AbstractSettingChangeListener;
import com.sec.musicstudio.common.analytics.AbstractTouchListener;
import com.sec.musicstudio.common.analytics.EventData;
import com.sec.musicstudio.common.image.ImageUtil;
import com.sec.musicstudio.instrument.PositionListener;
import com.sec.musicstudio.resource2.FontManager;
import com.sec.soloist.doc.iface.IAudioSlot;
import com.sec.soloist.doc.iface.ISampleSlot;
import com.sec.soloist.doc.iface.ISampler;
import com.sec.soloist.doc.iface.ISheet;
import com.sec.soloist.doc.iface.ISolDoc;
import com.sec.soloist.suf.MusicianBaseFragment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Set;

/**
 * The three interfaces are served by onPositionChanged (playback position ticks), getPlayer (hands
 * the SamplerPlayer to the LCD view) and update (callbacks from each of the four sample slots).
 */
public class SamplerEditFragment extends MusicianBaseFragment implements PositionListener, SamplerPlayerProvider, ISampleSlot$Observer {
    public static final String TAG = "br:l " + SamplerEditFragment.class.getSimpleName();
    /**
     * Bundle key holding the index (0 to 3) of the slot stashed in savedSlot, or -1 when nothing
     * is stashed.
     */
    private static final String OLD_SINGLE_MODE_SLOT = "savedsinglemodeslot";

    /**
     * Set from outside through setSampler; nearly every method checks it for null and does nothing
     * without it.
     */
    ISampler sampler;
    private SlideToggleView modeSwitch;
    /**
     * Filled by loadSampleSlots with the four step ToggleButtons in slot order, so list index N is
     * the button for sampler slot N.
     */
    ArrayList stepButtons = new ArrayList();

    SamplerLCDView lcdView;
    View lcdLayout;
    RelativeLayout controlLayout;
    private View lcdBackground;
    private SamplerPlayer player;
    /**
     * Four TextViews in slot order; updateSampleNames only runs when exactly four are present.
     */
    private ArrayList sampleNameViews = new ArrayList();
    /**
     * Scratch list rebuilt by applyCycleMode in button order and handed to the sampler;
     * restoreCycleSelection replaces it with the sampler's own list.
     */
    private List cycleSlots = new ArrayList();
    /**
     * Scratch set rebuilt by applyMixMode and handed to the sampler; restoreMixSelection replaces
     * it with the sampler's own set.
     */
    private Set mixSlots = new HashSet();
    /**
     * Single-mode slot stashed while the LCD layout forces SINGLE mode; commitModeSelection puts
     * it back and clears it, and onSaveInstanceState persists it by index.
     */
    private ISampleSlot savedSlot;
    /**
     * Counts failed initial slot loads; reloadSamples resets the LCD sub view when it reaches 4.
     */
    int errorCount = 0;
    /**
     * True when the sheet has no stored file or name for slot 0. reloadSamples then auto-selects
     * slot 0 and seeds default mix and cycle selections.
     */
    private boolean defaultMode = false;
    /**
     * Sheet extra keys indexed by slot number; saveSheetExtras stores SampleInfo.getPath() under
     * these.
     */
    public static final String sampleFileNames[] = {"SAMPLE_FILE_NAME_1", "SAMPLE_FILE_NAME_2", "SAMPLE_FILE_NAME_3", "SAMPLE_FILE_NAME_4"};
    /**
     * Sheet extra keys indexed by slot number; saveSheetExtras stores SampleInfo.getName() under
     * these.
     */
    public static final String samplePathNames[] = {"SAMPLE_PATH_NAME_1", "SAMPLE_PATH_NAME_2", "SAMPLE_PATH_NAME_3", "SAMPLE_PATH_NAME_4"};
    /**
     * Set when onPause stops a player that was still playing. The player's listener then stays
     * registered until the next onPositionChanged unregisters it.
     */
    private boolean listenerPaused = false;

    public SamplerEditFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.sampler_edit_view, null);

        // The switch states 0, 1 and 2 map to SINGLE, MIX and CYCLE in modeChangeListener,
        // commitModeSelection and syncModeSwitch.
        modeSwitch = (SlideToggleView) view.findViewById(R.id.sampler_control_mode_switch);
        modeSwitch.setContentDescription(getString(R.string.mode) + ", " + getString(R.string.tts_button));
        modeSwitch.onToolAction(modeChangeListener);

        // Restores the switch position saved under the "Switch_mode" extra. Integer.parseInt
        // throws if the stored text is not a number.
        if (getSolDoc() != null) {
            ISheet sheet = getSolDoc().findSheetFromTag(((SamplerActivity) getActivity()).getSheetTag());
            if (sheet != null) {
                String modeState = sheet.getExtra("Switch_mode");
                if (modeState != null) {
                    int modeStateInt = Integer.parseInt(modeState);
                    modeSwitch.setState(modeStateInt);
                }
            }
        }

        lcdLayout = view.findViewById(R.id.sampler_lcd_layout);
        lcdView = (SamplerLCDView) view.findViewById(R.id.sampler_lcd_item_view);
        lcdView.setPlayerHolder(this);

        lcdBackground = view.findViewById(R.id.sampler_lcd_bg);
        lcdBackground.setBackground(ImageUtil.loadDrawableResource(getActivity(), R.drawable.sc_sampler_lcd_bg));

        controlLayout = (RelativeLayout) view.findViewById(R.id.sampler_control_layout);

        ((TextView) view.findViewById(R.id.sampler_control_samples_text_view)).setSelected(true);
        ((TextView) view.findViewById(R.id.sampler_control_mode_text_view)).setSelected(true);

        // Undoes the stash from onSaveInstanceState. For example, a stored index of 2 makes slot 2
        // the stash again, and the sampler goes back to SINGLE with no slot, which is the state
        // applyModeSelection leaves while the LCD is shown.
        if (savedInstanceState != null && sampler != null) {
            int oldSingleModeSlot = savedInstanceState.getInt(OLD_SINGLE_MODE_SLOT, -1);
            Log.d(TAG, "onCreateView savedSingleModeSlot : " + oldSingleModeSlot);
            if (oldSingleModeSlot != -1) {
                savedSlot = sampler.getSampleSlot(oldSingleModeSlot);
                sampler.setMode(ISampler$Mode.SINGLE);
                sampler.setSingleModeSlot(null);
            }

        }

        // getSamplerMode() returns the layout mode compared with 4 and 5 throughout this class.
        changeModeAnimated(((SamplerActivity) getActivity()).getSamplerMode(), false, savedInstanceState);

        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (savedSlot != null) {
            for (int index = 0; index < 4; index++) {
                ISampleSlot slot = sampler.getSampleSlot(index);
                if (slot != null && savedSlot == slot) {
                    outState.putInt(OLD_SINGLE_MODE_SLOT, index);
                }
            }
        } else {
            outState.putInt(OLD_SINGLE_MODE_SLOT, -1);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // setupSampler needs getView() to be non-null for loadSampleSlots, which is why it runs
        // here and not in onCreateView.
        super.onViewCreated(view, savedInstanceState);
        setupSampler(sampler, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        registerSampleObservers();
        if (player != null) {
            player.registerListener();
            listenerPaused = false;
        }
        if (lcdView != null) {
            lcdView.refreshSubView();
        }
    }

    public void setLcdActive(boolean active) {
        if (lcdView != null)
            lcdView.setSubViewEditMode(active);
    }

    public void setLcdMode(boolean isRecord) {
        lcdView.setSubViewRecordMode(isRecord);
    }

    @Override
    public void onPause() {
        // Persists the registry to the sheet before playback stops and the observers are detached.
        super.onPause();
        saveSheetExtras();
        if (lcdView != null)
            lcdView.stopPlayback();
        if (player != null) {
            // While samples are playing, the unregister is deferred and left to onPositionChanged
            // once listenerPaused is set.
            if (player.isPlaying()) {
                player.stopSamples(false);
                listenerPaused = true;
            }
            else player.unregisterListener();

        }
        unregisterSampleObservers();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (lcdView != null)
            lcdView.resumeSubView();
    }

    /**
     * Order matters here. The buttons must exist (loadSampleSlots) before restoreModeSelection
     * checks them, and updateActivityState counts the checked buttons afterwards. The switch is
     * synced from the sampler only on a fresh start, because onCreateView already restored it from
     * the sheet extra.
     */
    public void setupSampler(ISampler sampler, Bundle savedInstanceState) {
        setSampler(sampler);
        loadSampleSlots();
        restoreModeSelection();
        if (savedInstanceState == null) syncModeSwitch();
        updateActivityState();
        registerSampleObservers();
        if (player != null) {
            player.registerListener();
            listenerPaused = false;
        }
    }

    /**
     * Walks the fixed four slot indices and skips any slot the sampler returns as null.
     */
    private void registerSampleObservers() {
        if (sampler != null) {
            for (int index = 0; index < 4; index++) {
                ISampleSlot slot = sampler.getSampleSlot(index);
                if (slot != null) slot.addObserver(this);
            }
        }
    }

    private void unregisterSampleObservers() {
        if (sampler != null) {
            for (int index = 0; index < 4; index++) {
                ISampleSlot slot = sampler.getSampleSlot(index);
                if (slot != null) slot.removeObserver(this);
            }
        }
    }

    public void changeMode(int mode, boolean animated) {
        changeModeAnimated(mode, animated, null);
    }

    /**
     * When savedInstanceState is non-null, prepareModeChange is skipped, so the stash restored in
     * onCreateView is not overwritten.
     */
    public void changeModeAnimated(int mode, boolean animated, Bundle savedInstanceState) {
        if (savedInstanceState == null) prepareModeChange();
        // Mode 4 shows the LCD layout, mode 5 shows the edit controls
        if (!animated) {
            switch (mode) {
                case 4:
                    controlLayout.setVisibility(View.GONE);
                    lcdLayout.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    // Calls playSlot(0, false) on the LCD view before it is hidden, as the
                    // animated branch does when its close animation ends.
                    lcdView.playSlot(0, false);
                    lcdLayout.setVisibility(View.GONE);
                    controlLayout.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        } else {
            switch (mode) {
                case 4:
                    lcdLayout.setVisibility(View.VISIBLE);

                    // setListener(null) on each animator drops any listener left from an earlier
                    // run on the same view, since a ViewPropertyAnimator keeps its listener
                    // between animations.
                    lcdLayout.animate()
                            .setDuration(SamplerActivity.lcdOpenAniDuration)
                            .alpha(1.0f)
                            .setListener(null)
                            .start();

                    lcdView.setAlpha(0.0f);
                    lcdView.animate()
                            .setDuration(SamplerActivity.lcdOpenAniDuration)
                            .translationY(0.0f)
                            .alpha(1.0f)
                            .setListener(null)
                            .start();

                    // A pivot of 0 keeps the top edge fixed, so the background grows downward from
                    // half height to full height.
                    lcdBackground.setPivotY(0.0f);
                    lcdBackground.setScaleY(0.5f);
                    lcdBackground.animate()
                            .setDuration(SamplerActivity.lcdOpenAniDuration)
                            .scaleY(1.0f)
                            .setListener(null)
                            .start();

                    // The control panel is hidden only when its fade-out ends, so both panels stay
                    // visible while the animation runs.
                    controlLayout.setAlpha(1.0f);
                    controlLayout.animate()
                            .setDuration(SamplerActivity.lcdOpenAniDuration)
                            .alpha(0.0f)
                            .setListener(new Animator.AnimatorListener() {
                                public void onAnimationStart(Animator animation) {
                                }

                                public void onAnimationEnd(Animator animation) {
                                    Log.d(TAG, "startChangeModeForPhone onAnimationEnd open");
                                    controlLayout.setVisibility(View.GONE);
                                    lcdLayout.setVisibility(View.VISIBLE);
                                }

                                public void onAnimationCancel(Animator animation) {
                                }

                                public void onAnimationRepeat(Animator animation) {
                                }
                            }).start();
                    break;
                case 5:
                    controlLayout.setVisibility(View.VISIBLE);

                    controlLayout.setAlpha(0.0f);
                    controlLayout.animate()
                            .setDuration(SamplerActivity.lcdOpenAniDuration)
                            .alpha(1.0f)
                            .setListener(null)
                            .start();

                    lcdView.stopPlayback();

                    lcdView.setAlpha(1.0f);
                    // Slides the LCD view up by the control height minus the LCD top margin while
                    // it fades out.
                    lcdView.animate()
                            .alpha(0.0f)
                            .setDuration(SamplerActivity.lcdOpenAniDuration)
                            .translationY(-getResources().getDimensionPixelSize(R.dimen.sampler_edit_control_h)
                                    + getResources().getDimensionPixelSize(R.dimen.sampler_lcd_view_margin_t))
                            .setListener(null)
                            .start();

                    lcdBackground.setScaleY(1.0f);
                    lcdBackground.setPivotY(0.0f);
                    lcdBackground.animate()
                            .setDuration(SamplerActivity.lcdOpenAniDuration)
                            .scaleY(0.5f)
                            .setListener(null)
                            .start();

                    lcdLayout.setAlpha(1.0f);
                    lcdLayout.animate()
                            .setDuration(SamplerActivity.lcdOpenAniDuration)
                            .alpha(0.0f)
                            .setListener(new Animator.AnimatorListener() {
                                public void onAnimationStart(Animator animation) {
                                }

                                // The LCD panel is removed and playSlot(0, false) is called only
                                // when the fade finishes; a cancelled animation skips this step.
                                public void onAnimationEnd(Animator animation) {
                                    Log.d(TAG, "startChangeModeForPhone onAnimationEnd close");
                                    lcdView.playSlot(0, false);
                                    lcdLayout.setVisibility(View.GONE);
                                    controlLayout.setVisibility(View.VISIBLE);
                                }

                                public void onAnimationCancel(Animator animation) {
                                }

                                public void onAnimationRepeat(Animator animation) {
                                }
                            }).start();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public SamplerPlayer getPlayer() {
        return player;
    }

    /**
     * Runs when the user moves the mode switch: it sets the sampler mode, copies that mode's
     * stored selection onto the buttons, saves the state as a sheet extra and updates the activity
     * state.
     */
    StateChangeListener modeChangeListener = new AbstractSettingChangeListener() {
        @Override
        protected void onSettingAction(final int state, final boolean on) {
            if (null == sampler) return;
            if (0 == state) {
                sampler.setMode(ISampler$Mode.SINGLE);
                // Only the single branch queues applyModeChange, which collapses the selection to
                // zero or one checked button afterwards.
                restoreSingleSelection();
                queueStateChange();
            } else if (1 == state) {
                sampler.setMode(ISampler$Mode.MIX);
                restoreMixSelection();
            } else {
                sampler.setMode(ISampler$Mode.CYCLE);
                restoreCycleSelection();
            }
            ISheet sheet = getSolDoc().findSheetFromTag(((SamplerActivity) getActivity()).getSheetTag());
            if (sheet != null) {
                sheet.setExtra("Switch_mode", String.valueOf(state));
                // The extra is always written, but the sheet is marked dirty only when the
                // callback reports on as true.
                if (on) sheet.setDirty();
            }
            updateActivityState();
        }

        @Override
        protected String getEventName(final int state, final boolean on) {
            // Fixed analytics event name; getEventData sends "a", "b" or "c" for switch states 0,
            // 1 and anything else.
            return "1731";
        }

        @Override
        protected EventData getEventData(final int state, final boolean on) {
            if (state == 0)
                return new EventData("a");
            else if (state == 1)
                return new EventData("b");

            return new EventData("c");
        }
    };

    /**
     * Reads the mode the activity reports at call time. In mode 4 it clears the registry's
     * selected slot to -1, so applyModeSelection(false) leaves the sampler in SINGLE with no slot.
     * Any other mode commits the switch's selection.
     */
    public void prepareModeChange() {
        int mState = ((SamplerActivity) getActivity()).getSamplerMode();
        if (mState == 4) {
            SampleSlotRegistry.getInstance().setSelectedSlot(-1);
            applyModeSelection(false);
        } else {
            commitModeSelection();
        }
    }

    /**
     * The non-committing path stashes the current single slot in savedSlot before replacing it
     * with the registry's selected slot, or with null when that is -1. commitModeSelection later
     * puts the stash back.
     */
    public void applyModeSelection(boolean force) {
        if (sampler != null) {
            if (force || ((SamplerActivity) getActivity()).getSamplerMode() == 5) {
                commitModeSelection();
            } else {
                sampler.setMode(ISampler$Mode.SINGLE);
                savedSlot = sampler.getSingleModeSlot();
                if (SampleSlotRegistry.getInstance().getSelectedSlot() == -1) {
                    sampler.setSingleModeSlot(null);
                    ((SamplerActivity) getActivity()).setModulation(1);
                } else if (SampleSlotRegistry.getInstance().getSelectedSlot() != -1) {
                    ISampleSlot storedSlot = sampler.getSampleSlot(SampleSlotRegistry.getInstance().getSelectedSlot());
                    sampler.setSingleModeSlot(storedSlot);
                }
            }
        }
    }

    private void commitModeSelection() {
        if (modeSwitch != null && sampler != null) {
            // With no stash, the sampler's current single slot is written back unchanged, so the
            // call is harmless to repeat.
            if (savedSlot == null) savedSlot = sampler.getSingleModeSlot();
            sampler.setSingleModeSlot(savedSlot);
            savedSlot = null;
            // Switch states outside 0 to 2 leave the mode unchanged.
            switch (modeSwitch.getState()) {
                case 0:
                    sampler.setMode(ISampler$Mode.SINGLE);
                    break;
                case 1:
                    sampler.setMode(ISampler$Mode.MIX);
                    break;
                case 2:
                    sampler.setMode(ISampler$Mode.CYCLE);
                    break;
                default:
                    break;
            }
        }
    }

    public void setSampler(ISampler sampler) {
        this.sampler = sampler;
        // A new SamplerPlayer is built on every non-null assignment; a null sampler keeps the
        // previous player.
        if (this.sampler != null) player = new SamplerPlayer(this.sampler, this);
    }

    public void setModeState(int state) {
        if (modeSwitch != null) modeSwitch.setState(state);
    }

    /**
     * Slot 0's stored extras decide defaultMode. Missing extras also pre-check button 0, so
     * loadSampleSlots must fill stepButtons first.
     */
    private void updateSampleNameState() {
        ISolDoc doc = getSolDoc();
        if (doc != null) {
            ISheet sheet = doc.findSheetFromTag(((SamplerActivity) getActivity()).getSheetTag());
            if (sheet != null) {
                String path = sheet.getExtra(sampleFileNames[0]);
                String name = sheet.getExtra(samplePathNames[0]);
                if (path == null || name == null) {
                    defaultMode = true;
                    ((ToggleButton) stepButtons.get(0)).setChecked(true);
                } else {
                    defaultMode = false;
                }
            }
        }
    }

    private void loadSampleSlots() {
        View view = getView();

        sampleNameViews.clear();
        stepButtons.clear();

        sampleNameViews.add((TextView) view.findViewById(R.id.sample_1_name));
        sampleNameViews.add((TextView) view.findViewById(R.id.sample_2_name));
        sampleNameViews.add((TextView) view.findViewById(R.id.sample_3_name));
        sampleNameViews.add((TextView) view.findViewById(R.id.sample_4_name));

        stepButtons.add((ToggleButton) view.findViewById(R.id.sampler_step1_btn));
        stepButtons.add((ToggleButton) view.findViewById(R.id.sampler_step2_btn));
        stepButtons.add((ToggleButton) view.findViewById(R.id.sampler_step3_btn));
        stepButtons.add((ToggleButton) view.findViewById(R.id.sampler_step4_btn));

        updateSampleNameState();

        // One cursor serves every button. Its row N supplies the file for slot N, and it is closed
        // after the loop because each load only needs the string read during the call.
        final Cursor cursor = FontManager.getInstance().getFontCursor(5000);
        for (Object obj : stepButtons) {
            final ToggleButton button = (ToggleButton) obj;

            // The touch listener flips the checked state itself on ACTION_DOWN and returns true
            // for every event type.
            button.setOnTouchListener(new AbstractTouchListener() {
                @Override
                protected EventData getEventData(View v, MotionEvent event) {
                    ToggleButton tb = (ToggleButton) v;
                    // Reports 1 when the button is checked and 0 when it is not, in whatever state
                    // the button holds when the touch is handled.
                    if (tb.isChecked()) {
                        return new EventData(1L);
                    } else {
                        return new EventData(0L);
                    }
                }

                @Override
                public boolean onAction(View view, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN && sampler != null) {
                        ((ToggleButton) view).setChecked(!((ToggleButton) view).isChecked());
                        ((SamplerActivity) getActivity()).markSheetDirty();
                        queueStateChange();
                        // In single mode a press unchecks every other button, so at most the
                        // pressed one stays checked. All activated highlights are cleared as well.
                        if (sampler.getMode() == ISampler$Mode.SINGLE) {
                            for (Object o : stepButtons) {
                                ToggleButton b = (ToggleButton) o;
                                b.setActivated(false);
                                if (b.getId() != view.getId()) b.setChecked(false);
                            }
                        }
                    }
                    return true;
                }
            });

            // Every check change, including changes made from code in the restore methods, posts
            // message 0 to the handler.
            button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    handler.sendEmptyMessage(0);
                }
            });
            int index = stepButtons.indexOf(button);
            ISampleSlot slot = null;
            if(sampler != null) {
                slot = sampler.getSampleSlot(index);
            }

            // Reset on each pass through the loop; the load callbacks below run later and
            // increment it.
            errorCount = 0;

            // Only empty slots that have a matching cursor row are loaded. Their callbacks call
            // reloadSamples, and continue skips the immediate reload. Every other button triggers
            // reloadSamples at once, so it can run up to four times here.
            if (slot != null && slot.isEmpty() && cursor.moveToPosition(index)) {
                final int id = slot.getId();
                slot.load(cursor.getString(cursor.getColumnIndex("_font_file")), new IAudioSlot.OnLoadingResult() {
                    @Override
                    public void onSuccess() {
                        Log.d(TAG, "Open successful for slot " + id);
                        reloadSamples();
                    }

                    @Override
                    public void onError() {
                        Log.d(TAG, "Error during opening slot " + id + "!");
                        errorCount++;
                        reloadSamples();
                    }

                    @Override
                    public void onFileAccessError(String name, String path) {
                        Log.d(TAG, "File access error!");
                        // The three file error callbacks all route through onError, so each one
                        // counts toward errorCount.
                        onError();
                    }

                    @Override
                    public void onFileUnknownError(String name, String path) {
                        Log.d(TAG, "Unknown file error!");
                        onError();
                    }

                    @Override
                    public void onFileToLongError(String name, String path) {
                        Log.d(TAG, "File too long!");
                        onError();
                    }

                    @Override
                    public void onProgress(int percentage) {
                        Log.d(TAG, "Initial load progress for slot " + id + ": " + percentage);
                    }
                });
                continue;
            }
            reloadSamples();
        }
        if (cursor != null) cursor.close();
    }

    /**
     * Built with this fragment; the check-change listeners above post message 0 to it.
     */
    RunnableQueueHandler handler = new RunnableQueueHandler(this);

    /**
     * Pushes the buttons' current checked state into the sampler for whichever mode is active.
     * Anything other than SINGLE or MIX is treated as CYCLE.
     */
    final void applyModeChange() {
        if (sampler != null) {
            if (sampler.getMode() == ISampler$Mode.SINGLE) {
                applySingleMode();
            } else if (sampler.getMode() == ISampler$Mode.MIX) {
                applyMixMode();
            } else {
                applyCycleMode();
            }
            updateActivityState();
        }
    }

    private void saveSheetExtras() {
        ISolDoc doc = getSolDoc();
        if (doc != null) {
            ISheet sheet = doc.findSheetFromTag(((SamplerActivity) getActivity()).getSheetTag());
            if(sheet != null) {
                // Slots without a registry entry keep their previous extras on the sheet.
                for (int index = 0; index < 4; index++) {
                    SampleInfo info = SampleSlotRegistry.getInstance().getSampleBySlot(index);
                    if (info != null) {
                        sheet.setExtra(sampleFileNames[index], info.getPath());
                        sheet.setExtra(samplePathNames[index], info.getName());
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the registry with one SampleInfo per slot. Empty slots get the "empty" string for
     * both fields. Filled slots use the sheet extras, or the cursor's font file and name for that
     * slot when either extra is missing. The extras are read back in the same pairing that
     * saveSheetExtras wrote, passed as (name, path).
     */
    public void reloadSamples() {
        SampleSlotRegistry.getInstance().clear();
        if (stepButtons == null) return;
        int sampleFileCounter = 0;
        Cursor cursor = FontManager.getInstance().getFontCursor(5000);
        try {
            for (int index = 0; index < 4; index++) {
                ISolDoc doc = getSolDoc();
                // The short-circuit means isEmpty() is reached only when both the document and the
                // sampler exist; otherwise the slot is listed as empty.
                if (doc == null || sampler == null || sampler.getSampleSlot(index).isEmpty()) {
                    SampleSlotRegistry.getInstance().addSample(
                            new SampleInfo(getResources().getString(R.string.empty),
                                    getResources().getString(R.string.empty), index));
                } else {
                    sampleFileCounter++;
                    ISheet sheet = null;
                    if (getActivity() != null)
                        sheet = doc.findSheetFromTag(((SamplerActivity) getActivity()).getSheetTag());
                    // With no sheet, the method returns with the registry partly rebuilt and the
                    // names not refreshed; finally still closes the cursor.
                    if (sheet == null) return;

                    String path = sheet.getExtra(sampleFileNames[index]);
                    String name = sheet.getExtra(samplePathNames[index]);

                    if (path == null || name == null) {
                        // moveToPosition's result is not checked here; if the cursor has no row N
                        // the getString calls throw, and the catch below then refreshes whatever
                        // names exist.
                        cursor.moveToPosition(index);
                        SampleSlotRegistry.getInstance().addSample(
                                new SampleInfo(cursor.getString(cursor.getColumnIndex("_font_file")),
                                        cursor.getString(cursor.getColumnIndex("_font_name")), index));
                    } else {
                        SampleSlotRegistry.getInstance().addSample(
                                new SampleInfo(name, path, index));
                    }
                }
                // In default mode, slot 0 becomes the single slot only if it holds a sample;
                // otherwise button 0 is unchecked and the single slot is cleared.
                if (defaultMode && index == 0 && sampler != null) {
                    ToggleButton button = (ToggleButton) stepButtons.get(0);
                    if (button != null) {
                        button.setActivated(false);
                        if (!sampler.getSampleSlot(index).isEmpty()) {
                            button.setChecked(true);
                            sampler.setSingleModeSlot(getSlotForButton(button.getId()));
                        } else {
                            button.setChecked(false);
                            sampler.setSingleModeSlot(null);
                        }
                    }
                }
            }
            // Needs all four slots filled. For example, slots 0 to 2 loaded and slot 3 empty gives
            // 3, so the edit menu is not enabled and no defaults are seeded.
            if (sampleFileCounter == 4 && sampler != null) {
                ((SamplerActivity) getActivity()).setEditMenuEnabled(true);
                if (defaultMode) {
                    Set slots = sampler.getMixModeSlots();
                    if (slots == null) {
                        slots = new HashSet();
                    }
                    // Seeds defaults only when no selection exists yet: the mix set gets slots 0
                    // and 2, and the cycle list gets all four slots in order.
                    if (slots.size() == 0) {
                        slots.add(sampler.getSampleSlot(0));
                        slots.add(sampler.getSampleSlot(2));
                        sampler.setMixModeSlots(slots);
                    }
                    List cycle = sampler.getCycle();
                    if (cycle == null) {
                        cycle = new ArrayList();
                    }
                    if (cycle.size() == 0) {
                        for (int i = 0; i < 4; i++) {
                            cycle.add(sampler.getSampleSlot(i));
                        }
                        sampler.setCycle(cycle);
                    }
                }
                lcdView.resetSubView();
            } else if (errorCount == 4) {
                Log.e(TAG, "4 all Error");
                lcdView.resetSubView();
            }
            updateSampleNames();
        } catch (Exception e) {
            Log.e(TAG, "reloadSamples failed, sample registry may be incomplete", e);
            updateSampleNames();
        } finally {
            if (cursor != null) cursor.close();
        }
    }

    public void refreshSamples() {
        // Writes the registry to the sheet and then refreshes the labels; the registry itself is
        // not rebuilt.
        saveSheetExtras();
        updateSampleNames();
    }

    public void updateSampleNames() {
        // setSelected(true) is what lets a marquee-ellipsized TextView scroll. Each label shows
        // the entry's getPath() value, and slots without an entry keep their old text.
        if (sampleNameViews == null || sampleNameViews.size() != 4) return;
        for (int index = 0; index < 4; index++) {
            TextView textView = (TextView) sampleNameViews.get(index);
            textView.setSelected(true);
            SampleInfo info = SampleSlotRegistry.getInstance().getSampleBySlot(index);
            if (info != null) {
                String name = info.getPath();
                textView.setText(name);
            }
        }
    }

    /**
     * Only checks buttons and never unchecks them. It relies on slot.getId() being 0 to 3, since
     * it is used directly as an index into stepButtons.
     */
    private void restoreModeSelection() {
        if (sampler != null && stepButtons != null && stepButtons.size() > 0) {
            if (sampler.getMode() == ISampler$Mode.SINGLE) {
                ISampleSlot slot = sampler.getSingleModeSlot();
                if (slot != null)
                    for (int index = 0; index < 4; index++) {
                        if (index == slot.getId())
                            ((ToggleButton) stepButtons.get(index)).setChecked(true);
                    }
            } else if (sampler.getMode() == ISampler$Mode.MIX) {
                for (Object slotObj : sampler.getMixModeSlots()) {
                    ISampleSlot slot = (ISampleSlot) slotObj;
                    ((ToggleButton) stepButtons.get(slot.getId())).setChecked(true);
                }
            } else if (sampler.getMode() == ISampler$Mode.CYCLE) {
                for (Object slotObj : sampler.getCycle()) {
                    ISampleSlot slot = (ISampleSlot) slotObj;
                    ((ToggleButton) stepButtons.get(slot.getId())).setChecked(true);
                }
            }
        }
    }

    /**
     * Maps the sampler's mode onto switch states 0, 1 and 2; this is the reverse of the mapping in
     * modeChangeListener.
     */
    private void syncModeSwitch() {
        if (sampler != null && modeSwitch != null) {
            if (sampler.getMode() == ISampler$Mode.SINGLE)
                modeSwitch.setState(0);
            else if (sampler.getMode() == ISampler$Mode.MIX)
                modeSwitch.setState(1);
            else if (sampler.getMode() == ISampler$Mode.CYCLE)
                modeSwitch.setState(2);
        }
    }

    private int countCheckedSteps() {
        int result = 0;
        for (Object obj : stepButtons) {
            ToggleButton button = (ToggleButton) obj;
            if (button.isChecked()) result++;
        }
        return result;
    }

    /**
     * Sends modulation 1 to the activity when no step is checked and 0 when one or more are.
     */
    public void updateActivityState() {
        int checkedSteps = countCheckedSteps();
        if (checkedSteps == 0) {
            ((SamplerActivity) getActivity()).setModulation(1);
        } else {
            ((SamplerActivity) getActivity()).setModulation(0);
        }
    }

    /**
     * The last checked button in list order becomes the single slot. With two or more checked, for
     * example buttons 1 and 3, the count is 2, so every button is unchecked and the single slot
     * ends up null.
     */
    private void applySingleMode() {
        if (sampler != null) sampler.setSingleModeSlot(null);
        int availableSlots = 0;
        for (int index = 0; index < stepButtons.size(); index++) {
            ToggleButton button = (ToggleButton) stepButtons.get(index);
            if (button.isChecked()) {
                availableSlots++;
                if (sampler != null) sampler.setSingleModeSlot(getSlotForButton(button.getId()));
            }
        }
        if (availableSlots > 1) {
            for (Object obj : stepButtons) {
                ToggleButton button = (ToggleButton) obj;
                button.setChecked(false);
                button.setActivated(false);
                if (sampler != null) sampler.setSingleModeSlot(null);
            }
        }
        updateActivityState();
    }

    /**
     * Checks the button whose index equals the single slot's id and unchecks the rest. A null slot
     * unchecks all four.
     */
    final void restoreSingleSelection() {
        if (sampler == null) return;
        ISampleSlot slot = sampler.getSingleModeSlot();
        for (int index = 0; index < 4; index++) {
            ToggleButton button = (ToggleButton) stepButtons.get(index);
            if (button != null) {
                button.setActivated(false);
                if (slot != null && slot.getId() == index) {
                    button.setChecked(true);
                } else {
                    button.setChecked(false);
                }
            }
        }
    }

    /**
     * Builds the mix set from the checked buttons. Because it is a set, the order of the buttons
     * does not matter.
     */
    private void applyMixMode() {
        mixSlots.clear();
        for (int index = 0; index < 4; index++) {
            ToggleButton button = (ToggleButton) stepButtons.get(index);
            ISampleSlot slot = getSlotForButton(button.getId());
            if (button.isChecked()) mixSlots.add(slot);
        }
        if (sampler != null) sampler.setMixModeSlots(mixSlots);
        updateActivityState();
    }

    final void restoreMixSelection() {
        if (sampler == null) return;
        mixSlots.clear();
        // Adopts the sampler's set, so contains() compares against the slot objects that
        // getSampleSlot returns.
        mixSlots = sampler.getMixModeSlots();
        for (int index = 0; index < 4; index++) {
            // The size check guards against stepButtons being empty before loadSampleSlots has
            // run; stepButtons is never null here.
            if (stepButtons == null || stepButtons.size() <= 0) continue;
            ToggleButton button = (ToggleButton) stepButtons.get(index);
            if (button != null) {
                button.setActivated(false);
                ISampleSlot slot = getSlotForButton(button.getId());
                if (slot != null) {
                    if (mixSlots.contains(slot)) {
                        button.setChecked(true);
                    } else {
                        button.setChecked(false);
                    }
                }
            }
        }
    }

    /**
     * The cycle order follows the button order, so checking buttons 3 and 1 still gives the cycle
     * [slot 1, slot 3].
     */
    private void applyCycleMode() {
        cycleSlots.clear();
        for (int index = 0; index < 4; index++) {
            ToggleButton button = (ToggleButton) stepButtons.get(index);
            ISampleSlot slot = getSlotForButton(button.getId());
            if (button.isChecked()) cycleSlots.add(slot);
        }
        if (sampler != null) sampler.setCycle(cycleSlots);
        updateActivityState();
    }

    final void restoreCycleSelection() {
        if (sampler == null) return;
        cycleSlots.clear();
        cycleSlots = sampler.getCycle();
        for (int index = 0; index < 4; index++) {
            if (stepButtons == null || stepButtons.size() <= 0) continue;
            ToggleButton button = (ToggleButton) stepButtons.get(index);
            if (button != null) {
                button.setActivated(false);
                ISampleSlot slot = getSlotForButton(button.getId());
                if (slot != null) {
                    if (cycleSlots.contains(slot)) {
                        button.setChecked(true);
                    } else {
                        button.setChecked(false);
                    }
                }
            }
        }
    }

    /**
     * Maps a step button's view id to slot 0 to 3; an unknown id or a missing sampler gives null.
     */
    private ISampleSlot getSlotForButton(int id) {
        if (sampler != null) {
            switch (id) {
                case R.id.sampler_step1_btn:
                    return sampler.getSampleSlot(0);
                case R.id.sampler_step2_btn:
                    return sampler.getSampleSlot(1);
                case R.id.sampler_step3_btn:
                    return sampler.getSampleSlot(2);
                case R.id.sampler_step4_btn:
                    return sampler.getSampleSlot(3);
                default:
                    break;
            }
        }
        return null;
    }

    public SamplerLCDView getLcdView() {
        return lcdView;
    }

    @Override
    public void onPositionChanged(int newPos) {
        // Repaints the LCD on every position tick. After a pause during playback, the same tick
        // unregisters the player's listener; listenerPaused stays true until onResume or
        // setupSampler.
        lcdView.invalidateSubView();
        if (listenerPaused) if (player != null) player.unregisterListener();
    }

    @Override
    public void update(ISampleSlot observable, int updateType, Object data) {
        switch (updateType) {
        // Uses the slot's id as the button index and shows the Boolean payload as the button's
        // activated highlight while a cycle plays.
        case ISampleSlot$Observer.ACTION_CYCLE_PLAY_CHANGED:
            Log.e(TAG, "ACTION_CYCLE_PLAY_CHANGED : " + observable.getId() + " data : " + data);
            if (stepButtons == null || stepButtons.size() <= 0) return;
            ToggleButton button = (ToggleButton) stepButtons.get(observable.getId());
            if (button != null) {
                if(data instanceof Boolean) button.setActivated((Boolean)data);
            }
            break;
        case ISampleSlot$Observer.ACTION_PREVIEW_STOPPED:
            // Preview-stopped events go straight to the LCD view; all other update types are
            // ignored.
            lcdView.onSampleSlotChanged(observable, updateType, data);
            break;
        }
    }

    /**
     * FIFO of pending Runnables; queueStateChange is the only method here that adds to it.
     */
    Queue pendingTasks = new LinkedList();

    /**
     * Defers applyModeChange by appending it to pendingTasks instead of calling it directly; it
     * takes effect only when that queue's Runnable is run.
     */
    final void queueStateChange() {
        pendingTasks.add(new Runnable() {
            @Override
            public void run() {
                applyModeChange();
            }
        });
    }
}
