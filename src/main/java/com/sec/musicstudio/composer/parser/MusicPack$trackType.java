/*
 * Track categories, each holding a lower-case label equal to its constant name.
 */
package com.sec.musicstudio.composer.parser;

public enum MusicPack$trackType {
    keyboard("keyboard"),
    drum("drum"),
    guitar("guitar"),
    bass("bass"),
    analog("analog");

    String label;

    private MusicPack$trackType(String label) {
        this.label = label;
    }
}
