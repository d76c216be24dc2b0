/*
 * Only one GestureTool is active at a time. updateTask re-picks it on the main looper after
 * action, selection, chunk activity, contraction or edit-mode changes, then moves the animated
 * SelectionAnimator frame. Touches are shifted by the current scroll, matched against the four
 * HandleViews and the frame, and forwarded to the active tool. onAttach must run before touch,
 * draw or listener callbacks arrive, because it creates the handles, animator and GestureHandlers
 * they all rely on.
 */
package com.sec.musicstudio.pianoroll.views.gesture2;

import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MotionEvent;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;
import com.sec.musicstudio.common.analytics.AnalyticsUtil;
import com.sec.musicstudio.multitrackrecorder.ContractionListener;
import com.sec.musicstudio.multitrackrecorder.ContractionModeManager;
import com.sec.musicstudio.pianoroll.PianoRollController;
import com.sec.musicstudio.pianoroll.model.Chunk;
import com.sec.musicstudio.pianoroll.model.ChunkListener;
import com.sec.musicstudio.pianoroll.model.ChunkSet;
import com.sec.musicstudio.pianoroll.model.EditMode;
import com.sec.musicstudio.pianoroll.model.Region;
import com.sec.musicstudio.pianoroll.controller.PianoRollPresenter;
import com.sec.musicstudio.pianoroll.action.ActionListener2;
import com.sec.musicstudio.pianoroll.action.ActionType;
import com.sec.musicstudio.pianoroll.action.DrawAction;
import com.sec.musicstudio.pianoroll.action.PianoRollAction;
import com.sec.musicstudio.pianoroll.action.SelectionController;
import com.sec.musicstudio.pianoroll.action.SelectionListener;
import com.sec.musicstudio.pianoroll.views.EdgeScroller;
import com.sec.musicstudio.pianoroll.views.NotesContainerView;
import com.sec.musicstudio.pianoroll.views.ScrollListener;
import com.sec.musicstudio.pianoroll.views.a.ChangeListener;
import com.sec.musicstudio.pianoroll.views.gesture.GestureHandler;
import com.sec.musicstudio.pianoroll.views.gesture.GestureHost;

/**
 * Draws the multi-selection frame, guides and four corner handles. Touches are routed through a
 * GestureTool chosen from the current action, the selection and contraction mode.
 */
