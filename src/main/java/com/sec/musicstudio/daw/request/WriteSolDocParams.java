/*
 * Parameters for writing tracks into the SolDoc: a per-track selection and whether to write the
 * whole project. The selection is copied in and exposed read-only, so it cannot change after
 * construction.
 */
package com.sec.musicstudio.daw.request;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WriteSolDocParams implements RequestParams {

    private final List<Boolean> selectedTracks;
    private final boolean writeFullProject;

    WriteSolDocParams(List<Boolean> selectedTracks, boolean writeFullProject) {
        this.selectedTracks = new ArrayList<>(selectedTracks);
        this.writeFullProject = writeFullProject;
    }

    public List<Boolean> getSelectedTracks() {
        // Wraps the list rather than copying it; any attempt to modify the returned list throws
        // UnsupportedOperationException.
        return Collections.unmodifiableList(selectedTracks);
    }

    public boolean isWriteFullProject() {
        return this.writeFullProject;
    }

    @Override
    public String toString() {
        return WriteSolDocParams.class.getSimpleName() + ": "
                + "SelectedTracks count = " + getSelectedTracks().size()
                + "WriteFullProject = " + isWriteFullProject();
    }
}
