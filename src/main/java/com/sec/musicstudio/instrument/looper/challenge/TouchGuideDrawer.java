/*
 * Draws a countdown guide over one looper cell, starting once the time left to its deadline drops
 * below the visible window and stopping after it expires. Each draw call works out the time left
 * from the caller's clock and picks an effectTable row by that time for colour, alpha and label
 * value. It then paints the shape chosen by effectType, which this class sets to 0. Callers pass
 * one timeList to every guide: each drawn guide appends its time left, and the guide drawn with
 * activeCount 0 counts the nearby entries to show an "X n" label.
 */
package com.sec.musicstudio.instrument.looper.challenge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;
import com.sec.musicstudio.instrument.looper.CellItemView;

import java.util.ArrayList;

public class TouchGuideDrawer {
    /**
     * Time left to the deadline as of the last draw. Starting at Long.MAX_VALUE keeps isExpired
     * false and makes findEffect return the first row before any draw.
     */
    private long remaining = Long.MAX_VALUE;
    private Paint ringPaint;
    private final long deadline;
    private Paint textPaint = new Paint();
    private Paint strokePaint = new Paint();
    private Paint fillPaint = new Paint();

    private final int index;

    private int durationMs = 3000;
    private int effectiveDuration = 3000;

    private int effectType = 0;

    /**
     * Each row holds a threshold in ms, a label value, an alpha (51, 102, 153, 204, 0) and a
     * colour, ordered by falling threshold; the -100 row matches the last 100 ms before expiry.
     */
    private int[][] effectTable = {
            {2000, 1, 255/5, GlobalResources.getResources().getColor(R.color.looper_guide_effect_1)},
            {1000, 2, 255*2/5, GlobalResources.getResources().getColor(R.color.looper_guide_effect_1)},
            {   500, 4, 255*3/5, GlobalResources.getResources().getColor(R.color.looper_guide_effect_2)},
            {    0, 5, 255*4/5, GlobalResources.getResources().getColor(R.color.looper_guide_effect_3)},
            { -100, 4, 0, GlobalResources.getResources().getColor(R.color.looper_guide_effect_4)},
    };

    private Path path = new Path();

    public TouchGuideDrawer(int index, long initialValueMs) {
        this.index = index;
        // The deadline sits 100 ms after initialValueMs, in the same clock as draw's currentTime.
        this.deadline = initialValueMs + 100;

        ringPaint = new Paint();
        ringPaint.setAntiAlias(true);
        ringPaint.setStrokeWidth(GlobalResources.getContext().getResources().getDimensionPixelSize(R.dimen.looper_touch_guide_item_outline_stroke));

        textPaint.setAntiAlias(true);
        textPaint.setColor(GlobalResources.getResources().getColor(R.color.lb_tv_white));
        textPaint.setTextSize(GlobalResources.getContext().getResources().getDimensionPixelSize(R.dimen.looper_touch_guide_item_text_size));
        textPaint.setTextAlign(Paint.Align.CENTER);

        strokePaint.setStyle(Paint.Style.STROKE);

        fillPaint.setAntiAlias(true);
        fillPaint.setColor(Color.WHITE);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeWidth(GlobalResources.getContext().getResources().getDimensionPixelSize(R.dimen.looper_touch_guide_item_outline_stroke));

        strokePaint.setColor(Color.WHITE);
        strokePaint.setStrokeWidth(GlobalResources.getContext().getResources().getDimensionPixelSize(R.dimen.looper_touch_guide_item_outline_stroke));
        strokePaint.setAntiAlias(true);

        effectType = 0;

        // Each unit of game_mode_fill_time removes 1000 ms from 3000, so the default of 1 gives a
        // 2000 ms window and 2 gives 1000 ms.
        durationMs = 3000 - (GlobalResources.getContext().getSharedPreferences("musicstudio_ver", Context.MODE_PRIVATE).getInt("game_mode_fill_time", 1) * 1000);

        effectiveDuration = durationMs;
    }

    /**
     * True once a draw sees currentTime at or past deadline plus 100, because draw pins every such
     * time at exactly -100.
     */
    public boolean isExpired() {
        return remaining == -100;
    }

    public int getIndex() {
        return index;
    }

    public int getLabelValue() {
        int[] values = currentEffect();
        if (values != null)
            return values[1];

        return 0;
    }

    /**
     * Times at or below -100, or above durationMs, fall back to row 0. Otherwise a row applies
     * while ms is at least its own threshold and below the row above it. With durationMs 2000:
     * 1500 gives row 1, 700 gives row 2, 300 gives row 3, and -50 gives row 4.
     */
    private int[] findEffect(long ms) {
        if (ms <= -100 || ms > durationMs)
            return effectTable[0];

        for (int i = effectTable.length - 2; i >= 0; i--) {
            if (ms < effectTable[i][0]) {
                return effectTable[i+1];
            }
        }

        return effectTable[0];
    }

