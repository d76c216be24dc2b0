/*
 * Draws a region's fade-in and fade-out shapes as triangles whose inner points follow the two fade
 * handles' current times. setup() must run first to supply the context, sheet, handles and colour
 * index, then initPaints(), because both onDraw and the paints read those fields. Frozen sheets
 * use a grey fill and line paint in place of the track colour. Past a fixed pixel span, each shape
 * is drawn as three outline segments instead of a filled path.
 */
package com.sec.musicstudio.multitrackrecorder.region;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.sec.musicstudio.common.view.RegionColors;
import com.sec.musicstudio.multitrackrecorder.ZoomController;
import com.sec.soloist.doc.iface.ISheet;

public class RegionFadingBackgroundView extends View {

    private Context context;

    private Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private Paint frozenFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint frozenLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private RegionFadingHandleView fadeInHandle;
    private RegionFadingHandleView fadeOutHandle;

    private Path leftPath = new Path();
    private Path rightPath = new Path();

    private ISheet sheet;

    private int trackColorIndex;

    public RegionFadingBackgroundView(Context c) {
        super(c);
    }

    public RegionFadingBackgroundView(Context c, AttributeSet a) {
        super(c, a);
    }

    public RegionFadingBackgroundView(Context c, AttributeSet a, int defStyle) {
        super(c, a, defStyle);
    }

    public void setup(Context context, ISheet sheet, RegionFadingHandleView fadeInHandle,
            RegionFadingHandleView fadeOutHandle, int trackColorIndex) {

        this.context = context;
        this.sheet = sheet;
        this.fadeInHandle = fadeInHandle;
        this.fadeOutHandle = fadeOutHandle;
        this.trackColorIndex = trackColorIndex;
    }

    public void initPaints() {
        fillPaint.setStrokeWidth(1);
        fillPaint.setColor(context.getResources().getColor(
                RegionColors.getTrackColor(trackColorIndex)));
        // 179 of 255 gives the fade fill about 70 percent opacity.
        fillPaint.setAlpha(179);
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        fillPaint.setAntiAlias(true);

        // The line paint copies the fill settings and changes only the stroke width.
        linePaint = new Paint(fillPaint);
        linePaint.setStrokeWidth(2);

        frozenFillPaint.setStrokeWidth(1);
        frozenFillPaint.setColor(0xB3303030);
        frozenFillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        frozenFillPaint.setAntiAlias(true);

        frozenLinePaint = new Paint(frozenFillPaint);
        frozenLinePaint.setStrokeWidth(2);

        leftPath.setFillType(Path.FillType.EVEN_ODD);
        rightPath.setFillType(Path.FillType.EVEN_ODD);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Both fade positions are measured from the region's left edge, as the handle's time
        // converted to pixels at the current zoom.
        float leftFadeX = getLeft()
                + ZoomController.getInstance().toPixels(fadeInHandle.getCurrentTime());

        // Below 8192 pixels the fade-in is a filled triangle: top-left, then the fade point on the
        // top edge, then bottom-left. Beyond that, the same three edges are drawn as lines.
        if (leftFadeX < 2048 * 4) {
            leftPath.reset();
            leftPath.moveTo(getLeft(), getTop());
            leftPath.lineTo(leftFadeX, getTop());
            leftPath.lineTo(getLeft(), getBottom());
            leftPath.lineTo(getLeft(), getTop());
            leftPath.close();
            if (!sheet.isFrozen()) {
                canvas.drawPath(leftPath, fillPaint);
            } else {
                canvas.drawPath(leftPath, frozenFillPaint);
            }
        } else {
            // drawLines reads four floats per segment, so these twelve values give three segments:
            // the diagonal, the left edge and the top edge.
            float points[] = {
                    getLeft(), getBottom(), leftFadeX, getTop(),
                    getLeft(), getBottom(), getLeft(), getTop(),
                    getLeft(), getTop(), leftFadeX, getTop()
            };

            if (!sheet.isFrozen()) {
                canvas.drawLines(points, linePaint);
            } else {
                canvas.drawLines(points, frozenLinePaint);
            }
        }

        float rightFadeX = getLeft()
                + ZoomController.getInstance().toPixels(fadeOutHandle.getCurrentTime());

        // The threshold here applies to the span from the fade-out point to the right edge. The
        // triangle runs from the fade point along the top to top-right and down to bottom-right.
        if (getRight() - rightFadeX < 2048 * 4) {
            rightPath.reset();
            rightPath.moveTo(rightFadeX, getTop());
            rightPath.lineTo(getRight(), getTop());
            rightPath.lineTo(getRight(), getBottom());
            rightPath.lineTo(rightFadeX, getTop());
            rightPath.close();
            if (!sheet.isFrozen()) {
                canvas.drawPath(rightPath, fillPaint);
            } else {
                canvas.drawPath(rightPath, frozenFillPaint);
            }
        } else {
            float points[] = {
                    rightFadeX, getTop(), getRight(), getBottom(),
                    getRight(), getBottom(), getRight(), getTop(),
                    getRight(), getTop(), rightFadeX, getTop()
            };

            if (!sheet.isFrozen()) {
                canvas.drawLines(points, linePaint);
            } else {
                canvas.drawLines(points, frozenLinePaint);
            }
        }
    }
}
