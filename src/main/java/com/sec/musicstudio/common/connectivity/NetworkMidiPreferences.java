/*
 * Keeps the connectivity and direction preferences in step with the host's connection in both
 * directions. Preference changes become enable or disable calls on the host, and selection changes
 * reported by the host are written back as preference values. Preference keys and item values come
 * from string resources, except the two USB MIDI values, which are fixed strings. It also forwards
 * changes to the USB MIDI type and mic level preferences to app-wide handlers.
 */
package com.sec.musicstudio.common.connectivity;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.StudioSettings;
import com.sec.soloist.doc.Config;
import com.sec.soloist.suf.MusicianAppContext;

public class NetworkMidiPreferences
        implements SharedPreferences.OnSharedPreferenceChangeListener, SelectionListener {
    private static final String TAG = "sc:j:" + NetworkMidiPreferences.class.getSimpleName();

    // Fields.
    private final Context context;
    private final StateHost controller;
    private final SharedPreferences preferences;

    final String keyConnectivity;
    final String valueOff;
    final String valueWifi;
    final String valueWifiDirect;
    final String keyInputOutput;
    final String valueInput;
    final String valueOutput;

    final String keyUsb;
    final String valueGoogleMidi;
    final String valueOriginalMidi;

    final String keyMicLevel;

    public NetworkMidiPreferences(Context context, StateHost controller,
                                  SharedPreferences preferences) {
        this.context = context;
        this.controller = controller;
        this.preferences = preferences;

        // Resolved once here, so the listener compares plain strings against the resource values.
        keyConnectivity = this.context.getString(R.string.network_midi_connectivity_preference_key);
        valueOff = this.context.getString(R.string.network_midi_connectivity_off_item_key);
        valueWifi = this.context.getString(R.string.network_midi_connectivity_wifi_item_key);
        valueWifiDirect =
                this.context.getString(R.string.network_midi_connectivity_wifi_direct_item_key);

        keyInputOutput =
                this.context.getString(R.string.network_midi_input_output_preference_key);
        valueInput =
                this.context.getString(R.string.network_midi_input_output_in_item_key);
        valueOutput =
                this.context.getString(R.string.network_midi_input_output_out_item_key);

        keyUsb =
                this.context.getString(R.string.usb_midi_key);
        valueOriginalMidi = "0_originalmidi";
        valueGoogleMidi = "1_googlemidi";

        keyMicLevel =
                this.context.getString(R.string.mic_level_key);

        // Each construction forces connectivity to off, so an earlier Wi-Fi choice is not
        // restored. apply() updates the in-memory preferences at once and writes to disk
        // asynchronously.
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putString(keyConnectivity, valueOff);
        editor.apply();
    }

    /*
     * OnSharedPreferenceChangeListener
     */

    @Override
    public void onSharedPreferenceChanged(SharedPreferences pref, String key) {
        Log.d(TAG, "onSharedPreferenceChanged() " + key);

        // Setting connectivity to off disables the host directly. Any other connectivity value, or
        // any change of direction, rereads both preferences so the pair is applied together.
        if (key.equals(keyConnectivity)) {
            String value = pref.getString(key, valueOff);
            if (value.equals(valueOff)) {
                applyOff();
            }
            else {
                applyStoredSelection();
            }
        }
        else if (key.equals(keyInputOutput)) {
            applyStoredSelection();
        }
        else if (key.equals(keyUsb)) {
            // When the USB key is unset it reads as the Google MIDI value; both branches notify
            // the app context with a MIDI type ordinal.
            String mUSBMIDIKey = pref.getString(key, valueGoogleMidi);
            Log.i(TAG, "onSharedPreferenceChanged mUSBMIDIKey value = "+mUSBMIDIKey );
            if (mUSBMIDIKey.equals(valueGoogleMidi)) {
                MusicianAppContext.getInst().notify("", MusicianAppContext.Command.CMD_USB_MIDI_CHANED, Config.USBMIDITYPE.OriginalMIDI.ordinal(), null);
            } else {
                MusicianAppContext.getInst().notify("", MusicianAppContext.Command.CMD_USB_MIDI_CHANED, Config.USBMIDITYPE.GoogleMIDI.ordinal(), null);
            }
        }
        else if (key.equals(keyMicLevel)) {

            // A mic level change only reapplies the amplifier setting; the preference value itself
            // is not read here.
            StudioSettings.getInstance().applyMicAmp(false);
        }
    }

    /**
     * Converts the stored pair to a type and direction and enables the host; for example,
     * connectivity valueWifiDirect with valueOutput gives enable(WIFIDIRECT, OUTPUT). Missing keys
     * default to off and input, and an unrecognised value on either key disables the host instead.
     */
    private void applyStoredSelection() {
        // Get the stored values from preferences.
        String connectivity = preferences.getString(keyConnectivity, valueOff);
        String inputOutput = preferences.getString(keyInputOutput, valueInput);

        // Convert values to items.
        ConnectionType type = ConnectionType.NONE;
        Direction direction = Direction.INPUT;

        if (connectivity.equals(valueWifi)) {
            type = ConnectionType.WIFI;
        }
        else if (connectivity.equals(valueWifiDirect)) {
            type = ConnectionType.WIFIDIRECT;
        }
        else {
            applyOff();
            return;
        }

        if (inputOutput.equals(valueInput)) {
            direction = Direction.INPUT;
        }
        else if (inputOutput.equals(valueOutput)) {
            direction = Direction.OUTPUT;
        }
        else {
            applyOff();
            return;
        }

        // Apply.
        controller.enable(type, direction);
    }

    private void applyOff() {
        controller.disable();
    }

    /**
     * Reverses applyStoredSelection by mapping the new selection back to preference values; the
     * state field and the old selection are not used.
     */
    @Override
    public void onSelectionChanged(ConnectionSelection oldSelection,
                                   ConnectionSelection newSelection) {
        // Convert items to values.
        String connectivity = valueOff;
        switch (newSelection.type) {
            case WIFI:
                connectivity = valueWifi;
                break;

            case WIFIDIRECT:
                connectivity = valueWifiDirect;
                break;

            // NONE and any type not listed store the off value.
            case NONE:
            default:
                connectivity = valueOff;
                break;
        }

        String inputOutput = valueInput;
        switch (newSelection.direction) {
            case INPUT:
                inputOutput = valueInput;
                break;

            case OUTPUT:
                inputOutput = valueOutput;
                break;
        }

        // Save values to preferences.
        SharedPreferences.Editor editor = preferences.edit();
        // Both keys go into one edit, so both values are stored before any change listener runs.
        editor.putString(keyConnectivity, connectivity);
        editor.putString(keyInputOutput, inputOutput);
        editor.apply();
    }
}
