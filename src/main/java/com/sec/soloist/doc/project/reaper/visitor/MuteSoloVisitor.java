/*
 * Reads the first two parameters of a MUTESOLO element and reports a mute flag, then a solo flag.
 * Both callbacks fire on every visit, and a missing or unrecognized value counts as false.
 */
package com.sec.soloist.doc.project.reaper.visitor;

import com.sec.soloist.doc.project.reaper.ReaperElement;

import java.util.List;

/*
  <MUTESOLO 0 0
    1 = mute
    2 = solo

  <MUTESOLO 1 2
 */
public class MuteSoloVisitor extends AbstractVisitor implements Visitor {
    private final MuteSoloVisitor$Callback mCallback;

    public MuteSoloVisitor(final MuteSoloVisitor$Callback callback) {
        mCallback = callback;
    }

    @Override
    public void visit(final ReaperElement reaperElement) {
        ensure(reaperElement, "MUTESOLO");

        final List parameters = reaperElement.getParameters();
        final int count = parameters.size();

        boolean mute = false;
        if (count >= 1) {
            // Only "1" means muted, so "MUTESOLO 1 1" reports mute true.
            switch ((String) parameters.get(0)) {
                case "1":
                    mute = true;
                    break;
                case "0":
                    mute = false;
                    break;
            }
        }
        mCallback.onMute(mute);

        boolean solo = false;
        if (count >= 2) {
            // Only "2" means soloed: "MUTESOLO 1 1" reports solo false, while "MUTESOLO 1 2"
            // reports true.
            switch ((String) parameters.get(1)) {
                case "2":
                    solo = true;
                    break;
                case "0":
                    solo = false;
                    break;
            }
        }
        mCallback.onSolo(solo);
    }
}
