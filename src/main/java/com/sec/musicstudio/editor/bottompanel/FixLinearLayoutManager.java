/*
 * Measures a RecyclerView's content with auto-measure turned off, sizing it by measuring every
 * adapter item through the recycler. Widths are summed for a horizontal list and heights for a
 * vertical one; the other dimension comes from the first item plus padding. The unclamped total
 * width is kept for getMeasuredWidth, while the view itself receives the width clamped to the spec
 * size.
 */
package com.sec.musicstudio.editor.bottompanel;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

public class FixLinearLayoutManager extends LinearLayoutManager {
    public static final String TAG = FixLinearLayoutManager.class.getSimpleName();

    /**
     * Used only to read the minimum height when the height spec is neither AT_MOST nor EXACTLY.
     */
    private RecyclerView recyclerView;
    /**
     * Scratch array reused by measureChild: index 0 is width plus horizontal margins, index 1 is
     * height plus vertical margins.
     */
    private int[] childSize = new int[2];
    private int measuredWidth;
    private int measuredHeight;

    public FixLinearLayoutManager(Context context, RecyclerView recyclerView, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        // With auto-measure off, the RecyclerView uses this class's onMeasure override instead of
        // the default measuring.
        setAutoMeasureEnabled(false);
        this.recyclerView = recyclerView;
    }

    public int getMeasuredWidth() {
        return measuredWidth;
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);
        int paddingLeft = this.getPaddingLeft();
        int paddingRight = this.getPaddingRight();
        int paddingTop = this.getPaddingTop();
        int paddingBottom = this.getPaddingBottom();
        // The totals start from padding, so padding is counted once on each axis.
        int totalWidth = paddingLeft + paddingRight;
        int totalHeight = paddingTop + paddingBottom;

        Log.d(TAG, "item count:" + this.getItemCount());
        // Each pass measures every item, so the cost grows with the item count; for example,
        // horizontal with 10 px padding on each side and three items 100 wide give totalWidth 320.
        for(int i = 0; i < this.getItemCount(); ++i) {
            this.measureChild(recycler, i, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), this.childSize);
            // When the orientation is HORIZONTAL, widths add up and only the first child's height counts.
            // Otherwise heights add up and only the first child's width counts.
            if (this.getOrientation() == HORIZONTAL) {
                totalWidth += this.childSize[0];
                totalHeight = i == 0 ? this.childSize[1] + totalHeight : totalHeight;
            } else {
                totalHeight += this.childSize[1];
                totalWidth = i == 0 ? this.childSize[0] + totalWidth : totalWidth;
            }
        }

        Log.d(TAG, "width:" + totalWidth);
        Log.d(TAG, "height:" + totalHeight);
        // EXACTLY takes the given width. AT_MOST and any other mode
        // keep the summed width.
        switch(widthMode) {
            case View.MeasureSpec.AT_MOST:
                break;
            case View.MeasureSpec.EXACTLY:
                totalWidth = widthSize;
        }

        // AT_MOST and EXACTLY keep the spec's height; any other mode uses the RecyclerView's
        // minimum height.
        switch(heightMode) {
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.EXACTLY:
                break;
            default:
                heightSize = ViewCompat.getMinimumHeight(this.recyclerView);
        }

        // Example: an AT_MOST widthSize of 300 with totalWidth 320 sets a measured width of 300,
        // while the field keeps 320.
        this.setMeasuredDimension(Math.min(widthSize, totalWidth), heightSize);
        // Holds the unclamped total, so getMeasuredWidth can be larger than the width passed to setMeasuredDimension.
        this.measuredWidth = totalWidth;
        this.measuredHeight = heightSize;
    }
    private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] measuredSize) {
        View view = recycler.getViewForPosition(position);
        // When no view is returned, the array keeps the previous item's size, which the caller
        // then adds again.
        if(view != null) {
            RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
            // getChildMeasureSpec combines the given spec, this manager's padding and the item's
            // LayoutParams size.
            view.measure(ViewGroup.getChildMeasureSpec(widthSpec, this.getPaddingRight() + this.getPaddingLeft(), p.width),
                    ViewGroup.getChildMeasureSpec(heightSpec, this.getPaddingBottom() + this.getPaddingTop(), p.height));
            measuredSize[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
            measuredSize[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
            // The view goes back to the recycler after measuring so layout can reuse it.
            recycler.recycleView(view);
        }

    }
}
