package com.sec.musicstudio.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * This {@link GridView} subclass will show 
 * complete grid without any scroll action.
 * 
 */
public class ExpandableGridView extends GridView {

	//boolean to check if the gridview is expanded or not.
	private boolean expanded = false;

	public ExpandableGridView(Context context) {
		super(context);
	}

	public ExpandableGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ExpandableGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Set the bool to mark the view as expanded
	 *
	 * @param expanded
     */
	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (expanded) {
			// measure with the largest possible height so that all rows are laid out
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(MEASURED_SIZE_MASK, MeasureSpec.AT_MOST);
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			// The measured height is copied into the layout params so the parent sizes the grid to
			// every row. This needs non-null layout params, i.e. a view already added to a parent.
			getLayoutParams().height = getMeasuredHeight();
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}
}
