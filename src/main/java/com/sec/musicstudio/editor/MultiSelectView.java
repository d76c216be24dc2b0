/*
 * Draws a padded selection frame over the piano roll around the selected notes, with copy and
 * extend buttons on its corners and guideline views for move and extend gestures. attach() takes
 * the selection model, selection range, note actions, mover, extend controller and coordinate
 * mapper from a SongEditor; until it runs, drawing and the gesture handlers return early. show()
 * and hide() register and unregister the observers, whose updates pass through
 * updateVisibilityState into the setOperationMode state machine, which sets button visibility and
 * activation. The frame rect is computed from the selection range in ticks and pitches, padded,
 * clamped to the pitch range and timeline, and animated through RectUpdater.
 */
package com.sec.musicstudio.editor;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.ProjectSettings;
import com.sec.musicstudio.common.ui.ImageFilterManager;
import com.sec.musicstudio.common.view.listeners.TimeClock;
import com.sec.musicstudio.editor.notes.ChunkModel;
import com.sec.musicstudio.editor.notes.ExtendController;
import com.sec.musicstudio.editor.notes.FrameController;
import com.sec.musicstudio.editor.notes.NoteActions;
import com.sec.musicstudio.editor.notes.NoteGestureListener;
import com.sec.musicstudio.editor.notes.NoteItem;
import com.sec.musicstudio.editor.notes.NoteMover;
import com.sec.musicstudio.editor.notes.NotesEditArea;
import com.sec.musicstudio.editor.notes.SelectMode;
import com.sec.musicstudio.editor.notes.SelectionBounds;
import com.sec.musicstudio.editor.notes.SelectionModel;
import com.sec.musicstudio.editor.notes.SelectionRange;
import com.sec.musicstudio.editor.song.SongEditor;
import com.sec.musicstudio.editor.track.TrackModel;
import com.sec.musicstudio.editor.util.LogTagHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.apache.commons.collections4.CollectionUtils;

