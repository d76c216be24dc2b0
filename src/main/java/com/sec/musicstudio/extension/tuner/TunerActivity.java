/*
 * Runs the tuner screen. onResume connects the microphone through the document's mixer, registers
 * listeners for input level and pitch, and turns on pitch detection. onPause reverses each of
 * those steps and clears the keep-screen-on flag. The views prepared in onCreate are what those
 * listeners drive: the segmented level bar is handed to SignalVolumeListener, the pitch listener
 * and the bar animator receive this activity, and the concert-pitch control feeds the note strip.
 * Mic output is routed to the playback ports only while recording is active, or when the document
 * is refreshed.
 */
package com.sec.musicstudio.extension.tuner;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.ActionBarActivity;
import com.sec.musicstudio.common.ScaledWindowHost;
import com.sec.musicstudio.common.StudioSettings;
import com.sec.musicstudio.common.analytics.AbstractClickListener;
import com.sec.musicstudio.common.analytics.AbstractTunerListener;
import com.sec.musicstudio.common.analytics.EventData;
import com.sec.musicstudio.common.image.SamsungApiDelegate;
import com.sec.musicstudio.multitrackrecorder.VolumeProgressBar;
import com.sec.soloist.doc.SolDriver;
import com.sec.soloist.doc.iface.IMixer;
import com.sec.soloist.doc.iface.IMixer$OnTunerSignalChangedListener;
import com.sec.soloist.doc.iface.ISolDoc;
import com.sec.soloist.doc.iface.ITrack;
import com.sec.soloist.doc.iface.ITrack$OnSignalChangedListener;
import com.sec.soloist.suf.ScreenDimmingManager;

/**
 * This class is handling the "Tuner" screen.
 */
public class TunerActivity extends ActionBarActivity implements ScaledWindowHost {

    private ImageView centerBar;
    ImageView bar;
    TextView frequencyText;
    TunerNotesDisplayView notesDisplay;
    private TunerPitchConrtollView pitchControl;
    public VolumeProgressBar dbLevelProgress;
    float levelValue;
    /**
     * Starting rotation in degrees for the needle bar, applied in initFrequencyViews.
     */
    float barAngle = -90;

    /**
     * Receives this activity so that it can reach the bar fields declared here.
     */
    RotationAnimator barAnimator = new RotationAnimator(this);

    private ITrack$OnSignalChangedListener inputGainListener;
    /**
     * Registered on the mixer in onResume and replaced with null in onPause, so pitch callbacks
     * arrive only while the screen is in the foreground.
     */
    private IMixer$OnTunerSignalChangedListener tunerSignalListener = new PitchSignalListener(this);

    boolean barAnimationStarted = false;

