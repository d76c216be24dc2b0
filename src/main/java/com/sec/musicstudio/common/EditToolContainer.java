/*
 * Lays out EditToolItemView children in one horizontal row inside a RelativeLayout and animates
 * the container's width to fit them. Each added item triggers relayoutItems, which recomputes
 * every item's left offset and starts a ContainerWidthAnimator expand from width 0 to the row
 * width. It then places the items by translationX, mirrored in right-to-left layouts. collapse
 * shrinks the width to 0 through the same animator, and clear drops every item at once. Subclasses
 * supply the click listener that all items share.
 */
package com.sec.musicstudio.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.RelativeLayout;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;
import com.sec.musicstudio.multitrackrecorder.EditToolItemView;

import java.util.ArrayList;

public abstract class EditToolContainer extends RelativeLayout {

    /**
     * Items in insertion order; itemOffsets holds each item's left offset at the same index.
     */
    protected ArrayList itemViews;

    public int paddingRight = 0;

    protected ContainerWidthAnimator widthAnimator;

    public View initView;

    /**
     * This runs during this class's field initialization, before any subclass field is set, so the
     * subclass implementation cannot depend on its own fields.
     */
    public View.OnClickListener itemClickListener = getItemClickListener();
    public View.OnTouchListener touchListener = new touchListener();

    /**
     * Dims an item while it is pressed. Returning false leaves the event to the item, so its click
     * listener still fires.
     */
    private class touchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    v.setAlpha(0.6f);
                    break;
                case MotionEvent.ACTION_UP:
                    v.setAlpha(1.0f);
                    break;
                case MotionEvent.ACTION_CANCEL:
                default:
                    break;
            }
            return false;
        }
    };

    public abstract View.OnClickListener getItemClickListener();

    protected ArrayList itemOffsets;

    protected Interpolator interpolator;

    private static final int ANIMATION_DURATION = 300;

    public EditToolContainer(Context context) {
        super(context);
        itemViews = new ArrayList<>();
        itemOffsets = new ArrayList<>();
        interpolator = new DecelerateInterpolator();
        widthAnimator = new ContainerWidthAnimator(this);
        loadPadding();
    }

    public EditToolContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemViews = new ArrayList<>();
        itemOffsets = new ArrayList<>();
        interpolator = new DecelerateInterpolator();
        widthAnimator = new ContainerWidthAnimator(this);
        loadPadding();
    }

    public EditToolContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        itemViews = new ArrayList<>();
        itemOffsets = new ArrayList<>();
        interpolator = new DecelerateInterpolator();
        widthAnimator = new ContainerWidthAnimator(this);
        loadPadding();
    }

    public void loadPadding(){
        paddingRight = GlobalResources.getResources().getDimensionPixelSize(R.dimen.multitrack_edit_tool_container_padding_right);
    }

    public void clear() {
        removeAllViews();

        initView = null;

        itemViews.clear();
        itemOffsets.clear();

        // getLayoutParams must return non-null here, so clear needs the container to already have
        // layout params, as it does once added to a parent.
        ViewGroup.LayoutParams layoutparams = this.getLayoutParams();
        layoutparams.width = 0;
        setLayoutParams(layoutparams);
    }

    public void setInit(View item) {
        initView = item;
    }

    public void addItem(EditToolItemView item, Context context) {

        item.setOnClickListener(itemClickListener);
        item.setOnTouchListener(touchListener);

        addView(item);
        itemViews.add(item);

        // The item size is applied to both dimensions, so every item is square.
        ViewGroup.LayoutParams layoutparams = item.getLayoutParams();
        layoutparams.height = item.getItemSize();
        layoutparams.width = item.getItemSize();
        item.setLayoutParams(layoutparams);

        relayoutItems(3);
    }

    public void collapse() {
        int containerWidth = getWidth();
        // The start value and the delta are both the current width, so the shrink ends at 0.
        widthAnimator.startAnimation(containerWidth, containerWidth, false);
    }

    /**
     * An itemAnimation of 3 places every item at once, and 2 places only the last item at once.
     * Any other value fades the items in while sliding them to their offsets. Each call restarts
     * the width animation from 0.
     */
    private void relayoutItems(int itemAnimation) {

        final int itemCount = itemViews.size();

        if (itemCount > 0) {
            itemOffsets.clear();
            int offset = 0;
            for (int i = 0; i < itemViews.size(); i++) {

                EditToolItemView item = (EditToolItemView) itemViews.get(i);

                itemOffsets.add(offset);
                offset += item.getItemSize();

                // Margins go only between items, never after the last one. For example, three
                // items of size 40 with margin 8 get offsets 0, 48 and 96, and the width target
                // becomes 96 + 40 + paddingRight.
                if (i < (itemViews.size() - 1))
                    offset += item.getItemMargin();
            }

            // Target width: offset of the last item plus the first item's size and the right padding
            widthAnimator.startAnimation(0, (Integer) itemOffsets.get(itemCount - 1) + ((EditToolItemView) itemViews.get(0)).getItemSize() + paddingRight, true);

            for (int i = 0; i < itemViews.size(); i++) {
                EditToolItemView item = (EditToolItemView) itemViews.get(i);

                if (itemAnimation == 3 || (itemAnimation == 2 && (i == (itemViews.size() - 1)))) {
                    // In right-to-left layouts the offsets run leftward from the container's own
                    // translationX.
                    if (ScreenDpiScaler.isRtl()) {
                        item.setTranslationX(getTranslationX() - (Integer) itemOffsets.get(i));
                    } else {
                        item.setTranslationX(getTranslationX() + (Integer) itemOffsets.get(i));
                    }

                } else {
                    // The fade-in path starts fully transparent and slides toward the offset over
                    // 300 ms.
                    item.setAlpha(0f);
                    item.animate()
                            .translationX(getTranslationX() + (Integer) itemOffsets.get(i))
                            .alpha(1f)
                            .setDuration(ANIMATION_DURATION)
                            .setInterpolator(interpolator)
                            .setListener(null)
                            .start();
                }
            }
        }
        // super is used here because this class's invalidate calls relayoutItems, so calling it
        // would recurse without end.
        super.invalidate();
    }

    /**
     * Called by ContainerWidthAnimator on each frame; setLayoutParams requests a new layout with
     * this width.
     */
    public void setChangedWidth(int width) {
        ViewGroup.LayoutParams layoutparams = this.getLayoutParams();
        layoutparams.width = width;
        setLayoutParams(layoutparams);
    }

    @Override
    public void invalidate() {
        // Any redraw request reruns the layout and restarts the width animation from 0.
        relayoutItems(3);
        super.invalidate();
    }

    @Override
    public void addView(View child) {
        // Only the one-argument addView is guarded, and addItem goes through it.
        if (child instanceof EditToolItemView) {
            super.addView(child);
        } else {
            throw new RuntimeException("only EditToolItemView have to be added");
        }
    }

}
