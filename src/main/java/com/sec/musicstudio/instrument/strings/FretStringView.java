/*
 * Draws and animates one fretted string, made of a left segment, a right string image and their
 * shadows, and maps touch x positions to fret numbers. Fret x positions come from a cached list.
 * onDraw rebuilds that list when it holds fewer entries than getNumberOfFret, and getFretX shifts
 * each position by fretScale and offsets it by the open-string margin. A touch handler sends fret
 * touches through onTouch and onTouchDown, bends the two segments through onPlayed and straightens
 * them with onRelease. The segment views, margin and neck width stay unset until init runs, so
 * callers test the views for null.
 */
package com.sec.musicstudio.instrument.strings;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;

import java.util.ArrayList;

public class FretStringView extends StringView
{
  private View stringLeftShadow;
  /**
   * Fret value of the latest touch with id 0; onTouchDown compares against it so a sliding finger
   * re-triggers only when the fret changes.
   */
  private int lastFretPosition = 0;
  /**
   * Fraction of the spare width (last fret position minus fretWidth) that getFretX subtracts from
   * every fret; set through setFretScale.
   */
  private float fretScale = 0.0F;
  private ImageView stringLeftImage;
  /**
   * Cached fret x positions as Double values, held before the scale shift and open-string offset
   * are applied.
   */
  private ArrayList fretPositions = new ArrayList();
  /**
   * Open-string margin and neck width in pixels, loaded by init; their sum is the highest fret
   * position.
   */
  private float openStringWidth = 0.0F;
  private float fretWidth = 0.0F;

  public FretStringView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  protected int getNumberOfFret()
  {
    return 0;
  }

  @Override
  protected void onDraw(Canvas canvas)
  {
    // While getNumberOfFret returns 0 the list is never rebuilt here; resetFretPositions empties
    // it so a subclass with frets recomputes on the next draw.
    if (this.fretPositions.size() < getNumberOfFret())
      this.fretPositions = computeFretPositions();
    super.onDraw(canvas);
  }

  protected ArrayList computeFretPositions()
  {
    return null;
  }

  private int getDisplayIndex(int index)
  {
    // While palm muted, every touch is dispatched with display index 18 in place of its own index.
    return isPalmMuted() ? 18 : index;
  }

  private int getFretX(int index)
  {
    double fretX = 0.0;
    // A null or empty list and an out-of-range index all give x 0. Example: positions 10, 30, 60,
    // fretWidth 40, fretScale 0.5 and margin 50 give shift 0.5 × (60 − 40) = 10, so index 1 maps
    // to 30 − 10 + 50 = 70.
    if ((this.fretPositions != null) && (this.fretPositions.size() > 0) && (index < this.fretPositions.size()))
    {
      double fretDelta = ((Double)this.fretPositions.get(-1 + this.fretPositions.size())).doubleValue() - this.fretWidth;
      double shift = this.fretScale * fretDelta;
      fretX = ((Double)this.fretPositions.get(index)).doubleValue() - shift + getOpenStringArea();
    }
    return (int)fretX;
  }

  @Override
  protected void resetAppearance()
  {
    applyAppearance(1.0F);
  }

  @Override
  protected void applyAppearance(float alpha)
  {
    animateView(getStringImageView(), alpha);
    animateView(getStringImageViewShadow(), alpha);
  }

  @Override
  protected void animateView(View view, float v)
  {
    if (view != null)
    {
      // Each call starts the view at 0.8 opacity and fades it to full over 800 ms on a hardware
      // layer.
      view.setAlpha(0.8F);
      view.animate().setDuration(800L).alpha(1.0F).withLayer().start();

      // Palm-muted strings wobble with half the amplitude.
      float rotationAngle = isPalmMuted() ? 0.1F : 0.2F;
      RotateAnimation animation = new RotateAnimation(0.0F, rotationAngle);
      animation.setDuration(800L);
      // sin(1000·t)·(1 − t) oscillates quickly and decays to 0 at t = 1, so the rotation swings to
      // both sides of zero and ends unrotated.
      animation.setInterpolator(new Interpolator() {
        @Override
        public float getInterpolation(float input) {
            return (float) Math.sin(1000.0F * input) * (1.0f - input);
        }
    });

      view.startAnimation(animation);
    }
  }

