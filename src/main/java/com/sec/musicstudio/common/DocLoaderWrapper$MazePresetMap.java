/*
 * Flags seven keys with a boolean, all true except Drum. Unlike the other preset maps it uses
 * Lead1, Lead2, RiseFX and Synth keys.
 */
package com.sec.musicstudio.common;

import java.util.HashMap;

final class DocLoaderWrapper$MazePresetMap extends HashMap {
    DocLoaderWrapper$MazePresetMap() {
        // These locals only name the keys; the map stores the same seven strings.
        final String LEAD1 = "Lead1";
        final String LEAD2 = "Lead2";
        final String RISEFX = "RiseFX";
        final String BASS = "Bass";
        final String SYNTH = "Synth";
        final String MELODY = "Melody";
        final String DRUM = "Drum";

        put(MELODY, true);
        put(LEAD1,true);
        put(LEAD2, true);
        put(BASS, true);
        put(SYNTH, true);
        put(RISEFX, true);
        put(DRUM, false);
    }
}
