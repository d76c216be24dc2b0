/*
 * String panel for chord playing. It supplies its own string layout and gives each string view a
 * GuitarStringTouchHandler built with the current view mode. It raises the string views to the
 * heights GuitarLayoutConfig gives, and passes mute changes to every string view as a shadow
 * state.
 */
package com.sec.musicstudio.instrument.strings.guitar;

import android.content.Context;
import android.util.AttributeSet;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;
import com.sec.musicstudio.instrument.strings.StringView;
import com.sec.musicstudio.instrument.strings.TouchHandler;

public class GuitarChordView extends StringPanelView {

	public GuitarChordView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs,defStyle);
	}
	
	public GuitarChordView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}	
	
	public GuitarChordView(Context context) {
		super(context);
	}

	@Override
	protected void setupViews() {
		super.setupViews();
	}

	@Override
	protected TouchHandler createTouchHandler(StringView view) {
		return new GuitarStringTouchHandler(view, getCurrentViewMode());
	}

	@Override
	protected int getStringViewResourceId() {
		return R.layout.string_chord_view_layout;
	}

    /**
     * Each string view is raised by its configured position plus a margin, negated because upward
     * translation is negative. Octave 0 uses the bottom-margin dimension and any other octave uses
     * the rotation offset. With timbre type 12, each view reads two config entries: i*2 for its
     * inner views and i*2+1 for its sub views, so view 1 reads positions 2 and 3.
     */
    @Override
    protected void updateStringOffsets(int octave) {
        int size = getStringViews().length;
        int margin;
        if (octave == 0) {
            margin = GlobalResources.getResources().getDimensionPixelSize(R.dimen.string_touch_view_margin_bottom);
        } else {
            margin = GlobalResources.getResources().getDimensionPixelSize(R.dimen.string_rotation_offset);
        }
        for (int i = 0; i < size; i++) {
            if (GuitarLayoutConfig.getInstance().getTimbreType() == 12) {
                getStringView(i).setAllInnerViewsTranslationY((GuitarLayoutConfig.getInstance().getStringPosition(i * 2) + margin) * -1);
                getStringView(i).setAllInnerSubViewsTranslationY((GuitarLayoutConfig.getInstance().getStringPosition(i * 2 + 1) + margin) * -1);
            } else {
                getStringView(i).setAllInnerViewsTranslationY((GuitarLayoutConfig.getInstance().getStringPosition(i) + margin) * -1);
            }
        }
    }

	@Override
	public void onMuteChanged(boolean isVisible)  {
		// Null entries in the string view array are skipped.
		for(StringView v : getStringViews()) {
			if(v!= null)
				v.setShadowMute(isVisible);
		}
	}
}
