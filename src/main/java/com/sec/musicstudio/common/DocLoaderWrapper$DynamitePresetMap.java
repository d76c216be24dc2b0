/*
 * Flags seven keys with a boolean; only Melody and Drum are false, the others true.
 */
package com.sec.musicstudio.common;

import java.util.HashMap;

final class DocLoaderWrapper$DynamitePresetMap extends HashMap {
    DocLoaderWrapper$DynamitePresetMap() {
        put("Melody", false);
        put("Drum", false);
        put("Bass", true);
        put("Piano", true);
        put("Synth1", true);
        put("Synth2", true);
        put("Synth3", true);
    }
}
