/*
 * Draws one velocity bar per note start and lets a finger drag reshape the velocities of selected
 * notes. Unselected notes in the viewport are drawn gray from their stored velocity, while
 * selected notes of active chunks are drawn blue from per-note animators kept in beams, which
 * rebuildBeams refills whenever the selection changes. A drag records a dashed trail, spreads
 * velocities across the notes whose starts lie between consecutive touch points, plays the first
 * such note once, and reports start, move and end to the listeners. Release commits the changed
 * targets through the dispatcher; cancel, detach or leaving velocity mode snaps the animators back
 * to the stored velocities.
 */
package com.sec.musicstudio.pianoroll.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.sec.musicstudio.R;
import com.sec.musicstudio.pianoroll.PianoRollController;
import com.sec.musicstudio.pianoroll.PianoRollListener;
import com.sec.musicstudio.pianoroll.ResourceCache;
import com.sec.musicstudio.pianoroll.action.SelectionListener;
import com.sec.musicstudio.pianoroll.controller.PianoRollPresenter;
import com.sec.musicstudio.pianoroll.model.Chunk;
import com.sec.musicstudio.pianoroll.model.EditMode;
import com.sec.musicstudio.pianoroll.model.ModeListener;
import com.sec.musicstudio.pianoroll.model.Note;
import com.sec.musicstudio.pianoroll.model.Region;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Allows to edit velocities.
 */
