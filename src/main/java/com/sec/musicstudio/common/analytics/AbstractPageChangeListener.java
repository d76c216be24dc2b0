package com.sec.musicstudio.common.analytics;

import android.support.v4.view.ViewPager;

public abstract class AbstractPageChangeListener implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Do nothing
    }

    /**
     * Only this callback is forwarded, to onPageAction; the other two are no-ops.
     */
    @Override
    public void onPageSelected(int position) {
        onPageAction(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Do nothing
    }

    public void onPageAction(final int position) {
    }
}
