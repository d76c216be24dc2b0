/*
 * Reports a SAMPLERATE element's first parameter as the sample rate, once per visit, defaulting to
 * 48000 when the element has no parameters. Later parameters are ignored.
 */
package com.sec.soloist.doc.project.reaper.visitor;

import com.sec.soloist.doc.project.reaper.ReaperElement;

import java.util.List;

/*
  <SAMPLERATE 44100 0 0
 */
public class SampleRateVisitor extends AbstractVisitor implements Visitor {
    private final SampleRateVisitor$Callback mCallback;

    public SampleRateVisitor(final SampleRateVisitor$Callback callback) {
        mCallback = callback;
    }

    @Override
    public void visit(final ReaperElement reaperElement) {
        ensure(reaperElement, "SAMPLERATE");

        final List parameters = reaperElement.getParameters();
        int sampleRate = 48000;
        if (!parameters.isEmpty()) {
            // For "SAMPLERATE 44100 0 0" this yields 44100.
            sampleRate = Integer.parseInt((String) parameters.get(0));
        }
        mCallback.onSampleRate(sampleRate);
    }
}
