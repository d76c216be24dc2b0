/*
 * Reads a PLAYRATE element and always reports the rate, then the preserve-pitch flag. A missing
 * rate defaults to 1, and a missing or unrecognized flag defaults to false.
 */
package com.sec.soloist.doc.project.reaper.visitor;

import com.sec.soloist.doc.project.reaper.ReaperElement;

import java.util.List;

/*
  <PLAYRATE 1 0 -1 31
    1 = play rate
    2 = preserve pitch
 */
public class PlayRateVisitor extends AbstractVisitor implements Visitor {
    private final PlayRateVisitor$Callback mCallback;

    public PlayRateVisitor(final PlayRateVisitor$Callback callback) {
        mCallback = callback;
    }

    @Override
    public void visit(final ReaperElement reaperElement) {
        ensure(reaperElement, "PLAYRATE");

        final List parameters = reaperElement.getParameters();
        final int count = parameters.size();

        float playRate = 1;
        // Parsed as a float, so text that is not a number raises NumberFormatException.
        if (count >= 1) {
            playRate = Float.parseFloat((String) parameters.get(0));
        }
        mCallback.onPlayRate(playRate);

        boolean preservePitch = false;
        if (count >= 2) {
            // Only "1" enables it, so "PLAYRATE 1 1 0 -1 0 0.0025" gives rate 1.0 with pitch
            // preserved.
            switch ((String) parameters.get(1)) {
                case "1":
                    preservePitch = true;
                    break;
                case "0":
                    preservePitch = false;
                    break;
            }
        }
        mCallback.onPlayRatePreservePitch(preservePitch);
    }
}
