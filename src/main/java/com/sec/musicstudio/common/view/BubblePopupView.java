/*
 * Shows a text bubble with an up or down arrow and a close button as an ordinary view inside a
 * full-size FrameLayout that is added to a caller's ViewGroup, so touches stay in the normal view
 * hierarchy. show() rebuilds the wrapper, keeps weak references to the parent and anchor, places
 * the bubble and adds the wrapper. dismiss() removes the wrapper and notifies the DismissListener.
 * updatePosition places the bubble from the anchor's offset inside the parent, using pickerType
 * for the vertical side and alignType for the horizontal edge.
 */
package com.sec.musicstudio.common.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sec.musicstudio.R;

import java.lang.ref.WeakReference;

/**
 * A popup simulates similar behavior as PopupWindow. It does not use a
 * separate layer; it is made from a View, so touch can be propagated.
 */
public class BubblePopupView extends RelativeLayout {
    /**
     * Added to the computed position in updatePosition; set through setOffset and applied on the
     * next position update.
     */
    private int offsetX = 0;
    private int offsetY = 0;
    
    /**
     * Both are weak, so if the anchor is collected updatePosition does nothing, and if the parent
     * is collected dismiss cannot remove the wrapper.
     */
    private WeakReference anchorRef;
    private WeakReference parentRef;
    private boolean showing = false;
    private FrameLayout wrapper;
    private TextView bubbleText;
	/**
	 * The close button calls onDismissing before dismiss(), and every dismiss() call ends with
	 * onDismissed.
	 */
	DismissListener dismissListener;
    private View closeButton;
    private View closeLayout;
    private ImageView pickerDown;
    private ImageView pickerUp;
	boolean touchOutsideDismiss = true;
    /**
     * 0 puts the bubble above the anchor with the down arrow, 1 below with the up arrow, 2 below
     * with no arrow, and any other value above with no arrow.
     */
    private int pickerType = 0;

    /**
     * 1 lines up the left edges of the bubble and anchor; any other value lines up the right
     * edges.
     */
    public int alignType = 0;

