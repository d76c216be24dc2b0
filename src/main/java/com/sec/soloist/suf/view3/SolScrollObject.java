/*
 * Scrolls a group's children inside a clipped area with drag and fling gestures. Gestures, forced
 * scrolls and fling frames all set a target offset, then call processScroll. processScroll clamps
 * the target to 0..max, turns its change from the applied offset into a negated delta for each
 * child and the scroll listener, reposts itself through the Handler while the Scroller moves, and
 * requests a redraw. calcScrollBarMax recomputes the maximum from the children's scaled extents
 * when children or scale change and on measure, pulling the target back if it now lies past the
 * end.
 */
package com.sec.soloist.suf.view3;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.Scroller;

public class SolScrollObject extends SolGroupObject {

    protected Scroller mScroller;

    protected GestureDetector mGesture;
    /**
     * Target offset, set by gestures and forced scrolls or by the Scroller during a fling, and
     * clamped in processScroll.
     */
    protected int mNewScrollX = 0;
    protected int mNewScrollY = 0;
    /**
     * Offset already applied to the children; the next delta is measured against it.
     */
    protected int mCurScrollX = 0;
    protected int mCurScrollY = 0;
    /**
     * Largest allowed offset per axis, from calcScrollBarMax; 0 means there is no room to scroll.
     */
    protected int mMAXScrollX = 0;
    protected int mMAXScrollY = 0;
    protected boolean mEnableClip = true;

    /**
     * Clip area, set to the bounds on measure; on a fixed axis it is refreshed from the bounds on
     * each draw.
     */
    protected RectF mRect = new RectF();
    protected Handler mHandler;
    protected final boolean mFixXScroll;
    protected final boolean mFixYScroll;

    private boolean mEnableScroll = true;

    private IScrollListener mScrollListener;

    public SolScrollObject(SolView parent, boolean fix_x, boolean fix_y) {
        super(parent);
        mFixXScroll = fix_x;
        mFixYScroll = fix_y;
        mScroller = new Scroller(parent.getContext());
        // Twice the platform's scroll friction, so flings slow down faster than the default.
        mScroller.setFriction(ViewConfiguration.getScrollFriction() * 2.0f);
        mGesture = new GestureDetector(parent.getContext(), mGestureListener);
        // The no-argument Handler binds to the Looper of the thread that builds the object, so
        // fling frames run on that thread.
        mHandler = new Handler();
    }

    public SolScrollObject(SolView parent, boolean fix_x, boolean fix_y, int flag) {
        super(parent, flag);
        mFixXScroll = fix_x;
        mFixYScroll = fix_y;
        mScroller = new Scroller(parent.getContext());
        mScroller.setFriction(ViewConfiguration.getScrollFriction() * 2.0f);
        mGesture = new GestureDetector(parent.getContext(), mGestureListener);
        mHandler = new Handler();
    }

    public void enableScroll(boolean enable) {
        mEnableScroll = enable;
    }

