/*
 * Pairs a chord name with its fingering, and optionally a type and bass note. The short
 * constructor sets type and bass note to empty strings rather than null.
 */
package com.sec.musicstudio.instrument.strings.guitar.GuitarChordGen;

class ChordInfo {
    String name;
    String type;
    String bassNote;
    ChordFingering fingering;

    public ChordInfo (String name, String type, String bassNote, ChordFingering fingering) {
        this.name = name;
        this.type = type;
        this.bassNote = bassNote;
        this.fingering = fingering;
    }

    public ChordInfo (String name, ChordFingering fingering) {
        this.name = name;
        this.type = "";
        this.bassNote = "";
        this.fingering = fingering;
    }

}