    /**
     * Keeps the center bar and the rotating bar in the same selected state, so their drawables
     * switch together.
     */
    void setBarsSelected(boolean flag) {
        if (flag) {
            centerBar.setSelected(true);
            bar.setSelected(true);
        } else {
            centerBar.setSelected(false);
            bar.setSelected(false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.tuner_layout);
        // The init calls below use findViewById, so they must run after setContentView.
        super.onCreate(savedInstanceState);

        setSessionCode("203");

        initActionBar();
        initDbLevel();
        initFrequencyViews();
        initPitchControl();
    }

    private void initActionBar() {
        View backIconView = findViewById(R.id.tuner_actionbar_back_icon);
        SamsungApiDelegate.getInstance().setHoverPopupType(backIconView, 1);
        backIconView.setOnClickListener(new AbstractClickListener() {
            @Override
            public void onAction(View v) {
                finish();
            }
        });
        setSubtitle(getString(R.string.tuner));
    }

    private void initDbLevel() {
        dbLevelProgress = (VolumeProgressBar) findViewById(R.id.db_level_progress);
        // Ratio of the padding height to one item's height, for example 4 px / 20 px = 0.2. The
        // first operand is cast to float so that the division is not truncated to an integer.
        float spacePercentage = (float) getResources().getDimensionPixelSize(
                R.dimen.tuner_db_item_include_padding_h)
                / getResources().getDimensionPixelSize(R.dimen.tuner_db_level_item_h);

        // One segment drawable with weight 1 is supplied, along with a separate drawable for items
        // that are not lit.
        dbLevelProgress.setSegmentsAndReverse(true,
                new int[] {
                    R.drawable.tuner_db_level_item_shape
                }, spacePercentage, new float[] {
                    1
                }, R.drawable.tuner_db_level_default_item_shape, true);

        // Built here but only attached to the mixer in onResume, so initDbLevel has to run during
        // onCreate.
        inputGainListener = new SignalVolumeListener(this, dbLevelProgress);
    }

    private void initFrequencyViews() {
        frequencyText = (TextView) findViewById(R.id.frequency);
        notesDisplay = (TunerNotesDisplayView) findViewById(R.id.note_display);
        centerBar = (ImageView) findViewById(R.id.tuner_bar_center);
        bar = (ImageView) findViewById(R.id.tuner_bar);
        // Moves the rotation pivot down by the cent-bar height, so the bar swings around a point
        // below its own middle.
        bar.setPivotY(bar.getPivotY()
                + getResources().getDimensionPixelSize(R.dimen.tuner_cent_bar_h));
        bar.setRotation(barAngle);

    }

    private void initPitchControl() {
        pitchControl = (TunerPitchConrtollView) findViewById(R.id.conter_pitch_view);
        pitchControl.setPitchChangeListener(new AbstractTunerListener() {
            @Override
            public void onAction(int value) {
                // The new concert pitch changes only how later frequencies map to notes. The strip
                // is not moved until the next pitch update.
                notesDisplay.setConcertPitch(value);
            }

            @Override
            protected EventData getEventData(int value) {
                // Maps each concert pitch from 440 to 445 Hz to a label from a to f. Any other
                // value yields null.
                EventData eventData = null;
                switch (value) {
                    case 440:
                        eventData = new EventData("a");
                        break;
                    case 441:
                        eventData = new EventData("b");
                        break;
                    case 442:
                        eventData = new EventData("c");
                        break;
                    case 443:
                        eventData = new EventData("d");
                        break;
                    case 444:
                        eventData = new EventData("e");
                        break;
                    case 445:
                        eventData = new EventData("f");
                        break;
                    default:
                        break;
                }
                return eventData;
            }

            @Override
            protected String getEventName(int input) {
                return "2041";
            }

        });
    }

    @Override
    public boolean handleMenuItem(MenuItem aItem) {
        // The home item finishes the activity but still falls through to the base handler.
        switch (aItem.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }

        return super.handleMenuItem(aItem);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // FLAG_ALWAYS_ON_CURRENT_ACTIVITY added here is cleared in onPause; keep the two paired.
        getScreenDimmingManager().addFlags(ScreenDimmingManager.FLAG_ALWAYS_ON_CURRENT_ACTIVITY);

        // Turned on before the mic is connected and turned off as the last step of onPause.
        StudioSettings.getInstance().applyMicAmp(true);

        ISolDoc solDoc = getSolDoc();
        Log.d("TunerActivity", "connectMic");
        // Connects input first, then installs the level listener, then enables input signal
        // values, then installs the pitch listener and enables pitch. onPause undoes these steps.
        solDoc.connectMic();
        solDoc.getMixer().setOnInputGainSignalChangedListener(inputGainListener);
        solDoc.getMixer().setInSignalValue(true);
        solDoc.getMixer().setOnTunerSignalChangedListener(tunerSignalListener);
        solDoc.getMixer().setPitchEnable(true);
        // Routes the mic to the playback outputs only while recording is active, matching the
        // check in onPause.
        if (StudioSettings.getInstance().isRecordingActive()) {
            routeMicOutput(true);
        }
    }

    @Override
    protected int getActivityMode() {
        return 1;
    }

    @Override
    protected boolean refresh() {
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        getScreenDimmingManager().clearFlags(ScreenDimmingManager.FLAG_ALWAYS_ON_CURRENT_ACTIVITY);

        ISolDoc solDoc = getSolDoc();
        Log.d("TunerActivity", "disconnect mic");
        // Disables the signal values and pitch detection, then sets both listeners to null, so no
        // callback reaches this paused activity.
        solDoc.disconnectMic();
        solDoc.getMixer().setInSignalValue(false);
        solDoc.getMixer().setPitchEnable(false);
        solDoc.getMixer().setOnInputGainSignalChangedListener(null);
        solDoc.getMixer().setOnTunerSignalChangedListener(null);
        if (StudioSettings.getInstance().isRecordingActive()) {
            routeMicOutput(false);
        }
        StudioSettings.getInstance().applyMicAmp(false);
    }

    @Override
    protected void onSolDocRefreshed(boolean activityRecreated) {
        super.onSolDocRefreshed(activityRecreated);
        // A recreated activity connects the mic outputs; otherwise they are disconnected.
        routeMicOutput(activityRecreated);
    }

    /**
     * Wires the left and right mic outputs to playback ports 1 and 2, or removes those
     * connections, always using the same flag pair.
     */
    private void routeMicOutput(boolean enable) {
        if (enable) {
            SolDriver.getInst().connect("SolClient:leftMicOut", "out:playback_1", true, false);
            SolDriver.getInst().connect("SolClient:rightMicOut", "out:playback_2", true, false);
        } else {
            SolDriver.getInst().disconnect("SolClient:leftMicOut", "out:playback_1", true, false);
            SolDriver.getInst().disconnect("SolClient:rightMicOut", "out:playback_2", true, false);
        }
    }
}
