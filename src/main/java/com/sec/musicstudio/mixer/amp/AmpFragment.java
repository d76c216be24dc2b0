/*
 * Builds the amp mixer screen: five EQ band knobs, an output volume knob, two VU meter bars, an EQ
 * on/off toggle, a back button and, on large screens only, read/write automation toggles.
 * onActivityCreated wires all of these to the document's mixer. When getSolDoc() is null it only
 * calls super and leaves every view unwired. Knobs start from the stored mixer values. Band drags
 * are written back by AmpEqDragListener, and the volume is written back in onDragStop. Touch
 * listeners show a value label that hideValueLater removes one second after release.
 * AmpSignalListener is registered on the mixer here, drives the two meter bars, and is removed
 * again in onDestroyView.
 */
package com.sec.musicstudio.mixer.amp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;
import com.sec.musicstudio.common.dragprogress.DragProgressBar;
import com.sec.musicstudio.common.dragprogress.OnDragProgressChangeListener;
import com.sec.musicstudio.common.image.ImageUtil;
import com.sec.musicstudio.common.image.SamsungApiDelegate;
import com.sec.musicstudio.mixer.AmountKnob;
import com.sec.soloist.doc.Volume;
import com.sec.soloist.doc.iface.ISolDoc;
import com.sec.soloist.suf.MusicianBaseActivity;
import com.sec.soloist.suf.MusicianBaseFragment;

public class AmpFragment extends MusicianBaseFragment {

    private ToggleButton writeButton;
    private ToggleButton readButton;
    /**
     * Three bitmaps are loaded once in onActivityCreated, and setKnobImg gives the same array to
     * all five EQ knobs.
     */
    private static final int[] KNOB_IMAGE_IDS = {
        R.drawable.sc_ic_track_blue_outside_1,
        R.drawable.sc_ic_track_blue_outside_2,
        R.drawable.sc_ic_track_blue_circle};
    /**
     * The band knobs follow mixer band indices 0 (low) to 4 (high), which getAmpEq and
     * AmpEqDragListener both use.
     */
    AmountKnob lowKnob;
    AmountKnob lowMidKnob;
    AmountKnob midKnob;
    AmountKnob highMidKnob;
    AmountKnob highKnob;
    TextView lowValueText;
    TextView lowMidValueText;
    TextView midValueText;
    TextView highMidValueText;
    TextView highValueText;
    TextView volumeValueText;
    /**
     * AmpSignalListener's constructor reads these bars, so they must be looked up before that
     * listener is created.
     */
    ImageView vuMeterBarLeft;
    ImageView vuMeterBarRight;
    VolumeKnob volumeKnob;
    private AmpEqDragListener lowListener;
    private AmpEqDragListener lowMidListener;
    private AmpEqDragListener midListener;
    private AmpEqDragListener highMidListener;
    private AmpEqDragListener highListener;
    private ToggleButton eqOnButton;
    private ImageButton backButton;
    Context context;
    /**
     * This field is non-null only while this fragment has a listener registered on the mixer;
     * onDestroyView checks it.
     */
    private AmpSignalListener signalListener;
    /**
     * This is the resting angle of both meter bars in degrees. VuMeterBarAnimator also uses its
     * negation, +60, as the upper limit of the needle swing.
     */
    int initialRotation = -60;

