/*
 * Implements a touch-drawing surface for the composer: the user sketches a line over a dotted
 * grid, the line is rasterized into an offscreen bitmap, and a DrawingGrid2 engine turns the
 * touched positions, velocity and pressure into NoteCell columns. A gesture runs ACTION_DOWN →
 * startDrawing, ACTION_MOVE → continueDrawing, then ACTION_UP/CANCEL → finishDrawing, which
 * reports the touched column span as a millisecond range to a PlaybackListener. During playback,
 * setCurrentPlayingPos redraws the view so onDraw can animate note icons taken from the chunk
 * table built by prepareChunks. A first-run help demo chains ObjectAnimators through the public
 * property setters. Grid geometry set by setGridScale only reaches cell sizes and the dot bitmap
 * at the next updateLayout, which setDrawingData runs.
 */
package com.sec.musicstudio.composer.drawing;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.Toast;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;
import com.sec.musicstudio.composer.ChordSettingsTarget;
import com.sec.musicstudio.composer.ComposeMode;
import com.sec.musicstudio.composer.ComposerManager;
import com.sec.musicstudio.composer.NoteCell;
import com.sec.musicstudio.composer.state.ComposeContext;
import com.sec.musicstudio.resource.ImageResource;
import com.sec.musicstudio.resource.ResourceManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Locale;

/**
 * View that owns the drawing bitmap, grid bitmap and note engine, and receives chord settings as a
 * ChordSettingsTarget.
 */
public class DrawingView extends View implements ChordSettingsTarget {
    private static final String TAG = "DrawingView";

    /**
     * Pixel size of a note icon at intensity 1; drawNotes scales it per frame.
     */
    private int noteSize;
    /**
     * Eraser mode: startDrawing switches the stroke to CLEAR blending and activates the engine,
     * and onDraw shows the eraser ring while this is set.
     */
    private boolean erase = false;
    final private int dotRadius  = GlobalResources.getResources().getDimensionPixelSize(R.dimen.composer_drawing_grid_dot_radius);
    /**
     * Loaded from shared preferences; while true, touches are refused and the help path and circle
     * are painted under the drawing.
     */
    private boolean showHelp = false;
    /**
     * Stylus hover state; it makes isRhythmInput true in Normal mode and changes how grid dots are
     * colored.
     */
    private boolean hovering = false;
    /**
     * Toggles hover only in Normal mode; in any other mode it returns false so the hover event is
     * left unhandled.
     */
    private View.OnHoverListener hoverListener = new OnHoverListener() {

        @Override
        public boolean onHover(View v, MotionEvent event) {
            boolean processed = true;

            if (drawingMode == ComposeMode.Normal) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_HOVER_ENTER:
                        setHover(true);
                        break;
                    case MotionEvent.ACTION_HOVER_EXIT:
                        setHover(false);
                        break;
                    default:
                        break;
                }
            } else {
                processed = false;
            }

