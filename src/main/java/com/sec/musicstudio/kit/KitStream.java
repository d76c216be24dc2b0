/*
 * Result of openKitStream: the source kind, a path (the entry name for archives, the full file
 * path for folders) and an open stream.
 */
package com.sec.musicstudio.kit;

import java.io.InputStream;

public class KitStream {

    public KitSource source;
    public String path;
    public InputStream stream;

    KitStream(KitSource source, String path, InputStream stream) {
        this.source = source;
        this.path = path;
        this.stream = stream;
    }
}
