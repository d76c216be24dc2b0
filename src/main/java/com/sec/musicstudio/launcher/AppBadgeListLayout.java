/*
 * Keeps an ordered row of AppBadgeItemView badges centered in a configured width and height,
 * placing each by translation. The items list holds the order; adding, removing and swapping
 * change it, then relayout repositions every badge, jumping or animating. In mode 1, move events
 * seen in onInterceptTouchEvent drag a floating image along the finger and swap the dragged badge
 * into the slot under it; any other touch action ends the drag.
 */
package com.sec.musicstudio.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sec.musicstudio.AppConfig;
import com.sec.musicstudio.common.image.SamsungApiDelegate;

import java.util.ArrayList;
import java.util.Iterator;

public class AppBadgeListLayout extends RelativeLayout {

    private int mode = 0;
    @SuppressWarnings("unchecked")
    private ArrayList items = new ArrayList();
    @SuppressWarnings("unchecked")
    private ArrayList offsets = new ArrayList();
    @SuppressWarnings("unchecked")
    private ArrayList itemIds = new ArrayList();

    private Interpolator interpolator = new DecelerateInterpolator();
    private int layoutWidth = AppConfig.getInstance().dimens.appBadgeListWidth;
    private int layoutHeight = AppConfig.getInstance().dimens.appBadgeListHeight;
    private OnLongClickListener longClickListener = new ItemLongClickListener(this);

    /**
     * draggedItem is the badge being moved; resetDrag makes it visible again and clears it.
     */
    ImageView dragImage;
    AppBadgeItemView draggedItem;
    boolean dragging = false;

    public AppBadgeListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppBadgeListLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    final void setMode(int mode) {
        this.mode = mode;

        switch (this.mode) {
        }
    }

    @SuppressWarnings("unchecked")
    public void createDragImage() {
        // Added through super.addView because this class's addView rejects anything but badges; it
        // stays hidden until the first drag move.
        dragImage = new ImageView(getContext());
        super.addView(dragImage);
        dragImage.setVisibility(View.GONE);
    }

    /**
     * Two passes: the first records each badge's left offset and the row width, with margins only
     * between badges; the second centers the row. Example: width 500 and three badges of 100 with
     * margin 20 give offsets 0, 120, 240, row width 340, startLeft 80, so x positions 80, 200,
     * 320. Mode 3 jumps every badge, mode 2 jumps only the last one and animates the rest, other
     * modes animate all over 300 ms.
     */
    @SuppressWarnings("unchecked")
    private void relayout(int animationMode) {
        if (items.size() > 0) {
            offsets.clear();
            int itemsWidth = 0;
            for (int i = 0; i < items.size(); i++) {
                AppBadgeItemView v = (AppBadgeItemView) items.get(i);
                offsets.add(itemsWidth);
                itemsWidth += v.getAppBadgeSize();
                if (i < items.size() - 1) {
                    itemsWidth += v.getAppBadgeMargin();
                }
            }
            int startLeft = (layoutWidth - itemsWidth) / 2;
            for (int i = 0; i < items.size(); i++) {
                final AppBadgeItemView v = (AppBadgeItemView) items.get(i);
                if ((animationMode == 3) || ((animationMode == 2) && (i == items.size() - 1))) {
                    v.setTranslationX(startLeft + (Integer) offsets.get(i));
                } else {
                    v.animate().translationX(startLeft + (Integer) offsets.get(i)).setDuration(300)
                            .setInterpolator(interpolator).start();
                }
                v.setTranslationY((layoutHeight - v.getAppBadgeSize()) / 2.0f);
            }
        }
        // Calls the superclass directly because this class's invalidate override calls relayout
        // and would recurse.
        super.invalidate();
    }

    @Override
    public void invalidate() {
        relayout(3);
        super.invalidate();
    }

    /**
     * Move events in mode 1 drag the image; every other action, down included, ends the drag and
     * resets mode to 0. The superclass still decides interception.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (mode == 1) {
                    if (dragImage != null) {
                        dragImage.setVisibility(View.VISIBLE);
                        ViewGroup.LayoutParams p = dragImage.getLayoutParams();
                        // Horizontally centered on the finger; vertically fixed at half the image
                        // height rather than following the finger.
                        dragImage.setTranslationX(ev.getX() - (p.width / 2.0f));
                        dragImage.setTranslationY((p.height / 2.0f));
                        
                        updateDropTarget();
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
            default:
                resetDrag();
                break;
        }

        return super.onInterceptTouchEvent(ev);
    }

    public void setDragging(boolean dragging) {
        this.dragging = dragging;
    }

    private void resetDrag() {
        setMode(0);
        if (dragImage != null) dragImage.setVisibility(View.GONE);
        if (draggedItem != null) {
            draggedItem.setVisibility(View.VISIBLE);
            draggedItem = null;
        }
    }

    /**
     * Uses the configured badge size plus margin as a fixed slot width and clamps the slot to
     * 0..size-1. Example: width 500 and three 120-wide slots give startLeft 70; an image x of 215
     * gives (215 - 70) / 120 = 1.2, truncated to slot 1. An x of exactly 0 keeps slot 0.
     */
    private void updateDropTarget() {
        int target = 0;
        final int size = items.size();
        final int itemWidth= AppConfig.getInstance().dimens.appBadgeSize + AppConfig.getInstance().dimens.appBadgeMargin;
        final int startLeft = (layoutWidth - (itemWidth * size)) / 2;

        if (dragImage.getTranslationX() != 0) {
            target = (int) ((dragImage.getTranslationX() - startLeft) / itemWidth);

            if (target > (size - 1)) {
                target = size -1;
            }

            if (target < 0) {
                target = 0;
            }
        }
        
        int current = items.indexOf(draggedItem);
        
        if (target != current) {
            swapItems(target, current);
            relayout(1);
        }
    }

