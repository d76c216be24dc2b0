/*
 * Maps the single key Drum to one preset file name.
 */
package com.sec.musicstudio.common;

import java.util.HashMap;

final class DocLoaderWrapper$DynamiteDrumPresets extends HashMap {
    DocLoaderWrapper$DynamiteDrumPresets() {
        put("Drum", "Kpop Drumkit final_1.sf2");
    }
}
