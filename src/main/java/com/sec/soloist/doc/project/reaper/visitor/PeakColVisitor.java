/*
 * Parses a PEAKCOL element's first parameter as a decimal integer, keeps its low 24 bits, converts
 * the channel order with Units.convertBgrToRgb and reports the color. With no parameter, nothing
 * is reported.
 */
package com.sec.soloist.doc.project.reaper.visitor;

import com.sec.soloist.doc.project.Units;
import com.sec.soloist.doc.project.reaper.ReaperElement;

import java.util.List;

/*
  <PEAKCOL 33022
 */
public class PeakColVisitor extends AbstractVisitor implements Visitor {
    private final PeakColVisitor$Callback mCallback;

    public PeakColVisitor(final PeakColVisitor$Callback callback) {
        mCallback = callback;
    }

    @Override
    public void visit(final ReaperElement reaperElement) {
        ensure(reaperElement, "PEAKCOL");

        final List parameters = reaperElement.getParameters();
        if (!parameters.isEmpty()) {
            // The mask drops bits above 0xFFFFFF, so 16777471 becomes 255.
            final int color = Units.convertBgrToRgb(Integer.parseInt((String) parameters.get(0)) & 0xFFFFFF);
            mCallback.onPeakColor(color);
        }
    }
}
