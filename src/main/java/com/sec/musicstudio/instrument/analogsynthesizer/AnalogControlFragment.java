/*
 * Hosts the analog synthesizer's editing panel. It places one child fragment per control group,
 * keeps a map from each SynthParameter to the view that edits it, and moves values between those
 * views, channel 0 of the activity's MIDI sheet and JSON preset files. onCreateView inflates the
 * root layout once, fills the preset spinner and binds the control fragments, and controlViews is
 * the shared state every later method walks. Picking a preset calls loadPreset, which sends the
 * file's values to the sheet and then moves each bound control; applyParams does the same from the
 * sheet's current values without sending anything. savePreset reads the controls back, writes a
 * file and reselects it, and the ready flag, cleared by the save button, makes the spinner skip
 * its next selection event rather than load a file.
 */
package com.sec.musicstudio.instrument.analogsynthesizer;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Toast;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;
import com.sec.musicstudio.instrument.analogsynthesizer.control.AmpEnvelopeFragment;
import com.sec.musicstudio.instrument.analogsynthesizer.control.FilterControlFragment;
import com.sec.musicstudio.instrument.analogsynthesizer.control.FilterFragment;
import com.sec.musicstudio.instrument.analogsynthesizer.control.LfoFragment;
import com.sec.musicstudio.instrument.analogsynthesizer.control.AnalogMiscFragment;
import com.sec.musicstudio.instrument.analogsynthesizer.control.AnalogMixerFragment;
import com.sec.musicstudio.instrument.analogsynthesizer.control.AnalogModEnvFragment;
import com.sec.musicstudio.instrument.analogsynthesizer.control.AnalogOscillatorFragment;
import com.sec.musicstudio.instrument.analogsynthesizer.control.MiscFragment;
import com.sec.musicstudio.instrument.analogsynthesizer.effect.AnalogDelayFragment;
import com.sec.musicstudio.instrument.analogsynthesizer.effect.AnalogDistortionFragment;
import com.sec.musicstudio.instrument.analogsynthesizer.effect.AnalogEqualizerFragment;
import com.sec.musicstudio.instrument.analogsynthesizer.effect.AnalogPhaserFragment;
import com.sec.musicstudio.instrument.analogsynthesizer.effect.AnalogReverbFragment;
import com.sec.musicstudio.instrument.analogsynthesizer.effect.ArpeggiatorFragment;
import com.sec.musicstudio.instrument.analogsynthesizer.effect.ChorusFragment;
import com.sec.musicstudio.instrument.analogsynthesizer.effect.CompressFragment;
import com.sec.soloist.doc.Config;
import com.sec.soloist.doc.iface.IMidiSheet;
import com.sec.soloist.doc.iface.ISolDoc;
import com.sec.soloist.suf.MusicianBaseFragment;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

/**
 * Needs a host activity of type AnalogActivity, because the sheet lookups and savePreset cast
 * getActivity() to it. Views come from a layout inflated with the app-wide context from
 * GlobalResources, not from the inflater passed to onCreateView.
 */
public class AnalogControlFragment extends MusicianBaseFragment {
    /**
     * Inflated at most once by getRootView and returned from every onCreateView, so the same view
     * tree, spinner and save button are reused for the life of this instance.
     */
    private View rootView;
    /**
     * Maps each SynthParameter to the view that edits it: a SeekBar, Spinner or CheckBox, or
     * rootView for the arpeggiator velocity steps. As a LinkedHashMap it iterates in binding
     * order. A parameter that is never bound has no entry, so loadPreset, applyParams and
     * savePreset all pass over it.
     */
    public LinkedHashMap controlViews;
    /**
     * Read once, when the instance is created. Both the preset list and every saved file use this
     * directory.
     */
    private String presetDir = Config.getComposerEditPath();
    /**
     * Names of files in presetDir that contain ".json", sorted. The list is rebuilt by
     * initPresetSpinner and again after each save, and the spinner's adapter is built on it, so
     * spinner position n is presetFiles.get(n).
     */
    List presetFiles;
    /**
     * Found in the constructor, before onCreateView runs, which works because getRootView inflates
     * the layout on demand.
     */
    Spinner presetSpinner;
    Button saveButton;
    /**
     * Gate for the spinner listener. While it is true, a selection loads the chosen preset. The
     * save button sets it false so the next selection event is skipped, and the listener sets it
     * back to true after every event.
     */
    boolean ready;
    /**
     * Values read from the sheet by the latest applyParams, keyed by parameter code. It stays null
     * until applyParams runs, and savePreset reads it for parameters without a control when the
     * composer id is 4.
     */
    private HashMap sheetParams;
    /**
     * The map from the latest loadPreset, keyed by the integers PresetLoader returns. It is null
     * until a preset loads, and becomes null again if PresetLoader returns null.
     */
    private HashMap loadedParams;

    /**
     * Inflates the root layout through getRootView so the spinner and save button can be found at
     * once. controlViews starts empty, which makes the first setupControlFragments call a first
     * setup.
     */
    public AnalogControlFragment() {
        super();
        // The map is created with generic types, but the field is raw, so gets elsewhere cast
        // their results back to View and SynthParameter.
        controlViews = new LinkedHashMap<SynthParameter, View>();
        presetSpinner = (Spinner) getRootView().findViewById(R.id.jsonselect_spinner);
        saveButton = (Button) getRootView().findViewById(R.id.jsonsave_button);
        ready = true;
    }

    /**
     * Inflates R.layout.analogcontrol_frame with no parent on the first call, so the tree stays
     * unattached until onCreateView returns it. Every later call returns that same instance.
     */
    public View getRootView() {
        if (rootView == null) {
            rootView = View.inflate(GlobalResources.getContext(), R.layout.analogcontrol_frame, null);
        }
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Returns the same root view on every call instead of inflating a new one. The spinner and its
     * listeners are set up before the control fragments are added. Those fragments go in with
     * commit, which runs later on the main thread, and by then the returned root view holds the
     * container ids they are placed in.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = getRootView();

        initPresetSpinner(rootView);

        setupControlFragments();

        return rootView;
    }

