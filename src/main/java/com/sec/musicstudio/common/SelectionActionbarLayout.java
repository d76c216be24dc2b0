/*
 * Action bar layout with a select-all check box, a title and an all label, tied to a
 * RecordingControls object that supplies counts and receives button and time-text updates. After
 * inflation it looks up the views and installs the box's click listener. setISelectionActionBar
 * must be called before refreshState, the click listener or setUpdateTitle run, since each of them
 * reads actionBar.
 */
package com.sec.musicstudio.common;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.analytics.AbstractClickListener;

public class SelectionActionbarLayout extends RelativeLayout {

    CheckBox checkBox;
    RecordingControls actionBar;
    private TextView titleView;
    private TextView allView;

    public SelectionActionbarLayout(Context context) {
        super(context);
    }

    public SelectionActionbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        checkBox = (CheckBox) findViewById(R.id.actionbar_select_checkbox);
        titleView = (TextView) findViewById(R.id.action_mode_title);
        allView = (TextView) findViewById(R.id.action_mode_all);
        setupListeners();
    }

    public void setISelectionActionBar(RecordingControls actionBar) {
        this.actionBar = actionBar;
        refreshState();
    }

    public void refreshState() {
        // Checked when every selectable item is checked. With nothing selectable the box is cleared.
        updateCheckState(actionBar.getCheckedCount() == actionBar.getSelectableCount(),
                actionBar.getSelectableCount() > 0, false);
        setUpdateTitle(actionBar.getCheckedCount());
    }

    private void setupListeners() {
        checkBox.setVisibility(View.VISIBLE);
        checkBox.setSoundEffectsEnabled(false);
        checkBox.setOnClickListener(new AbstractClickListener() {
            @Override
            public void onAction(View v) {
                // The box's new checked state sets the controls' buttons first. refreshState then
                // reapplies the box from the counts, which can change what the click just set.
                actionBar.setButtonsEnabled(checkBox.isChecked());
                refreshState();
            }
        });
    }

    /**
     * When state is true, the box is enabled and shows checked. When state is false and rotation
     * is true, the box keeps the given check but is disabled. In every other case the box is
     * cleared and enabled.
     */
    public void updateCheckState(boolean checked, boolean state, boolean rotation) {
        if (state) {
            checkBox.setChecked(checked);
            checkBox.setSelected(checked);
            checkBox.setEnabled(true);
        } else if (rotation) {
            checkBox.setChecked(checked);
            checkBox.setSelected(checked);
            checkBox.setEnabled(false);
        } else {
            checkBox.setChecked(false);
            checkBox.setSelected(false);
            checkBox.setEnabled(true);
        }
    }

    public void setAllTextEnabled(boolean enable) {
        if (enable) {
            // Enabling the all text disables the check box and gives both the box tint and the all
            // label the action bar text color. Disabling it changes only the label color.
            checkBox.setEnabled(!enable);
            checkBox.setButtonTintList(ColorStateList.valueOf(getContext().getResources()
                    .getColor(R.color.color_action_bar_text)));
            allView.setTextColor(ColorStateList.valueOf(getContext().getResources().getColor(
                    R.color.color_action_bar_text)));
        } else {
            allView.setTextColor(ColorStateList.valueOf(getContext().getResources().getColor(
                    R.color.common_checkbox_for_thumnail)));
        }
    }

    /**
     * A checked count of 0 shows the time-limit string resource, and any other count shows the
     * number itself.
     * The context must be an ActionBarActivity.
     */
    public void setUpdateTitle(int checkedCount) {
        String timeText;
        if (checkedCount == 0) {
            timeText = getResources().getString(actionBar.getTimeLimit());
        } else {
            timeText = String.valueOf(checkedCount);
        }
        ((ActionBarActivity) getContext()).applyTitleTextSize(titleView);
        titleView.setText(timeText);
        // The same text goes to the controls, so they show the same title as this view.
        actionBar.setTimeText(timeText);
    }
}
