/*
 * Flags seven keys with a boolean; Bass, Synth1 and Synth2 are true, the rest false.
 */
package com.sec.musicstudio.common;

import java.util.HashMap;

final class DocLoaderWrapper$CityLightsPresetMap extends HashMap {
    DocLoaderWrapper$CityLightsPresetMap() {
        put("Melody", false);
        put("Drum", false);
        put("Bass", true);
        put("Piano", false);
        put("EP", false);
        put("Synth1", true);
        put("Synth2", true);
    }
}
