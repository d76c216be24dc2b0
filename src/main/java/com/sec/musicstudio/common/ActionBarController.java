/*
 * Builds and drives a custom action bar for a sheet-editing activity and ties its transport
 * buttons to the document's playback and recording. attach inflates the layout and installs it as
 * the action bar's custom view, or inside an in-layout container. bindViews then looks up each
 * button, tints it, wires it to the activity and registers it in a map keyed by resource id, so
 * later enable, tint and lookup calls work by id. The activity routes taps back into doPlay,
 * doStop, doPause, doReturn, doRecord, doStartRec and doStopRec. These start or stop the document,
 * swap the return/stop and play/pause buttons through applyStateCase, and post delayed position
 * syncs. Loop state is mirrored from LoopController to weakly held loop-aware views, and countdown
 * tracks the pre-record count shown in a text view. The transport and view methods dereference
 * activity and the bound buttons, so attach must have run first.
 */
package com.sec.musicstudio.common;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;
import com.sec.musicstudio.common.image.SamsungApiDelegate;
import com.sec.musicstudio.common.image.SolDocUtil;
import com.sec.musicstudio.common.view.loop.LoopController;
import com.sec.musicstudio.common.view.loop.LoopListener;
import com.sec.musicstudio.mixer.MixerModeSwitch;
import com.sec.musicstudio.multitrackrecorder.ContractionModeManager;
import com.sec.musicstudio.multitrackrecorder.ZoomController;
import com.sec.soloist.doc.iface.ISheet;
import com.sec.soloist.doc.iface.ISolDoc;
import com.sec.soloist.doc.iface.ISolDoc$ICallback;
import com.sec.soloist.doc.iface.ISolDoc$PlayInfoObserver;
import com.sec.soloist.doc.iface.ISolDoc$PlaybackObserver;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Implements LoopListener so LoopController can push loop changes while registered, from onResume
 * until onPause. Implements StateChangeListener for the mixer mode switch handed this controller
 * in bindViews.
 */
public class ActionBarController implements LoopListener, StateChangeListener {
    static final String TAG = ActionBarController.class.getSimpleName();
    /**
     * returnButton and stopButton are shown one at a time: every path in this class that makes one
     * VISIBLE sets the other GONE, and the same holds for playButton and pauseButton.
     */
    private ImageView returnButton;
    private ImageView stopButton;
    private ImageView playButton;
    private ImageView pauseButton;
    private ImageView recordButton;
    private ImageView metronomeDot;
    private ImageView loopButton;
    /**
     * Package-visible and registered in viewsById like the other bound buttons, so it can also be
     * reached by id.
     */
    ImageView monitoringButton;

    protected BaseSheetActivity activity;
    private ImageView optionButton;
    PopupMenu optionsMenu;
    private View actionBarView;
    /**
     * Weak references let registered views be collected without unregistering; notifyLoopViews
     * skips cleared entries but does not prune them.
     */
    private ArrayList<WeakReference<LoopAwareView>> loopViewRefs = new ArrayList();
    /**
     * Filled by findImageButton and by the mixer switch in bindViews. findViewById,
     * setButtonEnabled and tintMenuItem read only this map, so an id never bound here makes those
     * calls do nothing.
     */
    private SparseArray<View> viewsById = new SparseArray();
    private RelativeLayout mixerModeContainer;
    private MixerModeSwitch mixerModeSwitch;

    private ImageView samplerKeyboardButton;
    private ImageView samplerEditButton;
    private ImageView keyboardButton;
    private ImageView keyboardEditButton;
    private ImageView keyboardTimbreButton;
    private ImageView keyboardTimbreEditButton;

    /**
     * Applied by findImageButton at bind time, so a later setTintColor does not retint buttons
     * that are already bound. setLoopState and setCountdown recompute it from colorFor and
     * overwrite any value set through setTintColor.
     */
    private int tintColor;
    private int titleColor;
    /**
     * Pre-record countdown. -1 means idle, and doRecord refuses to start while it is 0 or more.
     * applyStateCase(1) resets it to -1 through setCountdown.
     */
    protected int countdown = -1;
    private TextView precutText;
    /**
     * Set by doPlay to the loop controller's position and by doStartRec to the given start point.
     */
    long recordStartPos = 0;
    protected long lastClickTime = 0;
    /**
     * Milliseconds from SystemClock.elapsedRealtime; doStopRec subtracts it to choose between
     * stopping inline and posting the stop.
     */
    private long recordStartTime = 0;
    /**
     * Set by doRecord when a pre-count is configured; only resetPrecountButton clears it.
     */
    private boolean precounting = false;
    private int beatDuration = 0; // for pre-count
    /**
     * Reset to 0 wherever count-in step 1 re-shows the dot; DispatchHandler reads it to decide
     * when the idle dot reappears.
     */
    public int beatIndex = 0;

    /**
     * refreshDotView uses message 0 here, bindTouch re-arms message 1 on hoverDismissHandler, and
     * syncPlayPos posts messages 0 to 2 on syncHandler.
     */
    private Handler dotHandler;
    private Handler hoverDismissHandler;
    private Handler syncHandler;

    public int getTintColor() {
        return tintColor;
    }

    /**
     * Only the handlers are created here; every view field stays null until attach calls
     * bindViews.
     */
    public ActionBarController() {
        dotHandler = new OptionMenuHandler(this);
        hoverDismissHandler = new HoverDismissHandler();
        syncHandler = new PlaybackPositionHandler(this);
    }

