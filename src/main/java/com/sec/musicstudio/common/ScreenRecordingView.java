/*
 * Recording panel that links three touch listeners, a ScreenRecorder and two handlers. The
 * listeners call into controller, and the recorder reports back through the listener methods,
 * which switch which parts are visible: precount text, record and close buttons, stop button or
 * loading icon, and time text. onPreCounting starts the PrecountHandler chain, which calls
 * startRecording at zero. onStarted starts a one-second Timer whose ElapsedTimerTask feeds
 * TimeTextHandler, and onStopped or onCanceled cancels it. The helper classes read and write the
 * package-private fields directly.
 */
package com.sec.musicstudio.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.image.SamsungApiDelegate;
import com.sec.soloist.doc.iface.ISolDoc;
import com.sec.soloist.suf.MusicianAppContext;

import java.util.Locale;
import java.util.Timer;

public class ScreenRecordingView extends LinearLayout implements ScreenRecordListener2{
    private Context context;
    private Timer timer;

    /**
     * Set in the constructor and used by the record and stop listeners and by both handlers.
     */
    ScreenRecorder controller = null;

    /**
     * Starts the same permission request as the record button but leaves the shared
     * recording-started flag unchanged.
     */
    public void requestRecording() {
        Log.d("ScreenRecordingView","sr: record requested outside : record start");
        controller.requestCapturePermission();
    }

    private void initViews() {
        LayoutInflater li = (LayoutInflater) LayoutInflater.from(getContext());
        View listView = li.inflate(R.layout.recording_view, null);
        addView(listView);

        ImageView recordButton = (ImageView)findViewById(R.id.record_btn);
        // These ids must exist in recording_view: a missing one makes findViewById return null,
        // and the next call throws.
        SamsungApiDelegate.getInstance().setHoverPopupType((View)recordButton, 1);
        recordButton.setOnTouchListener(new RecordButtonTouchListener(this));

        ImageView stopButton = (ImageView)findViewById(R.id.stop_btn);
        SamsungApiDelegate.getInstance().setHoverPopupType((View)stopButton, 1);
        stopButton.setOnTouchListener(new StopButtonTouchListener(this));

        ImageView closeButton = (ImageView)findViewById(R.id.close_btn);
        SamsungApiDelegate.getInstance().setHoverPopupType((View)closeButton, 1);
        closeButton.setOnTouchListener(new CloseButtonTouchListener(this));

        resetViews();
    }

    public void onActivityResult(int resultCode, Intent data){
        controller.startProjection(resultCode, data);
    }

    /**
     * Idle state: record and close buttons shown, precount text reset to 3 to match the starting
     * value of precountSeconds, and time text reset to 00:00 and hidden.
     */
    public void resetViews() {
        // init UI
        findViewById(R.id.screen_recording_precut).setVisibility(View.GONE);
        ((TextView)findViewById(R.id.screen_recording_precut)).setText(3 + "");
        findViewById(R.id.record_close_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.stop_loading_layout).setVisibility(View.GONE);
        findViewById(R.id.time_view).setVisibility(View.GONE);
        ((TextView)findViewById(R.id.time_view)).setText(String.format(Locale.ROOT, "%02d:%02d", 0, 0));
    }

    /**
     * Seconds left in the precount; PrecountHandler shows and decrements it, and sets it back to 3
     * when it reaches zero or a stop is requested.
     */
    int precountSeconds = 3;


    @Override
    public void onPreCounting(){
        Log.d("ScreenRecordingView","sr: onRecordingPrepared");
        // UI ( pre-counting )
        findViewById(R.id.screen_recording_precut).setVisibility(View.VISIBLE);
        findViewById(R.id.record_close_layout).setVisibility(View.GONE);
        findViewById(R.id.stop_loading_layout).setVisibility(View.GONE);
        findViewById(R.id.time_view).setVisibility(View.GONE);

        // Removing pending ticks first keeps a single chain running; the count continues from the
        // current precountSeconds, not from 3.
        precountHandler.removeMessages(1000);
        precountHandler.sendEmptyMessage(1000);

    }

    @Override
    public void onStarted(){
        Log.d("ScreenRecordingView","sr: onRecordingStarted");
        ScreenRecordStatus.getInstance().setRecordingStarted(true);
        findViewById(R.id.screen_recording_precut).setVisibility(View.GONE);
        findViewById(R.id.record_close_layout).setVisibility(View.GONE);
        findViewById(R.id.stop_loading_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.loading_icon).setVisibility(View.GONE);
        findViewById(R.id.stop_btn).setVisibility(View.VISIBLE);

        // UI (Time View)
        findViewById(R.id.time_view).setVisibility(VISIBLE);
        // Reset on every start, even when an existing Timer is kept, so elapsed time is measured
        // from this call.
        recordStartTime = System.currentTimeMillis();

        // The null check keeps one Timer per recording; the first run has no delay, so 00:00
        // appears at once and then updates each second.
        if (timer == null)
        {
            timer = new Timer();
            timer.schedule(new ElapsedTimerTask(this), 0, 1000);
        }
    }

