/*
 * Adds a notice of the current take's source content type to the audio and MIDI source callbacks.
 */
package com.sec.soloist.doc.project.reaper.visitor;

import com.sec.soloist.doc.project.model.TrackModel;

public interface SourceVisitor$Callback extends SourceAudioVisitor$Callback, SourceMidiVisitor$Callback {

   public abstract void onCurrentTakeSourceType(TrackModel.ContentType contentType);
}
