/*
 * Draws the piano roll by hosting a SolViewContainer, which every constructor creates and attaches
 * through initView. Scale, view and edit listener registration is forwarded to that container, and
 * so is pointer placement. Callbacks for position, scale, scroll, fit, note and edit changes only
 * schedule a redraw. The invalidate override also tells an optional InvalidationObserver each time
 * this view invalidates itself.
 */
package com.sec.musicstudio.editor;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.ScaleGestureDetector;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.view.listeners.ViewChangeListener;
import com.sec.musicstudio.editor.notes.NoteEditListener;
import com.sec.musicstudio.editor.notes.NotesEditArea;
import com.sec.musicstudio.editor.touch.GestureListener;
import com.sec.musicstudio.editor.util.LogTagHelper;
import com.sec.soloist.suf.view3.SolView;

public class PianoRollView extends SolView
        implements ViewChangeListener, NoteEditListener, GestureListener {
    private static final String TAG = LogTagHelper.getTag(PianoRollView.class);

    /**
     * Created once in initView and never replaced, so the delegating methods always reach the same
     * container.
     */
    private SolViewContainer solViewContainer;
    private float keyboardWidth;
    private InvalidationObserver invalidationObserver;

    public PianoRollView(Context context) {
        super(context);
        initView();
    }

    public PianoRollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PianoRollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Read once at construction from a dimension resource as whole pixels, then returned
        // unchanged by getKeyboardWidth.
        keyboardWidth = getContext().getResources().getDimensionPixelSize(R.dimen.multitrack_instrument_item_width);
        solViewContainer = new SolViewContainer(this);
        // The container starts with edit mode off and is attached only after it is configured.
        solViewContainer.setEditMode(false);
        setFrameDuration(20);
        attach(solViewContainer);
    }

    public void addScaleListener(ScaleGestureDetector.OnScaleGestureListener scaleListener) {
        solViewContainer.addScaleListener(scaleListener);
    }

    public void removeScaleListener(ScaleGestureDetector.OnScaleGestureListener scaleListener) {
        solViewContainer.removeScaleListener(scaleListener);
    }

    public void addViewListener(PianoRollViewListener viewListener) {
        solViewContainer.addViewListener(viewListener);
    }

    public void removeViewListener(PianoRollViewListener viewListener) {
        solViewContainer.removeViewListener(viewListener);
    }

    public void addEditListener(EditListener editListener) {
        solViewContainer.addEditListener(editListener);
    }

    public void removeEditListener(EditListener editListener) {
        solViewContainer.removeEditListener(editListener);
    }

    public NotesEditArea getNotesEditAreaObject() {
        return getSolViewContainer().getNotesEditArea();
    }

    public SolViewContainer getSolViewContainer() {
        return solViewContainer;
    }

    /**
     * Looks up the notes edit area through the container on every call and converts the X value
     * with that area's convertX.
     */
    public float convertToNotesX(float x) {
        return getNotesEditAreaObject().convertX(x);
    }

    public float getKeyboardWidth() {
        return keyboardWidth;
    }

    public void updatePointer(PointF pointF) {
        solViewContainer.updatePointer(pointF);
        // postInvalidate schedules the redraw on the UI thread, so pointer updates may come from
        // another thread.
        postInvalidate();
    }

    @Override
    public void onPositionChanged(long x, long y) {
        // Unlike the other callbacks, this one redraws through invalidate directly, which must run
        // on the UI thread and notifies the observer immediately.
        invalidate();
    }

    @Override
    public void onScaleChanged(long scaleX, long scaleY) {
        postInvalidate();
    }

    @Override
    public void onScrollPositionChanged(long srollX, long scrollY) {
        postInvalidate();
    }

    @Override
    public void onFitChanged(boolean fit) {
        postInvalidate();
    }

    @Override
    public void onNotesChanged() {
        postInvalidate();
    }

    @Override
    public void onEditFinished() {
        postInvalidate();
    }

    @Override
    public void invalidate() {
        super.invalidate();
        // The observer stays null until setInvalidationObserver is called, so no notification
        // happens before then.
        if (invalidationObserver != null) {
            invalidationObserver.onInvalidate();
        }
    }

    /**
     * Holds only one observer: each call replaces the previous one, and passing null stops
     * notifications.
     */
    public void setInvalidationObserver(InvalidationObserver invalidationObserver) {
        this.invalidationObserver = invalidationObserver;
    }
}
