/*
 * Full-screen panel for arranging launcher apps, hidden until shown, holding a ViewPager of three
 * EditPage pages linked to a ViewPagerTabLayout. Pages are indexed 0 to 2 in the same order as the
 * tabs. Callers load or read each page's cursor by that index through the EditPagerAdapter. The
 * selection listener is kept here and also passed to the adapter, and animateVisibility slides the
 * panel in from the bottom or out to it.
 */
package com.sec.musicstudio.launcher;

import android.animation.Animator;
import android.content.Context;
import android.database.Cursor;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;
import com.sec.soloist.doc.Config;

public class LauncherEditView extends RelativeLayout {

    /**
     * Built in initViews during construction, so every public method can use it at once.
     */
    private EditPagerAdapter pagerAdapter;

    LauncherHost launcherAssist = null;
    AppSelectionListener shelveListener = null;
    /**
     * Read from GlobalResources when the class loads, so those resources must be ready before this
     * class is first referenced.
     */
    public final static int animDuration = GlobalResources.getResources().getInteger(R.integer.sampler_lcd_open_ani_duration);

    public LauncherEditView(Context context) {
        super(context);
        initViews();
    }

    public LauncherEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public void setLauncherAssist(LauncherHost launcherAssist) {
        this.launcherAssist = launcherAssist;
    }

    public void setShelveInterface(AppSelectionListener listener) {
        shelveListener = listener;
        // Passed on so the adapter holds the same listener as this view.
        pagerAdapter.setShelveInterface(listener);
    }

    private void initViews() {
        View content = View.inflate(getContext(), R.layout.launcher_edit_layout, null);
        addView(content);
        setVisibility(GONE);
        ViewPagerTabLayout tabs = (ViewPagerTabLayout) content.findViewById(R.id.tabs);
        // Tabs are added in the same order as the pages below, so tab i shows page i; tab titles
        // are upper-cased with the default locale, while page titles are not.
        tabs.addTab(new TitledView(getResources().getString(R.string.recommendation).toUpperCase()), false);
        tabs.addTab(new TitledView(getResources().getString(R.string.instrument).toUpperCase()), false);
        tabs.addTab(new TitledView(getResources().getString(R.string.effectors).toUpperCase()), false);
        ViewPager pager = (ViewPager) content.findViewById(R.id.pager);
        pagerAdapter = new EditPagerAdapter(this);
        pagerAdapter.addPage(new EditPage(this, 0, getResources().getString(R.string.recommendation)));
        pagerAdapter.addPage(new EditPage(this, 1, getResources().getString(R.string.instrument)));
        pagerAdapter.addPage(new EditPage(this, 2, getResources().getString(R.string.effectors)));
        pager.setAdapter(pagerAdapter);
        tabs.setPager(pager);
    }

    public void animateVisibility(final int visibility, boolean animate) {
        // Unit-test builds and calls without animation set the visibility at once; otherwise any
        // running slide is cancelled and the panel is shown so it can be seen moving.
        if (animate && !Config.isUnitTest()) {
            animate().cancel();
            setVisibility(VISIBLE);
            if (visibility == VISIBLE) {
                // Show: begin one device_height below and slide up to 0 over animDuration ms.
                setTranslationY(getResources().getDimensionPixelSize(R.dimen.device_height));
                animate().translationY(0).setDuration(animDuration)
                        .setListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // The final visibility is applied only on a normal end; a
                                // cancelled slide leaves the panel VISIBLE.
                                setVisibility(visibility);
                                animate().setListener(null);
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {
                                animate().setListener(null);
                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {
                            }
                        })
                        .start();
            } else {
                // Hide: slide from 0 down by device_height, then apply the target visibility, such
                // as GONE.
                setTranslationY(0);
                animate().translationY(getResources().getDimensionPixelSize(R.dimen.device_height)).setDuration(animDuration)
                        .setListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                setVisibility(visibility);
                                animate().setListener(null);
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {
                                // Clearing the listener keeps it from firing on later animate()
                                // calls, since this view reuses the same animator.
                                animate().setListener(null);
                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {
                            }
                        })
                        .start();
            }
        } else {
            setVisibility(visibility);
        }
    }

    /**
     * pageIndex follows the order in initViews: 0 recommendation, 1 instrument, 2 effectors.
     */
    public void setPageCursor(int pageIndex, Cursor cursor) {
            pagerAdapter.updateCursor(pageIndex, cursor);
    }

    public Cursor getPageCursor(int pageIndex) {
        return pagerAdapter.getCursor(pageIndex);
    }
}
