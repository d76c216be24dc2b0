/*
 * Handles the root REAPER_PROJECT element. It reports the version when present, then walks the
 * child elements in order and hands each one to the handler registered under its name in a map the
 * VisitorMapFactory builds once. Children with no handler are skipped silently.
 */
package com.sec.soloist.doc.project.reaper.visitor;

import com.sec.soloist.doc.project.ScReaderException;
import com.sec.soloist.doc.project.reaper.ReaperElement;
import com.sec.soloist.doc.project.reaper.ReaperNode;
import com.sec.soloist.doc.project.reaper.ReaperProject;

import java.util.List;
import java.util.Map;

public class ReaperProjectVisitor extends AbstractVisitor implements Visitor {
    private final Map mHandlers;
    private final ReaperProjectVisitor$Callback mCallback;

    public ReaperProjectVisitor(final ReaperProject reaperProject,
                                final ReaperProjectVisitor$Callback callback,
                                final VisitorMapFactory visitorMapFactory) {
        mCallback = callback;
        mHandlers = visitorMapFactory.createRootHandlers(reaperProject, callback);
    }

    @Override
    public void visit(final ReaperElement reaperElement) throws ScReaderException {
        ensure(reaperElement, "REAPER_PROJECT");

        /*
            The version parameter of the leading line may be absent.

            <REAPER_PROJECT
         */
        final List parameters = reaperElement.getParameters();
        // The version is the second parameter, so a line with only one parameter reports no
        // version.
        if (parameters.size() >= 2) {
            mCallback.onProjectVersion((String) parameters.get(1));
        }

        final ReaperNode reaperNode = ReaperNode.fromElement(reaperElement);

        for (final ReaperElement elem : reaperNode.getElements()) {

            // Lookup is by element name, so a TEMPO child goes to whatever visitor the factory
            // mapped to "TEMPO".
            final Visitor visitor = (Visitor) mHandlers.get(elem.getName());
            if (visitor != null) {
                visitor.visit(elem);
            }
        }
    }
}
