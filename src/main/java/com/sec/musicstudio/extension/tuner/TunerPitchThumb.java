/*
 * Vertical drag thumb for choosing a pitch value. Its translation is clamped between min and max.
 * Dragging moves it by the raw finger movement. On release it snaps to the nearest of six stops,
 * animated through ThumbScrollHandler, and reports the PITCH_VALUES entry for that stop to the
 * listener. The stops and the limits are computed once in setup from dimension resources.
 */
package com.sec.musicstudio.extension.tuner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.ScreenDpiScaler;

import java.util.ArrayList;

public class TunerPitchThumb extends View {

  /**
   * -1 means no drag in progress, so MOVE events are ignored until a DOWN records a position.
   */
  private float touchY = -1.0F;
  private OnThumbPositionListener thumbListener;
  private int topPadding = 0;
  /**
   * Translations of the six snap stops, built from min upward.
   */
  private ArrayList positions = new ArrayList();
  private ThumbScrollHandler scrollHandler = new ThumbScrollHandler(this);

  private int max;
  private int min;
  private int thumbSize;
  private int thumbPadding;

  public TunerPitchThumb(Context context) {
    super(context);
    setup();
  }

  public TunerPitchThumb(Context context, AttributeSet attrs) {
    super(context, attrs);
    setup();
  }

  public TunerPitchThumb(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    setup();
  }

  private void setup() {
    // The extra top padding applies only when the screen scale factor is not 1.
    float inverseScaleY = 1.0F / ScreenDpiScaler.getScaleY();
    if (inverseScaleY != 1.0F) {
      topPadding = getResources().getDimensionPixelSize(R.dimen.tuner_pitch_controll_thumb_padding_tb);
    }

    thumbSize = getResources().getDimensionPixelSize(R.dimen.tuner_pitch_controll_thumb_with_padding_size);
    thumbPadding = getResources().getDimensionPixelSize(R.dimen.tuner_pitch_controll_thumb_padding);
    // The bottom limit is the control height minus the thumb size, plus its padding, minus the top
    // padding. The top limit is the negative padding plus the top padding, which lets the padded
    // thumb reach both edges.
    max = getResources().getDimensionPixelSize(R.dimen.tuner_pitch_controll_h) - thumbSize + thumbPadding - topPadding;
    min = thumbPadding * -1 + topPadding;

    buildPositions();

    // The thumb starts at the bottom stop, and the description names PITCH_VALUES[5], the last of
    // the six values.
    setTranslationY(max);
    setContentDescription(getResources().getString(R.string.swipe_with_two_fingers_to_control) + " " + getResources().getString(R.string.tts_master_vol) + "," + TunerPitchConrtollView.PITCH_VALUES[5]);
  }

  /**
   * Every translation change, including drags and animation frames, is clamped to min and max
   * here.
   */
  public void setTranslationY(float translationY) {
    if (translationY > max) {
      translationY = max;
    }

    if (translationY < min) {
      translationY = min;
    }

    super.setTranslationY(translationY);
  }

  public int getMin() {
    return min;
  }

  public int getMax() {
    return max;
  }

  public int getThumbSize() {
    return thumbSize;
  }

  public int getThumbPadding() {
    return thumbPadding;
  }

  public void setThumbListener(OnThumbPositionListener listener) {
    thumbListener = listener;
  }

  /**
   * DOWN starts a drag and MOVE applies the raw-Y difference since the last event. Any other
   * action snaps the thumb and ends the drag.
   */
  public boolean onTouchEvent(MotionEvent event) {
    switch(event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        touchY = event.getRawY();
        onThumbPressed();
        break;
      case MotionEvent.ACTION_MOVE:
        if (touchY != -1.0F) {
          float diff = event.getRawY() - touchY;
          moveBy(diff);
          touchY = event.getRawY();
        }
        break;
      default:
        onThumbReleased();
        touchY = -1.0F;
        break;
    }

    return super.onTouchEvent(event);
  }

  public void onThumbPressed() {
  }

  public void onThumbReleased() {
    // Index 0 is the snapped translation and index 1 is the stop index.
    int position[] = findNearestPosition(this.getTranslationY());

    scrollHandler.cancel();
    // Animates the rest of the way to the stop; the earlier run is cancelled first so the two do
    // not add up.
    scrollHandler.animateBy(position[0] - this.getTranslationY());

    int value = TunerPitchConrtollView.PITCH_VALUES[position[1]];
    thumbListener.onPositionChanged(value);

    setContentDescription(getResources().getString(R.string.swipe_with_two_fingers_to_control) + " " + getResources().getString(R.string.tts_master_vol) + ", " + value);
  }

  public void moveBy(float y) {
    setTranslationY(getTranslationY() + y);
  }

  /**
   * Six stops: min, then five more, each one tuner_pitch_controll_thumb_gab pixels below the one
   * before.
   */
  private void buildPositions() {
    positions.add(min);
    for (int i = 0; i < 5; i++) {
      int position = (int) positions.get(positions.size() - 1) + getResources().getDimensionPixelSize(R.dimen.tuner_pitch_controll_thumb_gab);
      positions.add(position);
    }
  }

  // Returns the snapped translation and the index of the nearest position.
  private int[] findNearestPosition(float y) {
    int index = 0;
    int result = 0;
    int length = positions.size();

    // Looks for the first stop at or below y and picks whichever of it and the stop before is
    // closer. Example: with stops 0, 40, 80 and y = 55, 80 is first, and 40 is nearer, so the
    // result is 40 with index 1. A y at or above the first stop gives min and index 0. A y past
    // the last stop gives max and index 5.
    for (int i = 0; i < length; i++) {
      if (y > (int) positions.get(i)) {
        if (i == length - 1) {
          result = max;
          index = i;
          break;
        }
      } else {
        if (i == 0) {
          result = min;
        } else {
          if (Math.abs((int) positions.get(i) - y) < Math.abs((int) positions.get(i - 1) - y)) {
            result = (int) positions.get(i);
            index = i;
          } else {
            result = (int) positions.get(i - 1);
            index = i - 1;
          }
        }
        break;
      }
    }

    int[] pair = new int[2];
    pair[0] = result;
    pair[1] = index;
    return pair;
  }
}