public class MultiSelectGesture extends GestureHandler implements ContractionListener, ActionListener2,
        SelectionListener, ChunkListener, ChangeListener, ScrollListener {
    private static final String TAG = "sc:j:" + MultiSelectGesture.class.getSimpleName();
    /**
     * Margin in pixels with two uses: it widens the touch area around the frame in
     * isOverSelection, and it expands the drawn frame while the tool is animating. It is read from
     * global resources when the class loads.
     */
    static final int GRID_PADDING = GlobalResources.getResources().getDimensionPixelSize(R.dimen.multi_select_grid_padding);
    /**
     * Main-looper handler. scheduleUpdate and any setState call made off the main thread post
     * here, so tool transitions run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    // handles
    private HandleView topLeftHandle;
    private HandleView topRightHandle;
    private HandleView bottomLeftHandle;
    private HandleView bottomRightHandle;

    /**
     * Starts as an IdleState so the first transition has a tool to call stop on. It is only
     * replaced inside transitionTo.
     */
    private GestureTool state = new IdleState();
    private PianoRollPresenter presenter;
    private PianoRollController pianoRoll;
    private SelectionAnimator selectionBounds;
    private GestureHandlers selectionController;
    /**
     * Posted by scheduleUpdate. The tool is chosen before the frame is updated, so the new tool's
     * start runs against the old frame, and updateSelection then moves it.
     */
    private final Runnable updateTask = new Runnable() {
        @Override
        public void run() {
            setState(getCurrentState());
            updateSelection();
        }
    };
    // drawables
    private NinePatchDrawable selectionBorder;
    private Drawable topLeftDrawable;
    private Drawable topRightDrawable;
    private Drawable bottomLeftDrawable;
    private Drawable bottomRightDrawable;
    private Drawable guideDrawable;
    private int guideWidth;

    /**
     * Drawables and the guide width come from fixed indices of the styled attribute array, and the
     * guide width defaults to 0 when absent. The handles are built later in onAttach, because they
     * need the controller and resources.
     */
    public MultiSelectGesture(TypedArray typedArray) {
        selectionBorder = (NinePatchDrawable) typedArray.getDrawable(3);
        topLeftDrawable = typedArray.getDrawable(4);
        topRightDrawable = typedArray.getDrawable(5);
        bottomLeftDrawable = typedArray.getDrawable(6);
        bottomRightDrawable = typedArray.getDrawable(7);
        guideDrawable = typedArray.getDrawable(8);
        guideWidth = typedArray.getDimensionPixelSize(9, 0);
    }

    HandleView getTopLeftHandle() {
        return topLeftHandle;
    }

    HandleView getTopRightHandle() {
        return topRightHandle;
    }

    HandleView getBottomLeftHandle() {
        return bottomLeftHandle;
    }

    HandleView getBottomRightHandle() {
        return bottomRightHandle;
    }

    @Override
    public void onAttach(final GestureHost host) {
        // The host must be a NotesContainerView; any other GestureHost makes this cast throw.
        presenter = ((NotesContainerView) host).getPresenter();
        pianoRoll = presenter.getHost();
        presenter.getDispatcher().addListener(this);
        // A fresh animator is made on each attach, and this object listens to it so animated bound
        // changes can trigger redraws.
        selectionBounds = new SelectionAnimator(pianoRoll);
        selectionBounds.addListener(this);

        int size = host.getResources().getDimensionPixelSize(R.dimen.multi_select_button_diameter);

        topLeftHandle = new HandleView(pianoRoll, topLeftDrawable, size);
        topRightHandle = new HandleView(pianoRoll, topRightDrawable, size);
        bottomLeftHandle = new HandleView(pianoRoll, bottomLeftDrawable, size);
        bottomRightHandle = new HandleView(pianoRoll, bottomRightDrawable, size);
        // inset the bottom handle drawables within their bounds.
        int pad = (size - host.getResources().getDimensionPixelSize(R.dimen.note_extend_arrow_diameter)) / 2;
        // Example: a 48 px button diameter and a 24 px arrow diameter give a pad of 12 on every
        // side.
        bottomLeftHandle.setPadding(pad);
        bottomRightHandle.setPadding(pad);
        // Built after the animator it is given. The first update is posted rather than run, so the
        // first tool is picked on a later main-loop pass.
        selectionController = new GestureHandlers(this, selectionBounds, presenter);
        scheduleUpdate();

    }

    @Override
    public void onDetach() {
        // Queued updateTask runs are removed before switching to IdleState, so a pending update
        // cannot pick a tool again after detach. The switch gives the active tool its stop call.
        presenter.getDispatcher().removeListener(this);
        handler.removeCallbacks(updateTask);
        setState(new IdleState());
        selectionBounds.removeListener(this);
        selectionBounds.reset();
    }

    @Override
    public void onChanged() {
        invalidate();
    }

    @Override
    public void onScroll(float left, float top) {
        // The tool sees the new scroll offset before the redraw, so the frame and handle positions
        // match.
        getState().onScrolled(left, top);
        invalidate();
    }

    public boolean isDragging() {
        return getState().isEditing();
    }

    /**
     * The range the current tool is working on; what it holds, including when it is null, is up to
     * the tool.
     */
    public Region getPendingRange() {
        return getState().getRange();
    }

    @Override
    public void onPianoRollChanged(EditMode previous, EditMode editMode) {
        scheduleUpdate();
    }

    /**
     * Touches are consumed only while the current tool reports itself locked. Otherwise false is
     * returned at once, with no redraw.
     */
    public boolean onTouchEvent(MotionEvent e) {
        if (!getState().isLocked()) {
            return false;
        }
        boolean handled = false;

        // we need to add scroll offset to all the touching point.
        float sx = e.getX() + pianoRoll.getScrollX();
        float sy = e.getY() + pianoRoll.getScrollY();


        GestureTool alternate = null;
        // DOWN picks a tool in this hit order: top-right handle, top-left, bottom-left,
        // bottom-right, then the frame body, so overlapping handles resolve to the first match. In
        // draw mode the bottom handles choose the draw start and end tools, and a touch on the
        // body changes nothing. When nothing is hit, the current tool takes the event.
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (topRightHandle.hitTest(e)) {
                    AnalyticsUtil.sendEventWithDetail("1032", null);
                    setState(selectionController.getDragHandler());
                } else if (topLeftHandle.hitTest(e)) {
                    AnalyticsUtil.sendEventWithDetail("1031", null);
                    setState(selectionController.getCopyHandler());
                } else if (bottomLeftHandle.hitTest(e)) {
                    AnalyticsUtil.sendEventWithDetail("1033", null);
                    if (isDrawMode()) {
                        setState(selectionController.getDrawStartHandler());
                    } else {
                        setState(selectionController.getSnapHandler());
                    }
                } else if (bottomRightHandle.hitTest(e)) {
                    AnalyticsUtil.sendEventWithDetail("1033", null);
                    if (isDrawMode()) {
                        setState(selectionController.getDrawEndHandler());
                    } else {
                        setState(selectionController.getResizeHandler());
                    }
                } else if (isOverSelection(sx, sy) && !isDrawMode()) {
                    setState(selectionController.getMoveHandler());
                }

                handled = getState().handleTouch(e);
                break;
            case MotionEvent.ACTION_UP:
                // Edge scrolling stops before the tool handles the release.
                endDrag();
                handled = getState().handleTouch(e);
                if (handled) {
                    // release cursor
                    presenter.getSelectionTool().setCursor((Region) null);
                }
                // capture next state
                alternate = getCurrentState();
                break;
            case MotionEvent.ACTION_MOVE:
                handleMove(e);
                handled = getState().handleTouch(e);
                break;
        }
        invalidate();

        // The next tool is applied only after the current one has handled UP and the redraw was
        // requested, so the old tool finishes the gesture under its own state.
        if (alternate != null) {
            setState(alternate);
        }

        return handled;
    }

    /**
     * Inclusive box test widened by GRID_PADDING on all sides. Example: a frame at x 100..300 with
     * padding 8 accepts sx from 92 through 308.
     */
    private boolean isOverSelection(float sx, float sy) {
        if (sx >= selectionBounds.getStartX() - GRID_PADDING &&
                sx <= selectionBounds.getEndX() + GRID_PADDING) {
            if (sy <= selectionBounds.getEndY() + GRID_PADDING &&
                    sy >= selectionBounds.getStartY() - GRID_PADDING) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each of these mode checks reads the dispatcher's current action and is false when no action
     * is pending.
     */
    private boolean isDrawMode() {
        PianoRollAction action = presenter.getDispatcher().currentAction();
        return action == null ? false : action.getType() == ActionType.DRAW;
    }

    private boolean isMoveMode() {
        PianoRollAction action = presenter.getDispatcher().currentAction();
        return action == null ? false : action.getType() == ActionType.MOVE;
    }

    private boolean isCopyMode() {
        PianoRollAction action = presenter.getDispatcher().currentAction();
        return action == null ? false : action.getType() == ActionType.COPY;
    }

    private boolean isExtendLeftMode() {
        PianoRollAction action = presenter.getDispatcher().currentAction();
        return action == null ? false : action.getType() == ActionType.EXTEND_LEFT;
    }

    private boolean isExtendRightMode() {
        PianoRollAction action = presenter.getDispatcher().currentAction();
        return action == null ? false : action.getType() == ActionType.EXTEND_RIGHT;
    }

    private GestureTool getState() {
        return state;
    }

    /**
     * Off the main thread the transition is only posted, so getState can still return the old tool
     * after this call returns.
     */
    private void setState(final GestureTool state) {
        if (Looper.getMainLooper().equals(Looper.myLooper())) {
            transitionTo(state);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    transitionTo(state);
                }
            });
        }
    }

    private void transitionTo(GestureTool state) {
        GestureTool old = this.state;
        // Setting the same tool again is ignored, and the tool is not restarted. The old tool
        // stops before the new one starts, so handle visibility set in the new start wins. The
        // field changes only after start, so during start getState still returns the old tool.
        if (old != state) {
            old.stop();
            state.start();
            Log.d(TAG, String.format("Changing state from %s to %s", old.getName(), state.getName()));

            // change the state.
            this.state = state;
            invalidate();
        }
    }

    /**
     * Forces the default tool whatever the pending action or selection; the next posted update may
     * replace it.
     */
    public void resetState() {
        setState(selectionController.getDefaultHandler());
    }

    /**
     * Edge scrolling is checked only for MOVE events and only when the tool is editing or blocks
     * scrolling. It is skipped when no scroller is available, as while detached.
     */
    private void handleMove(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
            GestureTool state = getState();
            boolean editing = state.isEditing();
            boolean scrollable = state.blocksScroll();

            if (editing || scrollable) {

                EdgeScroller scrl = getAutoScroller();
                if (scrl != null) {
                    scrl.checkEdgeScroll(e, editing, scrollable);
                }
            }

        }
    }

    /**
     * Stops any running edge scroll. onTouchEvent calls this on every UP before the tool sees the
     * event.
     */
    void endDrag() {
        EdgeScroller scrl = getAutoScroller();
        if (scrl != null) {
            scrl.stop();
        }
    }

    /**
     * Two guide strips, each guideWidth pixels wide, are placed at the frame's start and end x.
     * They are drawn before the frame, so the frame paints over them.
     */
    private void drawGuides(Canvas canvas, float startX, float endX) {
        guideDrawable.setBounds((int) startX, 0, (int) startX + guideWidth, pianoRoll.getSheetWidth());
        guideDrawable.draw(canvas);
        guideDrawable.setBounds((int) endX, 0, (int) endX + guideWidth, pianoRoll.getSheetWidth());
        guideDrawable.draw(canvas);
    }

    /**
     * Nothing is drawn unless the tool is locked and the animated region is not a point, so an
     * idle tool or an empty selection draws no frame and no handles.
     */
    public void draw(Canvas canvas) {
        GestureTool state = getState();
        if (state.isLocked() && !selectionBounds.isEmpty()) {
            float sx = selectionBounds.getStartX();
            float sy = selectionBounds.getStartY();
            float ex = selectionBounds.getEndX();
            float ey = selectionBounds.getEndY();

            if (state.keepsFocus()) {
                drawGuides(canvas, sx, ex);
            }

            // The handles are also placed at the expanded corners, because the same adjusted
            // values are passed to them. Example: a frame at 100..300 with padding 8 is drawn from
            // 92 to 308.
            if (state.isAnimating()) {
                // expand the frame by the grid padding.
                sx -= GRID_PADDING;
                sy -= GRID_PADDING;
                ex += GRID_PADDING;
                ey += GRID_PADDING;
            }

            drawSelectionFrame(canvas, (int) sx, (int) sy, (int) ex, (int) ey);


            // Each handle is drawn only while its pressed flag is set. Drawing also records the
            // bounds hitTest checks, so hit areas follow the last drawn frame.
            if (topLeftHandle.isPressed()) {
                topLeftHandle.draw(canvas, sx, sy);
            }

            if (topRightHandle.isPressed()) {
                topRightHandle.draw(canvas, ex, sy);
            }

            if (bottomLeftHandle.isPressed()) {
                bottomLeftHandle.draw(canvas, sx, ey);
            }

            if (bottomRightHandle.isPressed()) {
                bottomRightHandle.draw(canvas, ex, ey);
            }
        }
    }

    private void drawSelectionFrame(Canvas canvas, int startX, int startY, int endX, int endY) {
        // Comparing first avoids calling setBounds on every redraw while the frame has not moved.
        Rect border = selectionBorder.getBounds();
        if (border.left != startX || border.right != endX || border.top != startY || border.bottom != endY) {
            selectionBorder.setBounds(startX, startY, endX, endY);
        }
        selectionBorder.draw(canvas);
    }

    /**
     * Only a DRAW start switches the tool here. DrawState.start sets the frame itself, so no
     * update is posted; other action starts are ignored.
     */
    @Override
    public void onActionStarted(PianoRollAction action) {
        if (action.getType() == ActionType.DRAW) {
            setState(selectionController.getDrawHandler());
        }
    }

    @Override
    public void onActionApplied(PianoRollAction action) {
        scheduleUpdate();
    }

    @Override
    public void onActionCanceled(PianoRollAction action) {
        scheduleUpdate();
    }

    /**
     * Priority order: contraction first, then the pending action type in the order draw, move,
     * copy, extend left, extend right, then whether anything is selected. Extend left and extend
     * right map to the same snap and resize tools the bottom handles pick outside draw mode. A
     * null manager counts as not contracted. Example: with contraction on and a move pending, the
     * select tool wins.
     */
    final GestureTool getCurrentState() {
        // check for contraction
        ContractionModeManager mgr = ContractionModeManager.peekInstance();

        if (mgr != null && mgr.isContracted()) {
            return selectionController.getSelectHandler();
        }
        // resolve the current gesture state.
        if (isDrawMode()) {
            return selectionController.getDrawHandler();
        } else if (isMoveMode()) {
            return selectionController.getMoveHandler();
        } else if (isCopyMode()) {
            return selectionController.getCopyHandler();
        } else if (isExtendLeftMode()) {
            return selectionController.getSnapHandler();
        } else if (isExtendRightMode()) {
            return selectionController.getResizeHandler();
        }

        // resolve selection state.
        return presenter.getSelectionTool().hasSelection() ?
                selectionController.getBaseHandler() : selectionController.getDefaultHandler();
    }

    /**
     * Posting runs the update on the main looper after the current callback returns. Several
     * changes in a row each queue their own run.
     */
    private void scheduleUpdate() {
        handler.post(updateTask);
    }

    /**
     * A selection wins over a pending draw. With notes selected the frame covers their combined
     * bounds; otherwise it covers the pending draw's note; otherwise it collapses to zero without
     * animating. Animation is requested only when the frame was already non-empty, so a newly
     * appearing frame does not slide in.
     */
    final void updateSelection() {
        SelectionController selectionTool = presenter.getSelectionTool();
        PianoRollAction action = presenter.getDispatcher().currentAction();

        if (selectionTool.hasSelection()) {
            ChunkSet groups = selectionTool.getBounds();
            selectionBounds.set(groups, !selectionBounds.isEmpty());
        } else if (action != null && action.getType() == ActionType.DRAW) {
            DrawAction da = (DrawAction) action;
            selectionBounds.set(da.createNote(), !selectionBounds.isEmpty());
        } else {
            selectionBounds.reset();
        }
    }

    @Override
    public void onActiveChanged(Chunk chunk, boolean active) {
        scheduleUpdate();
    }

    /**
     * Position changes do not reschedule an update; only activity changes do.
     */
    @Override
    public void onPositionChanged(Chunk chunk, long startTime, long endTime) {
    }

    @Override
    public void onSelectionChanged() {
        scheduleUpdate();
    }

    @Override
    public void onContractionChanged(boolean contracted, float grid) {
        scheduleUpdate();
    }

    @Override
    public void onPendingChanged(boolean active) {
        // nothing to do.
    }

    /**
     * Redraws are suppressed while the presenter's processing monitor is not idle. This applies to
     * every invalidate call made on this object, including those from the base class.
     */
    @Override
    public void invalidate() {
        if (canInvalidate()) {
            super.invalidate();
        }
    }

    private boolean canInvalidate() {
        // does not invalidate if tool bar is currently hidden.
        return presenter.getProcessingMonitor().isIdle();
    }
}
