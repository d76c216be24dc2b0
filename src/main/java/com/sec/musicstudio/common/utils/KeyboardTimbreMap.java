/*
 * Maps only the name Keyboard, to a null timbre table.
 */
package com.sec.musicstudio.common.utils;

import java.util.HashMap;
import java.util.Map;

final class KeyboardTimbreMap extends HashMap<String, Map<Integer, Integer>> {
    KeyboardTimbreMap() {
        put("Keyboard", null);
    }
}
