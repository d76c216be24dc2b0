/*
 * Runs once, after the notes container's first layout, when its size is known. It hands that size
 * to the scroll controller, attaches the vertical scroll bar, then scrolls to fit the notes. It
 * unregisters itself at the end so later layouts skip this.
 */
package com.sec.musicstudio.pianoroll;

import android.view.ViewTreeObserver;

class PianoRollActivity$FirstLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PianoRollActivity activity;

    PianoRollActivity$FirstLayoutListener(PianoRollActivity activity) { super(); this.activity = activity; }

    @Override
    public void onGlobalLayout() {
        activity.scrollSync.setViewHeight(activity.notesContainer.getHeight());
        activity.scrollSync.setViewWidth(activity.notesContainer.getWidth());
        activity.verticalScrollBar.attach(activity.rollController);
        activity.scrollSync.addListener(activity.verticalScrollBar);
        activity.scrollSync.scrollToFitNotes();
        activity.notesContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
