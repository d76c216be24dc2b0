/*
 * Supplies the two welcome pages to a ViewPager, each an inflated layout whose
 * TransitionImageLayout gets one image. Live page layouts are kept in pageViews by position for
 * getPageLayout, and both views take the position as their id, which WelcomePageChangeListener
 * reads back.
 */
package com.sec.musicstudio.launcher;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.view.TransitionImageLayout;

import java.util.HashMap;

class WelcomePagerAdapter extends PagerAdapter {
    HashMap pageViews;
    private int[] imageIds;
    final WelcomeGuideActivity activity;

    WelcomePagerAdapter(WelcomeGuideActivity activity) {
        super();
        pageViews = new HashMap();
        imageIds = new int[]{R.drawable.help_intro_4, R.drawable.help_intro_1};
        this.activity = activity;
    }

    /**
     * Returns null for a page the pager has not instantiated or has destroyed.
     */
    public TransitionImageLayout getPageLayout(int position) {
        return (TransitionImageLayout) pageViews.get(position);
    }

    public Object instantiateItem(ViewGroup container, int position) {
        View view = activity.getLayoutInflater().inflate(R.layout.help_intro_pager, null);
        TransitionImageLayout ll = (TransitionImageLayout) view.findViewById(R.id.help_intro_mobile_screen);
        ImageView imageView = new ImageView(activity);
        imageView.setBackgroundResource(imageIds[position]);
        ll.setId(position);
        ll.addView(imageView);
        // The entry is removed in destroyItem, so the map holds only pages the pager currently
        // keeps.
        pageViews.put(position, ll);
        view.setId(position);
        container.addView(view);
        return view;
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        pageViews.remove(position);
    }

    @Override
    public int getCount() {
        return imageIds.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so an identity check is enough.
        return view == object;
    }
}
