/*
 * String panel for melody playing that also owns a GuitarMelodyNeckView. setupViews looks up the
 * neck, but only while getActivity returns an activity, and hands it the neck and fret bar images
 * from GuitarLayoutConfig. Fret zoom and fret width changes are passed to the matching string
 * views and to the neck so they stay aligned.
 */
package com.sec.musicstudio.instrument.strings.guitar;

import android.content.Context;
import android.util.AttributeSet;

import com.sec.musicstudio.R;
import com.sec.musicstudio.instrument.strings.FretStringView;
import com.sec.musicstudio.instrument.strings.FretView;
import com.sec.musicstudio.instrument.strings.FretWidthType;
import com.sec.musicstudio.instrument.strings.GuitarActivity;
import com.sec.musicstudio.instrument.strings.StringView;
import com.sec.musicstudio.instrument.strings.TouchHandler;

public class GuitarMelodyView extends StringPanelView {
	
	private final String tag = GuitarMelodyView.class.getSimpleName();
    private GuitarMelodyNeckView neckView;

	public GuitarMelodyView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

    @Override
    public void setupViews() {
		super.setupViews();
		registerListener();
	}

	public FretView getNeckView() {
		return neckView;
	}
	
	/**
	 * The lookup runs only while neckView is null, but the bitmaps are set again on every call.
	 */
	private void registerListener() {
        if (neckView == null) {
            GuitarActivity activity = getActivity();
            if (activity != null) {
                neckView = (GuitarMelodyNeckView) findViewById(R.id.guitar_melody_neck_view);
            } 
        }
		
		if(neckView != null) {
			neckView.setBitmaps(GuitarLayoutConfig.getInstance().getNeckScrollImage(context), GuitarLayoutConfig.getInstance().getFretBarImage(context));
			neckView.invalidate();
		}
	}
	
	@Override
	protected TouchHandler createTouchHandler(StringView view) {
		return new GuitarMelodyStringHandler(view, getCurrentViewMode());
	}

	@Override
	protected int getStringViewResourceId() {
		return R.layout.string_melody_view_layout;
	}
	
	/**
	 * Only StringMelodyView entries take the scale. The neck takes the same scale so its frets
	 * line up with the strings.
	 */
	public void setFretZoom(float fretScale) {
		for(StringView v : getStringViews()) {
			if(v instanceof StringMelodyView)
				((StringMelodyView)v).setFretScale(fretScale);
		}
		if(neckView!=null){

			neckView.setScale(fretScale);
		}
		invalidate();
	}
	
	public GuitarMelodyNeckView getGuitarMelodyNeckView() {
		return neckView;
	}
	
	/**
	 * After the base handling, FretStringView entries and the neck rebuild their fret positions
	 * and redraw.
	 */
	@Override
	public void onFretWidthChanged(FretWidthType fretWidthType) {
		super.onFretWidthChanged(fretWidthType);
		for(StringView v : getStringViews()) {
			if(v instanceof FretStringView) {
				((FretStringView) v).resetFretPositions();
				v.invalidate();
			}
		}
		if(getNeckView()!=null) {
			getNeckView().resetFrets();
			getNeckView().invalidate();
		}
	}
}
