/*
 * A touchable key in a grouped view turns pointer events into note-on and note-off callbacks for a
 * single note number. onTouch first consults an optional play state: mute mode drops every event,
 * and mono mode blocks new presses while any note plays and ignores other events unless this key's
 * note is the one playing. The ids of the fingers currently on the key are kept in a set, so the
 * note stops only when the last of them lifts or leaves. Move events, including batched history,
 * go through touchMoveHandle, which lets a finger slide onto or off the key and reports motion
 * inside it along with the pitch base.
 */
package com.sec.soloist.suf.view3.instrument;

import android.view.MotionEvent;

import com.sec.soloist.suf.view3.SolGroupObject;
import com.sec.soloist.suf.view3.SolObject;
import com.sec.soloist.suf.view3.SolView;

import java.util.HashSet;
import java.util.Set;

public class KeyObject extends SolGroupObject {
    protected static final int MAX_VELOCITY = 127;
    protected static final int MID_HIGH_VELOCITY = 100;
    protected static final int MID_LOW_VELOCITY = 70;
    protected static final int MIN_VELOCITY = 40;
    protected static final float MIN_PRESSURE = 0.35f;
    protected static final float MID_HIGH_PRESSURE = 0.85f;
    protected static final float MAX_PRESSURE = 1.0f;
    protected static final int DEFAULT_VELOCITY = 100;

    /**
     * Set to true on every press here and otherwise changed only through setNoteOnDrawed, so
     * callers read it and clear it themselves.
     */
    protected boolean mIsNoteOnDrawed = false;

    private boolean mIsNoteOn;
    private int mNote;
    /**
     * Holds the boxed ids of the pointers now on this key, so a second finger on the same key adds
     * no second note-on.
     */
    private Set mPointerIdSet = new HashSet();
    private OnNoteListener mListener;
    private OnMoveListener mMoveListener;
    private IKeyPlayState mMonoPlayState;
    /**
     * Local y of the touch that started the note, handed to the move listener as the reference
     * point for vertical motion.
     */
    private float mPitchBase = 0;

    public KeyObject(SolView view, int note) {
        super(view);
        mNote = note;
    }

    public static interface OnNoteListener {
        void onNoteOn(int note, SolObject obj, int velocity);

        void onNoteOff(int note, SolObject obj);
    }

    public static interface OnMoveListener {
        void onMove(float localX, float localY, SolObject obj, float pitchBase);
    }

    public static interface IKeyPlayState {
        static final int NORMAL_PLAY_MODE = 0;
        static final int MONO_PLAY_MODE = 1;
        static final int MUTE_PLAY_MODE = 2;

        int getPlayMode();

        int getCurrentPlayingNote();
    }

    public void setOnNoteListener(OnNoteListener listener) {
        mListener = listener;
    }

    public void setOnMoveListener(OnMoveListener listener) {
        mMoveListener = listener;
    }

    public void setMonoPlayState(IKeyPlayState state) {
        mMonoPlayState = state;
    }

    public int getNote() {
        return mNote;
    }

    public void setNoteOn(boolean isOn) {
        mIsNoteOn = isOn;
    }

    public void setNote(int note) {
        mNote = note;
    }

    public boolean isNoteOn() {
        return mIsNoteOn;
    }

    public boolean isNoteOnDrawed() {
        return mIsNoteOnDrawed;
    }

    public void setNoteOnDrawed(boolean isDone) {
        mIsNoteOnDrawed = isDone;
    }

    /**
     * Every event gets velocity 100 here, and subclasses may override this to derive it from the
     * event.
     */
    protected int getVelocity(MotionEvent event) {
        return DEFAULT_VELOCITY;
    }

    /**
     * Resets the pressed state without calling onNoteOff.
     */
    public void clearPressedKey() {
        mIsNoteOn = false;
        mPointerIdSet.clear();
    }

    @Override
    public void setScale(float scale) {
        mScaleFactorX = scale;
        mScaleFactorY = 1.0f;
        if (mScaleFactorX < 1.0f) {
            mScaleFactorX = 1.0f;
        }
    }

