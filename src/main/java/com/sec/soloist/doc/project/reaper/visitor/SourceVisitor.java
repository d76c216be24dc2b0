/*
 * Classifies a SOURCE element by its parameters as audio, MIDI or unknown, reports that type, then
 * passes the same element to the handler the factory registered for that type. Unlike the other
 * container visitors here, its handler map is keyed by content type rather than element name. An
 * unknown type is reported but never dispatched.
 */
package com.sec.soloist.doc.project.reaper.visitor;

import com.sec.soloist.doc.project.ScReaderException;
import com.sec.soloist.doc.project.model.TrackModel;
import com.sec.soloist.doc.project.reaper.ProjectData;
import com.sec.soloist.doc.project.reaper.ReaperElement;

import java.util.List;
import java.util.Map;

/*
  Audio source example:

  <PROJECT
    <TRACK
      ITEM
        POSITION 0
        SOFFS 0
        <SOURCE WAVE
          FILE "sword.wav"
          >
        >
      >

  MIDI source example:

  <PROJECT
    <TRACK
      POSITION 0
      <ITEM
        <SOURCE MIDI
          HASDATA 1 960 QN
          E 0 90 18 63
          E 0 90 24 63
          >
        >
      >
    >
 */
public class SourceVisitor extends AbstractVisitor implements Visitor {
    private final SourceVisitor$Callback mCallback;
    private final Map mHandlers;

    public SourceVisitor(final ProjectData projectData,
                         final SourceVisitor$Callback callback,
                         final VisitorMapFactory visitorMapFactory) {
        mCallback = callback;

        mHandlers = visitorMapFactory.createSourceHandlers(projectData, callback);
    }

    @Override
    public void visit(final ReaperElement reaperElement) throws ScReaderException {
        ensure(reaperElement, "SOURCE");

        final TrackModel.ContentType contentType = findContentType(reaperElement.getParameters());
        mCallback.onCurrentTakeSourceType(contentType);

        if (contentType != TrackModel.ContentType.UNKNOWN) {
            // The sub-visitor receives the whole SOURCE element, not its children.
            final Visitor visitor = (Visitor) mHandlers.get(contentType);
            if (visitor != null) {
                visitor.visit(reaperElement);
            }
         }
    }

    /**
     * Returns the type of the first recognized token and stops there. Unrecognized tokens are
     * skipped, and UNKNOWN is returned if none match. For "SOURCE MIDI 1" the first parameter
     * matches MIDI and the loop ends, while "SOURCE MP3" yields AUDIO.
     */
    private TrackModel.ContentType findContentType(final List parameters) {
        TrackModel.ContentType contentType = TrackModel.ContentType.UNKNOWN;

        for (final Object param : parameters) {
            // "item/take/source" should have just one content type.
            switch ((String)param) {
                case "WAVE":
                case "MP3":
                case "VORBIS":
                case "FLAC":
                    contentType = TrackModel.ContentType.AUDIO;
                    break;
                case "MIDI":
                    contentType = TrackModel.ContentType.MIDI;
                    break;
                default:
                    // continue skips the break below, so scanning goes on to the next parameter.
                    continue;
            }
            break;
        }

        return contentType;
    }
}
