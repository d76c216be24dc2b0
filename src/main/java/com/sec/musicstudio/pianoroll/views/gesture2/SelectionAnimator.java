/*
 * Each of the four bounds (start and end ticks, start and end key rows) is held by its own
 * animator. Reads return the current animated values, and the X and Y getters convert them to
 * pixels through the controller. setRange moves all four together: it ignores a repeated request
 * for the target already being animated to, and restarts when the target changes mid-animation.
 * Listeners are registered on all four animators at once.
 */
package com.sec.musicstudio.pianoroll.views.gesture2;

import com.sec.musicstudio.pianoroll.PianoRollController;
import com.sec.musicstudio.pianoroll.model.ChunkUtils;
import com.sec.musicstudio.pianoroll.model.Region;
import com.sec.musicstudio.pianoroll.views.a.ChangeListener;
import com.sec.musicstudio.pianoroll.views.a.FloatAnimator;
import com.sec.musicstudio.pianoroll.views.a.LongAnimator;
import com.sec.soloist.doc.project.FloatUtil;

/**
 * Animated selection region.
 */
class SelectionAnimator implements Region {
    private final PianoRollController pianoRoll;
    private final LongAnimator startTicks;
    private final FloatAnimator startPitch;
    private final LongAnimator endTicks;
    private final FloatAnimator endPitch;
    SelectionAnimator(PianoRollController pianoRoll) {
        this.pianoRoll = pianoRoll;
        this.startTicks = new LongAnimator(500);
        this.startPitch = new FloatAnimator(500);
        this.endTicks = new LongAnimator(500);
        this.endPitch = new FloatAnimator(500);
    }

    void addListener(ChangeListener i) {
        startTicks.addListener(i);
        startPitch.addListener(i);
        endTicks.addListener(i);
        endPitch.addListener(i);
    }

    void removeListener(ChangeListener i) {
        startTicks.removeListener(i);
        startPitch.removeListener(i);
        endTicks.removeListener(i);
        endPitch.removeListener(i);
    }

    public boolean isEmpty() {
        return ChunkUtils.isPoint(this);
    }

    /**
     * Snaps all four bounds to zero without animating.
     */
    public void reset() {
        startTicks.animateTo(0, false);
        startPitch.animateTo(0, false);

        endTicks.animateTo(0, false);
        endPitch.animateTo(0.0f, false);
    }

    @Override
    public long getStart() {
        return startTicks.getValue();
    }

    public float getStartX() {
        return pianoRoll.ticksToX(getStart());
    }

    @Override
    public long getEnd() {
        return endTicks.getValue();
    }

    public float getEndX() {
        return pianoRoll.ticksToX(getEnd());
    }

    @Override
    public float getKeyBoundA() {
        return startPitch.getValue();
    }

    public float getStartY() {
        return pianoRoll.noteRowToY(getKeyBoundA());
    }

    @Override
    public float getKeyBoundB() {
        return endPitch.getValue();
    }

    /**
     * The end bound is one past the last row, so the edge is computed from row keyBoundB - 1.
     * Example: keyBoundA 60 and keyBoundB 63 place the edges at rows 60 and 62.
     */
    public float getEndY() {
        return pianoRoll.noteRowToY(getKeyBoundB() - 1);
    }
    void set(Region ticks, boolean animate) {
        setRange(ticks.getStart(), ticks.getEnd(), ticks.getKeyBoundA(), ticks.getKeyBoundB(), animate);
    }

    void setRange(long startTick, long endTick, float startNoteRow, float endNoteRow, boolean animate) {
        // Nothing happens when all four values already equal the current animated ones. Rows are
        // compared with FloatUtil.equal rather than ==.
        if (startTick != getStart() || endTick != getEnd() || !FloatUtil.equal(startNoteRow, getKeyBoundA()) || !FloatUtil.equal(endNoteRow, getKeyBoundB())) {
            // While any animator runs, a request for the same target returns so the running
            // animation is not restarted, and a different target cancels all four first. Example:
            // with 0..480 running, a call for 0..480 returns, while one for 0..960 cancels and
            // restarts.
            if (animate && isAnimatingAny()) {
                long st = startTicks.getTarget();
                long et = endTicks.getTarget();
                float sn = startPitch.getTarget();
                float en = endPitch.getTarget();

                if (startTick != st || endTick != et || !FloatUtil.equal(startNoteRow, sn)
                        || !FloatUtil.equal(endNoteRow, en)) {
                    // cancel first
                    startTicks.cancel();
                    startPitch.cancel();
                    endTicks.cancel();
                    endPitch.cancel();

                    // is different than target, restart animation.
                } else {
                    // do not animate since same target position.
                    return;
                }
            }

            // A region that is currently a point never animates, so a new frame appears in place
            // instead of growing from a point.
            animate &= !isEmpty();
            // else start animation.
            startTicks.animateTo(startTick, animate);
            endTicks.animateTo(endTick, animate);
            startPitch.animateTo(startNoteRow, animate);
            endPitch.animateTo(endNoteRow, animate);
        }
    }

    /**
     * True if any one of the four animators is still running.
     */
    private boolean isAnimatingAny() {
        return startTicks.isRunning()
                || endTicks.isRunning()
                || startPitch.isRunning()
                || endPitch.isRunning();
    }
}
