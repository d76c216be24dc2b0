/*
 * Reacts to drags on the effect knob of an audio track and stores each chosen step in the track
 * sheet's extras. The effect type comes from the sheet's AUDIO_EFFECT extra; values 5 to 10
 * collapse into the multi-effect mode 10. In multi mode knobA's step chooses a sub-effect and its
 * label, and in other modes the step is passed straight to the current effect. saveEffectValue and
 * loadKnobStep use the same effect-to-key mapping, so a step that is saved can be restored into a
 * knob later.
 */
package com.sec.musicstudio.instrument;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.analytics.AbstractDragProgressListener;
import com.sec.musicstudio.common.analytics.EventData;
import com.sec.musicstudio.common.dragprogress.DragProgressBar;
import com.sec.musicstudio.instrument.audio.AudioRecorderKnob;
import com.sec.soloist.doc.iface.ISheet;

public class AudioEffectKnobHandler extends AbstractDragProgressListener {
    private Context                context;
    private ISheet                 audioTrackSheet;

    /**
     * 0 to 4 select single effects and 10 is multi mode; values 5 to 9 exist only in the sheet
     * extra, written by selectMultiEffect.
     */
    private int                    effectType = 0;


    /**
     * The last step that was handled, so further progress inside the same step is ignored.
     */
    private int                    lastStep    = 0;

    private TextView inputEffectLabel, outputEffectLabel;
    private AudioRecorderKnob knobA;
    private AudioRecorderKnob knobB;

    /**
     * knobB comes before knobA in the parameter list; only knobA gets the snap validator and
     * drives the effect values.
     */
    public AudioEffectKnobHandler(AudioRecorderKnob knobB,
            AudioRecorderKnob knobA, ISheet sheet, Context context, View rootView) {
        super();
        this.knobA = knobA;
        this.knobB = knobB;

        audioTrackSheet = sheet;
        this.context = context;
        inputEffectLabel = (TextView) rootView.findViewById(R.id.input_effect);
        outputEffectLabel = (TextView) rootView.findViewById(R.id.output_effect);
        showEffectLabel(R.string.effect_multi);
        this.knobA.setMoveValidator(this.knobA.getMoveResponseFactory()
                .createSnapValidator(240.0, this.knobA.getTotalStep()));
        String name = sheet.getExtra("AUDIO_EFFECT");
        if (name != null) {
            // The extra must parse as an int, or parseInt throws.
            effectType = Integer.parseInt(name);
            // selectMultiEffect stores sub-effects 5 to 9 in AUDIO_EFFECT, so mapping them back to
            // 10 reopens the sheet in multi mode.
            switch(effectType) {
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
                effectType = 10;
            }
        } else {
            effectType = 0;
        }

    }

    public void setEffectType(int type) {
        audioTrackSheet.setExtra(
                    "AUDIO_EFFECT", Integer.toString(type));
        effectType = type;
    }

    /**
     * Writes the sub-effect number to the sheet but keeps effectType at 10, so later steps still
     * go through the multi branch.
     */
    public void selectMultiEffect(int type) {
        audioTrackSheet.setExtra(
                    "AUDIO_EFFECT", Integer.toString(type));
        effectType = 10;
    }

    @Override
    public void onDragStart(DragProgressBar seekbar) {
    }

