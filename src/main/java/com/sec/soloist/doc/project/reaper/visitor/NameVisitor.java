/*
 * Reports a NAME element's first parameter through onName exactly once per visit, using an empty
 * string when there is no parameter or it is null.
 */
package com.sec.soloist.doc.project.reaper.visitor;

import com.sec.soloist.doc.project.reaper.ReaperElement;

import java.util.List;

public class NameVisitor extends AbstractVisitor implements Visitor {
    private final NameVisitor$Callback mCallback;

    public NameVisitor(final NameVisitor$Callback callback) {
        mCallback = callback;
    }

    @Override
    public void visit(final ReaperElement reaperElement) {
        ensure(reaperElement, "NAME");

        final List parameters = reaperElement.getParameters();
        String param = null;
        if (!parameters.isEmpty()) {
            param = (String) parameters.get(0);
        }
        // Covers both the empty list and a null first entry.
        if (param == null) {
            param = "";
        }
        mCallback.onName(param);
    }
}