public class MultiSelectView extends RelativeLayout
        implements ScaleGestureDetector.OnScaleGestureListener, EditListener, ViewChangeListener,
        NoteGestureListener, Observer {
    static final String TAG = LogTagHelper.tagOf(MultiSelectView.class);

    /**
     * Frame hidden: the rect is emptied, buttons are gone and dispatchDraw skips drawing the
     * frame.
     */
    private static final int MODE_INACTIVE = -1;

    /**
     * Transient mode: entering it clears the selection and then switches straight to
     * MODE_INACTIVE, so operationMode never stays at this value.
     */
    private static final int MODE_NONE = 0;

    private static final int MODE_NOTE_MOVING = 1;

    private static final int MODE_EXTENDING_RIGHT = 2;

    private static final int MODE_EXTENDING_LEFT = 3;

    /**
     * Transient mode: entering it switches at once to MODE_NOTE_MOVING, which sees this as the
     * previous mode and copies the selection before moving.
     */
    private static final int MODE_CLONING = 4;

    private static final int MODE_NEW_FRAME_STARTED = 5;

    /**
     * Resting state while a selection exists and no gesture is active; dispatchDraw recomputes the
     * frame from selectionRange on every draw in this mode.
     */
    private static final int MODE_SELECTION_ENDED_NON_TOUCHING = 6;

    private static final int MODE_SELECT_NEW_FRAME_ENDED = 7;

    boolean extending;

    ScrollHelper scrollHelper;

    PianoRollView pianoRollView;

    SongEditor songEditor;

    SelectionModel selection;

    SelectionRange selectionRange;

    NoteMover noteMover;

    ExtendController extendController;

    NoteActions noteActions;

    /**
     * Starts at -2, which matches no mode constant, so the first setOperationMode call always
     * passes the equality guard and runs its case.
     */
    int operationMode = -2;

    private final FrameController frameController = new FrameController();

    /**
     * While true, the next long press pastes at the clock time, and resetButtons leaves the copy
     * button activated.
     */
    boolean pasting;

    /**
     * Copies made by selection.copySelected() when moving starts from MODE_CLONING; they become
     * the moving and selected notes.
     */
    List movedNotes;

    /**
     * Snapshot of the selected notes taken by refreshSelection and reapplied by updateSelection;
     * cleared by reset() and by MODE_NONE.
     */
    private List selectedNotes = new LinkedList<>();

    ImageButton btnCopyNotes;

    ImageButton btnExtendNotes;

    List<SelectionListener> listeners = new ArrayList<SelectionListener>();

    private boolean attached;

    /**
     * Tick and pitch bounds set by setViewRange; updateGuidelines uses these instead of
     * selectionRange when touchListener.useScrollRange is true.
     */
    final SelectionBounds scrollRange = new SelectionBounds();

    /**
     * Converts between ticks or pitches and view pixels; null until attach(), so every conversion
     * method needs attach() first.
     */
    private NotesEditArea coordinateMapper;

    private InvalidationObserver invalidationObserver;

    private TouchListener touchListener = new TouchListener(this);

    private NinePatchDrawable selectionBg;

    /**
     * While true, updateGuidelines hides both guidelines whatever the mode.
     */
    boolean dragging = false;

    private int buttonRadius;

    private int dotRadius;

    int rightEdgeSnapOffset;

    private int lineHeight;

    private boolean active;

    private Drawable extendLine;

    /**
     * Frame in view pixels; dispatchDraw paints it, layoutButtons places the buttons on its
     * corners and rectUpdater animates it.
     */
    final RectF selectionRect = new RectF();

    ImageButton btnExtendNotesRight;

    ImageButton btnExtendNotesLeft;

    TrackModel trackModel;

    private View guidelineLeft;

    private View guidelineRight;

    GestureDetector gestureDetector;

    NoteItem pendingNote;

    /**
     * Uses postInvalidate rather than invalidate, so the callback can be fired from outside the UI
     * thread.
     */
    private RedrawListener redrawListener = new RedrawListener() {

        @Override
        public void onRedraw() {
            postInvalidate();
        }
    };

    /**
     * Built over selectionRect and redrawListener; callers pass animate() the start and end
     * frames.
     */
    private final RectUpdater rectUpdater = new RectUpdater(selectionRect, redrawListener);

    private GestureDetector.OnDoubleTapListener doubleTapListener = new GestureDetector.OnDoubleTapListener() {

        @Override
        public boolean onSingleTapConfirmed(MotionEvent event) {
            // Before attach() the fields used below are null, so returning false leaves the tap
            // unhandled.
            if (!isAttached()) {
                return false;
            }

            int pitch = toPitchIndex(event.getY());
            long tick = toTick(event.getX());
            NoteItem note = selection.findNote(pitch, tick);
            if (note != null) {
                // A tap on a note while velocity is being changed on an existing selection is
                // consumed without any other action.
                SelectMode mode = songEditor.selectState.getMode();
                if (mode == SelectMode.VELOCITY_CHANGING && selection.hasSelection()) {
                    return true;
                }
                // Otherwise the tapped note is deselected, and then either the remaining selection
                // is deleted in erase mode or the note is opened in the note editor.
                noteActions.deselect(note);
                if (mode == SelectMode.ERASING_NOTES) {
                    selection.deleteSelected();
                } else {
                    songEditor.noteEditor.editNote(note);
                }
            } else if (!selectionRect.contains(event.getX(), event.getY())) {
                // Returning false for a tap on a corner button lets the touch handling treat it as
                // a button press instead of a deselect.
                if (isOverButton(event)) {
                    return false;
                }
                // A tap outside the frame clears the selection; MODE_NONE then falls through to
                // MODE_INACTIVE.
                setOperationMode(MODE_NONE);
            }

            return true;
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // taps on the keyboard strip are left to the keyboard
            if (e.getX() <= pianoRollView.getKeyboardWidth()) {
                return false;
            }
            // Any other double tap passes its position to the piano roll's pointer and consumes
            // the event.
            pianoRollView.updatePointer(new PointF(e.getX(), e.getY()));
            return true;
        }
    };

    private GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {

        @Override
        public void onLongPress(MotionEvent event) {
            Log.d(TAG, "OnLongPress()");
            if (!isAttached()) {
                return;
            }

            // A long press on the copy button stops dragging and refreshes the guidelines for the
            // current mode.
            if (isTouchInside(btnCopyNotes, event)) {
                dragging = false;
                updateGuidelines();
            } else if (selection.hasSelection() && pasting) {
                // Pasting is anchored at the note from selectionRange and placed at the current
                // TimeClock time; an empty range counts as a failed paste.
                long pasteTick = TimeClock.getInstance().getTime();
                boolean succeeded;
                if (!selectionRange.isEmpty()) {
                    NoteItem note = selectionRange.getNote();
                    succeeded = selection.paste(songEditor.noteMover, note, pasteTick);
                } else {
                    succeeded = false;
                }
                if (!succeeded) {
                    Toast.makeText(getContext(),
                            R.string.unable_to_paste_notes, Toast.LENGTH_SHORT).show();
                    Log.e(TAG, "Unable to paste notes in given place");
                }
                postInvalidate();
                // pasting is cleared before resetButtons so that call also deactivates the copy
                // button.
                pasting = false;
                resetButtons();
            } else {
                // With no button and no pending paste, a long press on an unlocked note adds it to
                // the selection.
                int pitch = toPitchIndex(event.getY());
                long tick = toTick(event.getX());
                NoteItem note = selection.findNote(pitch, tick);
                if (note != null && !note.isLocked()) {
                    noteActions.select(note);
                }
            }
        }
    };

    public MultiSelectView(Context context) {
        super(context);
    }

    public MultiSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiSelectView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        // Loads the frame drawables, halves the button and dot diameters into radii, and starts
        // every corner button disabled and not clickable, so presses on them are found by position
        // through isTouchInside.
        super.onFinishInflate();

        Resources resources = getResources();
        selectionBg = (NinePatchDrawable) resources.getDrawable(R.drawable.sc_bg_midi_selected);
        // The callback, together with the verifyDrawable override, lets this drawable invalidate
        // the view when its state changes.
        selectionBg.setCallback(this);
        guidelineLeft = findViewById(R.id.guideline_left);
        guidelineRight = findViewById(R.id.guideline_right);
        buttonRadius = resources.getDimensionPixelSize(R.dimen.multi_select_button_diameter) / 2;
        dotRadius = resources.getDimensionPixelSize(R.dimen.note_extend_dot_diameter) / 2;
        rightEdgeSnapOffset = resources
                .getDimensionPixelSize(R.dimen.multi_select_right_edge_snap_offset);
        lineHeight = resources.getDimensionPixelSize(R.dimen.note_extend_line_height);

        // gestureListener handles long presses and doubleTapListener handles taps; they receive
        // only the events passed to gestureDetector.
        gestureDetector = new GestureDetector(getContext(), gestureListener);
        gestureDetector.setOnDoubleTapListener(doubleTapListener);

        btnCopyNotes = (ImageButton) findViewById(R.id.btn_note_copy);
        disableView(btnCopyNotes);

        btnExtendNotes = (ImageButton) findViewById(R.id.btn_multi_select_extend);
        ImageFilterManager.getInstance().setHoverPopupType(btnExtendNotes, 1);
        ImageFilterManager.getInstance().setHoverPopupType(btnCopyNotes, 1);
        disableView(btnExtendNotes);

        btnExtendNotesLeft = (ImageButton) findViewById(R.id.btn_note_extend_left);
        disableView(btnExtendNotesLeft);

        btnExtendNotesRight = (ImageButton) findViewById(R.id.btn_note_extend_right);
        disableView(btnExtendNotesRight);

        extendLine = getResources().getDrawable(R.drawable.button_note_extend_line);
        extendLine.setCallback(this);

        setOnTouchListener(touchListener);
    }

    private static void disableView(View view) {
        view.setEnabled(false);
        view.setClickable(false);
    }

    @Override
    public void onNotesChanged(List notes, List notesToDelete) {
        updateVisibilityState();
        frameController.onNotesChanged(notes, notesToDelete);
    }

    @Override
    public void onViewScrolled(float scrollX, float scrollY) {
        postInvalidate();
    }

    public void show() {
        // The active flag makes repeated calls harmless and keeps observer registration balanced
        // with hide().
        if (!active) {
            registerObservers();
            setVisibility(VISIBLE);
            setOperationMode(MODE_SELECTION_ENDED_NON_TOUCHING);
            active = true;
            postInvalidate();
        }
    }

    public void hide() {
        if (active) {
            setOperationMode(MODE_INACTIVE);
            setVisibility(GONE);
            unregisterObservers();
            active = false;
            postInvalidate();
        }
    }

    public void reset() {
        // Clears the selection in noteActions and the local snapshot before hiding, so a later
        // show() starts with nothing selected.
        noteActions.clear();
        selectedNotes.clear();
        hide();
    }

    public void refreshSelection() {
        // When the notes in the selection differ from the selected notes, the frame is re-fitted.
        // The local selectedNotes hides the field, and the field gets its own fresh copy.
        List notesInSelection = selection.getNotesInSelection();
        List selectedNotes = selection.getSelectedNotes();
        this.selectedNotes = selection.getSelectedNotes();
        List notes = new LinkedList();
        for (ChunkModel chunk : (Collection<ChunkModel>) songEditor.chunks.getChunks()) {
            notes.addAll(selection.notesInChunk(chunk, songEditor.noteFilter));
        }
        if (!CollectionUtils.isEqualCollection(notesInSelection, selectedNotes)) {
            // If the selection covers every filtered note in every chunk, the view is left as it
            // is and the frame is only animated to the new bounds.
            if (CollectionUtils.isEqualCollection(notesInSelection, notes)) {
                noteActions.prepare();
                RectF oldValue = new RectF();
                computeBounds(oldValue, selectionRange);
                rectUpdater.animate(selectionRect, oldValue);
            } else {
                RectF oldValue = new RectF();
                computeBounds(oldValue, selectionRange);

                // Otherwise scroll and pointer are reset to the origin, the frame is computed, and
                // the zoom fits it into the view minus half the button sizes. For example, with
                // width 1000 and two 80 px buttons, 920 / (460 px frame * scale 1) gives zoomX 2.
                SolViewContainer solViewContainer = pianoRollView.getSolViewContainer();
                pianoRollView.updatePointer(new PointF(0, 0));
                solViewContainer.setScroll(0, 0);
                noteActions.prepare();
                NotesArea notesArea = solViewContainer.getNotesArea();
                updateSelectionFrom(selectionRange);
                float zoomX = getWidth()
                        - (btnCopyNotes.getWidth() + btnExtendNotes.getWidth()) / 2;
                float scaleX = notesArea.getScaleX();
                float scaleY = notesArea.getScaleY();
                float width = selectionRect.width() * scaleX;
                zoomX = zoomX / width;
                float height = selectionRect.height() * scaleY;
                float zoomY = getHeight()
                        - (btnCopyNotes.getHeight() + btnExtendNotesLeft.getHeight()) / 2;
                zoomY = zoomY / height;
                solViewContainer.zoomAt(zoomX, zoomY, new PointF(0, 0));
                // The frame is recomputed at the new zoom, then the view is offset so the frame's
                // centre lands at half the content size.
                updateSelectionFrom(selectionRange);
                float centerX = selectionRect.centerX();
                float centerY = selectionRect.centerY();
                float sceneWidth = notesArea.getContentWidth() / 2.0F;
                float sceneHeight = notesArea.getContentHeight() / 2.0F;
                solViewContainer.setOffset((int) (centerX - sceneWidth),
                        (int) (centerY - sceneHeight));
                RectF newValue = new RectF();
                computeBounds(newValue, selectionRange);
                rectUpdater.animate(oldValue, newValue);
            }
        }
    }

    public void updateSelection() {
        // Reselects the snapshot from refreshSelection and animates the frame from its bounds
        // before the reselect to its bounds after it; with an empty snapshot the selection is only
        // cleared.
        updateVisibilityState();
        if (!selectedNotes.isEmpty()) {
            RectF oldRect = new RectF();
            computeBounds(oldRect, selectionRange);
            noteActions.clear();
            noteActions.select(selectedNotes);
            RectF newRect = new RectF();
            computeBounds(newRect, selectionRange);
            rectUpdater.animate(oldRect, newRect);
        } else {
            noteActions.clear();
        }
    }

    public void refresh() {
        refreshSelection();
        updateVisibilityState();
    }

    private void resetSelectMode() {
        // Drops a select-all mode back to user selection only when deselecting or when a new frame
        // starts or ends.
        if (songEditor.selectState.getMode() == SelectMode.SELECT_ALL
                && (operationMode == MODE_NONE || operationMode == MODE_NEW_FRAME_STARTED
                    || operationMode == MODE_SELECT_NEW_FRAME_ENDED)) {
            songEditor.selectState.setMode(SelectMode.SELECT_USER);
        }
    }

    private void registerObservers() {
        // Every registration here has a matching removal in unregisterObservers; show() and hide()
        // call them in pairs.
        songEditor.addObserver(this);
        pianoRollView.addViewListener(this);
        pianoRollView.addScaleListener(this);
        noteActions.addObserver(this);
    }

    private void unregisterObservers() {
        songEditor.deleteObserver(this);
        pianoRollView.removeViewListener(this);
        pianoRollView.removeScaleListener(this);
        noteActions.removeObserver(this);
    }

    public boolean isActive() {
        return active;
    }

    final boolean isAttached() {
        return attached;
    }

    final void setOperationMode(int operationMode) {
        // Some cases call this method again: NONE goes on to INACTIVE, CLONING goes on to
        // NOTE_MOVING, and NON_TOUCHING goes to INACTIVE when nothing is selected.
        if (operationMode != this.operationMode) {
            int prevOperationMode = this.operationMode;
            this.operationMode = operationMode;
            switch (operationMode) {
            case MODE_INACTIVE:
                Log.d(TAG, "Setting inactive mode");
                resetButtons();
                selectionRect.setEmpty();
                setButtonsVisibility(GONE);
                break;
            case MODE_NONE:
                Log.d(TAG, "Setting deselecting mode");
                noteActions.clear();
                selectedNotes.clear();
                resetSelectMode();
                setOperationMode(MODE_INACTIVE);
                break;
            case MODE_NOTE_MOVING:
                Log.d(TAG, "Setting moving notes mode");
                // prevOperationMode is CLONING only when reached through the CLONING case, because
                // that case has already stored CLONING as the current mode.
                if (prevOperationMode == MODE_CLONING) {
                    btnCopyNotes.setActivated(true);
                    movedNotes = selection.copySelected();
                    selection.setMovingNotes(movedNotes);
                    noteActions.select(movedNotes);
                    noteMover.setCopying(true);
                } else {
                    noteMover.setCopying(false);
                }
                setButtonsVisibility(VISIBLE);
                setExtensionButtonsActivated(true);
                postInvalidate();
                break;
            case MODE_EXTENDING_RIGHT:
            case MODE_EXTENDING_LEFT:
                Log.d(TAG, "Setting extending notes mode");
                // Both extend directions switch the extend controller off and show the activated
                // dots and line.
                extendController.setActive(false);
                setButtonsVisibility(VISIBLE);
                setExtensionButtonsActivated(true);
                postInvalidate();
                break;
            case MODE_CLONING:
                Log.d(TAG, "Setting copying notes mode");
                setOperationMode(MODE_NOTE_MOVING);
                break;
            case MODE_NEW_FRAME_STARTED:
                Log.d(TAG, "Setting new frame mode");
                setButtonsVisibility(GONE);
                resetSelectMode();
                break;
            case MODE_SELECTION_ENDED_NON_TOUCHING:
                Log.d(TAG, "Setting non touching mode");
                // After the nested switch to MODE_INACTIVE, the rest of this case still runs, so
                // the buttons are reset and the frame is cleared either way.
                if (!selection.hasSelection()) {
                    setOperationMode(MODE_INACTIVE);
                } else {
                    setButtonsVisibility(VISIBLE);
                }
                resetButtons();
                clearFrame();
                break;
            case MODE_SELECT_NEW_FRAME_ENDED:
                Log.d(TAG, "Setting extending frame mode");
                setButtonsVisibility(VISIBLE);
                btnExtendNotes.setActivated(true);
                setExtensionButtonsActivated(true);
                clearFrame();
                resetSelectMode();
                break;
            default:
                break;
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (!isAttached()) {
            return;
        }

        if (operationMode != MODE_INACTIVE) {
            // Unless an animation is running, the frame is rebuilt on each draw so it follows
            // scrolling and zooming.
            if (selection.hasSelection() && operationMode == MODE_SELECTION_ENDED_NON_TOUCHING
                    && !rectUpdater.isAnimating()) {
                updateSelectionFrom(selectionRange);
            }
            layoutButtons();
            drawSelectionBackground(canvas, selectionRect);
            drawExtendLine(canvas, selectionRect);
        }
        super.dispatchDraw(canvas);
    };

    @Override
    protected boolean verifyDrawable(Drawable who) {
        // Includes the two callback drawables so their invalidations are accepted for this view.
        return super.verifyDrawable(who) || who == selectionBg || who == extendLine;
    }

    private void drawSelectionBackground(Canvas canvas, RectF rect) {
        // roundOut widens the float frame to whole pixels, and the bounds are set only when they
        // change.
        Rect newValue = new Rect();
        rect.roundOut(newValue);
        int left = LogTagHelper.leftOf(newValue);
        int right = LogTagHelper.rightOf(newValue);
        int top = LogTagHelper.topOf(newValue);
        int bottom = LogTagHelper.bottomOf(newValue);
        Rect bounds = selectionBg.getBounds();
        if (bounds.left != left || bounds.right != right || bounds.top != top
                || bounds.bottom != bottom) {
            selectionBg.setBounds(left, top, right, bottom);
        }
        selectionBg.draw(canvas);
    }

    private void drawExtendLine(Canvas canvas, RectF rect) {
        // The line is a strip lineHeight pixels tall centred on the frame's bottom edge. For
        // example, lineHeight 7 and bottom 200 give 197..203, since 7 / 2 is 3 in integer
        // division.
        Rect newValue = new Rect();
        rect.roundOut(newValue);
        int left = LogTagHelper.leftOf(newValue);
        int right = LogTagHelper.rightOf(newValue);
        int top = LogTagHelper.topOf(newValue);
        int bottom = LogTagHelper.bottomOf(newValue);
        Rect bounds = extendLine.getBounds();
        if (bounds.left != left || bounds.right != right || bounds.top != bottom - lineHeight / 2
                || bounds.bottom != bottom + lineHeight / 2) {
            extendLine.setBounds(left, bottom - lineHeight / 2, right, bottom + lineHeight / 2);
        }
        extendLine.draw(canvas);
    }

    final void updateGuidelines() {
        if (!isAttached()) {
            return;
        }

        // Guidelines show only when not dragging and in a moving, cloning or extending mode,
        // placed at the x of the chosen range's left and right ticks.
        if (!dragging && (operationMode == MODE_CLONING || operationMode == MODE_NOTE_MOVING
                || operationMode == MODE_EXTENDING_RIGHT || operationMode == MODE_EXTENDING_LEFT)) {
            SelectionBounds guide = touchListener.useScrollRange ? scrollRange : selectionRange;
            guidelineLeft.setTranslationX(getLeftX(guide));
            guidelineLeft.setVisibility(VISIBLE);

            guidelineRight.setTranslationX(getRightX(guide));
            guidelineRight.setVisibility(VISIBLE);
        } else {
            guidelineLeft.setVisibility(GONE);
            guidelineRight.setVisibility(GONE);
        }
    }

    @Override
    public void invalidate() {
        // Every invalidate also repositions or hides the guidelines before the redraw and then
        // notifies the observer.
        updateGuidelines();
        super.invalidate();
        if (invalidationObserver != null) {
            invalidationObserver.onInvalidated();
        }
    }

    public void setInvalidationObserver(InvalidationObserver invalidationObserver) {
        this.invalidationObserver = invalidationObserver;
    }

    private void setSelectionBounds(float left, float top, float right, float bottom) {
        // Sets the frame directly from pixel edges, clamps it, and redraws only when the result
        // differs from the previous frame.
        RectF oldValue = new RectF(selectionRect);
        selectionRect.set(left, top, right, bottom);
        normalizeRect(selectionRect);
        if (!oldValue.equals(selectionRect)) {
            postInvalidate();
        }
    }

    private void updateSelectionFrom(SelectionBounds bounds) {
        // Same as setSelectionBounds, but the edges come from tick and pitch bounds.
        RectF oldValue = new RectF(selectionRect);
        computeBounds(selectionRect, bounds);
        normalizeRect(selectionRect);
        if (!oldValue.equals(selectionRect)) {
            postInvalidate();
        }
    }

    private void computeBounds(RectF rect, SelectionBounds source) {
        // An empty range gives an empty rect. Otherwise each edge is padded by 50 px, so left and
        // right ticks at x 100 and 300 give a frame from 50 to 350.
        if (source.isEmpty()) {
            rect.setEmpty();
        } else {
            // frame is padded around the selected notes
            rect.left = getLeftX(source) - 50.0F;
            rect.right = getRightX(source) + 50.0F;
            rect.top = getTopY(source) - 50.0F;
            rect.bottom = getBottomY(source) + 50.0F;
        }
    }

    private void normalizeRect(RectF rect) {
        // Clamps each edge while keeping the rect's orientation: when reversed (left >= right),
        // the left value gets the timeline-end clamp and the right value gets the tick-0 clamp.
        // Top and bottom are handled the same way against the top pitch and pitch 0.
        float newLeft;
        float newRight;
        float newTop;
        float newBottom;
        float left = rect.left;
        float right = rect.right;
        float top = rect.top;
        float bottom = rect.bottom;
        if (left >= right) {
            newLeft = clampRight(left);
            newRight = clampLeft(right);
        } else {
            newLeft = clampLeft(left);
            newRight = clampRight(right);
        }
        if (top <= bottom) {
            newTop = clampTop(top);
            newBottom = clampBottom(bottom);
        } else {
            newTop = clampBottom(top);
            newBottom = clampTop(bottom);
        }
        rect.set(newLeft, newTop, newRight, newBottom);
    }

    public void addListener(SelectionListener listener) {
        listeners.add(listener);
    }

    public void removeListener(SelectionListener listener) {
        listeners.remove(listener);
    }

    private void layoutButtons() {
        // Each button is centred on a frame corner and clamped. For example, right 400 with radius
        // 24 clamps 424 and then subtracts 48, placing the button's left edge at 376.
        float x = clampLeft(selectionRect.left - buttonRadius);
        float x2 = clampRight(selectionRect.right + buttonRadius) - buttonRadius * 2;
        float y = clampTop(selectionRect.top - buttonRadius);
        btnCopyNotes.setX(x);
        btnCopyNotes.setY(y);
        btnExtendNotes.setX(x2);
        btnExtendNotes.setY(y);

        // The extend dots sit on the bottom corners, measured by dot radius instead of button
        // radius.
        float x1s = clampLeft(selectionRect.left - dotRadius);
        float x2s = clampRight(selectionRect.right + dotRadius) - dotRadius * 2;
        float ys = clampBottom(selectionRect.bottom + dotRadius) - dotRadius * 2;
        btnExtendNotesLeft.setX(x1s);
        btnExtendNotesLeft.setY(ys);
        btnExtendNotesRight.setX(x2s);
        btnExtendNotesRight.setY(ys);
    }

    private float getLeftX(SelectionBounds range) {
        return coordinateMapper.tickToX(range.getLeft());
    }

    private float getRightX(SelectionBounds range) {
        return coordinateMapper.tickToX(range.getRight());
    }

    private float getTopY(SelectionBounds range) {
        // Pitch bounds are cast to int before mapping, which drops any fraction.
        return coordinateMapper.pitchToY((int) range.getTop());
    }

    private float getBottomY(SelectionBounds range) {
        return coordinateMapper.pitchToY((int) range.getBottom());
    }

    private float clampTop(float top) {
        // A y whose pitch is at or above the maximum pitch is pinned to that pitch's y.
        float minPitch = toPitchIndex(top);
        int maxPitch = songEditor.pitchRange.getMaxPitch();
        if (minPitch >= maxPitch) {
            return coordinateMapper.pitchToY(maxPitch);
        } else {
            return top;
        }
    }

    private float clampBottom(float bottom) {
        // A y at or below pitch 0 is pinned to the y of pitch 0.
        return toPitchIndex(bottom) <= 0f ? coordinateMapper.pitchToY(0) : bottom;
    }

    private float clampLeft(float left) {
        // An x before tick 0 is pinned to the x of tick 0.
        return toTick(left) < 0 ? coordinateMapper.tickToX(0L) : left;
    }

    private float clampRight(float right) {
        long curTick = toTick(right);
        // timeline length converted to ticks at the project resolution
        long timelineMaxTick = songEditor.timeline.getDuration() * ProjectSettings.getInstance().getResolution() / 120L;
        // An x at or past the last timeline tick is pinned to it. For example, duration 1920 at
        // resolution 480 gives 1920 * 480 / 120 = 7680 ticks.
        return curTick >= timelineMaxTick ? coordinateMapper.tickToX(timelineMaxTick) : right;
    }

    @Override
    public void update(Observable observable, Object data) {
        updateVisibilityState();
    }

    private void updateVisibilityState() {
        // Only moves between MODE_INACTIVE and the non-touching mode; any gesture mode is left
        // alone.
        boolean hasSelection = selection.hasSelection();
        if (!hasSelection && operationMode == MODE_SELECTION_ENDED_NON_TOUCHING) {
            setOperationMode(MODE_INACTIVE);
        }
        if (hasSelection && operationMode == MODE_INACTIVE) {
            setOperationMode(MODE_SELECTION_ENDED_NON_TOUCHING);
        }
        postInvalidate();
    }

    private void clearFrame() {
        frameController.cancel();
    }

    final void finishEdit() {
        // The work runs between frameController.begin() and end(). In erase mode the selection is
        // deleted; otherwise a note picked by frame orientation is opened for editing.
        frameController.begin();
        if (songEditor.selectState.getMode() == SelectMode.ERASING_NOTES) {
            selection.deleteSelected();
        } else {
            NoteItem note = null;
            MoveDirection direction = directionOf(selectionRect);
            if (direction == MoveDirection.UP) {
                note = frameController.getUpNote();
            } else if (direction == MoveDirection.DOWN) {
                note = frameController.getDownNote();
            }
            if (note != null) {
                songEditor.noteEditor.editNote(note);
            }
            // A frame still being drawn is first put in order so its edges ascend.
            if (operationMode == MODE_NEW_FRAME_STARTED) {
                sortRect(selectionRect);
            }
            RectF newRect = new RectF();
            computeBounds(newRect, selectionRange);
            // When a new frame ends on an empty range, it animates to itself and keeps its drawn
            // shape instead of collapsing.
            newRect = operationMode == MODE_NEW_FRAME_STARTED && selectionRange.isEmpty() ? selectionRect : newRect;
            rectUpdater.animate(selectionRect, newRect);
        }
        frameController.end();
    }

    private void sortRect(RectF selectionRect) {
        float left = selectionRect.left;
        float right = selectionRect.right;
        float top = selectionRect.top;
        float bottom = selectionRect.bottom;
        selectionRect.set(Math.min(left, right), Math.min(top, bottom), Math.max(left, right),
                Math.max(top, bottom));
    }

    private static MoveDirection directionOf(RectF rect) {
        // A frame with top at or above bottom counts as UP; a frame drawn upward from its start
        // point counts as DOWN.
        return rect.top <= rect.bottom ? MoveDirection.UP : MoveDirection.DOWN;
    }

    private long toTick(float x) {
        return coordinateMapper.xToTick(x);
    }

    final int toPitchIndex(float y) {
        return coordinateMapper.yToPitch(y);
    }

    private void setButtonsVisibility(int visibility) {
        // The extend line is a drawable, not a view, so it is hidden by setting its alpha to 0.
        btnCopyNotes.setVisibility(visibility);
        btnExtendNotes.setVisibility(visibility);
        btnExtendNotesLeft.setVisibility(visibility);
        btnExtendNotesRight.setVisibility(visibility);
        if (visibility == VISIBLE) {
            extendLine.setAlpha(255);
        } else {
            extendLine.setAlpha(0);
        }
    }

    /**
     * These gesture callbacks consume nothing; scroll and fling only request a redraw, so the
     * frame follows the view on the next draw.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

        postInvalidate();
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        postInvalidate();
        return false;
    }

    /**
     * Scale events also only redraw and return false, leaving the zoom itself to the piano roll.
     */
    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        postInvalidate();
        return false;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        postInvalidate();
        return false;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        postInvalidate();
    }

    final void setViewRange(float startX, float startY, float endX, float endY) {
        // Takes ticks and pitches from syncRange, despite the X and Y names, and refreshes the
        // guidelines at once.
        scrollRange.setBounds(startX, startY, endX, endY);
        updateGuidelines();
    }

    /**
     * Passes the frame's left tick and top pitch, then its right tick and bottom pitch, in the
     * order setViewRange receives them.
     */
    final void syncRange() {
        float left = LogTagHelper.leftOf(selectionRect);
        float right = LogTagHelper.rightOf(selectionRect);
        float top = LogTagHelper.topOf(selectionRect);
        float bottom = LogTagHelper.bottomOf(selectionRect);
        setViewRange(toTick(left), toPitchIndex(top), toTick(right), toPitchIndex(bottom));
    }

    private boolean isOverButton(MotionEvent event) {
        // The null checks allow calls before inflation; hidden buttons never match because
        // isTouchInside rejects them.
        return btnCopyNotes != null && isTouchInside(btnCopyNotes, event)
                || btnExtendNotes != null && isTouchInside(btnExtendNotes, event)
                || btnExtendNotesLeft != null && isTouchInside(btnExtendNotesLeft, event)
                || btnExtendNotesRight != null && isTouchInside(btnExtendNotesRight, event);
    }

    public void setScrollHelper(ScrollHelper scrollHelper) {
        this.scrollHelper = scrollHelper;
    }

    public void attach(PianoRollView pianoRollView, SongEditor songEditor) {
        // The fields are taken before hide(), and attached is set last; hide() acts only if the
        // view was active.
        this.pianoRollView = pianoRollView;
        this.pianoRollView.addEditListener(this);
        this.songEditor = songEditor;
        selection = this.songEditor.selectionModel;
        coordinateMapper = pianoRollView.getNotesEditAreaObject();
        selectionRange = this.songEditor.selectionRange;
        noteActions = this.songEditor.noteActions;
        noteMover = this.songEditor.noteMover;
        extendController = this.songEditor.extendController;
        trackModel = this.songEditor.trackModel;
        hide();
        attached = true;
    }

    public void detach(PianoRollView pianoRollView, SongEditor songEditor) {
        // Clearing attached first makes drawing and the gesture handlers return early while hide()
        // runs.
        attached = false;
        hide();
        pianoRollView.removeEditListener(this);
    }

    final void resetButtons() {
        // While a paste is pending, the copy button stays activated to show it.
        if (!pasting) {
            btnCopyNotes.setActivated(false);
        }
        btnExtendNotes.setActivated(false);
        setExtensionButtonsActivated(false);
    }

    private void setExtensionButtonsActivated(boolean isActivated) {
        if (isActivated) {
            // The activated state drives the line drawable's state list; an empty state array
            // returns it to the default.
            extendLine.setState(new int[] { android.R.attr.state_activated });
        } else {
            extendLine.setState(new int[] {});
        }
        btnExtendNotesLeft.setActivated(isActivated);
        btnExtendNotesRight.setActivated(isActivated);
    }

    /**
     * The note gesture callbacks do nothing; the ones that return false leave note touches to
     * other handlers.
     */
    @Override
    public void onNoteDown(MotionEvent event) {
        return;
    }

    @Override
    public void onNoteUp(MotionEvent event) {
        return;
    }

    @Override
    public boolean onNoteScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public boolean onNoteTouch(MotionEvent event) {
        return false;
    }

    private static boolean isTouchInside(View v, MotionEvent event) {
        // Compares the event position with the view's position in this layout, edges included; a
        // view that is not VISIBLE never matches.
        if (v.getVisibility() != VISIBLE) {
            return false;
        }
        final float x = event.getX();
        final float y = event.getY();
        final float left = v.getX();
        final float right = left + v.getWidth();
        final float top = v.getY();
        final float bottom = top + v.getHeight();
        return x >= left && x <= right && y >= top && y <= bottom;
    }
}
