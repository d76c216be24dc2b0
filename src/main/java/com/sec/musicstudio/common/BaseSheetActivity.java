/*
 * Base screen for working on one sheet of the document: it selects the sheet named by the
 * "sheetTag" extra and keeps an ActionBarController's transport buttons (play, pause, record,
 * stop, loop, metronome, goto) in step with playback state and document events. Metronome signals
 * from the musician app context step a count-in countdown and post a mid-beat message on
 * metronomeHandler. The countingIn flag and remainingCountIn are shared by requestRecording, the
 * signal handler and the stop, pause and refresh paths that clear them. While resumed, the screen
 * mutes notification sound, schedules auto-save and polls the document's save state through
 * saveHandler, and onPause undoes these. Results from the goto screen open the chosen sheet's
 * instrument or app, or its store page when it is not installed.
 */
package com.sec.musicstudio.common;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.samsung.android.sdk.professionalaudio.app.SapaApp;
import com.samsung.android.sdk.professionalaudio.app.SapaAppInfo;
import com.samsung.android.sdk.professionalaudio.app.SapaAppService;
import com.sec.musicstudio.R;
import com.sec.musicstudio.activation.AppRecord;
import com.sec.musicstudio.activation.AppRegistry;
import com.sec.musicstudio.activation.ExistingSheetConnector;
import com.sec.musicstudio.activation.SlotType;
import com.sec.musicstudio.common.analytics.AnalyticsUtil;
import com.sec.musicstudio.common.analytics.EventData;
import com.sec.musicstudio.common.analytics.SurveyLogger;
import com.sec.musicstudio.common.image.ActivationResult;
import com.sec.musicstudio.common.image.AppLauncher;
import com.sec.musicstudio.common.image.SamsungApiDelegate;
import com.sec.musicstudio.common.image.SheetDisplayUtil;
import com.sec.musicstudio.common.instrument.Instrument;
import com.sec.musicstudio.common.instrument.InstrumentRegistry;
import com.sec.musicstudio.common.view.gotoview.GotoActivity;
import com.sec.musicstudio.common.view.loop.LoopController;
import com.sec.musicstudio.instrument.RulerActivity;
import com.sec.musicstudio.pianoroll.PianoRollActivity;
import com.sec.soloist.doc.iface.ISheet;
import com.sec.soloist.doc.iface.ISolDoc;
import com.sec.soloist.suf.MusicianAppContext;

import java.lang.ref.WeakReference;

