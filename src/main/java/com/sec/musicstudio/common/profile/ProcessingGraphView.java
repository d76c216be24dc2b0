/*
 * Draws one 40-pixel bar row per profiled name: an opaque bar for the latest time over a
 * translucent bar for the highest time seen so far, plus a centered label and a fading overlay.
 * updateTimes takes each new name-to-time map, resizes the view, folds the times into the stored
 * peaks and requests a redraw; onDraw then reads both maps. flash starts the overlay, which loses
 * 10 alpha on each later draw.
 */
package com.sec.musicstudio.common.profile;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.sec.musicstudio.instrument.looper.vi.layout.VelocityColors;
import com.sec.soloist.doc.SolDriver;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class ProcessingGraphView extends View {

  private HashMap totalTimes = new HashMap();
  private HashMap minTimes = new HashMap();
  /**
   * Row index to color, filled while drawing so each row keeps the same color across frames.
   */
  private HashMap colors = new HashMap();
  private Paint paint = new Paint();
  private int flashAlpha = 0;
  private String label = "none";
  private final long latencyThreshold = SolDriver.getInst().getLatency() * 1000L;

  public ProcessingGraphView(Context context) {
    super(context);
  }

  public ProcessingGraphView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    int i = 0;
    int child = 0;
    int top = 0;
    int bottom;
    Set keys = this.minTimes.keySet();
    Iterator iter = keys.iterator();
    while (iter.hasNext()) {
      String key = (String) iter.next();
      if (!this.colors.containsKey(i)) {
        this.colors.put(i, getResources().getColor(VelocityColors.colorIds[child]));
      }
      this.paint.setColor(((Integer) this.colors.get(i)).intValue());
      this.paint.setAlpha(100);

      bottom = top + 40;
      // Widths are time divided by 20, so a time of 2000 gives a 100-pixel bar.
      canvas.drawRect(0, top, ((Long) (this.minTimes.get(key))).longValue() / 20.0f, bottom, paint);
      this.paint.setAlpha(255);
      canvas.drawRect(0, top, ((Long) (this.totalTimes.get(key))).longValue() / 20.0f, bottom, paint);
      child = (child + 1) % VelocityColors.colorIds.length;
      i++;
      top = bottom;
    }

    if (this.flashAlpha > 0) {
      this.paint.setColor(-7864320);
      this.paint.setAlpha(this.flashAlpha);
      canvas.drawRect(0, 0, getWidth(), getHeight(), this.paint);
      // The fade advances only when something else redraws the view; starting from 255, the
      // overlay is drawn on 26 draws before alpha drops below zero.
      this.flashAlpha -= 10;
    }

    this.paint.setColor(-1);
    this.paint.setAlpha(255);

    this.paint.setTextSize(50);
    canvas.drawText(String.valueOf(this.label), getWidth() >> 1, getHeight() >> 1, this.paint);
  }

  public HashMap updateTimes(HashMap mHashMap) {
    int height = 0;
    boolean resetMin = false;
    HashMap result = null;
    int size = mHashMap.size();

    if (size > 0) {
      height = size * 40;
      if (height != getHeight()) {
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = height;
        setLayoutParams(params);
      }
      this.totalTimes = mHashMap;

      Set keys = this.totalTimes.keySet();
      Iterator iter = keys.iterator();
      long totalMax = 0;
      HashMap inner = new HashMap();
      while (iter.hasNext()) {
        String key = (String) iter.next();
        long time = ((Long) this.totalTimes.get(key)).longValue();
        totalMax += time;
        // Each stored value keeps the larger of the old and new time: stored 300 with new 500
        // stores 500 and flags a change, stored 800 with new 500 keeps 800. A name seen for the
        // first time starts at 0.
        if (this.minTimes.containsKey(key)) {
          long storedTime = ((Long) this.minTimes.get(key)).longValue();
          if (storedTime < time) {
            resetMin = true;
          } else {
            time = storedTime;
          }
        } else {
          time = 0;
        }

        // totalMax is the running sum of current times; once it passes the driver latency times
        // 1000, the label shows the sum reached so far, and it stays until a later sum passes
        // again.
        if (totalMax > latencyThreshold) {
          this.label = String.valueOf(totalMax);
        }


        inner.put(key, Long.valueOf(time));
      }
      invalidate();
      this.minTimes = inner;

    }

    // A map is returned only when some peak rose; otherwise null.
    if (resetMin) {
      result = this.minTimes;
    }
    return result;
  }

  public void flash() {
    this.flashAlpha = 255;
  }
}
