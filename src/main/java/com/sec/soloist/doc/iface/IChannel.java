package com.sec.soloist.doc.iface;

import com.sec.soloist.doc.MidiDeviceInfo;

import java.io.Serializable;
import java.util.HashMap;

/**
 * A channel plays notes, controller changes and pitch bends, holds presets and their parameter
 * maps, and can be bound to a track and a MIDI device.
 */
public interface IChannel {
    /**
     * Passed to note, controller and pitch-bend calls so that a single event can skip the part its
     * constant names.
     */
    enum PLAY_OPTION {NORMAL, SKIP_SOUND, SKIP_RECORDING}
    /**
     * CUSTOM_SOUND and SYNTH_PROGRAM_ID_ANALOG are negative, so they cannot collide with MIDI
     * program numbers, which run from 0 to 127.
     */
    int CUSTOM_SOUND = -2;
    int ROUTER_TYPE_NONE = 0;
    int ROUTER_TYPE_STRING = 1;
    int SYNTH_PROGRAM_ID_ANALOG = -1;

    // Analog synth MIDI controls
    int TYPE_CC_MODULATION = 1;
    /**
     * These are the standard MIDI controller numbers: 1 is modulation, 7 channel volume, 8 balance
     * and 64 sustain pedal.
     */
    int TYPE_CC_VOLUME = 7;
    int TYPE_CC_BALANCE = 8;
    int TYPE_CC_SUSTAIN = 64;

    /**
     * The three EQ bands use MIDI general-purpose controller numbers 16 to 18.
     */
    int TYPE_CC_EQ1 = 16;
    int TYPE_CC_EQ2 = 17;
    int TYPE_CC_EQ3 = 18;

    /**
     * The eight knobs take consecutive controller numbers, so KNOBn is 19 + n. For example, KNOB1
     * is 20 and KNOB8 is 27.
     */
    int TYPE_CC_KNOB1 = 20;
    int TYPE_CC_KNOB2 = 21;
    int TYPE_CC_KNOB3 = 22;
    int TYPE_CC_KNOB4 = 23;
    int TYPE_CC_KNOB5 = 24;
    int TYPE_CC_KNOB6 = 25;
    int TYPE_CC_KNOB7 = 26;
    int TYPE_CC_KNOB8 = 27;

    /**
     * MIDI data bytes hold 7 bits, so controller values range from 0 to 127.
     */
    int MIDI_CONTROL_MAX = 127;

    void attachTrack(ITrack track, MidiDeviceInfo midiDeviceInfo);

    void clear();

    void clearNotes();

    void connect();

    /**
     * Creates track from selected {@link IChannel}
     *
     * @param mixer
     * @param midiDeviceInfo
     * @return created track
     */
    ITrack createTrack(IMixer mixer, MidiDeviceInfo midiDeviceInfo);

    void deleteTrack(IMixer mixer);

    void disconnect();

    int getBank();

    int getCh();

    /**
     * This returns a raw map for the current preset; the overload below takes a preset id.
     */
    HashMap getParamValues();

    HashMap getParamValues(int preset);

    int getPreset();

    String getPresetFile();

    int getProgramId();

    int getRouterType();

    ITrack getTrack();

    int getTrackIdx();

    /**
     * Loads Custom preset's params into target preset id
     * @param targetPresetId
     * @param path
     * @param paramValues
     * @param bank
     * @param program
     * @param type
     */
    void loadPresetFile(int targetPresetId, String path, HashMap paramValues, int bank, int program, int type);

    /**
     * Turn off Note
     *
     * @param note - note to turn off
     */
    void noteOff(int note);

    /**
     * Turn off Note
     *
     * @param note       - note to turn off
     */
    void noteOff(int note, int vel, Serializable noteOnExtra);

    /**
     * Turn off Note
     *
     * @param note - note to turn off
     * @param playOption
     */
    void noteOff(int note, PLAY_OPTION playOption);

    /**
     * Turn on Note
     *
     * @param note     - note to turn on
     * @param velocity - velocity to play note
     */
    void noteOn(int note, int velocity);

    /**
     * Turn on Note
     *
     * @param note       - note to turn on
     * @param velocity   - velocity to play note
     * @param durationMs - planned duration of this note
     * @param extra      -
     */
    void noteOn(int note, int velocity, int durationMs, Serializable extra);

    /**
     * Turn on Note
     *
     * @param note       - note to turn on
     * @param velocity   - velocity to play note
     * @param playOption
     */
    void noteOn(int note, int velocity, PLAY_OPTION playOption);

    /**
     * sets value of generic controller
     *
     * @param type  controller type
     * @param value value, up to 127
     * @param option
     */
    void sendControllChange(int type, int value, PLAY_OPTION option);

    /**
     * sets value of generic controller
     *
     * @param type  controller type
     * @param value value, up to 127
     * @param time  planned time
     * @param option
     */
    void sendControllChange(int type, int value, Double time, PLAY_OPTION option);

    void sendPitchBend(int value);

    /**
     * Unlike the one-argument form, this overload names the target MIDI channel and a play option.
     */
    void sendPitchBend(int value, int channel, PLAY_OPTION option);

    void setMidiDevice(MidiDeviceInfo midiDeviceInfo);

    void setParamValues(int preset, HashMap parameters);

    /**
     * deepEquals is passed through with the parameters; the overloads above omit it.
     */
    void setParamValues(int preset, HashMap parameters, boolean deepEquals);

    void setParamValues(HashMap values);

    void setPreset(int preset);

}
