/*
 * Feeds each welcome page's scroll offset to the activity so it can fade that page's description.
 */
package com.sec.musicstudio.launcher;

import android.support.v4.view.ViewPager;
import android.view.View;

class WelcomePageChangeListener implements ViewPager.PageTransformer {
    final WelcomeGuideActivity activity;

    WelcomePageChangeListener(WelcomeGuideActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void transformPage(View page, float offset) {
        int mId = page.getId();
        // Offsets of magnitude 1 or more belong to pages fully off screen and are skipped.
        if(Math.abs(offset) < 1) {
            activity.updateDescriptionAlpha(mId, offset);
        }
    }
}
