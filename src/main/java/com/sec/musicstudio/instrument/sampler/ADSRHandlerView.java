/*
 * Turns touches on a small square handle into drag increments for a SampleSlotListener, keyed by
 * this view's id. A press must land in the top-left square of handlerWidth pixels. Each move then
 * reports the raw-screen change since the previous event, always horizontally and also vertically
 * when the type is 0. Any other action ends the drag with one onSlotChanged call.
 */
package com.sec.musicstudio.instrument.sampler;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.sec.musicstudio.R;

public class ADSRHandlerView extends FrameLayout {

    /**
     * Raw screen coordinate of the previous event; -1 means no drag is in progress.
     */
    private float lastRawX;
    private float lastRawY;
    private SampleSlotListener listener;
    private int handlerWidth;
    private int type;
    private ImageView handlerImage;

    public ADSRHandlerView(Context context) {
        super(context);
        initViews();
    }

    public ADSRHandlerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        View adsrHandlerView = inflate(getContext(), R.layout.sampler_adsr_handler_view, null);
        addView(adsrHandlerView);
        handlerImage = (ImageView) findViewById(R.id.adsr_handler);

        // The same dimension sets the touchable square checked in onTouchEvent.
        handlerWidth = getResources().getDimensionPixelSize(
                R.dimen.sampler_adsr_handler_width);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false for a press outside the square leaves the gesture unclaimed, so its
        // later events are not delivered here.
        if (event.getAction() == MotionEvent.ACTION_DOWN
                && (event.getX() > handlerWidth || event.getY() > handlerWidth)) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastRawX = event.getRawX();
                // type 0 handlers can also be dragged vertically
                if (type == 0) lastRawY = event.getRawY();
                break;

            case MotionEvent.ACTION_MOVE:
                if (lastRawX != -1) {
                    // This is an increment, not a total: raw X going from 100 to 104 reports 4,
                    // and the next event is measured from 104.
                    float delta = event.getRawX() - lastRawX;
                    lastRawX = event.getRawX();
                    if (listener != null) listener.onGainChanged(getId(), delta, true);
                }
                if (type == 0 && lastRawY != -1) {
                    float delta = event.getRawY() - lastRawY;
                    lastRawY = event.getRawY();
                    if (listener != null) listener.onGainChanged(getId(), delta, false);
                }
                break;

            // Up, cancel and any other action clear both markers, so moves are ignored until the
            // next press.
            default:
                lastRawX = -1;
                lastRawY = -1;
                if (listener != null) listener.onSlotChanged(getId());
                break;
        }
        return true;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setHandlerBackground(Drawable background) {
        handlerImage.setBackground(background);
    }

    public void setADSRHandlerViewListener(SampleSlotListener listener) {
        this.listener = listener;
    }

}
