/*
 * Turns a long press on a grid item into long-click selection mode with that item already checked,
 * but only when no selection mode is open. Returning true consumes the press. Returning false
 * while a mode is open lets the grid handle the press as usual.
 */
package com.sec.musicstudio.multitrackrecorder;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.analytics.AbstractItemLongClickListener;
import com.sec.musicstudio.launcher.CheckableLinearLayout;

class SelectRecordedVideoActivity$VideoLongClickListener extends AbstractItemLongClickListener {
    final SelectRecordedVideoActivity activity;

    SelectRecordedVideoActivity$VideoLongClickListener(SelectRecordedVideoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean onLongAction(android.widget.AdapterView parent, android.view.View view, int pos, long id) {
        if (this.activity.actionMode == null) {
            // The mode must be set before startSelectionMode, because onCreateActionMode and
            // updateActionItems read it to choose the visible actions.
            this.activity.mode = "mode_LongClick";
            this.activity.startSelectionMode();
            if ((view instanceof CheckableLinearLayout)) {
                // Only a CheckableLinearLayout row gets checked; the forwarded change lets
                // updateActionItems show rename, share and delete for this single item.
                this.activity.videoGrid.setItemChecked(pos, true);
                this.activity.multiChoiceListener.onItemCheckedStateChanged(this.activity.actionMode, pos, id, true);
            }
            return true;
        }
        return false;
    }

    @Override
    protected int getEventId(android.widget.AdapterView parent, android.view.View view, int position, long id) {
        return R.id.screen_video_item_view_long_click;
    }
}
