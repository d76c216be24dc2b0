/*
 * Reads a TEMPO element and always reports the BPM, then the time signature. It defaults to 120
 * BPM and 4/4 for missing values.
 */
package com.sec.soloist.doc.project.reaper.visitor;

import com.sec.soloist.doc.project.reaper.ReaperElement;

import java.util.List;

/*
  <TEMPO 120 4 4
 */
public class TempoVisitor extends AbstractVisitor implements Visitor {
    private final TempoVisitor$Callback mCallback;

    public TempoVisitor(final TempoVisitor$Callback callback) {
        mCallback = callback;
    }

    @Override
    public void visit(final ReaperElement reaperElement) {
        ensure(reaperElement, "TEMPO");

        final List parameters = reaperElement.getParameters();
        final int count = parameters.size();

        float bpm = 120.0F;
        if (count >= 1) {
            // Parsed as a float, so fractional tempos such as 92.5 are kept.
            bpm = Float.parseFloat((String) parameters.get(0));
        }
        mCallback.onBpm(bpm);

        int timeSignatureNum = 4;
        int timeSignatureDen = 4;
        // Both parts are read only when three parameters exist, so "TEMPO 90 3" reports 90 BPM but
        // keeps 4/4.
        if (count >= 3) {
            timeSignatureNum = Integer.parseInt((String) parameters.get(1));
            timeSignatureDen = Integer.parseInt((String) parameters.get(2));
        }
        mCallback.onTimeSignature(timeSignatureNum, timeSignatureDen);
    }
}
