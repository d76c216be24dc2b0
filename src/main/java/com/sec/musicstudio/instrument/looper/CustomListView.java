/*
 * A ListView that ignores item clicks while action mode is on, except on CheckableLinearLayout
 * rows whose btcheck view is enabled; those clicks always go through.
 */
package com.sec.musicstudio.instrument.looper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import com.sec.musicstudio.R;
import com.sec.musicstudio.launcher.CheckableLinearLayout;

public class CustomListView extends ListView {

    private boolean actionMode;

    public CustomListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    public CustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public CustomListView(Context context) {
        super(context);

    }

    /**
     * Set action mode value
     * 
     * @param mode
     */
    public void setActionMode(boolean mode) {
        actionMode = mode;
    }

    /**
     * Get action Mode value
     * 
     * @return actionMode
     */
    public boolean getActionMode() {
        return actionMode;
    }

    @Override
    public boolean performItemClick(View view, int position, long id) {
        boolean checkBoxStatus = view instanceof CheckableLinearLayout
                && view.findViewById(R.id.btcheck).isEnabled();
        if (checkBoxStatus) {
            return super.performItemClick(view, position, id);
        } else {
            if (getActionMode() == true) {
                return false;
            } else {
                return super.performItemClick(view, position, id);
            }
        }
    }
}