  @Override
  public void onPlayed(int x, int y)
  {
    // The left segment pivots at x 0 and tilts by the angle from its left edge to the touch point.
    // Math.cos takes the angle as radians, and dividing by it stretches the segment so it still
    // spans its horizontal length when tilted, plus 0.5% extra.
    if (getStringLeftImageView() != null) {
        float angle = CurveUtils.angleOf(x - getStringLeftImageView().getLeft(), y);
        float percentage = CurveUtils.toDegrees(angle);
        float factor = (float) (1.005 / Math.cos(angle));
        applyViewTransform(getStringLeftImageView(), 0.0F, percentage, factor);
        applyViewTransform(getStringLeftImageViewShadow(), 0.0F, percentage, factor);
    }

    // The right segment pivots at its own width and tilts with the opposite sign, using the same
    // stretch rule.
    if (getStringImageView() != null) {
        float angle = CurveUtils.angleOf(getStringImageView().getWidth(), y);
        float percentage = -1.0f * CurveUtils.toDegrees(angle);
        float factor = (float) (1.005 / Math.cos(angle));
        applyViewTransform(getStringImageView(), getStringImageView().getWidth(), percentage, factor);
        applyViewTransform(getStringImageViewShadow(), getStringImageView().getWidth(), percentage, factor);
    }
  }

  protected void applyViewTransform(View view, float pivotXPercent, float degrees, float scaleXPercent) {
    setViewPivotX(view, pivotXPercent);
    setViewRotation(view, degrees);
    setViewScaleX(view, scaleXPercent);
  }

  public int getFretIndexAt(float x)
  {
    int index = 0;
    // An x left of the open-string margin is the open string, index 0. An x past the highest fret
    // is clamped there, and the result is shifted by one more.
    if (x >= getOpenStringArea()) {
        boolean isOverflow = false;
        if (x > getHighestFretPosition()) {
            x = getHighestFretPosition();
            isOverflow = true;
        }
        int size = getNumberOfFret();
        int n = 0;
        // The first fret line right of x gives n + 1. If that reaches size, the loop keeps going
        // and ends with size. Example: with fret lines at 100, 150 and 200 (size 3), x 120 stops
        // at n 1 and returns 2, while x 170 first hits n 2, gets 3 and falls through to return 3.
        while (n < size) {
            if (getFretX(n) > (int) x) {
                if (isOverflow) {
                    index = n + 2;
                } else {
                    index = n + 1;
                }
                if (index < size) {
                    break;
                }
            }
            ++n;
        }
        if (n >= size) {
            index = size;
        }
    }
    return index;
  }

  public void setFretScale(float s)
  {
    this.fretScale = s;
    // getFretX applies the new shift on every call, so a redraw is enough.
    invalidate();
  }

  @Override
  public void onTouch(int touchId, int value, int index)
  {
    // Only touch id 0 updates the remembered fret; id 1 leaves it unchanged.
    if (touchId == 0)
      this.lastFretPosition = value;
    dispatchTouch(touchId, value, getDisplayIndex(index));
  }

  @Override
  public void onTouchDown(int touchId, int value, int index, int method)
  {
    // Method 2 is the drag path. When the fret differs from the last one, the old fret gets a
    // touch with id 1 before the new fret is sent, and nothing is sent while the finger stays on
    // the same fret.
    if (method == 2)
    {
      int id = touchId;
      if (value != this.lastFretPosition)
      {
        onTouch(1, this.lastFretPosition, index);
        onTouch(touchId, value, index);
        this.touchState = id;
        this.lastFretPosition = value;
      }
    }
    else
    {
      dispatchTouch(touchId, value, getDisplayIndex(index));
    }
  }

  @Override
  public void resetView()
  {
    // onRelease straightens the segments before the fade-in restarts.
    onRelease();
    resetAppearance();
  }

