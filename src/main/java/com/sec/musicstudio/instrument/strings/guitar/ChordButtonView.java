/*
 * A chord button on a ChordBoardView grid that acts in one of two ways depending on chordEdit. In
 * play mode, a press passes chordId to StringTouchManager and a release tells it to let go. In
 * edit mode, a press selects the button, holding it fires longPressRunnable so the board makes
 * buttons movable, a drag moves it in pixels, and a release snaps it to a grid cell or returns it
 * to its old cell when the board reports an overlap. Grid cells in snapPosition are turned into a
 * pixel translation in viewPosition, and only snapToPosition applies that translation to the view.
 * The background and the remove icon are refreshed in onDraw, so every state change calls
 * invalidate.
 */
package com.sec.musicstudio.instrument.strings.guitar;

import com.sec.musicstudio.instrument.strings.guitar.GuitarChordGen.ChordGenerator2;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.PointF;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.SuperscriptSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;
import com.sec.musicstudio.common.analytics.AbstractDialogClickListener;
import com.sec.musicstudio.common.analytics.AbstractTouchListener;
import com.sec.musicstudio.common.analytics.AnalyticsUtil;
import com.sec.musicstudio.instrument.strings.StringTouchManager;

public class ChordButtonView extends RelativeLayout {

    private final String tag = ChordButtonView.class.getSimpleName();

    private TextView chordTextView;

    /**
     * Index passed to ChordGenerator2 to get the name, root and suffix. It stays 0 until
     * setChordButtonId is called. onFinishInflate reads it for the first label, so an id set later
     * shows only after updateChordLabel runs.
     */
    private int chordId = 0;
    private boolean chordEdit = false;
    /**
     * Grid cell (column, row) of the button, clamped by setSnapPosition. The Point passed in is
     * stored and changed in place, not copied.
     */
    private Point snapPosition = new Point();
    /**
     * Pixel translation worked out from the snap cell or from a drag. Its y is zero or negative,
     * and it reaches the view only through snapToPosition.
     */
    private PointF viewPosition;
    /**
     * Cell held at the start of an edit-mode press. It is restored on release when the drop spot
     * overlaps another button.
     */
    private Point lastSnapPosition;
    /**
     * Drawable applied on every onDraw, so a change to it needs an invalidate before it shows.
     */
    private int backgroundRes = R.drawable.chord_button_shape;
    /**
     * True while edit-mode dragging is allowed. It is set from outside through setMovable and
     * reset by setChordEdit.
     */
    private boolean movable = false;
    private ImageView removeView;
    Context context;

    public ChordButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Switches between the play and edit backgrounds and always clears movability, so re-entering
     * edit mode starts with fixed buttons.
     */
    public void setChordEdit(boolean edit) {
        chordEdit = edit;
        backgroundRes = (chordEdit == true) ? R.drawable.chord_edit_button_shape : R.drawable.chord_button_shape;
        movable = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The background and the remove icon are worked out here instead of in the setters, so any
        // invalidate brings them in line with chordEdit, movable, and whether ChordGenerator2
        // still allows removal.
        setBackgroundResource(backgroundRes);
        updateExplainText(shouldShowExplain());
    }

    /**
     * Shows the remove icon only when shouldShowExplain holds, and sets the parent's explain text
     * to 2. When the icon is hidden, it sets 3 if the button is movable but removal is refused, 1
     * if the button is fixed but removal is allowed, and leaves the parent's text alone in every
     * other case, including play mode. It does nothing until onFinishInflate has found removeView.
     */
    private void updateExplainText(boolean show) {
        if (removeView != null) {
            if (show) {
                removeView.setVisibility(View.VISIBLE);
                getParentView().setExplainText(2);
            } else {
                removeView.setVisibility(View.INVISIBLE);
                if (movable && chordEdit && !ChordGenerator2.getInstance().canRemoveChord()) {
                    getParentView().setExplainText(3);
                } else if (!movable && chordEdit && ChordGenerator2.getInstance().canRemoveChord()) {
                    getParentView().setExplainText(1);
                }
            }
        }
    }

    private boolean shouldShowExplain() {
        return movable && chordEdit && ChordGenerator2.getInstance().canRemoveChord();
    }

