package com.sec.musicstudio.instrument.looper;

class LooperActivity$CellReleaseTask implements Runnable {
    final int cellIndex;
    final LooperActivity activity;

    LooperActivity$CellReleaseTask(LooperActivity activity, int cellIndex) {
        this.activity = activity;
        this.cellIndex = cellIndex;
    }

    @Override
    public void run() {
        // Touch state 1 reaches the cell only while the hidden panel is not shown and the cell
        // view exists.
        if (!this.activity.hiddenPanelVisible) {
            CellItemView cellItem = this.activity.cellGrid.getCellView(this.cellIndex, false);
            if (cellItem != null) {
                cellItem.handleTouchState(1);
            }
        }
    }
}
