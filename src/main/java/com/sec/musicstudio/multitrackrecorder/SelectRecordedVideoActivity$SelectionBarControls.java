/*
 * Bridges the custom selection action bar to the activity's grid. The bar reads its counts through
 * this class, and its check-all control checks or unchecks every row. Its formatted count text
 * becomes the screen's subtitle and title. The class reaches the activity through the multi-choice
 * listener that created it.
 */
package com.sec.musicstudio.multitrackrecorder;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.RecordingControls;

/**
 * Adapter for the selection action bar. getSelectableCount returns the total item count and
 * getCheckedCount returns the checked count.
 */
class SelectRecordedVideoActivity$SelectionBarControls implements RecordingControls {
    final SelectRecordedVideoActivity$VideoMultiChoiceListener listener;

    SelectRecordedVideoActivity$SelectionBarControls(SelectRecordedVideoActivity$VideoMultiChoiceListener outer) {
        listener = outer;
    }

    @Override
    public int getSelectableCount() {
        return this.listener.activity.adapter.getCount();
    }

    @Override
    public int getCheckedCount() {
        return this.listener.activity.videoGrid.getCheckedItemCount();
    }

    @Override
    public void setButtonsEnabled(boolean enable) {
        // Checks or unchecks every adapter row, then refreshes the options menu. It also forwards
        // a change to the multi-choice listener so the action items and bar state follow the new
        // count; that listener does not read the position 0 and id 0 passed to it.
        int count = this.listener.activity.adapter.getCount();
        for (int i = 0; i < count; i++) {
            this.listener.activity.videoGrid.setItemChecked(i, enable);
        }
        this.listener.activity.updateMenuItems();
        this.listener.activity.multiChoiceListener.onItemCheckedStateChanged(this.listener.activity.actionMode, 0, 0L, true);
    }

    @Override
    public int getTimeLimit() {
        return R.string.select_screen_video;
    }

    @Override
    public void setTimeText(String formattedText) {
        // The same suffixed text goes to both the subtitle and the title view; onDestroyActionMode
        // clears the subtitle again.
        String newFormattedText = formattedText + "_dummy";
        this.listener.activity.setSubtitle(newFormattedText);
        this.listener.activity.addTitleView(newFormattedText);
    }
}
