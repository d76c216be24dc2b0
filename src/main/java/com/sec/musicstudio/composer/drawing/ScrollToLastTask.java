/*
 * Scrolls the fragment's horizontal list to its last item; the item count is read when the posted
 * task runs, not when it is posted.
 */
package com.sec.musicstudio.composer.drawing;

class ScrollToLastTask implements Runnable {
    final SectionInfoFragment fragment;

    ScrollToLastTask(SectionInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.horizontalList.scrollToPosition(fragment.horizontalList.getAdapter()
                .getItemCount() - 1);

    }

}
