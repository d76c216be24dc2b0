/*
 * Frame around a selected region with left and right resize handles and three holder images tinted
 * by state. create() inflates the layout and wires the handles to a RegionHandleListener. Views
 * built only through the constructors have no handles wired and no holder images, so updateColor()
 * needs create() first. Handle press, move and release go to the owner as start-handle or
 * end-handle events, and the holders turn the press colour while a handle is held. A move error
 * outranks the press colour.
 */
package com.sec.musicstudio.multitrackrecorder.region;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sec.musicstudio.R;

public class RegionHandleView extends RelativeLayout {

    RegionHandleListener owner;

    boolean handlePressed = false;
    boolean regionPressed = false;

    private boolean regionMoveError = false;
    private boolean touchEnabled = true;
    private ImageView holder;
    private ImageView holderLeft;
    private ImageView holderRight;
    private RegionResizingHandleView leftHandle;
    private RegionResizingHandleView rightHandle;

    public static RegionHandleView create(Context context, RegionHandleListener owner) {
        RegionHandleView handleView = (RegionHandleView) View.inflate(context,
                R.layout.region_holder_layout, null);
        handleView.setupHandles(owner);
        return handleView;
    }

    public void setRegionPressed(boolean regionPressed) {
        // Recolours only when the value actually changes.
        if (regionPressed != this.regionPressed) {
            this.regionPressed = regionPressed;

            updateColor();
        }
    }

    public void setRegionMoveError(boolean regionMoveError) {
        if (regionMoveError != this.regionMoveError) {
            this.regionMoveError = regionMoveError;

            updateColor();
        }
    }

    public boolean getRegionMoveError() {
        return regionMoveError;
    }

    public boolean isHandlePressed() {
        return handlePressed;
    }

    public void setTouchEnabled(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false while disabled keeps the event from the resize handles and child views.
        return touchEnabled ? super.dispatchTouchEvent(ev) : false;
    }

    public RegionHandleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public RegionHandleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void setupHandles(RegionHandleListener listener) {
        this.owner = listener;

        holder = (ImageView) findViewById(R.id.holder);
        holderLeft = (ImageView) findViewById(R.id.holder_left);
        holderRight = (ImageView) findViewById(R.id.holder_right);

        leftHandle = (RegionResizingHandleView) findViewById(R.id.left_handle);
        // The owner tells the sides apart by callback: the left reports the start handle, the right
        // the end handle.
        leftHandle.setHandleListener(new RegionTouchCallback() {
            @Override
            public void onTouchStart() {
                // The owner is told before the pressed flags change, so it sees the earlier state.
                owner.onStartHandlePressed();

                regionPressed = true;
                handlePressed = true;
                updateColor();
            }

            @Override
            public void onTouchEnd() {
                owner.onStartHandleReleased();

                // Release clears regionPressed even if the owner set it through setRegionPressed.
                regionPressed = false;
                handlePressed = false;
                updateColor();
            }

            @Override
            public void onTouchMove(float delta) {
                owner.onStartHandleMoved(delta);
            }
        });

        rightHandle = (RegionResizingHandleView) findViewById(R.id.right_handle);
        rightHandle.setHandleListener(new RegionTouchCallback() {
            @Override
            public void onTouchStart() {
                owner.onEndHandlePressed();

                regionPressed = true;
                handlePressed = true;
                updateColor();
            }

            @Override
            public void onTouchEnd() {
                owner.onEndHandleReleased();

                regionPressed = false;
                handlePressed = false;
                updateColor();
            }

            @Override
            public void onTouchMove(float delta) {
                owner.onEndHandleMoved(delta);
            }
        });
    }

    final void updateColor() {
        final int color;
        // The move-error colour wins over pressed, and pressed wins over normal.
        if (regionMoveError) {
            color = getResources().getColor(R.color.multitrack_region_handle_error_color);
        } else if (regionPressed) {
            color = getResources().getColor(R.color.multitrack_region_handle_press_color);
        } else {
            color = getResources().getColor(R.color.multitrack_region_handle_normal_color);
        }

        holder.setColorFilter(color);
        holderLeft.setColorFilter(color);
        holderRight.setColorFilter(color);
    }
}
