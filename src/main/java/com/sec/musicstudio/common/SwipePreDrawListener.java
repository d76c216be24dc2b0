/*
 * Runs once after attachToListView, just before the list next draws, when the rows already have
 * their laid-out positions. It starts one item animation and one row animation for each visible
 * row, and it removes the touch blocker itself where no end callback would.
 */
package com.sec.musicstudio.common;

import android.view.View;
import android.view.ViewTreeObserver;

class SwipePreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final ListSwipeAnimator owner;

    SwipePreDrawListener(ListSwipeAnimator owner) {
        this.owner = owner;
    }

    @Override
    public boolean onPreDraw() {
        // Removing itself first makes each attach produce exactly one animation pass.
        owner.listView.getViewTreeObserver().removeOnPreDrawListener(this);
        final int listViewCount = owner.listView.getChildCount();
        if (listViewCount == 0) {
            owner.listView.setOnTouchListener(null);
        } else {
            for (int i = 0; i < listViewCount; i++) {
                View listViewItem = owner.listView.getChildAt(i);
                View itemView = listViewItem.findViewById(owner.itemViewId);

                if (itemView != null && itemView.isEnabled()) {

                    // The width is taken from the first enabled item seen and then kept; a
                    // measured width of zero is measured again next time.
                    if (owner.swipeWidth <= 0) {
                        owner.swipeWidth = itemView.getWidth();
                    }

                    // Slide & Fade (Checkbox)
                    final int startX = 0;
                    // With swipeWidth 100, hiding moves the item from 0 to -100 while it fades to
                    // 0, and the row moves from 100 to 0. Showing keeps the item at 0 while it
                    // fades to 1, and the row moves from -100 to 0.
                    final int endX = owner.dismissing ? 0 : -owner.swipeWidth;
                    final float endAlpha = owner.dismissing ? 1.0f : 0.f;
                    owner.slideAndFade(itemView, startX, endX, endAlpha);

                    // Slide (Other Contents)
                    final int startXOfOtherContents = owner.dismissing ? -owner.swipeWidth : owner.swipeWidth;
                    final int endXOfOtherContents = 0;
                    owner.slide(listViewItem, startXOfOtherContents, endXOfOtherContents);

                } else {
                    // A row without an enabled item view unblocks touches at once, even if other
                    // rows are still animating.
                    owner.listView.setOnTouchListener(null);
                }
            }
        }
        // Returning false cancels this frame's draw, so rows are not shown once at their final
        // place before the start offsets take effect.
        return false;
    }
}
