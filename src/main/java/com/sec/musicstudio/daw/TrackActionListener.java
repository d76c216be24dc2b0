/*
 * Callback that receives a request together with the track model it changed.
 */
package com.sec.musicstudio.daw;

import com.sec.musicstudio.daw.request.Request;
import com.sec.soloist.doc.project.model.TrackModel;

public interface TrackActionListener {

    void onTrackChanged(Request request, TrackModel track);
}
