/*
 * A plain view that turns a touch gesture into a start callback, per-event horizontal distances
 * and an end callback on its RegionTouchCallback.
 */
package com.sec.musicstudio.multitrackrecorder.region;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RegionResizingHandleView extends View
{
    /**
     * -1 means no gesture is in progress. Move events that arrive while it holds are ignored.
     */
    private float lastRawX = -1;
    private RegionTouchCallback handleListener;

    public RegionResizingHandleView(Context context, AttributeSet attrs,
            int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public RegionResizingHandleView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public void setHandleListener(RegionTouchCallback handleListener)
    {
        this.handleListener = handleListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        switch (event.getAction())
        {
        case MotionEvent.ACTION_DOWN:
            lastRawX = event.getRawX();
            // handleListener must be set before the first touch, since it is used without a null
            // check.
            handleListener.onTouchStart();
            break;
            
        case MotionEvent.ACTION_MOVE:
            if (lastRawX != -1)
            {
                float rawX = event.getRawX();
                // Each distance is measured from the previous event, not from the down position.
                // Raw x values 100, 104, 109 give 4, then 5.
                float distance = rawX - lastRawX;
                handleListener.onTouchMove(distance);
                lastRawX = rawX;
            }
            break;
            
        // Up, cancel and any other action code end the gesture and reset lastRawX.
        default:
            handleListener.onTouchEnd();
            lastRawX = -1;
            break;
        }
        // Later events of the gesture only reach this view if the superclass returns true for
        // ACTION_DOWN, which for a plain View depends on it being clickable.
        return super.onTouchEvent(event);
    }
}