    private int[] currentEffect() {
        return findEffect(remaining);
    }

    /**
     * Call once per frame with the caller's clock. This updates the time left, then draws only
     * while it is inside the visible window.
     */
    public void draw(CellItemView cellView, Canvas canvas, long currentTime, int activeCount, ArrayList<Long> timeList, boolean speedupMode, int combo) {
        remaining = deadline - currentTime;

        // -100 marks an expired guide
        if (remaining < -100) {
            // Pinning every overdue time at -100 gives isExpired a single value to test.
            remaining = -100;
        }

        // With speedup on and a combo above 10 the window shrinks to 80 percent, for example 2000
        // to 1600 ms; only type 0 scales its fill by this value, and findEffect still uses
        // durationMs.
        if (speedupMode && combo > 10)
            effectiveDuration = (int)(durationMs * 0.8);
        else
            effectiveDuration = durationMs;

        // Nothing is drawn before the window opens or once the time is pinned at -100.
        if (remaining > -100 && remaining < effectiveDuration) {
            final int[] effect = currentEffect();

            // The same half width offsets both x and y from the cell's translation to find the
            // centre.
            int cellRadius = (cellView.getWidth() >> 1);

            float x = cellView.getTranslationX() + cellRadius;
            float y = cellView.getTranslationY() + cellRadius;

            ringPaint.setColor(effect[3]);
            ringPaint.setStyle(Paint.Style.FILL);
            // setColor also replaces the alpha, so the row's alpha has to be set after it.
            ringPaint.setAlpha(effect[2]);

            switch (effectType) {
                case 0:
                    strokePaint.setAlpha(255);
                    strokePaint.setStrokeWidth(GlobalResources.getContext().getResources().getDimensionPixelSize(R.dimen.looper_touch_guide_item_outline_stroke));
                    // The radius grows linearly to the full cell at the deadline: with a 2000 ms
                    // window and 500 ms left it is 0.75 of cellRadius.
                    canvas.drawCircle(x, y, (float) (cellRadius * (effectiveDuration - remaining)) / effectiveDuration, ringPaint);

                    // The entry is appended before the count below, so the newest entry is always
                    // this guide's own time.
                    timeList.add(remaining);

                    // Only the guide the caller draws with activeCount 0 adds the outline and the
                    // count label.
                    if (activeCount == 0) {
                        canvas.drawCircle(x, y, cellRadius, strokePaint);

                        long prev = remaining;
                        int count = 0;

                        // Walks back from the newest entry and counts entries while each is no
                        // more than 500 ms above the one after it. For times 1800, 1400, 1200 with
                        // 1200 as its own, the count is 1, then 2 (gap 200), then 3 (gap 400).
                        for (int i = timeList.size() - 1; i >= 0; i--) {
                            long current = timeList.get(i);
                            if ((current - prev) > 500)
                                break;
                            count++;
                            prev = current;
                        }

                        // The label shows only in the last 2000 ms, and only for two or more.
                        if (remaining < 2000) {
                            if (count > 1) {
                                canvas.drawText("X " + String.valueOf(count), x, y + (cellRadius >> 3), textPaint);
                            }
                        }
                    }
                    break;
                case 1:
                    // Same growing circle as type 0, but scaled by durationMs.
                    canvas.drawCircle(x, y, (float) (cellRadius * (durationMs - remaining)) / durationMs, ringPaint);
                    // Full alpha applies to the arc drawn below.
                    ringPaint.setAlpha(255);

                    timeList.add(remaining);

                    if (activeCount == 0) {
                        ringPaint.setStyle(Paint.Style.STROKE);
                        ringPaint.setStrokeWidth(5);

                        // The sweep runs 500 ms ahead of elapsed time: with durationMs 2000 and
                        // 1000 ms left it is (1000+500)*360/2000 = 270 degrees from the top, and
                        // at 360 or more a full circle is drawn instead.
                        float sweepAngle = ((float)(durationMs - remaining) + 500) * 360 / durationMs;

                        if (sweepAngle < 360) {
                            path.arcTo(x - cellRadius, y - cellRadius, cellRadius + x, cellRadius + y, 270, sweepAngle, true);
                            canvas.drawPath(path, ringPaint);
                        } else {
                            canvas.drawCircle(x, y, cellRadius, ringPaint);
                        }

                        long prev = remaining;
                        int count = 0;

                        for (int i = timeList.size() - 1; i >= 0; i--) {
                            long current = timeList.get(i);
                            if ((current - prev) > 500)
                                break;
                            count++;
                            prev = current;
                        }

                        // Types 1 to 5 show the label only in the last 500 ms.
                        if (remaining < 500) {
                            if (count > 1) {
                                canvas.drawText("X " + String.valueOf(count), x, y + (cellRadius >> 3), textPaint);
                            }
                        }
                    }
                    break;
                case 2:
                    ringPaint.setStyle(Paint.Style.FILL);
                    // Fills from the left edge rightward and reaches the full width at the
                    // deadline.
                    canvas.drawRect(x - cellRadius, y - cellRadius,
                            ((x - cellRadius) + ((float) ((2 * cellRadius) * (durationMs - remaining)) / durationMs)),
                            y + cellRadius,
                            ringPaint);

                    timeList.add(remaining);

                    if (activeCount == 0) {
                        strokePaint.setStyle(Paint.Style.STROKE);
                        strokePaint.setStrokeWidth(5);

                        canvas.drawRect(x - cellRadius, y - cellRadius, x + cellRadius, y + cellRadius, strokePaint);

                        long prev = remaining;
                        int count = 0;

                        for (int i = timeList.size() - 1; i >= 0; i--) {
                            long current = timeList.get(i);
                            if ((current - prev) > 500)
                                break;
                            count++;
                            prev = current;
                        }

                        if (remaining < 500) {
                            if (count > 1) {
                                canvas.drawText("X " + String.valueOf(count), x, y + (cellRadius >> 3), textPaint);
                            }
                        }
                    }
                    break;
                case 3:
                    ringPaint.setStyle(Paint.Style.FILL);
                    // A square grows from the centre, with half its side following the type 1
                    // radius formula.
                    canvas.drawRect(
                            x - (float) (cellRadius * (durationMs - remaining)) / durationMs,
                            y - (float) (cellRadius * (durationMs - remaining)) / durationMs,
                            ((x + (float) (cellRadius * (durationMs - remaining)) / durationMs)),
                            y + (float) (cellRadius * (durationMs - remaining)) / durationMs,
                            ringPaint);

                    timeList.add(remaining);

                    if (activeCount == 0) {
                        strokePaint.setStyle(Paint.Style.STROKE);
                        strokePaint.setStrokeWidth(5);

                        canvas.drawRect(x - cellRadius, y - cellRadius, x + cellRadius, y + cellRadius, strokePaint);

                        long prev = remaining;
                        int count = 0;

                        for (int i = timeList.size() - 1; i >= 0; i--) {
                            long current = timeList.get(i);
                            if ((current - prev) > 500)
                                break;
                            count++;
                            prev = current;
                        }

                        if (remaining < 500) {
                            if (count > 1) {
                                canvas.drawText("X " + String.valueOf(count), x, y + (cellRadius >> 3), textPaint);
                            }
                        }

                    }
                    break;

                case 4:
                    ringPaint.setStyle(Paint.Style.STROKE);
                    ringPaint.setStrokeWidth(10);
                    // A box one radius tall slides down from directly above the cell until, at the
                    // deadline, it covers the cell's lower half.
                    canvas.drawRect(x - cellRadius, (y - (cellRadius * 2)) + ((float) (2 * cellRadius * (durationMs - remaining)) / durationMs),
                            x + cellRadius, (y - cellRadius + ((float) (2 * cellRadius * (durationMs - remaining)) / durationMs)), ringPaint);

                    timeList.add(remaining);

                    if (activeCount == 0) {
                        ringPaint.setStyle(Paint.Style.STROKE);
                        ringPaint.setStrokeWidth(5);

                        canvas.drawRect(x - cellRadius, y, x + cellRadius, y + cellRadius, strokePaint);

                        long prev = remaining;
                        int count = 0;

                        for (int i = timeList.size() - 1; i >= 0; i--) {
                            long current = timeList.get(i);
                            if ((current - prev) > 500)
                                break;
                            count++;
                            prev = current;
                        }

                        if (remaining < 500) {
                            if (count > 1) {
                                canvas.drawText("X " + String.valueOf(count), x, y + (cellRadius >> 3), textPaint);
                            }
                        }
                    }
                    break;
                case 5:
                    ringPaint.setStyle(Paint.Style.FILL);
                    ringPaint.setStrokeWidth(10);
                    // Same sliding box as type 4, but filled.
                    canvas.drawRect(x - cellRadius, (y - (cellRadius * 2)) + ((float) (2 * cellRadius * (durationMs - remaining)) / durationMs),
                            x + cellRadius, (y - cellRadius + ((float) (2 * cellRadius * (durationMs - remaining)) / durationMs)), ringPaint);

                    timeList.add(remaining);

                    if (activeCount == 0) {
                        ringPaint.setStyle(Paint.Style.STROKE);
                        ringPaint.setStrokeWidth(5);

                        canvas.drawRect(x - cellRadius, y, x + cellRadius, y + cellRadius, strokePaint);

                        long prev = remaining;
                        int count = 0;

                        for (int i = timeList.size() - 1; i >= 0; i--) {
                            long current = timeList.get(i);
                            if ((current - prev) > 500)
                                break;
                            count++;
                            prev = current;
                        }

                        if (remaining < 500) {
                            if (count > 1) {
                                canvas.drawText("X " + String.valueOf(count), x, y + (cellRadius >> 3), textPaint);
                            }
                        }
                    }
                    break;
            }
        }
    }
}
