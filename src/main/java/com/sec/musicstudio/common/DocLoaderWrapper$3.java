package com.sec.musicstudio.common;

import java.util.HashMap;

final class DocLoaderWrapper$3 extends HashMap {
    DocLoaderWrapper$3() {
        // Drum sound font file for this track-name set. Other names return null.
        put("Drum", "Kpop Drumkit final_1.sf2");
    }
}
