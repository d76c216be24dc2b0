/*
 * Runs when an item view's slide-and-fade ends. It puts the checkbox of every visible row back to
 * full alpha and zero offset, hides them when they were being hidden, and removes the touch
 * blocker so the list takes touches again.
 */
package com.sec.musicstudio.common;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.sec.musicstudio.R;

class SwipeAnimatorListener extends AnimatorListenerAdapter {
    final ListSwipeAnimator owner;

    SwipeAnimatorListener(ListSwipeAnimator owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // This fires once per animated item view, so the whole loop repeats for each one; it looks
        // up R.id.checkbox, not the owner's itemViewId.
        final int listViewCount = owner.listView.getChildCount();
        for (int i = 0; i < listViewCount; i++) {
            View listViewItem = owner.listView.getChildAt(i);
            View checkBox = listViewItem.findViewById(R.id.checkbox);
            if (checkBox != null) {
                checkBox.setAlpha(1);
                checkBox.setTranslationX(0);
                if (!owner.dismissing) {
                    checkBox.setVisibility(View.GONE);
                }
            }
        }
        owner.listView.setOnTouchListener(null);
    }
}