    @Override
    public void onStopped(){
        Log.d("ScreenRecordingView","sr: onRecordingStopped");
        findViewById(R.id.stop_btn).setVisibility(View.GONE);
        findViewById(R.id.loading_icon).setVisibility(View.VISIBLE);
        MusicianAppContext.getInst().notify("", MusicianAppContext.Command.CMD_SCREEN_RECORD_STOPPED, null, null);
        // A cancelled java.util.Timer cannot be scheduled again, so it is dropped and the next
        // onStarted creates a new one.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Does the same view and timer cleanup as onStopped but sends the canceled command.
     */
    @Override
    public void onCanceled(){
        Log.e("ScreenRecordingView","sr: onRecordingCanceled");
        findViewById(R.id.stop_btn).setVisibility(View.GONE);
        findViewById(R.id.loading_icon).setVisibility(View.VISIBLE);
        MusicianAppContext.getInst().notify("", MusicianAppContext.Command.CMD_SCREEN_RECORD_CANCELED, null, null);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

    }

    /**
     * Field initializers have already created both handlers when this runs, and the state listener
     * is registered before the views are built.
     */
    public ScreenRecordingView(Context context, ISolDoc doc) {
        super(context);
        this.context = context;
        controller = new ScreenRecorder(doc);
        controller.setStateListener(this);
        initViews();
    }

    public void handleAbnormalStop() {
        // Only a started recording gets the toast and is cancelled; during precount this does
        // nothing.
        if(controller.getState() == RecordState.STARTED) {
            Toast.makeText(context, this.context.getString(R.string.recording_stopped_abnormally), Toast.LENGTH_SHORT).show();
            controller.cancelRecording();
        }
    }

    public void applyColorTheme(int colorTheme) {
        ImageView bgv = (ImageView) findViewById(R.id.screen_recording_bg);
        // Themes 0 and 2 multiply the background with the filter color and use that color for text
        // and icons. Any other value multiplies with white, which leaves the background image
        // unchanged, and uses the text color.
        if (colorTheme == 0 || colorTheme == 2) {
            bgv.getDrawable().setColorFilter(getResources().getColor(R.color.screen_recorder_color_filter), PorterDuff.Mode.MULTIPLY);
            TextView tv = (TextView)findViewById(R.id.screen_recording_precut);
            tv.setTextColor(getResources().getColor(R.color.screen_recorder_color_filter));
            ((ImageView)findViewById(R.id.close_btn)).setColorFilter(getResources().getColor(R.color.screen_recorder_color_filter));
            ((TextView)findViewById(R.id.time_view)).setTextColor(getResources().getColor(R.color.screen_recorder_color_filter));
            ((ImageView)findViewById(R.id.stop_btn)).setColorFilter(getResources().getColor(R.color.screen_recorder_color_filter));
        } else {
            bgv.getDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
            TextView tv = (TextView)findViewById(R.id.screen_recording_precut);
            tv.setTextColor(getResources().getColor(R.color.screen_recorder_text_color));
            ((ImageView)findViewById(R.id.close_btn)).setColorFilter(getResources().getColor(R.color.screen_recorder_text_color));
            ((TextView)findViewById(R.id.time_view)).setTextColor(getResources().getColor(R.color.screen_recorder_text_color));
            ((ImageView)findViewById(R.id.stop_btn)).setColorFilter(getResources().getColor(R.color.screen_recorder_text_color));
        }
    }

    public boolean isPrecounting() {
        return controller.getState() == RecordState.PRECOUNTING;
    }

    public void setEnableButtons(boolean state) {
        // Disabled buttons are dimmed to 40% opacity and stop taking input.
        float alpha = state ? 1.0f : 0.4f;
        findViewById(R.id.record_btn).setAlpha(alpha);
        findViewById(R.id.close_btn).setAlpha(alpha);
        findViewById(R.id.stop_btn).setAlpha(alpha);
        findViewById(R.id.record_btn).setEnabled(state);
        findViewById(R.id.close_btn).setEnabled(state);
        findViewById(R.id.stop_btn).setEnabled(state);
    }

    public boolean isRecording() {
        return controller.getState() == RecordState.STARTED || controller.getState() == RecordState.PRECOUNTING;
    }


    /**
     * Both handlers are created with the view, so they handle messages on the looper of the thread
     * that built it; ElapsedTimerTask relies on this to update text from its Timer thread.
     */
    PrecountHandler precountHandler = new PrecountHandler(this);
    final Handler timeHandler = new TimeTextHandler(this);


    /**
     * Wall-clock start time in milliseconds, set by onStarted and read by ElapsedTimerTask.
     */
    long recordStartTime;
}
