package com.sec.musicstudio.common;

import java.util.HashMap;

final class DocLoaderWrapper$2 extends HashMap {
    DocLoaderWrapper$2() {
        // Drum sound font file for this track-name set. Lookups of other names return null.
        put("Drum", "DRUMKIT.sf2");
    }
}
