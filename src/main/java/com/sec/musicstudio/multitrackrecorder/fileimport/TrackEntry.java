/*
 * One row of the track selection list: a display name, the track model, the track's index in the
 * project, and whether the user has checked it.
 */
package com.sec.musicstudio.multitrackrecorder.fileimport;

import com.sec.soloist.doc.project.model.TrackModel;

class TrackEntry {

    String name;
    TrackModel track;
    int index;

    boolean checked;

    TrackEntry(String name, TrackModel track, int index) {
        this.name = name;
        this.track = track;
        this.index = index;
        this.checked = false;
    }

    /**
     * Flips the check and returns the new state.
     */
    boolean toggle() {
        this.checked = !this.checked;
        return this.checked;
    }

    void setChecked(boolean checked) {
        this.checked = checked;
    }

}
