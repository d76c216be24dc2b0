package com.sec.musicstudio.instrument.looper;

import com.sec.musicstudio.instrument.looper.action.ActionListener;
import com.sec.musicstudio.instrument.looper.challenge.TouchGuideDrawer;

class LooperActivity$CellTouchHandler implements ActionListener {
    final LooperActivity activity;

    LooperActivity$CellTouchHandler(LooperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(int which, int state, float x, float y, int data1, long timestamp, boolean isReplay, boolean isBGM) {
        CellItemView cellItem = this.activity.cellGrid.getCellView(data1);
        // Events for a cell index with no view are ignored.
        if (cellItem != null) {
            // Replayed actions only draw a touch guide timed 4000 past the event timestamp (e.g.
            // 1000 gives 5000) and never change the playing state.
            if (isReplay) {
                cellItem.addChallenge(new TouchGuideDrawer(state, 4000 + timestamp));
                return;
            }
            // State 0 starts touch playback and state 1 stops it; other states do nothing.
            switch (state) {
                case 0:
                    cellItem.setPlayingWithTouch(true, false, isBGM);
                    return;
                case 1:
                    cellItem.setPlayingWithTouch(false, false, isBGM);
                    return;
                default:
                    return;
            }
        }
    }
}
