/*
 * Edge handle for a crop area that turns a horizontal drag into whole-pixel steps for a
 * SlotActionListener. setType picks the child layout (right for type 2, left otherwise) and must
 * run before any touch, since it finds the pressed image that onTouchEvent uses. A press counts
 * only within touchWidth of the grab edge. The drag is bracketed by start and stop calls,
 * selectSlot receives each step, and the pressed image shows only while a press or move is in
 * progress.
 */
package com.sec.musicstudio.instrument.sampler;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.sec.musicstudio.R;

public class CropResizingHandleView extends FrameLayout {
    private View handleView;
    private int touchWidth;
    private int type;
    /**
     * Holds -1 between drags and is set on each accepted press.
     */
    private float lastRawX;
    private SlotActionListener listener;
    private ImageView pressedImage;

    public CropResizingHandleView(Context context) {
        super(context);
        updateTouchWidth();
    }

    public CropResizingHandleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        updateTouchWidth();
    }

    /**
     * Public so the touch band can be re-read from resources.
     */
    public void updateTouchWidth() {
        touchWidth = getResources().getDimensionPixelSize(
                R.dimen.sampler_crop_area_touch_w);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The image is hidden first on every event, and only an accepted press or move shows it
        // again, so it disappears when the drag ends.
        pressedImage.setVisibility(View.INVISIBLE);
        // type 1 is grabbed at its left edge, other types at their right edge
        if (type == 1) {
            if (event.getAction() == MotionEvent.ACTION_DOWN
                    && event.getX() > touchWidth) {
                // A press outside the band is left to the default handling and starts no drag.
                return super.onTouchEvent(event);
            }
        } else {
            if (event.getAction() == MotionEvent.ACTION_DOWN
                    && event.getX() < getWidth() - touchWidth) {
                return super.onTouchEvent(event);
            }
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastRawX = event.getRawX();
                // start precedes any selectSlot, and the default branch pairs it with stop.
                listener.start();
                pressedImage.setVisibility(View.VISIBLE);
                break;

            case MotionEvent.ACTION_MOVE: {
                if (lastRawX != -1) {
                    // The cast truncates toward zero, and lastRawX advances only by the whole
                    // pixels reported. Sub-pixel movement, such as 0.6 px per event, accumulates
                    // until it reaches a whole pixel.
                    int delta = (int) (event.getRawX() - lastRawX);
                    listener.selectSlot(delta);
                    lastRawX += delta;
                    pressedImage.setVisibility(View.VISIBLE);
                }
                break;
            }

            default:
                // Up, cancel and other actions end the drag; later moves are ignored until a new
                // press.
                lastRawX = -1;
                listener.stop();
                break;
        }
        return true;
    }

    public void setType(int type) {
        this.type = type;
        int layoutRes = R.layout.sampler_crop_resizing_left_handle;
        switch (this.type) {
            case 2:
                layoutRes = R.layout.sampler_crop_resizing_right_handle;
                break;
            default:
                break;
        }
        // Replaces any previously inflated handle, so calling setType again swaps the layout and
        // re-finds the pressed image.
        handleView = View.inflate(getContext(), layoutRes, null);
        removeAllViews();
        addView(handleView);
        pressedImage = (ImageView) findViewById(R.id.crop_handler_pressed);
    }

    public int getType() {
        return type;
    }

    public void setTint(int colorId) {
        // colorId is a resource id. Without a background, no tint is applied.
        int newColor = getResources().getColor(colorId);
        Drawable bg = pressedImage.getBackground();
        if (bg != null) bg.setColorFilter(newColor, PorterDuff.Mode.MULTIPLY);
    }

    /**
     * Needed before any touch, since every accepted event calls it.
     */
    public void setResizingHandlerListener(SlotActionListener listener) {
        this.listener = listener;
    }
}
