package com.sec.soloist.doc.project.reaper.visitor;

import com.sec.soloist.doc.project.reaper.ReaperElement;

import java.util.List;

/*
  <PROJECT 33022 EMPTY
    <TRACK
      <ITEM
        <SOURCE MIDI 1
        >
      >
    <TRACK
      <ITEM
        TAKE SEL {5FEB82A0-D187-EA11-1031-E77E1FD34534}
          <SOURCE WAVE
            FILE "/sword.wav"
          >
        >
      TAKE
      TAKE
      TAKEFX_VISIBLE 0 0 1
    >

  <TRACK {5ED5566B-B71D-19CC-009D-A581D7660AA3}
    NAME "I'm a wave sample"
    AUX_RECVS -1
    TRACKID {5ED5566B-B71D-19CC-009D-A581D7660AA3}
    MAINSEND 0 0
    <ITEM
      <SOURCE WAVE
          FILE "sword.wav"
          >
      NAME "I'm a wave sample stereo"
      TAKE SEL
          NAME "I'm a wave sample stereo"
          <SOURCE WAVE
            FILE "sword.wav"
            >
        >
      >
 */

public class TakeVisitor extends AbstractVisitor implements Visitor {
    private final TakeVisitor$Callback mCallback;

    public TakeVisitor(final TakeVisitor$Callback callback) {
        mCallback = callback;
    }

    @Override
    public void visit(final ReaperElement reaperElement) {
        ensure(reaperElement, "TAKE");

        // Every TAKE line starts a new take. A bare TAKE reports unselected.
        mCallback.onChunkTakeNew(findSelected(reaperElement.getParameters()));
    }

    /**
     * True when any parameter equals "SEL", in any position. Repeats change nothing.
     */
    private boolean findSelected(final List parameters) {
        boolean selected = false;
        for (final Object param : parameters) {
            switch ((String) param) {
                case "SEL":
                    selected = true;
                    break;
            }
        }
        return selected;
    }
}
