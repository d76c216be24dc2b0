/*
 * Drives one looper pad cell: a RelativeLayout that shows one loop slot's state and turns touches
 * into play, stop and record requests. Loop metadata comes from the looper's loops by id cellIndex
 * + 1, and live state comes from the ILoopSlot at cellIndex. updateStateAndFlags and
 * updateStateAndLength push slot changes in, and applySlotStateView redraws colors, icons and the
 * GlowDrawer glow from them. setTracking feeds handleTouchState, which picks play or stop by loop
 * mode and sends dispatcher actions through LooperAssist. The hosting Context must be a
 * LooperActivity, and setLooperAssist must run after inflation before most other calls, because
 * nearly every method dereferences looperAssist and the inflated child views.
 */
package com.sec.musicstudio.instrument.looper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.StoreLauncher;
import com.sec.musicstudio.common.StudioSettings;
import com.sec.musicstudio.common.analytics.AbstractClickListener;
import com.sec.musicstudio.common.analytics.AnalyticsUtil;
import com.sec.musicstudio.common.analytics.EventData;
import com.sec.musicstudio.common.image.NavigationBarUtil;
import com.sec.musicstudio.common.view.RegionColors;
import com.sec.musicstudio.common.view.TouchTrackable;
import com.sec.musicstudio.instrument.looper.challenge.TouchGuideDrawer;
import com.sec.musicstudio.instrument.looper.effects2.CellEqualizerView;
import com.sec.musicstudio.instrument.looper.effects2.GlowDrawer;
import com.sec.musicstudio.instrument.looper.effects2.LooperPattern;
import com.sec.musicstudio.instrument.looper.vi.layout.ColorPalettes;
import com.sec.musicstudio.instrument.looper.vi.layout.LoopAction;
import com.sec.soloist.doc.iface.ILoopSlot;
import com.sec.soloist.doc.iface.ILooper;
import com.sec.soloist.doc.instruments.looper.data.loop;
import com.sec.soloist.doc.instruments.looper.data.loops;

import java.util.ArrayList;
import java.util.Random;

/**
 * A parent view reaches it through TouchTrackable for multi-touch tracking, and through SlotView
 * for slot state, length, progress and recording callbacks.
 */
public class CellItemView extends RelativeLayout implements TouchTrackable, PatternConstants, SlotView {
    /**
     * Pad backgrounds for groups 1 to 8, indexed by groupId - 1. refreshPadBackground uses
     * sc_looper_pad_normal_9 for any group outside that range.
     */
    private static final int[] padNormalIcons = {
        R.drawable.sc_looper_pad_normal_1,
        R.drawable.sc_looper_pad_normal_2,
        R.drawable.sc_looper_pad_normal_3,
        R.drawable.sc_looper_pad_normal_4,
        R.drawable.sc_looper_pad_normal_5,
        R.drawable.sc_looper_pad_normal_6,
        R.drawable.sc_looper_pad_normal_7,
        R.drawable.sc_looper_pad_normal_8
    };

    private RelativeLayout nofilesView;
    private GlowDrawer effectItem;
    private LooperAssist looperAssist;
    private LoopAction actionEffect;
    /**
     * Slot volume captured by refreshFromSlot.
     */
    private float volumeDb;
    private Context context;

    private ImageView loopModeIcon;
    private TextView titleView;
    private TextView categoryView;
    private RelativeLayout waitingView;
    private ImageView waitingCircle;
    private ImageView waitingBg;
    private BeatView beatView;
    private BeatView recordingBeatView;
    private TextView precountView;
    private CellEqualizerView equalizerView;
    private ImageView playingIcon;
    private ImageView stopIcon;
    private ImageView playingBg;
    private ImageView starBg;
    private ImageView recordingBg;
    private RelativeLayout playingView;
    private ImageView vacantBg;

    /**
     * Stays null until loadLoopData finds the loop with id cellIndex + 1. The update methods that
     * read it skip their work or hide views while it is null.
     */
    private loop loopData;
    /**
     * Zero-based cell position. Slot lookups use it as is, while loop and group lookups add 1.
     */
    private int cellIndex;
    /**
     * Last score, taken from a polled challenge's label value or from setPoints.
     */
    private int point = 0;
    /**
     * One-based group id from the loops model. groupId - 1 selects both the color set and the
     * entry in padNormalIcons.
     */
    private int groupId;
    /**
     * colors[0] is the tint applied to the beat view, the waiting circle, the mode icon and the
     * text while the cell is playing or scheduled. The whole array goes to the glow's color
     * filters.
     */
    private int[] colors = {0, 0, 0};
    /**
     * Pending touch-guide challenges in insertion order. pollChallenge only ever looks at the
     * first one.
     */
    private ArrayList<TouchGuideDrawer> challenges = new ArrayList<>();
    /**
     * Scratch list that drawChallenges refills on every frame. Expired challenges are removed only
     * after the draw loop has finished.
     */
    private ArrayList<TouchGuideDrawer> expired = new ArrayList<>();
    private ArrayList<Long> validChallenges = new ArrayList<>();
    /**
     * Power-of-two beat count derived in updateStateAndLength.
     */
    private int beat;
    private long pointsEndTime = 0;

    /**
     * recordingMode is the pad-wide record screen. isRecording is true only while this cell has a
     * recording in progress: showRecordingStatus(0) sets it, and stopRecording or statuses -2 and
     * -4 clear it.
     */
    private boolean recordingMode = false;
    private boolean isPlaying = false;
    private boolean isRecording = false;
    /**
     * In preview mode, getIsTouchCell reports this flag. setPlayingWithTouch sets it true for
     * user-started playback and false when playback comes from LooperAssist.
     */
    private boolean isUserTouch = false;

    private Random random = new Random();
    /**
     * Set to 0 while a pointer tracks the cell and to 1 after release. isTracking reads it as
     * state 0.
     */
    private int touchState = 1;
    /**
     * Holds -1 until a tracker assigns a pointer id.
     */
    private int trackingTouchId = -1;

    /**
     * Shadow translation returned by the getTranslationX/Y overrides. setTempTranslationX/Y can
     * change it without moving the view, which also moves the glow center.
     */
    private float tempTranslationX = 0;
    private float tempTranslationY = 0;

    private LooperPattern patternInfo = null;

    /**
     * Fallback that setPlayingBackground uses when it is given a null drawable.
     */
    private Drawable defaultBackground;

    private ILoopSlot.State slotState = ILoopSlot.State.EMPTY;