    @Override
    public void onTouch(MotionEvent event, float offsetX, float offsetY) {
        // Mute mode swallows every action, including cancel, so the key's pressed state is left as
        // it was.
        if (mMonoPlayState != null && mMonoPlayState.getPlayMode() == IKeyPlayState.MUTE_PLAY_MODE) {
            return;
        }

        if (mMonoPlayState != null && mMonoPlayState.getPlayMode() == IKeyPlayState.MONO_PLAY_MODE) {
            int curPlayingNote = mMonoPlayState.getCurrentPlayingNote();
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_POINTER_DOWN:
                    // A negative current note means nothing is playing, and any value of 0 or more
                    // blocks a new press on this key.
                    if (curPlayingNote >= 0) {
                        return;
                    }
                    break;
                default:
                    // Moves, ups and cancels get through only on the key whose note is the one
                    // playing.
                    if (curPlayingNote != mNote) {
                        return;
                    }
                    break;
            }
        }

        final int action = event.getAction() & MotionEvent.ACTION_MASK;
        final int index = event.getActionIndex();
        final int pid = event.getPointerId(index);

        float x = event.getX(index) - offsetX;
        float y = event.getY(index) - offsetY;

        // Cancel releases all pointers at once and sends note-off only if the note was on.
        if (action == MotionEvent.ACTION_CANCEL) {
            if (mIsNoteOn) {
                if (mListener != null) {
                    mListener.onNoteOff(mNote, this);
                }
            }
            mIsNoteOn = false;
            mPointerIdSet.clear();
        } else {
            // Downs and ups outside the key bounds are ignored, but moves pass because a finger
            // may be sliding off the key.
            if (!checkPos(x, y) && (action != MotionEvent.ACTION_MOVE)) {
                return;
            }
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_POINTER_DOWN:
                    mPointerIdSet.add(pid);
                    mIsNoteOn = true;
                    mIsNoteOnDrawed = true;
                    if (mListener != null) {
                        mListener.onNoteOn(mNote, this, getVelocity(event));
                    }
                    // The pitch base is recorded at every down, even when the note is already on
                    // from another finger.
                    mPitchBase = y;
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP:
                    mPointerIdSet.remove(pid);
                    // With two fingers down and one lifted, the set still holds one id, so the
                    // note stays on.
                    if (mListener != null && mPointerIdSet.size() == 0) {
                        mListener.onNoteOff(mNote, this);
                        if (mPointerIdSet.size() == 0)
                            mIsNoteOn = false;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // One ACTION_MOVE carries every active pointer, so each one is checked against
                    // this key on its own.
                    final int pointerCount = event.getPointerCount();

                    // Handle the batched historical samples first, then the current positions.
                    int historySize = event.getHistorySize();
                    for (int h = 0; h < historySize; h++) {
                        for (int i = 0; i < pointerCount; i++) {
                            final int ppid = event.getPointerId(i);
                            final float px = event.getHistoricalX(i, h) - offsetX;
                            final float py = event.getHistoricalY(i, h) - offsetY;
                            touchMoveHandle(ppid, px, py, getVelocity(event));
                        }
                    }
                    for (int i = 0; i < pointerCount; i++) {
                        final int nowPid = event.getPointerId(i);
                        final float nowPx = event.getX(i) - offsetX;
                        final float nowPy = event.getY(i) - offsetY;
                        touchMoveHandle(nowPid, nowPx, nowPy, getVelocity(event));
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * A position inside the key adds the pointer and starts the note if it was off, which is a
     * slide-on. A position outside removes a tracked pointer and stops the note once none remain.
     */
    private void touchMoveHandle(int pid, float px, float py, int velocity) {
        if (checkPos(px, py)) {
            mPointerIdSet.add(pid);
            if (!mIsNoteOn) {
                if (mListener != null) {
                    mListener.onNoteOn(mNote, this, velocity);
                    mPitchBase = py;
                }
                mIsNoteOn = true;
            }
        } else if (!checkPos(px, py) && mPointerIdSet.contains(pid)) {
            mPointerIdSet.remove(pid);
            if (mPointerIdSet.size() == 0) {
                if (mListener != null) {
                    mListener.onNoteOff(mNote, this);
                }
                mIsNoteOn = false;
            }
        }

        // Motion is reported only for a pointer that is tracked and still inside the key.
        if (checkPos(px, py) && mPointerIdSet.contains(pid) && mMoveListener != null) {
            mMoveListener.onMove(px, py, this, mPitchBase);
        }
    }

}
