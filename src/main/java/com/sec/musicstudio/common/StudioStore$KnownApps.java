/*
 * Holds two app names as keys, each mapped to null.
 */
package com.sec.musicstudio.common;

import java.util.HashMap;

final class StudioStore$KnownApps extends HashMap {
    StudioStore$KnownApps() {
        put("JAM JAM", null);
        put("Soundcamp", null);
    }
}