    public CellItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The stored context is later cast to LooperActivity throughout, so this view only works
        // inside that activity.
        setContext(context);
    }

    private void setContext(Context context) {
        this.context = context;
    }

    /**
     * Does nothing before onFinishInflate has found playing_bg. A null drawable restores the
     * default pad background.
     */
    public void setPlayingBackground(Drawable drawable) {
        if (playingBg != null) {
            if (drawable != null) {
                playingBg.setBackground(drawable);
            } else {
                playingBg.setBackground(defaultBackground);
            }
        }
    }

    /**
     * Must be called after setLooperAssist, because refreshPadBackground dereferences looperAssist
     * at once.
     */
    public void setEffectIds(int id) {
        cellIndex = id;

        refreshPadBackground();
    }

    public void setPatternInfo(LooperPattern patternInfo) {
        this.patternInfo = patternInfo;
    }

    /**
     * Resolves the cell's group and derives colors and the background from it. For example,
     * cellIndex 5 looks up loop id 6; if that loop is in group 3, the colors come from set 2 and
     * the background is padNormalIcons[2]. A group of 0 or above 8 falls back to
     * sc_looper_pad_normal_9. If the looper or its loops are null, nothing changes.
     */
    public void refreshPadBackground() {
        Drawable bgDrawable = null;
        ILooper looper = looperAssist.getLooper();
        if (looper != null) {
            loops loops = looper.getLoops();
            if (loops != null) {
                groupId = loops.findGroupIdByLoopId(cellIndex + 1);

                colors = RegionColors.getLooperEffectorColors(getResources(), groupId - 1);

                beatView.setColor(colors[0]);
                getEffectItem().setColorFilters(colors);

                // A pending package name takes precedence over the group icon. handleTouchState
                // opens the store page for that same name on release.
                if (!mNotInstalledPkg.equals("")) {
                    bgDrawable = new BitmapDrawable(getResources(), looperAssist.
                            getBitmapCache().getEffectBitmap(R.drawable.sc_looper_pad_kit_download));
                } else if (groupId - 1 >= 0 && groupId - 1 < padNormalIcons.length) {
                    bgDrawable = new BitmapDrawable(getResources(), looperAssist.
                            getBitmapCache().getEffectBitmap(padNormalIcons[groupId - 1]));
                } else {
                    bgDrawable = new BitmapDrawable(getResources(), looperAssist.
                            getBitmapCache().getEffectBitmap(R.drawable.sc_looper_pad_normal_9));
                }

                setPlayingBackground(bgDrawable);
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        // Every child lookup here must complete before any state update, setLooperAssist or
        // refreshPadBackground call, since those use the fields without null checks
        // (setPlayingBackground is the exception).
        super.onFinishInflate();

        loopModeIcon = (ImageView) findViewById(R.id.looper_cell_item_loop_mode);
        loopModeIcon.setColorFilter(getResources().getColor(R.color.looper_cell_normal_color));
        titleView = (TextView) findViewById(R.id.looper_cell_item_title);
        categoryView = (TextView) findViewById(R.id.looper_cell_item_category);
        waitingView = (RelativeLayout) findViewById(R.id.waiting_view);
        waitingBg = (ImageView) findViewById(R.id.waiting_view_bg);
        // The blinking animation is attached to the waiting background and shows while waitingView
        // is visible during scheduled playback.
        Animation blinkAnimation = AnimationUtils.loadAnimation(context, R.anim.waiting_on_blinking);
        blinkAnimation.setRepeatMode(Animation.INFINITE);
        waitingBg.setAnimation(blinkAnimation);
        waitingCircle = (ImageView) findViewById(R.id.waiting_view_circle);
        beatView = (BeatView) findViewById(R.id.looper_cell_item_beatview);
        recordingBeatView = (BeatView) findViewById(R.id.cell_recording_beatview);
        precountView = (TextView) findViewById(R.id.cell_state_precount);
        equalizerView = findViewById(R.id.cell_recording_equalizer);
        playingIcon = findViewById(R.id.cell_state_playing);
        stopIcon = findViewById(R.id.cell_state_stop);
        // Setting a click listener also marks this child view clickable. Its action body is empty.
        findViewById(R.id.looper_cell_item).setOnClickListener(new AbstractClickListener() {
            @Override
            public void onAction(View v) {
            }
        });
        playingBg = findViewById(R.id.playing_bg);
        starBg = (ImageView) findViewById(R.id.star_bg);
        recordingBg = (ImageView) findViewById(R.id.recording_bg);

        defaultBackground = getResources().getDrawable(R.drawable.sc_looper_pad_normal, null);

        vacantBg = (ImageView) findViewById(R.id.vacant_bg);
        playingView = (RelativeLayout) findViewById(R.id.playing_view);
        nofilesView = (RelativeLayout) findViewById(R.id.nofiles_view);
        // The cell size is used in updateEffectItem to place the glow at the cell's center.
        cellWidth = getResources().getDimensionPixelSize(R.dimen.looper_cell_item_w);
        cellHeight = getResources().getDimensionPixelSize(R.dimen.looper_cell_item_h);
        normalColor = getResources().getColor(R.color.looper_cell_normal_color);
    }

    /**
     * Brings the star layer above its siblings and plays its frame animation once. A running
     * animation is stopped first, because AnimationDrawable.start has no effect while the
     * animation is already running, so a repeat hit restarts it.
     */
    private void playStarAnimation() {
        starBg.bringToFront();
        // The star background drawable must be an AnimationDrawable, or this cast throws.
        AnimationDrawable mAnimationDrawable = (AnimationDrawable) starBg.getBackground();
        if (mAnimationDrawable != null) {
            if (mAnimationDrawable.isRunning()) {
                mAnimationDrawable.setOneShot(true);
                mAnimationDrawable.stop();
                mAnimationDrawable.start();
            } else {
                mAnimationDrawable.setOneShot(true);
                mAnimationDrawable.start();
            }
        }
    }

    /**
     * Creates the glow only once, with a random variant number taken from random.nextInt. Later
     * calls just rebind the assist and pass it to both beat views, which must already be inflated.
     */
    public void setLooperAssist(LooperAssist looperAssist) {
        this.looperAssist = looperAssist;
        if (effectItem == null) {
            effectItem = new GlowDrawer(Math.abs(random.nextInt()) % 3, looperAssist.getBitmapCache());
        }
        beatView.setILooperAssist(looperAssist);
        recordingBeatView.setILooperAssist(looperAssist);
    }

    public loop getSlotInfo() {
        return loopData;
    }

    /**
     * If the looper has no loops, loopData keeps whatever value it had before.
     */
    public void loadLoopData() {
        loops loops = looperAssist.getLooper().getLoops();
        if (loops != null) {
            loopData = loops.findLoopById(cellIndex + 1);
        }
    }

    public LooperPattern getPatternInfo() {
        return patternInfo;
    }

    /**
     * Lazily builds the same glow as setLooperAssist, so looperAssist must already be set.
     */
    public GlowDrawer getEffectItem() {
        if (effectItem == null) {
            effectItem = new GlowDrawer(Math.abs(random.nextInt()) % 3, looperAssist.getBitmapCache());
        }

        return effectItem;
    }

    public boolean isLooperBusy() {
        LooperActivity activity = (LooperActivity) context;
        return activity.isGameActive();
    }

    public LoopAction getActionEffect() {
        return actionEffect;
    }

    /**
     * Returns the group found by the last refreshPadBackground, or 0 before that.
     */
    public int getGroudId() {
        return groupId;
    }

    /**
     * Handles record-screen pressing and the recording, preview and stop icons. On ACTION_DOWN
     * while recording is active, it swaps in the pressed record background and consumes the event
     * if a recording is running. On ACTION_UP, the first matching branch wins: stop this cell's
     * recording, play the previewed take, stop it, or start a new recording. Every other path
     * falls through to RelativeLayout's default handling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            if (StudioSettings.getInstance().isRecordingActive()) {
                if (recordingMode) {
                    recordingBg.setBackground(new BitmapDrawable(getResources(), looperAssist.getBitmapCache().getEffectBitmap(R.drawable.sc_looper_record_pad_press)));
                }
                // Returning true here consumes the down, so no later events of that gesture reach
                // this handler through the default click path.
                if (looperAssist.getSlotController().isRecording() || equalizerView.getMode() == 1) {
                    return true;
                }
            }
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            if (recordingMode) {
                recordingBg.setBackground(new BitmapDrawable(getResources(), looperAssist.getBitmapCache().getEffectBitmap(R.drawable.sc_looper_record_pad_normal)));
            }

            // When the controller is recording and the equalizer has left mode 0, only mode 1 (set
            // by showRecordingStatus(-1)) asks the controller to stop. Otherwise stopRecording
            // resets the cell right away.
            if (isRecording) {
                if (!isEarphoneConnected()) {
                    return super.onTouchEvent(motionEvent);
                }
                if (looperAssist.getSlotController().isRecording() && equalizerView.getMode() != 0) {
                    if (equalizerView.getMode() == 1) {
                        looperAssist.getSlotController().requestRecordStop();
                    }
                } else {
                    stopRecording();
                }
            } else if (playingIcon.getVisibility() == View.VISIBLE) {
                AnalyticsUtil.sendEventById(R.id.cell_state_playing, new EventData(null, 1L), null);
                playingIcon.setVisibility(View.GONE);
                ((LooperActivity) context).getLooper().getLoopSlot(cellIndex).play();
                stopIcon.setVisibility(View.VISIBLE);
            } else if (stopIcon.getVisibility() == View.VISIBLE) {
                AnalyticsUtil.sendEventById(R.id.cell_state_playing, new EventData(null, 0L), null);
                stopIcon.setVisibility(View.GONE);
                ((LooperActivity) context).getLooper().getLoopSlot(cellIndex).stop();
                playingIcon.setVisibility(View.VISIBLE);
            } else {
                // A release on a cell with neither icon shown starts a recording. If recording is
                // inactive, isEarphoneConnected shows a toast and nothing more happens.
                if (!isEarphoneConnected()) {
                    return super.onTouchEvent(motionEvent);
                }
                // While any cell or the controller is recording, a release here does not start
                // another recording. In recording mode it stops this cell's slot instead.
                if (((CellPadView) getParent()).isCellRecording() ||
                        isRecording ||
                        equalizerView.getMode() != 0 ||
                        looperAssist.getSlotController().isRecording()) {
                    if (recordingMode) {
                        ILoopSlot slot = ((LooperActivity) context).getLooper().getLoopSlot(cellIndex);
                        if (slot != null) {
                            slot.stop();
                        }
                    }
                } else {
                    setSelected(false);
                    if (recordingMode) {
                        recordingBg.setBackground(new BitmapDrawable(getResources(), looperAssist.getBitmapCache().getEffectBitmap(R.drawable.sc_looper_record_pad_press)));
                    }
                    looperAssist.getSlotController().requestRecordStart(cellIndex);
                }
            }
        }

        return super.onTouchEvent(motionEvent);
    }

    /**
     * Always asks the controller to stop, and clears the pad-level and cell-level recording flags.
     * The view reset only runs when the equalizer is not in mode 1. The parent must be a
     * CellPadView, or the cast throws.
     */
    public void stopRecording() {
        looperAssist.getSlotController().requestRecordStop();
        ((CellPadView) getParent()).setCellRecording(false);
        isRecording = false;
        setSelected(false);
        if (equalizerView.getMode() != 1) {
            playingView.setVisibility(VISIBLE);
            findViewById(R.id.recording_view).setVisibility(GONE);
            playingIcon.setVisibility(GONE);
            stopIcon.setVisibility(GONE);
            recordingBg.setBackground(new BitmapDrawable(getResources(), looperAssist.getBitmapCache().getEffectBitmap(R.drawable.sc_looper_record_pad_normal)));
            looperAssist.getSlotController().setRecording(false);
            requestParentLayout();
        }
    }

    /**
     * Maps a press (0) or a release (1) to playback by the loop mode. Mode 0 plays while held and
     * stops on release. Modes 1 and 2 toggle on press, so a playing mode-1 cell sends a stop.
     * Modes 3 and 4 start on press and ignore release. With no loop data, only touchState is
     * updated.
     */
    public void handleTouchState(int state) {
        touchState = state;
        if (loopData == null) {
            return;
        }
        // With a pending package, a release opens that package's store page and a press does
        // nothing. Neither one triggers playback.
        if (!mNotInstalledPkg.equals("")) {
            if (touchState == 1) {
                Log.e("sc:j:CellItemView", "enter download page for " + mNotInstalledPkg);
                StoreLauncher.openAppPage(mNotInstalledPkg);
            }
            return;
        }
        switch (loopData.getLoopMode()) {
            case 0:
                if (state == 0) {
                    schedulePlayback(true);
                } else {
                    schedulePlayback(false);
                }
                break;
            case 1:
            case 2:
                if (state == 0) {
                    schedulePlayback(!isPlaying);
                }
                break;
            case 3:
            case 4:
                if (state == 0) {
                    schedulePlayback(true);
                }
                break;
            default:
                Log.d("sc:j:CellItemView", "Unknown state");
                break;
        }
    }

    /**
     * Set from setPlayingWithTouch's fromLooperAssist. While it is true, a stop request with no
     * scorable challenge is dropped.
     */
    private boolean suppressPlayback;

    /**
     * On a play, it flags the assist as loading once and sends analytics event 1550. It then takes
     * at most one scored challenge, which records its label value as the point and sends action
     * 1200 with the cell, value and challenge index. Finally it sends action 999 with 0 for play
     * or 1 for stop and the cell index.
     */
    private void schedulePlayback(boolean play) {
        if (play && !looperAssist.isLoadingState()) {
            AnalyticsUtil.sendEventWithDetail("1550", null);
            looperAssist.setLoadingState(true);
        }

        // The challenge is consumed even for a stop, and a consumed challenge also keeps a
        // suppressed stop from being dropped.
        TouchGuideDrawer challenge = pollChallenge();

        if (challenge != null) {
            point = challenge.getLabelValue();
            looperAssist.getDispatcher().sendAction(1200, cellIndex, 0, 0, challenge.getLabelValue(), challenge.getIndex(), false, false);
        } else if (!play && suppressPlayback) {
            return;
        }

        looperAssist.getDispatcher().sendAction(999, play ? 0 : 1, 0, 0, cellIndex, 0, false, false);
    }

    /**
     * Always a play request (0) for this cell, carrying the target beat position and both trailing
     * flags set to true, unlike schedulePlayback.
     */
    public void schedulePlaybackAt(long beatPos) {
        looperAssist.getDispatcher().sendAction(999, 0, 0, 0, cellIndex, beatPos, true, true);
    }

    public void setPlaying(boolean isPlaying, boolean force) {
        setPlayingWithTouch(isPlaying, force, false);
    }

    private boolean lastActive = false;

    /**
     * Does nothing when the slot is missing or EMPTY. Starting playback first stops the other
     * playing cells returned by the cell locator, without force. The glow is force-refreshed only
     * when the active state flips, and the force flag picks between a normal and a forced stop
     * request.
     */
    public void setPlayingWithTouch(boolean isPlaying, boolean force, boolean fromLooperAssist) {
        suppressPlayback = fromLooperAssist;

        ILoopSlot slot = ((LooperActivity) context).getLooper().getLoopSlot(cellIndex);
        if (slot != null && slot.getState() != ILoopSlot.State.EMPTY) {
            if (isPlaying) {
                stopOtherCells(false);
            }

            // For example, lastActive false and isPlaying true give update true, so the glow and
            // the effect views are redrawn even if the glow already reports active.
            boolean update = lastActive != isPlaying;
            updateEffectItem(isPlaying, update);
            this.isPlaying = isPlaying;
            if (looperAssist.getSlotController() != null) {
                if (isPlaying) {
                    if (fromLooperAssist) {
                        isUserTouch = false;
                    } else {
                        isUserTouch = true;
                    }
                    looperAssist.getSlotController().requestPlay(cellIndex);
                } else if (!force) {
                    looperAssist.getSlotController().requestStop(cellIndex);
                } else {
                    looperAssist.getSlotController().requestForcedStop(cellIndex);
                }
            }
        }
    }

    /**
     * Filled in onFinishInflate from the cell dimension resources and the normal cell color.
     */
    private int cellWidth;
    private int cellHeight;
    private int normalColor;

    /**
     * Centers the glow on the translated cell. For example, a translation of (100, 40) on a 200 x
     * 160 cell puts the center at (200, 120). Outside game mode the glow state is 0 when playing
     * and 1 when stopped. In game mode it is 0 only when the looper mode is 100 and the cell
     * plays, and 2 otherwise. It records lastActive so later calls can tell whether the state
     * flipped.
     */
    private void updateEffectItem(boolean isPlaying, boolean forceUpdate) {
        GlowDrawer effectItem = getEffectItem();
        effectItem.setCenter((int) getTranslationX() + (cellWidth >> 1), (int) getTranslationY() + (cellHeight >> 1));
        if (!looperAssist.isGameMode()) {
            effectItem.setState((isPlaying ? 0 : 1), forceUpdate);
        } else {
            int patternState = looperAssist.getLooperMode();
            boolean isLooperPlaying = patternState == 100;
            effectItem.setState((!isLooperPlaying || !isPlaying) ? 2 : 0, forceUpdate);
        }

        if (getParent() instanceof CellPadView) {
            CellPadView cellPadView = (CellPadView) getParent();
            // The effect views are invalidated only when the glow's active flag disagrees with the
            // requested state, or when forced, which limits redraws during translation changes.
            if (isPlaying != effectItem.isActive() || forceUpdate) {
                cellPadView.invalidateEffectViews();
            }
            if (looperAssist.getKitType().equals("advanced") &&
                (looperAssist.isPreviewMode() || looperAssist.isGameMode())) {
                cellPadView.invalidatePatternView();
            }
        }
        lastActive = isPlaying;
    }

    /**
     * Applies the change at once, including stopping or resetting this cell's recording through
     * applyRecordingMode.
     */
    public void setRecordingMode(boolean isRecoding) {
        recordingMode = isRecoding;
        applyRecordingMode();
    }

    /**
     * On the normal screen, redraws the cell as IDLE without touching the stored slot state.
     */
    public void refreshIdleState() {
        if (!recordingMode) {
            applySlotStateView(ILoopSlot.State.IDLE, false, false);
        }
    }

    /**
     * On entering the record screen, it stops any recording of this cell, tells the pad fragment
     * to handle a stop, and switches to the record background. On leaving, it always calls
     * stopRecording, restores the playback layers, hides both preview icons and redraws from the
     * slot's current state. In both cases the equalizer is hidden first.
     */
    private void applyRecordingMode() {
        equalizerView.setVisibility(View.GONE);
        if (recordingMode) {
            if (isRecording) {
                stopRecording();
                // Finds the pad fragment by its tag, which must be present while this cell is
                // recording.
                LooperCellFragment padFrag = (LooperCellFragment) ((LooperActivity) context).getFragmentManager().findFragmentByTag("Fragment_Looper_Pad");
                padFrag.handleStopClick(false);
            }
            beatView.setVisibility(View.INVISIBLE);
            playingBg.setVisibility(View.INVISIBLE);
            starBg.setVisibility(View.INVISIBLE);
            waitingBg.setVisibility(View.INVISIBLE);
            recordingBg.setVisibility(View.VISIBLE);
            applyRecordingHighlight();
        } else {
            stopRecording();
            beatView.setVisibility(View.VISIBLE);
            starBg.setVisibility(View.VISIBLE);
            playingBg.setVisibility(View.VISIBLE);
            waitingBg.setVisibility(View.VISIBLE);
            recordingBg.setVisibility(View.INVISIBLE);
            playingIcon.setVisibility(View.GONE);
            stopIcon.setVisibility(View.GONE);
            ILoopSlot slot = looperAssist.getLooper().getLoopSlot(cellIndex);
            if (slot != null) {
                applySlotStateView(slot.getState(), slot.isActive(), false);
            }
        }
        requestParentLayout();
    }

    /**
     * loadLoopData must run first, because the title, sync, icon and no-files updates read
     * loopData. It does nothing when the slot is missing.
     */
    public void refreshFromSlot() {
        loadLoopData();
        ILoopSlot slot = looperAssist.getLooper().getLoopSlot(cellIndex);
        if (slot != null) {
            updateStateAndFlags(slot.getState(), slot.isActive(), false);
            updateStateAndLength(slot.getState(), slot.getPlaybackFileLength());
            updateLoopVolumeIcon();
            updateTitleText();
            updateSyncBeat();
            updateNoFilesView();
            refreshPadBackground();
            volumeDb = slot.getVolumeDb();
        }
    }

    /**
     * A gain above -42 leaves the icon choice to updateLoopIcon. At or below -42 it shows the mute
     * icon. Without loop data the icon is hidden and the glow disabled.
     */
    public void updateLoopVolumeIcon() {
        if (loopData != null) {
            if (loopData.getVolGain() > -42f) {
                updateLoopIcon();
            } else {
                loopModeIcon.setImageResource(R.drawable.sc_looper_edit_ic_loop_mute);
            }
            if (effectItem != null) {
                effectItem.setEnabled(true);
            }
        } else {
            loopModeIcon.setVisibility(View.GONE);
            if (effectItem != null) {
                effectItem.setEnabled(false);
            }
        }
    }

    /**
     * An empty string means no package is pending. Any other value changes the pad background, the
     * mode icon, the no-files view and the touch behavior.
     */
    private String mNotInstalledPkg = "";

    public void setNotInstalledPKG(String pkg) {
        mNotInstalledPkg = pkg;
    }

    public String getNotInstalledpkg() {
        return mNotInstalledPkg;
    }

    /**
     * An empty sample name hides both the playback and no-files views. A slot named "No Files"
     * that is empty and has no pending package shows the no-files view. Every other case shows the
     * playback view.
     */
    public void updateNoFilesView() {
        ILoopSlot slot = looperAssist.getLooper().getLoopSlot(cellIndex);
        if (loopData != null && loopData.getSampleName().equals("")) {
            playingView.setVisibility(View.GONE);
            nofilesView.setVisibility(View.GONE);
        } else if (slot != null && slot.getName().equals("No Files") && slot.isEmpty() && mNotInstalledPkg.equals("")) {
            playingView.setVisibility(View.GONE);
            nofilesView.setVisibility(View.VISIBLE);
        } else {
            playingView.setVisibility(View.VISIBLE);
            nofilesView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns -1 when no loop data is loaded.
     */
    public int getPlayingMode() {
        return loopData != null ? loopData.getLoopMode() : -1;
    }

    public void updateTitleText() {
        if (loopData != null) {
            titleView.setText(loopData.getSampleName());
            categoryView.setText(loopData.getType());
        }
    }

    public void updateSyncBeat() {
        if (loopData != null) {
            beatView.setSyncBeatMode(loopData.getSyncMode());
            recordingBeatView.setSyncBeatMode(loopData.getSyncMode());
        }
    }

    /**
     * Falls back to SYNC_4_BEAT when no loop data is loaded.
     */
    public ILoopSlot.SyncMode getSyncBeatMode() {
        ILoopSlot.SyncMode mode = ILoopSlot.SyncMode.SYNC_4_BEAT;
        if (loopData != null) {
            mode = loopData.getSyncMode();
        }
        return mode;
    }

    /**
     * An EMPTY slot shows the download icon only when a package is pending, and hides the icon
     * otherwise. A loaded slot above -42 dB picks an icon by loop mode: 0 uses loop_2, 1 uses
     * loop_3, 2 uses loop_1, and 3 or 4 use loop_4. A slot at or below that level gets the mute
     * icon.
     */
    private void updateLoopIcon() {
        ILoopSlot slot = ((LooperActivity) context).getLooper().getLoopSlot(cellIndex);
        if (slot != null) {
            if (slot.getState() == ILoopSlot.State.EMPTY) {
                if (mNotInstalledPkg.equals("")) {
                    loopModeIcon.setVisibility(View.GONE);
                } else {
                    loopModeIcon.setVisibility(View.VISIBLE);
                    loopModeIcon.setImageBitmap(looperAssist.getBitmapCache().getEffectBitmap(R.drawable.sc_looper_edit_ic_download));
                }
            } else {
                loopModeIcon.setVisibility(View.VISIBLE);
                if (slot.getVolumeDb() > -42f) {
                    if (loopData != null) {
                        switch (loopData.getLoopMode()) {
                            case 0:
                                loopModeIcon.setImageBitmap(looperAssist.getBitmapCache().getEffectBitmap(R.drawable.sc_looper_edit_ic_loop_2));
                                break;
                            case 1:
                                loopModeIcon.setImageBitmap(looperAssist.getBitmapCache().getEffectBitmap(R.drawable.sc_looper_edit_ic_loop_3));
                                break;
                            case 2:
                                loopModeIcon.setImageBitmap(looperAssist.getBitmapCache().getEffectBitmap(R.drawable.sc_looper_edit_ic_loop_1));
                                break;
                            case 3:
                            case 4:
                                loopModeIcon.setImageBitmap(looperAssist.getBitmapCache().getEffectBitmap(R.drawable.sc_looper_edit_ic_loop_4));
                                break;
                            default:
                                break;
                        }
                    }
                } else {
                    loopModeIcon.setImageBitmap(looperAssist.getBitmapCache().getEffectBitmap(R.drawable.sc_looper_edit_ic_loop_mute));
                }
            }
        }
    }

    public boolean isPlayingFlag() {
        return isPlaying;
    }

    // Rounds the sample length up to a power-of-two beat count (1 to 64).
    @Override
    public void updateStateAndLength(ILoopSlot.State state, long length) {
        // Also hands the metronome beat duration to the equalizer. The state argument is not read
        // here.
        int bitPerSec = 0;
        ILooper looper = looperAssist.getLooper();
        long beatDurationMs = (long) looper.getMetronome().getBeatDurationMs();
        bitPerSec = (int) beatDurationMs;

        equalizerView.setBeatDuration(bitPerSec);
        // The division truncates. With 500 ms beats, a length of 2600 gives 5 beats, which rounds
        // up to 8, and 1999 gives 3, which rounds up to 4. Anything over 32 beats becomes 64.
        int beatNum = (int) (length / bitPerSec);
        if (beatNum <= 1) {
            beat = 1;
        } else if (beatNum <= 2) {
            beat = 2;
        } else if (beatNum <= 4) {
            beat = 4;
        } else if (beatNum <= 8) {
            beat = 8;
        } else if (beatNum <= 16) {
            beat = 16;
        } else if (beatNum <= 32) {
            beat = 32;
        } else {
            beat = 64;
        }
        beatView.setBeat(beat);
        recordingBeatView.setBeat(beat);
    }

    @Override
    public void updateStateAndFlags(ILoopSlot.State state, boolean active, boolean oneshot) {
        switch (state) {
            case EMPTY:
                applySlotStateView(state, active, oneshot);
                isPlaying = false;
                break;
            case UNLOADED:
                applySlotStateView(state, active, oneshot);
                isPlaying = false;
                ViewParent parent = getParent();
                if (parent instanceof CellPadView) {
                    CellPadView cellPadView = (CellPadView) parent;
                    cellPadView.setKeepScreenOn(false);
                }
                break;
            case IDLE:
                applySlotStateView(state, active, oneshot);
                isPlaying = false;
                parent = getParent();
                if (parent instanceof CellPadView) {
                    CellPadView cellPadView = (CellPadView) parent;
                    cellPadView.setKeepScreenOn(false);
                }
                break;
            case PLAYING:
                // When the slot plays without being marked active, the other playing cells from
                // the cell locator are stopped with force.
                if (!active) {
                    stopOtherCells(true);
                }
                applySlotStateView(state, active, oneshot);
                parent = getParent();
                if (parent instanceof CellPadView) {
                    CellPadView cellPadView = (CellPadView) parent;
                    cellPadView.setKeepScreenOn(true);
                }
                isPlaying = true;
                break;
            case PLAYBACK_SCHEDULED:
                applySlotStateView(state, active, oneshot);
                isPlaying = true;
                break;
            case PLAYBACK_RETRIGGER_SCHEDULED:
                applySlotStateView(state, active, oneshot);
                isPlaying = true;
                break;
            case RECORDING_SCHEDULED:
                isPlaying = false;
                break;
            case RECORDING:
                showRecordingStatus(0);
                isPlaying = false;
                break;
            case IMPORTING:
                isPlaying = false;
                break;
            case SAVING:
                isPlaying = false;
                break;
            case PROCESSING:
                isPlaying = false;
                break;
        }
        slotState = state;
    }

    @Override
    public void showPlaybackProgress(long progress) {
        beatView.setProgressTime(progress);
    }

    @Override
    public void showRecordingStatus(int state) {
        // Every case except -3 uses the parent or the activity, so a detached cell ignores status
        // changes entirely.
        if (getParent() == null) {
            return;
        }
        // Status 0 marks this cell recording and shows the recording view with the record_waiting
        // bubble. Status -1 starts beat progress and switches the equalizer to mode 1. Status -2
        // clears recording and shows the play icon with the take's bottom buttons. Status -4
        // resets to record entry and re-applies recording mode. Status -3 only asks the controller
        // to stop.
        switch (state) {
            case -1:
                recordingBeatView.setVisibility(View.VISIBLE);
                // The recording beat view runs its progress over a fixed 32 beats here, whatever
                // the loop length.
                recordingBeatView.setBeat(32);
                recordingBeatView.setProgressEnabled(true);
                ((LooperActivity) context).setBubbleText(context.getResources().getText(R.string.record_recording));
                equalizerView.setMode(1);
                precountView.setVisibility(View.GONE);
                playingIcon.setVisibility(View.GONE);
                stopIcon.setVisibility(View.GONE);
                ((LooperActivity) context).setBottomButtonsVisibility(View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE);
                ((LooperActivity) context).cellItemViewId = cellIndex;
                requestParentLayout();
                break;
            case 0:
                isRecording = true;
                ((CellPadView) getParent()).setCellRecording(true);
                setSelected(true);
                playingView.setVisibility(GONE);
                findViewById(R.id.recording_view).setVisibility(VISIBLE);
                findViewById(R.id.nofiles_view).setVisibility(View.GONE);
                findViewById(R.id.vacant_bg).setVisibility(View.GONE);
                ((LooperActivity) context).setBubbleText(context.getResources().getText(R.string.record_waiting));
                precountView.setVisibility(View.GONE);
                equalizerView.setVisibility(View.VISIBLE);
                equalizerView.setMode(0);
                playingIcon.setVisibility(View.GONE);
                stopIcon.setVisibility(View.GONE);
                ((CellPadView) getParent()).setKeepScreenOn(true);
                requestParentLayout();
                break;
            case -2:
                recordingBeatView.setVisibility(View.GONE);
                recordingBeatView.setProgressEnabled(false);
                ((LooperActivity) context).setBubbleVisible(View.GONE);
                equalizerView.setMode(0);
                equalizerView.setVisibility(View.GONE);
                playingIcon.setVisibility(View.VISIBLE);
                stopIcon.setVisibility(View.GONE);
                ((LooperActivity) context).setBottomButtonsVisibility(View.GONE, View.VISIBLE, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE);
                isRecording = false;
                ((CellPadView) getParent()).setCellRecording(false);
                ((LooperActivity) context).cellItemViewId = cellIndex;
                requestParentLayout();
                break;
            case -4:
                isRecording = false;
                ((CellPadView) getParent()).setCellRecording(false);
                recordingBeatView.setVisibility(View.GONE);
                recordingBeatView.setProgressEnabled(false);
                equalizerView.setMode(0);
                equalizerView.setVisibility(View.GONE);
                precountView.setVisibility(View.VISIBLE);
                ((LooperActivity) context).setBottomButtonsVisibility(View.GONE, View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE);
                ((LooperActivity) context).setBubbleText(context.getResources().getText(R.string.record_entry));
                // Re-applies the current recording mode after the flags above are cleared, so a
                // cell in record mode keeps its record background.
                applyRecordingMode();
                LooperCellFragment padFrag = (LooperCellFragment) ((LooperActivity) context).getFragmentManager().findFragmentByTag("Fragment_Looper_Pad");
                padFrag.handleStopClick(false);
                ((LooperActivity) context).cellItemViewId = -1;
                break;
            case -3:
                looperAssist.getSlotController().requestRecordStop();
                break;
            default:
                Log.w("sc:j:CellItemView", "Unknown state in onRecordStateChanged: " + state);
                break;
        }
    }

    /**
     * Dims the cell to 30% opacity in preview mode. Only the states handled through here get
     * dimmed, while the playing and scheduled states force full opacity.
     */
    private void updateAlphaForActivity() {
        setAlpha(((LooperActivity) context).isPreviewMode() ? 0.3f : 1f);
    }

    /**
     * Maps a slot state to visuals only, without changing isPlaying. Inactive states pass
     * lastActive as the glow force flag, so the glow redraws when it was lit. Active states pass
     * !lastActive for the same reason. Idle-like states restore the normal text and icon color,
     * and the playing and scheduled states tint with colors[0].
     */
    public void applySlotStateView(ILoopSlot.State state, boolean active, boolean oneshot) {
        switch (state) {
            case EMPTY:
                waitingView.setVisibility(View.INVISIBLE);
                beatView.setLooperState(false, false);
                updateEffectItem(false, lastActive);
                updateAlphaForActivity();
                break;
            case UNLOADED:
                waitingView.setVisibility(View.INVISIBLE);
                beatView.setLooperState(false, true);
                updateEffectItem(false, lastActive);
                // In recording mode, a slot that falls idle or unloaded while its take is playing
                // has the stop icon swapped back to the play icon, and its slot is told to stop.
                if (recordingMode) {
                    beatView.setVisibility(View.INVISIBLE);
                    recordingBg.setBackground(new BitmapDrawable(getResources(), looperAssist.getBitmapCache().getEffectBitmap(R.drawable.sc_looper_record_pad_normal)));
                    if (stopIcon.getVisibility() == View.VISIBLE) {
                        stopIcon.setVisibility(View.GONE);
                        ((LooperActivity) context).getLooper().getLoopSlot(cellIndex).stop();
                        playingIcon.setVisibility(View.VISIBLE);
                        requestParentLayout();
                    }
                }
                loopModeIcon.setColorFilter(normalColor);
                titleView.setTextColor(getResources().getColor(R.color.looper_cell_normal_color));
                categoryView.setTextColor(getResources().getColor(R.color.looper_cell_normal_color));
                // For the advanced kit, the field is cleared before the old effect is released, so
                // a later PLAYING starts a fresh effect.
                if (looperAssist.getKitType().equals("advanced")) {
                    LoopAction actionEffect = this.actionEffect;
                    this.actionEffect = null;
                    if (looperAssist.getEffectManager() != null) {
                        looperAssist.getEffectManager().release(actionEffect);
                    }
                }
                updateAlphaForActivity();
                break;
            case IDLE:
                waitingView.setVisibility(View.INVISIBLE);
                beatView.setLooperState(false, true);
                updateEffectItem(false, lastActive);
                if (recordingMode) {
                    beatView.setVisibility(View.INVISIBLE);
                    recordingBg.setBackground(new BitmapDrawable(getResources(), looperAssist.getBitmapCache().getEffectBitmap(R.drawable.sc_looper_record_pad_normal)));
                    if (stopIcon.getVisibility() == View.VISIBLE) {
                        stopIcon.setVisibility(View.GONE);
                        ((LooperActivity) context).getLooper().getLoopSlot(cellIndex).stop();
                        playingIcon.setVisibility(View.VISIBLE);
                        requestParentLayout();
                    }
                }
                loopModeIcon.setColorFilter(normalColor);
                titleView.setTextColor(getResources().getColor(R.color.looper_cell_normal_color));
                categoryView.setTextColor(getResources().getColor(R.color.looper_cell_normal_color));
                if (looperAssist.getKitType().equals("advanced")) {
                    LoopAction actionEffect = this.actionEffect;
                    this.actionEffect = null;
                    if (looperAssist.getEffectManager() != null) {
                        looperAssist.getEffectManager().release(actionEffect);
                    }
                }
                updateAlphaForActivity();
                break;
            case IMPORTING:
                waitingView.setVisibility(View.INVISIBLE);
                beatView.setLooperState(false, false);
                updateEffectItem(false, lastActive);
                updateAlphaForActivity();
                break;
            case PLAYING:
                setAlpha(1f);
                waitingView.setVisibility(View.INVISIBLE);
                beatView.setLooperState(true, false);
                // A LightingColorFilter with a zero add color multiplies the icon by colors[0].
                loopModeIcon.setColorFilter(new LightingColorFilter(colors[0], 0));
                titleView.setTextColor(colors[0]);
                categoryView.setTextColor(colors[0]);

                applyRecordingHighlight();
                updateEffectItem(true, !lastActive);
                // Only one-shot playback starts a pattern effect, and only with pattern info. The
                // palette index is the group id minus 1, forced to the last palette when the loops
                // are null or the index is out of range. For example, group 0 gives -1, which
                // becomes the last palette. Cells below index 32 pass 0 and the rest pass 1.
                if (looperAssist.getKitType().equals("advanced")) {
                    ShotType shotType = oneshot ? ShotType.TYPE_SHOT : ShotType.TYPE_BG;
                    if (shotType != ShotType.TYPE_BG && patternInfo != null) {
                        loops loops = looperAssist.getLooper().getLoops();
                        int index;
                        if (loops == null) {
                            Log.w("sc:j:CellItemView", "Invalid color as loops are null");
                            index = ColorPalettes.palettes.length - 1;
                        } else {
                            index = loops.findGroupIdByLoopId(cellIndex + 1) - 1;
                        }

                        if (index < 0 || index >= ColorPalettes.palettes.length) {
                            index = ColorPalettes.palettes.length - 1;
                        }

                        boolean pendingTouchCell = looperAssist.isPreviewMode() || looperAssist.isGameMode();
                        actionEffect = looperAssist.getEffectManager().playEffect(
                                cellIndex < 32 ? 0 : 1,
                                shotType,
                                effectItem.getCenterX(),
                                effectItem.getCenterY(),
                                cellIndex,
                                patternInfo,
                                pendingTouchCell ? 1 : 0,
                                index,
                                patternInfo.type,
                                NavigationBarUtil.isNavigationBarHidden());
                    }
                }
                break;
            case PLAYBACK_SCHEDULED:
            case PLAYBACK_RETRIGGER_SCHEDULED:
                setAlpha(1f);
                waitingCircle.setColorFilter(new LightingColorFilter(colors[0], 0));
                updateEffectItem(true, !lastActive);
                // An already active slot (a retrigger) keeps its beat view running and hides the
                // circle. Otherwise the circle shows rotated frame 1 from the bitmap cache, if
                // present, to mark the wait for the next sync point.
                if (looperAssist.getLooper().getLoopSlot(cellIndex).isActive()) {
                    waitingCircle.setVisibility(View.INVISIBLE);
                    beatView.setLooperState(true, false);
                } else {
                    SparseArray bitmaps = looperAssist.getBitmapCache().getRotatedFrames(1);
                    if (bitmaps != null) {
                        waitingCircle.setImageDrawable(new BitmapDrawable(getResources(), (Bitmap) bitmaps.get(1)));
                    }
                    waitingCircle.setVisibility(View.VISIBLE);
                }
                // The text and icon tint is skipped in recording mode, so
                // applyRecordingHighlight's normal colors stay.
                if (!recordingMode) {
                    loopModeIcon.setColorFilter(new LightingColorFilter(colors[0], 0));
                    titleView.setTextColor(colors[0]);
                    categoryView.setTextColor(colors[0]);
                }
                waitingView.setVisibility(View.VISIBLE);
                break;
            case PROCESSING:
                waitingView.setVisibility(View.INVISIBLE);
                beatView.setLooperState(false, false);
                updateEffectItem(false, lastActive);
                updateAlphaForActivity();
                break;
        }
    }

    /**
     * Applies only on the record screen while the cell plays and neither preview icon is shown. It
     * tints the activated record background with colors[0] and keeps the text and icon in the
     * normal color.
     */
    private void applyRecordingHighlight() {
        if (recordingMode && isPlaying && stopIcon.getVisibility() != View.VISIBLE && playingIcon.getVisibility() != View.VISIBLE) {
            Drawable recordDrawable = this.getContext().getDrawable(R.drawable.looper_record_activated_item_background);
            recordDrawable.setColorFilter(new LightingColorFilter(colors[0], 0));
            recordingBg.setBackground(recordDrawable);
            loopModeIcon.setColorFilter(getResources().getColor(R.color.looper_cell_normal_color));
            titleView.setTextColor(getResources().getColor(R.color.looper_cell_normal_color));
            categoryView.setTextColor(getResources().getColor(R.color.looper_cell_normal_color));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public int getCellId() {
        return cellIndex;
    }

    public int getCellTouchState() {
        return touchState;
    }

    /**
     * Returns StudioSettings' recording-active flag, and shows the connect_earphones_msg toast
     * whenever that flag is false.
     */
    public boolean isEarphoneConnected() {
        boolean available = StudioSettings.getInstance().isRecordingActive();
        if (!available) {
            Toast.makeText(context, R.string.connect_earphones_msg, Toast.LENGTH_SHORT).show();
        }
        return available;
    }

    /**
     * Skips the request when the cell is detached.
     */
    void requestParentLayout() {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestLayout();
        }
    }

    /**
     * Delegates to the beat view, which lets the parent draw the sync indicator onto its own
     * canvas at the given offsets.
     */
    public void drawBeatRegion(int width, int height, int offsetX, int offsetY, Canvas canvas) {
        if (beatView != null) {
            beatView.drawSyncIndicator(width, height, offsetX, offsetY, canvas);
        }
    }

    public void drawBeatOrigin(int xOffset, int yOffset, Canvas canvas) {
        if (beatView != null) {
            beatView.drawBeats(xOffset, yOffset, canvas);
        }
    }

    /**
     * Mirrors the value into the shadow field before moving the glow, because updateEffectItem
     * reads the overridden getters. The glow is re-centered without a forced redraw.
     */
    @Override
    public void setTranslationX(float translationX) {
        super.setTranslationX(translationX);
        tempTranslationX = translationX;
        updateEffectItem(isPlayingFlag(), false);
    }

    @Override
    public void setTranslationY(float translationY) {
        super.setTranslationY(translationY);
        tempTranslationY = translationY;
        updateEffectItem(isPlayingFlag(), false);
    }

    /**
     * New challenges go to the end, while scoring in pollChallenge takes from the front.
     */
    public void addChallenge(TouchGuideDrawer challenge) {
        challenges.add(challenge);
    }

    // Stops the other playing cells of the same group.
    private void stopOtherCells(boolean force) {
        // The locator works with one-based loop ids, so each id is converted back to a cell index.
        // Missing views, this cell and cells that are not playing are skipped, and the force flag
        // is passed through to setPlaying.
        int slotId = cellIndex + 1;
        ArrayList cells = looperAssist.getCellLocator().getOtherLoopIds(slotId);
        if (cells != null) {
            int len = cells.size();
            for (int i = 0; i < len; i++) {
                int otherSlotId = (Integer) cells.get(i) - 1;
                CellItemView cell = looperAssist.getCellLocator().getCellView(otherSlotId);
                if (cell == null) {
                    continue;
                }
                if (!cell.equals(this)) {
                    if (cell.isPlayingFlag()) {
                        cell.setPlaying(false, force);
                    }
                }
            }
        }
    }

    /**
     * Only the head is examined. A head with a label value of 0 or less stays queued and yields
     * null, even if later entries have positive values. For example, values [0, 5] return null,
     * and [5, 0] return the 5 and leave [0].
     */
    public TouchGuideDrawer pollChallenge() {
        if (challenges.size() > 0) {
            TouchGuideDrawer challenge = challenges.get(0);
            if (challenge.getLabelValue() > 0) {
                challenges.remove(challenge);
                return challenge;
            }
        }
        return null;
    }


    /**
     * Outside preview mode every cell counts as touched. In preview mode only cells whose playback
     * a user started do.
     */
    public boolean getIsTouchCell() {
        if (((LooperActivity) context).isPreviewMode()) {
            return isUserTouch;
        }
        return true;
    }

    public int getPoint() {
        return point;
    }

    /**
     * Scores above 3 play the star animation. The points show until 400 ms after hitTime, an
     * uptimeMillis time, so a hit at 250 shows them until 650.
     */
    public void setPoints(int points, long hitTime) {
        this.point = points;
        if (this.point > 3) {
            playStarAnimation();
        }
        this.pointsEndTime = 400L + hitTime;
    }

    public long getPointsEndTime() {
        return pointsEndTime;
    }

    public void setIsUserTouch(boolean isTouchCell) {
        isUserTouch = isTouchCell;
    }

    /**
     * Draws from the last entry back to the first, passing each entry's list position and the
     * shared validChallenges list along with the game state and combo count. Expired entries are
     * collected and removed only after the loop, so positions stay stable while drawing. Each
     * removed entry sends action 1200 with its index and zeroed cell and value.
     */
    public void drawChallenges(Canvas canvas, long drawingDuration) {
        TouchGuideDrawer challenge;

        expired.clear();
        validChallenges.clear();

        for (int i = challenges.size() - 1; i >= 0; i--) {
            challenge = challenges.get(i);
            challenge.draw(this, canvas, drawingDuration, i, validChallenges, ((LooperActivity) context).isGameActive(), ((LooperActivity) context).getComboCount());
            if (challenge.isExpired()) {
                expired.add(challenge);
            }
        }

        if (expired.size() > 0) {
            for (TouchGuideDrawer challenge1 : expired) {
                looperAssist.getDispatcher().sendAction(1200, 0, 0, 0, 0, challenge1.getIndex(), false, false);
            }
            challenges.removeAll(expired);
        }
    }

    public void clearChallenges() {
        challenges.clear();
    }

    /**
     * Returns the shadow value rather than the view property, so the glow follows
     * setTempTranslationX even when the view itself has not moved.
     */
    @Override
    public float getTranslationX() {
        return tempTranslationX;
    }

    @Override
    public float getTranslationY() {
        return tempTranslationY;
    }

    public void setTempTranslationX(int xOffset) {
        tempTranslationX = xOffset;
    }

    public void setTempTranslationY(int yOffset) {
        tempTranslationY = yOffset;
    }

    @Override
    public void setTrackingTouchId(int tid) {
        trackingTouchId = tid;
    }

    @Override
    public int getTrackingTouchId() {
        return trackingTouchId;
    }

    /**
     * The pointer id is not used here. Tracking maps to a press (0) and its end maps to a release
     * (1) in handleTouchState.
     */
    @Override
    public void setTracking(boolean tracking, int tid) {
        if (tracking) {
            handleTouchState(0);
        } else {
            handleTouchState(1);
        }
    }

    @Override
    public boolean isTracking() {
        return touchState == 0;
    }
}
