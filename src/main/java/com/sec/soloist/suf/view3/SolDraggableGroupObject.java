/*
 * Lets a group be dragged by touch: a press accepted by checkPos starts a drag, each move shifts
 * the group by the finger's travel, and a release ends it. The press stores a finger anchor and
 * the group's start position. Each move adds the finger delta to that stored position, can pin an
 * axis, and clamps the result against a drag edge rectangle offset by the inherited scroll delta.
 * An optional OnMoveListener then decides whether to move the group, only advance the anchor, or
 * revert. The status field gates which events act, so moves count only between a start and an end.
 */
package com.sec.soloist.suf.view3;

import android.graphics.Rect;
import android.view.MotionEvent;

/************************************************************
 * SolDraggableGroupObject
 * Drag Support Object Group.
 */

public class SolDraggableGroupObject extends SolGroupObject {
    public static final int OBJECT_STATUS_NORMAL = 1;
    public static final int OBJECT_STATUS_MOVING = 2;

    /**
     * Finger anchor in scroll-adjusted coordinates. It advances after each MOVE or EXPAND, so the
     * next delta is measured from the last accepted point.
     */
    private int mPrevPositionX;
    private int mPrevPositionY;
    /**
     * Intended top-left of the group, built up from finger deltas. It can run ahead of the real
     * position when the listener answers EXPAND, and is reset from getLeft/getTop on press and on
     * REVERT.
     */
    private int mPrevObjectPositionX;
    private int mPrevObjectPositionY;

    /**
     * When set, horizontal finger travel is ignored and only moveY is used. It is checked before
     * mFixAxisY, so with both set moveY still runs.
     */
    private final boolean mFixAxisX;
    private final boolean mFixAxisY;

    private int mObjectStatus = OBJECT_STATUS_NORMAL;
    private Rect mDragEdgeRect = null;
    private boolean mEnableDrag = true;

    private SolDraggableGroupObject.OnMoveListener mMoveListener;

    public SolDraggableGroupObject(SolView parent, boolean fix_axis_x, boolean fix_axis_y) {
        super(parent);

        mFixAxisX = fix_axis_x;
        mFixAxisY = fix_axis_y;
    }

    public void enableDrag(boolean enable) {
        mEnableDrag = enable;

        // Resets to normal even in the middle of a drag, and without calling onEnd, so a drag cut
        // off here never reports its end.
        mObjectStatus = OBJECT_STATUS_NORMAL;
    }

    public void setOnMoveListener(SolDraggableGroupObject.OnMoveListener moveListener) {

        mMoveListener = moveListener;
    }

    /**
     * A null rect, the default, turns clamping off. The rect is held by reference, so later
     * changes to it take effect on the next move.
     */
    public void setDragEdge(Rect rect) {

        mDragEdgeRect = rect;
    }

    @Override
    public void onTouch(MotionEvent event, int scroll_vx, int scroll_vy) {
        // Base handling runs first and for every event, even when dragging is disabled.
        super.onTouch(event, scroll_vx, scroll_vy);

        if (mEnableDrag) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (mObjectStatus == OBJECT_STATUS_NORMAL) {
                        // Touch point minus the scroll offsets, the same space that later move
                        // points use.
                        mPrevPositionX = (int) event.getX() - scroll_vx;
                        mPrevPositionY = (int) event.getY() - scroll_vy;
                        mPrevObjectPositionX = getLeft();
                        mPrevObjectPositionY = getTop();
                        // The anchor is stored even when checkPos rejects the point, but the
                        // status stays normal, so later moves are ignored.
                        if (checkPos(mPrevPositionX, mPrevPositionY)) {
                            mObjectStatus = OBJECT_STATUS_MOVING;

                            if (mMoveListener != null) {
                                mMoveListener.onStart(this);
                            }
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (mObjectStatus == OBJECT_STATUS_MOVING) {
                        mObjectStatus = OBJECT_STATUS_NORMAL;

                        if (mMoveListener != null) {
                            mMoveListener.onEnd(this);
                        }
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (mObjectStatus == OBJECT_STATUS_MOVING) {
                        int current_x = (int) event.getX() - scroll_vx;
                        int current_y = (int) event.getY() - scroll_vy;

                        // Pinning an axis makes its finger delta zero, so the stored position on
                        // that axis does not change.
                        if (mFixAxisX) {
                            current_x = mPrevPositionX;
                        }

                        if (mFixAxisY) {
                            current_y = mPrevPositionY;
                        }

                        // Example: stored position 100, anchor 40 and finger now at 55 give 115.
                        mPrevObjectPositionX = mPrevObjectPositionX + current_x - mPrevPositionX;
                        mPrevObjectPositionY = mPrevObjectPositionY + current_y - mPrevPositionY;

                        if (mDragEdgeRect != null) {
                            // Limits are compared after removing the inherited scroll delta and
                            // written back with it added. With left 0 and delta -20, a position of
                            // -30 gives -10, which is below 0, so it becomes -20.
                            if (mPrevObjectPositionX - mScrollDeltaX < mDragEdgeRect.left) {
                                mPrevObjectPositionX = mDragEdgeRect.left + mScrollDeltaX;
                            } else if (mPrevObjectPositionX - mScrollDeltaX > mDragEdgeRect.right) {
                                mPrevObjectPositionX = mDragEdgeRect.right + mScrollDeltaX;
                            }

                            if (mPrevObjectPositionY - mScrollDeltaY < mDragEdgeRect.top){
                                mPrevObjectPositionY = mDragEdgeRect.top  + mScrollDeltaY;
                            } else if (mPrevObjectPositionY - mScrollDeltaY > mDragEdgeRect.bottom) {
                                mPrevObjectPositionY = mDragEdgeRect.bottom + mScrollDeltaY;
                            }
                        }

                        int listener_return;

                        if (mMoveListener != null) {
                            // Without a listener every move is treated as MOVE.
                            listener_return = mMoveListener.onMove(mPrevObjectPositionX, mPrevObjectPositionY, this);
                        } else {
                            listener_return = OnMoveListener.MOVE;
                        }

                        // Any value other than the three constants changes neither the anchor nor
                        // the group, though the stored position keeps its new value.
                        switch(listener_return) {
                            case OnMoveListener.MOVE :
                                if (mFixAxisX) {
                                    moveY(mPrevObjectPositionY);

                                } else if (mFixAxisY) {

                                    moveX(mPrevObjectPositionX);
                                } else {
                                    move(mPrevObjectPositionX, mPrevObjectPositionY);
                                }

                                mPrevPositionX = current_x;
                                mPrevPositionY = current_y;
                                break;

                            // Advances the anchor without moving the group, so the stored position
                            // keeps growing away from the group's real place.
                            case OnMoveListener.EXPAND :
                                mPrevPositionX = current_x;
                                mPrevPositionY = current_y;
                                break;

                            // Drops the accumulated position but keeps the old anchor, so the next
                            // move is measured from the point of the last accepted move.
                            case OnMoveListener.REVERT :
                                mPrevObjectPositionX = getLeft();
                                mPrevObjectPositionY = getTop();
                                break;
                        }
                    }

                    break;
            }
        }
    }

    /**
     * Drag callbacks: onMove receives the candidate top-left after pinning and clamping, and
     * returns MOVE, EXPAND or REVERT.
     */
    public static interface OnMoveListener {
        static final int MOVE = 1;
        static final int EXPAND = 2;
        static final int REVERT = 6;

        public int onMove(int x, int y, SolObject obj);
        public boolean onStart(SolObject obj);
        public boolean onEnd(SolObject obj);
    }
}