    /**
     * Adds one child fragment per control group to its container, then maps the arpeggiator
     * velocity steps to the root view. Each group is first looked up by tag. On this instance's
     * first call every group gets a new fragment bound to controlViews, which replaces one that a
     * re-created activity restored with that tag, as that one has no parameters bound. On a later
     * call a group found by tag is reused, its views already in controlViews. The tag used in
     * findFragmentByTag must match the tag in the matching replace call, or a second copy is added.
     */
    private void setupControlFragments() {

        // This is the activity-level manager from getFragmentManager, not a child manager, so each
        // tag below must be unique across the whole activity.
        FragmentManager fm = getFragmentManager();
        MiscFragment etcControl = (MiscFragment) fm
                .findFragmentByTag("Fragment_Analogsynth_ETC_Control");
        AnalogOscillatorFragment oscAFragment = (AnalogOscillatorFragment) fm
                .findFragmentByTag("Fragment_Analogsynth_OscillatorA1_Control");
        AnalogOscillatorFragment oscA2Fragment = (AnalogOscillatorFragment) fm
                .findFragmentByTag("Fragment_Analogsynth_OscillatorA2_Control");
        AnalogOscillatorFragment oscBFragment = (AnalogOscillatorFragment) fm
                .findFragmentByTag("Fragment_Analogsynth_OscillatorB1_Control");
        AnalogOscillatorFragment oscB2Fragment = (AnalogOscillatorFragment) fm
                .findFragmentByTag("Fragment_Analogsynth_OscillatorB2_Control");
        FilterFragment filterAControl = (FilterFragment) fm
                .findFragmentByTag("Fragment_Analogsynth_FilterA_Control");
        FilterFragment filterBControl = (FilterFragment) fm
                .findFragmentByTag("Fragment_Analogsynth_FilterB_Control");
        AmpEnvelopeFragment envControlA = (AmpEnvelopeFragment) fm
                .findFragmentByTag("Fragment_Analogsynth_EnvA_Control");
        AmpEnvelopeFragment envControlB = (AmpEnvelopeFragment) fm
                .findFragmentByTag("Fragment_Analogsynth_EnvB_Control");
        FilterControlFragment filterControl = (FilterControlFragment) fm
                .findFragmentByTag("Fragment_Analogsynth_FilterControl_Control");
        AnalogMixerFragment mixerControl = (AnalogMixerFragment) fm
                .findFragmentByTag("Fragment_Analogsynth_Mixer_Control");
        AnalogModEnvFragment modEnvAControl = (AnalogModEnvFragment) fm
                .findFragmentByTag("Fragment_Analogsynth_ModenvA_Control");
        AnalogModEnvFragment modEnvBControl = (AnalogModEnvFragment) fm
                .findFragmentByTag("Fragment_Analogsynth_ModenvB_Control");
        LfoFragment lfoAControl = (LfoFragment) fm
                .findFragmentByTag("Fragment_Analogsynth_LFOA_Control");
        LfoFragment lfoBControl = (LfoFragment) fm
                .findFragmentByTag("Fragment_Analogsynth_LFOB_Control");
        AnalogMiscFragment miscAControl = (AnalogMiscFragment) fm
                .findFragmentByTag("Fragment_Analogsynth_MiscA_Control");
        AnalogMiscFragment miscBControl = (AnalogMiscFragment) fm
                .findFragmentByTag("Fragment_Analogsynth_MiscB_Control");
        AnalogMiscFragment miscCControl = (AnalogMiscFragment) fm
                .findFragmentByTag("Fragment_Analogsynth_MiscC_Control");
        AnalogMiscFragment miscDControl = (AnalogMiscFragment) fm
                .findFragmentByTag("Fragment_Analogsynth_MiscD_Control");
        ArpeggiatorFragment arpControl = (ArpeggiatorFragment) fm
                .findFragmentByTag("Fragment_Analogsynth_Arpeggiator_Control");
        AnalogDistortionFragment distortionControl = (AnalogDistortionFragment) fm
                .findFragmentByTag("Fragment_Analogsynth_Distortion_Control");
        ChorusFragment chorusControl = (ChorusFragment) fm
                .findFragmentByTag("Fragment_Analogsynth_Chorus_Control");
        AnalogPhaserFragment phaserControl = (AnalogPhaserFragment) fm
                .findFragmentByTag("Fragment_Analogsynth_Phaser_Control");
        AnalogEqualizerFragment eqControl = (AnalogEqualizerFragment) fm
                .findFragmentByTag("Fragment_Analogsynth_Equalizer_Control");
        AnalogDelayFragment delayControl = (AnalogDelayFragment) fm
                .findFragmentByTag("Fragment_Analogsynth_Delay_Control");
        AnalogReverbFragment reverbControl = (AnalogReverbFragment) fm
                .findFragmentByTag("Fragment_Analogsynth_Reverb_Control");
        CompressFragment compressControl = (CompressFragment) fm
                .findFragmentByTag("Fragment_Analogsynth_Compress_Control");

        // controlViews is empty until this instance has bound its fragments.
        boolean firstSetup = controlViews.isEmpty();
        // A group is rebuilt on the first setup, or when no fragment carries its tag. The new
        // fragment binds its parameters into controlViews before its replace is committed, and the
        // same pattern repeats for every group below.
        if (firstSetup || etcControl == null) {
            etcControl = new MiscFragment();
            // Each group lists its parameters in an array that goes, with controlViews, to the
            // fragment's bind call. Adding a parameter to one of these arrays is what gives it an
            // entry in controlViews.
            SynthParameter[] collaboratedParam = {
                    SynthParameter.Portamento,
                    SynthParameter.Polyphony
            };
            etcControl.bindParams(collaboratedParam, controlViews);
            // Each group commits its own transaction. replace removes whatever fragment already
            // sits in that container, including one restored under the same tag.
            fm.beginTransaction().replace(R.id.control_etc, etcControl,
                    "Fragment_Analogsynth_ETC_Control").commit();
        }
        if (firstSetup || oscAFragment == null) {
            oscAFragment = new AnalogOscillatorFragment();
            oscAFragment.setTitle("OSCILLATOR A1");
            // Each of the four oscillators, A1, A2, B1 and B2, binds the same nine parameters
            // under its own prefix, into its own container.
            SynthParameter[] collaboratedParam = {
                    SynthParameter.OSCILATOR_A1_VOLUME,
                    SynthParameter.OSCILATOR_A1_PHASE,
                    SynthParameter.OSCILATOR_A1_DETUNE,
                    SynthParameter.OSCILATOR_A1_PAN,
                    SynthParameter.OSCILATOR_A1_WAVE,
                    SynthParameter.OSCILATOR_A1_OCTAVE,
                    SynthParameter.OSCILATOR_A1_NOTE,
                    SynthParameter.OSCILATOR_A1_FINE,
                    SynthParameter.OSCILATOR_A1_VOICE
            };
            // The groups use differently named bind methods (bindParameters, bindParams,
            // bindControls, mapParameterViews), but every one of them receives the same two
            // arguments: the parameter array and controlViews.
            oscAFragment.bindParameters(collaboratedParam, controlViews);
            fm.beginTransaction()
                    .replace(R.id.control_a1_oscillator, oscAFragment,
                            "Fragment_Analogsynth_OscillatorA1_Control").commit();
        }
        if (firstSetup || oscA2Fragment == null) {
            oscA2Fragment = new AnalogOscillatorFragment();
            oscA2Fragment.setTitle("OSCILLATOR A2");
            SynthParameter[] collaboratedParam = {
                    SynthParameter.OSCILATOR_A2_VOLUME,
                    SynthParameter.OSCILATOR_A2_PHASE,
                    SynthParameter.OSCILATOR_A2_DETUNE,
                    SynthParameter.OSCILATOR_A2_PAN,
                    SynthParameter.OSCILATOR_A2_WAVE,
                    SynthParameter.OSCILATOR_A2_OCTAVE,
                    SynthParameter.OSCILATOR_A2_NOTE,
                    SynthParameter.OSCILATOR_A2_FINE,
                    SynthParameter.OSCILATOR_A2_VOICE
            };
            oscA2Fragment.bindParameters(collaboratedParam, controlViews);
            fm.beginTransaction()
                    .replace(R.id.control_a2_oscillator, oscA2Fragment,
                            "Fragment_Analogsynth_OscillatorA2_Control").commit();
        }
        if (firstSetup || oscBFragment == null) {
            oscBFragment = new AnalogOscillatorFragment();
            oscBFragment.setTitle("OSCILLATOR B1");
            SynthParameter[] collaboratedParam = {
                    SynthParameter.OSCILATOR_B1_VOLUME,
                    SynthParameter.OSCILATOR_B1_PHASE,
                    SynthParameter.OSCILATOR_B1_DETUNE,
                    SynthParameter.OSCILATOR_B1_PAN,
                    SynthParameter.OSCILATOR_B1_WAVE,
                    SynthParameter.OSCILATOR_B1_OCTAVE,
                    SynthParameter.OSCILATOR_B1_NOTE,
                    SynthParameter.OSCILATOR_B1_FINE,
                    SynthParameter.OSCILATOR_B1_VOICE
            };
            oscBFragment.bindParameters(collaboratedParam, controlViews);
            fm.beginTransaction()
                    .replace(R.id.control_b1_oscillator, oscBFragment,
                            "Fragment_Analogsynth_OscillatorB1_Control").commit();
        }
        if (firstSetup || oscB2Fragment == null) {
            oscB2Fragment = new AnalogOscillatorFragment();
            oscB2Fragment.setTitle("OSCILLATOR B2");
            SynthParameter[] collaboratedParam = {
                    SynthParameter.OSCILATOR_B2_VOLUME,
                    SynthParameter.OSCILATOR_B2_PHASE,
                    SynthParameter.OSCILATOR_B2_DETUNE,
                    SynthParameter.OSCILATOR_B2_PAN,
                    SynthParameter.OSCILATOR_B2_WAVE,
                    SynthParameter.OSCILATOR_B2_OCTAVE,
                    SynthParameter.OSCILATOR_B2_NOTE,
                    SynthParameter.OSCILATOR_B2_FINE,
                    SynthParameter.OSCILATOR_B2_VOICE
            };
            oscB2Fragment.bindParameters(collaboratedParam, controlViews);
            fm.beginTransaction()
                    .replace(R.id.control_b2_oscillator, oscB2Fragment,
                            "Fragment_Analogsynth_OscillatorB2_Control").commit();
        }
        if (firstSetup || filterAControl == null) {
            filterAControl = new FilterFragment();
            filterAControl.setTitle("Filter A");
            // Filters A and B each bind five parameters under their own prefix, into separate
            // containers.
            SynthParameter[] collaboratedParam = {
                    SynthParameter.FILTER_A_TYPE,
                    SynthParameter.FILTER_A_CUTOFF,
                    SynthParameter.FILTER_A_RESONANCE,
                    SynthParameter.FILTER_A_PATH,
                    SynthParameter.FILTER_A_SLOPE
            };
            filterAControl.bindParams(collaboratedParam, controlViews);
            fm.beginTransaction()
                    .replace(R.id.control_afilter, filterAControl,
                            "Fragment_Analogsynth_FilterA_Control").commit();
        }
        if (firstSetup || filterBControl == null) {
            filterBControl = new FilterFragment();
            filterBControl.setTitle("Filter B");
            SynthParameter[] collaboratedParam = {
                    SynthParameter.FILTER_B_TYPE,
                    SynthParameter.FILTER_B_CUTOFF,
                    SynthParameter.FILTER_B_RESONANCE,
                    SynthParameter.FILTER_B_PATH,
                    SynthParameter.FILTER_B_SLOPE,
            };
            filterBControl.bindParams(collaboratedParam, controlViews);
            fm.beginTransaction()
                    .replace(R.id.control_bfilter, filterBControl,
                            "Fragment_Analogsynth_FilterB_Control").commit();
        }
        if (firstSetup || filterControl == null) {
            filterControl = new FilterControlFragment();
            SynthParameter[] collaboratedParam = {
                    SynthParameter.FILTER_CONTROL_CUTOFF,
                    SynthParameter.FILTER_CONTROL_RESONANCE,
                    SynthParameter.FILTER_CONTROL_KEYTRACK
            };
            filterControl.bindParams(collaboratedParam, controlViews);
            fm.beginTransaction()
                    .replace(R.id.control_filtercontrol, filterControl,
                            "Fragment_Analogsynth_FilterControl_Control").commit();
        }
        if (firstSetup || mixerControl == null) {
            mixerControl = new AnalogMixerFragment();
            SynthParameter[] collaboratedParam = {
                    SynthParameter.MIXER_MIX_A,
                    SynthParameter.MIXER_MIX_B,
                    SynthParameter.MIXER_MAIN_VOL,
                    SynthParameter.MIXER_FINAL_VOL
            };
            mixerControl.bindParameters(collaboratedParam, controlViews);
            fm.beginTransaction()
                    .replace(R.id.control_mixer, mixerControl,
                            "Fragment_Analogsynth_Mixer_Control").commit();
        }
        if (firstSetup || envControlA == null) {
            envControlA = new AmpEnvelopeFragment();
            envControlA.setTitle("AMP ENV A");
            SynthParameter[] collaboratedParam = {
                    SynthParameter.AMP_A_ATTACK,
                    SynthParameter.AMP_A_DECAY,
                    SynthParameter.AMP_A_SUSTAIN,
                    SynthParameter.AMP_A_RELEASE
            };
            envControlA.bindParams(collaboratedParam, controlViews);
            fm.beginTransaction()
                    .replace(R.id.control_ampa_env, envControlA,
                            "Fragment_Analogsynth_EnvA_Control").commit();
        }
        if (firstSetup || envControlB == null) {
            envControlB = new AmpEnvelopeFragment();
            envControlB.setTitle("AMP ENV B");
            SynthParameter[] collaboratedParam = {
                    SynthParameter.AMP_B_ATTACK,
                    SynthParameter.AMP_B_DECAY,
                    SynthParameter.AMP_B_SUSTAIN,
                    SynthParameter.AMP_B_RELEASE
            };
            envControlB.bindParams(collaboratedParam, controlViews);
            fm.beginTransaction()
                    .replace(R.id.control_ampb_env, envControlB,
                            "Fragment_Analogsynth_EnvB_Control").commit();
        }
        if (firstSetup || modEnvAControl == null) {
            modEnvAControl = new AnalogModEnvFragment();
            modEnvAControl.setTitle("MOD ENV A");
            SynthParameter[] collaboratedParam = {
                    SynthParameter.MOD1_ENV_A,
                    SynthParameter.MOD1_ENV_D,
                    SynthParameter.MOD1_ENV_S,
                    SynthParameter.MOD1_ENV_R,
                    SynthParameter.MOD1_ENV_target1,
                    SynthParameter.MOD1_ENV_targetA,
                    SynthParameter.MOD1_ENV_target2,
                    SynthParameter.MOD1_ENV_targetB
            };
            modEnvAControl.bindParameters(collaboratedParam, controlViews);
            fm.beginTransaction()
                    .replace(R.id.control_modenv_a, modEnvAControl,
                            "Fragment_Analogsynth_ModenvA_Control").commit();
        }
        if (firstSetup || modEnvBControl == null) {
            modEnvBControl = new AnalogModEnvFragment();
            modEnvBControl.setTitle("MOD ENV B");
            SynthParameter[] collaboratedParam = {
                    SynthParameter.MOD2_ENV_A,
                    SynthParameter.MOD2_ENV_D,
                    SynthParameter.MOD2_ENV_S,
                    SynthParameter.MOD2_ENV_R,
                    SynthParameter.MOD2_ENV_target1,
                    SynthParameter.MOD2_ENV_targetA,
                    SynthParameter.MOD2_ENV_target2,
                    SynthParameter.MOD2_ENV_targetB
            };
            modEnvBControl.bindParameters(collaboratedParam, controlViews);
            fm.beginTransaction()
                    .replace(R.id.control_modenv_b, modEnvBControl,
                            "Fragment_Analogsynth_ModenvB_Control").commit();
        }
        if (firstSetup || lfoAControl == null) {
            lfoAControl = new LfoFragment();
            lfoAControl.setTitle("LFO A");
            SynthParameter[] collaboratedParam = {
                    SynthParameter.LFO_A_WAVE,
                    SynthParameter.LFO_A_RATE,
                    SynthParameter.LFO_A_GAIN,
                    SynthParameter.LFO_A_OFFSET,
                    SynthParameter.LFO_A_target1,
                    SynthParameter.LFO_A_targetA,
                    SynthParameter.LFO_A_target2,
                    SynthParameter.LFO_A_targetB
            };
            lfoAControl.bindParams(collaboratedParam, controlViews);
            fm.beginTransaction()
                    .replace(R.id.control_lfo_a, lfoAControl,
                            "Fragment_Analogsynth_LFOA_Control").commit();
        }
        if (firstSetup || lfoBControl == null) {
            lfoBControl = new LfoFragment();
            lfoBControl.setTitle("LFO B");
            SynthParameter[] collaboratedParam = {
                    SynthParameter.LFO_B_WAVE,
                    SynthParameter.LFO_B_RATE,
                    SynthParameter.LFO_B_GAIN,
                    SynthParameter.LFO_B_OFFSET,
                    SynthParameter.LFO_B_target1,
                    SynthParameter.LFO_B_targetA,
                    SynthParameter.LFO_B_target2,
                    SynthParameter.LFO_B_targetB
            };
            lfoBControl.bindParams(collaboratedParam, controlViews);
            fm.beginTransaction()
                    .replace(R.id.control_lfo_b, lfoBControl,
                            "Fragment_Analogsynth_LFOB_Control").commit();
        }
        if (firstSetup || miscAControl == null) {
            miscAControl = new AnalogMiscFragment();
            miscAControl.setTitle("MISC A");
            SynthParameter[] collaboratedParam = {
                    SynthParameter.MISC_A_Source,
                    SynthParameter.MISC_A_Target1,
                    SynthParameter.MISC_A_target1Am,
                    SynthParameter.MISC_A_Target2,
                    SynthParameter.MISC_A_target2Am
            };
            miscAControl.bindParameters(collaboratedParam, controlViews);
            fm.beginTransaction()
                    .replace(R.id.control_misc_a, miscAControl,
                            "Fragment_Analogsynth_MiscA_Control").commit();
        }
        if (firstSetup || miscBControl == null) {
            miscBControl = new AnalogMiscFragment();
            miscBControl.setTitle("MISC B");
            SynthParameter[] collaboratedParam = {
                    SynthParameter.MISC_B_Source,
                    SynthParameter.MISC_B_Target1,
                    SynthParameter.MISC_B_target1Am,
                    SynthParameter.MISC_B_Target2,
                    SynthParameter.MISC_B_target2Am
            };
            miscBControl.bindParameters(collaboratedParam, controlViews);
            fm.beginTransaction()
                    .replace(R.id.control_misc_b, miscBControl,
                            "Fragment_Analogsynth_MiscB_Control").commit();
        }
        if (firstSetup || miscCControl == null) {
            miscCControl = new AnalogMiscFragment();
            miscCControl.setTitle("MISC C");
            SynthParameter[] collaboratedParam = {
                    SynthParameter.MISC_C_Source,
                    SynthParameter.MISC_C_Target1,
                    SynthParameter.MISC_C_target1Am,
                    SynthParameter.MISC_C_Target2,
                    SynthParameter.MISC_C_target2Am
            };
            miscCControl.bindParameters(collaboratedParam, controlViews);
            fm.beginTransaction()
                    .replace(R.id.control_misc_c, miscCControl,
                            "Fragment_Analogsynth_MiscC_Control").commit();
        }
        if (firstSetup || miscDControl == null) {
            miscDControl = new AnalogMiscFragment();
            miscDControl.setTitle("MISC D");
            SynthParameter[] collaboratedParam = {
                    SynthParameter.MISC_D_Source,
                    SynthParameter.MISC_D_Target1,
                    SynthParameter.MISC_D_target1Am,
                    SynthParameter.MISC_D_Target2,
                    SynthParameter.MISC_D_target2Am
            };
            miscDControl.bindParameters(collaboratedParam, controlViews);
            fm.beginTransaction()
                    .replace(R.id.control_misc_d, miscDControl,
                            "Fragment_Analogsynth_MiscD_Control").commit();
        }
        // Binds 38 parameters: 6 arpeggiator settings, then 16 hold steps and 16 transpose steps.
        if (firstSetup || arpControl == null) {
            arpControl = new ArpeggiatorFragment();
            SynthParameter[] collaboratedParam = {
                    SynthParameter.ARPEGGIATOR_ON,
                    SynthParameter.ARPEGGIATOR_MODE,
                    SynthParameter.ARPEGGIATOR_OCTAVE,
                    SynthParameter.ARPEGGIATOR_WRAP,
                    SynthParameter.ARPEGGIATOR_TIME,
                    SynthParameter.ARPEGGIATOR_GATE,
                    SynthParameter.ARPEGGIATOR_1_Hold,
                    SynthParameter.ARPEGGIATOR_2_Hold,
                    SynthParameter.ARPEGGIATOR_3_Hold,
                    SynthParameter.ARPEGGIATOR_4_Hold,
                    SynthParameter.ARPEGGIATOR_5_Hold,
                    SynthParameter.ARPEGGIATOR_6_Hold,
                    SynthParameter.ARPEGGIATOR_7_Hold,
                    SynthParameter.ARPEGGIATOR_8_Hold,
                    SynthParameter.ARPEGGIATOR_9_Hold,
                    SynthParameter.ARPEGGIATOR_10_Hold,
                    SynthParameter.ARPEGGIATOR_11_Hold,
                    SynthParameter.ARPEGGIATOR_12_Hold,
                    SynthParameter.ARPEGGIATOR_13_Hold,
                    SynthParameter.ARPEGGIATOR_14_Hold,
                    SynthParameter.ARPEGGIATOR_15_Hold,
                    SynthParameter.ARPEGGIATOR_16_Hold,
                    SynthParameter.ARPEGGIATOR_1_Transpose,
                    SynthParameter.ARPEGGIATOR_2_Transpose,
                    SynthParameter.ARPEGGIATOR_3_Transpose,
                    SynthParameter.ARPEGGIATOR_4_Transpose,
                    SynthParameter.ARPEGGIATOR_5_Transpose,
                    SynthParameter.ARPEGGIATOR_6_Transpose,
                    SynthParameter.ARPEGGIATOR_7_Transpose,
                    SynthParameter.ARPEGGIATOR_8_Transpose,
                    SynthParameter.ARPEGGIATOR_9_Transpose,
                    SynthParameter.ARPEGGIATOR_10_Transpose,
                    SynthParameter.ARPEGGIATOR_11_Transpose,
                    SynthParameter.ARPEGGIATOR_12_Transpose,
                    SynthParameter.ARPEGGIATOR_13_Transpose,
                    SynthParameter.ARPEGGIATOR_14_Transpose,
                    SynthParameter.ARPEGGIATOR_15_Transpose,
                    SynthParameter.ARPEGGIATOR_16_Transpose
            };
            arpControl.bindControls(collaboratedParam, controlViews);
            fm.beginTransaction()
                    .replace(R.id.control_arpeggiator, arpControl,
                            "Fragment_Analogsynth_Arpeggiator_Control").commit();
        }
        // Velocity steps have no control of their own; they are mapped to the root view
        controlViews.put(SynthParameter.ARPEGGIATOR_1_Velocity, rootView);
        controlViews.put(SynthParameter.ARPEGGIATOR_2_Velocity, rootView);
        controlViews.put(SynthParameter.ARPEGGIATOR_3_Velocity, rootView);
        controlViews.put(SynthParameter.ARPEGGIATOR_4_Velocity, rootView);
        controlViews.put(SynthParameter.ARPEGGIATOR_5_Velocity, rootView);
        controlViews.put(SynthParameter.ARPEGGIATOR_6_Velocity, rootView);
        controlViews.put(SynthParameter.ARPEGGIATOR_7_Velocity, rootView);
        controlViews.put(SynthParameter.ARPEGGIATOR_8_Velocity, rootView);
        controlViews.put(SynthParameter.ARPEGGIATOR_9_Velocity, rootView);
        controlViews.put(SynthParameter.ARPEGGIATOR_10_Velocity, rootView);
        controlViews.put(SynthParameter.ARPEGGIATOR_11_Velocity, rootView);
        controlViews.put(SynthParameter.ARPEGGIATOR_12_Velocity, rootView);
        controlViews.put(SynthParameter.ARPEGGIATOR_13_Velocity, rootView);
        controlViews.put(SynthParameter.ARPEGGIATOR_14_Velocity, rootView);
        controlViews.put(SynthParameter.ARPEGGIATOR_15_Velocity, rootView);
        controlViews.put(SynthParameter.ARPEGGIATOR_16_Velocity, rootView);
        // The velocity entries above are put on every call, so controlViews is never empty after
        // the first call. rootView is not a SeekBar, Spinner or CheckBox, so loadPreset and
        // applyParams skip those entries, and savePreset fills them from sheetParams or
        // loadedParams.
        if (firstSetup || distortionControl == null) {
            distortionControl = new AnalogDistortionFragment();
            SynthParameter[] collaboratedParam = {
                    SynthParameter.DISTORTION_ON,
                    SynthParameter.DISTORTION_TYPE,
                    SynthParameter.DISTORTION_AMOUNT,
                    SynthParameter.DISTORTION_DRY_WET
            };
            // Effects are bound in the order distortion, phaser, chorus, delay, equalizer, reverb,
            // compressor. This differs from the lookup order above, and controlViews keeps the
            // binding order.
            distortionControl.mapParameterViews(collaboratedParam, controlViews);
            fm.beginTransaction()
                    .replace(R.id.control_distortion, distortionControl,
                            "Fragment_Analogsynth_Distortion_Control").commit();
        }
        if (firstSetup || phaserControl == null) {
            phaserControl = new AnalogPhaserFragment();
            SynthParameter[] collaboratedParam = {
                    SynthParameter.PHASER_ON,
                    SynthParameter.PHASER_CENTERFREQ,
                    SynthParameter.PHASER_SPREAD,
                    SynthParameter.PHASER_LFO_RATE,
                    SynthParameter.PHASER_LFO_GAIN,
                    SynthParameter.PHASER_FEEDBACK,
                    SynthParameter.PHASER_DRY_WET
            };
            phaserControl.mapParameterViews(collaboratedParam, controlViews);
            fm.beginTransaction()
                    .replace(R.id.control_phaser, phaserControl,
                            "Fragment_Analogsynth_Phaser_Control").commit();
        }
        if (firstSetup || chorusControl == null) {
            chorusControl = new ChorusFragment();
            SynthParameter[] collaboratedParam = {
                    SynthParameter.CHORUS_ON,
                    SynthParameter.CHORUS_DELAY,
                    SynthParameter.CHORUS_DEPTH,
                    SynthParameter.CHORUS_RATE,
                    SynthParameter.CHORUS_FEEDBACK,
                    SynthParameter.CHORUS_DRY_WET,
                    SynthParameter.CHORUS_DUAL
            };
            chorusControl.bindControls(collaboratedParam, controlViews);
            fm.beginTransaction()
                    .replace(R.id.control_chorus, chorusControl,
                            "Fragment_Analogsynth_Chorus_Control").commit();
        }
        if (firstSetup || delayControl == null) {
            delayControl = new AnalogDelayFragment();
            SynthParameter[] collaboratedParam = {
                    SynthParameter.DELAY_ON,
                    SynthParameter.DELAY_DELAY_L,
                    SynthParameter.DELAY_DELAY_R,
                    SynthParameter.DELAY_PINGPONG,
                    SynthParameter.DELAY_LOW_CUT,
                    SynthParameter.DELAY_HIGH_CUT,
                    SynthParameter.DELAY_SMEAR,
                    SynthParameter.DELAY_SPREAD,
                    SynthParameter.DELAY_FEEDBACK,
                    SynthParameter.DELAY_DRY_WET
            };
            delayControl.mapParameterViews(collaboratedParam, controlViews);
            fm.beginTransaction()
                    .replace(R.id.control_delay, delayControl,
                            "Fragment_Analogsynth_Delay_Control").commit();
        }
        if (firstSetup || eqControl == null) {
            eqControl = new AnalogEqualizerFragment();
            SynthParameter[] collaboratedParam = {
                    SynthParameter.EQ_ON,
                    SynthParameter.EQ_BASE,
                    SynthParameter.EQ_BASS_FREQ,
                    SynthParameter.EQ_TREBLE_GAIN,
                    SynthParameter.EQ_TRBLE_FREQ,
                    SynthParameter.EQ2_BASE,
                    SynthParameter.EQ2_MID,
                    SynthParameter.EQ2_HIGH
            };
            eqControl.mapParameterViews(collaboratedParam, controlViews);
            fm.beginTransaction()
                    .replace(R.id.control_equalizer, eqControl,
                            "Fragment_Analogsynth_Equalizer_Control").commit();
        }
        if (firstSetup || reverbControl == null) {
            reverbControl = new AnalogReverbFragment();
            SynthParameter[] collaboratedParam = {
                    SynthParameter.REVERB_ON,
                    SynthParameter.REVERB_PRE_DELAY,
                    SynthParameter.REVERB_DAMPING,
                    SynthParameter.REVERB_SIZE,
                    SynthParameter.REVERB_WIDTH,
                    SynthParameter.REVERB_DRY_WET
            };
            reverbControl.mapParameterViews(collaboratedParam, controlViews);
            fm.beginTransaction()
                    .replace(R.id.control_reverb, reverbControl,
                            "Fragment_Analogsynth_Reverb_Control").commit();
        }
        if (firstSetup || compressControl == null) {
            compressControl = new CompressFragment();
            SynthParameter[] collaboratedParam = {
                    SynthParameter.COMPRESS_ON,
                    SynthParameter.COMPRESS_COMPRESS_RATIO,
                    SynthParameter.COMPRESS_THRESHOLD,
                    SynthParameter.COMPRESS_ATTACK,
                    SynthParameter.COMPRESS_RELEASE
            };
            compressControl.bindControls(collaboratedParam, controlViews);
            fm.beginTransaction()
                    .replace(R.id.control_compress, compressControl,
                            "Fragment_Analogsynth_Compress_Control").commit();
        }
    }

