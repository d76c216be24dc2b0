/*
 * Scales the group with a two-finger pinch, on one axis at a time, and reports how far the pinch
 * focus shifts. Touch events go to a ScaleGestureDetector before the base handling. When a gesture
 * begins, the callback snapshots the current scale of each free axis. Each scale event then
 * multiplies the gesture's factor by that snapshot, clamps it, applies it, and passes the focus
 * shift to the OnScrollDeltaListener.
 */
package com.sec.soloist.suf.view3;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

public class SolScalableGroupObject
  extends SolGroupObject
{
  /**
   * A fixed axis is never scaled; with both flags set, pinches do nothing.
   */
  final boolean mFixX;
  final boolean mFixY;
  private boolean mEnableScale = true;
  private ScaleGestureDetector mScaleGestureDetector;
  
  public SolScalableGroupObject(SolView p, boolean fix_scale_x, boolean fix_scale_y)
  {
    super(p);
    this.mFixX = fix_scale_x;
    this.mFixY = fix_scale_y;
    // mListener is already set here, because field initializers run before the constructor body
    // even though the field is declared later.
    this.mScaleGestureDetector = new ScaleGestureDetector(p.getContext(), this.mListener);
  }
  
  SolScalableGroupObject.OnScrollDeltaListener mScrollDeltaListener;
  
  public void setOnScrollDeltaListener(SolScalableGroupObject.OnScrollDeltaListener lis)
  {
    this.mScrollDeltaListener = lis;
  }
  
  public void enableScale(boolean enable)
  {
    this.mEnableScale = enable;
  }
  
  /**
   * The maximum applies only when enabled; the floor of 1 in checkFactor always applies.
   */
  boolean mIsMaxFactorEnabled = false;
  float mMaxScaleFactor;
  
  public void setMaxScaleFactor(float factor, boolean isEnabled)
  {
    this.mIsMaxFactorEnabled = isEnabled;
    this.mMaxScaleFactor = factor;
  }
  
  public void onTouch(MotionEvent e, int scroll_vx, int scroll_vy)
  {
    if (this.mEnableScale) {
      // The detector sees each event before the base handling does.
      this.mScaleGestureDetector.onTouchEvent(e);
    }
    super.onTouch(e, scroll_vx, scroll_vy);
  }
  
  private ScaleGestureDetector.SimpleOnScaleGestureListener mListener = new ScaleGestureDetector.SimpleOnScaleGestureListener()
  {
    // Scale of each axis when the current gesture began; 1 until the first gesture.
    private float mLastScaleFactorX = 1.0F;
    private float mLastScaleFactorY = 1.0F;
    
    private float checkFactor(float factor)
    {
      // Example: with a max of 4 enabled, 5 becomes 4 and 0.8 becomes 1.
      if ((SolScalableGroupObject.this.mIsMaxFactorEnabled) && (factor > SolScalableGroupObject.this.mMaxScaleFactor)) {
        factor = SolScalableGroupObject.this.mMaxScaleFactor;
      }
      if (factor < 1.0F) {
        factor = 1.0F;
      }
      return factor;
    }
    
    public boolean onScaleBegin(ScaleGestureDetector detector)
    {
      if ((SolScalableGroupObject.this.mFixX) && (!SolScalableGroupObject.this.mFixY)) {
        // Only free axes are snapshotted.
        this.mLastScaleFactorY = SolScalableGroupObject.this.mScaleFactorY;
      } else if ((!SolScalableGroupObject.this.mFixX) && (SolScalableGroupObject.this.mFixY)) {
        this.mLastScaleFactorX = SolScalableGroupObject.this.mScaleFactorX;
      } else if ((!SolScalableGroupObject.this.mFixX) && (!SolScalableGroupObject.this.mFixY))
      {
        this.mLastScaleFactorX = SolScalableGroupObject.this.mScaleFactorX;
        this.mLastScaleFactorY = SolScalableGroupObject.this.mScaleFactorY;
      }
      return super.onScaleBegin(detector);
    }
    
    public boolean onScale(ScaleGestureDetector detector)
    {
      // Because onScale returns false, the detector keeps the begin event as the last handled one.
      // This factor is therefore relative to the start of the gesture, which is why it is
      // multiplied by the snapshot.
      float factor = detector.getScaleFactor();
      float spanX = detector.getCurrentSpanX();
      float spanY = detector.getCurrentSpanY();
      
      // Focus offset from the group's left edge, scaled by the current factor.
      float sx = detector.getFocusX() - SolScalableGroupObject.this.getBounds().left * SolScalableGroupObject.this.mScaleFactorX;
      float sy = detector.getFocusY() - SolScalableGroupObject.this.getBounds().top * SolScalableGroupObject.this.mScaleFactorY;
      if ((SolScalableGroupObject.this.mFixX) && (!SolScalableGroupObject.this.mFixY))
      {
        factor = checkFactor(factor * this.mLastScaleFactorY);
        // The shift equals offset × (new scale − old scale). An offset of 100 going from scale 1
        // to 1.5 gives 50, and the int cast truncates toward zero.
        float t = sy * SolScalableGroupObject.this.getScaleY();
        SolScalableGroupObject.this.setScaleY(factor);
        float dy = sy * SolScalableGroupObject.this.getScaleY() - t;
        if (SolScalableGroupObject.this.mScrollDeltaListener != null) {
          SolScalableGroupObject.this.mScrollDeltaListener.onScrollDelta(0, (int)dy);
        }
      }
      else if ((!SolScalableGroupObject.this.mFixX) && (SolScalableGroupObject.this.mFixY))
      {
        factor = checkFactor(factor * this.mLastScaleFactorX);
        float t = sx * SolScalableGroupObject.this.getScaleX();
        SolScalableGroupObject.this.setScaleX(factor);
        float dx = sx * SolScalableGroupObject.this.getScaleX() - t;
        if (SolScalableGroupObject.this.mScrollDeltaListener != null) {
          SolScalableGroupObject.this.mScrollDeltaListener.onScrollDelta((int)dx, 0);
        }
      }
      else if ((!SolScalableGroupObject.this.mFixX) && (!SolScalableGroupObject.this.mFixY)) {
        // With both axes free, the wider finger spread picks the one axis scaled for this event.
        if (spanX > spanY)
        {
          factor = checkFactor(factor * this.mLastScaleFactorX);
          float t = sx * SolScalableGroupObject.this.getScaleX();
          SolScalableGroupObject.this.setScaleX(factor);
          float dx = sx * SolScalableGroupObject.this.getScaleX() - t;
          if (SolScalableGroupObject.this.mScrollDeltaListener != null) {
            SolScalableGroupObject.this.mScrollDeltaListener.onScrollDelta((int)dx, 0);
          }
        }
        else
        {
          factor = checkFactor(factor * this.mLastScaleFactorY);
          float t = sy * SolScalableGroupObject.this.getScaleY();
          SolScalableGroupObject.this.setScaleY(factor);
          float dy = sy * SolScalableGroupObject.this.getScaleY() - t;
          if (SolScalableGroupObject.this.mScrollDeltaListener != null) {
            SolScalableGroupObject.this.mScrollDeltaListener.onScrollDelta(0, (int)dy);
          }
        }
      }
      return false;
    }
  };
  
  public static abstract interface OnScrollDeltaListener
  {
    public abstract void onScrollDelta(int dx, int dy);
  }
}
