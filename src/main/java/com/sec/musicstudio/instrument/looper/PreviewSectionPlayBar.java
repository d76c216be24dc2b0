/*
 * Play bar that splits its width into one tappable numbered item per section. Tapping an item asks
 * the action dispatcher to play from that section's start, and the item covering the playing
 * section time is highlighted. Items are rebuilt whenever the sections or the view width change.
 */
package com.sec.musicstudio.instrument.looper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.analytics.AbstractClickListener;
import com.sec.musicstudio.instrument.looper.action.ActionDispatcher;

public class PreviewSectionPlayBar extends BaseSectionBar {

    private View.OnClickListener clickListener = new AbstractClickListener() {

        @Override
        public void onAction(View v) {
            // This is null until a host is set, and in that case the tap does nothing.
            ActionDispatcher dispatcher = getActionDispatcher();
            if (v instanceof PreviewSectionBarItem && dispatcher != null) {
                dispatcher.playFromTime((long) ((PreviewSectionBarItem) v).getSectionSTime());
            }
        }
    };

    public PreviewSectionPlayBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PreviewSectionPlayBar(Context context) {
        super(context);
    }

    @Override
    protected void onSectionsChanged() {
        removeAllViews();
        // Children are cleared first, so no items remain when the array is null or empty.
        if (sectionTimes != null && sectionTimes.length > 0) {
            int left = 0;
            float space = getResources().getDimensionPixelSize(R.dimen.looper_preview_section_bar_item_space);
            // Equal widths with a gap between neighbours: width 1000, gap 10 and four sections
            // give 242.5, stored as 242.
            float itemWidth = (viewWidth - (sectionTimes.length - 1) * space) / (float) sectionTimes.length;
            for (int i = 0; i < sectionTimes.length; ++i) {
                PreviewSectionBarItem item = (PreviewSectionBarItem) View.inflate(getContext(), R.layout.preview_section_item_layout, null);
                float sectionTime = sectionTimes[i];
                // The last section has no successor, so Long.MAX_VALUE keeps it active for any
                // time after its start.
                float nextSectionTime = (i + 1 < sectionTimes.length) ? sectionTimes[i + 1] : Long.MAX_VALUE;
                item.setSection(i, sectionTime, nextSectionTime);
                item.setOnTouchListener(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Dims while pressed and restores on ACTION_UP or ACTION_CANCEL. Returning
                        // false lets the click listener still fire.
                        if (event.getAction() == MotionEvent.ACTION_UP
                                || event.getAction() == MotionEvent.ACTION_CANCEL) {
                            v.setAlpha(1.0f);
                        } else {
                            v.setAlpha(0.5f);
                        }
                        return false;
                    }
                });
                addView(item);
                ViewGroup.LayoutParams para = item.getLayoutParams();
                para.width = (int) itemWidth;
                item.setLayoutParams(para);
                item.setTranslationX(left);
                item.setOnClickListener(clickListener);
                // left is an int, so the compound assignment truncates: in the example above, the
                // offsets run 0, 252, 504, 756.
                left += itemWidth + space;
            }
        }
    }

    @Override
    public void setPlayingSectionTime(float sectionTime) {
        super.setPlayingSectionTime(sectionTime);
        // Each item checks the time against its own range; the initial -1 activates no section
        // that starts at 0 or later.
        for (int i = 0; i < getChildCount(); ++i) {
            View child = getChildAt(i);
            if (child instanceof PreviewSectionBarItem) {
                ((PreviewSectionBarItem) child).updateForTime(playingSectionTime);
            }
        }
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    @Override
    protected void onLayoutChanged() {
        super.onLayoutChanged();
        // Rebuilt items start unhighlighted, so the last playing time is applied again.
        onSectionsChanged();
        setPlayingSectionTime(playingSectionTime);
    }
}