            return processed;
        }
    };

    /**
     * Built lazily by startDrawing or setDrawingData with a note list; null when no notes are
     * loaded.
     */
    private DrawingGrid2 engine;
    /**
     * Last point added to the stroke path; it moves only after a step of at least 4 px and also
     * centers the eraser ring.
     */
    private float lastTouchX;
    private float lastTouchY;

    /**
     * Grid is 90% of the width and full height; offsetX centers it horizontally and offsetY stays
     * 0.
     */
    private int gridWidth;
    private int drawHeight;
    private int offsetX;
    private int offsetY;

    /**
     * Size of one grid cell in pixels, i.e. grid size divided by column or row count; the dot
     * centers sit half a cell in.
     */
    private float cellWidth;
    private float cellHeight;
    private float dotOffsetX;
    private float dotOffsetY;

    /**
     * Holds committed strokes; drawingCanvas writes into it, and eraser strokes clear pixels from
     * it.
     */
    Bitmap drawingBitmap;
    private Canvas drawingCanvas;
    Paint bitmapPaint;

    /**
     * Defaults match setGridScale(16, 16, 2): 500 / (16 / 4) = 125 ms per step, 500 * 4 * 2 = 4000
     * ms per loop and 16 * 2 = 32 columns.
     */
    private float loopDurationMs = 4000.0f;
    private int beatCount = 2;
    private int rowCount = 16;
    private float msPerStep = 125.0f;
    private int columnCount = 32;
    private int stepsPerBeat = 16;
    ComposeMode drawingMode = ComposeMode.Normal;

    /**
     * History handed to every DrawingGrid2 this view creates.
     */
    private DrawingGrid history;
    private Paint grayPaint;

    private boolean editable = true;

    private boolean playing = false;
    private long playPosition = 0;
    /**
     * Width of one fine playback step; a loop has beatCount * 64 of them, so 900 px over 2 beats
     * gives about 7.03 px.
     */
    private float columnStepWidth;

    private Bitmap gridBitmap;
    /**
     * Maps a loop-length chunk index to the NoteCell array drawn while playback is inside that
     * chunk.
     */
    private SparseArray chunkBitmaps = new SparseArray();

    /**
     * Eight tinted note icons indexed by getGridDivision.
     */
    private BitmapDrawable[] noteDrawables;

    /**
     * Taken from dimension resources, not from the measured view size; layout, hit tests and
     * eraser clamping all use these values.
     */
    private int viewWidth;
    private int viewHeight;

    private PlaybackListener melodyDrawListener = null;
    private VelocityTracker velocityTracker;

    /**
     * Set when the user draws or resets, cleared when getCurrntRhythmDrawingAsRawNote reads the
     * notes.
     */
    private boolean drawingActive = false;
    private Paint helpPaint;
    private Paint helpCirclePaint;
    private PointF helpPoint = new PointF();
    /**
     * Scale factor for the help circle, driven by the RadiusChange animator through
     * setRadiusChange.
     */
    public float helpRadius = 0;
    private ArrayList recordedDrawing = new ArrayList();

    /**
     * Sets up paints and geometry, schedules the one-time help demo, and loads the note icons.
     */
    public DrawingView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        // strokePaint is initialized in its field declaration, which runs before this body, so it
        // is already non-null here.
        strokePaint.setAntiAlias(true);
        strokePaint.setDither(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeWidth(GlobalResources.getResources().getDimensionPixelSize(R.dimen.composer_drawing_line_stroke_width));

        bitmapPaint = new Paint(Paint.DITHER_FLAG);

        // Help paints copy the stroke settings; the translucent line and filled circle use alpha
        // 75 out of 255.
        helpPaint = new Paint(strokePaint);
        helpPaint.setColor(getResources().getColor(R.color.composer_help_drawing));
        helpPaint.setAlpha(75);
        helpCirclePaint = new Paint(helpPaint);
        helpCirclePaint.setStyle(Paint.Style.FILL);

        highlightPaint = new Paint(strokePaint);
        highlightPaint.setColor(Color.CYAN);
        highlightPaint.setStyle(Paint.Style.FILL);
        grayPaint = new Paint(highlightPaint);
        grayPaint.setColor(Color.GRAY);

        gridPaint = new Paint();
        gridPaint.setStyle(Paint.Style.FILL);

        eraserPaint = new Paint(strokePaint);
        eraserPaint.setColor(Color.WHITE);
        eraserPaint.setStyle(Paint.Style.FILL);

        // With no bitmap yet, updateLayout below also allocates a blank drawing bitmap of this
        // size.
        viewWidth = GlobalResources.getResources().getDimensionPixelSize(R.dimen.composer_drawing_view_grid_w);
        viewHeight = GlobalResources.getResources().getDimensionPixelSize(R.dimen.composer_drawing_view_grid_h);

        updateLayout(viewWidth, viewHeight);

        history = ComposerManager.getInstance().getDrawingSettings();


        // The help flag is written false right away, so only the first construction with the
        // default true plays the demo; the demo itself starts one second later through a Handler
        // on the current thread's looper.
        SharedPreferences sharedPrefs = context.getSharedPreferences("musicstudio_ver", Context.MODE_PRIVATE);
        showHelp = sharedPrefs.getBoolean("composer_help", true);
        if(showHelp){
            Handler handler = new Handler();
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    showHelp();
                }
            };
            handler.postDelayed(runnable, 1000);

            SharedPreferences.Editor prefsEditor = sharedPrefs.edit();
            prefsEditor.putBoolean("composer_help", false);
            prefsEditor.apply();
        }

        // Icons are tinted with the current bar color, so they need ComposerManager to be ready at
        // construction time.
        noteDrawables = getMusicalNoteBitmap();
        noteSize = GlobalResources.getResources().getDimensionPixelSize(R.dimen.composer_drawing_musicalnote_size);

        setOnHoverListener(hoverListener);
    }

    public DrawingView(Context context) {
        this(context, null);
    }

    /**
     * Array order matches getGridDivision's indices 0 to 7.
     */
    private BitmapDrawable[] getMusicalNoteBitmap(){
        BitmapDrawable[] drawables = new BitmapDrawable[]{
                new BitmapDrawable(getResources(), ResourceManager.getBitmap(ImageResource.composer_draw_1_note)),
                new BitmapDrawable(getResources(), ResourceManager.getBitmap(ImageResource.composer_draw_2_note)),
                new BitmapDrawable(getResources(), ResourceManager.getBitmap(ImageResource.composer_draw_3_note)),
                new BitmapDrawable(getResources(), ResourceManager.getBitmap(ImageResource.composer_draw_4_note)),
                new BitmapDrawable(getResources(), ResourceManager.getBitmap(ImageResource.composer_draw_8_note)),
                new BitmapDrawable(getResources(), ResourceManager.getBitmap(ImageResource.composer_draw_12_note)),
                new BitmapDrawable(getResources(), ResourceManager.getBitmap(ImageResource.composer_draw_16_note)),
                new BitmapDrawable(getResources(), ResourceManager.getBitmap(ImageResource.composer_draw_32_note))
        };
        for(BitmapDrawable drawable: drawables){
            // Because shift binds tighter than OR, this ORs the bar color with 0xFF000000, forcing
            // full opacity whatever alpha the color had.
            drawable.setTint(ComposerManager.getInstance().getCurrentBar() | 0xff << 24);
        }

        return drawables;
    }

    /**
     * Maps a note value to an icon index, where larger values give lower indices: 20 is at least
     * 16, so 3; 64 and above give 0; anything below 4, zero or negative included, gives 7.
     */
    public int getGridDivision(float value) {
        int typ;
        if (value >= 64) typ = 0;
        else if (value >= 32) typ = 1;
        else if (value >= 24) typ = 2;
        else if (value >= 16) typ = 3;
        else if (value >= 8)  typ = 4;
        else if (value >= 6)  typ = 5;
        else if (value >= 4)  typ = 6;
        else                  typ = 7;
        return typ;
    }

    /**
     * Rebuilds the grid dots only when the state changes, since their coloring depends on
     * isRhythmInput.
     */
    final void setHover(boolean hover){
        if (hovering != hover) {
            hovering = hover;
            gridBitmap = createGridBitmap(gridWidth, drawHeight);
            invalidate();
        }
    }

    /**
     * Derives timing from beat layout, e.g. 8 columns per beat and 4 beats: 500 / (8 / 4) = 250 ms
     * per step, 8000 ms per loop and 32 columns. Cell sizes and the dot bitmap stay as they were
     * until the next updateLayout.
     */
    public void setGridScale(int rows, int colsPerBeat, int numberOfBeats){
        this.rowCount = rows;
        this.msPerStep = 500 / (colsPerBeat / 4f);
        this.beatCount = numberOfBeats;
        this.loopDurationMs = 500 * 4 * numberOfBeats;
        columnCount = colsPerBeat * numberOfBeats;
        stepsPerBeat = colsPerBeat;
    }

    public void setDrawingHistory(DrawingGrid history) {
        this.history = history;
    }

    /**
     * Restores bitmap and notes from the context, preferring the AdvanceDrawing keys. In Normal
     * mode, if any of the three AdvanceDrawing entries is missing, it rereads the Normal keys and
     * takes history from ComposerManager instead of the context. With a null context, only the
     * mode changes.
     */
    public void loadState(ComposeContext composeContext, ComposeMode drawingMode) {
        this.drawingMode = drawingMode;

        if (composeContext != null) {
            Object drawingData = composeContext.getProperty("type_bitmap" + ComposeMode.AdvanceDrawing.name());
            Object drawingNoteList = composeContext.getProperty("type_noteevents" + ComposeMode.AdvanceDrawing.name());
            Object drawingChunks = composeContext.getProperty("type_chunks" + ComposeMode.AdvanceDrawing.name());

            history = composeContext.getDrawing();

            if (this.drawingMode == ComposeMode.Normal && (drawingData == null || drawingNoteList == null || drawingChunks == null)) {
                drawingData = composeContext.getProperty("type_bitmap" + ComposeMode.Normal.name());
                drawingNoteList = composeContext.getProperty("type_noteevents" + ComposeMode.Normal.name());
                drawingChunks = composeContext.getProperty("type_chunks" + ComposeMode.Normal.name());

                history = ComposerManager.getInstance().getDrawingSettings();
            }
            setDrawingData((Bitmap) drawingData, (NoteCell[]) drawingNoteList);
        }
    }

    /**
     * A null bitmap leaves drawingBitmap null so updateLayout allocates a fresh blank one; a null
     * note list drops the engine until the next touch.
     */
    public void setDrawingData(Bitmap drawingData, NoteCell [] drawingNoteList){
        drawingBitmap = drawingData;

        if(drawingBitmap != null)
            drawingCanvas = new Canvas(drawingBitmap);

        if(drawingNoteList != null){
            // The engine gets the grid size computed by the previous layout pass; updateLayout
            // below then recomputes cells with the current row and column counts.
            engine = new DrawingGrid2(history, gridWidth, drawHeight,
                    stepsPerBeat, rowCount, beatCount);

            engine.setCells(drawingNoteList);
        } else {
            engine = null;
        }
        updateLayout(viewWidth, viewHeight);

        invalidate();
    }

    public void setDrawingEditable(boolean editable) {
        this.editable = editable;
    }

    private boolean isEditable() {
        return this.editable;
    }

    /**
     * Example: w = 1000 with viewWidth 1000 gives gridWidth 900, offsetX (1000 - 900) / 2 = 50
     * and, with 32 columns, cellWidth 28.125. offsetX uses viewWidth rather than w.
     */
    private void updateLayout(int w, int h) {
        // Keeps an existing bitmap, so strokes survive a layout pass.
        if(drawingBitmap == null){
            drawingBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            drawingCanvas = new Canvas(drawingBitmap);
        }

        gridWidth = (int)(w * 0.9);
        drawHeight = h;

        offsetX = (viewWidth - gridWidth) / 2;
        offsetY = 0;

        cellWidth = (float) gridWidth / columnCount;
        cellHeight = (float) drawHeight / rowCount;

        gridBitmap = createGridBitmap(gridWidth, drawHeight);
        columnStepWidth = (float)gridWidth / (beatCount * 64);
    }

    /**
     * Paints one dot per cell center; the bitmap is 2% wider than the grid.
     */
    private Bitmap createGridBitmap(int w, int h){
        int extraWidth = (int)(w * 1.02);

        Bitmap bm = Bitmap.createBitmap(extraWidth, h, Bitmap.Config.ARGB_8888);

        Canvas cv = new Canvas(bm);
        // Each variant adds a different alpha byte to the same resource color, so when that color
        // has no alpha of its own the three differ only in opacity.
        int GridDotRedColor     = 0x7A000000 + (getResources().getColor(R.color.composer_grid_dot_color));       /* 1st/ strong color */
        int GridDotGrayColor    = 0x32000000 + (getResources().getColor(R.color.composer_grid_dot_color));      /* 2nd/ middle color */
        int GridDotWhiteColor   = 0x11000000 + (getResources().getColor(R.color.composer_grid_dot_color));     /* 3rd/ light color */

        int gridDotColor;

        dotOffsetX = cellWidth / 2;
        dotOffsetY = cellHeight / 2;

        // With 16 steps per beat, columns 0 and 16 get the strong dot; outside rhythm input, odd
        // columns get the light dot and even ones the middle dot; in rhythm input, every non-beat
        // column gets the middle dot.
        for (int col = 0; col < columnCount; col = col + 1) {
            if (col % stepsPerBeat == 0) {
                gridDotColor = GridDotRedColor;
            } else if ((!isRhythmInput()) && (col % 2 != 0)) {
                gridDotColor = GridDotWhiteColor;
            } else{
                gridDotColor = GridDotGrayColor;
            }
            gridPaint.setColor(gridDotColor);

            float x = col * cellWidth;
            for (int row = 0 ; row < rowCount ; row = row + 1) {
                float y = row * cellHeight;
                cv.drawCircle(dotOffsetX + x, dotOffsetY + y, dotRadius, gridPaint);
            }
        }

        return bm;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    private boolean isPlaying() {
        return this.playing;
    }

    /**
     * Layers from bottom to top: help circle and path, committed strokes, grid dots, the stroke in
     * progress, playback note icons, then the eraser ring.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (showHelp) {
            canvas.drawCircle(helpPoint.x, helpPoint.y, GlobalResources.getResources().getDimensionPixelSize(R.dimen.composer_draw_help_circle_size) * helpRadius, helpCirclePaint);
            canvas.drawPath(helpPath, helpPaint);
        }

        canvas.drawBitmap(drawingBitmap, 0, 0, bitmapPaint);

        canvas.drawBitmap(gridBitmap, offsetX, offsetY, null);

        canvas.drawPath(drawPath, strokePaint);

        drawPlayback(canvas, playPosition);

        // The ring is hidden during playback, even in erase mode.
        if (getErase() && !isPlaying()) {
            drawEraser(canvas);
        }
    }

    private Paint eraserPaint;

    /**
     * Draws a filled ring in the bar color around the last touch point, using a white inner disk
     * to make the hole.
     */
    private void drawEraser(Canvas canvas){
        if (eraserPaint == null || canvas == null) {
            return;
        }
        float eraserRadius = GlobalResources.getResources().getDimensionPixelSize(R.dimen.composer_drawing_view_eraser_inner_radius);
        float eraserStrokeWith = eraserRadius -
                GlobalResources.getResources().getDimensionPixelSize(R.dimen.composer_drawing_view_eraser_stroke_with);

        // Clamps the center so the whole ring stays inside the view: radius 30 at x = 10 moves to
        // 30, and x = 990 in a 1000 px view moves to 970.
        float eraserOffsetX = (lastTouchX - eraserRadius) < 0 ? eraserRadius :
                (lastTouchX + eraserRadius) > viewWidth ? viewWidth - eraserRadius : lastTouchX;

        float eraserOffsetY = (lastTouchY - eraserRadius) < 0 ? eraserRadius :
                (lastTouchY + eraserRadius) > viewHeight ? viewHeight - eraserRadius : lastTouchY;

        eraserPaint.setColor(ComposerManager.getInstance().getCurrentBar() | 0xff << 24);
        canvas.drawCircle(eraserOffsetX, eraserOffsetY, eraserRadius, eraserPaint);
        eraserPaint.setColor(Color.WHITE);
        canvas.drawCircle(eraserOffsetX, eraserOffsetY, eraserStrokeWith, eraserPaint);
    }

    /**
     * Each position update triggers a redraw so the note icons animate.
     */
    public void setCurrentPlayingPos(long pos){
        this.playPosition = pos;
        invalidate();
    }

    private void drawPlayback(Canvas canvas, long position) {
        if (!isPlaying())
            return;
        // Example: 9500 ms with a 4000 ms loop falls into chunk 2; a chunk with no entry gives
        // null, which drawNotes ignores.
        int chunkIndex = (int) (position / this.loopDurationMs);

        if (chunkIndex < 0 || chunkBitmaps == null) {
            return;
        }

        NoteCell[] notes = (NoteCell[]) chunkBitmaps.get(chunkIndex);

        drawNotes(canvas, notes);
    }

    /**
     * 31.25 ms per fine step with beatCount * 64 steps per chunk gives 2 * 64 * 31.25 = 4000 ms,
     * matching the default loop length.
     */
    public void prepareChunks(){
        chunkBitmaps = ComposerManager.getInstance().buildNoteTable(beatCount, 31.25f, beatCount * 64);
    }

    /**
     * Draws icons for notes near the play head, growing as they approach and lingering after they
     * pass.
     */
    private void drawNotes(Canvas canvas, NoteCell[] notes) {
        if (notes == null) return;

        // Play head as a fine-step index: 5000 ms in a 4000 ms loop gives 1000 / 31.25 = 32.
        float position = playPosition % (int)loopDurationMs / 31.25f;
        float intensity;
        final int springBoundary = 16;

        float offsetX = this.offsetX + dotOffsetX;
        float offsetY = this.offsetY + dotOffsetY;
        int height2 = (int)(noteSize * 1.6f);
        RectF bounds = new RectF();

        for (int column = 0; column < notes.length; column++) {
            NoteCell note = notes[column];

            if (note == null || note.startPos <= -1) continue;

            float value = note.value;
            float columnOffsetX = columnStepWidth * column;
            // Rows count from the bottom, so startPos 0 lands on the lowest row; cells with
            // negative startPos are skipped above.
            int row = rowCount - 1 - note.startPos;

            boolean inRange = false;
            boolean hasValue = note.hasValue;

            // Notes ahead of the head are in range within 16 steps; notes behind it get 16 + (7 -
            // division) steps, so value 64 (division 0) gets 23.
            if (hasValue) {
                int delta = 7 - getGridDivision(value);
                if (position <= column) {
                    if (Math.abs(position - column) < springBoundary) {
                        inRange = true;
                    }
                }
                else if (Math.abs(position-column) < springBoundary + delta) {
                    inRange = true;
                }
            }

            if (!inRange) continue;


            // Ahead, intensity is (16 - distance) * 0.1, e.g. 8 steps away gives 0.8 and the head
            // itself gives 1.6. Behind, the factor is 1.6 / (16 + division), so division 3 at 8
            // steps gives about 0.67. A distance of 16 or more makes intensity zero or negative,
            // and the icon is skipped.
            float size = (position > column) ? (1.6f / (springBoundary + getGridDivision(value))) : 0.1f;

            intensity = (springBoundary - Math.abs(position - column)) * size;
            if (intensity <=0 || getGridDivision(value) >= noteDrawables.length) continue;

            int width1 = (int)(noteSize * intensity);
            int height1 = (int)(noteSize * intensity);

            float left = columnOffsetX + offsetX;
            float top = row * cellHeight + offsetY;

            // If a full-height icon would rise above the grid top, it is pushed down by that
            // height.
            if (top - height2 < offsetY) {
                top +=height2;
            }

            // Until half the window past the column, the icon grows upward from the row line;
            // after that, its top edge is fixed at top - height2 and it shrinks toward that edge.
            if (position <= column +springBoundary/2) {
                bounds.set(left - width1 / 2f, top - height1, left + width1 / 2f, top);
            } else {
                bounds.set(left - width1 / 2f, top - height2, left + width1 / 2f, top - (height2 - height1));
            }

            noteDrawables[getGridDivision(value)].setBounds((int)bounds.left, (int)bounds.top, (int)bounds.right, (int)bounds.bottom);

            // Alpha follows intensity and is capped at 255, since intensity can reach 1.6.
            noteDrawables[getGridDivision(value)].setAlpha(255 * intensity > 255 ? 255 : (int)(255 * intensity));
            noteDrawables[getGridDivision(value)].draw(canvas);
        }
    }

    private Paint strokePaint = new Paint();
    private Paint highlightPaint;
    private Paint gridPaint;
    private Path drawPath = new Path();
    private Path helpPath = new Path();

    private boolean drawing = false;

    /**
     * Starts a stroke; touches outside the drawing band are ignored and leave drawing false, so
     * the later move and up events do nothing.
     */
    private void startDrawing(float x, float y) {
        if (!isInside(x, y))
            return;

        if (engine == null) {
            engine = new DrawingGrid2(history, gridWidth, drawHeight,
                    stepsPerBeat, rowCount, beatCount);
        }

        if (erase) {
            // Each eraser stroke first reloads the last applied notes into the engine, so erasing
            // works on those cells.
            if (getLastAppliedNote() != null) {
                engine.setCells(getLastAppliedNote());
            }

            // CLEAR blending makes stroke segments remove pixels from the bitmap, using a stroke
            // as wide as the eraser inner radius.
            strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            strokePaint.setStrokeWidth(GlobalResources.getResources().getDimensionPixelSize(R.dimen.composer_drawing_view_eraser_inner_radius));
            engine.activate();
        } else {
            engine.deactivate();
            strokePaint.setStrokeWidth(GlobalResources.getResources().getDimensionPixelSize(R.dimen.composer_drawing_line_stroke_width));
            strokePaint.setXfermode(null);
        }
        // Tells the listener to stop playback before the engine advances to a new stroke.
        notifyDrawingStart();
        engine.advance();

        drawPath.reset();
        drawPath.moveTo(x, y);

        lastTouchX = x;
        lastTouchY = y;

        drawing = true;
    }

    /**
     * Bounds are strict and cover the whole view width, not just the centered grid.
     */
    private boolean isInside(float x, float y) {
        return (x > 0 && x < viewWidth) && (y > offsetY && y < (offsetY + drawHeight));
    }

    /**
     * Every inside move goes to the engine, but the visible path only grows after a step of 4 px
     * or more in x or y.
     */
    private void continueDrawing(MotionEvent motionEvent, float x, float y, int velocity, int velocity1) {
        if (!drawing)
            return;


        float dx = Math.abs(x - lastTouchX);
        float dy = Math.abs(y - lastTouchY);

        if (engine != null) {
            if (isInside(x, y)) {
                markDrawingActive();

                // The engine gets grid-relative coordinates, the velocity level, the pressure
                // percentage, and a flag that is true in rhythm input or erase mode.
                engine.paintAt(x - offsetX, y - offsetY, velocity, velocity1,
                        isRhythmInput() || getErase());

                if (dx >= 4 || dy >= 4) {
                    // Eraser segments are burned into the bitmap at once and the path restarts;
                    // pen strokes are smoothed with a quadratic curve through the midpoint and
                    // committed only in finishDrawing.
                    if (erase) {
                        drawPath.lineTo(x, y);
                        drawingCanvas.drawPath(drawPath, strokePaint);

                        drawPath.reset();
                        drawPath.moveTo(x, y);
                    } else {
                        drawPath.quadTo(lastTouchX, lastTouchY, (x + lastTouchX) / 2, (y + lastTouchY) / 2);
                    }

                    lastTouchX = x;
                    lastTouchY = y;
                }
            }
        }
    }

    /**
     * Returns the value just stored.
     */
    public boolean setErase(boolean erase) {
        this.erase = erase;

        return this.erase;
    }

    public boolean getErase() {
        return this.erase;
    }

    /**
     * True in AdvanceDrawing, or in Normal while a stylus hovers.
     */
    private boolean isRhythmInput() {
        return (drawingMode == ComposeMode.AdvanceDrawing) ||
                (hovering && (drawingMode == ComposeMode.Normal));
    }

    /**
     * Commits the pen path (eraser segments were committed already), then reports the painted
     * columns as milliseconds: columns 4 to 10 at 125 ms per step give 500 to 1250.
     */
    private void finishDrawing() {
        if (!drawing)
            return;

        if (erase == false) {
            drawPath.lineTo(lastTouchX, lastTouchY);
            drawingCanvas.drawPath(drawPath, strokePaint);
        }

        drawPath.reset();

        if (engine != null) {
            int minColumn = engine.getMinColumn();
            int maxColumn = engine.getMaxColumn();
            // When the minimum exceeds the maximum, no range is reported.
            if (minColumn <= maxColumn) {
                Log.i(TAG, String.format(Locale.getDefault(), "Drawing is done [ %d / %d]", minColumn, maxColumn));
                notifyDrawingDone((long)(minColumn * msPerStep), (long)(maxColumn*msPerStep));
            }
        }

        drawing = false;
    }

    private void notifyDrawingDone(long startPos, long endPos) {
        if (melodyDrawListener != null) {
            melodyDrawListener.onPlayRange(startPos, endPos);
        }
    }

    private void notifyDrawingStart() {
        if (melodyDrawListener != null) {
            melodyDrawListener.onPlaybackStopped();
        }
    }

    public void setOnMelodyDrawListener(PlaybackListener listener) {
        melodyDrawListener = listener;
    }

    /**
     * Fades out and clears the strokes, resets the engine and makes the view editable again.
     */
    public void resetDrawing() {
        fadeOutLine();
        if (engine != null) {
            engine.reset();
        }
        markDrawingActive();
        setDrawingEditable(true);
        invalidate();
    }
    private NoteCell[] lastAppliedNote;

    public void setLastAppliedNote(NoteCell[] rawNoteList) {
        this.lastAppliedNote = rawNoteList;
    }

    public NoteCell[] getLastAppliedNote() {
        return lastAppliedNote;
    }

    private void markDrawingActive() {
        this.drawingActive = true;
    }

    public boolean isDrawingActive() {
        return this.drawingActive;
    }

    private void clearDrawingActive() {
        this.drawingActive = false;
    }

    /**
     * Returns the engine cells and clears the active flag, or returns null with the flag untouched
     * when no engine exists.
     */
    public NoteCell[] getCurrntRhythmDrawingAsRawNote()  {
        NoteCell[] rawNoteList = null;

        if (engine != null) {
            clearDrawingActive();

            rawNoteList  = getRawNoteList();
        }

        return rawNoteList;
    }


    public NoteCell[] getRawNoteList() {
        if (engine != null) {
            return engine.getCells();
        }

        return null;
    }

    /**
     * Runs on every touch event, so switching between stylus and finger updates hover and regrids
     * the dots.
     */
    private void onToolType(int toolType) {
        setHover(toolType == MotionEvent.TOOL_TYPE_STYLUS);
    }

    /**
     * Consumes all events while editable and not in help, so the view keeps receiving the rest of
     * the gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        boolean ok = true;

        if(showHelp){
            return false;
        }

        // A locked drawing shows a toast and declines the event.
        if(!isEditable()) {
            Toast.makeText(getContext(), R.string.melody_already_drawn, Toast.LENGTH_SHORT).show();
            return false;
        }

        float x = motionEvent.getX();
        float y = motionEvent.getY();
        // Pressure as a whole percentage, e.g. 0.75 becomes 75.
        int pressure = (int) (motionEvent.getPressure() * 100);

        // The stylus tool switches the view into hover (rhythm input) state.
        onToolType(motionEvent.getToolType(0));

        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (velocityTracker == null) {
                    // Retrieve a new VelocityTracker object to watch the velocity of a motion.
                    velocityTracker = VelocityTracker.obtain();
                }
                else {
                    // Reset the velocity tracker back to its initial state.
                    velocityTracker.clear();
                }
                // Add a user's movement to the tracker.
                velocityTracker.addMovement(motionEvent);

                startDrawing(x, y);
                invalidate();
                break;

            case MotionEvent.ACTION_MOVE:
                velocityTracker.addMovement(motionEvent);
                // When you want to determine the velocity, call
                // computeCurrentVelocity(). Then call getXVelocity()
                // and getYVelocity() to retrieve the velocity for each pointer ID.
                velocityTracker.computeCurrentVelocity(1000);
                // Sums x and y speeds in pixels per second (units of 1000 ms) before mapping them
                // to a level.
                int velocity = (int)(velocityTracker.getYVelocity() + velocityTracker.getXVelocity());
                velocity = computeVelocityLevel(velocity);
                continueDrawing(motionEvent, x, y, velocity, pressure);

                invalidate();
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Hover is cleared after the stroke ends, so the next finger touch starts outside
                // rhythm input.
                if(motionEvent.getPointerCount() == 1 && velocityTracker != null) {
                    // Return a VelocityTracker object back to be re-used by others.
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                finishDrawing();
                invalidate();
                setHover(false);
                break;

            default:
                break;
        }

        return ok;
    }

    /**
     * Square root of the absolute speed, limited to 0 to 127: 2500 px/s gives 50, and 20000 gives
     * about 141, clamped to 127.
     */
    protected int computeVelocityLevel(int velocity) {
        velocity = (int)Math.sqrt(Math.abs(velocity));

        if (velocity > 127) {
            velocity = 127;
        }

        if (velocity <= 0) {
            velocity = 0;
        }

        return velocity;
    }

    /**
     * Alpha is set after the color because setColor replaces the alpha too.
     */
    public void setDrawingColors(int strokeColor, int windowColor) {
        strokePaint.setColor(strokeColor);
        strokePaint.setAlpha(75);

        highlightPaint.setColor(windowColor);
        highlightPaint.setAlpha(255);
    }

    public Bitmap getDrawingBitmap() {
        return drawingBitmap;
    }

    /**
     * Help chain: circle fades in over 666 ms, shrinks to 0.7 over 167 ms, the line draws over
     * 3000 ms, then the circle regrows while the line fades over 433 ms, and the circle fades out
     * before hideHelp.
     */
    public void showHelp() {
        ArrayList ps = loadHelpPoints();
        animateHelpAlpha(ps, 0, 255, true);
    }

    /**
     * Target of the helpAlpha animator; ObjectAnimator finds these setters by property name, so
     * renaming any of them breaks the animation.
     */
    public void setHelpAlpha(int alpha) {
        helpCirclePaint.setAlpha(alpha);
        invalidate();
    }

    /**
     * Puts the circle at the first point at full scale; again selects fade-in followed by the
     * chain, or fade-out followed by hiding the help.
     */
    private void animateHelpAlpha(final ArrayList ps, int from, int to, final boolean again) {
        helpRadius = 1;
        if(ps.size() > 0){
            helpPoint = (PointF) ps.get(0);
        }
        ObjectAnimator alphaAnimator = ObjectAnimator.ofInt(this, "helpAlpha", from, to);
        alphaAnimator.setDuration(666).start();
        alphaAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                setDrawingCacheEnabled(true);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (again) {
                    animateRadius(ps, helpRadius, 0.7f, false);
                } else {
                    setDrawingCacheEnabled(false);
                    hideHelp();
                    invalidate();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                hideHelp();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Does nothing on an empty point list, which also ends the chain there; lineIn false continues
     * to the path animation.
     */
    private void animateRadius(final ArrayList ps, float from, float to, final boolean lineIn) {
        if (ps == null || ps.size() <= 0)
            return;

        ObjectAnimator radiusAnimator = ObjectAnimator.ofFloat(this, "RadiusChange", from, to);
        radiusAnimator.setDuration(167).start();
        radiusAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!lineIn) {
                    animateHelpPath(ps);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                hideHelp();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    public void setRadiusChange(float value) {
        helpRadius = value;
        invalidate();
    }

    /**
     * Builds a smoothed path: the first point moves, middle points are quad midpoints with the
     * previous point as control, and the last point is a straight line.
     */
    private void animateHelpPath(final ArrayList ps) {
        float x0 = 0;
        float y0 = 0;
        for(int i = 0; i < ps.size(); i++) {
            PointF point = (PointF) ps.get(i);
            if ((i == 0)) {
                helpPath.moveTo(point.x, point.y);
            } else if (i == (ps.size() - 1)) {
                helpPath.lineTo(point.x, point.y);
            } else {
                helpPath.quadTo(x0, y0, (x0 + point.x) / 2, (y0 + point.y) / 2);
            }

            x0 = point.x;
            y0 = point.y;
        }

        // The length is kept for the dash effect that setPhase rebuilds on each frame.
        PathMeasure measure = new PathMeasure(helpPath, false);
        pathLength = measure.getLength();
        ObjectAnimator pathAnimator = ObjectAnimator.ofFloat(this, "phase", 1.0f, 0);
        pathAnimator.setDuration(3000).start();
        pathAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animateRadius(ps, helpRadius, 1f, true);
                animateLineAlpha(ps);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                hideHelp();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Fades the stroke bitmap over 250 ms, then clears it and restores full alpha, whether the
     * animation ends or is canceled.
     */
    private void fadeOutLine() {
        if (bitmapPaint == null || drawingBitmap == null) {
            return;
        }

        ObjectAnimator alphaAnimator = ObjectAnimator.ofInt(this, "drawingLineAlpha", 255, 0);
        alphaAnimator.setDuration(250).start();
        alphaAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                drawingBitmap.eraseColor(Color.TRANSPARENT);
                bitmapPaint.setAlpha(255);

                invalidate();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                drawingBitmap.eraseColor(Color.TRANSPARENT);
                bitmapPaint.setAlpha(255);

                invalidate();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    public void setDrawingLineAlpha(int alpha) {
        bitmapPaint.setAlpha(alpha);
        invalidate();
    }

    public void setLineAlpha(int alpha) {
        helpPaint.setAlpha(alpha);
        invalidate();
    }

    private void animateLineAlpha(final ArrayList ps) {
        ObjectAnimator alphaAnimator = ObjectAnimator.ofInt(this, "lineAlpha", 75, 0);
        alphaAnimator.setDuration(433).start();
        alphaAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animateHelpAlpha(ps, 255, 0, false);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                hideHelp();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

    }

    private float pathLength;

    final void hideHelp() {
        showHelp = false;
    }

    /**
     * Phase 1 shows none of the line and 0 shows all of it; the circle sits at distance length *
     * (1 - phase), so it rides the tip of the visible line.
     */
    public void setPhase(float phase) {
        helpPaint.setPathEffect(createDashEffect(pathLength, phase, 0.0f));
        PathMeasure measure = new PathMeasure(helpPath, false);
        float [] posEnd = new float[2];
        measure.getPosTan(measure.getLength() * (1.0f - phase), posEnd, null);
        helpPoint.x = posEnd[0];
        helpPoint.y = posEnd[1];

        invalidate();
    }

    /**
     * Dash and gap are both the full path length, so shifting the pattern by phase * length
     * reveals one growing segment.
     */
    private static PathEffect createDashEffect(float pathLength, float phase, float off) {
        float strokeWidth = pathLength;
        float pathLength2 = pathLength;
        return new DashPathEffect(new float[]{strokeWidth, pathLength2}, Math.max(phase * (strokeWidth),  off));
    }

    /**
     * Reads one x,y pair per line as fractions of the grid; on an IOException the list may be
     * empty or partial.
     */
    private ArrayList loadHelpPoints() {
        String filename = (GlobalResources.isLargeScreen() ? "DrawingHelpTablet.txt" : "DrawingHelp.txt");
        ArrayList ps = new ArrayList();
        try(InputStream inputStream = getContext().getAssets().open(filename);
            BufferedReader b = new BufferedReader(new InputStreamReader(inputStream))) {

            String line;
            while ((line = b.readLine()) != null) {
                String [] xy = line.split(",");
                ps.add(toPoint(Float.valueOf(xy[0]), Float.valueOf(xy[1])));
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        return ps;
    }

    public void onTag(String tag) {
        if(GlobalResources.isHdmeExists()){
        }
    }

    /**
     * Maps fractions to view pixels: 0.5 with gridWidth 900 and offsetX 50 gives x 500.
     */
    private PointF toPoint(float x, float y){
        return new PointF(x * gridWidth + offsetX, y * drawHeight + offsetY);
    }

    /**
     * Returns the list itself, not a copy.
     */
    private ArrayList getRecordedDrawing() {
        return recordedDrawing;
    }
}