public abstract class BaseSheetActivity
extends StudioBaseActivity
implements ScaledWindowHost
{
    /**
     * Request code used when starting the goto screen and matched in onActivityResult.
     */
    protected static final int REQCODE_GOTO = 16;
    protected ActionBarController actionBarController = new ActionBarController();
    public String sheetTag;
    /**
     * Uptime in milliseconds of the previous metronome signal; -1 means no signal yet, so the
     * first signal posts no mid-beat message.
     */
    private long lastMetronomeTick = -1L;
    /**
     * Count-in length in beats, pre-count bars times beats per bar, e.g. 1 bar of 4 beats gives 4;
     * requestRecording recomputes it from the current settings.
     */
    public int countInBeats = StudioSettings.getInstance().getPreCount() * StudioSettings.getInstance().getBeatCount();
    /**
     * Animation pairs chosen in onActivityResult: ENTER when the goto target is at a later
     * position than the current one, EXIT when earlier, and NO_ANIM_IDS when they are equal.
     */
    private static int[] ENTER_ANIM_IDS = {R.anim.launcher_slide_sub_up, R.anim.launcher_slide_main_up};
    private static int[] EXIT_ANIM_IDS = {R.anim.launcher_slide_main_down, R.anim.launcher_slide_sub_down};
    private static int[] NO_ANIM_IDS = {0, 0};
    /**
     * Beats left in the count-in; each metronome signal decrements it while countingIn is set and
     * it is not negative, and releaseScreenLock sets it to -1.
     */
    int remainingCountIn = StudioSettings.getInstance().getPreCount() * StudioSettings.getInstance().getBeatCount();
    private static final String TAG = BaseSheetActivity.class.getSimpleName();
    /**
     * True from requestRecording until refresh, resetPlaybackState or releaseScreenLock clears it;
     * metronome signals advance the countdown only while it is set.
     */
    private boolean countingIn = false;
    /**
     * Mirrors the last value passed to onSolDocRefreshed; while it is true, neither the count-in
     * nor toggleMetronome calls setMetronomeMute(true).
     */
    private boolean metronomeMuted = false;
    protected boolean recordEnabled = true;
    /**
     * Receives message 1, posted half a beat after each metronome signal in onReceiveContextEvent.
     */
    private Handler metronomeHandler = new DispatchHandler(this);
    public int positionX = -1;
    /**
     * Handler that calls onDragStart after each message it dispatches, which turns onDragStart's
     * delayed message into a repeating save-state poll.
     */
    private ActivityWeakHandler saveHandler = new ActivityWeakHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Extras are null when the screen is started without any; sheetTag then stays null and no
        // sheet is selected.
        Bundle extras = getIntent().getExtras();
        if (extras != null)
            this.sheetTag = extras.getString("sheetTag");
        // The screen works on the sheet it was opened for: that sheet becomes the selected one.
        ISheet taggedSheet = this.sheetTag != null ? getSolDoc().findSheetFromTag(this.sheetTag) : null;
        if (taggedSheet != null)
            getSolDoc().selectSheet(taggedSheet);
        this.actionBarController.attach(this);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        refreshMetronomeButton();
        if (this.actionBarController != null)
            this.actionBarController.onResume();
        SamsungApiDelegate.getInstance().setNavigationBarTheme(getActivityMode(), getWindow());

        // Shows the processing dialog and starts polling if the document is still saving when the
        // screen returns to the front.
        onDragStart();
        AutoSaveManager.getInstance().scheduleAutoSave();
        onExtraInit();
        // Notification sound is muted while this screen is in the foreground; onPause unmutes it
        // and stops the monitoring started next.
        setAudioMuted(true);
        startMonitoring();
    }

    @Override
    public void onExtraInit(){
        // Dividing by (1 / scale) equals multiplying by the scale: a default x of 200 px with
        // scaleX 1.5 gives 300. positionX of -1 means no custom x, so the dimension default is
        // used; y always comes from its default. A scale of 0 makes 1 / scale infinite and the
        // coordinate 0.
        float scaleX = ScreenDpiScaler.getScaleX();
        float scaleY = ScreenDpiScaler.getScaleY();
        int x, y;
        if (positionX == -1) {
            x = (int) ( getResources().getDimensionPixelSize(R.dimen.screen_recorder_default_position_x) / (1 / scaleX));
        } else {
            x = (int) (positionX / (1 / scaleX));
        }
        y = (int) (getResources().getDimensionPixelSize(R.dimen.screen_recorder_default_position_y) / (1 / scaleY));
        updateBluetoothLatency(x, y);
    }



    @Override
    protected void onPause()
    {
        super.onPause();
        if (this.actionBarController != null){
            this.actionBarController.onPause();
            // Leaving the screen while playing or recording runs refresh, which clears the
            // count-in and returns the bar to its idle state.
            if ((getSolDoc().isPlaying()) || (getSolDoc().isRecording())) {
                refresh();
            }
        }
        AutoSaveManager.getInstance().stopAutoSave();
        setAudioMuted(false);
        stopMonitoring();
    }

    private void setAudioMuted(boolean muted){
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // The notification stream is touched only in normal ringer mode; mute and unmute both
        // follow that rule.
        if (audioManager != null && audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL)
            audioManager.setStreamMute(AudioManager.STREAM_NOTIFICATION, muted);
        return;
    }

    @Override
    public boolean onReceiveContextEvent(String tag, MusicianAppContext.Command command, Object value, Object extra)
    {
        switch (command)
        {
            // A call-state change that is not idle (ringing or off-hook) stops the transport only
            // if this screen is resumed.
            case CMD_CALL_STATE_CHANGED:
                if (isActivityResumed() && !TelephonyManager.EXTRA_STATE_IDLE.equals(value))
                    refresh();
                // Returns false without calling super, so call-state events stop here.
                return false;
            case CMD_METRONOME_SIGNAL:
                if (!isActivityResumed())
                    break;
                // The signal value must be a Boolean saying whether it comes from recording; null
                // or another type throws here.
                boolean isRec = ((Boolean) value).booleanValue();
                long time = SystemClock.uptimeMillis();

                if (isRec && this.actionBarController != null) {
                    this.actionBarController.resetPrecountButton();
                }

                ISolDoc solDoc = getSolDoc();
                if (solDoc != null) {
                    // count-in
                    if (this.countingIn) {
                        ISheet sheet = getCurrentSheet();

                        if (sheet != null) {
                            String packageName = sheet.getExtra("PackageName");

                            if (packageName != null) {
                                // For a sheet whose PackageName extra is "Audio", the metronome is
                                // muted from the beat where remainingCountIn is 1 or less, unless
                                // it is already muted. Trace for 4 beats: signals show 4, 3, 2, 1,
                                // 0 and muting starts on the fourth signal, when the shown value
                                // is 1; afterwards the value is -1 and the countdown stops.
                                if (remainingCountIn <= 1) {
                                    if (packageName.equals("Audio") && !metronomeMuted)
                                        solDoc.setMetronomeMute(true);
                                }

                                if (remainingCountIn >= 0) {
                                    if (actionBarController != null) {
                                        actionBarController.setCountdown(remainingCountIn);
                                    }
                                    remainingCountIn--;
                                }
                            }
                        }
                    }

                    // schedule a message at half the interval between two ticks
                    if (lastMetronomeTick > 0L) {
                        // Example: signals 500 ms apart post message 1 after 250 ms. Any pending
                        // message 1 is removed first, so at most one is queued. A gap of 0 ms
                        // skips the post.
                        long dt = time - lastMetronomeTick;
                        if (dt > 0L) {
                            metronomeHandler.removeMessages(1);
                            metronomeHandler.sendEmptyMessageDelayed(1, dt / 2L);
                        }
                    }
                    // Stored on every signal, the first included, so the next signal can measure
                    // the gap.
                    lastMetronomeTick = time;

                    if (actionBarController != null) {
                        // The beat index is reset to 1 on every signal.
                        actionBarController.beatIndex = 1;
                        // When the metronome is disabled the dot is left untouched, but the break
                        // still passes the event to super.
                        if (!solDoc.isMetronomeEnabled()) break;
                        // The dot's second flag is true only for a recording signal while the
                        // document is recording or playing.
                        if (isRec && (solDoc.isRecording() || solDoc.isPlaying())) {
                            actionBarController.updateMetroDotView(true, true);
                        } else {
                            actionBarController.updateMetroDotView(true, false);
                        }
                    }
                }
                break;
            default:
                break;
        }
        // All events except call-state changes reach super, including metronome signals received
        // while the screen is not resumed.
        return super.onReceiveContextEvent(tag, command, value, extra);
    }

    protected void refreshMetronomeButton()
    {
        if (this.actionBarController != null){
            // The metronome dot is shown only while the document's metronome is enabled; the loop
            // button is re-read from LoopController each time.
            if (getSolDoc().isMetronomeEnabled()) {
                this.actionBarController.setMetroDotVisibility(View.VISIBLE);
            } else {
                this.actionBarController.setMetroDotVisibility(View.GONE);
            }
            this.actionBarController.setLoopState(LoopController.getInstance().isLoopEnabled(), true);
        }
    }

    @Override
    public boolean startPlaybackCheck()
    {
        // Super decides whether playback may start; the bar switches to its playing state only
        // when it reports true.
        boolean isPlaying =  super.startPlaybackCheck();
        if (isPlaying) {
            this.actionBarController.doPlay();
        }
        return isPlaying;
    }

    @Override
    public void releaseScreenLock()
    {
        super.releaseScreenLock();
        // Ends any count-in; -1 keeps the countdown from updating again until the next
        // requestRecording.
        this.countingIn = false;
        this.remainingCountIn = -1;
        this.actionBarController.doStop();
        refreshMetronomeButton();
    }

    public void requestRecording()
    {
        // Requires 104857600 bytes (100 MiB) of free space; with less, the request is dropped
        // without any message.
        if (hasEnoughSpace(104857600L)) {
            if (isPlaybackAllowed()) {
                // Recording is refused when the service instance is absent or reports itself
                // active; only a log line is written.
                if ((MusicStudioService.getInstance() == null) || (MusicStudioService.getInstance().isActive())) {
                    Log.i(TAG, "Recording is failed, now calling");
                    return;
                }
                int beatCount = StudioSettings.getInstance().getBeatCount();
                int prerollCount = StudioSettings.getInstance().getPreCount();
                // Both count-in fields are reset from current settings, e.g. 4 beats x 2 bars = 8,
                // before the bar starts recording.
                this.remainingCountIn = (this.countInBeats = beatCount * prerollCount);
                this.countingIn = true;
                this.actionBarController.doRecord();
            }
            else {
                // When playback is not allowed, a short toast shows unable_to_record_during_call;
                // the toast is created with empty text and the text set afterwards.
                Toast toast = Toast.makeText(this.themeContext, "", Toast.LENGTH_SHORT);
                if (toast != null){
                    toast.setText(getText(R.string.unable_to_record_during_call));
                    toast.show();
                }
            }
        }
    }

    public void refresh()
    {
        // Only the flag is cleared; remainingCountIn keeps its value until the next
        // requestRecording resets it.
        this.countingIn = false;
        this.actionBarController.doReturn();
    }

    public void setControlsEnabled(boolean enabled)
    {
        this.actionBarController.onStopped(enabled);
    }

    @Override
    public void releaseScreenOn()
    {
        super.releaseScreenOn();
        this.actionBarController.doStopRec();
    }

    @Override
    public void resetPlaybackState()
    {
        super.resetPlaybackState();
        this.countingIn = false;
        this.actionBarController.doPause();
        refreshMetronomeButton();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        switch (requestCode) {
            case REQCODE_GOTO: /* 16 */
                ImageView gotoView = (ImageView)getController().findViewById(R.id.menu_goto);
                if (gotoView != null)
                    gotoView.setColorFilter(getController().getTintColor());
                // Results other than RESULT_OK only restore the tint.
                if (resultCode == RESULT_OK) {

                    // Both positions default to 0 if missing; data must not be null when the
                    // result is RESULT_OK.
                    int currentPosition = data.getIntExtra("curr_pos", 0);
                    int selectedPosition = data.getIntExtra("selected_pos", 0);
                    // Choosing the current position from an instrument screen (a RulerActivity
                    // that is not a PianoRollActivity) does nothing; this return, like the others
                    // below, skips super.onActivityResult, while break paths reach it.
                    if ((currentPosition == selectedPosition) && ((this instanceof RulerActivity)) && (!(this instanceof PianoRollActivity))) {
                        return;
                    }

                    ISolDoc solDoc = getSolDoc();
                    if (solDoc == null) {
                        break;
                    }
                    // The selected sheet is held weakly and may already be cleared, in which case
                    // nothing is opened.
                    WeakReference sheetSlot = solDoc.getSelectedSheet();

                    if (sheetSlot == null) {
                        break;
                    }

                    ISheet sheet = (ISheet)sheetSlot.get();

                    String packageName = null;
                    if (sheet != null) {
                            packageName = sheet.getExtra("PackageName");

                    }
                    if (packageName == null) {
                        break;
                    }

                    // A frozen sheet is not opened: if it is not a built-in instrument and its app
                    // is not installed, the store page opens; otherwise a frozen-track toast is
                    // shown.
                    if (sheet.isFrozen()) {
                        if ((!InstrumentRegistry.hasName(packageName)) && (!SheetDisplayUtil.getSheetDisplay(this, sheet).isInstalled())){
                            StoreLauncher.openAppPage(packageName);
                            return;
                        }
                        Toast.makeText(this, R.string.track_frozen_unable_to_open, Toast.LENGTH_SHORT).show();
                        return;
                    }

                    int[] gotoAnim;
                    if (selectedPosition > currentPosition)
                        gotoAnim = ENTER_ANIM_IDS;
                    else if (selectedPosition < currentPosition)
                        gotoAnim = EXIT_ANIM_IDS;
                    else
                        gotoAnim = NO_ANIM_IDS;

                    // Built-in instruments are started directly; an uninstalled one opens the
                    // store page for the package that SheetDisplayUtil reports. From a
                    // RulerActivity this screen finishes and the instrument starts with the chosen
                    // slide animation.
                    if (InstrumentRegistry.hasName(packageName)) {
                        ActivationResult result = SheetDisplayUtil.getSheetDisplay(this, sheet);

                        if (!result.isInstalled()) {
                            StoreLauncher.openAppPage(result.getPackageName());
                            break;
                        }

                        Instrument instrument = InstrumentRegistry.findByName(packageName);
                        if (instrument != null) {
                            if ((this instanceof RulerActivity)) {
                                finish();
                                instrument.startInstrumentWithTransition(this, sheet, gotoAnim);
                            } else {
                                instrument.startInstrument(this, sheet);
                            }
                        }
                        break;
                    }
                    // Other sheets resolve to the app record in the Ins slot; no record means
                    // nothing is opened.
                    AppRecord appRecord = AppRegistry.getInstance().findAppRecord(sheet, SlotType.Ins);
                    if (appRecord != null) {
                        SapaAppInfo appInfo = appRecord.getInfo();
                        // With no app info yet, an installed app is activated through the
                        // activation manager with the sheet's raw data, and an uninstalled one
                        // opens its store page.
                        if (appInfo == null) {

                            if ( SheetDisplayUtil.getSheetDisplay(this, sheet).isInstalled()){
                                if (getActivationManager() != null) {
                                    getActivationManager().activate(packageName, sheet.getRawData(), new ExistingSheetConnector(this, sheet, true));
                                    if ((this instanceof RulerActivity)) {
                                        finish();
                                    }
                                    break;
                                }
                                Log.i(TAG, "Activation Manager is not prepared from launch");

                                break;
                            }
                            StoreLauncher.openAppPage(packageName);
                            break;
                        }
                        // With app info, the app instance is launched through the connection
                        // bridge service; if there is no bridge, nothing happens.
                        WeakReference bridgeService = getMusicianAppContext().getConnectionBridge();
                        if (bridgeService != null){
                            AppLauncher.launchAppFromService(this, (SapaAppService)bridgeService.get(), appInfo.getApp().getInstanceId());
                            if ((this instanceof RulerActivity)) {
                                finish();
                            }
                        }
                    }
                }

                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void onActionMenuSelected(View view)
    {
        // Every click is reported to analytics before it is handled, so the metronome report sees
        // the state before the toggle.
        reportMenuAction(view.getId());
        switch (view.getId())
        {

            case R.id.menu_goto:
                openGoto();
                break;
            case R.id.menu_multitrack:
                SurveyLogger.insertUsageLog(this, "SCMR", null, -1L);
                openMultitrack();
                break;
            case R.id.menu_mixer:
                SurveyLogger.insertUsageLog(this, "SCMX", null, -1L);
                openMixer();
                break;
            case R.id.menu_loop:
                toggleLoop();
                break;
            // Return and stop both run refresh.
            case R.id.menu_return:
                refresh();
                break;
            case R.id.menu_stop:
                refresh();
                break;
            case R.id.menu_play:
                startPlaybackCheck();
                break;
            case R.id.menu_pause:
                resetPlaybackState();
                break;
            case R.id.menu_record:
                requestRecording();
                break;
            case R.id.menu_metronome:
                toggleMetronome();
                break;
            case R.id.menu_option:
                openOptionsDialog();
                break;
            default:
                break;
        }
    }

    private void reportMenuAction(int actionId) {
        // The event value defaults to 1 and is 0 for stop, pause and sampler edit, for monitoring
        // while monitoring is on and for the metronome while it is enabled. Ids not listed get the
        // -9999 marker and are sent with a null extra.
        EventData extra = null;
        long longExtra = 1L;
        switch (actionId) {
            case R.id.menu_return:
            case R.id.menu_play:
            case R.id.menu_goto_samplerkeyboard:
                break;
            case R.id.menu_stop:
                longExtra = 0L;
                break;
            case R.id.menu_pause:
                longExtra = 0L;
                break;
            case R.id.menu_goto_sampleredit:
                longExtra = 0L;
                break;
            case R.id.menu_monitoring:
                if (StudioSettings.getInstance().isMonitor()) {
                    longExtra = 0L;
                }
                break;
            case R.id.menu_metronome:
                if (getSolDoc().isMetronomeEnabled()) {
                    longExtra = 0L;
                }
                break;
            default:
                longExtra = -9999L;
                break;
        }
        if (longExtra != -9999L) {
            extra = new EventData(null, longExtra);
        }
        AnalyticsUtil.sendEventById(actionId, extra, null);
    }

    protected void openGoto()
    {
        Intent intent = new Intent(this, GotoActivity.class);
        // is_from_instrument is true only for a RulerActivity that is not a PianoRollActivity,
        // matching the check in onActivityResult.
        if ((this instanceof RulerActivity)){
            if ((this instanceof PianoRollActivity)){
                intent.putExtra("is_from_instrument", false);
            }else{
                intent.putExtra("is_from_instrument", true);
            }
        }else{
            intent.putExtra("is_from_instrument", false);
        }
        intent.putExtra("activity_theme", getActivityMode());
        startMusicianActivityForResult(intent, REQCODE_GOTO);
        // No transition animation when the goto screen opens.
        overridePendingTransition(0, 0);
        ImageView imageView = (ImageView)getController().findViewById(R.id.menu_goto);
        if (imageView != null)
            imageView.setColorFilter(getResources().getColor(R.color.actionbar_icon_on_tink));
    }

    @Override
    public boolean handleMenuItem(MenuItem item)
    {
        item.getItemId();
        boolean result;
        // Resumed fragments get the item first; super handles it only if none of them does.
        if (dispatchFragmentMenuItem(item)) {
            result = true;
        } else {
            result = super.handleMenuItem(item);
        }
        return result;
    }

    protected void toggleLoop(){
        boolean isLoop;
        // The bar receives the opposite of the loop state currently held by LoopController.
        if (!LoopController.getInstance().isLoopEnabled())
            isLoop = true;
        else
            isLoop = false;
        this.actionBarController.setLoopVisible(isLoop);
    }

    protected boolean isPlayingOrRecording() {
        boolean result = false;
        ISolDoc solDoc = getSolDoc();
        // Returns false when there is no document.
        if (solDoc != null) {
            result = solDoc.isPlaying() || solDoc.isRecording();
        }
        return result;
    }

    protected void toggleMetronome(){
        ISolDoc solDoc = getSolDoc();
        if (solDoc != null) {
            ISheet iSheet = getCurrentSheet();
            if (iSheet != null) {
                // If the current Audio sheet is recording, the metronome is muted first unless it
                // is already muted.
                if (iSheet.isRecording() && "Audio".equals(iSheet.getExtra("PackageName")) && !this.metronomeMuted) {
                    solDoc.setMetronomeMute(true);
                }
            }
            // Turning the metronome off hides the dot and sets the count-in step to 0; turning it
            // on shows the dot and sets it to 1.
            if (solDoc.isMetronomeEnabled()) {
                this.actionBarController.setMetroDotVisibility(View.GONE);
                this.actionBarController.updateMetroDotView(false, true);
                StudioSettings.getInstance().setCountInStep(0);
                solDoc.enableMetronome(false);
            } else {
                this.actionBarController.setMetroDotVisibility(View.VISIBLE);
                this.actionBarController.updateMetroDotView(true, true);
                StudioSettings.getInstance().setCountInStep(1);
                solDoc.enableMetronome(true);
            }
        }
    }

    private void openOptionsDialog()
    {
        this.actionBarController.showOptionsMenu();
    }

    @Override
    public void openOptionsMenu()
    {
        super.openOptionsMenu();
        this.actionBarController.showOptionsMenu();
    }

    /**
     * The playback position reported while the document plays becomes the shared position that
     * the rulers and progress views follow.
     */
    public void onPlaybackPositionChanged(int position, int totalLength)
    {
        LoopController.getInstance().setPosition(position);
    }

    public void seekTo(float position)
    {
        ISolDoc solDoc = getSolDoc();
        if (solDoc != null){
            // The cast truncates toward zero, e.g. 1234.9 becomes 1234; LoopController is updated
            // before the document position.
            long pos = (long) position;
            LoopController.getInstance().setPosition(pos);
            solDoc.setPos(pos);
        }
    }

    @Override
    public void keepScreenOn(long time)
    {
        // The bar always switches to its recording display; the screen is kept on only while the
        // current sheet is recording.
        this.actionBarController.doStartRec(time);
        ISheet currentSheet = getCurrentSheet();
        if ((currentSheet != null) && (currentSheet.isRecording()))
            super.keepScreenOn(time);
    }

    public ActionBarController getController()
    {
        return this.actionBarController;
    }

    /**
     * Screens that export their project write it to path and then run whenDone.
     */
    protected void exportProject(String path, Runnable whenDone)
    {
    }

    protected abstract void openMixer();

    protected abstract void openMultitrack();

    protected abstract void onSessionReady();

    protected abstract boolean isReady();

    public void onRecordRequested()
    {
    }

    protected void createOptionsMenu(Menu menu)
    {
        onCreateOptionsMenu(menu);
    }

    protected void prepareOptionsMenu(Menu menu)
    {
        onPrepareOptionsMenu(menu);
    }

    @Override
    public void invalidateOptionsMenu()
    {
        super.invalidateOptionsMenu();
        // The metronome dot is redrawn each time the menu is invalidated.
        this.actionBarController.refreshDotView();
    }

    @Override
    protected void onSolDocRefreshed(boolean metronomeMuted)
    {
        // Super runs only when the mute state changes; a repeated value is ignored.
        if (metronomeMuted != this.metronomeMuted) {
            this.metronomeMuted = metronomeMuted;
            super.onSolDocRefreshed(metronomeMuted);
        }
    }

    @Override
    public void onAppUninstalled(SapaApp app)
    {
    }

    public boolean isRecordEnabled()
    {
        return this.recordEnabled;
    }

    protected void setRecordEnabled(boolean enabled)
    {
        this.recordEnabled = enabled;
        // The flag and the record button's enabled state are changed together.
        getController().setButtonEnabled(R.id.menu_record, enabled);
    }

    public boolean isMetronomeMuted()
    {
        return this.metronomeMuted;
    }

    protected String[] getFragmentTags()
    {
        // Null means no fragments take part in menu dispatch.
        return null;
    }

    protected boolean dispatchFragmentMenuItem(MenuItem item)
    {
        String[] tags = getFragmentTags();
        boolean handled = false;
        if (tags != null)
        {
            for (String tag : tags)
            {
                // Tags are tried in order; missing or paused fragments are skipped, and the first
                // fragment that handles the item ends the search.
                Fragment fragment = getFragmentManager().findFragmentByTag(tag);
                if ((fragment != null) && (fragment.isResumed()) && (fragment.onOptionsItemSelected(item)))
                    return true;
            }
        }
        return handled;
    }

    // while the document is still saving, show progress and check again after 100 ms
    void onDragStart(){
        // Without a document nothing happens and polling stops.
        ISolDoc solDoc = getSolDoc();
        if (solDoc != null) {
            if (solDoc.isSaving()) {
                showProcessingDialog();
                // Removing pending message 0 keeps at most one poll queued; each dispatch calls
                // back here, so polling repeats until saving ends and the dialog is hidden.
                this.saveHandler.removeMessages(0);
                this.saveHandler.sendEmptyMessageDelayed(0, 100L);
            } else {
                hideProcessingDialog();
            }
        }
    }

    @Override
    protected boolean isUSBConnectRequested() {
        // This screen always asks for the USB connection.
        return true;
    }
}
