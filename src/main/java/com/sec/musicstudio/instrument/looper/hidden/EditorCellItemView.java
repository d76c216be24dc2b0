/*
 * Row view for one loop cell in the loops editor, showing its id, sample name, type, group number
 * and a checkbox. Checking the box moves the loop into the group that the GroupSelector reports as
 * selected, and unchecking moves it to group 0. refresh then syncs the box, its enabled state and
 * the group label. setLoop must be called before setGroupChangeListener, because the refresh it
 * triggers reads both currentLoop and groupSelector.
 */
package com.sec.musicstudio.instrument.looper.hidden;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sec.musicstudio.R;
import com.sec.soloist.doc.instruments.looper.data.loop;

public class EditorCellItemView extends RelativeLayout {
    private TextView idText;
    private TextView titleText;
    private TextView categoryText;

    private TextView groupText;
    private CheckBox checkBox;

    loop currentLoop;
    GroupSelector groupSelector;

    public EditorCellItemView(Context context) {
        super(context);
    }

    public EditorCellItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        idText = (TextView) findViewById(R.id.looper_cell_id);
        titleText = (TextView) findViewById(R.id.looper_cell_item_title);
        categoryText = (TextView) findViewById(R.id.looper_cell_item_category);
        groupText = (TextView) findViewById(R.id.group_id);
        checkBox = (CheckBox) findViewById(R.id.checkbox);

        // The box has already toggled when the click is delivered, so isChecked gives the new
        // state.
        checkBox.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Change group id automatically.
                if (isChecked()) {
                    groupSelector.setGroupId(currentLoop.getId(), groupSelector.getSelectedGroup());
                } else {
                    groupSelector.setGroupId(currentLoop.getId(), 0);
                }

                refresh();
            }
        });
    }

    public void setLoop(loop loopItem) {
        currentLoop = loopItem;

        idText.setText(String.valueOf(currentLoop.getId()));
        titleText.setText(currentLoop.getSampleName());
        categoryText.setText(currentLoop.getType());
    }

    /**
     * Returns -1 while no loop has been set.
     */
    public int getCellId() {
        return currentLoop != null ? currentLoop.getId() : -1;
    }

    public void setCheck(boolean checked) {
        checkBox.setChecked(checked);
    }

    public boolean isChecked() {
        return checkBox.isChecked();
    }

    public void setGroupChangeListener(GroupSelector loopsCellAdapter) {
        groupSelector = loopsCellAdapter;

        refresh();
    }

    /**
     * The box is checked only when a non-zero group is selected and this loop belongs to it. For
     * example, with group 3 selected and the loop in group 3, the box is checked and enabled; with
     * group 0 selected, it is unchecked and disabled.
     */
    final void refresh() {
        int selectedGroupId = groupSelector.getSelectedGroup();
        int currentGroupId = groupSelector.getGroupId(currentLoop.getId());

        checkBox.setChecked(selectedGroupId != 0 && selectedGroupId == currentGroupId);

        if (selectedGroupId != 0) {
            setGroupEnabled(true);
        } else {
            setGroupEnabled(false);
        }

        updateGroupText();
    }

    /**
     * Only group ids 1 to 8 are shown as numbers; any other value is shown as "-".
     */
    private boolean isValidGroup(int groupId) {
        return groupId > 0 && groupId <= 8;
    }

    /**
     * The label's background colour follows the enabled state, so rows that cannot be regrouped
     * look different.
     */
    private void setGroupEnabled(boolean enabled) {
        if (enabled) {
            checkBox.setEnabled(true);
            groupText.setBackgroundColor(getResources().getColor(R.color.red_light));
        } else {
            checkBox.setEnabled(false);
            groupText.setBackgroundColor(getResources().getColor(R.color.about_menu_text_color));
        }
    }

    private void updateGroupText() {
        int groupId = groupSelector.getGroupId(currentLoop.getId());

        if (isValidGroup(groupId)) {
            groupText.setText("" + groupId);
        } else {
            groupText.setText("-");
        }
    }
}
