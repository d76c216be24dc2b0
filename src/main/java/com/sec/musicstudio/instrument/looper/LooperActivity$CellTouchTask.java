package com.sec.musicstudio.instrument.looper;

class LooperActivity$CellTouchTask implements Runnable {
    final int cellIndex;
    final int count;
    final LooperActivity activity;

    LooperActivity$CellTouchTask(LooperActivity activity, int count, int cellIndex) {
        this.activity = activity;
        this.count = count;
        this.cellIndex = cellIndex;
    }

    @Override
    public void run() {
        // With the hidden panel shown, the cell goes to the engine as action 999, with state 0
        // when count is above 1 and state 1 otherwise.
        if (this.activity.hiddenPanelVisible) {
            if (this.count > 1) {
                this.activity.loopEngine.sendAction(999, 0, 0.0f, 0.0f, this.cellIndex, 0, false, false);
            } else {
                this.activity.loopEngine.sendAction(999, 1, 0.0f, 0.0f, this.cellIndex, 0, false, false);
            }
        } else if (this.count > 1) {
            CellItemView cellItem = this.activity.cellGrid.getCellView(this.cellIndex, false);
            if (cellItem != null) {
                cellItem.handleTouchState(0);
            }
        }
    }
}