    View rootView;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without attaching it, and rootView is kept because
        // onActivityCreated looks up every child through it.
        rootView = inflater.inflate(R.layout.amp_main, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {

        // Without a document there is no mixer to read or write. In that case the screen stays
        // unwired and fields such as volumeKnob stay null.
        if (getSolDoc() == null) {
            super.onActivityCreated(savedInstanceState);
            return;
        }

        context = getActivity().getApplicationContext();

        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {

                rootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);

            }
        });

        getActivity().invalidateOptionsMenu();


        //get all knob's image bitmaps
        Bitmap[] recycleKnobImg = new Bitmap[KNOB_IMAGE_IDS.length];
        for (int i = 0; i < KNOB_IMAGE_IDS.length; i++) {
            recycleKnobImg[i] = ImageUtil.loadBitmapResource(getActivity(), KNOB_IMAGE_IDS[i]);
        }

        /* Get references */
        lowKnob = (AmountKnob) rootView.findViewById(R.id.amp_mixer_knob1);
        // The accessibility text joins the band name and the drag hint with a comma.
        lowKnob.setContentDescription(getString(R.string.low) + "," + getString(R.string.double_tap_and_drag_to_change_value));
        lowMidKnob = (AmountKnob) rootView.findViewById(R.id.amp_mixer_knob2);
        lowMidKnob.setContentDescription(getString(R.string.low_mid) + "," + getString(R.string.double_tap_and_drag_to_change_value));
        midKnob = (AmountKnob) rootView.findViewById(R.id.amp_mixer_knob3);
        midKnob.setContentDescription(getString(R.string.mid) + "," + getString(R.string.double_tap_and_drag_to_change_value));
        highMidKnob = (AmountKnob) rootView.findViewById(R.id.amp_mixer_knob4);
        highMidKnob.setContentDescription(getString(R.string.high_mid) + "," + getString(R.string.double_tap_and_drag_to_change_value));
        highKnob = (AmountKnob) rootView.findViewById(R.id.amp_mixer_knob5);
        highKnob.setContentDescription(getString(R.string.high) + "," + getString(R.string.double_tap_and_drag_to_change_value));
        lowKnob.setKnobImg(recycleKnobImg);
        lowMidKnob.setKnobImg(recycleKnobImg);
        midKnob.setKnobImg(recycleKnobImg);
        highMidKnob.setKnobImg(recycleKnobImg);
        highKnob.setKnobImg(recycleKnobImg);
        volumeKnob = (VolumeKnob) rootView.findViewById(R.id.amp_mixer_knob6);
        volumeKnob.setContentDescription(getString(R.string.output));
        lowValueText = (TextView) rootView.findViewById(R.id.amp_knob_low_value);
        lowMidValueText = (TextView) rootView.findViewById(R.id.amp_knob_low_mid_value);
        midValueText = (TextView) rootView.findViewById(R.id.amp_knob_mid_value);
        highMidValueText = (TextView) rootView.findViewById(R.id.amp_knob_high_mid_value);
        highValueText = (TextView) rootView.findViewById(R.id.amp_knob_high_value);
        volumeValueText = (TextView) rootView.findViewById(R.id.amp_volume_value);

        vuMeterBarLeft = (ImageView) rootView.findViewById(R.id.amp_vumeter_bar_1);
        vuMeterBarRight = (ImageView) rootView.findViewById(R.id.amp_vumeter_bar_2);
        // The pivot is moved down from its current value by amp_vumeter_bar_h pixels, so the bar
        // turns about that lower point when it is set to the -60 degree rest angle.
        vuMeterBarLeft.setPivotY(vuMeterBarLeft.getPivotY() + getResources().getDimensionPixelSize(R.dimen.amp_vumeter_bar_h));
        vuMeterBarLeft.setRotation(initialRotation);
        vuMeterBarRight.setPivotY(vuMeterBarRight.getPivotY() + getResources().getDimensionPixelSize(R.dimen.amp_vumeter_bar_h));
        vuMeterBarRight.setRotation(initialRotation);

        backButton = (ImageButton) rootView.findViewById(R.id.btn_back);
        SamsungApiDelegate.getInstance().setHoverPopupType(backButton, 1);

        // The listener is created after the meter bars are found, because its constructor builds
        // one animator per bar.
        signalListener = new AmpSignalListener(this);
        getSolDoc().getMixer().setOnSignalChangedListener(signalListener);

        // Setting listeners and initializing AmountKnobs with exist values
        lowKnob.setProgress(getSolDoc().getMixer().getAmpEq(0));
        lowMidKnob.setProgress(getSolDoc().getMixer().getAmpEq(1));
        midKnob.setProgress(getSolDoc().getMixer().getAmpEq(2));
        highMidKnob.setProgress(getSolDoc().getMixer().getAmpEq(3));
        highKnob.setProgress(getSolDoc().getMixer().getAmpEq(4));

        // Each listener gets its band index, so knob i writes mixer band i and updates only its
        // own value label.
        lowListener = new AmpEqDragListener(lowKnob, 0, getSolDoc().getMixer(), context, lowValueText);
        lowMidListener = new AmpEqDragListener(lowMidKnob, 1, getSolDoc().getMixer(), context, lowMidValueText);
        midListener = new AmpEqDragListener(midKnob, 2, getSolDoc().getMixer(), context, midValueText);
        highMidListener = new AmpEqDragListener(highMidKnob, 3, getSolDoc().getMixer(), context, highMidValueText);
        highListener = new AmpEqDragListener(highKnob, 4, getSolDoc().getMixer(), context, highValueText);

        lowKnob.setOnDragProgressChangeListener(lowListener);
        lowMidKnob.setOnDragProgressChangeListener(lowMidListener);
        midKnob.setOnDragProgressChangeListener(midListener);
        highMidKnob.setOnDragProgressChangeListener(highMidListener);
        highKnob.setOnDragProgressChangeListener(highListener);

        // Returning false leaves the event unconsumed, so the knob's own drag handling still runs.
        // This listener only shows the stored band value on press and schedules hiding the label
        // on release.
        lowKnob.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        showEqValue(getSolDoc().getMixer().getAmpEq(0), lowValueText);
                        break;
                    case MotionEvent.ACTION_UP:
                        hideValueLater(lowValueText);
                        break;
                }
                return false;
            }
        });

        // This follows the same pattern as the low band, here for band 1 and its own label.
        lowMidKnob.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        showEqValue(getSolDoc().getMixer().getAmpEq(1), lowMidValueText);
                        break;
                    case MotionEvent.ACTION_UP:
                        hideValueLater(lowMidValueText);
                        break;
                }
                return false;
            }
        });

        // This follows the same pattern, for band 2.
        midKnob.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        showEqValue(getSolDoc().getMixer().getAmpEq(2), midValueText);
                        break;
                    case MotionEvent.ACTION_UP:
                        hideValueLater(midValueText);
                        break;
                }
                return false;
            }
        });

        // This follows the same pattern, for band 3.
        highMidKnob.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        showEqValue(getSolDoc().getMixer().getAmpEq(3), highMidValueText);
                        break;
                    case MotionEvent.ACTION_UP:
                        hideValueLater(highMidValueText);
                        break;
                }
                return false;
            }
        });

        // This follows the same pattern, for band 4.
        highKnob.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        showEqValue(getSolDoc().getMixer().getAmpEq(4), highValueText);
                        break;
                    case MotionEvent.ACTION_UP:
                        hideValueLater(highValueText);
                        break;
                }
                return false;
            }
        });

        // Knob progress is the Volume.getDb value plus 42, truncated by the cast, so progress
        // 0..48 stands for -42..+6. For example, -12 gives progress 30.
        float volume = Volume.getDb(getSolDoc().getVolumeMaster());

        volumeKnob.setMax(48);
        volumeKnob.setProgress((int) (volume - (-42.0F)));
        volumeKnob.setMoveValidator(volumeKnob.getMoveResponseFactory().createStepValidator(10.0F));

        // While dragging, only the label changes; the document is written just once, in
        // onDragStop.
        volumeKnob.setOnDragProgressChangeListener(new OnDragProgressChangeListener() {
            @Override
            public void onDragProgressChanged(DragProgressBar dragView, int progress, boolean fromDrag) {
                showVolumeValue(progress, volumeValueText);
            }

            @Override
            public void onDragStart(DragProgressBar dragView) {
                showVolumeValue(volumeKnob.getProgress(), volumeValueText);
            }

            @Override
            public void onDragStop(DragProgressBar dragView) {
                hideValueLater(volumeValueText);
                // This reverses the setup mapping: progress 30 becomes -12 before Volume.getVr
                // converts it for setVolumeMaster.
                getSolDoc().setVolumeMaster(Volume.getVr(volumeKnob.getProgress() + (-42)));
                // The master is the phone's media volume, which each screen reads at its start.
                ((MusicianBaseActivity) getActivity()).setAudioVolume();
            }
        });

        volumeKnob.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // On press, the label shows the document's stored master value, mapped as
                        // at setup, rather than the knob's current progress.
                        showVolumeValue((int) (Volume.getDb(getSolDoc().getVolumeMaster()) - (-42.0F)), volumeValueText);
                        break;
                    case MotionEvent.ACTION_UP:
                        hideValueLater(volumeValueText);
                        break;
                }
                return false;
            }
        });

        //set EQ on btn
        eqOnButton = (ToggleButton) rootView.findViewById(R.id.mix_amp_eq_on_button);
        // The state is set before the listener is attached, so this initial setChecked never calls
        // setEqEnabled.
        eqOnButton.setChecked(getSolDoc().getMixer().isEqOn());
        eqOnButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                //if new different eq on|off state, notify it to Mixer.
                if (getSolDoc().getMixer().isEqOn() != isChecked) {
                    getSolDoc().getMixer().setEqEnabled(isChecked);
                }
            }
        });


        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        // The automation toggles exist only on large screens. Elsewhere writeButton and readButton
        // stay null, so syncModeToggles is only called inside this branch.
        if (GlobalResources.isLargeScreen()) {
            View buttonContainer = rootView.findViewById(R.id.mix_automation_btn_container);
            buttonContainer.setVisibility(View.VISIBLE);

            writeButton = (ToggleButton) rootView.findViewById(R.id.mix_write_btn);
            readButton = (ToggleButton) rootView.findViewById(R.id.mix_read_btn);
            readButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The document is fetched again and checked for null on each change, instead
                    // of using the one read at setup.
                    ISolDoc solDoc = getSolDoc();
                    if (solDoc != null) {
                        solDoc.setReadMode(isChecked);
                    }
                }
            });
            writeButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    ISolDoc solDoc = getSolDoc();
                    if (solDoc != null) {
                        solDoc.setWriteMode(isChecked);
                    }
                }
            });
            // Both listeners are already attached, so any state change here calls setReadMode or
            // setWriteMode with the value just read from the document.
            syncModeToggles();
        }

        // super runs last, after all the wiring. The early-return path also calls it, so it runs
        // once on either path.
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onDestroyView() {
        // The mixer's listener is cleared only if this fragment registered one. The reference is
        // then dropped so the listener and its two animators are no longer held here.
        ISolDoc solDoc = getSolDoc();
        if (solDoc != null && signalListener != null) {
            solDoc.getMixer().setOnSignalChangedListener(null);
        }
        signalListener = null;
        super.onDestroyView();
    }

    @Override
    public void onMediaVolumeChanged() {
        super.onMediaVolumeChanged();
        ISolDoc solDoc = getSolDoc();
        if (solDoc != null) {
            // This uses the same value-plus-42 mapping as setup, so the knob follows a changed
            // master value.
            volumeKnob.setProgress((int) (Volume.getDb(solDoc.getVolumeMaster()) - (-42.0F)));
        }
    }

    /**
     * Maps mixer EQ progress 0..127 linearly onto -12..+12 and truncates toward zero. For example,
     * 0 gives -12, 64 gives 0 (from 0.09), 100 gives 6 (from 6.9), and 127 gives 12. The clamps
     * below catch progress outside 0..127.
     */
    final void showEqValue(final int progress, final TextView eqValueText) {
        int newValue = (int) (progress * (12 + 12) / 127.0F - 12.0F);
        eqValueText.setBackground(getResources().getDrawable(R.drawable.sc_bg_knob));

        if (newValue < -12) {
            newValue = -12;
        }
        if (newValue > 12) {
            newValue = 12;
        }

        eqValueText.setText((String.valueOf(newValue)));
        eqValueText.setVisibility(View.VISIBLE);
    }

    @SuppressLint("NewApi")
    final void hideValueLater(final TextView eqValueText) {
        // A task is scheduled only when the label is showing, and each call posts its own
        // one-second task. The task hides the label only when its alpha is exactly 1, or on SDK
        // levels below 15, where alpha is not checked.
        if (eqValueText != null && eqValueText.getVisibility() == View.VISIBLE) {
            eqValueText.postDelayed(new Runnable() {
                                        @Override
                                        @SuppressLint("NewApi")
                                        public void run() {
                                            if (Build.VERSION.SDK_INT < 15
                                                    || eqValueText.getAlpha() == 1f) {
                                                eqValueText.setVisibility(View.INVISIBLE);
                                            }
                                        }
                                    }
                    , 1000L);
        }
    }

    /**
     * Progress is clamped to 0..48 and the label shows progress minus 42, so it reads from -42 to
     * +6. For example, progress 45 shows 3.
     */
    final void showVolumeValue(int progress, TextView volumeValueText) {
        //Get 0~48 range. min:0. max:48

        if (progress < 0) {
            progress = 0;
        }
        if (progress > 48) {
            progress = 48;
        }

        volumeValueText.setBackground(getResources().getDrawable(R.drawable.sc_bg_knob));
        volumeValueText.setText(String.valueOf((progress + (-42))));
        volumeValueText.setVisibility(View.VISIBLE);
    }

    /**
     * Copies the document's read and write flags onto the two toggles. Both buttons must already
     * be looked up, which happens only in the large-screen branch of onActivityCreated.
     */
    final void syncModeToggles() {
        ISolDoc solDoc = getSolDoc();
        if (solDoc == null) {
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

}
