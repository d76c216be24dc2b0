/*
 * Two parallel preset tables: presetFiles[i] is the XML file for the preset named presetNames[i],
 * with 15 entries in each.
 */
package com.sec.musicstudio.instrument.looper.action;

public interface FxPresets {
    public static final String[] presetFiles = new String[]{
        "fx_preset_3.xml",
        "fx_preset_26.xml",
        "fx_preset_28.xml",
        "fx_preset_29.xml",
        "fx_preset_33.xml",
        "fx_preset_34.xml",
        "fx_preset_37.xml",
        "fx_preset_38.xml",
        "fx_preset_41.xml",
        "fx_preset_44.xml",
        "fx_preset_45.xml",
        "fx_preset_47.xml",
        "fx_preset_48.xml",
        "fx_preset_50.xml",
        "fx_preset_54.xml"
    };
    /**
     * Must keep the same length and order as presetFiles, since entries are matched by index.
     */
    public static final String[] presetNames = new String[]{
        "Bee",
        "Rphabet",
        "Young Jay",
        "Invaderz",
        "Backward",
        "Submarine",
        "Crossroad",
        "Tuff Ruff",
        "Ipanema",
        "Warp",
        "Robo",
        "Meteor",
        "48",
        "50",
        "54"
    };
}
