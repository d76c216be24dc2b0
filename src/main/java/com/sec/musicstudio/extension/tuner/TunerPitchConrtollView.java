package com.sec.musicstudio.extension.tuner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.sec.musicstudio.R;

public class TunerPitchConrtollView extends RelativeLayout {

	private float lastTouchY;
	private TunerPitchThumb pitchThumb;
	OnNoteOffsetListener pitchListener;
	/**
	 * The values run from 445 down to 440, the same range that TunerActivity labels for analytics.
	 */
	public static final int[] PITCH_VALUES = {445, 444, 443, 442, 441, 440};

	public TunerPitchConrtollView(Context context) {
		super(context);
		initViews();
	}

	public TunerPitchConrtollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public TunerPitchConrtollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	/**
	 * Field initializers run before the constructor body, so this listener exists by the time
	 * initViews hands it to the thumb. pitchListener must be set before the thumb reports a move.
	 */
	OnThumbPositionListener thumbListener = new OnThumbPositionListener() {

		@Override
		public void onPositionChanged(int offset) {
			pitchListener.onOffsetChanged(offset);
		}
	};

	private void initViews() {

		addView(View.inflate(getContext(), R.layout.tuner_pitch_controll_layout, null));
		pitchThumb = (TunerPitchThumb)findViewById(R.id.pitch_handler);
		pitchThumb.setThumbListener(thumbListener);

	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {

		// Down jumps the thumb's middle to the touch point. Move shifts it by the raw Y delta, which is
		// unaffected by the view's own motion. Any other action releases the thumb and sets the -1
		// sentinel, which makes later moves do nothing.
		switch (e.getAction()) {
			case MotionEvent.ACTION_DOWN:
				lastTouchY = e.getRawY();
				pitchThumb.moveBy(e.getY() - pitchThumb.getHeight() / 2f - pitchThumb.getTranslationY());
				break;
			default:
				pitchThumb.onThumbReleased();
				lastTouchY = -1;
				break;
			case MotionEvent.ACTION_MOVE:
				if (lastTouchY != -1) {
					float dy = e.getRawY() - lastTouchY;
					lastTouchY = e.getRawY();
					pitchThumb.moveBy(dy);
					break;
				}
				break;
		}
		// Returning true keeps the rest of the gesture coming to this view.
		return true;
	}

	public void setPitchChangeListener(OnNoteOffsetListener listener) {

		this.pitchListener = listener;
	}
}
