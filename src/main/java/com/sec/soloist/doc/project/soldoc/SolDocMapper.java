/*
 * Records which document objects were created for each model object. A chunk model may map to
 * several chunks, kept in insertion order, while a track model maps to exactly one sheet, and a
 * second sheet for the same track is rejected.
 */
package com.sec.soloist.doc.project.soldoc;

import android.util.ArrayMap;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Multimap;
import com.sec.soloist.doc.iface.IChunk;
import com.sec.soloist.doc.iface.ISheet;
import com.sec.soloist.doc.project.model.ChunkModel;
import com.sec.soloist.doc.project.model.ScModel;
import com.sec.soloist.doc.project.model.TrackModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class SolDocMapper {

    private final ScModel mModel;

    private final Multimap mChunkMap;
    private final Map mTrackMap;

    public SolDocMapper(ScModel model) {
        mModel = model;
        mChunkMap = ArrayListMultimap.create();
        mTrackMap = new ArrayMap();
    }

    public List getChunk(ChunkModel model) {
        // asMap gives null for a model that was never mapped, so that case yields an empty list.
        // Otherwise a read-only copy is returned, so later mapChunk calls do not change a list
        // already handed out.
        Collection c = (Collection) mChunkMap.asMap().get(model);
        if (c == null) {
            return Collections.emptyList();
        } else {
            return Collections.unmodifiableList(new ArrayList(c));
        }
    }

    public ISheet getSheet(TrackModel model) {
        return (ISheet) mTrackMap.get(model);
    }

    public void mapChunk(ChunkModel model, IChunk chunk) {
        mChunkMap.put(model, chunk);
    }

    public void mapTrack(TrackModel model, ISheet sheet) {
        if (mTrackMap.put(model, sheet) != null) {
            throw new IllegalStateException("ISheet already assigned to the TrackModel");
        }
    }
}
