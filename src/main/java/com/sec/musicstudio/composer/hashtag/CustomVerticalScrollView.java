/*
 * Keeps a vertical scroll centred on the middle of its HashViewLayout child and lets the user
 * scroll only within a band around that centre. Measuring and genre selection drive it: onMeasure
 * recomputes the band and jumps to the centre. onGenreSelected sets the band height from the
 * number of hash cells, and onScrollChanged pulls any scroll outside the band back to its edge.
 * With a band height of zero the view stays pinned at the centre.
 */
package com.sec.musicstudio.composer.hashtag;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.ScrollView;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.ScreenDpiScaler;

public class CustomVerticalScrollView extends ScrollView
implements HashSelectionListener {
	
	private HashViewLayout layout;
	private int scrollHeight = 0;
	private int topBound = 0;
	private int bottomBound = 0;
	private int screenHeight = 0;
	private float density = 1.0f;
	private int bottomViewHeight = 0;
	
	public CustomVerticalScrollView(Context context) {
		 super(context);
		 initialize();
    }
  
    public CustomVerticalScrollView(Context context, AttributeSet attrs) {
    	 super(context, attrs);
    	 initialize();
    }
  
    /**
     * The context must be an Activity, or the cast throws ClassCastException; screen height comes
     * from the real display size.
     */
    private void initialize() {
    	DisplayMetrics displayMetrics = new DisplayMetrics();
		((Activity)getContext()).getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);

		screenHeight = displayMetrics.heightPixels;
    	density = ScreenDpiScaler.getScaleY();
    	bottomViewHeight = getResources().getDimensionPixelOffset(R.dimen.smart_composer_bottom_view_h);
    }
    
    /**
     * Only the bounds change here; the current scroll position is clamped on the next scroll
     * change.
     */
    public void setScrollHeight(int height) {
    	scrollHeight = height;
    	updateBounds();
    }
    
    @Override 
    protected void onFinishInflate() { 
        super.onFinishInflate();
        // layout is set only here, so onMeasure, updateBounds and centerOnSelection need inflation
        // from XML with a HashViewLayout of this id.
        layout = (HashViewLayout)findViewById(R.id.base_layout);        
        layout.addSelectionListener(this);
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    	super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    	updateBounds();
    	// For example, a layout 3000 px tall on a 1920 px screen with scale 1.0 gives 1500 - 960 =
    	// 540; setScrollY is posted so it runs after the current measure pass.
    	final int scrollPosition = layout.getMeasuredHeight()/2 - (int)(screenHeight/2.0f/ScreenDpiScaler.getScaleY());
    	post(new Runnable() { 
    	    public void run() {
    	    	setScrollY(scrollPosition);
    	    }
    	});
    	
    }
    
    public void centerOnSelection() {
    	// Same target as onMeasure, but reached with an animated scroll.
    	final int scrollPosition = layout.getMeasuredHeight()/2 - (int)(screenHeight/2.0f/ScreenDpiScaler.getScaleY());
    	
    	post(new Runnable() { 
    	    public void run() {
    	    	smoothScrollTo(0, scrollPosition);
    	    }
    	});
    }
	
	// scrolling is limited to scrollHeight around the centre of the layout
	private void updateBounds() {
		// With midpoint 540 and scrollHeight 400 the band is 340 to 740; odd heights lose one
		// pixel to integer division, e.g. 401 gives 200 on each side.
		int midpoint = layout.getMeasuredHeight()/2 - (int)(screenHeight/2.0f/ScreenDpiScaler.getScaleY());

		topBound = midpoint - scrollHeight/2;
		bottomBound = midpoint + scrollHeight/2;
		
	}
	
	@Override
	protected void onScrollChanged(int x, int y, int oldx, int oldy) {
		// scrollTo fires onScrollChanged again with the clamped y, which is inside the band, so
		// the clamping stops there.
		if(topBound > y) {
			scrollTo(x, topBound);
		}
		else if(bottomBound < y){
			scrollTo(x, bottomBound);
		}
		
		super.onScrollChanged(x, y, oldx, oldy);
	}

	@Override
	public void onHashSelected(HashObject hash) {
		
	}
	

	@Override
	public void onGenreSelected(GenreObject genre) {
		if(genre.getSelected()) {
			// Each row counts as twice a cell plus its top margin; a 100 px cell with a 20 px
			// margin gives 240 per row.
			float hasHeight = getResources().getDimensionPixelSize(R.dimen.hash_cell_size);
			float margin = getResources().getDimensionPixelSize(R.dimen.hash_cell_margin_t);
			float genreHeight = (hasHeight + margin) * 2;
			
			int howManyHashGuys = layout.getAbleHashList().length;
			// Seven cells per row, rounded up. For example, 20 hashes give 3 rows.
			int verticalHashCellCount = (howManyHashGuys + 6) / 7;
			// Three rows of 240 plus a 150 px bottom view is 870; minus 1920 screen pixels at
			// scale 1.0, the result is negative.
			float requiredHeight =  verticalHashCellCount * genreHeight + bottomViewHeight - screenHeight / ScreenDpiScaler.getScaleY();
			// Zero or negative means the cells fit on screen, so the band collapses and scrolling
			// stays at the centre.
			if(requiredHeight > 0) {
				setScrollHeight((int)requiredHeight);
			}
			else {
				setScrollHeight(0);
			}
		}
		else {
			setScrollHeight(0);
		}
		
	}
  
}
