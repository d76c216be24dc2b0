/*
 * Reads a fade-out duration from the element's second parameter and reports it in seconds; with
 * fewer than two parameters it reports 0.
 */
package com.sec.soloist.doc.project.reaper.visitor;

import com.sec.soloist.doc.project.reaper.ReaperElement;

import java.util.List;

public class FadeOutVisitor extends AbstractVisitor implements Visitor {

    private final FadeOutVisitor$Callback mCallback;

    public FadeOutVisitor(FadeOutVisitor$Callback callback) {
        mCallback = callback;
    }

    @Override
    public void visit(ReaperElement e) {
        ensure(e, "FADEOUT");

        final List<String> params = e.getParameters();

        final float sec;
        if (params.size() >= 2) {
            // Index 1, not 0, holds the duration; a non-numeric value makes Float.parseFloat throw
            // NumberFormatException.
            sec = Float.parseFloat(params.get(1));
        } else {
            sec = 0.0f;
        }
        mCallback.onChunkFadeOutSec(sec);
    }

}
