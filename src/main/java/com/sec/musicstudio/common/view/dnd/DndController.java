package com.sec.musicstudio.common.view.dnd;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Drag-and-drop helper for a {@link DndContainer2}: tracks the dragged item
 * and shifts the other items to make room for it.
 */
public class DndController implements DndHandler {
    /**
     * Container we're managing.
     */
    private final DndContainer2 container;
    /**
     * Drag start and end callback, may be null.
     */
    private DndDragListener callback;
    /**
     * Callback for long click.
     */
    private DndItemLongClickListener longClickListener;
    /**
     * Number of columns in the grid.
     */
    private int columns = 1;
    /**
     * Flag set through setDragFlags.
     */
    private boolean dragEnabled = false;
    /**
     * Keeps animated items from moving vertically.
     */
    private boolean verticalLocked = false;

    /**
     * Flags if drag grid is enabled
     */
    private boolean enabled = true;

    /**
     * The lifted copy of the dragged item, the positions it is dragged from and to (-1 when no drag
     * runs) and the touch it started at.
     */
    private ImageView dragView;
    private int dragFrom = -1;
    private int dragTo = -1;
    private int downX;
    private int downY;

    public DndController(DndContainer2 container) {
        this.container = container;
    }

    /**
     * Used as a divisor when a neighbouring slot has no view, so it must be at least 1.
     */
    public void setColumns(int columns) {
        this.columns = columns;
    }

