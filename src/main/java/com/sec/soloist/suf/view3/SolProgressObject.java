/*
 * Draws a horizontal bar whose filled part is proportional to mProgress out of mMax, and converts
 * between pixel offsets and progress values. It ignores touch.
 */
package com.sec.soloist.suf.view3;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

public class SolProgressObject extends SolGroupObject
{
  private long mProgress = 50L;
  private long mMax = 100L;
  private Paint mBarPaint = new Paint();
  private Paint mProgPaint = new Paint();
  
  public SolProgressObject(SolView p)
  {
    super(p);
    this.mBarPaint.setColor(1426063615);
    this.mBarPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    this.mProgPaint.setColor(-872414977);
    this.mProgPaint.setStyle(Paint.Style.FILL_AND_STROKE);
  }
  
  public long getProgress()
  {
    return this.mProgress;
  }
  
  public long getProgress(long x)
  {
    // Maps a pixel offset from the left edge to a progress value: max 100, width 200 and x 50 give
    // 25.
    return (long)(this.mMax * x / getWidth());
  }
  
  public void setProgress(long progress)
  {
    this.mProgress = progress;
  }
  
  public long getMax()
  {
    return this.mMax;
  }
  
  public void setMax(long max)
  {
    this.mMax = max;
  }
  
  public void onDraw(Canvas canvas)
  {
    canvas.drawRect(getLeft(), getTop(), getRight(), getBottom(), this.mBarPaint);
    long prog_x = getProgressX();
    // The full bar is drawn first, then the progress part over it, starting at the left edge.
    canvas.drawRect(getLeft(), getTop(), getLeft() + prog_x, getBottom(), this.mProgPaint);
  }
  
  /**
   * Empty, and it does not call the base onTouch, so touches are not passed on.
   */
  public void onTouch(MotionEvent e, int scroll_vx, int scroll_vy) {}
  
  public long getProgressX()
  {
    // Width 200, progress 50 and max 100 give 100 pixels. The product is computed in long because
    // mProgress is long.
    return (long)(getWidth() * this.mProgress / this.mMax);
  }
}
