/*
 * Lists twenty-four looper kit previews. Each file name is a dotted kit identifier followed by
 * "_preview.mp3". The constant names do not map mechanically onto those identifiers: GALAXY_STEPS
 * uses "galaxystep" and LETS_GO uses "letgo". Because of this, callers have to go through fileName
 * rather than build a name from the constant.
 */
package com.sec.musicstudio.resource;

import com.sec.soloist.doc.Config;

/**
 * Looper kit preview sounds stored under soundDirectory.
 */
public enum SoundResource {
    BEAT                ("com.samsung.soundlibraries.beat_preview.mp3"),
    BREEZE              ("com.samsung.soundlibraries.breeze_preview.mp3"),
    CANT_TOUCH_THIS     ("com.loopmasters.soundlibraries.canttouchthis_preview.mp3"),
    DO_YOU_WANT_ME      ("com.loopmasters.soundlibraries.doyouwantme_preview.mp3"),
    EIGHT_BIT_BOSS      ("com.loopmasters.soundlibraries.eightbitboss_preview.mp3"),
    EMPEROR             ("com.samsung.soundlibraries.emperor_preview.mp3"),
    FEEL_AT_EASE        ("com.samsung.soundlibraries.feelatease_preview.mp3"),
    GALAXY_STEPS        ("com.samsung.soundlibraries.galaxystep_preview.mp3"),
    GOLD_BASS_DIGGER    ("com.samsung.soundlibraries.goldbassdigger_preview.mp3"),
    HANDS_UP            ("com.loopmasters.soundlibraries.handsup_preview.mp3"),
    JUNGLE_LAZER        ("com.samsung.soundlibraries.junglelazer_preview.mp3"),
    LETS_GO             ("com.loopmasters.soundlibraries.letgo_preview.mp3"),
    RISING_FIRE         ("com.samsung.soundlibraries.risingfire_preview.mp3"),
    ROCK_WITH_THE_BEST  ("com.loopmasters.soundlibraries.rockwiththebest_preview.mp3"),
    SPACE_WALK          ("com.samsung.soundlibraries.spacewalk_preview.mp3"),
    TO_THE_BEAT         ("com.loopmasters.soundlibraries.tothebeat_preview.mp3"),
    TRON                ("com.samsung.soundlibraries.tron_preview.mp3"),
    ALLWANT             ("com.loopmasters.soundlibraries.allwant_preview.mp3"),
    HEAVEN              ("com.loopmasters.soundlibraries.heaven_preview.mp3"),
    STARS               ("com.loopmasters.soundlibraries.stars_preview.mp3"),
    BLOWS               ("com.loopmasters.soundlibraries.blows_preview.mp3"),
    ELECTROOPUS         ("com.loopmasters.soundlibraries.electroopus_preview.mp3"),
    DIAMONDS            ("com.loopmasters.soundlibraries.diamonds_preview.mp3"),
    THE_FLOW            ("com.loopmasters.soundlibraries.theflow_preview.mp3");

    /**
     * Public and not final; it is set from Config's looper preview directory when the enum class
     * initializes.
     */
    public static String soundDirectory = Config.getExInsLooperPreviewDirectory();

    /**
     * Written only by the constructor, though it is public and not final.
     */
    public String fileName;

    SoundResource(String fileName) {
        this.fileName = fileName;
    }

    /**
     * Gives the whole stored file name. For BEAT, that name ends in "beat_preview.mp3".
     */
    @Override
    public String toString() {
        return fileName;
    }
}