    /**
     * The playback-end observer in doPlay calls this on the UI thread with force false. A
     * recording shows its stopped dialog unless force is set. Plain playback shows its dialog only
     * when the document is not partial.
     */
    protected void onStopped(boolean force) {
        // With no document there is nothing to stop, so buttons and observers are left untouched.
        ISolDoc doc = this.activity.getSolDoc();
        if (doc == null) {
            return;
        }
        if (doc.isRecording()) {
            // Only a recording takes the screen-on flag; both paths release the screen lock below.
            this.activity.releaseScreenOn();
            if (!force) {
                showRecordingStoppedDialog();
            }
        } else if (!doc.isPartial()) {
            showPlaybackStoppedDialog();
        }
        this.activity.releaseScreenLock();
        // Clearing the observer stops position callbacks from the finished playback before the
        // sync posted next resets the position.
        doc.setPlayInfoObserver(null);
        // Action 1 is the same sync doReturn sends while playing or recording, and it replaces any
        // sync still pending within 100 ms.
        syncPlayPos(1);
        this.returnButton.setVisibility(View.VISIBLE);
        this.stopButton.setVisibility(View.GONE);
    }

    public void attach(BaseSheetActivity activity) {
        this.activity = activity;
        ActionBar actionBar = activity.getActionBar();
        this.actionBarView = LayoutInflater.from(activity).inflate(R.layout.soundcamp_actionbar, null);
        // Without a platform action bar, the inflated view goes into an R.id.actionbar
        // RelativeLayout if the layout has one; otherwise it is bound but never shown.
        if (actionBar == null) {
            RelativeLayout actionBarLayout = (RelativeLayout) activity.findViewById(R.id.actionbar);
            if (actionBarLayout != null) {
                actionBarLayout.addView(this.actionBarView);
            }
        } else {
            // Turning off title, home, up and logo and turning on the custom view leaves the
            // inflated layout as the bar's only content.
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayUseLogoEnabled(false);
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setCustomView(this.actionBarView);
            actionBar.show();
        }
        activity.onSessionReady();
        // tintColor must be computed before bindViews, because findImageButton applies it while
        // binding each button.
        this.tintColor = colorFor(activity.getActivityMode());
        bindViews(this.actionBarView);
    }

    public View getView() {
        return this.actionBarView;
    }

    /**
     * Modes 1, 2 and 3 map to their own colors; any other value, 0 included, falls back to the
     * dark tint. For example, mode 3 yields the light keyboard tint.
     */
    public int colorFor(int activityMode) {
        if (activityMode == 1) {
            return this.activity.getResources().getColor(R.color.actionbar_icon_tint_light);
        }
        if (activityMode == 2) {
            return this.activity.getResources().getColor(R.color.default_text_black_color);
        }
        if (activityMode == 3) {
            return this.activity.getResources().getColor(R.color.actionbar_icon_tint_keyboard_light);
        }
        return this.activity.getResources().getColor(R.color.actionbar_icon_tint_dark);
    }

