/*
 * Renders a six-string guitar chord diagram into an offscreen bitmap, which onDraw then copies to
 * the screen. There are two size sets: drawDiagram builds the small grid item and
 * drawDialogDiagram builds the larger dialog version. Each call reloads colours and dimensions
 * from resources and makes a fresh ARGB_4444 bitmap. It then draws the fret label, then the barre
 * bars, then one marker per string. Barres come from drawBarre or drawDialogBarre, which use
 * indexOfFirst and indexOfLast to find the outermost strings that share a finger. A context must
 * be set, and one draw method must have run, before the view is painted.
 */
package com.sec.musicstudio.instrument.strings.guitar.GuitarChordGen;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;

/**
 * View that draws a guitar chord diagram into a bitmap.
 */
public class ChordDiagramView extends View {
    // Fret played on each of the six strings.
    // Unplayed strings have a value of -1, while open strings have a value of 0.
    private int[] stringFrets = new int[6];

    // Logic for drawing the grid diagram
    private Canvas canvas;
    /**
     * The draw methods fill this image and onDraw copies it to the screen; every draw call
     * replaces it with a new bitmap.
     */
    private Bitmap bitmap;
    private int marginLeft;
    private int marginRight;
    private int marginTop;
    private int marginBottom;
    /**
     * Cell size of the small grid: string columns sit rectSize apart horizontally and fret lines
     * rectSize apart vertically, starting at marginLeft and marginTop.
     */
    private int rectSize;
    /**
     * Radius of each finger dot, and half the height of a barre bar, so bars are exactly as tall
     * as the dots they join.
     */
    private int circleSize;
    private int fingerTextMarginTop;
    private int fretMarginTop;
    /**
     * Fret shown as the top row. Zero selects the nut layout; any other value shifts rows so that
     * this fret lands on row 1.
     */
    private int fretOffset;

    /**
     * Distance above marginTop at which the centre of an open-string circle sits in the small
     * diagram.
     */
    private int openFingerMarginTop;

    private int fingerTextOffset;

    /**
     * The dialog fields mirror the small-diagram ones and are read only by drawDialogDiagram and
     * drawDialogBarre.
     */
    private int dialogMarginLeft;
    private int dialogMarginRight;
    private int dialogMarginTop;
    private int dialogMarginBottom;
    private int dialogRectSize;

    private int dialogCircleSize;

    private int dialogTextMarginBottom;

    private int dialogOpenCircleSize;

    /**
     * These are static, so every instance shares them; each draw call overwrites them with its own
     * right and bottom limits, and the "fr" label's x position is taken from maxX.
     */
    static int maxX;
    static int maxY;

    /**
     * Paints are kept between calls and reconfigured on every draw, so a change made in one draw
     * method carries into the other until it is set again.
     */
    private Paint oxPaint = new Paint();
    private Paint fretTextPaint = new Paint();
    private Paint fingerTextPaint = new Paint();
    private Paint circlePaint = new Paint();
    private Paint dialogOxPaint = new Paint();
    private Paint dialogCirclePaint = new Paint();
    private Paint dialogLinePaint = new Paint();
    private Paint stringLinePaint = new Paint();

    private Paint gapPaint = new Paint();

    private Paint barrePaint = new Paint();

    private Context context;
    private String[] fretNames = new String[6];
    private String[] fingerNames = new String[6];
    private int[] fingers = new int[6];
    /**
     * Finger numbers for the dialog version, kept apart from fingers so the two draw methods do
     * not overwrite each other's copy.
     */
    private int[] dialogFingers = new int[6];

    public ChordDiagramView (Context context) {
        super(context);
        this.context = context;
    }


    public ChordDiagramView (Context context, AttributeSet s) {
        super(context, s);
        this.context = context;
    }

