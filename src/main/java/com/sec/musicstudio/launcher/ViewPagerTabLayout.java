/*
 * A horizontally scrolling tab strip kept in step with a ViewPager. After XML inflation it adds a
 * layout holding the tab row and a selection indicator; addTab and the indicator code need those
 * views. The measured width is divided evenly among the tabs and the indicator. Page scroll
 * callbacks slide the indicator by tabWidth times the position plus the offset, and page selection
 * marks the matching tab view. A tab click moves the pager, which must have been set through
 * setPager, and names an analytics event from the current screen id and tab index.
 */
package com.sec.musicstudio.launcher;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.analytics.AbstractClickListener;
import com.sec.musicstudio.common.analytics.ScreenRegistry;

import java.util.ArrayList;

public class ViewPagerTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    ViewPager pager;
    public ImageView selectionIndicator;
    private LinearLayout tabArea;
    private ArrayList tabs;
    /**
     * Stays 0 until a measure pass runs with at least one tab.
     */
    private int tabWidth = 0;
    private int currentPosition = 0;

    public ViewPagerTabLayout(Context context) {
        super(context);
        tabs = new ArrayList();
        init();
    }

    public ViewPagerTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    	tabs = new ArrayList();
        init();
    }

    public void init() {
        this.setWillNotDraw(false);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        View view = View.inflate(getContext(), R.layout.pager_tab_layout, null);
        selectionIndicator = (ImageView) view.findViewById(R.id.selection_indicator);
        tabArea = (LinearLayout) view.findViewById(R.id.tab_area);
        addView(view);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Example: tabWidth 200, position 1 and offset 0.5 put the indicator at 300 pixels.
        selectionIndicator.setTranslationX(tabWidth * position + tabWidth * positionOffset);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Runs after the base measure so the new measured width can be split among the tabs.
        updateIndicatorWidth();
    }

    @Override
    public void onPageSelected(int position) {
        this.currentPosition = position;
        // Throws if the pager reports a position at or beyond the tab count.
        TitledView selectTitled = (TitledView) tabs.get(position);
        boolean isSelected;
        for (TitledView t : (ArrayList<TitledView>) tabs) {
            isSelected = t.equals(selectTitled);
            t.view.setSelected(isSelected);
            if (isSelected) {
                    // The indicator snaps to the selected slot without waiting for scroll
                    // callbacks.
                    selectionIndicator.setTranslationX(tabWidth * currentPosition);
            }
        }
    }

    /**
     * A view not found among the tabs maps to index 0, the same as the first tab.
     */
    private int indexOfTab(View tab) {
        int index = 0;
        for (int i = 0; i < tabs.size(); i++) {
            if (tab.equals(((TitledView) tabs.get(i)).view)) {
                index = i;
                break;
            }
        }
        return index;
    }

    private OnClickListener tabClickListener = new AbstractClickListener() {
        @Override
        public void onAction(View view) {
            pager.setCurrentItem(indexOfTab(view), true);
        }

        @Override
        protected String getEventName(View view) {
            // Stays null when the screen id matches none of the groups below.
            String eventName = null;
            if(ScreenRegistry.getScreenId().equals("010") || ScreenRegistry.getScreenId().equals("012")
                    || ScreenRegistry.getScreenId().equals("011")) {
                if (indexOfTab(view) == 0) {
                    eventName = "0073";
                } else if (indexOfTab(view) == 1) {
                    eventName = "0074";
                } else {
                    // Index 2 and any later index share this third name.
                    eventName = "0075";
                }
            } else if (ScreenRegistry.getScreenId().equals("014")) {
                if (indexOfTab(view) == 0) {
                    eventName = "0097";
                } else if (indexOfTab(view) == 1) {
                    eventName = "0098";
                } else {
                    eventName = "0099";
                }
            }else if(ScreenRegistry.getScreenId().equals("150")
                    || ScreenRegistry.getScreenId().equals("151")
                    || ScreenRegistry.getScreenId().equals("169")) {
                if (indexOfTab(view) == 0) {
                    eventName = "1512";
                } else if (indexOfTab(view) == 1) {
                    eventName = "1501";
                } else {
                    eventName = "1502";
                }
            }else if(ScreenRegistry.getScreenId().equals("153")
                    || ScreenRegistry.getScreenId().equals("154")){
                if(indexOfTab(view) ==0){
                    eventName = "1563";
                } else {
                    // These screens have two names only; any index other than 0 gets the second.
                    eventName = "1564";
                }
            }

            return eventName;
        }
    };

    private void updateIndicatorWidth () {
        if (getTabCount() == 0) {
            return;
        }
        // Integer division: 1080 pixels over 3 tabs gives 360 each, and 1081 would leave 1 pixel
        // unassigned.
        int width =  getMeasuredWidth() / getTabCount();

        // Setting layout params requests another layout pass; skipping an unchanged width keeps
        // that from repeating.
        if (tabWidth != width) {
            tabWidth = width;
            for (TitledView t : (ArrayList<TitledView>) tabs) {
                android.view.ViewGroup.LayoutParams param = t.view.getLayoutParams();
                param.width = tabWidth;
                // Every tab takes this strip's full measured height.
                param.height = getMeasuredHeight();
                t.view.setLayoutParams(param);
            }
            ViewGroup.LayoutParams p = selectionIndicator.getLayoutParams();
            p.width = tabWidth;
            selectionIndicator.setLayoutParams(p);
            // Moves the indicator back onto the current tab at the new width.
            selectionIndicator.setTranslationX(tabWidth * currentPosition);
            invalidate();
        }
    }

    public void addTab(TitledView tabInfo, boolean isYtBoolean) {
        if(tabInfo == null) {
            return;
        }
        if (tabInfo.view == null) {
            // The flag picks the looper or edit tab layout; the indicator background is reset on
            // each add, so the last added tab decides it.
            if (isYtBoolean) {
                tabInfo.view = View.inflate(getContext(), R.layout.looper_tab_indicator, null);
            	selectionIndicator.setBackground(getResources().getDrawable(R.drawable.looper_selected_tab_background, null));
            } else {
                tabInfo.view = View.inflate(getContext(), R.layout.edit_tab_indicator, null);
            	selectionIndicator.setBackground(getResources().getDrawable(R.drawable.tab_indicator_selected, null));
            }
            // A caller-supplied view is left as it is, and the title is set only on an inflated
            // view that is a TextView.
            if (tabInfo.view instanceof TextView) {
                ((TextView)tabInfo.view).setText(tabInfo.title);
            }
        }
        tabInfo.view.setOnClickListener(tabClickListener);

        tabs.add(tabInfo);
        // The first tab added starts out selected.
        if (tabs.size() == 1) {
            tabInfo.view.setSelected(true);
        }
        tabArea.addView(tabInfo.view);

        // Before the first measure the width works out to 0, which equals the initial tabWidth, so
        // nothing is resized until onMeasure.
        updateIndicatorWidth();
    }

    public TitledView getTab(int i) {
        return (TitledView) tabs.get(i);
    }

    public int getTabCount() {
        return tabs.size();
    }

    public void setPager(ViewPager pager) {
        // A null pager is ignored, and any earlier pager stays in place.
        if (pager != null) {
            this.pager = pager;
            this.pager.addOnPageChangeListener(this);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

}
