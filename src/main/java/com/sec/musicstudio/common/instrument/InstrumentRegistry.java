/*
 * Maps lookup keys to one shared instance of each instrument, filled once in a static block when
 * the class loads. Each instrument is registered under a package key and a name key. Those with
 * presets are also registered under a preset key, which reuses the package string. Audio, Sampler
 * and Looper have no preset entry. All maps are LinkedHashMaps, so the collections returned keep
 * the registration order.
 */
package com.sec.musicstudio.common.instrument;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class InstrumentRegistry {
    /**
     * Filled only in the static block below and never changed by any method here.
     */
    private static Map instrumentsByPackage = new LinkedHashMap();
    private static Map instrumentsByName = new LinkedHashMap();
    private static Map instrumentsByPresetKey = new LinkedHashMap();
    private static Map instrumentsByTag = new LinkedHashMap();

    static {
        // Each instance is put into several maps, so every lookup for one instrument returns the
        // same object.
        Instrument kb = new KeyboardInstrument();
        instrumentsByPackage.put("MusicStduioPiano", kb);
        instrumentsByName.put("Keyboard", kb);
        instrumentsByPresetKey.put("MusicStduioPiano", kb);

        Instrument drum = new DrumInstrument();
        instrumentsByPackage.put("MusicStduioDrum", drum);
        instrumentsByName.put("Drum", drum);
        instrumentsByPresetKey.put("MusicStduioDrum",drum);

        Instrument audio = new AudioInstrument();
        instrumentsByPackage.put("MusicStudioAudio", audio);
        instrumentsByName.put("Audio", audio);

        Instrument sampler = new SamplerInstrument();
        instrumentsByPackage.put("MusicStudioSampler", sampler);
        instrumentsByName.put("Sampler", sampler);

        Instrument looper = new LooperInstrument();
        instrumentsByPackage.put("MusicStudioLooper", looper);
        instrumentsByName.put("Looper", looper);

        Instrument guitar = new GuitarInstrument();
        instrumentsByPackage.put("MusicStudioGuitar", guitar);
        instrumentsByName.put("Guitar", guitar);
        instrumentsByPresetKey.put("MusicStudioGuitar", guitar);

        Instrument bass = new BassInstrument();
        instrumentsByPackage.put("MusicStudioBass", bass);
        instrumentsByName.put("Bass", bass);
        instrumentsByPresetKey.put("MusicStudioBass", bass);

        Instrument analogSynth = new AnalogSynthInstrument();
        instrumentsByPackage.put("MusicStudioAnalogsynthesizer", analogSynth);
        instrumentsByName.put("AnalogSyntheszier", analogSynth);
        instrumentsByPresetKey.put("MusicStudioAnalogsynthesizer", analogSynth);
    }

    public static Instrument findByName(String name) {
        // Returns null for an unknown name or for null, since no null key is ever stored.
        return !hasName(name) ? null : (Instrument)instrumentsByName.get(name);
    }

    public static Instrument findByPackage(String packageName) {
        return !hasPackage(packageName) ? null : (Instrument)instrumentsByPackage.get(packageName);
    }

    public static boolean hasName(String name) {
        return instrumentsByName.containsKey(name);
    }

    public static boolean hasPackage(String packageName) {
        return instrumentsByPackage.containsKey(packageName);
    }

    public static Collection getAllInstruments() {
        // Returns the map's value view with eight entries, in registration order: keyboard, drum,
        // audio, sampler, looper, guitar, bass, analog synth.
        return instrumentsByPackage.values();
    }

    public static Collection getAllPresetInstruments() {
        // Holds five entries, in order: keyboard, drum, guitar, bass and analog synth.
        return instrumentsByPresetKey.values();
    }


    public static boolean isPackageRegistered(String field) {
        // Performs the same check as hasPackage.
        return instrumentsByPackage.containsKey(field);
    }

    public static boolean isNameRegistered(String field) {
        return instrumentsByName.containsKey(field);
    }
}
