/*
 * Maps the single key Drum to one preset file name.
 */
package com.sec.musicstudio.common;

import java.util.HashMap;

final class DocLoaderWrapper$MazeDrumPresets extends HashMap {
    DocLoaderWrapper$MazeDrumPresets() {
        put("Drum", "DRUMKIT.sf2");
    }
}
