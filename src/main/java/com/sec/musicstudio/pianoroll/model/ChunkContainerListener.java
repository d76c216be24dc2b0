/*
 * Callbacks reporting chunks added to or removed from a ChunkContainer.
 */
package com.sec.musicstudio.pianoroll.model;

import java.util.Collection;

public interface ChunkContainerListener {

    void onChunksAdded(ChunkContainer c, Collection chunks);

    void onChunksRemoved(ChunkContainer c, Collection chunks);

}
