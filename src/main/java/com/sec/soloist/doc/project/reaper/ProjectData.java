/*
 * Read access to a loading project's tempo, path, current chunk model and takes.
 */
package com.sec.soloist.doc.project.reaper;

import com.sec.soloist.doc.project.model.ChunkModel;

public interface ProjectData {
    float getBpm();

    String getProjectPath();

    ReaperTake getSelectedTake();

    ChunkModel getChunkModel();

    ReaperTake getCurrentTake();
}
