/*
 * Draws the bar ruler from the left edge. Each bar gets a bar line and a bar number, and each beat
 * gets subdivisions whose depth depends on the ZoomController scale. A bar's length is the grid
 * unit times the StudioSettings beat count, converted to pixels by ZoomController. When that
 * length is below zoomThreshold, only every skipNo-th bar gets a full line and number, and the
 * subdivision ticks shrink. Both singletons are read on every draw.
 */
package com.sec.musicstudio.common.view;

import android.graphics.Canvas;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;
import com.sec.musicstudio.common.StudioSettings;
import com.sec.musicstudio.multitrackrecorder.ZoomController;

public class TickRulerDrawer extends RulerDrawer {
    /**
     * Compared with the bar length in ZoomController's time units, not in pixels.
     */
    private final int zoomThreshold = 1000;
    private final float lineHeight = GlobalResources.getResources().getDimensionPixelSize(R.dimen.multitrack_ruler_line_height);

    //Top margin of the text
    private final int textMarginTop = GlobalResources.getResources().getDimensionPixelSize(R.dimen.multitrack_ruler_text_margin_top);

    /**
     * Tick lengths are fixed fractions of lineHeight, which is the full bar-line height.
     */
    private final float longTickLength = lineHeight * 0.75f;
    private final float mediumTickLength = lineHeight * 0.5f;
    private final float shortTickLength = lineHeight * 0.33f;
    private final float smallTickLength = lineHeight * 0.2f;
    private final float tinyTickLength = lineHeight * 0.1f;

    public TickRulerDrawer(RulerView rulerView) {
        super(rulerView);
    }

    @Override
    public void draw(Canvas canvas) {

        float viewWidth = view.getWidth();
        float width = ZoomController.getInstance().getGridUnit() * StudioSettings.getInstance().getBeatCount();
        float widthInPixels = ZoomController.getInstance().toPixels(width);

        // One grid unit is one beat, so this is a beat's width in pixels. The half value is half a
        // beat, and the quarter value, a quarter of that half, is an eighth of a beat.
        float cursorRadiusInPixels = ZoomController.getInstance().toPixels(ZoomController.getInstance().getGridUnit());
        float halfCursorWidthInPixels = cursorRadiusInPixels / 2f;
        float quarterCursorWidthInPixels = halfCursorWidthInPixels / 4f;

        int height = view.getHeight();
        int barNo = 0;

        float longtickLenInPix = longTickLength;
        float mediumtickLenInPix = mediumTickLength;
        float shorttickLenInPix = shortTickLength;

        int skipNo = 1;
        if (width < zoomThreshold) {
            // Example: a bar length of 250 gives skipNo 4, so only every fourth bar gets a full
            // line and a number. The int cast truncates, so 333.3 becomes 333 and gives 3.
            skipNo = zoomThreshold / (int) width;
            longtickLenInPix = shortTickLength;
            mediumtickLenInPix = smallTickLength;
            shorttickLenInPix = tinyTickLength;
        }

        //Finer subdivisions are drawn at larger zoom scales
        boolean need1By4Paint = false;
        // Beat lines appear above scale 0.5, half-beat lines above 2, and eighth-beat lines above
        // 2.5.
        if (0.5f < ZoomController.getInstance().getScale()) need1By4Paint = true;
        boolean need1By8Paint = false;
        if (2f < ZoomController.getInstance().getScale()) need1By8Paint = true;
        boolean need1By32Paint = false;
        if (2.5f < ZoomController.getInstance().getScale()) need1By32Paint = true;

        //Draw bars until the start of the current bar reaches the view width.
        float beatPixels;
        // A do-while draws at least bar 0 and stops only after drawing a bar that starts at or
        // past the view's width, so the last partly visible bar is fully covered.
        do {
            int beat = StudioSettings.getInstance().getBeatCount();
            beatPixels = widthInPixels * barNo;
            //Each Bar small or big line
            if (barNo % skipNo == 0) {
                canvas.drawLine(beatPixels, height - lineHeight, beatPixels, height, view.getBarLinePaint());
            } else {
                // Skipped bars use the fixed mediumTickLength, not the shrunken length chosen
                // above.
                canvas.drawLine(beatPixels, height - mediumTickLength, beatPixels, height, view.getBarLinePaint());
            }

            //DrawBeatCursor
            if (need1By4Paint) {
                for (int i = 0; i < beat; i++) {
                    //Draw center beat bars but need to leave 1cursor space
                    float beatcursorpix = beatPixels + cursorRadiusInPixels * (i + 1);
                    // The line after the last beat falls on the next bar's start, which that bar
                    // draws itself.
                    if (i + 1 < beat) {
                        canvas.drawLine(beatcursorpix, height - longtickLenInPix, beatcursorpix, height, view.getBarLinePaint());
                    }

                    //DrawHalfCursor
                    if (need1By8Paint) {
                        // Example: for beat i = 1 the half-beat line sits at 3 half-beats past the
                        // bar start.
                        canvas.drawLine(beatPixels + (i * 2 + 1) * halfCursorWidthInPixels, height - mediumtickLenInPix,
                                beatPixels + (i * 2 + 1) * halfCursorWidthInPixels, height, view.getSmallBarLinePaint());
                    }


                    if (need1By32Paint) {
                        // Starts at beat i's start; steps of an eighth of a beat give 7 ticks, and
                        // j = 4 is skipped because it is the half-beat line drawn above.
                        float prePos = beatPixels + i * halfCursorWidthInPixels * 2.0f;
                        for (int j = 1; j < 8; j++) {
                            prePos = prePos + quarterCursorWidthInPixels;
                            if (j != 4) {//Skip half cursor, already drawn
                                canvas.drawLine(prePos, height - shorttickLenInPix,
                                        prePos, height, view.getSmallBarLinePaint());
                            }
                        }
                    }

                }
            }
            //Bar number
            if (barNo % skipNo == 0 && ZoomController.getInstance().getScale() >= 0.2f) {
                // Bar numbers count from 1 and are drawn 6 px right of the bar line with
                // textMarginTop as the baseline. They are hidden below scale 0.2.
                canvas.drawText(String.valueOf(barNo + 1), 6f + beatPixels, textMarginTop, view.getRulerTextPaint());
            }
            barNo++;
        } while (viewWidth > beatPixels);


    }
}
