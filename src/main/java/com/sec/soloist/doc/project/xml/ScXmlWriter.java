/*
 * Implements the Soundcamp writer interface with three operations: full write to memory,
 * tracks-only write to memory, and full write to disk. Each one throws
 * UnsupportedOperationException without reading its arguments.
 */
package com.sec.soloist.doc.project.xml;

import com.sec.soloist.doc.project.RequestController;
import com.sec.soloist.doc.project.ScWriter;
import com.sec.soloist.doc.project.model.ScModel;

import java.util.List;

/**
 * This writer writes to Soundcamp XML.
 * Currently UNSUPPORTED.
 */
public class ScXmlWriter implements ScWriter {

    @Override
    public boolean writeFullToMemory(ScModel scModel, List removedAudioPaths, RequestController requestControl) {
        throw new UnsupportedOperationException("not implemented");
    }

    @Override
    public boolean writeTracksToMemory(ScModel scModel, List removedAudioPaths, RequestController requestControl) {
        throw new UnsupportedOperationException("not implemented");
    }

    @Override
    public boolean writeFullToDisk(
            ScModel scModel, List removedAudioPaths,
            String absolute_path_to_EMPTY_project_folder,
            List tracks, RequestController requestControl) {
        // Like the other two methods, this one never returns false, so callers must handle the
        // exception instead of checking the boolean result.
        throw new UnsupportedOperationException("not implemented");
    }
}
