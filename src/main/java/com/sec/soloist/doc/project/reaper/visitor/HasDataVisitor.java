/*
 * Checks that an element has at least three parameters, that the first is "1" and that the third
 * is "QN". It then reports the second parameter as an integer resolution. The first failed check
 * calls the error callback and returns, so no resolution is reported.
 */
package com.sec.soloist.doc.project.reaper.visitor;

import com.sec.soloist.doc.project.ScReaderException;
import com.sec.soloist.doc.project.reaper.ReaperElement;

import java.util.List;

public class HasDataVisitor extends AbstractVisitor implements Visitor {

    private final HasDataVisitor$Callback mCallback;

    public HasDataVisitor(HasDataVisitor$Callback callback) {
        mCallback = callback;
    }

    @Override
    public void visit(ReaperElement e) throws ScReaderException {
        ensure(e, "HASDATA");

        final List<String> params = e.getParameters();
        final int size = params.size();

        // The size check comes first, so the get(0) and get(2) calls below cannot go out of range.
        if (size < 3) {
            mCallback.onCurrentTakeMidiSourceHasDataError();
            return;
        }

        final String hasDataString = params.get(0);
        if (!"1".equals(hasDataString)) {
            mCallback.onCurrentTakeMidiSourceHasDataError();
            return;
        }

        final String qnString = params.get(2);
        if (!"QN".equals(qnString)) {
            mCallback.onCurrentTakeMidiSourceHasDataError();
            return;
        }

        final String ppqnString = params.get(1);
        // Example: parameters "1", "960", "QN" report 960. A non-integer here throws
        // NumberFormatException instead of calling the error callback.
        final int resolution = Integer.parseInt(ppqnString);
        mCallback.onCurrentTakePpqnResolution(resolution);
    }

}