    public ChordDiagramView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
    }

    // Sets the context used to load resources.
    public void setContext(Context c){
        // Both draw methods load every colour and dimension through this context, so a view made
        // with the three-argument constructor needs this call before drawing.
        this.context = c;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Copies the prepared bitmap at the top-left corner; bitmap stays null until drawDiagram
        // or drawDialogDiagram has run.
        canvas.drawBitmap(bitmap, 0, 0, gapPaint);
    }

    /**
     * Draws a small chord diagram into the bitmap.
     *
     * @param offset Fret shown at the top of the diagram, 0 for the nut
     * @param frets Fret played on each string
     * @param fretNames Fret labels (unused)
     * @param fingerNames Finger names (unused)
     * @param perString Array of ints denoting which finger is fretting each string
     */
    public void drawDiagram(int offset, int[] frets, String[] fretNames, String[] fingerNames, int[] perString){
        fretOffset = offset;

        // A new canvas on each call, bound to the new bitmap further down; after the first draw
        // the canvas is never null again.
        canvas = new Canvas();

        // Copies are kept, so later edits to the caller's arrays do not change the stored diagram;
        // both arrays are read by string index 0 to 5.
        this.stringFrets = frets.clone();
        this.fingers = perString.clone();

        stringLinePaint.setColor(context.getResources().getColor(R.color.guitar_diagram_line_color));
        gapPaint.setColor(context.getResources().getColor(R.color.guitar_diagram_line_color));

        fingerTextPaint.setColor(Color.WHITE);
        fingerTextPaint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.guitar_chord_dialog_finger_text_size));
        fingerTextPaint.setAntiAlias(true);
        fingerTextPaint.setTextAlign(Paint.Align.CENTER);
        fingerTextPaint.setStrokeWidth(context.getResources().getDimensionPixelSize(R.dimen.guitar_chord_diagram_text_stroke_size));

        circlePaint.setColor(context.getResources().getColor(R.color.guitar_diagram_circle_color));
        circlePaint.setStyle(Style.STROKE);
        circlePaint.setAntiAlias(true);
        circlePaint.setStrokeWidth(context.getResources().getDimensionPixelSize(R.dimen.guitar_chord_diagram_circle_stroke_size));

        barrePaint.setColor(context.getResources().getColor(R.color.guitar_diagram_circle_color));

        dialogCirclePaint.setColor(context.getResources().getColor(R.color.guitar_diagram_circle_color));
        dialogCirclePaint.setAntiAlias(true);

        fretTextPaint.setColor(context.getResources().getColor(R.color.guitar_diagram_circle_color));
        fretTextPaint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.guitar_chord_diagram_fret_text_size));
        fretTextPaint.setAntiAlias(true);

        oxPaint.setColor(context.getResources().getColor(R.color.guitar_diagram_circle_color));
        oxPaint.setTextSize(GlobalResources.getResources().getDimensionPixelSize(R.dimen.guitar_chord_diagram_ox_size));
        oxPaint.setAntiAlias(true);
        oxPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));

        rectSize = GlobalResources.getResources().getDimensionPixelSize(R.dimen.guitar_chord_diagram_rect_size);
        marginLeft = context.getResources().getDimensionPixelSize(R.dimen.guitar_chord_diagram_layout_margin_l);
        marginRight = context.getResources().getDimensionPixelSize(R.dimen.guitar_chord_diagram_layout_margin_r);
        marginTop = context.getResources().getDimensionPixelSize(R.dimen.guitar_chord_diagram_layout_margin_t);
        marginBottom = context.getResources().getDimensionPixelSize(R.dimen.guitar_chord_diagram_layout_margin_b);
        fretMarginTop = context.getResources().getDimensionPixelSize(R.dimen.guitar_chord_diagram_fret_margin_t);
        fingerTextMarginTop = context.getResources().getDimensionPixelSize(R.dimen.guitar_chord_diagram_finger_text_margin_t);

        openFingerMarginTop = context.getResources().getDimensionPixelSize(R.dimen.guitar_chord_diagram_openfinger_margin_t);

        fingerTextOffset = context.getResources().getDimensionPixelSize(R.dimen.guitar_chord_diagram_openfinger_margin_t);

        circleSize = context.getResources().getDimensionPixelSize(R.dimen.guitar_chord_diagram_circle_size);

        int layoutWidth = context.getResources().getDimensionPixelSize(R.dimen.guitar_chord_diagram_layout_w);
        int layoutHeight = context.getResources().getDimensionPixelSize(R.dimen.guitar_chord_diagram_layout_h);

        // Right and bottom edges of the drawing area, inside the margins.
        maxX = layoutWidth - marginRight;
        maxY = layoutHeight - marginBottom;

        // The bitmap takes its size from layout dimensions in resources, not from the view's
        // measured size, and uses 16 bits per pixel.
        bitmap = Bitmap.createBitmap(layoutWidth, layoutHeight, Config.ARGB_4444);
        canvas.setBitmap(bitmap);

        stringLinePaint.setStrokeWidth(GlobalResources.getResources().getDimensionPixelSize(R.dimen.guitar_chord_diagram_zero_fret));

        gapPaint.setStrokeWidth(GlobalResources.getResources().getDimensionPixelSize(R.dimen.guitar_chord_diagram_line_gap));
        gapPaint.setFilterBitmap(true);

        // Only a shifted diagram gets a label: offset 5 draws "5fr" to the right of the grid, with
        // its baseline on the bottom line of the first row.
        if (fretOffset != 0) {
            canvas.drawText(String.valueOf(this.fretOffset) + "fr", maxX + marginBottom, marginTop + rectSize, fretTextPaint);
        }

        // The small diagram shows finger numbers only on large screens.
        boolean largeScreen = GlobalResources.isLargeScreen();
        // Barres are drawn first so that the string circles drawn after them sit on top.
        drawBarre(stringFrets, fingers);

        // String i is drawn in column x = marginLeft + rectSize * i, so with marginLeft 20 and
        // rectSize 30 the strings sit at 20, 50, 80 and so on.
        for (int i=0; i<stringFrets.length; i++){
            if (stringFrets[i] == -1){
                // A muted string gets an "X" above the grid, moved left by a third of the text
                // size so it sits roughly centred on the string.
                canvas.drawText("X", marginLeft + rectSize * i - GlobalResources.getResources().getDimensionPixelSize(R.dimen.guitar_chord_diagram_ox_size)/3, marginTop - rectSize/2 + GlobalResources.getResources().getDimensionPixelSize(R.dimen.guitar_chord_diagram_ox_size)/2, oxPaint);
            }
            else {
                // Nut layout: row numbers equal fret numbers directly.
                if (fretOffset == 0) {
                    if (stringFrets[i] == 0) {
                        // circlePaint uses STROKE, so an open string shows as a hollow circle
                        // above the top line.
                        canvas.drawCircle(marginLeft + rectSize * i, marginTop - openFingerMarginTop, circleSize, circlePaint);
                    }
                    else if (stringFrets[i] == 1) {
                        // Fret 1 at the nut is placed fretMarginTop above the first row's bottom
                        // line, not at the row's middle as higher frets are.
                        canvas.drawCircle(marginLeft + rectSize * i, marginTop + stringFrets[i] * rectSize - fretMarginTop, circleSize, dialogCirclePaint);

                        if(largeScreen) {
                            canvas.drawText(String.valueOf(fingers[i]), marginLeft + rectSize * i, marginTop + stringFrets[i] * rectSize - fingerTextMarginTop - fretMarginTop + fingerTextOffset, fingerTextPaint);
                        }

                    }
                    else {
                        // Higher frets sit mid-row: with marginTop 20 and rectSize 30, fret 3
                        // gives y = 20 + 90 - 15 = 95, halfway between the lines at 80 and 110.
                        canvas.drawCircle(marginLeft + rectSize * i, marginTop + stringFrets[i] * rectSize - rectSize / 2, circleSize, dialogCirclePaint);

                        if(largeScreen) {
                            canvas.drawText(String.valueOf(fingers[i]), marginLeft + rectSize * i, marginTop + (stringFrets[i] - fretOffset) * rectSize - fingerTextMarginTop, fingerTextPaint);
                        }

                    }
                }
                else {
                    if (stringFrets[i] == 0) {
                        // Rows are relative to the offset: offset 5 and fret 7 give row 3. An open
                        // string's circle is drawn above the grid's top line, as in the nut case.
                        canvas.drawCircle(marginLeft + rectSize * i, marginTop - openFingerMarginTop, circleSize, circlePaint);

                        if(largeScreen) {
                            canvas.drawText(String.valueOf(fingers[i]), marginLeft + rectSize * i, marginTop + (stringFrets[i] - fretOffset + 1) * rectSize - fingerTextMarginTop, fingerTextPaint);
                        }
                    }
                    else {
                        // With offset 3, fret 3 gives row 1, so the centre is marginTop +
                        // rectSize/2; frets below the offset would land above the grid.
                        canvas.drawCircle(marginLeft + rectSize * i, marginTop + (stringFrets[i] - fretOffset + 1) * rectSize - rectSize / 2, circleSize, dialogCirclePaint);

                        if(largeScreen) {
                            canvas.drawText(String.valueOf(fingers[i]), marginLeft + rectSize * i, marginTop + (stringFrets[i] - fretOffset + 1) * rectSize - fingerTextMarginTop, fingerTextPaint);
                        }

                    }
                }
            }
        }
    }

    /**
     * Draws a chord diagram sized for the dialog into the bitmap.
     *
     * @param offset Fret shown at the top of the diagram, 0 for the nut
     * @param frets Fret played on each string
     * @param fretNames Fret labels (unused)
     * @param fingerNames Finger names (unused)
     * @param perString Array of ints denoting which finger is fretting each string
     */
    public void drawDialogDiagram(int offset, int[] frets, String[] fretNames, String[] fingerNames, int[] perString){
        fretOffset = offset;

        // As in drawDiagram, a fresh canvas per call, bound to this call's dialog-sized bitmap.
        canvas = new Canvas();

        this.stringFrets = frets.clone();
        // The dialog copy of the finger numbers, read both by the barre pass and by the labels.
        this.dialogFingers = perString.clone();

        stringLinePaint.setColor(context.getResources().getColor(R.color.guitar_diagram_line_color));
        dialogLinePaint.setColor(context.getResources().getColor(R.color.guitar_diagram_line_color));

        circlePaint.setColor(context.getResources().getColor(R.color.guitar_diagram_circle_color));
        circlePaint.setStyle(Style.STROKE);
        circlePaint.setStrokeWidth(context.getResources().getDimensionPixelSize(R.dimen.guitar_chord_diagram_circle_stroke_size));
        circlePaint.setAntiAlias(true);

        fingerTextPaint.setColor(Color.WHITE);
        fingerTextPaint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.guitar_chord_dialog_finger_text_size));
        fingerTextPaint.setAntiAlias(true);
        fingerTextPaint.setTextAlign(Paint.Align.CENTER);
        fingerTextPaint.setStrokeWidth(context.getResources().getDimensionPixelSize(R.dimen.guitar_chord_diagram_text_stroke_size));

        barrePaint.setColor(context.getResources().getColor(R.color.guitar_diagram_circle_color));

        dialogCirclePaint.setColor(context.getResources().getColor(R.color.guitar_diagram_circle_color));
        dialogCirclePaint.setAntiAlias(true);

        fretTextPaint.setColor(context.getResources().getColor(R.color.guitar_diagram_circle_color));
        fretTextPaint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.guitar_chord_dialog_fret_text_size));
        fretTextPaint.setAntiAlias(true);

        dialogOxPaint.setColor(context.getResources().getColor(R.color.guitar_diagram_circle_color));
        dialogOxPaint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.guitar_chord_dialog_ox_size));
        dialogOxPaint.setAntiAlias(true);
        dialogOxPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));

        dialogRectSize = context.getResources().getDimensionPixelSize(R.dimen.guitar_chord_dialog_rect_size);

        dialogTextMarginBottom = context.getResources().getDimensionPixelSize(R.dimen.guitar_chord_dialog_text_margin_b);

        dialogMarginLeft = context.getResources().getDimensionPixelSize(R.dimen.guitar_chord_dialog_layout_margin_l);
        dialogMarginRight = context.getResources().getDimensionPixelSize(R.dimen.guitar_chord_dialog_layout_margin_r);
        dialogMarginTop = context.getResources().getDimensionPixelSize(R.dimen.guitar_chord_dialog_layout_margin_t);
        dialogMarginBottom = context.getResources().getDimensionPixelSize(R.dimen.guitar_chord_dialog_layout_margin_b);

        dialogCircleSize = context.getResources().getDimensionPixelSize(R.dimen.guitar_chord_dialog_circle_size);
        dialogOpenCircleSize = context.getResources().getDimensionPixelSize(R.dimen.guitar_chord_dialog_open_circle_size);

        int layoutWidth = context.getResources().getDimensionPixelSize(R.dimen.guitar_chord_dialog_layout_w);
        int layoutHeight = context.getResources().getDimensionPixelSize(R.dimen.guitar_chord_dialog_layout_h);

        // Overwrites the shared static limits with the dialog sizes.
        maxX = layoutWidth - dialogMarginRight;
        maxY = layoutHeight - dialogMarginBottom;

        bitmap = Bitmap.createBitmap(layoutWidth, layoutHeight, Config.ARGB_4444);
        canvas.setBitmap(bitmap);

        stringLinePaint.setStrokeWidth(GlobalResources.getResources().getDimensionPixelSize(R.dimen.guitar_chord_diagram_zero_fret));

        dialogLinePaint.setStrokeWidth(context.getResources().getDimensionPixelSize(R.dimen.guitar_chord_dialog_line_gap));

        // Same label rule as the small diagram, placed using the dialog margins and cell size.
        if (fretOffset != 0) {
            canvas.drawText(String.valueOf(this.fretOffset) + "fr", maxX + dialogMarginBottom, dialogMarginTop + dialogRectSize, fretTextPaint);
        }

        // Barres are drawn before the per-string markers so the dots cover the bar ends.
        drawDialogBarre(stringFrets, dialogFingers);

        for (int i=0; i<stringFrets.length; i++){
            if (stringFrets[i] == -1){
                // Unlike the small diagram, the X baseline is placed half a cell above the top
                // line, with no extra shift for text height.
                canvas.drawText("X", dialogMarginLeft + dialogRectSize * i - context.getResources().getDimensionPixelSize(R.dimen.guitar_chord_dialog_ox_size)/3, dialogMarginTop - dialogRectSize/2, dialogOxPaint);
            }
            else {
                if (fretOffset == 0) {
                    if (stringFrets[i] == 0) {
                        // The hollow open-string circle is centred half a cell plus one radius
                        // above the top line, so it clears the grid.
                        canvas.drawCircle(dialogMarginLeft + dialogRectSize * i, dialogMarginTop - dialogRectSize/2 - dialogOpenCircleSize, dialogOpenCircleSize, circlePaint);
                    } else {
                        // The dialog has no separate fret-1 case: every fretted string is centred
                        // in the middle of its row.
                        canvas.drawCircle(dialogMarginLeft + dialogRectSize * i, dialogMarginTop + stringFrets[i] * dialogRectSize - dialogRectSize / 2, dialogCircleSize, dialogCirclePaint);
                        // The finger number is always drawn here. Its baseline is
                        // dialogCircleSize/2 + dialogTextMarginBottom above the row's bottom line,
                        // inside the filled dot.
                        canvas.drawText(String.valueOf(dialogFingers[i]), dialogMarginLeft + dialogRectSize * i, dialogMarginTop + stringFrets[i] * dialogRectSize - dialogCircleSize / 2 - dialogTextMarginBottom, fingerTextPaint);
                    }
                }
                else {
                    // An open string under an offset gets a hollow circle above the grid, as in the
                    // nut case, and no finger number.
                    if (stringFrets[i] == 0) {
                        canvas.drawCircle(dialogMarginLeft + dialogRectSize * i, dialogMarginTop - dialogRectSize/2 - dialogOpenCircleSize, dialogOpenCircleSize, circlePaint);
                    }
                    else {
                        // The row is fret - offset + 1, as in the small diagram, so the offset
                        // fret fills the first row.
                        canvas.drawCircle(dialogMarginLeft + dialogRectSize * i, dialogMarginTop + (stringFrets[i] - fretOffset + 1) * dialogRectSize - dialogRectSize / 2, dialogCircleSize, dialogCirclePaint);
                        canvas.drawText(String.valueOf(dialogFingers[i]), dialogMarginLeft + dialogRectSize * i, dialogMarginTop + (stringFrets[i] - fretOffset + 1) * dialogRectSize - dialogCircleSize / 2 - dialogTextMarginBottom, fingerTextPaint);
                    }
                }
            }
        }
    }

    /**
     * Draw rectangle to indicate a barre chord
     *
     * @param frets Fret played on each string
     * @param perString Array of ints, denoting which finger is fretting each string
     */
    public void drawBarre(int[] frets, int[] perString){
        // Walks every string and draws a bar for each fretted string whose finger also appears on
        // another string.
        for (int i=0; i<perString.length; i++){
            int fretNum = frets[i];
            int fingerNum = perString[i];
            // Muted (-1) and open (0) strings never start a bar.
            if(fretNum <= 0) {
                continue;
            }
            // A finger found on only one string is a plain dot, not a barre. With fingers
            // {1,3,4,2,1,1}, finger 1 spans strings 0 to 5, while fingers 3, 4 and 2 are skipped.
            if(indexOfFirst(perString, fingerNum) == indexOfLast(perString, fingerNum)) {
                continue;
            }
            // Guards a direct call made before any draw method has created a canvas.
            if(canvas == null){
                return;
            }

            if (fretOffset == 0){
                if(fretNum == 1){
                    // The bar runs from the first to the last column using that finger. It is 2 *
                    // circleSize tall and centred on the same y as the fret-1 circles.
                    canvas.drawRect(marginLeft +  indexOfFirst(perString, fingerNum)* rectSize, marginTop +  rectSize * (fretNum) - fretMarginTop - circleSize,
                            marginLeft + indexOfLast(perString, fingerNum)*rectSize, marginTop + rectSize * (fretNum) + circleSize - fretMarginTop, barrePaint);
                }
                else {
                    // For frets above 1 at the nut, the bar is centred mid-row, matching the
                    // circle placement.
                    canvas.drawRect(marginLeft + indexOfFirst(perString, fingerNum) * rectSize, marginTop + rectSize * (fretNum) - rectSize / 2 - circleSize,
                            marginLeft + indexOfLast(perString, fingerNum) * rectSize, marginTop + rectSize * (fretNum) + circleSize - rectSize / 2, barrePaint);
                }
            }
            else{
                // A shifted diagram uses the row fretNum - fretOffset + 1, the same rule as its
                // circles.
                canvas.drawRect(marginLeft +  indexOfFirst(perString, fingerNum)* rectSize, marginTop +  rectSize * (fretNum - fretOffset + 1) - rectSize / 2 - circleSize,
                        marginLeft + indexOfLast(perString, fingerNum)*rectSize, marginTop + rectSize * (fretNum - fretOffset + 1) + circleSize - rectSize / 2, barrePaint);
            }
        }

    }

    /**
     * Draw rectangle to indicate a barre chord in dialog
     *
     * @param frets Fret played on each string
     * @param perString Array of ints, denoting which finger is fretting each string
     */
    public void drawDialogBarre(int[] frets, int[] perString){
        // Same selection rules as drawBarre, but uses the dialog sizes and has no fret-1 special
        // case, matching the dialog's circles.
        for (int i=0; i<perString.length; i++){
            int fretNum = frets[i];
            int fingerNum = perString[i];
            if(fretNum <= 0) {
                continue;
            }
            if(indexOfFirst(perString, fingerNum) == indexOfLast(perString, fingerNum)) {
                continue;
            }
            if(canvas == null){
                return;
            }

            if (fretOffset == 0){
                canvas.drawRect(dialogMarginLeft + indexOfFirst(perString, fingerNum) * dialogRectSize, dialogMarginTop + dialogRectSize * (fretNum) - dialogRectSize / 2 - dialogCircleSize,
                        dialogMarginLeft + indexOfLast(perString, fingerNum) * dialogRectSize, dialogMarginTop + dialogRectSize * (fretNum) + dialogCircleSize - dialogRectSize / 2, barrePaint);
            }
            else{
                canvas.drawRect(dialogMarginLeft +  indexOfFirst(perString, fingerNum)* dialogRectSize, dialogMarginTop +  dialogRectSize * (fretNum - fretOffset + 1) - dialogRectSize / 2 - dialogCircleSize,
                        dialogMarginLeft + indexOfLast(perString, fingerNum)*dialogRectSize, dialogMarginTop + dialogRectSize * (fretNum - fretOffset + 1) + dialogCircleSize - dialogRectSize / 2, barrePaint);
            }
        }

    }

    /**
     * Finds the first string fretted by a specific finger. Used for drawing barre chords.
     *
     * @param strings Entire array of 6 strings
     * @param findIndex Finger block that we want to find the lowest string for
     * @return index of the first matching string, or 0 if none matches
     */
    public int indexOfFirst(int[] strings, int findIndex) {
        // Scans exactly six entries, so a shorter array throws ArrayIndexOutOfBoundsException, and
        // entries after the sixth are ignored.
        for (int i = 0; i < 6; i++) {
            //if a string (i) matches the finger we are looking for, return the string number
            if (strings[i] == findIndex) {
                return i;
            }
        }
        // Zero is returned both for no match and for a match on string 0; a missing finger then
        // gives first == last == 0, which the barre methods treat as a single string.
        return 0;
    }

    /**
     * Finds the last string fretted by a specific finger. Used for drawing barre chords.
     * @param strings Entire array of 6 strings
     * @param whichNum Finger block that we want to find the highest string for
     * @return index of the last matching string, or 0 if none matches
     */
    public int indexOfLast(int[] strings, int whichNum) {
        // Starts at 0, and each later match overwrites it, leaving the highest matching index.
        int found = 0;
        for (int i = 0; i < 6; i++) {
            if (strings[i] == whichNum) {
                found = i;
            }
        }
        return found;
    }
}
