/*
 * Shows one genre as an image and a label, placed by translation, and tracks whether it is
 * selected, clickable and available. disable dims it to 0.4 alpha, makes it unclickable, moves the
 * image down and shows a coming-soon label; enable clears the flags and hides that label. As a
 * selection listener it hides itself when the genre passed in is selected and reappears when it is
 * not. The child views are looked up in onFinishInflate, so setContent, disable and enable need
 * inflation first.
 */
package com.sec.musicstudio.composer.hashtag;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sec.musicstudio.R;

public class GenreObject extends RelativeLayout implements HashSelectionListener {
	
	/**
	 * Also gates setSelected, so a disabled genre keeps its previous selection state.
	 */
	private boolean clickable;
	private boolean selected = false;
	private PointF position;
	private int genreId;
	private int colorId;
	
	private ImageView image;
	private TextView label;
	private TextView comingSoonView;
	private boolean available = true;
	
	public GenreObject(Context context) {
		super(context);
		initialize();
	}
	
	public GenreObject(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize();
	}
	
	public void initialize() {
		setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
		clickable = true;
		position = new PointF();
	}
	
	@Override 
    protected void onFinishInflate() { 
        super.onFinishInflate();
        image = (ImageView)findViewById(R.id.genre_img);
        label = (TextView)findViewById(R.id.genre_text);
        comingSoonView = (TextView)findViewById(R.id.comming_soon);
    }
	
	public void setPosition(int x, int y) {

		position.x = x;
		position.y = y;
		
		// The position is applied as a translation, so the view stays at its layout place and is
		// drawn offset.
		setTranslationX(position.x);
		setTranslationY(position.y);
	}
	
	public void setGenreId(int id) {
		genreId = id;
	}
	
	public int getGenreId() {
		return genreId;
	}
	
	public void setColorId(int id) {
		colorId = id;
	}
	
	public int getColorId() {
		return colorId;
	}
	
	public void setContent(Drawable drawImage, String name) {
		image.setImageDrawable(drawImage);
		label.setText(name);
	}
	
	public boolean getIsClickable() {
		return clickable;
	}
	
	@Override
	public void setSelected(boolean theSelected) {
		if(clickable) {
			this.selected = theSelected;
		}
	}
	
	public boolean getSelected() {
		return selected;
	}
	
	/**
	 * Returns the stored PointF itself; changing it does not move the view until setPosition is
	 * called.
	 */
	public PointF getPosition() {
		return position;
	}
	
	public void disable() {
		setAlpha(0.4f);	
		clickable = false;
		
    	// The image margins change only when both child views were found; the alpha, flags and
    	// label change either way.
    	if(label != null) {
    		
    		if (image != null){
    			// The image gets left and top margins from the genre dimensions while keeping its
    			// width and height.
    			ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(image.getLayoutParams());
    			params.setMargins(getResources().getDimensionPixelSize(R.dimen.genre_image_margin_l), getResources().getDimensionPixelSize(R.dimen.genre_disable_image_margin_t), 0, 0);
    			RelativeLayout.LayoutParams reparams = new RelativeLayout.LayoutParams(params);
    			image.setLayoutParams(reparams);
    			
    		}
    	}
    	available = false;
    	comingSoonView.setVisibility(VISIBLE);
	}
	
	public void enable() {
		// Alpha stays at 0.4 here until onGenreSelected with an unselected genre fades it back to
		// 1.
		clickable = true;
		available = true;
		comingSoonView.setVisibility(GONE);
	}
	
	public boolean isAvailable() {
		return available;
	}
	
	@Override
	public void onHashSelected(HashObject hash) {
		
	}

	@Override
	public void onGenreSelected(GenreObject genre) {
		if(genre.getSelected()) {
			// Visibility becomes GONE at once while alpha animates to 0 over 300 ms.
			animate().setDuration(300).alpha(0).start();
			setVisibility(GONE);
		}
		else {
			setVisibility(VISIBLE);
			// Unavailable genres fade back only to 0.4, matching the dimming in disable.
			if(!available) {
				animate().setDuration(300).alpha(0.4f).start();
			}else {
				animate().setDuration(300).alpha(1).start();
			}
		}
		
	}
	
}
