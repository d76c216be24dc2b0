/*
 * Draws one bar per distinct note position along the bottom of the view, plus a dashed path
 * through touch points. Each bar's height follows the largest note value at that position, and its
 * color follows selection. refreshLevels rebuilds a map from position to Level from every chunk of
 * the model, using only the active channel unless all channels are shown. Drawing places each bar
 * with the piano roll's positionToX. attach registers the view with the piano roll and with the
 * model as Observer and selection listener. From then on, model updates rebuild the levels, while
 * scrolls, zooms, animations and moves only repaint.
 */
package com.sec.musicstudio.editor;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.sec.musicstudio.R;
import com.sec.musicstudio.editor.model.EditorModel;
import com.sec.musicstudio.editor.notes.ChannelModel;
import com.sec.musicstudio.editor.notes.ChunkModel;
import com.sec.musicstudio.editor.notes.Note;
import com.sec.musicstudio.editor.notes.NoteSelectionListener;
import com.sec.musicstudio.editor.notes.NoteSource;
import com.sec.soloist.doc.iface.IChannel;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;

/**
 * <code>ParametersView</code> is view with individual control over note parameters selection.
 */
public class ParametersView extends View implements ValueAnimator.AnimatorUpdateListener,
        ScaleGestureDetector.OnScaleGestureListener, EditListener, ViewChangeListener, NoteSelectionListener, Observer {
    private PianoRollView pianoRollView;
    private EditorModel project;
    private NoteSource noteSource;
    private ChannelModel channelSource;
    private NinePatchDrawable blueBar;
    private NinePatchDrawable grayBar;
    /**
     * The bar height for a note value of 127; smaller values scale down linearly from it.
     */
    private int maxBeamHeight;
    private int beamWidth;
    /**
     * Keys are autoboxed Float positions and values are Level objects, so every lookup needs an
     * exact float match of the note position.
     */
    private HashMap levelsByPosition;
    private InvalidationObserver invalidationObserver;
    private Path touchTrail;
    private Paint linePaint;
    /**
     * The notes gathered by the last refreshLevels; the list is reused and cleared at the start of
     * each refresh.
     */
    private final List pendingNotes = new LinkedList();

    private void init() {
        Resources res = getResources();
        blueBar = (NinePatchDrawable) res.getDrawable(R.drawable.sc_blue_bar);
        grayBar = (NinePatchDrawable) res.getDrawable(R.drawable.sc_gray_bar);
        linePaint = new Paint();
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(res.getColor(R.color.parameters_view_touch_line_color));
        // A dash pattern of 2 pixels drawn and 8 skipped, starting at phase 0.
        linePaint.setPathEffect(new DashPathEffect(new float[]{2, 8}, 0));
        levelsByPosition = new HashMap();
        touchTrail = new Path();

        this.maxBeamHeight = (int) res.getDimension(R.dimen.max_beam_height);
        this.beamWidth = (int) res.getDimension(R.dimen.beam_width);
    }

    public ParametersView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public ParametersView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ParametersView(Context context) {
        super(context);
        init();
    }

    public final int getMaxBeamHeight() {
        return maxBeamHeight;
    }

    /**
     * Needs attach to have run first, since it reads channelSource, project and noteSource.
     */
    public final void refreshLevels() {
        boolean allChannels = channelSource.showsAllChannels();
        IChannel activeChannel = channelSource.getChannel();

        pendingNotes.clear();
        for (ChunkModel chunk : (Collection<ChunkModel>) project.chunks.getAll()) {
            List<Note> notesInRange = noteSource.notesOf(chunk, project.noteFilter);
            List<Note> chunkNotes;
            if (!allChannels) {
                // For a single channel, the chunk's notes are first passed to
                // NoteSource.assignChannel with the active channel. noteSource is then asked for
                // the notes on that channel; otherwise it is asked for all its notes.
                NoteSource.assignChannel(notesInRange, activeChannel);
                chunkNotes = noteSource.notesOnChannel(activeChannel);
            } else {
                chunkNotes = noteSource.allNotes();
            }

            // The same position can appear more than once across chunks; such entries merge into
            // one Level below.
            pendingNotes.addAll(chunkNotes);
        }

        levelsByPosition.clear();

        for (Note note : (List<Note>)pendingNotes) {
            float absPosition = note.getPosition();
            // The first note at a position creates its Level, and later notes can only raise the
            // maximum. Values 60 and then 100 at position 4.0 give a maximum of 100. Selection is
            // overwritten by each note, so the last note at a position decides it.
            if (!levelsByPosition.containsKey(absPosition)) {
                levelsByPosition.put(absPosition, new Level(note.getValue()));
            }

            final Level level = (Level) levelsByPosition.get(absPosition);
            level.setMax(Math.max(note.getValue(), level.getMax()));
            level.setSelected(note.isSelected());
        }

        // postInvalidate can be called from any thread, which lets this run from the Observer
        // callback.
        postInvalidate();
    }

    /**
     * Returns null when no note sits at exactly that position.
     */
    public final Level getLevel(float absPosition) {
        return (Level) levelsByPosition.get(absPosition);
    }


    @Override
    protected final void onDraw(Canvas canvas) {
        // Until attach sets pianoRollView, nothing is drawn, not even the trail.
        if (!isAttached()) {
            return;
        }
        // The trail is drawn first, so the bars paint over it.
        drawTouchTrail(canvas);
        drawBars(canvas);
    }

    private void drawTouchTrail(Canvas canvas) {
        canvas.drawPath(touchTrail, linePaint);
    }

    private void drawBars(Canvas canvas) {
        final int height = getHeight();

        // An empty map, for example after clearLevels, is rebuilt lazily on the next draw.
        if (levelsByPosition.isEmpty()) {
            refreshLevels();
        }

        for (Map.Entry<Float, Level> notePosition : (Set<Map.Entry<Float, Level>>)levelsByPosition.entrySet()) {
            final int barLeft = (int)pianoRollView.positionToX(notePosition.getKey());
            final NinePatchDrawable bar = (notePosition.getValue().isSelected() ? blueBar : grayBar);
            // Integer arithmetic, bottom-aligned: a value of 64 with maxBeamHeight 200 gives
            // 64*200/127 = 100, so the bar spans from height-100 to height.
            final int barHeight = notePosition.getValue().getMax() * maxBeamHeight / 127;
            // One drawable instance per color is re-bounded and drawn for each bar in turn.
            bar.mutate().setBounds(barLeft, height - barHeight, barLeft + beamWidth, height);
            bar.draw(canvas);
        }
    }

    /**
     * The first point after a reset starts the path, and each later point adds a straight segment
     * to it.
     */
    public final void addTrailPoint(PointF point) {
        if (touchTrail.isEmpty()) {
            touchTrail.moveTo(point.x, point.y);
        } else {
            touchTrail.lineTo(point.x, point.y);
        }
    }

    public final void clearTrail() {
        touchTrail.reset();
    }

    public final void clearLevels() {
        levelsByPosition.clear();
    }

    public final boolean hasLevel(float position, int dummy) {
        return levelsByPosition.containsKey(position);
    }

    public final Path getTouchTrail() {
        return touchTrail;
    }

    // ------------- Observer interface implementation -------------
    @Override
    public void update(Observable observable, Object data) {
        // Any change notified by the model rebuilds every level.
        refreshLevels();
    }
    // ------------------------------------------------------------

    // ------------- ScaleGestureDetector.OnScaleGestureListener interface implementation -------------
    @Override
    public final boolean onScale(ScaleGestureDetector scaleGestureDetector) {
        // Bar x positions come from positionToX, so a zoom only needs a repaint.
        postInvalidate();
        return false;
    }

    @Override
    public final boolean onScaleBegin(ScaleGestureDetector detector) {
        return false;
    }

    @Override
    public final void onScaleEnd(ScaleGestureDetector detector) {
        postInvalidate();
    }
    // -----------------------------------------------------------------------------------------

    // ------------------------ NoteSelectionListener interface implementation ------------------------
    @Override
    public void onSelectionChanged(List newSelection, List oldSelection) {
        // Old selections are cleared before new ones are applied, so a position found in both
        // lists stays selected.
        for (Note note : (List<Note>)oldSelection) {
            // Positions with no Level are skipped.
            Level level = (Level) levelsByPosition.get(note.getPosition());
            if (null != level) {
                level.setSelected(false);
            }
        }
        for (Note note : (List<Note>)newSelection) {
            Level level = (Level) levelsByPosition.get(note.getPosition());
            if (null != level) {
                level.setSelected(true);
            }
        }
        postInvalidate();
    }
    // -----------------------------------------------------------------------------------------

    // ---------------- gesture listener implementation ------------
    @Override
    public final boolean onDown(MotionEvent e) {
        return false;       // won't handle motion event sequence
    }

    @Override
    public void onShowPress(MotionEvent e) {
        // ignored
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        return false;       // won't handle motion event sequence
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        postInvalidate();
        return false;       // won't handle motion event sequence
    }

    @Override
    public boolean onDragTouch(MotionEvent e) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        // ignored
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        postInvalidate();
        return false;       // won't handle motion event sequence
    }
    // -----------------------------------------------------------------------------------------

    // ----------------------------- View implementation ---------------------------------------
    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        if (getScaleY() < 1) {
            return false;               // touches are ignored while the view is scaled down
        }
        return super.dispatchTouchEvent(event);
    }
    // -----------------------------------------------------------------------------------------

    // --------------------- ValueAnimator.AnimatorUpdateListener interface implementation------
    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        postInvalidate();
    }
    // -----------------------------------------------------------------------------------------

    @Override
    public final void onViewMoved(final float dx, final float dy) {
        // A move of the piano roll shifts every bar's x, so the view repaints.
        postInvalidate();
    }

    // --------------------------- Iface methods for internal needs-----------------------------
    public final void attach(PianoRollView aPianoRollView, EditorModel aProject) {
        pianoRollView = aPianoRollView;
        pianoRollView.addViewListener(this);
        pianoRollView.addScaleListener(this);
        pianoRollView.addEditListener(this);
        project = aProject;
        noteSource = aProject.noteSource;
        channelSource = aProject.channelSource;
        aProject.addObserver(this);
        aProject.selectionListeners.add(this);
        postInvalidate();
    }

    /**
     * Removes each registration made by attach, in reverse order. pianoRollView and the model
     * fields stay set, so isAttached remains true and the view still draws its last state.
     */
    public final void detach(PianoRollView aPianoRollView, EditorModel aProject) {
        aProject.selectionListeners.remove(this);
        aProject.deleteObserver(this);
        aPianoRollView.removeEditListener(this);
        aPianoRollView.removeScaleListener(this);
        aPianoRollView.removeViewListener(this);
    }

    private boolean isAttached() {
        return null != pianoRollView;
    }

    @Override
    public final void invalidate() {
        super.invalidate();
        if (null != invalidationObserver) {
            invalidationObserver.onInvalidated();
        }
    }

    public final void setInvalidationObserver(InvalidationObserver observer) {
        invalidationObserver = observer;
    }
    // -----------------------------------------------------------------------------------------

    @Override
    public void onPress(MotionEvent e) {

    }

    @Override
    public void onRelease(MotionEvent e) {

    }

    @Override
    public boolean onSwipe(MotionEvent touchBegin, MotionEvent touchEnd, float motionX, float motionY) {
        return false;
    }
}
