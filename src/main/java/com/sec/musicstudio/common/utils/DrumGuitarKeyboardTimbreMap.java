/*
 * Maps the names Drum, Guitar and Keyboard each to a null timbre table.
 */
package com.sec.musicstudio.common.utils;

import java.util.HashMap;
import java.util.Map;

final class DrumGuitarKeyboardTimbreMap extends HashMap<String, Map<Integer, Integer>> {
    DrumGuitarKeyboardTimbreMap() {
        put("Drum", null);
        put("Guitar", null);
        put("Keyboard", null);
    }
}