    public void setDragCallback(DndDragListener callback) {
        this.callback = callback;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setOnLongClickDndItemListener(DndItemLongClickListener listener) {
        this.longClickListener = listener;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean handleLongClick(int x, int y) {
        if (enabled) {
            // Falls back to the first child when no item was hit.
            int position = -1;
            // With no hit, position stays -1 and the listener gets the first child; with no
            // children, clicked is null and the method returns false.
            View clicked = container.getChildAt(0);
            for (int i = 0, n = container.getChildCount(); i < n; i++) {
                View view = container.getChildAt(i);
                if (view instanceof DndItemLayout && ((DndItemLayout) view).hitsItem(x, y)) {
                    position = ((DndItemLayout) view).position;
                    clicked = view;
                    break;
                }
            }

			if (clicked != null) {
			    longClickListener.onItemLongClick(
				        container, clicked,
				        position, clicked.getId());
			    return true;
            }
        }

        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getPositionAt(int x, int y) {
        if (enabled) {

            for (int i = 0, n = container.getChildCount(); i < n; i++) {
                View view = container.getChildAt(i);

                // hitsHandle takes child-relative coordinates, so the child's x and y are
                // subtracted first; the int cast drops the fraction.
                if (view instanceof DndItemLayout && ((DndItemLayout) view).hitsHandle(x - (int) view.getX(), y - (int) view.getY())) {
                    return ((DndItemLayout) view).position;
                }
            }
        }
        return -1;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void startDrag(int position) {
        // From equals to here, so views the adapter binds from now on are hidden at this slot but
        // no other item is shifted.
        container.getDndAdapter().setDragPositions(position, position);

        View view = findViewByPosition(position);
        // The dragged position may have no child on screen, in which case only the adapter state
        // changes.
        if (view != null) {
            view.setVisibility(View.INVISIBLE);
        }

        if (callback != null) {
            callback.onDragStarted();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void drop(int from, int to) {
        // After clearing, the adapter binds views with -1, -1, which hides nothing and shifts
        // nothing.
        container.getDndAdapter().clearDragPositions(from, to);

        View view = findViewByPosition(from);
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }

        if (callback != null) {
            callback.onDragEnded();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onDragEnter(int to) {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onDragLeave(int from) {
    }

    @Override
    public void updateItemOffsets(int from, int to) {
        // Runs over every child each time the target changes. animateItem skips views already at
        // their target offset.
        for (int i = 0, n = getChildCount(); i < n; i++) {
            View view = getChildAt(i);
            if (view instanceof DndItemLayout) {
                animateItem((DndItemLayout) view, from, to, true);
            }
        }
    }

    /**
     * Positions one item for a drag from `from` to `to`. The dragged item is hidden, items between
     * them move one slot toward `from`, and all others return to zero offset. Example with from=5,
     * to=2: items 2, 3 and 4 move to the next slot.
     */
    public void animateItem(final DndItemLayout view, int from, int to, boolean animate) {
        // Ensure we see the entire view, otherwise any animation cache
        // is cut off prematurely.
        view.setDrawingCacheEnabled(false);

        // When disabled, only the handle is hidden. Visibility and translation are left as they
        // are.
        if (!enabled) {
            // Hide the handle to drag
            view.handleView.setVisibility(View.INVISIBLE);
        } else if (view.position == from) {
            // Hide the item being dragged
            view.setVisibility(View.INVISIBLE);
        } else {
            // Always ensure we're visible. This is mostly unnecessary but it
            // doesn't cost us much.
            view.setVisibility(View.VISIBLE);

            // Show the handle to drag
            view.handleView.setVisibility(View.VISIBLE);

            // Items between the drop target and the dragged item's origin
            // shift by one slot; all others return to their own place.
            float dx = 0f;
            float dy = 0f;

            float oldDx = view.getTranslationX();
            float oldDy = view.getTranslationY();

            // Here to <= position < from: the item moved backward past this one, so this one moves
            // forward.
            if (to <= view.position && from > view.position) {
                // Shift toward the next slot
                View replacement = findViewByPosition(view.position + 1);
                // A laid-out neighbour gives the real offset. The computed fallback below assumes
                // equal-sized cells in a grid of `columns`.
                if (replacement != null) {
                    dx = replacement.getLeft() - view.getLeft();
                    dy = replacement.getTop() - view.getTop();
                } else if ((view.position + 1) / columns == view.position / columns) {
                    // Next slot is in the same row.
                    dx = view.getWidth();
                } else {
                    // Wrapping around to the start of the next row.
                    dx = (1 - columns) * view.getWidth();
                    dy = view.getHeight();
                }
            } else if (to >= view.position && from < view.position) {
                // Shift toward the previous slot
                View replacement = findViewByPosition(view.position - 1);
                if (replacement != null) {
                    dx = replacement.getLeft() - view.getLeft();
                    dy = replacement.getTop() - view.getTop();
                } else if ((view.position - 1) / columns == view.position / columns) {
                    // Previous slot is in the same row.
                    dx = -view.getWidth();
                } else {
                    // Wrapping around to the end of the previous row.
                    dx = (columns - 1) * view.getWidth();
                    dy = -view.getHeight();
                }
            }

            // Comparing with the current translation avoids restarting an animation toward an
            // offset the view already has.
            if (dy != oldDy || dx != oldDx) {
                if (animate) {
                    view.animate().translationX(dx).translationY(verticalLocked ? 0f : dy).setDuration(200).start();
                }
                else {
                    // Cancel any existing animations, as they may hold stale data.
                    view.animate().cancel();
                    // Unlike the animated branch, this branch applies dy even when verticalLocked
                    // is set.
                    view.setTranslationX(dx);
                    view.setTranslationY(dy);
                }
            }
        }
    }

    /*********************************** Internal API **********************************/
    @Override
    public int getChildCount() {
        return container.getChildCount();
    }

    @Override
    public View getChildAt(int index) {
        return container.getChildAt(index);
    }

    @Override
    public int getScrollX() {
        return container.getScrollX();
    }

    @Override
    public int getScrollY() {
        return container.getScrollY();
    }

    @Override
    public int getHeight() {
        return container.getViewHeight();
    }

    @Override
    public int getWidth() {
        return container.getViewWidth();
    }

    /**
     * Lifts the item at position over the container and drags it from the touch at x, y; the
     * container then takes the rest of the gesture.
     */
    public void beginDrag(int position, ViewGroup over, int x, int y) {
        dragView = liftItem(position, over);
        downX = x;
        downY = y;
        dragFrom = position;
        dragTo = position;
        over.getParent().requestDisallowInterceptTouchEvent(true);
        startDrag(position);
    }

    public boolean isDragging() {
        return dragFrom != -1;
    }

    /**
     * The lifted copy of the dragged item, or null when no drag runs.
     */
    public View getDragView() {
        return dragView;
    }

    /**
     * Moves the lifted copy with the touch (across too where followX) and, where target is another
     * item's position (-1 for none), shifts the items to open its slot.
     */
    public void moveDrag(int x, int y, int target, boolean followX) {
        if (followX) {
            dragView.setTranslationX(x - downX);
        }
        dragView.setTranslationY(y - downY);
        if (target != -1 && target != dragTo) {
            dragTo = target;
            container.getDndAdapter().setDragPositions(dragFrom, dragTo);
            updateItemOffsets(dragFrom, dragTo);
        }
    }

    /**
     * Takes the lifted copy off the container and drops the item at the last target.
     */
    public void endDrag(ViewGroup over) {
        over.getOverlay().remove(dragView);
        dragView = null;
        int from = dragFrom;
        dragFrom = -1;
        drop(from, dragTo);
    }

    /**
     * Shows a snapshot of the item at position in the overlay of the dragging view and returns it.
     */
    public ImageView liftItem(int position, ViewGroup over) {
        View item = findViewByPosition(position);
        Bitmap snapshot = Bitmap.createBitmap(Math.max(1, item.getWidth()), Math.max(1, item.getHeight()),
                Bitmap.Config.ARGB_8888);
        item.draw(new Canvas(snapshot));
        ImageView dragView = new ImageView(over.getContext());
        dragView.setImageBitmap(snapshot);
        dragView.layout(item.getLeft(), item.getTop(), item.getRight(), item.getBottom());
        over.getOverlay().add(dragView);
        return dragView;
    }

    /**
     * Finds the item view shown for the given position, or null.
     */
    @Override
    public View findViewByPosition(int position) {
        // First child bound to the position wins.
        View found = null;
        int childCount = container.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = container.getChildAt(i);
            if (view instanceof DndItemLayout) {
                if (((DndItemLayout) view).position == position) {
                    found = view;
                    break;
                }
            }
        }
        return found;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Rect getViewHitRec() {
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setDragFlags(boolean dragEnabled, boolean verticalLocked) {
        this.dragEnabled = dragEnabled;
        this.verticalLocked = verticalLocked;
    }
}
