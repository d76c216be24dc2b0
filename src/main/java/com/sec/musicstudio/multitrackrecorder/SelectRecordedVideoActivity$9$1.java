package com.sec.musicstudio.multitrackrecorder;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.RecordingControls;

/**
 * Adapter for the selection action bar. getState returns the total item count and getColorTheme
 * returns the checked count.
 */
class SelectRecordedVideoActivity$9$1 implements RecordingControls {
    final SelectRecordedVideoActivity$9 activity;

    SelectRecordedVideoActivity$9$1(SelectRecordedVideoActivity$9 outer) {
        activity = outer;
    }

    @Override
    public int getState() {
        return this.activity.activity.adapter.getCount();
    }

    @Override
    public int getColorTheme() {
        return this.activity.activity.videoGrid.getCheckedItemCount();
    }

    /**
     * Checks or unchecks every item. The listener ignores position and id, so passing 0 just
     * triggers a refresh.
     */
    @Override
    public void setButtonsEnabled(boolean enable) {
        int count = this.activity.activity.adapter.getCount();
        for (int i = 0; i < count; i++) {
            this.activity.activity.videoGrid.setItemChecked(i, enable);
        }
        this.activity.activity.updateMenuItems();
        this.activity.activity.multiChoiceListener.onItemCheckedStateChanged(this.activity.activity.actionMode, 0, 0L, true);
    }

    /**
     * Returns a string resource id.
     */
    @Override
    public int getTimeLimit() {
        return R.string.select_screen_video;
    }

    @Override
    public void setTimeText(String formattedText) {
        String newFormattedText = formattedText + "_dummy";
        this.activity.activity.showNoVideosDialog(newFormattedText);
        this.activity.activity.addTitleView(newFormattedText);
    }
}
