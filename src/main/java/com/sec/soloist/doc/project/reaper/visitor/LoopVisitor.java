/*
 * Reports whether a chunk loops. Only a first parameter of exactly "1" gives true; "0", any other
 * value, or no parameters give false.
 */
package com.sec.soloist.doc.project.reaper.visitor;

import com.sec.soloist.doc.project.reaper.ReaperElement;

import java.util.List;

public class LoopVisitor extends AbstractVisitor implements Visitor {

    private final LoopVisitor$Callback mCallback;

    public LoopVisitor(LoopVisitor$Callback callback) {
        mCallback = callback;
    }

    @Override
    public void visit(ReaperElement e) {
        ensure(e, "LOOP");

        final List<String> params = e.getParameters();
        final boolean looped;
        if (!params.isEmpty()) {
            final String s = params.get(0);
            if ("1".equals(s)) {
                looped = true;
            } else if ("0".equals(s)) {
                looped = false;
            } else {
                looped = false; // unexpected value, treated as not looped
            }
        } else {
            looped = false;
        }
        // The callback fires on every visit, so an earlier loop flag is overwritten.
        mCallback.onChunkIsLooped(looped);
    }

}