    public BubblePopupView (Context context) {
        super(context);
        inflateLayout(context);
        bindViews();
    }
    private void inflateLayout(Context context){
        inflate(context, R.layout.text_bubble_popup_layout, this);
    }
    private void bindViews() {
        bubbleText = (TextView) findViewById(R.id.bubble_text);
		pickerDown = (ImageView) findViewById(R.id.bubble_picker_down);
		pickerUp = (ImageView) findViewById(R.id.bubble_picker_up);
		closeButton = findViewById(R.id.bubble_close_button);
		// Acts on ACTION_DOWN so the bubble closes as soon as the button is pressed; other actions
		// return false and are not consumed.
		closeButton.setOnTouchListener(new OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					if (dismissListener != null) dismissListener.onDismissing();
					dismiss();
					return  true;
				}
				return  false;
			}

		});
		closeLayout = findViewById(R.id.bubble_close_layout);
	}

	public void setOnTouchOutSide(boolean touchOutside ){
		touchOutsideDismiss = touchOutside;
	}
	private FrameLayout createWrapper(Context context) {
		// Fills the parent and holds the bubble, so touches that miss the bubble land on the
		// wrapper.
		FrameLayout wrapper = new FrameLayout(context) {
			@Override
			public boolean performClick() {
				return super.performClick();
			}
		};
		wrapper.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		wrapper.addView(this, RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		// The bubble is moved with setX/setY, so clipping is turned off to keep any part that
		// extends past the wrapper's bounds visible.
		wrapper.setClipChildren(false);
		wrapper.setClipToPadding(false);

		wrapper.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Any touch action outside the bubble dismisses it. Otherwise the wrapper has no
				// click listener, so performClick normally returns false and the touch falls
				// through to the views underneath.
				if (touchOutsideDismiss && isShowing()) {
					dismiss();
					return true;
				} else {
					return performClick();
				}
			}
		});

		return wrapper;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Claiming the down also makes the bubble the target for the rest of that gesture.
		if(event.getAction() == MotionEvent.ACTION_DOWN) {
		//prevent the event to get passed to wrapper framelayout
			return true;
		}
		return super.onTouchEvent(event);
	}

    private void showPickerDown(){
        pickerDown.setVisibility(View.VISIBLE);
    }
    private void hidePickerDown(){
        pickerDown.setVisibility(View.GONE);
    }
    private void showPickerUp() {
        pickerUp.setVisibility(View.VISIBLE);
    }
    private void hidePickerUp(){
        pickerUp.setVisibility(View.GONE);
    }
    public void setPickerType(int type) {
        pickerType = type;
        switch(type) {
        case 0:
            hidePickerUp();
            showPickerDown();
            break;
        case 1:
            hidePickerDown();
            showPickerUp();
            break;
        default:
            hidePickerDown();
            hidePickerUp();
            break;
        }
    }
    public int getPickerType(){
        return pickerType;
    }
    public void setAlignType(int align) {
        alignType = align;
	}
    public int getAlignType() {    	
    	return alignType;
    }
    public void setText(String text) {
        if (bubbleText != null) bubbleText.setText(text);
    }
    public String getText() {
        if (bubbleText != null) return bubbleText.getText().toString();
        return null;
    }
    public void setTextSize(float size) {
        if (bubbleText != null) bubbleText.setTextSize(size);
    }
    public float getTextSize() {
        if (bubbleText != null) return bubbleText.getTextSize();
        return 0.f;
    }

    public void show(ViewGroup parent, View anchor) {
    	// A null anchor or parent makes the call do nothing.
    	if (anchor == null || parent == null) return;
		// A previous wrapper is torn down first, so calling show again moves the bubble to a new
		// parent or anchor, and showing is reset so the block below always runs.
		if (wrapper != null) {
			wrapper.removeView(this);
			parent.removeView(wrapper);
			wrapper = null;
			showing = false;
		}
		wrapper = createWrapper(parent.getContext());

		// The references must be set before updatePosition, because getAbsoluteX stops walking up
		// the tree when it reaches parentRef.
		anchorRef = new WeakReference(anchor);
        parentRef = new WeakReference(parent);

        if (!showing) {
            updatePosition();
			parent.addView(wrapper);
            showing = true;
        }
    }
    public void dismiss() {
        if (parentRef != null && parentRef.get() != null && showing) {
            showing = false;
			wrapper.removeView(this);
			((ViewGroup)parentRef.get()).removeView(wrapper);
        }
		// Called even when the popup was not showing or the parent is gone.
		if (dismissListener != null) dismissListener.onDismissed();
    }
    public boolean isShowing() {
        return showing;
    }
    public void refreshPosition() {
        if (isShowing()) {
            // Posted so the new position is computed after pending layout has settled.
            post(new Runnable(){
                @Override
                public void run() {
                    updatePosition();
                }});
        }
    }
    public void updatePosition() {
        if (anchorRef != null && anchorRef.get() != null) {
            View anchor = (View) anchorRef.get();
            // Measuring with UNSPECIFIED gives the bubble's natural size, independent of the
            // wrapper.
            measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int v_width = this.getMeasuredWidth();
            int v_height = this.getMeasuredHeight();

            int anchor_absX = (int) getAbsoluteX(anchor);
            int anchor_absY = (int) getAbsoluteY(anchor);

            int absX = 0;
            int absY = 0;
            View picker = null;

            switch(pickerType) {
            case 0:
                picker = pickerDown;
                // Example: anchor at y 300, bubble height 80, offsetY 0 gives 220, so the bubble's
                // bottom meets the anchor's top.
                absY = anchor_absY - v_height + offsetY;
                break;
            case 1:
                picker = pickerUp;
                // fall through: placed below the anchor
            case 2:
                // Example: anchor at y 300 with height 50 gives 350, just below the anchor.
                absY = anchor_absY + anchor.getHeight() + offsetY;
                break;
            default:
                absY = anchor_absY - v_height + offsetY;
                break;
            }
            switch(alignType) {
            case 1:
                absX = anchor_absX + offsetX;
                break;
            default:
                // Example: anchor at x 100, width 200, bubble width 150 gives 150, so both right
                // edges sit at 300.
                absX = anchor_absX + anchor.getWidth() - v_width + offsetX;
                break;
            }

            this.setX(absX);
            this.setY(absY);

            //position the picker
            if (picker != null) {
                // Centres the arrow on the anchor in the bubble's own coordinates. Example: anchor
                // width 200, arrow width 20, anchor x 100, bubble x 150 gives 90 - 50 = 40.
                int arrowX = (anchor.getWidth() - picker.getMeasuredWidth()) / 2 + (anchor_absX - absX);
                picker.setX(arrowX);
            }
        }
    }
    public void setOffset(int x, int y) {
        offsetX = x;
        offsetY = y;
    }

    /**
     * Adds each view's getX (which includes translation) up the parent chain until the parent
     * passed to show is reached. The anchor must be a descendant of that parent, since each
     * ancestor is cast to View.
     */
    private float getAbsoluteX(View v){
        if (parentRef != null && v.getParent() == parentRef.get()){
            return v.getX();
        } else {
            return v.getX() + getAbsoluteX((View)v.getParent());
        }
    }
    private float getAbsoluteY(View v){
        if (parentRef != null && v.getParent() == parentRef.get()){
            return v.getY();
        } else {
            return v.getY() + getAbsoluteY((View)v.getParent());
        }
    }
	public void setOnDismissListener(DismissListener dl) {
		dismissListener = dl;
	}

}
