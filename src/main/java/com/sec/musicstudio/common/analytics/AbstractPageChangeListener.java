package com.sec.musicstudio.common.analytics;

import android.support.v4.view.da;

public abstract class AbstractPageChangeListener implements da {

    @Override
    public void a(int arg0, float arg1, int arg2) {
        // Do nothing
    }

    /**
     * Only this callback is forwarded, to onPageSelected; the other two are no-ops.
     */
    @Override
    public void a(int arg0) {
        onPageSelected(arg0);
    }

    @Override
    public void b(int arg0) {
        // Do nothing
    }

    public abstract void onPageSelected(final int position);
}
