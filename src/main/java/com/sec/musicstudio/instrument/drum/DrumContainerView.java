/*
 * Relative layout with enter and exit hooks that do nothing; both constructors run init so the
 * layout draws itself.
 */
package com.sec.musicstudio.instrument.drum;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class DrumContainerView extends RelativeLayout {

    public void onEnter() {
    }

    public void onExit() {
    }

    public DrumContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DrumContainerView(Context context) {
        super(context);
        init();
    }

    private void init() {
        // ViewGroups skip onDraw by default, and clearing this flag lets it run.
        setWillNotDraw(false);
    }
}
