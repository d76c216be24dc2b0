/*
 * Lists the sound-font files, each with a group number and a file name. Both are public fields
 * fixed by the constructor. values() and ordinal() follow declaration order, not id order:
 * PERCUSSION_TIMPANI, group 7000, comes last, after the 11000 group.
 */
package com.sec.musicstudio.resource;

import com.sec.soloist.doc.Config;

/**
 * Sound font files stored under drawingDirectory, each looked up by its file name. id is the
 * instrument group the font belongs to (1000 pianos, 2000 acoustic drums, ...) and toString gives the
 * file name, so a path is built by concatenation.
 */
public enum DrawingResource {
    PIANO_GRAND                 (1000,  "piano_grand.sf2"),
    PIANO_GRAND_ORIGINAL        (1000,  "piano_grand_original.sf2"),
    PIANO_ELECT                 (1000,  "piano_elect.sf2"),
    PIANO_ORGAN                 (1000,  "piano_organ.sf2"),
    /**
     * The constant name and the file name differ here. The file loaded comes from fileName, so
     * renaming the constant leaves the file unchanged.
     */
    PIANO_ELECT_FM              (1000,  "piano_electric_2.sf2"),
    PIANO_CLAVINET              (1000,  "piano_clavinet.sf2"),
    PIANO_ROCKORGAN             (1000,  "piano_rockorgan.sf2"),

    DRUM_ACU_LM                 (2000,  "drum_acu_loopmasters.sf2"),
    DRUM_ACU_ACOUSTIC           (2000,  "drum_acu_acoustic.sf2"),
    DRUM_ACU_JAZZ               (2000,  "drum_acu_jazz.sf2"),
    DRUM_ACU_ROCK               (2000,  "drum_acu_lock.sf2"),

    DRUM_ELE_HIPHOP             (3000,  "drum_ele_hiphop.sf2"),
    DRUM_ELE_CLUB               (3000,  "drum_ele_club.sf2"),
    DRUM_ELE_PERCUSSION         (3000,  "drum_ele_percussion.sf2"),
    DRUM_ELE_LM                 (3000,  "drum_ele_loopmasters.sf2"),

    //Guitar
    GUITAR_ACOUSTIC             (4000,  "guitar_acoustic.sf2"),
    GUITAR_ELECT                (4000,  "guitar_elect.sf2"),
    GUITAR_FRETLESS             (4000,  "guitar_fretless.sf2"),

    //Bass
    BASS_FINGER                 (6000,  "bass_finger.sf2"),
    BASS_PICKED                 (6000,  "bass_picked.sf2"),

    //Orchestral - String
    STRING_VIOLIN               (8000,  "string_violin.sf2"),
    STRING_VIOLA                (8000,  "string_viola.sf2"),
    STRING_CELLO                (8000,  "string_cello.sf2"),
    STRING_UPRIGHT              (8000,  "string_uprightbass.sf2"),
    STRING_HARP                 (8000,  "string_harp.sf2"),
    STRING_OCTAVE               (8000,  "string_octave.sf2"),
    STRING_PIZZICATO            (8000,  "string_pizzicato.sf2"),
    STRING_ENSEMBLE             (8000,  "string_ensemble.sf2"),
    STRING_GAYAGUM              (8000,  "string_gayagum.sf2"),

    //Mallet
    MALLETS_MARIMBA             (9000,  "mallets_marimba.sf2"),
    MALLETS_VIBRAPHONE          (9000,  "mallets_vibraphone.sf2"),

    //Orchestral - Voice
    VOICE_CHOIR                 (10000, "voice_choir.sf2"),

    //Orchestral - Wind
    WIND_TRUMPET                (11000, "wind_trumpet.sf2"),
    WIND_TROMBONE               (11000, "wind_trombone.sf2"),
    /**
     * As with PIANO_ELECT_FM, the file name is not derived from the constant name and must be kept
     * as written.
     */
    WIND_FRENCHHORN             (11000, "wind_fhorn.sf2"),
    WIND_OBOE                   (11000, "wind_oboe.sf2"),
    WIND_CLARINET               (11000, "wind_clarinet.sf2"),
    WIND_FLUTE                  (11000, "wind_flute.sf2"),
    WIND_ASAX                   (11000, "wind_asax.sf2"),

    //Orchestral - Percussion
    PERCUSSION_TIMPANI          (7000,  "percussion_timpani.sf2");

    /**
     * Public and not final; it is set from Config once, at class initialization, and any later
     * assignment applies to every constant.
     */
    public static String drawingDirectory = Config.getFontDirectory();

    /**
     * A group number shared by several constants, for example seven at 1000. It cannot pick out a
     * single font; only fileName can.
     */
    public int id;
    public String fileName;

    DrawingResource(int id, String fileName) {
        this.id = id;
        this.fileName = fileName;
    }

    /**
     * Returns the group number, so equal ids only mean two fonts are in the same group.
     */
    public int getId() {
        return id;
    }

    /**
     * Returns the file name with its .sf2 extension. For GUITAR_ELECT that is "guitar_elect.sf2".
     */
    @Override
    public String toString() {
        return fileName;
    }
}