    /**
     * Removes the higher index first so the lower one stays valid, then reinserts each badge at
     * the other's index: [A, B, C] with 0 and 2 becomes [C, B, A]. The context must be a
     * LauncherActivity, which is marked as edited.
     */
    @SuppressWarnings("unchecked")
    private void swapItems(int a, int b) {
        if (a >= b) {
            int tmp = a;
            a = b;
            b = tmp;
        }
        AppBadgeItemView itemA = (AppBadgeItemView) items.remove(b);
        AppBadgeItemView itemB = (AppBadgeItemView) items.remove(a);
        items.add(a, itemA);
        items.add(b, itemB);
        ((LauncherActivity)getContext()).setEditState(true);
    }

    /**
     * Places the new badge at once and animates the others into their shifted slots.
     */
    @SuppressWarnings("unchecked")
    public void addItem(int position, AppBadgeItemView item) {
        addItemAnimated(position, item, false);
    }

    /**
     * position must lie between 0 and the current count. The badge becomes a child first so that
     * it has layout params to size as a square; refresh true then jumps every badge into place.
     */
    @SuppressWarnings("unchecked")
    public void addItemAnimated(int position, AppBadgeItemView item, boolean refresh) {
        item.setOnLongClickListener(longClickListener);
        addView(item);
        items.add(position, item);
        ViewGroup.LayoutParams p = item.getLayoutParams();
        p.height = item.getAppBadgeSize();
        p.width = item.getAppBadgeSize();
        item.setLayoutParams(p);
        if (refresh) {
            relayout(3);
        } else {
            relayout(2);
        }
    }

    /**
     * Returns null when no badge has the id. A drag on the removed badge is ended first so
     * draggedItem does not keep a detached view; the remaining badges slide to close the gap.
     */
    public AppBadgeItemView removeItem(String itemId) {
        AppBadgeItemView item = findItem(itemId);
        if (item != null) {
            if (draggedItem != null && draggedItem.equals(item)) {
                resetDrag();
            }
            item.setOnLongClickListener(null);
            items.remove(item);
            removeView(item);
            relayout(1);
        }
        return item;
    }

    /**
     * Returns the first badge whose id equals itemId; itemId must not be null, as it is the
     * compareTo receiver.
     */
    @SuppressWarnings("unchecked")
    public AppBadgeItemView findItem(String itemId) {
        for (Iterator it = items.iterator(); it.hasNext();) {
            AppBadgeItemView v = (AppBadgeItemView) it.next();
            if (itemId.compareTo(v.getItemId()) == 0) {
                return v;
            }
        }

        return null;
    }

    public int getItemCount() {
        return items.size();
    }

    /**
     * Clears the badge list too so it stays in step with the children.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void removeAllViews() {
        items.clear();
        super.removeAllViews();
    }

    @Override
    public void addView(View view) {
        if (!(view instanceof AppBadgeItemView)) {
            throw new RuntimeException("only AppBadgeItemView have to be added");
        } 
        super.addView(view);
    }

    /**
     * Ids in display order, without the edit button's entry.
     */
    @SuppressWarnings("unchecked")
    public ArrayList getAppBadgeIds() {
        itemIds.clear();
        for(Iterator it = items.iterator(); it.hasNext();) {
            AppBadgeItemView item = (AppBadgeItemView) it.next();
            if(!item.getItemId().equals("Edit_button_Id")){
                itemIds.add(item.getItemId());
            }
        }
        return itemIds;
    }
    
    /**
     * true shows the badge with itemId at full opacity, and when it has a holder tag hides its
     * visible mark and fades its icon in, while every other badge fades to 0.4 and stops taking
     * clicks and the edit button hides. false brings hidden marks back with the icon at 0.4, fades
     * the rest to full, makes all clickable and shows the edit button with its hover popup.
     */
    @SuppressWarnings("unchecked")
    public void highlightItem(boolean highlight, String itemId) {
        for (Iterator it = items.iterator(); it.hasNext();) {
            AppBadgeItemView item = (AppBadgeItemView) it.next();
            BadgeViewHolder tag = (BadgeViewHolder)item.getTag();
            if(highlight) {
                if(item.getItemId().equals(itemId)) {
                    if (tag != null) {
                        if (tag.badge.getVisibility() == View.VISIBLE) {
                            tag.badge.setVisibility(View.INVISIBLE);
                        }
                        tag.icon.animate().withLayer().alpha(1.0f).setDuration(200);
                    }
                    item.setAlpha(1.0f);
                }
                else {
                    item.animate().withLayer().alpha(0.4f).setDuration(200);
                    item.setClickable(false);
                }
                if(item.getItemId().equals("Edit_button_Id")) {
                    item.setVisibility(View.INVISIBLE);
                }
            }
            else {
                if (tag != null && tag.badge.getVisibility() == View.INVISIBLE) {
                    tag.badge.setVisibility(View.VISIBLE);
                    tag.icon.animate().withLayer().alpha(0.4f).setDuration(200);
                }
                else {
                    item.animate().withLayer().alpha(1.0f).setDuration(200);
                }
                item.setAlpha(1.0f);
                item.setClickable(true);
                if(item.getItemId().equals("Edit_button_Id")) {
                    item.setVisibility(View.VISIBLE);
                    SamsungApiDelegate.getInstance().setHoverPopupType(item, 1);
                }
            }
        }
    }
}
