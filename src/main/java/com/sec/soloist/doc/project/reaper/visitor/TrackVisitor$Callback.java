/*
 * Receives each track model built from one Reaper TRACK element.
 */
package com.sec.soloist.doc.project.reaper.visitor;

import com.sec.soloist.doc.project.model.TrackModel;

public interface TrackVisitor$Callback {

   public abstract void onTrackNew(TrackModel track);
}