    private void initView() {
        setWillNotDraw(false);
        viewPosition = new PointF();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        chordTextView = (TextView) findViewById(R.id.chord_button_text_view);
        if (chordTextView != null) {
            chordTextView.setText(ChordGenerator2.getInstance().getChordName(chordId));
        }
        // This onAction does no work and returns false; the button's own press, drag and release
        // handling is in onTouchEvent.
        setOnTouchListener(new AbstractTouchListener() {
            @Override
            public boolean onAction(View v, MotionEvent event) {
                return false;
            }
        });

        removeView = (ImageView) findViewById(R.id.chord_button_remove_view);
        // The confirmation opens on ACTION_DOWN, and the handler returns true for every action, so
        // the icon's touches stay with the icon and do not reach the button's drag handling.
        removeView.setOnTouchListener(new AbstractTouchListener() {
            @Override
            public boolean onAction(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    showDeleteDialog(context);
                }
                return true;
            }
        });
    }

    /**
     * With no context, it only writes a log line and the chord stays. Otherwise the message shows
     * the label text without line breaks, Delete removes the button and Cancel only closes the
     * dialog. Each listener's getEventId returns the id of its own dialog button.
     */
    private void showDeleteDialog(Context context) {
        if (context == null) {
            Log.d(tag, "showDeleteChordButtonDialog() Context is null");
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(String.format(context.getString(R.string.chord_delete_popup), getChordNameOnButton()));
            builder.setPositiveButton(context.getString(R.string.delete), new AbstractDialogClickListener() {
                @Override
                public void onAction(DialogInterface dialog, int which) {
                    removeChordButton();
                }

                @Override
                protected int getEventId(DialogInterface dialogInterface, int which) {
                    return R.id.dialog_positive_btn;
                }
            });
            builder.setNegativeButton(context.getString(R.string.cancel), new AbstractDialogClickListener() {
                @Override
                public void onAction(DialogInterface dialogInterface, int which) {

                }

                @Override
                protected int getEventId(DialogInterface dialogInterface, int which) {
                    return R.id.dialog_negative_btn;
                }
            });
            AlertDialog dialog = builder.create();
            // Touching outside closes the dialog like Cancel does, without removing anything.
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        }
    }

    /**
     * Removes the view from the board first and then the chord from ChordGenerator2. A detached
     * button (null parent) is left as it is in both places.
     */
    public void removeChordButton() {
        ChordBoardView parentView = (ChordBoardView) getParent();
        if (parentView != null) {
            parentView.removeChordView(this);
            ChordGenerator2.getInstance().removeChordButton(this);
        }
    }

    private String getChordNameOnButton() {
        if (chordTextView != null) {
            // "Dm7\n(D7(b5))" -> "Dm7(D7(b5))"
            String str = chordTextView.getText().toString();
            return str.replace("\n", "");
        }
        // Empty when the layout has no text view, so the dialog message then carries an empty
        // name.
        return "";
    }

    public void setChordButtonId(int id) {
        chordId = id;
    }

    public int getChordId() {
        return chordId;
    }

    /**
     * Play-mode press: the chord id goes to StringTouchManager as a touched string, and
     * removeChordFromMap sends the matching release.
     */
    private void setChordMapId(int id) {
        StringTouchManager.getInstance().onStringTouch(id);
    }

    /**
     * Clamps the cell to 0..grid-1 on each axis and converts it to pixels. With a cell size of 100
     * and a 5x3 grid, (7,-1) becomes (4,0) and pixels (400,0), while (2,2) gives (200,-200). A
     * null grid from ChordGenerator2 skips only the upper bounds. A null pos stores null and
     * leaves viewPosition unchanged.
     */
    public void setSnapPosition(Point pos) {
        snapPosition = pos;
        if (snapPosition != null) {
            int size = GlobalResources.getResources().getDimensionPixelSize(R.dimen.guitar_chord_button_snap_grid_cell_size);
            Point comp = ChordGenerator2.getInstance().getGridSize();
            if (snapPosition.x < 0) {
                snapPosition.x = 0;
            } else if (comp != null && comp.x <= snapPosition.x) {
                snapPosition.x = comp.x - 1;
            }
            if (snapPosition.y < 0) {
                snapPosition.y = 0;
            } else if (comp != null && comp.y <= snapPosition.y) {
                snapPosition.y = comp.y - 1;
            }
            setChordViewPosition(snapPosition.x * size, snapPosition.y * size * -1);
        }
    }

    public Point getSnapPosition() {
        return snapPosition;
    }

    public void setChordViewPosition(int x, int y) {
        viewPosition.x = x;
        viewPosition.y = y;
    }

    /**
     * Applies viewPosition as the translation and rebuilds the label. When there is no snap cell,
     * nothing moves, including during drags.
     */
    public void snapToPosition() {
        if (getSnapPosition() != null) {
            setTranslationX(viewPosition.x);
            setTranslationY(viewPosition.y);
            updateChordLabel();
        }
    }

    public PointF getChordViewPosition() {
        return viewPosition;
    }

    private void removeChordFromMap() {
        StringTouchManager.getInstance().onStringRelease(getChordId());
    }

    /**
     * x and y are touch coordinates inside the button; subtracting half the button size puts its
     * center under the finger. X is kept in 0..parentWidth-width and y in
     * -(parentHeight-height)..0. Example: translation (100,-50), touch (50,10) and size 60x40 give
     * (120,-60). Only viewPosition changes here; snapPosition is not touched.
     */
    private void clampDragPosition(int x, int y) {
        int chordX = (int) getTranslationX() + x - getWidth() / 2;
        int chordY = (int) getTranslationY() + y - getHeight() / 2;
        if (chordX < 0) {
            chordX = 0;
        }
        if (chordX > getParentView().getWidth() - getWidth()) {
            chordX = getParentView().getWidth() - getWidth();
        }
        if (chordY > 0) {
            chordY = 0;
        }
        if (chordY < (getParentView().getHeight() - getHeight()) * -1) {
            chordY = (getParentView().getHeight() - getHeight()) * -1;
        }
        setChordViewPosition(chordX, chordY);
    }

    /**
     * Casts the parent to ChordBoardView and returns null when the button is detached.
     */
    final ChordBoardView getParentView() {
        return (ChordBoardView) getParent();
    }

    /**
     * Picks one of four backgrounds from edit mode and selection. onTouchEvent selects the button
     * on press and deselects it on release.
     */
    public void setSelectedState(boolean selected) {
        if (chordEdit == true) {
            if (selected == true) {
                backgroundRes = R.drawable.chord_button_edit_selected_shape;
            } else {
                backgroundRes = R.drawable.chord_edit_button_shape;
            }
        } else {
            if (selected == true) {
                backgroundRes = R.drawable.chord_button_selected_shape;
            } else {
                backgroundRes = R.drawable.chord_button_shape;
            }
        }
        invalidate();
    }

    public void setMovable(boolean _movable) {
        movable = _movable;
    }

    /**
     * Hold time in milliseconds before longPressRunnable fires. It is static, so all buttons share
     * one value.
     */
    public static int longPressDelay = 500;
    final Handler handler = new Handler();
    /**
     * Runs when an edit-mode press is held for longPressDelay without release. It sends an
     * analytics event, sets the session code on the context cast to ChordEditActivity, and asks
     * the board to make buttons movable.
     */
    Runnable longPressRunnable = new Runnable() {
        public void run() {
            AnalyticsUtil.sendEventWithDetail("1876", null);
            ((ChordEditActivity) context).setSessionCode("186");
            getParentView().setButtonMovable(true);
            invalidate();
        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean consume = false;
        switch (event.getAction()) {
            // In edit mode: select the button, bring it above its siblings, remember the cell to
            // fall back to, and start the long-press timer unless the button is already movable.
            // In play mode: play the chord at once.
            case MotionEvent.ACTION_DOWN: {
                if (chordEdit == true) {
                    setSelectedState(true);
                    bringToFront();
                    lastSnapPosition = getSnapPosition();
                    if (!movable) {
                        handler.postDelayed(longPressRunnable, longPressDelay);
                    }
                } else {
                    setChordMapId(chordId);
                    invalidate();
                }
                consume = true;
            }
            break;
            // UP and CANCEL are handled alike. Removing the timer here means a release before
            // longPressDelay opens the chord editor instead of enabling moves.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (chordEdit == true) {
                    handler.removeCallbacks(longPressRunnable);
                    if (movable) {
                        // A drop over another button returns it to lastSnapPosition. Otherwise the
                        // board converts the pixel position back to a cell, and setSnapPosition
                        // clamps it again.
                        if (getParentView() != null && getParentView().isOverlapping(this)) {
                            setSnapPosition(lastSnapPosition);
                        } else {
                            setSnapPosition(getParentView().toSnapPosition(getChordViewPosition()));
                        }
                        snapToPosition();
                    } else {
                        if (context != null && context instanceof ChordEditActivity) {
                            ((ChordEditActivity) context).openChordEditor(getChordId());
                        }
                    }
                    setSelectedState(false);
                } else {
                    removeChordFromMap();
                }
                invalidate();
                consume = true;
            }
            break;
            // While dragging, the background switches to the cannot-move shape whenever the button
            // overlaps another, before the release decides. The position follows the finger only
            // when the button is movable.
            case MotionEvent.ACTION_MOVE: {
                if (chordEdit == true) {
                    if (getParentView() != null && getParentView().isOverlapping(this)) {
                        backgroundRes = R.drawable.chord_button_cannot_move;
                    } else {
                        backgroundRes = R.drawable.chord_button_edit_selected_shape;
                    }
                    if (movable) {
                        clampDragPosition((int) event.getX(), (int) event.getY());
                        snapToPosition();
                    }
                    invalidate();
                }
                consume = true;
            }
            break;
            default:
                break;
        }
        // True for down, up, cancel and move, so the button keeps receiving the gesture; other
        // actions are left unclaimed.
        return consume;
    }

    /**
     * Rebuilds the label with part of the suffix drawn as a smaller superscript. The span indices
     * assume the chord name is the root followed by the suffix. It reads resources through
     * this.context, so the context must be set.
     */
    public void updateChordLabel() {
        if (chordTextView != null) {
            chordTextView.setText("");
            Context context = this.context;
            Resources resources = context.getResources();
            int chordTextSize = resources.getDimensionPixelSize(R.dimen.chord_button_top_text_size);

            // When the suffix has no M or m, the whole suffix is raised. For example, root C# with
            // suffix sus4 spans 2..6.
            if (!(ChordGenerator2.getInstance().getChordSuffix(chordId)).toString().contains("M") && !(ChordGenerator2.getInstance().getChordSuffix(chordId)).toString().contains("m")
                    && !(ChordGenerator2.getInstance().getChordSuffix(chordId)).toString().contains("mM")) {
                int firstSpan = ChordGenerator2.getInstance().getChordRoot(chordId).toString().length();
                int secondSpan = ChordGenerator2.getInstance().getChordSuffix(chordId).toString().length() + firstSpan;
                SpannableStringBuilder spannable = new SpannableStringBuilder(ChordGenerator2.getInstance().getChordName(chordId));
                spannable.setSpan(new AbsoluteSizeSpan(chordTextSize), firstSpan, secondSpan, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(new SuperscriptSpan(), firstSpan, secondSpan, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                chordTextView.append(spannable);
            } else if ((ChordGenerator2.getInstance().getChordSuffix(chordId)).toString().contains("mM")) {
                int firstSpan = ChordGenerator2.getInstance().getChordRoot(chordId).toString().length() + 2;
                int secondSpan = firstSpan + ChordGenerator2.getInstance().getChordSuffix(chordId).toString().length() - 2;
                SpannableStringBuilder spannable = new SpannableStringBuilder(ChordGenerator2.getInstance().getChordName(chordId));
                spannable.setSpan(new AbsoluteSizeSpan(chordTextSize), firstSpan, secondSpan, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(new SuperscriptSpan(), firstSpan, secondSpan, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                chordTextView.append(spannable);
            } else if ((ChordGenerator2.getInstance().getChordSuffix(chordId)).toString().length() > 1) {
                if (ChordGenerator2.getInstance().getChordSuffix(chordId).toString().contains("M")
                        || ChordGenerator2.getInstance().getChordSuffix(chordId).toString().contains("m")) {
                    int firstSpan = ChordGenerator2.getInstance().getChordRoot(chordId).toString().length() + 1;
                    int secondSpan = firstSpan + ChordGenerator2.getInstance().getChordSuffix(chordId).toString().length() - 1;
                    SpannableStringBuilder spannable = new SpannableStringBuilder(ChordGenerator2.getInstance().getChordName(chordId));
                    spannable.setSpan(new AbsoluteSizeSpan(chordTextSize), firstSpan, secondSpan, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannable.setSpan(new SuperscriptSpan(), firstSpan, secondSpan, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    chordTextView.append(spannable);
                }
            } else {
                // A one-letter suffix such as m is shown as plain text with no span.
                chordTextView.setText(ChordGenerator2.getInstance().getChordName(chordId));
            }
        }
    }
}
