/*
 * Reads the element's first parameter as seconds, converts it with Units.secondsToMs and reports
 * the result in milliseconds; a null parameter goes to the error callback instead.
 */
package com.sec.soloist.doc.project.reaper.visitor;

import com.sec.soloist.doc.project.ScReaderException;
import com.sec.soloist.doc.project.Units;
import com.sec.soloist.doc.project.reaper.ReaperElement;

public class LengthVisitor extends AbstractVisitor implements Visitor {

    private final LengthVisitor$Callback mCallback;

    public LengthVisitor(LengthVisitor$Callback callback) {
        mCallback = callback;
    }

    @Override
    public void visit(ReaperElement e) throws ScReaderException {
        ensure(e, "LENGTH");

        final String sec = e.getParameter(0);
        // Only a null parameter reaches the error callback; a non-numeric one makes
        // Float.parseFloat throw NumberFormatException.
        if (sec == null) {
            mCallback.onChunkLengthError();
            return;
        }

        final float ms = Units.secondsToMs(Float.parseFloat(sec));

        mCallback.onChunkLengthMs(ms);
    }

}
