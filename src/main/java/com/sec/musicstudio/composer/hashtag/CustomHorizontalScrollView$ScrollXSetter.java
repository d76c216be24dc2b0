/*
 * Runnable that applies a stored horizontal scroll offset to a CustomHorizontalScrollView when
 * run, so the offset can be deferred by posting it.
 */
package com.sec.musicstudio.composer.hashtag;

class CustomHorizontalScrollView$ScrollXSetter implements Runnable {
    final CustomHorizontalScrollView view;
    final int scrollX;

    CustomHorizontalScrollView$ScrollXSetter(CustomHorizontalScrollView customhorizontalscrollview, int x) {
        view = customhorizontalscrollview;
        scrollX = x;
    }

    public void run() {
        view.setScrollX(scrollX);
    }

}
