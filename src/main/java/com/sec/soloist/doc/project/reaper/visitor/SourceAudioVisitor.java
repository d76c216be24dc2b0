/*
 * Walks the children of an audio SOURCE element, such as FILE, and dispatches each one by name to
 * handlers the factory builds from the callback. It keeps no callback itself, so all reporting
 * happens in those child handlers.
 */
package com.sec.soloist.doc.project.reaper.visitor;

import com.sec.soloist.doc.project.ScReaderException;
import com.sec.soloist.doc.project.reaper.ReaperElement;
import com.sec.soloist.doc.project.reaper.ReaperNode;

import java.util.List;
import java.util.Map;

/*
  <PROJECT
    <TRACK
      <ITEM
        <SOURCE WAVE
          FILE "sword.wav"
          >
 */
public class SourceAudioVisitor extends AbstractVisitor implements Visitor {
    private final Map mHandlers;

    public SourceAudioVisitor(final SourceAudioVisitor$Callback callback, final VisitorMapFactory visitorMapFactory) {
        mHandlers = visitorMapFactory.createAudioSourceHandlers(callback);
    }

    @Override
    public void visit(final ReaperElement reaperElement) throws ScReaderException {
        ensure(reaperElement, "SOURCE");

        final ReaperNode reaperNode = ReaperNode.fromElement(reaperElement);

        for (final ReaperElement elem : reaperNode.getElements()) {

            // Children without a registered handler are ignored rather than treated as errors.
            final Visitor visitor = (Visitor) mHandlers.get(elem.getName());
            if (visitor != null) {
                visitor.visit(elem);
            }
        }
    }
}