  @Override
  public void onAlphaChanged(int value)
  {
    onRelease();
    applyAppearance(value);
  }

  @Override
  public void setAllInnerViewsTranslationY(float transY)
  {
    // Shadows follow their images with the shadow distance added, which is 0 while palm muted; the
    // touch area is also offset by getHalfOfTouchArea, which is 0 here.
    setViewTranslationY(getStringLeftImageView(), transY);
    setViewTranslationY(getStringLeftImageViewShadow(), transY + getStringShadowDistance());

    setViewTranslationY(getStringImageView(), transY);
    setViewTranslationY(getStringImageViewShadow(), transY + getStringShadowDistance());

    setViewTranslationY(getStringTouchAreaView(), getHalfOfTouchArea() + transY);
  }

  protected int getHalfOfTouchArea()
  {
    return 0;
  }

  @Override
  public void onRelease()
  {
    // Undoes onPlayed by setting rotation 0 and scale 1 on all four views; pivots keep their last
    // values.
    setViewRotation(getStringLeftImageView(), 0.0F);
    setViewScaleX(getStringLeftImageView(), 1.0F);
    setViewRotation(getStringLeftImageViewShadow(), 0.0F);
    setViewScaleX(getStringLeftImageViewShadow(), 1.0F);

    setViewRotation(getStringImageView(), 0.0F);
    setViewScaleX(getStringImageView(), 1.0F);
    setViewRotation(getStringImageViewShadow(), 0.0F);
    setViewScaleX(getStringImageViewShadow(), 1.0F);
  }

  public int getOpenStringArea()
  {
    return (int)this.openStringWidth;
  }

  public int getMuteArea()
  {
    // Half of the width right of the highest fret. Example: width 1000 and highest fret 800 give
    // 100, so getFingerMuteArea is 900 and onSlideUp is true for x above 900.
    return (int)(0.5F * (getWidth() - getHighestFretPosition()));
  }

  @Override
  public boolean onSlideUp(float x)
  {
      return x > getFingerMuteArea();
  }

  public float getFingerMuteArea()
  {
      return getWidth() - getMuteArea();
  }

  public float getHighestFretPosition()
  {
      return openStringWidth + fretWidth;
  }

  @Override
  public boolean onSlideDown(float x)
  {
      // True inside the left neck margin, the same dimension that init loads into openStringWidth.
      return x <= (float)GlobalResources.getResources().getDimensionPixelSize(R.dimen.neck_margin_left);
  }

  @Override
  public void init(int orderIndex)
  {
    super.init(orderIndex);
    if (this.context != null)
    {
      // The margin is rounded to whole pixels, while the neck width keeps its fractional
      // dimension.
      this.openStringWidth = this.context.getResources().getDimensionPixelSize(R.dimen.neck_margin_left);
      this.fretWidth = this.context.getResources().getDimension(R.dimen.neck_view_width);
    }
    // These views stay null until init runs, which is why their users test for null.
    this.stringLeftImage = ((ImageView)findViewById(R.id.string_left_image_view));
    this.stringLeftShadow = findViewById(R.id.string_left_image_view_shadow);
  }

  public View getStringLeftImageViewShadow()
  {
    return this.stringLeftShadow;
  }

  public ImageView getStringLeftImageView()
  {
    return this.stringLeftImage;
  }

  @Override
  protected int getStringShadowDistanceRes() {
    // Palm muting drops the shadow offset to 0.
    return isPalmMuted() ? 0 : GlobalResources.getResources().getDimensionPixelSize(R.dimen.string_shadow_distance);
  }

  @Override
  public void setShadowMute(boolean isMuted)
  {
    super.setShadowMute(isMuted);
    if (getStringLeftImageView() != null) {
        // Realigns the left shadow with its image's current offset once super.setShadowMute has
        // run.
        setViewTranslationY(getStringLeftImageViewShadow(), getStringLeftImageView().getTranslationY() + getStringShadowDistance());
    }
  }

  public void resetFretPositions() {
      // A fresh empty list is smaller than any positive fret count, so onDraw recomputes the
      // positions.
      fretPositions = new ArrayList();
  }
}
