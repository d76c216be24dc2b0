/*
 * Host callbacks: ask the user to pick an instrument for a track, and report finished requests.
 */
package com.sec.musicstudio.daw;

import com.sec.musicstudio.daw.request.Request;
import com.sec.soloist.doc.project.model.TrackModel;

public interface DawInteractionListener {
    void onSelectionRequested(TrackModel trackModel);

    void onRequestFinished(Request request);

}