    private void bindViews(View v) {
        // Not null-checked, so the inflated layout must contain menu_textprecut or this line
        // throws.
        precutText = (TextView) v.findViewById(R.id.menu_textprecut);
        precutText.setTextColor(tintColor);

        // Buttons whose return value is discarded are still tinted, registered and wired for click
        // and touch, and later code reaches them by id.
        findImageButton(v, R.id.menu_mixer);
        findImageButton(v, R.id.menu_metronome);
        findImageButton(v, R.id.menu_goto);
        findImageButton(v, R.id.menu_multitrack);
        findImageButton(v, R.id.menu_undo);
        findImageButton(v, R.id.menu_redo);
        findImageButton(v, R.id.menu_instrument);
        findImageButton(v, R.id.menu_kitedit);
        this.returnButton = findImageButton(v, R.id.menu_return);
        this.stopButton = findImageButton(v, R.id.menu_stop);
        this.playButton = findImageButton(v, R.id.menu_play);
        this.pauseButton = findImageButton(v, R.id.menu_pause);
        this.loopButton = findImageButton(v, R.id.menu_loop);
        this.monitoringButton = findImageButton(v, R.id.menu_monitoring);
        findImageButton(v, R.id.menu_audio_recorder_lock);
        this.recordButton = findImageButton(v, R.id.menu_record);
        // Runs after findImageButton, so this color replaces the tint it applied.
        if (recordButton != null) {
            recordButton.setColorFilter(activity.getResources().getColor(R.color.actionbar_record_on));
        }
        metronomeDot = findImageButton(v, R.id.menu_metronome_dot);
        if (metronomeDot != null) {
            metronomeDot.setColorFilter(activity.getResources().getColor(R.color.actionbar_metronome_dot_1));
            // Removes the touch listener findImageButton just installed, so the dot gives no hover
            // toast and no click on finger lift; its click listener stays.
            metronomeDot.setOnTouchListener(null);
        }
        // The metronome's spoken description starts as off, matching what setMetroDotVisibility
        // writes for a non-visible dot.
        View metronome = viewsById.get(R.id.menu_metronome);
        if (metronome != null) {
            metronome.setContentDescription(activity.getText(R.string.metronome) + " "
                    + activity.getText(R.string.off));
        }
        optionButton = findImageButton(v, R.id.menu_option);
        if (optionButton != null) {
            // With a hardware menu key the button is hidden, but the popup is still built below so
            // showOptionsMenu keeps working.
            if (ViewConfiguration.get(this.activity).hasPermanentMenuKey()) {
                optionButton.setVisibility(View.GONE);
            }
            // Gravity.END aligns the popup with the button's end edge.
            optionsMenu = new PopupMenu(this.activity, optionButton, Gravity.END);
            optionsMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    activity.onOptionsItemSelected(item);
                    // The auto-setup item is handled by the activity first; the dot is refreshed
                    // afterwards so it reflects that result.
                    if (item.getItemId() == R.id.menu_autosetup) {
                        refreshDotView();
                    }
                    return true;
                }
            });
            // Queues an initial dot refresh once the popup exists.
            refreshDotView();
        }
        // The switch is not bound through findImageButton, so it gets no tint and no click or
        // touch listener; it is registered by hand so findViewById can return it.
        mixerModeSwitch = (MixerModeSwitch)v.findViewById(R.id.mixer_mode_switch);
		if(mixerModeSwitch!=null){
			mixerModeSwitch.onToolAction(this);
			viewsById.append(R.id.mixer_mode_switch, mixerModeSwitch);
		}

        samplerKeyboardButton = findImageButton(v, R.id.menu_goto_samplerkeyboard);
        if (samplerKeyboardButton != null) {
            samplerKeyboardButton.setColorFilter(activity.getResources().getColor(R.color.actionbar_icon_on_tink));
        }

        samplerEditButton = findImageButton(v, R.id.menu_goto_sampleredit);
        if (samplerEditButton != null) {
            // Disabled directly rather than through setButtonEnabled, so it starts at full alpha
            // until setButtonEnabled changes it.
            samplerEditButton.setEnabled(false);
        }

        keyboardButton = findImageButton(v, R.id.menu_goto_keyboard);
        if (keyboardButton != null) {
            keyboardButton.setColorFilter(activity.getResources().getColor(R.color.actionbar_icon_on_tink));
        }

        keyboardEditButton = findImageButton(v, R.id.menu_goto_keyboardedit);

        keyboardTimbreButton = findImageButton(v, R.id.menu_keyboard_timbre);
        if (keyboardTimbreButton != null) {
            keyboardTimbreButton.setColorFilter(activity.getResources().getColor(R.color.actionbar_icon_on_tink));
        }

        keyboardTimbreEditButton = findImageButton(v, R.id.menu_keyboard_timbre_edit);

        // Looked up only on large screens, so setMixerContainerVisible does nothing on other
        // devices.
        if (GlobalResources.isLargeScreen()) {
            this.mixerModeContainer = (RelativeLayout) v.findViewById(R.id.action_mixer_mode_container);
        }

        findImageButton(v, R.id.menu_chords_edit);
    }

    public void setTintColor(int color) {
        tintColor = color;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(int color) {
        titleColor = color;
    }

    /**
     * Ids that are unregistered, or registered to a view that is not an ImageView, are ignored.
     */
    public void tintMenuItem(int color, int id) {
        View v = findViewById(id);
        if (v instanceof ImageView) {
            ((ImageView) v).setColorFilter(color);
        }
    }

    public View findMenuView(int id) {
        return findViewById(id);
    }
    
    public ImageView findImageButton(View root, int id){
        // Binding the same id again replaces its map entry, because SparseArray.append falls back
        // to put for an existing key; listeners are installed again on that view.
        ImageView iv = (ImageView)root.findViewById(id);
        if ( iv != null ){
            iv.setColorFilter(tintColor);
            viewsById.append(id, iv);

            /* set hover popup type for action item */
            SamsungApiDelegate.getInstance().setHoverPopupType(iv, 1);

            bindClick(iv);
            bindTouch(iv);
        }
        return iv;
    }
    
    /**
     * Does nothing when the container was never looked up, which is the case on screens that are
     * not large.
     */
    public void setMixerContainerVisible(boolean visible){
		if(mixerModeContainer != null ){
	    	if(visible){
				mixerModeContainer.setVisibility(View.VISIBLE);
	    	}else{
				mixerModeContainer.setVisibility(View.GONE);
	    	}
		}
    }

	/**
	  * Visually enable/disable button.
	  */
	public void setButtonEnabled(int id, boolean enabled)
	{
		// Disabled views drop to 40% alpha and enabled ones return to full; an unregistered id
		// does nothing.
		final View v = this.findViewById(id);
		if (v != null) {
			v.setEnabled(enabled);
			if (enabled == true)
				v.setAlpha(1.0F);
			else
				v.setAlpha(0.4F);
		}
	}

    public void showOptionsMenu() {
        // Does nothing unless the popup exists and the activity reports itself resumed;
        // dismissOptionsMenu below uses the same guard.
        if (this.optionsMenu != null && this.activity != null
                && this.activity.isActivityResumed()) {
            optionsMenu.show();
        }
    }

    public void dismissOptionsMenu() {
        if (this.optionsMenu != null && this.activity != null
                && this.activity.isActivityResumed()) {
            optionsMenu.dismiss();
        }
    }

    public void refreshDotView() {
        if (this.optionsMenu != null) {
            // Removing message 0 first merges repeated requests into a single pending refresh.
            dotHandler.removeMessages(0);
            dotHandler.sendEmptyMessage(0);
        }
    }

    protected void bindClick(View btn) {
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every bound view reports to the same activity callback, which tells buttons
                // apart by the view it receives.
                activity.onActionMenuSelected(v);
            }
        });
    }

    protected void bindTouch(View btn) {
        btn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // On hover move, an enabled view shows its content description as
                // a toast and re-arms message 1 on hoverDismissHandler for 2000 ms later, so only the
                // last hover counts. Disabled views fall through and return false.
                if (event.getAction() == MotionEvent.ACTION_HOVER_MOVE) {
                    if (view.isEnabled()) {
                        Toast.makeText(activity, view.getContentDescription(), Toast.LENGTH_SHORT).show();
                        hoverDismissHandler.removeMessages(1);
                        hoverDismissHandler.sendEmptyMessageDelayed(1, 2000);
                        return true;
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Down events return false and reach the view's own handling, but the up event
                    // is consumed here, so the click comes only from this performClick.
                    view.performClick();
                    return true;
                }
                return false;
            }
        });
    }

    public void onPause() {
        Log.i(TAG, "onPause");
        // Paired with the addListener in onResume, so loop callbacks reach this controller only
        // while the activity is resumed.
        LoopController.getInstance().removeListener(this);
    }

    public void onResume() {
        Log.i(TAG, "onResume");
        // Resets the transport to idle: idle buttons, countdown -1, metronome stopped, and
        // recording controls released.
        prepareReadyToPlay();
        // With count-in step 1 the dot shows in its first-beat color and the beat counter
        // restarts; otherwise it is hidden through alpha.
        if (StudioSettings.getInstance().getCountInStep() == 1) {
            updateMetroDotView(true, true);
            this.beatIndex = 0;
        } else {
            updateMetroDotView(false, true);
        }
        dismissOptionsMenu();
        refreshDotView();
        LoopController.getInstance().addListener(this);
        // force is true so the button, the controller and the loop views are re-synced even when
        // the stored state already matches.
        setLoopState(LoopController.getInstance().isLoopEnabled(), true);
    }

    void setPlayingControls(boolean playing) {
        if (playing) {
            this.playButton.setVisibility(View.GONE);
            this.pauseButton.setVisibility(View.VISIBLE);
            setButtonEnabled(R.id.menu_undo, false);

            setButtonEnabled(R.id.menu_goto_sampleredit, false);
            setButtonEnabled(R.id.menu_goto_keyboardedit, false);
            setButtonEnabled(R.id.menu_keyboard_timbre_edit, false);
        } else {
            // Undo is re-enabled only when a ContractionModeManager instance exists and is not
            // contracted; otherwise it keeps its current state.
            ContractionModeManager cmm = ContractionModeManager.peekInstance();
            this.playButton.setVisibility(View.VISIBLE);
            this.pauseButton.setVisibility(View.GONE);
            if (cmm != null && !cmm.isContracted()) {
                setButtonEnabled(R.id.menu_undo, true);
            }

            setButtonEnabled(R.id.menu_goto_sampleredit, true);
            setButtonEnabled(R.id.menu_goto_keyboardedit, true);
            setButtonEnabled(R.id.menu_keyboard_timbre_edit, true);
        }
    }

    public boolean isLoopEnabled() {
        return LoopController.getInstance().isLoopEnabled();
    }

    /**
     * Does nothing when no loop button was bound. The tint changes on every call, but the
     * controller update, playback check and loop-view notice happen only when forced or when
     * enabled differs from LoopController. For example, setLoopVisible(true) while the loop is
     * already enabled only re-tints.
     */
    public void setLoopState(boolean enabled, boolean force) {
        if (this.loopButton != null) {
            if (enabled) {
                loopButton.setColorFilter(activity.getResources().getColor(R.color.actionbar_icon_on_tink));
            } else {
                // Disabling recomputes tintColor from the activity mode, which overwrites any
                // value set through setTintColor.
                tintColor = colorFor(activity.getActivityMode());
                loopButton.setColorFilter(tintColor);
            }
            if (force || isLoopEnabled() != enabled) {
                this.loopButton.setActivated(enabled);
                LoopController.getInstance().setLoopEnabled(enabled);
                stopPlaybackIfPlaying(enabled);
                notifyLoopViews(enabled);
            }

        }
    }

    public void setLoopVisible(boolean enabled) {
        setLoopState(enabled, false);
    }

    /**
     * true means recording is starting. The record button is enabled only when the activity allows
     * recording and enabled is false, and the loop button and loop views are turned off for the
     * recording.
     */
    public void setRecordEnabled(boolean enabled) {
        recordButton.setEnabled(activity.isRecordEnabled() && !enabled);

        if (enabled) {
            setButtonEnabled(R.id.menu_loop, false);
            notifyLoopViews(false);
        } else {
            setButtonEnabled(R.id.menu_loop, true);
            // After recording, loop views come back only if the loop is still enabled.
            if (isLoopEnabled()) {
                notifyLoopViews(true);
            }
        }
    }

    private void stopPlaybackIfPlaying(boolean force) {
        // Only acts while the document is playing: it releases the screen lock and, if the
        // activity is resumed, asks it to start its playback check.
        if (activity.getSolDoc().isPlaying()) {
            activity.releaseScreenLock();
            if (this.activity.isActivityResumed()) {
                activity.startPlaybackCheck();
            }
        }
    }

    public void doRecord() {
        Log.i(TAG, "doRecord");
        ISolDoc solDoc = activity.getSolDoc();
        ISheet sheet = activity.getCurrentSheet();
        // A countdown of 0 or more means a start is already under way, so repeated taps are
        // ignored.
        if (sheet != null && !sheet.isRecording() && countdown < 0) {
            activity.onRecordRequested();
            long startPos = solDoc.getPos();
            if (canRecordAt(startPos)) {
                // Rounds down to a beat boundary. For example, with position 1050 and a beat of
                // 480: 1050 - 1050 % 480 = 960.
                startPos -= startPos % solDoc.getBeatDuration();
                if (StudioSettings.getInstance().getPreCount() > 0) {
                    if (solDoc.isPlaying()) {
                        solDoc.stop();
                    }
                    // With a pre-count, the position also drops to a bar boundary. Continuing the
                    // example with a bar of 1920: 960 - 960 % 1920 = 0.
                    startPos -= startPos % solDoc.getBarDuration();
                    // Saved so setCountdown can time the count text animation to one beat at the
                    // current BPM.
                    beatDuration = (int) solDoc.getBeatDuration(StudioSettings.getInstance().getBpm());
                    solDoc.enableMetronome(true);
                    this.precounting = true;
                } else {
                    // Without a pre-count, an unmuted metronome is muted for an audio sheet;
                    // doStopRec and doReturn unmute it.
                    if ("Audio".equals(sheet.getExtra("PackageName")) && (!activity.isMetronomeMuted())) {
                        solDoc.setMetronomeMute(true);
                    }
                    // countdown is set to 1 before setCountdown(0) because only a drop from a
                    // positive value to 0 or below switches on the recording visuals and the
                    // blinking record button.
                    countdown = 1;
                    setCountdown(0);
                }
                setRecordEnabled(true);
                activity.keepScreenOn(startPos);
            }
        }
    }

    private boolean canRecordAt(long startPos) {
        ISolDoc solDoc = activity.getSolDoc();
        // More than 200 chunks refuses the take outright.
        if (solDoc.getAllChunkCnt() > 200) {
            Toast.makeText(activity, activity.getResources().getString(R.string.too_many_regions, new Object[]{Integer.valueOf(200)}), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (solDoc.checkAudioLimit(startPos)) {
            long limit = solDoc.getAudioLimit();
            // Above 2100 the take is allowed with a toast showing limit / 60000 as minutes,
            // clamped to at least 1. For example, 150000 shows 2 and 30000 shows 1. At 2100 or
            // below the take is refused.
            if (limit > 2100) {
                limit /= 60000;
                if (limit < 1) {
                    limit = 1;
                }
                Toast.makeText(activity, String.format(activity.getString(R.string.minutes_available_for_recording), new Object[]{Long.valueOf(limit)}), Toast.LENGTH_SHORT).show();

            } else {
                Toast.makeText(activity, R.string.cant_record_time_limit_reached, Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }

    void resetPrecountButton() {
        // Runs only during a pre-count and only when a document and sheet exist; it restores the
        // plain tint and the pre-count icon.
        if (this.activity.getSolDoc() != null && this.activity.getCurrentSheet() != null && this.precounting) {
            this.precounting = false;
            this.recordButton.setColorFilter(this.tintColor);
            this.recordButton.setImageResource(R.drawable.sc_ic_action_bar_precount);
        }
    }

    public void doReturn() {
        Log.i(TAG, "doReturn");
        ISolDoc doc = this.activity.getSolDoc();
        ISheet sheet = this.activity.getCurrentSheet();
        if (doc == null) {
            return;
        }
        if (sheet != null) {
            String packageName = sheet.getExtra("PackageName");
            if (packageName != null && packageName.equals("Audio")) {
                // For an audio sheet, unmutes the metronome muted by doRecord and rebuilds the
                // count-in as pre-count bars times beats, for example 1 × 4 = 4.
                doc.setMetronomeMute(false);
                activity.countInBeats = StudioSettings.getInstance().getPreCount() * StudioSettings.getInstance().getBeatCount();
            }
        }
        if (doc.isPlaying() || doc.isRecording()) {
            this.activity.releaseScreenLock();
            if (doc.isRecording()) {
                this.activity.releaseScreenOn();
            }
            this.syncPlayPos(1);
        } else if (StudioSettings.getInstance().getPreCount() > 0 && countdown != -1) {
            prepareReadyToPlay();
            return;
        } else {
            // When idle, sync action 2 is sent; while playing or recording, action 1 is sent
            // instead.
            this.syncPlayPos(2);
        }
        this.returnButton.setVisibility(View.VISIBLE);
        this.stopButton.setVisibility(View.GONE);
    }

    public void doPause() {
        Log.i(TAG, "doPause");
        ISolDoc doc = this.activity.getSolDoc();
        if (doc == null) {
            return;
        }
        // Also takes this branch when idle with no pre-count configured. Only an idle transport
        // with a pre-count configured goes to prepareReadyToPlay, which cancels the count.
        if (doc.isPlaying() || doc.isRecording() || StudioSettings.getInstance().getPreCount() <= 0) {
            this.activity.releaseScreenLock();
            if (doc.isRecording()) {
                this.activity.releaseScreenOn();
            }
            syncPlayPos(0);
            this.returnButton.setVisibility(View.VISIBLE);
            this.stopButton.setVisibility(View.GONE);
        } else {
            prepareReadyToPlay();
        }
        if (StudioSettings.getInstance().getCountInStep() == 1) {
            updateMetroDotView(true, true);
            this.beatIndex = 0;
        } else {
            updateMetroDotView(false, true);
        }
        // doPlay uses the same fixed count-in of 4.
        this.activity.countInBeats = 4;
    }

    private void prepareReadyToPlay() {
        Log.i(TAG, "offReadyToPlay");
        // applyStateCase(1) also resets countdown to -1, which re-allows doRecord.
        applyStateCase(1);
        ISolDoc solDoc = this.activity.getSolDoc();
        if (solDoc != null) {
            solDoc.stopMetronome();
            // The metronome stays enabled when count-in step is 1, so the dot can keep showing
            // beats while idle.
            if (StudioSettings.getInstance().getCountInStep() == 0) {
                solDoc.enableMetronome(false);
            }
            setRecordEnabled(false);
        }
    }

    public void syncPlayPos(int action) {
        // Any sync still pending is cancelled, so only the last action requested within 100 ms is
        // delivered.
        this.syncHandler.removeMessages(0);
        this.syncHandler.removeMessages(1);
        this.syncHandler.removeMessages(2);
        this.syncHandler.sendMessageDelayed(this.syncHandler.obtainMessage(action), 100);
        Log.i(TAG, "syncPlayPos : " + action);
    }

    public void doPlay() {
        Log.i(TAG, "doPlay");
        ISolDoc solDoc = this.activity.getSolDoc();
        // Does nothing if the document is already playing.
        if (!solDoc.isPlaying()) {
            long startPoint = LoopController.getInstance().getPosition();
            solDoc.setPos(startPoint);

            this.activity.countInBeats = 4;

            this.playButton.setVisibility(View.GONE);
            this.pauseButton.setVisibility(View.VISIBLE);

            setButtonEnabled(R.id.menu_goto_sampleredit, false);
            setButtonEnabled(R.id.menu_goto_keyboardedit, false);
            setButtonEnabled(R.id.menu_keyboard_timbre_edit, false);

            this.returnButton.setVisibility(View.GONE);
            this.stopButton.setVisibility(View.VISIBLE);

            // The end callback and the position callbacks arrive from the document and are posted
            // to the decor view, so the UI work runs on the UI thread.
            solDoc.play(playStartPos(), new ISolDoc$PlaybackObserver() {
                @Override
                public void onPlaybackEnd() {
                    activity.getWindow().getDecorView().post(new Runnable() {
                        @Override
                        public void run() {
                            activity.releaseScreenLock();
                            onStopped(false);
                        }
                    });
                }
            }, playEndPos());
            solDoc.setPlayInfoObserver(new ISolDoc$PlayInfoObserver() {
                @Override
                public void onNewInfo(final long pos, final long totalLength) {
                    activity.getWindow().getDecorView().post(new Runnable() {
                        @Override
                        public void run() {
                            // Positions are offset by LoopPositionStart (the song's start, where
                            // the transport counts from) before they reach the activity.
                            activity.onPlaybackPositionChanged((int) (LoopController.getInstance().LoopPositionStart() + pos),
                                    (int) totalLength);
                        }
                    });
                }
            });
            this.recordStartPos = startPoint;
            // Repeats the play/pause swap and edit disabling done above, and also disables undo.
            setPlayingControls(true);
        }
    }

    private long playStartPos() {
        // With the loop on, playback starts at the loop start; otherwise it starts at the
        // controller's current position.
        return isLoopEnabled() ? LoopController.getInstance().getLoopStart() : LoopController
                .getInstance().getPosition();
    }

    private long playEndPos() {
        // With the loop on, the loop length is passed; otherwise -1.
        return isLoopEnabled() ? LoopController.getInstance().getLoopLength() : -1L;
    }

    public void doStop() {
        Log.i(TAG, "doStop");
        ISolDoc solDoc = activity.getSolDoc();
        if (solDoc == null) {
            return;
        }
        // The observer is cleared right after stopping so no late position update reaches the
        // activity.
        solDoc.stop();
        solDoc.setPlayInfoObserver(null);
        setPlayingControls(false);
        if (StudioSettings.getInstance().getCountInStep() == 1) {
            updateMetroDotView(true, true);
            this.beatIndex = 0;
        } else {
            solDoc.enableMetronome(false);
            updateMetroDotView(false, true);
        }
        // Also resets the record icon, hides the count text and sets countdown to -1.
        applyStateCase(1);
    }

    public void doStartRec(long startPoint) {
        Log.i(TAG, "doStartRec");
        ISolDoc solDoc = this.activity.getSolDoc();
        if (solDoc != null) {
            ISheet sheet = this.activity.getCurrentSheet();
            if (sheet != null && !sheet.isRecording()) {
                // Nothing happens if no sheet is selected or the sheet is already recording.
                if (solDoc.isPlaying()) {
                    this.activity.releaseScreenLock();
                }
                this.recordStartPos = startPoint;
                // elapsedRealtime counts real time since boot.
                // doStopRec measures elapsed time with the same clock.
                this.recordStartTime = SystemClock.elapsedRealtime();
                // Active-transport buttons are shown before the document starts recording.
                applyStateCase(0);
                solDoc.startRec(sheet, this.recordStartPos, new ISolDoc$ICallback<Void>() {
                    @Override
                    public void onError(final int errno, final String msg) {
                        ActionBarController.this.activity.getWindow().getDecorView().post(new Runnable() {
                            @Override
                            public void run() {
                                // Errors are posted to the UI thread, where recording is stopped
                                // before the error dialog is shown.
                                ActionBarController.this.doStopRec();
                                DialogFragments.OnErrorDialog.show(ActionBarController.this.activity, errno, msg);
                            }
                        });
                    }

                    @Override
                    public void onComplete(Void v) {
                    }
                }, StudioSettings.getInstance().getPreCount() * solDoc.getBeatCnt(),
                        this.activity.isReady());
                solDoc.setPlayInfoObserver(new ISolDoc$PlayInfoObserver() {
                    @Override
                    public void onNewInfo(final long pos, final long totalLength) {
                        ActionBarController.this.activity.getWindow().getDecorView().post(new Runnable() {
                            @Override
                            public void run() {
                                // Recording positions go to the activity without the
                                // LoopPositionStart offset that doPlay's observer adds.
                                ActionBarController.this.activity.onPlaybackPositionChanged((int) pos, (int) totalLength);

                            }
                        });
                    }
                });
                this.returnButton.setVisibility(View.GONE);
                this.stopButton.setVisibility(View.VISIBLE);
            }
        }
    }

    public void doStopRec() {
        Log.i(TAG, "doStopRec");
        ISolDoc solDoc = this.activity.getSolDoc();
        ISheet selectedSheet = this.activity.getCurrentSheet();
        if (selectedSheet != null) {
            String packageName = selectedSheet.getExtra("PackageName");
            // Without both a document and a package name, nothing is stopped; only the dot update
            // below runs.
            if (!(solDoc == null || packageName == null)) {
                if (packageName.equals("Audio")) {
                    solDoc.setMetronomeMute(false);
                }
                solDoc.stopMetronome();
                applyStateCase(1);
                // After more than 6000 ms of real time, stopRec is posted to the decor view.
                // When called on the UI thread, it then runs after this method has reset the
                // controls. Shorter takes stop inline.
                if (SystemClock.elapsedRealtime() - this.recordStartTime > 6000) {
                    this.activity.getWindow().getDecorView().post(new Runnable() {
                        @Override
                        public void run() {
                            solDoc.stopRec(ZoomController.getInstance().getSnapUnit(),
                                    SolDocUtil.getLatencyCompensation(selectedSheet));
                        }
                    });
                } else {
                    solDoc.stopRec(ZoomController.getInstance().getSnapUnit(),
                            SolDocUtil.getLatencyCompensation(selectedSheet));
                }
                // Stops the blinking animation that setCountdown started on the record button.
                this.recordButton.clearAnimation();
                syncPlayPos(1);
                // Re-enables the record button if the activity allows recording, and restores the
                // loop button and loop views.
                setRecordEnabled(false);
            }
        }
        if (StudioSettings.getInstance().getCountInStep() == 1) {
            updateMetroDotView(true, true);
            this.beatIndex = 0;
        } else {
            updateMetroDotView(false, true);
        }
    }

    /**
     * Case 0 shows the active transport: stop and pause visible, edit buttons disabled. Case 1
     * restores idle buttons, resets the record icon, hides the count text and sets countdown to
     * -1. Any other value does nothing.
     */
    private void applyStateCase(int state) {
        switch (state) {
            case 0:
                this.returnButton.setVisibility(View.GONE);
                this.stopButton.setVisibility(View.VISIBLE);
                this.playButton.setVisibility(View.GONE);
                this.pauseButton.setVisibility(View.VISIBLE);
                setButtonEnabled(R.id.menu_goto_sampleredit, false);
                setButtonEnabled(R.id.menu_goto_keyboardedit, false);
                setButtonEnabled(R.id.menu_keyboard_timbre_edit, false);
                return;
            case 1:
                this.playButton.setVisibility(View.VISIBLE);
                this.pauseButton.setVisibility(View.GONE);
                setButtonEnabled(R.id.menu_goto_sampleredit, true);
                setButtonEnabled(R.id.menu_goto_keyboardedit, true);
                setButtonEnabled(R.id.menu_keyboard_timbre_edit, true);
                recordButton.setColorFilter(Color.argb(255, 184, 0, 0));
                this.recordButton.setImageResource(R.drawable.sc_ic_action_bar_record_off);
                precutText.setVisibility(View.GONE);
                this.returnButton.setVisibility(View.VISIBLE);
                this.stopButton.setVisibility(View.GONE);
                setCountdown(-1);
                return;
            default:
                return;
        }
    }

    private void showPlaybackStoppedDialog() {
        // The message template is formatted with a fixed integer argument.
        showInfoDialog(0, this.activity.getText(R.string.playback_stopped).toString(),
                String.format(this.activity.getResources().getString(R.string.maximum_play), new Object[]{Integer.valueOf(20)}));
    }

    private void showRecordingStoppedDialog() {
        showInfoDialog(1, this.activity.getText(R.string.recording_stopped).toString(),
                String.format(this.activity.getResources().getString(R.string.maximum_record), new Object[]{Integer.valueOf(20)}));
    }

    private void showInfoDialog(final int type, String title, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setTitle(title);
        builder.setMessage(msg);
        // The empty listener gives an OK button; AlertDialog dismisses itself when it is pressed.
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        AlertDialog dialog = builder.create();
        // A touch outside the dialog also closes it.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    public View findViewById(int id) {
        // Only views registered in viewsById are found, not arbitrary views in the activity.
        return this.viewsById.get(id);
    }

    public void notifyLoopViews(boolean visible) {
        Iterator it = this.loopViewRefs.iterator();
        while (it.hasNext()) {
            LoopAwareView listener = (LoopAwareView) ((WeakReference) it.next()).get();
            if (listener != null) {
                listener.setLoopViewVisible(visible);
            }
        }
    }

    /**
     * A null view is ignored. A new view is set to the current loop state at once, and the same
     * view can be added more than once.
     */
    public void addLoopView(LoopAwareView view) {
        if (view != null) {
            this.loopViewRefs.add(new WeakReference(view));
            view.setLoopViewVisible(isLoopEnabled());
        }
    }

    public void removeLoopView(LoopAwareView view) {
        int i = 0;
        // Removes only the first entry whose referent equals view. view must not be null, because
        // equals is called on it.
        while (i < this.loopViewRefs.size()) {
            WeakReference ref = (WeakReference) this.loopViewRefs.get(i);
            if (!view.equals(ref != null ? (LoopAwareView) ref.get() : null)) {
                i++;
            } else if (i >= 0) {
                this.loopViewRefs.remove(ref);
                return;
            } else {
                return;
            }
        }
    }

    public int getCountdown() {
        return this.countdown;
    }

    public void setCountdown(int countdown) {
        // Repeating the same value does nothing.
        if (this.countdown != countdown) {
            if (countdown <= 0) {
                // Only a drop from a positive value switches on the recording visuals; going from
                // -1 to 0 changes nothing visible.
                if (this.countdown > 0) {
                    applyStateCase(0);
                    precutText.clearAnimation();
                    precutText.setVisibility(View.GONE);
                    recordButton.setColorFilter(activity.getResources().getColor(R.color.color_transparent));
                    recordButton.setImageResource(R.drawable.sc_ic_action_bar_record_on);
                    recordButton.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.record_on_blinking));
                }
            } else {
                // A positive count shows the active transport. The number is drawn only when the
                // document exists and the count does not exceed its beats per bar.
                applyStateCase(0);
                ISolDoc solDoc = activity.getSolDoc();
                if (solDoc != null && countdown <= solDoc.getBeatCnt()) {
                    precutText.setVisibility(View.VISIBLE);
                    tintColor = colorFor(activity.getActivityMode());
                    precutText.setTextColor(tintColor);
                    precutText.setText(Integer.toString(countdown));
                    precutText.setAlpha(1.0f);
                    precutText.setScaleX(1.0f);
                    precutText.setScaleY(1.0f);
                    // Shrinks to 0.8 scale and 0.4 alpha over one beat. For example, count 3 with
                    // a 500 ms beat fades the "3" over 500 ms, and with no beat duration set it
                    // jumps at once.
                    int duration = beatDuration > 0 ? beatDuration : 0;
                    precutText.animate().withLayer().scaleX(0.8f).scaleY(0.8f).alpha(0.4f).setDuration(duration)
                            .setListener(null).setInterpolator(new DecelerateInterpolator());
                }
            }
            this.countdown = countdown;
        }
    }

    @Override
    public void onStateChanged(int index, boolean originClick) {
        // Indexes 0 to 2 set the switch's spoken description; any other index keeps the current
        // description. The switch is still forwarded to the activity in every case.
        if(index == 0){
            mixerModeSwitch.setContentDescription(activity.getText(R.string.tts_equaliser));
        }else if(index == 1){
            mixerModeSwitch.setContentDescription(activity.getText(R.string.tts_insert));
        }else if(index == 2){
            mixerModeSwitch.setContentDescription(activity.getText(R.string.amp));
        }
        activity.onActionMenuSelected(mixerModeSwitch);
    }

    @Override
    public void onPositionChanged(long newPos, long oldPos) {
    }

    @Override
    public void onLoopStartChanged(long newStart, long oldStart) {
    }

    @Override
    public void onLoopEndChanged(long newEnd, long oldEnd) {
    }

    @Override
    public void onLoopEnabledChanged(boolean enabled) {
        // Forced so a change made elsewhere is re-applied to the button and loop views even if the
        // values match.
        setLoopState(enabled, true);
    }

    protected void updateMetroDotView(boolean visible, boolean needUpdate) {
        Log.d(TAG, "updateMetroDotView show=" + visible + " isFirstBeat=" + needUpdate);
        // Hiding uses alpha, not visibility, so the dot keeps its layout space. needUpdate picks
        // the first-beat color over the second color.
        if (visible) {
            if (needUpdate) {
                this.metronomeDot.setColorFilter(this.activity.getResources()
                        .getColor(R.color.actionbar_metronome_dot_1));
            } else {
                this.metronomeDot.setColorFilter(this.activity.getResources()
                        .getColor(R.color.actionbar_metronome_dot_2));
            }
            this.metronomeDot.setAlpha(1.0f);
            return;
        }
        this.metronomeDot.setAlpha(0.0f);
    }

    public int getMetroDotVisibility() {
        // Reflects only setMetroDotVisibility, not the alpha that updateMetroDotView changes.
        return this.metronomeDot.getVisibility();
    }

    /**
     * The spoken description says on only for View.VISIBLE, and off for INVISIBLE and GONE.
     */
    protected void setMetroDotVisibility(int visibility) {
        this.metronomeDot.setVisibility(visibility);
        View metronome = this.viewsById.get(R.id.menu_metronome);
        if (metronome != null) {
            if (visibility == View.VISIBLE) {
                metronome.setContentDescription(this.activity.getText(R.string.metronome)
                        + " " + this.activity.getText(R.string.on));
            } else {
                metronome.setContentDescription(this.activity.getText(R.string.metronome)
                        + " " + this.activity.getText(R.string.off));
            }
        }
    }
}