    /**
     * Takes a file name as listed in the spinner and passes it to PresetLoader. The parsed map is
     * stored in loadedParams, sent to the sheet first and then pushed onto each bound control. A
     * null result leaves the sheet and the controls untouched.
     */
    public void loadPreset(String preset) {
        // Values are read as Double and keys as Integer further down, so the map PresetLoader
        // returns must hold those types.
        loadedParams = PresetLoader.loadPreset(preset);
        if (loadedParams != null) {
            // The whole map is sent before any view is touched, so entries with no control, such
            // as velocity steps, still reach the sheet.
            sendParamsToSheet(loadedParams);
            Set presetSet = loadedParams.keySet();
            for (Iterator iter = presetSet.iterator(); iter.hasNext();) {
                SynthParameter param;
                Integer key = (Integer)iter.next();
                // savePreset reads loadedParams back with param.getCode(). For its fallback to
                // find a value, the key must equal that parameter's code as well as its table
                // index.
                param = SynthParameterTable.fromIndex(key.intValue());
                // The view is null when the parameter has no binding. null fails every instanceof
                // test below, so such entries change nothing on screen.
                View view = (View)controlViews.get(param);
                Double value = (Double)loadedParams.get(key);
                double midiValue;
                if (view instanceof SeekBar) {
                    // Adding 0.5 before the int cast rounds to the nearest step for non-negative
                    // values: 63.6 becomes 64.1 and sets progress 64, while 63.4 sets 63.
                    midiValue = SynthParameterTable.toMidiValue(param, value.doubleValue());
                    ((SeekBar)view).setProgress((int)(0.5D + midiValue));
                    continue;
                }
                if (view instanceof Spinner) {
                    // Spinner positions are truncated, not rounded, so a converted 2.9 selects
                    // item 2.
                    midiValue = SynthParameterTable.toMidiValue(param, value.doubleValue());
                    ((Spinner)view).setSelection((int)midiValue);
                    continue;
                }
                if (view instanceof CheckBox) {
                    // Only an exact 1.0 checks the box. Any other value, including 0.5 or 2.0,
                    // unchecks it.
                    if (value.doubleValue() == 1.0D) {
                        ((CheckBox)view).setChecked(true);
                        continue;
                    }
                    ((CheckBox)view).setChecked(false);
                }
            }
        }
    }

