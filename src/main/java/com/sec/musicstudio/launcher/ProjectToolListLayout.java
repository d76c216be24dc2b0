package com.sec.musicstudio.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.sec.musicstudio.common.EditToolContainer;
import com.sec.musicstudio.multitrackrecorder.EditToolItemView;

/**
 * The floating menu of My Projects, filled with the screen's tool items; a click hands the
 * item's id to the project tool listener.
 */
public class ProjectToolListLayout extends EditToolContainer {

    SelectionListener projectToolListener;

    public ProjectToolListLayout(Context context) {
        super(context);
    }

    public ProjectToolListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProjectToolListLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setProjectToolListener(SelectionListener listener) {
        this.projectToolListener = listener;
        if (listener instanceof MyProjectsActivity) {
            // The items are the screen's own: import, new project and the hashtag screen.
            MyProjectsActivity activity = (MyProjectsActivity) listener;
            for (Object id : activity.getToolItems()) {
                activity.addFabItem((Integer) id);
            }
        }
    }

    @Override
    public View.OnClickListener getItemClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (projectToolListener != null) {
                    projectToolListener.onItemSelected(((EditToolItemView) v).getOpType());
                }
            }
        };
    }
}
