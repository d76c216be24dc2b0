/*
 * Reads an item's SOFFS value in seconds and reports it in milliseconds through the callback as
 * the current take's source offset. It uses 0 when the element has no parameter.
 */
package com.sec.soloist.doc.project.reaper.visitor;

import com.sec.soloist.doc.project.Units;
import com.sec.soloist.doc.project.reaper.ReaperElement;

import java.util.List;

/*
  <PROJECT 33022 EMPTY
    <TRACK {BC8FBF8A-5CE2-7C9D-6132-254555A92042}
      <ITEM
        SOFFS 1.5
 */
public class SoffsVisitor extends AbstractVisitor implements Visitor {
    private final SoffsVisitor$Callback mCallback;

    public SoffsVisitor(final SoffsVisitor$Callback callback) {
        mCallback = callback;
    }

    @Override
    public void visit(final ReaperElement reaperElement) {
        ensure(reaperElement, "SOFFS");

        final List parameters = reaperElement.getParameters();
        final float sourceOffsetSec = getSourceStartSec(parameters);
        mCallback.onCurrentTakeSourceOffsetMs(Units.secondsToMs(sourceOffsetSec));
    }

    /**
     * Only the first parameter is used, and non-numeric text throws NumberFormatException from
     * Float.parseFloat.
     */
    private float getSourceStartSec(final List parameters) {
        return parameters.size() >= 1 ? Float.parseFloat((String) parameters.get(0)) : 0;
    }
}
