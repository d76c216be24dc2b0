/*
 * Reports whether the metronome is on, using bit 0 of the first parameter read as a decimal
 * integer; an element with no parameters means off.
 */
package com.sec.soloist.doc.project.reaper.visitor;

import com.sec.soloist.doc.project.reaper.ReaperElement;

import java.util.List;

public class MetronomeVisitor extends AbstractVisitor implements Visitor {

    private final MetronomeVisitor$Callback mCallback;

    public MetronomeVisitor(MetronomeVisitor$Callback callback) {
        mCallback = callback;
    }

    @Override
    public void visit(ReaperElement e) {
        ensure(e, "METRONOME");

        final List<String> params = e.getParameters();
        final boolean enabled;

        if (params.size() >= 1) {
            // Example: "3" is binary 11, so enabled; "2" is binary 10, so not. A non-integer
            // throws NumberFormatException.
            final int mainSubFlags = Integer.parseInt(params.get(0));
            // lowest bit marks the metronome as enabled
            enabled = (mainSubFlags & 1) != 0;
        } else {
            enabled = false;
        }

        mCallback.onMetronomeEnabled(enabled);
    }

}
