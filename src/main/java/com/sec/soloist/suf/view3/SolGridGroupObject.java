/*
 * On measure, lays its children out as a grid of equal cells, filling each row left to right and
 * rows top to bottom in insertion order. It then runs the base measure and sorts the child list.
 */
package com.sec.soloist.suf.view3;

import android.graphics.Rect;

import java.util.Collections;

public class SolGridGroupObject
  extends SolGroupObject
{
  private final int mCntX;
  private final int mCntY;
  
  public SolGridGroupObject(SolView p, int xcnt, int ycnt)
  {
    super(p);
    this.mCntX = xcnt;
    this.mCntY = ycnt;
  }
  
  public SolGridGroupObject(SolView p, int xcnt, int ycnt, int num)
  {
    super(p, num);
    this.mCntX = xcnt;
    this.mCntY = ycnt;
  }
  
  public void addObject(SolObject o)
  {
    this.mObjects.add(o);
  }
  
  public void onMeasure(int w, int h)
  {
    // Integer division: a width of 310 with 3 columns gives cells of 103, leaving one pixel unused
    // at the right.
    int x_inc = w / this.mCntX;
    int y_inc = h / this.mCntY;
    int cnt = 0;
    for (int y = 0; y < this.mCntY; y++) {
      for (int x = 0; x < this.mCntX; x++)
      {
        // Children past mCntX × mCntY keep their previous bounds; with fewer children than cells,
        // the last cells stay empty.
        if (cnt < this.mObjects.size()) {
          ((SolObject)this.mObjects.get(cnt)).setBounds(new Rect(x_inc * x, y_inc * y, x_inc * (x + 1), y_inc * (y + 1)));
        }
        cnt++;
      }
    }
    super.onMeasure(w, h);
    // Sorting happens after layout, so the bounds follow insertion order, not sorted order.
    Collections.sort(this.mObjects);
  }
}