public class VelocityView extends View
        implements SelectionListener, ModeListener, PianoRollListener {

    /**
     * Log tag for the missing-beam errors and the skipped-commit message.
     */
    private static final String TAG = "sc:j:" + VelocityView.class.getSimpleName();
    private final Path path = new Path();
    private final Paint linePaint = new Paint();
    private final Set<VelocityChangeListener> listeners = new CopyOnWriteArraySet<>();
    /**
     * One animator per selected note, keyed by note; drawing and dragging read it, and only
     * rebuildBeams adds or removes entries.
     */
    private final Map<Note, VelocityAnimator> beams = new HashMap<>();
    /**
     * Animators are taken from and returned to this pool by rebuildBeams, never created directly.
     */
    private final VelocityAnimatorFactory beamPool = new VelocityAnimatorFactory(this, 1000);
    /**
     * Reused tick span filled before each collectInSpan call, so move events do not allocate one.
     */
    private final TimeRange range = new TimeRange();
    /**
     * Scratch list shared by drawing, dragging and rebuilding; each collect call fills it just
     * before the loop that reads it.
     */
    private final ArrayList<Note> noteBuffer = new ArrayList<>(200);
    /**
     * Pixel height a velocity of 127 maps to; both yToVelocity and drawBar scale against it.
     */
    private int maxBeamHeight;
    private NinePatchDrawable blueBar;
    private NinePatchDrawable grayBar;
    private int beamWidth;
    private PianoRollPresenter presenter;
    private PianoRollController pianoRoll;
    /**
     * Set once a note has been played during the current drag, so applyVelocityAt stops running
     * until the next ACTION_DOWN.
     */
    private boolean moved;
    /**
     * A point (in content coordinates) we've stopped with.
     */
    private PointF lastPoint;

    public VelocityView(Context context) {
        super(context);
        initPaints();
    }

    public VelocityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public VelocityView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints();
    }

    /**
     * Mirrors only the horizontal scroll, because bars are anchored to the bottom and touch x is
     * turned into content x through getScrollX.
     */
    @Override
    public void onScrollPositionChanged(int horizontalScroll, int vertical) {
        setScrollX(horizontalScroll);
        postInvalidate();
    }

    /**
     * The check runs in a posted task on the view's thread; any mode other than VELOCITY_CHANGING
     * discards uncommitted beam values.
     */
    @Override
    public void onModeChanged(EditMode oldMode, final EditMode newMode) {
        post(new Runnable() {
            @Override
            public void run() {
                if (newMode != EditMode.VELOCITY_CHANGING) {
                    finishEdit(false);
                }
            }
        });
    }

    /**
     * Must run before any touch or draw, since onTouchEvent and drawBars dereference presenter and
     * pianoRoll.
     */
    public final void attach(PianoRollPresenter presenter) {
        this.presenter = presenter;
        pianoRoll = presenter.getHost();
        this.pianoRoll.addListener(this);
        presenter.getSelectionTool().addListener(this);
        presenter.getModel().addModeListener(this);

        postInvalidate();
    }

    /**
     * Ends any edit first, reverting beams and sending onDragEnd, while the listeners are still
     * registered.
     */
    public final void detach() {
        finishEdit(false);
        presenter.getModel().removeModeListener(this);
        presenter.getSelectionTool().removeListener(this);
        pianoRoll.removeListener(this);
    }

    /**
     * The copy-on-write set rejects duplicates, returning false, and lets listeners remove
     * themselves while being notified.
     */
    public boolean addListener(VelocityChangeListener lis) {
        return listeners.add(lis);
    }

    public boolean removeListener(VelocityChangeListener lis) {
        return listeners.remove(lis);
    }

    @Override
    public void onZoomXChanged(float oldZoom, float newZoom) {
        postInvalidate();
    }

    @Override
    public void onZoomYChanged(float oldZoom, float newZoom) {
        postInvalidate();
    }

    @Override
    public void onSelectionChanged() {
        // The rebuild is posted so beams change on the view thread, where drawing and touch
        // handling read them.
        post(new Runnable() {
            @Override
            public void run() {
                rebuildBeams();
                postInvalidate();
            }
        });
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawPath(canvas);
        drawBars(canvas);
    }

    /**
     * While scaleY is below 1.0 no touch reaches this view, so a shrunken view takes no edits.
     */
    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        return getScaleY() >= 1.0f && super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = true;

        // In transport modes events are consumed but nothing is edited.
        if (presenter.getModel().getMode().usesTransport()) {
            return handled;
        }

        // Content coordinates: x is shifted by the horizontal scroll, y stays view-local because
        // the view never scrolls vertically.
        PointF p = new PointF(getScrollX() + event.getX(), event.getY());
        int velocity = yToVelocity(p.y);
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                addPathPoint(p);

                /*
                Start dragging events.
                 */
                notifyDragStart();

                lastPoint = p;
                moved = false;
                postInvalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                addPathPoint(p);

                /*
                Tell the listeners the velocity under the finger.
                 */
                notifyDragMove(velocity);

                // Beams are retargeted before applyVelocityAt so the note it plays uses the target
                // set by this very move.
                updateBeamsDrag(lastPoint, p);
                if (!moved && applyVelocityAt(lastPoint, p)) {
                    moved = true;
                }
                lastPoint = p;
                postInvalidate();
                break;
            case MotionEvent.ACTION_UP:
                // Release keeps the new values; cancel below throws them away.
                finishEdit(true);
                break;
            case MotionEvent.ACTION_CANCEL:
                finishEdit(false);
                break;
            default:
                handled = false;
                break;
        }

        return handled;
    }

    /**
     * Also reached from mode changes and detach with no drag active, so listeners may see
     * onDragEnd without a matching onDragStart.
     */
    private void finishEdit(boolean commit) {
        if (commit) {
            commitVelocities();
        } else {
            restoreVelocities();
        }

        notifyDragEnd();
        clearPath();
        postInvalidate();
    }

    /**
     * Sends the beam velocity of the first selected note that starts between the two points.
     * Does nothing if there is no such note.
     *
     * @param p Previous point.
     * @param b Current point.
     * @return True iff a velocity has been sent.
     */
    private boolean applyVelocityAt(PointF p, PointF b) {
        // Both points become ticks, and the span is ordered so a leftward drag works the same as a
        // rightward one.
        long poX = pianoRoll.xToTicks(p.x);
        long bAbsoluteX = pianoRoll.xToTicks(b.x);
        long start = Math.min(poX, bAbsoluteX);
        long end = Math.max(poX, bAbsoluteX);

        range.setStart(start);
        range.setEnd(end);

        boolean adjusted;
        chunks:
        for (Chunk c : presenter.getModel().getChunks()) {
            if (!c.isActive()) {
                continue;
            }

            c.getSelected().collectInSpan(range, noteBuffer);
            for (Note note : noteBuffer) {
                long x = note.getStartNs();
                // Only notes whose start lies inside the inclusive span count, whatever
                // collectInSpan returned.
                if (x < start || x > end) {
                    continue;
                }

                VelocityAnimator beam = beams.get(note);
                if (beam == null) {
                    adjusted = false;
                } else {
                    presenter.getListener().playNote(
                            note.getMidiNote(),
                            beam.getTarget(),
                            (float) note.getLengthSeconds(),
                            note.getChannel());
                    adjusted = true;
                }
                // The search ends at the first matching note, even when it has no beam, in which
                // case nothing is played and false is returned.
                return adjusted;
            }
        }
        adjusted = false;
        return adjusted;
    }

    private void updateBeamsDrag(PointF p, PointF b) {
        long poX = pianoRoll.xToTicks(p.x);
        long bAbsoluteX = pianoRoll.xToTicks(b.x);
        long start = Math.min(poX, bAbsoluteX);
        long end = Math.max(poX, bAbsoluteX);
        // A vertical-only move gives a zero tick span; returning here keeps the division below
        // from dividing by zero.
        long range = (end - start);
        if (range == 0) {
            return;
        }

        this.range.setStart(start);
        this.range.setEnd(end);

        int sy = yToVelocity(p.y);
        // Velocity difference from the previous point to the current one, placed across the span
        // starting at the earlier tick.
        int velocityRange = yToVelocity(b.y) - sy;

        for (Chunk c : presenter.getModel().getChunks()) {
            if (!c.isActive()) {
                continue;
            }

            c.getSelected().collectInSpan(this.range, noteBuffer);
            for (Note note : noteBuffer) {
                VelocityAnimator beam = beams.get(note);

                if (beam == null) {
                    Log.e(TAG, String.format("Cannot find Beam for note %s", note));
                    continue;
                }

                long x = note.getStartNs();
                if (x < start || x > end) {
                    continue;
                }

                // Linear interpolation by tick offset: start 100, end 300, sy 40, velocityRange
                // 60; a note at tick 200 gets k 100, 100/200*60 = 30, so target 70.
                long k = x - start;
                int velocity = Math.round(((float) k / (float) range) * velocityRange);
                beam.animateTo(sy + velocity);
            }
        }
    }

    private void notifyDragStart() {
        for (VelocityChangeListener listener : listeners) {
            listener.onDragStart();
        }
    }

    private void notifyDragMove(int velocity) {
        for (VelocityChangeListener listener : listeners) {
            listener.onDragMove(velocity);
        }
    }

    private void notifyDragEnd() {
        for (VelocityChangeListener listener : listeners) {
            listener.onDragEnd();
        }
    }

    /**
     * Only targets that differ from the stored velocity are sent, so an untouched drag dispatches
     * nothing.
     */
    private void commitVelocities() {
        Map<Note, Integer> velocities = new HashMap<>();
        for (Map.Entry<Note, VelocityAnimator> entry : beams.entrySet()) {
            Note note = entry.getKey();
            int newVelocity = entry.getValue().getTarget();
            if (newVelocity != note.getVelocity()) {
                velocities.put(note, newVelocity);
            }
        }

        if (velocities.isEmpty()) {
            Log.d(TAG, "Nothing changed. Skipping changing velocity.");
        } else {
            presenter.getDispatcher().setVelocities(velocities, false);
        }
    }

    /**
     * Converts given view Y position to a velocity.
     *
     * @param y Y on the view.
     * @return Velocity (0..127)
     */
    private int yToVelocity(float y) {
        // Flips y so the bottom edge is 0; with height 300 and maxBeamHeight 254, y 173 gives 127,
        // then 127*127/254 = 63 by integer division, and results are clamped to 0..127.
        int velocity = Math.round(y);
        velocity = getHeight() - velocity;
        velocity = 127 * velocity / maxBeamHeight;
        velocity = Math.min(velocity, 127);
        velocity = Math.max(velocity, 0);
        return velocity;
    }

    private void initPaints() {
        Resources res = getResources();
        Context context = getContext();

        blueBar = ResourceCache.getDrawable(context, R.drawable.sc_blue_bar);
        grayBar = ResourceCache.getDrawable(context, R.drawable.sc_gray_bar);

        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(ResourceCache.getColor(context, R.color.parameters_view_touch_line_color));

        // Dashes of 2 pixels drawn, 8 skipped, for the finger trail.
        linePaint.setPathEffect(new DashPathEffect(new float[]{2, 8}, 0));

        // Dimensions are truncated to whole pixels.
        maxBeamHeight = (int) res.getDimension(R.dimen.max_beam_height);
        beamWidth = (int) res.getDimension(R.dimen.beam_width);
    }

    private void drawPath(Canvas canvas) {
        canvas.drawPath(path, linePaint);
    }

    /**
     * Gray bars for unselected notes come from every chunk, blue bars only from active chunks and
     * are drawn afterwards, on top.
     */
    private void drawBars(Canvas canvas) {
        Region viewport = pianoRoll.getViewport();

        for (Chunk c : presenter.getModel().getChunks()) {
            // First, draw unselected notes
            c.getPrimary().collectInRange(viewport, noteBuffer);
            for (Note note : noteBuffer) {
                if (note.isSelected()) {
                    continue;
                }

                int velocity = note.getVelocity();
                int xPos = (int) pianoRoll.ticksToX(note.getStartNs());
                drawBar(canvas, grayBar, velocity, xPos);
            }

            if (!c.isActive()) {
                continue;
            }

            // second, draw SELECTED notes
            c.getSelected().collectInRange(viewport, noteBuffer);
            for (Note note : noteBuffer) {
                VelocityAnimator beam = beams.get(note);

                if (beam == null) {
                    Log.e(TAG, String.format("Cannot find Beam for note %s", note));
                    continue;
                }

                // Blue bars use the animator's current value, so they move toward the target over
                // time rather than jumping.
                int velocity = beam.getValue();
                int xPos = (int) pianoRoll.ticksToX(note.getStartNs());
                drawBar(canvas, blueBar, velocity, xPos);
            }
        }
    }

    private void drawBar(Canvas canvas, NinePatchDrawable bar, int velocity, int startX) {
        int bottom = getHeight();
        // Inverse of yToVelocity: with maxBeamHeight 254, velocity 64 gives a 128 px bar rising
        // from the bottom edge.
        int beamHeight = maxBeamHeight * velocity / 127;
        // A single drawable serves every bar; its bounds are reset before each draw.
        bar.mutate().setBounds(startX, bottom - beamHeight, beamWidth + startX, bottom);
        bar.draw(canvas);
    }

    private void addPathPoint(PointF p) {
        // The first point of a drag starts the trail and later points extend it; clearPath empties
        // it so the next drag starts fresh.
        if (path.isEmpty()) {
            path.moveTo(p.x, p.y);
        } else {
            path.lineTo(p.x, p.y);
        }
    }

    private void clearPath() {
        path.reset();
    }

    /**
     * Recreates all the velocity beams. For example, to be recreated
     * when the note selection is changed.
     */
    final void rebuildBeams() {
        // Every old animator goes back to the pool before the map is cleared; new ones are taken
        // for selected notes of all chunks, active or not, and start at the stored velocity
        // without animating.
        for (Map.Entry<Note, VelocityAnimator> velocityBeam : beams.entrySet()) {
            VelocityAnimator beam = velocityBeam.getValue();

            beamPool.release(beam);
        }
        beams.clear();

        for (Chunk c : presenter.getModel().getChunks()) {
            c.getSelected().collectAll(noteBuffer);
            for (Note note : noteBuffer) {
                VelocityAnimator beam = (VelocityAnimator) beamPool.acquire();
                beam.setValueImmediately(note.getVelocity());
                beams.put(note, beam);
            }
        }
    }

    /**
     * Snaps each beam back to its note's stored velocity without animating.
     */
    private void restoreVelocities() {
        for (Map.Entry<Note, VelocityAnimator> entry : beams.entrySet()) {
            Note note = entry.getKey();
            VelocityAnimator beam = entry.getValue();
            beam.setValueImmediately(note.getVelocity());
        }
    }
}
