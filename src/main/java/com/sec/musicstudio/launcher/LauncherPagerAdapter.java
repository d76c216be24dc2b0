/*
 * Supplies a fixed two-page launcher pager: the default page at position 0 and the basic page at
 * position 1. Both are created and initialised once in the constructor and returned by every
 * instantiateItem call.
 */
package com.sec.musicstudio.launcher;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class LauncherPagerAdapter extends PagerAdapter {
    private Context context;
    private LauncherBasicPage basicPage;
    private LauncherDefaultPage defaultPage;
    private LayoutInflater inflater;

    public LauncherPagerAdapter() {
    }

    /**
     * The context must be a LauncherActivity, because it is cast to one as the default page's
     * host; the no-argument constructor leaves both pages null.
     */
    public LauncherPagerAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        basicPage = new LauncherBasicPage(this.context);
        defaultPage = new LauncherDefaultPage(this.context);
        defaultPage.setLauncherAssist((LauncherActivity) this.context);

        basicPage.initViews();
        defaultPage.initViews();
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Any position other than 1 gets the default page.
        if (position == 1) {
            container.addView(basicPage);
            return basicPage;
        } else {
            container.addView(defaultPage);
            return defaultPage;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public LauncherBasicPage getBasicPage() {
        return this.basicPage;
    }

    public LauncherDefaultPage getDefaultPage() {
        return this.defaultPage;
    }

}