    @Override
    public void onDragProgressChanged(DragProgressBar seekbar, int progress,
            boolean fromUser) {
        // Work happens only when the step changes; for example, progress moving within step 2
        // after step 2 was handled does nothing.
        if (lastStep != ((AudioRecorderKnob) seekbar).getCurrentStep()) {
            if (seekbar instanceof AudioRecorderKnob) {
                int step = ((AudioRecorderKnob) seekbar).getCurrentStep();
                saveEffectValue(step);
                lastStep = step;
            } else {
                Log.e("StepKnobEventHandler", "drag progress is not step knob");
            }
            // In multi mode steps 0 to 4 select effects 8, 6, 7, 5 and 9 with their labels; any
            // other step applies 7 and leaves the label unchanged.
            if (effectType == 10) {
                if (knobA.getCurrentStep() == 0) {
                    audioTrackSheet.getTrack().setAudioEffectParam(8, knobA.getCurrentStep());
                    selectMultiEffect(8);
                    showEffectLabel(R.string.effect_electric);
                } else if (knobA.getCurrentStep() == 1) {
                    audioTrackSheet.getTrack().setAudioEffectParam(6, knobA.getCurrentStep());
                    selectMultiEffect(6);
                    showEffectLabel(R.string.effect_space);
                } else if (knobA.getCurrentStep() == 2) {
                    audioTrackSheet.getTrack().setAudioEffectParam(7, knobA.getCurrentStep());
                    selectMultiEffect(7);
                    showEffectLabel(R.string.effect_megaphone);
                } else if (knobA.getCurrentStep() == 3) {
                    audioTrackSheet.getTrack().setAudioEffectParam(5, knobA.getCurrentStep());
                    selectMultiEffect(5);
                    showEffectLabel(R.string.effect_frog);
                } else if (knobA.getCurrentStep() == 4) {
                    audioTrackSheet.getTrack().setAudioEffectParam(9, knobA.getCurrentStep());
                    selectMultiEffect(9);
                    showEffectLabel(R.string.effect_phone);
                } else {
                    audioTrackSheet.getTrack().setAudioEffectParam(7, knobA.getCurrentStep());
                    selectMultiEffect(7);
                }
            } else {
                // The value is knobA's step, whichever seekbar raised the event.
                audioTrackSheet.getTrack().setAudioEffectParam(effectType, knobA.getCurrentStep());
            }
            // Only user drags mark the sheet dirty.
            if (fromUser) {
                audioTrackSheet.setDirty();
            }
        }
    }

    /**
     * type is a string resource id, shown on both the input and output labels.
     */
    private void showEffectLabel(int type) {

        inputEffectLabel.setText(type);
        outputEffectLabel.setText(type);

    }

    @Override
    public void onAction(DragProgressBar seekbar) {
    }

    @Override
    protected EventData getEventData(DragProgressBar seekbar) {
        // Steps 0 to 4 map to analytics labels "a" to "e"; any other step gives null.
        if (knobA.getCurrentStep()==0) {
            return new EventData("a");
        }else if (knobA.getCurrentStep()==1) {
            return new EventData("b");
        } else if (knobA.getCurrentStep()==2) {
            return new EventData("c");
        } else if (knobA.getCurrentStep()==3) {
            return new EventData("d");
        } else if (knobA.getCurrentStep()==4) {
            return new EventData("e");
        }
        return null;
    }

    /**
     * Types with no case of their own, including 5 to 9, fall back to the EFFECT_DRY key.
     */
    public void saveEffectValue(int step) {
        switch (effectType) {
        case 0:
            audioTrackSheet.setExtra("EFFECT_DRY",
                    Integer.toString(step));
            break;
        case 1:
            audioTrackSheet.setExtra("EFFECT_DELAY",
                    Integer.toString(step));
            break;
        case 2:
            audioTrackSheet.setExtra("EFFECT_REVERB",
                    Integer.toString(step));
            break;
        case 3:
            audioTrackSheet.setExtra("EFFECT_PITCH",
                    Integer.toString(step));
            break;
        case 4:
            audioTrackSheet.setExtra("EFFECT_HARMONIZER",
                    Integer.toString(step));
            break;
        case 10:
            audioTrackSheet.setExtra("EFFECT_MULTI",
                    Integer.toString(step));
            break;
        default:
            audioTrackSheet.setExtra("EFFECT_DRY",
                    Integer.toString(step));
            break;
        }
    }

    /**
     * Reads the key that saveEffectValue writes for the same effectType; with no stored value the
     * knob is set to step 0.
     */
    public void loadKnobStep(AudioRecorderKnob knob) {
        String value = null;
        switch (effectType) {
        case 0:
            value = audioTrackSheet
                    .getExtra("EFFECT_DRY");
            break;
        case 1:
            value = audioTrackSheet
                    .getExtra("EFFECT_DELAY");
            break;
        case 2:
            value = audioTrackSheet
                    .getExtra("EFFECT_REVERB");
            break;
        case 3:
            value = audioTrackSheet
                    .getExtra("EFFECT_PITCH");
            break;
        case 4:
            value = audioTrackSheet
                    .getExtra("EFFECT_HARMONIZER");
            break;
        case 10:
            value = audioTrackSheet
                    .getExtra("EFFECT_MULTI");
            break;
        default:
            value = audioTrackSheet
                    .getExtra("EFFECT_DRY");
            break;
        }
        int step = 0;
        if (value != null) {
            step = Integer.parseInt(value);
        }
        knob.setCurrentStep(step);
    }
}
