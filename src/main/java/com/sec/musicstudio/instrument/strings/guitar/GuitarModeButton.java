/*
 * Two-label switch between chord mode (100, sent by the chord label) and fret mode (200, sent by
 * the fret label). A click goes through selectMode, which notifies the FretModeListener and then
 * dims the unselected label. setMode only changes the colors, so outside code can sync the button
 * without triggering the callback. The starting colors come from the host GuitarActivity's play
 * mode when inflation finishes, so the context must be that activity.
 */
package com.sec.musicstudio.instrument.strings.guitar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.analytics.AbstractClickListener;
import com.sec.musicstudio.common.analytics.EventData;
import com.sec.musicstudio.instrument.strings.GuitarActivity;

public class GuitarModeButton extends LinearLayout {
	
	private TextView chordLabel;
	private TextView fretLabel;
	
	private Context context;
	private FretModeListener listener;

	private GuitarActivity getActivity() {
		return (GuitarActivity)context;
	}
	
	public GuitarModeButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		setWillNotDraw(false);
	}

	/**
	 * The listener is notified before the colors change. With no listener set, only the colors
	 * change.
	 */
	final void selectMode(final int mode) {
        if ( listener != null) {
            listener.onFretModeChanged(mode);
        }
        updateTextColors(mode);
	}

	/**
	 * The selected label is opaque white and the other is white at alpha 100. Any other mode
	 * value, or a missing label, leaves the colors as they are.
	 */
	private void updateTextColors(int mode) {
		if(chordLabel != null && fretLabel != null) {
			if (mode == 100) {
				chordLabel.setTextColor(Color.argb(255, 255, 255, 255));
				fretLabel.setTextColor(Color.argb(100, 255, 255, 255));
			} else if (mode == 200) {
				chordLabel.setTextColor(Color.argb(100, 255, 255, 255));
				fretLabel.setTextColor(Color.argb(255, 255, 255, 255));
			}
		}
	}

	public void setMode(int fretMode) {
		updateTextColors(fretMode);
	}

	public void setOnGuitarModeButtonListener(FretModeListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		
		chordLabel = (TextView) findViewById(R.id.guitar_mode_chord);
		fretLabel = (TextView) findViewById(R.id.guitar_mode_fret);
		
		if(chordLabel != null) {
			chordLabel.setOnClickListener(new AbstractClickListener() {
				@Override
				public void onAction(View v) {
					selectMode(100);
				}
				
				@Override
				protected EventData getEventData(View v) {
					return new EventData("a");
				};
			});
		}
		
		if(fretLabel != null) {
			fretLabel.setOnClickListener(new AbstractClickListener() {
				@Override
				public void onAction(View v) {
					selectMode(200);
				}
				
				@Override
				protected EventData getEventData(View v) {
					return new EventData("b");
				};
			});
		}
		
		updateTextColors(getActivity().getPlayMode());
	}

}
