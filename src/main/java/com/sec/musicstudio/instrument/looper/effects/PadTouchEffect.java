/*
 * Turns touches on the dot grid into effect commands. A press reads the current effect and filter
 * from LooperSettings and starts them, moves update them, and a lift or cancel stops them. Each
 * touch point is clamped to the grid edges, echoed to the dot view as fractions, and converted to
 * percent for applyMode.
 */
package com.sec.musicstudio.instrument.looper.effects;

import android.support.v4.view.VelocityTrackerCompat;
import android.view.MotionEvent;
import android.view.VelocityTracker;

import com.sec.musicstudio.instrument.looper.effects2.DotGridView;

public class PadTouchEffect extends ModeSwitchEffect {
    private int effectType;
    private int filterType;
    private VelocityTracker velocityTracker;
    private int velocityX;

    public PadTouchEffect(LooperManager manager) {
        super(manager);
        this.velocityTracker = VelocityTracker.obtain();
        this.effectType = LooperSettings.getInstance().getEffectType();
        this.filterType = LooperSettings.getInstance().getQuantize();
    }

    public void onTouch(MotionEvent event) {
        int action = actionType(event);
        int xEdge = DotGridView.getXEdge();
        int yEdge = DotGridView.getYEdge();
        int x = (int) event.getX();
        int y = (int) event.getY();
        if (x < 0) {
            x = 0;
        } else if (x > xEdge) {
            x = xEdge;
        }
        if (y < 0) {
            y = 0;
        } else if (y > yEdge) {
            y = yEdge;
        }
        // The tracker is cleared on press so velocity reflects only the current stroke.
        if (action == 0) {
            this.velocityTracker.clear();
        }
        trackVelocity(event);
        switch (action) {
            // Actions other than press, move, lift and cancel are ignored once tracked.
            default:
                return;
            case 0:
                this.effectType = LooperSettings.getInstance().getEffectType();
                this.filterType = LooperSettings.getInstance().getQuantize();
                moveTo(x, y, xEdge, yEdge);
                // a press also sends the starting amount
            case 1:
                sendAmount(action, x, y, xEdge, yEdge);
                break;
            case 2:
                // Batched historical points are each echoed to the dot view before the current
                // point; only the current point sends an amount.
                int historySize = event.getHistorySize();
                for (int pos = 0; ; pos++) {
                    if (pos >= historySize) {
                        break;
                    }
                    moveTo((int) event.getHistoricalX(pos), (int) event.getHistoricalY(pos), xEdge, yEdge);
                }
                moveTo(x, y, xEdge, yEdge);
                sendAmount(action, x, y, xEdge, yEdge);
        }
    }

    private void moveTo(int x, int y, int maxX, int maxY) {
        if (x < 0) {
            x = 0;
        } else if (x > maxX) {
            x = maxX;
        }
        if (y < 0) {
            y = 0;
        } else if (y > maxY) {
            y = maxY;
        }
        // The command slot carries the effect type, and position goes out as a 0..1 fraction of
        // the edge, which LooperManager scales back to view pixels.
        dispatch(101, this.effectType, (float) x / maxX, (float) y / maxY, -1, -1L, false);
    }

    private void sendAmount(int action, int x, int y, int maxX, int maxY) {
        // Amounts are percentages with y inverted, so the top edge gives 100 and the bottom 0; for
        // example y 150 of 300 gives 50.
        int amountX = (int) ((float) x / maxX * 100.0F);
        // effect type 1 is driven by the horizontal velocity instead of the vertical position
        int amountY = this.effectType == 1 ? this.velocityX : 100 - (int) ((float) y / maxY * 100.0F);
        super.applyMode(this.effectType, this.filterType, action, amountX, amountY);
    }

    private int actionType(MotionEvent event) {
        // Press maps to state 0, lift and cancel to 1, move to 2 and anything else to -1, matching
        // applyMode's start, stop and update.
        switch (event.getAction()) {
            default:
                return -1;
            case MotionEvent.ACTION_DOWN:
                return 0;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                return 1;
            case MotionEvent.ACTION_MOVE:
        }
        return 2;
    }

    private void trackVelocity(MotionEvent event) {
        this.velocityTracker.addMovement(event);
        // Units of 1000 give pixels per second, taken for the pointer of this event.
        this.velocityTracker.computeCurrentVelocity(1000);
        this.velocityX = (int) VelocityTrackerCompat.getXVelocity(this.velocityTracker, event.getPointerId(event.getActionIndex()));
    }
}
