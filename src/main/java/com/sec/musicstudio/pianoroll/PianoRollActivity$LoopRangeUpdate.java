/*
 * A runnable that the activity posts to the UI thread. It sets the shared loop controller's start
 * and end from a tick range captured at construction. Each tick value is passed through
 * TimeConverter.toSeconds and then cast to long.
 */
package com.sec.musicstudio.pianoroll;

import com.sec.musicstudio.common.view.loop.LoopController;
import com.sec.musicstudio.pianoroll.util.TimeConverter;

class PianoRollActivity$LoopRangeUpdate implements Runnable {
    final PianoRollActivity activity;
    final long startTick;
    final long endTick;

    PianoRollActivity$LoopRangeUpdate(PianoRollActivity activity, long startTick, long endTick) { super();
        this.activity = activity;
        this.startTick = startTick;
        this.endTick = endTick;
    }

    @Override
    public void run() {
        LoopController.getInstance().setLoopStart((long) TimeConverter.toSeconds(startTick));
        LoopController.getInstance().setLoopEnd((long) TimeConverter.toSeconds(endTick));
    }
}
