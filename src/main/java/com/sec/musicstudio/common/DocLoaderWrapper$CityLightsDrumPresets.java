/*
 * Maps the single key Drum to one preset file name.
 */
package com.sec.musicstudio.common;

import java.util.HashMap;

final class DocLoaderWrapper$CityLightsDrumPresets extends HashMap {
    DocLoaderWrapper$CityLightsDrumPresets() {
        put("Drum",    "Pop Kit V2.1 Level.sf2");
    }
}