    /**
     * Writes the map onto channel 0 of the sheet found by the activity's sheet tag. It does
     * nothing when there is no document or no sheet with that tag.
     */
    public void sendParamsToSheet(HashMap paramValues) {
        ISolDoc solDoc = getSolDoc();
        if (solDoc != null) {
            // Call this only while the fragment is attached to an AnalogActivity, because the
            // sheet tag comes from that activity.
            IMidiSheet tableSheet = (IMidiSheet)solDoc
                    .findSheetFromTag(((AnalogActivity)getActivity()).getSheetTag());
            if (tableSheet != null) {
                // Only channel 0 is written, so getChannels() must return at least one channel.
                tableSheet.getChannels()[0].setParamValues(paramValues);
            }
        }
    }

    /**
     * Writes one label/value pair per parameter in controlViews to presetDir/name.json. It then
     * reloads the preset list and selects the new file. The file is opened before anything is
     * written, so a FileNotFoundException ends the call before the toast. A failure while writing
     * is printed, the partial file is deleted, and the call ends before the toast.
     */
    final void savePreset(Context context, String name) throws FileNotFoundException, JSONException {
        // Only parameters with an entry in controlViews are saved, each under its label rather
        // than its code.
        JSONObject jsonParams = new JSONObject();
        Iterator iterator = controlViews.keySet().iterator();
        SynthParameter param;
        double value;
        while (iterator.hasNext()) {
            param = (SynthParameter)iterator.next();
            View view = (View)controlViews.get(param);
            if (view instanceof SeekBar) {
                // convert the seek bar position back to the parameter's value
                int p = ((SeekBar)view).getProgress();
                value = SynthParameterTable.fromMidiValue(param, p);
            }
            else if (view instanceof Spinner) {
                value = SynthParameterTable.fromMidiValue(param, ((Spinner)view).getSelectedItemPosition());
            }
            else if (view instanceof CheckBox) {
                // A check box is saved as 1.0 or 0.0, the two values loadPreset turns back into a
                // checked or unchecked box.
                value = ((CheckBox)view).isChecked() ? 1.0D : 0.0D;
            }
            else if (((AnalogActivity)getActivity()).getComposerId() == 4) {
                // no control for this parameter: take the value read from the sheet
                value = sheetParams.get(param.getCode()) != null ?
                        (Double)sheetParams.get(param.getCode()) : 0.0D;
            }
            else {
                // no control for this parameter: take the value from the loaded preset
                value = loadedParams != null && loadedParams.get(param.getCode()) != null ?
                        (Double)loadedParams.get(param.getCode()) : 0.0D;
            }
            // For a parameter with no control, the composer id 4 branch above reads sheetParams,
            // which only applyParams sets. Other ids fall back to loadedParams and then to 0.0, so
            // a save made before any preset load writes 0.0 for those parameters.
            try {
                // JSONObject.put rejects NaN and infinite doubles. That JSONException is printed,
                // the parameter is left out of the file and the loop continues.
                jsonParams.put(param.getLabel(), value);
            }
            catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Pretty-prints the JSON with three spaces of indent per level.
        String params = jsonParams.toString(3);
        // The name is used as given. Saving under an existing name overwrites that file, because
        // FileOutputStream truncates it when it opens.
        File preset = new File(presetDir + "/" + name + ".json");
        // The stream is opened outside the try. A FileNotFoundException, for example when
        // presetDir does not exist, reaches the caller before anything is written.
        FileOutputStream file = new FileOutputStream(preset);
        try {
            preset.createNewFile();
            OutputStreamWriter writer = new OutputStreamWriter(file);
            writer.append(params);
            writer.close();
        }
        catch (IOException e) {
            e.printStackTrace();
            // Deleting the partly written file keeps a broken preset out of presetDir, so it
            // cannot appear in a later listing.
            preset.delete();
            return;
        }
        finally {
            // This also runs on the early return. On success the stream was already closed
            // together with the writer, and closing a FileOutputStream again has no effect.
            try {
                if (file != null)
                    file.close();
            }
            catch (IOException e) {
                e.printStackTrace();
            }
        }
        Toast.makeText(context, name + " saved", Toast.LENGTH_SHORT).show();
        // Rescans the directory with the same filter and sort as initPresetSpinner so the spinner
        // shows the new file. If one scan changes, the other must change with it.
        File[] dir = new File(presetDir).listFiles();
        presetFiles = new ArrayList();
        // listFiles returns null when presetDir is not a readable directory, and that leaves an
        // empty list.
        if (dir != null && dir.length != 0) {
            for (int i = 0; i < dir.length; i++) {
                // The filter matches ".json" anywhere in the name, so a file such as
                // "lead.json.bak" is listed too.
                if (dir[i].getName().contains(".json")) {
                    presetFiles.add(dir[i].getName());
                }
            }
        }
        // Natural String order is case-sensitive and compares character by character: "Bass.json"
        // sorts before "arp.json", and "10.json" before "2.json".
        Collections.sort(presetFiles);
        // The new adapter uses the caller's context, while initPresetSpinner uses the root view's
        // context.
        ArrayAdapter adapter = new ArrayAdapter(context, android.R.layout.simple_spinner_item, presetFiles);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        presetSpinner.setAdapter(adapter);
        String inputName = name.concat(".json");
        // If this selection raises onItemSelected, ready, already false from the save button,
        // stops it from loading the file, and the listener then sets ready back to true.
        presetSpinner.setSelection(presetFiles.indexOf(inputName));
    }

    /**
     * Refreshes every bound control from the sheet's current values and keeps those values in
     * sheetParams for later saves. Values reach views as in loadPreset: seek bars round, spinners
     * truncate, and a check box is checked only by exactly 1.0. Unlike loadPreset, it sends
     * nothing to the sheet.
     */
    final void applyParams() {
        // Every bound parameter gets an entry, 0.0 when the sheet lacks it. A missing value
        // therefore unchecks its box and moves its seek bar to the position toMidiValue gives for
        // 0.0.
        sheetParams = collectParams();
        Iterator iterator = sheetParams.keySet().iterator();
        while (iterator.hasNext()) {
            SynthParameter param = null;
            Integer key = (Integer)iterator.next();
            // collectParams keys by getCode and this maps the key back with fromIndex, so the two
            // must agree for each parameter to reach its own view.
            param = SynthParameterTable.fromIndex(key.intValue());
            View view = (View)controlViews.get(param);
            Double value = (Double)sheetParams.get(key);
            double midiValue;
            if (view instanceof SeekBar) {
                midiValue = SynthParameterTable.toMidiValue(param, value.doubleValue());
                ((SeekBar)view).setProgress((int)(0.5D + midiValue));
                continue;
            }
            if (view instanceof Spinner) {
                midiValue = SynthParameterTable.toMidiValue(param, value.doubleValue());
                ((Spinner)view).setSelection((int)midiValue);
                continue;
            }
            if (view instanceof CheckBox) {
                if (value.doubleValue() == 1.0D) {
                    ((CheckBox)view).setChecked(true);
                    continue;
                }
                ((CheckBox)view).setChecked(false);
            }
        }
    }

    /**
     * Builds one entry per key of controlViews, keyed by parameter code. The HashMap does not keep
     * controlViews' order, and each value comes from a separate getParamValue call.
     */
    private HashMap collectParams() {
        HashMap params = new HashMap();
        Iterator iterator = controlViews.keySet().iterator();
        while (iterator.hasNext()) {
            SynthParameter param = (SynthParameter)iterator.next();
            int paramId = param.getCode();
            double value = getParamValue(paramId);
            params.put(paramId, value);
        }
        return params;
    }

    /**
     * Looks up the document, the sheet and channel 0's value map on every call, so collecting all
     * parameters repeats that lookup once per parameter.
     */
    private double getParamValue(int paramId) {
        ISolDoc solDoc = getSolDoc();
        if (solDoc != null) {
            IMidiSheet tableSheet = (IMidiSheet)solDoc
                    .findSheetFromTag(((AnalogActivity)getActivity()).getSheetTag());
            if (tableSheet != null) {
                HashMap params = tableSheet.getChannels()[0].getParamValues();
                if (params != null) {
                    // Returns 0 when the document, the sheet, the map or the entry is missing, so
                    // a missing value cannot be told apart from a stored 0.
                    return params.get(paramId) == null ? 0 : (Double)params.get(paramId);
                }
            }
        }
        return 0;
    }

    /**
     * Lists the preset files, builds the spinner's adapter and sets the save and selection
     * listeners. It works on the spinner and button fields found in the constructor.
     */
    public void initPresetSpinner(View rootView) {
        File[] dir = new File(presetDir).listFiles();
        presetFiles = new ArrayList();
        if (dir != null && dir.length != 0) {
            for (int i = 0; i < dir.length; i++) {
                if (dir[i].getName().contains(".json")) {
                    presetFiles.add(dir[i].getName());
                }
            }
        }
        Collections.sort(presetFiles);
        // The adapter is built on the presetFiles list object, so spinner positions match list
        // positions until savePreset replaces both the list and the adapter.
        ArrayAdapter adapter = new ArrayAdapter(getRootView().getContext(), android.R.layout.simple_spinner_item, presetFiles);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // ready is cleared before the save flow starts. The spinner's next selection event, such
        // as one following the reselection in savePreset, is then used up without loading a file.
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ready = false;
                new SaveClickListener(AnalogControlFragment.this).onClick(v);
            }
        });

        // The adapter is set before the listener is attached.
        presetSpinner.setAdapter(adapter);
        presetSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // The item at the position is a file name from presetFiles, passed to loadPreset
                // as it is.
                if (ready) {
                    String presetFile = (String)parent.getItemAtPosition(position);
                    loadPreset(presetFile);
                }
                // ready is reset after every event, loaded or skipped, so each save click skips at
                // most one event.
                ready = true;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }
}