    private GestureDetector.OnGestureListener mGestureListener = new GestureDetector.SimpleOnGestureListener() {

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float x_vel, float y_vel)
        {
            return SolScrollObject.this.onFling(e1, e2, x_vel, y_vel);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            SolScrollObject.this.onScroll(e1, e2, distanceX, distanceY);
            return true;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            return SolScrollObject.this.onDown(e);
        }
    };

    protected Runnable mScrolling = new Runnable() {
        public void run() {
            processScroll();
        }
    };

    public void addObject(SolObject o) {
        super.addObject(o);

        // New content may extend the scroll range.
        calcScrollBarMax();
    }

    public void deleteObject(SolObject o) {
        super.deleteObject(o);

        calcScrollBarMax();
    }

    @Override
    public void moveScrollDelta(int dx, int dy) {
        // mScrollDeltaX, mScrollDeltaY를 그룹 객체 하위 객체들로 전파
        for (SolObject ob : mObjects) {
            ob.moveScrollDelta(dx, dy);
        }

        if (mScrollListener != null) {
            // The listener is told after every child has moved, with the same delta.
            mScrollListener.onScroll(dx, dy);
        }
    }

    @Override
    public void setScale(float bias) {
        super.setScale(bias);

        // Scaling changes the scaled extents used for the range, so the maximum is recomputed and
        // the offset re-clamped.
        calcScrollBarMax();
    }

    @Override
    public void setScaleX(float bias) {
        super.setScaleX(bias);

        calcScrollBarMax();
    }

    @Override
    public void setScaleY(float bias) {
        super.setScaleY(bias);

        calcScrollBarMax();
    }

    public void onDraw(Canvas c) {

        if (getVisible()) {
            if (mFixYScroll) {
                // On a fixed vertical axis the clip follows the group's current top and bottom;
                // the free axis keeps the extent set on measure.
                mRect.set(mRect.left, getTop(), mRect.right, getBottom());
            }

            if (mFixXScroll) {
                mRect.set(getLeft(), mRect.top, getRight(), mRect.bottom);
            }

            // Clip Rectangle
            if (mEnableClip) {
                // There are two saves when clipping is on, matched by the two restores below, so
                // the canvas is left as it arrived.
                c.save();
                c.clipRect(mRect);
            }

            c.save();
            // Children draw in group-local coordinates, offset by the group's top-left.
            c.translate(getBounds().left, getBounds().top);

            for(SolObject ob : mObjects) {
                ob.draw(c);
            }
            c.restore();

            // restore
            if (mEnableClip) {
                c.restore();
            }
        }
    }

    /**
     * Same clipping and translation as onDraw, but for the children's popup layer.
     */
    public void onDrawPopup(Canvas c) {

        if (getVisible()) {
            if (mFixYScroll) {
                mRect.set(mRect.left, getTop(), mRect.right, getBottom());
            }

            if (mFixXScroll) {
                mRect.set(getLeft(), mRect.top, getRight(), mRect.bottom);
            }

            // Clip Rectangle
            if (mEnableClip) {
                c.save();
                c.clipRect(mRect);
            }

            c.save();
            c.translate(getBounds().left, getBounds().top);

            for(SolObject ob : mObjects) {
                ob.onDrawPopup(c);
            }
            c.restore();

            // restore
            if (mEnableClip) {
                c.restore();
            }
        }
    }

    public void onTouch(MotionEvent e, int scroll_vx, int scroll_vy) {
        if (mEnableScroll) {
            // The hit test uses the pointer that caused this event, in scroll-adjusted
            // coordinates. Gestures start only inside the group, while the base handling gets
            // every event.
            int index = e.getActionIndex();
            int x = (int)e.getX(index) - scroll_vx;
            int y = (int)e.getY(index) - scroll_vy;

            if (checkPos(x, y)) {
                mGesture.onTouchEvent(e);
            }
        }
        super.onTouch(e, scroll_vx, scroll_vy);
    }

    protected void processScroll() {
        int dx = 0;
        int dy = 0;

        // During a fling, the Scroller's position overrides the target; otherwise the target set
        // by gestures stays.
        if(mScroller.computeScrollOffset())
        {
            mNewScrollX = mScroller.getCurrX();
            mNewScrollY = mScroller.getCurrY();
        }

        if (mFixXScroll) {dx = 0;}
        else if (mCurScrollX != mNewScrollX) {
            // Reaching either end clamps the target and stops the fling: with a max of 500, a
            // target of 520 becomes 500.
            if (mNewScrollX <= 0) {
                mNewScrollX = 0;
                mScroller.forceFinished(true);
            } else if (mNewScrollX >= mMAXScrollX) {
                mNewScrollX = mMAXScrollX;
                mScroller.forceFinished(true);
            }

            // The sign is reversed: scrolling forward by 10 gives children a delta of -10.
            dx = mCurScrollX - mNewScrollX;
            mCurScrollX = mNewScrollX;
        }

        if (mFixYScroll) {dy = 0;}
        else if (mCurScrollY != mNewScrollY) {
            if (mNewScrollY <= 0) {
                mNewScrollY = 0;
                mScroller.forceFinished(true);
            } else if (mNewScrollY >= mMAXScrollY) {
                mNewScrollY = mMAXScrollY;
                mScroller.forceFinished(true);
            }

            dy = mCurScrollY - mNewScrollY;
            mCurScrollY = mNewScrollY;
        }

        if (dx != 0 || dy != 0) {
            moveScrollDelta(dx, dy);
        }

        // Reposts itself, one frame per message, until the fling ends.
        if (!mScroller.isFinished()) {
            mHandler.post(mScrolling);
        }

        invalidateSolView();
    }


    protected void calcScrollBarMax(){
        // Starts from the group's scaled size and widens to the furthest scaled right and bottom
        // edge of any child.
        int calc_x =  (int)(getBounds().width() * getScaleX());
        int calc_y =  (int)(getBounds().height() * getScaleY());

        if (mParent != null) {
            for(SolObject ob : this.mObjects) {
                int x2 = (int)(ob.getBounds().right * ob.getScaleX());
                int y2 = (int)(ob.getBounds().bottom * ob.getScaleY());

                if (calc_x < x2) {
                    calc_x = x2;
                }

                if (calc_y < y2) {
                    calc_y = y2;
                }
            }

            // The range is the content size minus the unscaled visible size: width 400 with a
            // child reaching 1000 gives 600, and it never drops below 0. Without a parent, the
            // scaled own size is kept as the range.
            calc_x -= getBounds().width();
            calc_y -= getBounds().height();

            if (calc_x < 0) { calc_x = 0; }
            if (calc_y < 0) { calc_y = 0; }
        }

        mMAXScrollX = calc_x;
        mMAXScrollY = calc_y;

        // If the range shrank below the applied offset, the target is pulled back and the
        // processScroll call below applies it.
        if (mCurScrollX > mMAXScrollX) {
            mNewScrollX = mMAXScrollX;
        }

        if (mCurScrollY > mMAXScrollY) {
            mNewScrollY = mMAXScrollY;
        }

        processScroll();
    }

    protected boolean onFling(MotionEvent e1, MotionEvent e2, float x_vel, float y_vel)
    {
        // Only the dominant axis flings.
        if (Math.abs(x_vel) > Math.abs(y_vel)) {
            y_vel = 0f;
        } else {
            x_vel = 0f;
        }
        synchronized (this) {
            // Velocities are negated because the offset moves opposite to the finger; the Scroller
            // keeps the fling within 0..max.
            mScroller.fling(mNewScrollX, mNewScrollY, (int)-x_vel, (int)-y_vel, 0, mMAXScrollX, 0, mMAXScrollY);
        }
        processScroll();
        return true;
    }

    protected boolean onDown(MotionEvent e) {
        // A new touch stops any running fling, so the content halts under the finger.
        mScroller.forceFinished(true);
        return true;
    }

    protected void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Only the larger distance is applied. The compound addition truncates the fraction, so
        // from 100 a distance of 12.7 gives 112.
        if (Math.abs(distanceX) > Math.abs(distanceY)) {
            mNewScrollX += distanceX;
        } else {
            mNewScrollY += distanceY;
        }

        processScroll();
    }

    /**
     * Relative: adds x and y to the target.
     */
    public void forceScroll(int x, int y){forceScrollEx(x, y);}

    /**
     * Absolute: sets the target on one axis.
     */
    public void forceSetScrollX(int x){forceSetScrollXEx(x);}

    public void forceSetScrollY(int y){forceSetScrollYEx(y);}

    private void forceScrollEx(int x, int y){
        // Stopping the Scroller first keeps processScroll from overwriting the new target with a
        // fling position.
        mScroller.forceFinished(true);
        mNewScrollX += x;
        mNewScrollY += y;

        processScroll();
    }

    private void forceSetScrollXEx(int x){
        mScroller.forceFinished(true);
        mNewScrollX = x;
        processScroll();
    }

    private void forceSetScrollYEx(int y){
        mScroller.forceFinished(true);
        mNewScrollY = y;
        processScroll();
    }

    protected void invalidateSolView(){
        // Asks the parent to redraw only when its mAutoRefresh is off.
        if (mParent != null && !mParent.mAutoRefresh)
        {
            mParent.invalidate();
        }
    }

    public interface IScrollListener {
        public void onScroll(int dx, int dy);
    }

    public void setScrollListener(IScrollListener lis) {
        mScrollListener = lis;
    }

    public void onMeasure(int width, int height) {
        super.onMeasure(width, height);

        calcScrollBarMax();

        mRect.set(getLeft(), getTop(), getRight(), getBottom());
    }

    public int getCurScrollX() {
        // Returns the target, which can differ from the offset already applied until processScroll
        // runs.
        return mNewScrollX;
    }

    public int getCurScrollY() {
        return mNewScrollY;
    }
}
