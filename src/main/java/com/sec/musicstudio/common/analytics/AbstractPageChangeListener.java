package com.sec.musicstudio.common.analytics;

import android.support.v4.view.ViewPager;

public abstract class AbstractPageChangeListener implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
        // Do nothing
    }

    /**
     * Only this callback is forwarded, to onPageAction; the other two are no-ops.
     */
    @Override
    public void onPageSelected(int arg0) {
        onPageAction(arg0);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
        // Do nothing
    }

    public void onPageAction(final int position) {
    }
}
