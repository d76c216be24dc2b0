/*
 * Converts a POSITION element's first parameter from seconds to milliseconds with
 * Units.secondsToMs and reports it as the current chunk's position. When the element has no
 * parameter, it calls onChunkPositionError instead, which may throw ScReaderException and stop the
 * read.
 */
package com.sec.soloist.doc.project.reaper.visitor;

import com.sec.soloist.doc.project.ScReaderException;
import com.sec.soloist.doc.project.Units;
import com.sec.soloist.doc.project.reaper.ReaperElement;

import java.util.List;

/*
  <PROJECT 33022 EMPTY
    <TRACK
      <ITEM
        <SOURCE MIDI
          HASDATA 1 960 QN
          E 0 85 24 7d
          E 240 85 00
          E 480 85 21 40
          E 720 85 00
          E 960 83 28 78
          E 1200 83 00
        >
      >
    POSITION 0
 */
public class PositionVisitor extends AbstractVisitor implements Visitor {
    private final PositionVisitor$Callback mCallback;

    public PositionVisitor(final PositionVisitor$Callback callback) {
        mCallback = callback;
    }

    @Override
    public void visit(final ReaperElement reaperElement) throws ScReaderException {
        ensure(reaperElement, "POSITION");

        final List parameters = reaperElement.getParameters();
        Float position = null;
        if (!parameters.isEmpty()) {
            // Float.parseFloat accepts decimal seconds such as "2.5". Non-numeric text throws
            // NumberFormatException rather than reaching the error callback.
            position = Float.parseFloat((String) parameters.get(0));
        }
        if (position != null) {
            final float positionMs = Units.secondsToMs(position);
            mCallback.onChunkPositionMs(positionMs);
        } else {
            mCallback.onChunkPositionError();
        }
    }
}
