/*
 * Builds a live waveform from gain pairs during recording. addSample turns each pair into a
 * log-scaled drawing gain. drawSegment then draws a line from the previous point into the newest
 * of a list of fixed-size bitmaps, which RegionDrawView places side by side. Successive points
 * alternate above and below the centre, so the line zigzags like a filled wave. X comes from the
 * sample index times the driver latency, scaled by tempo and zoom. A bitmap is added whenever the
 * next x would run past the ones already made.
 */
package com.sec.musicstudio.multitrackrecorder.region;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;
import com.sec.musicstudio.common.StudioSettings;
import com.sec.musicstudio.multitrackrecorder.ZoomController;
import com.sec.soloist.doc.SolDriver;
import com.sec.soloist.doc.Volume;

import java.util.ArrayList;
import java.util.List;

public class WaveformView extends View {

    /**
     * Item height minus the signal margin at top and bottom.
     */
    public final int signalHeight = GlobalResources.getResources().getDimensionPixelSize(R.dimen.multitrack_instrument_item_height)
            - (GlobalResources.getResources().getDimensionPixelSize(R.dimen.multitrack_region_signal_margin) * 2);

    protected Paint paint;
    private Canvas canvas;
    private List<Bitmap> bitmaps = new ArrayList<Bitmap>();
    private List<Float> gains = new ArrayList<Float>();
    private int bitmapWidth;
    private int bitmapHeight;
    private int bitmapCount;
    private float centerY;
    private float segmentWidth;
    private float lastX = 0f;
    private int latency;

    private int gainIndex;
    private int sideIndex;
    private float lastPointX;
    private float lastPointY;

    public WaveformView(Context context) {
        super(context);

        paint = new Paint();
        paint.setColor(0xBBFFFFFF);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setAntiAlias(true);

        // This first bitmap is not in the list; the first addSample finds gains empty and switches
        // the canvas to a listed bitmap.
        canvas = new Canvas();
        bitmapWidth = getResources().getDimensionPixelSize(R.dimen.device_width);
        bitmapHeight = signalHeight;
        latency = SolDriver.getInst().getLatency();

        lastPointX = 0;
        lastPointY = signalHeight / 2f;
        gainIndex = 0;
        sideIndex = 0;
        // Includes the top margin, so points are centred inside the padded band.
        centerY = (signalHeight / 2f)
                + GlobalResources.getResources().getDimensionPixelSize(R.dimen.multitrack_region_signal_margin);

        Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        canvas.setBitmap(bitmap);
    }

    private void drawSegment(Canvas canvas) {

        // gainIndex grows by 2 per segment while gains grows by 1 per sample, so only every other
        // sample is drawn. Sample 1 draws index 0, sample 2 draws nothing, and sample 3 draws
        // index 2.
        if (gains.size() > gainIndex) {
            float pcmGain = gains.get(gainIndex);

            // Even-numbered points are negated, so successive points land on opposite sides of the
            // centre.
            if (sideIndex % 2 == 0) {
                pcmGain = pcmGain * -1f;
            }

            float startX, startY, endX, endY;

            // The first sample draws a zero-length line at x 0 from the centre.
            if (gains.size() == 1) {
                startX = 0;
                startY = signalHeight / 2f;
                endX = 0;
            } else {
                startX = lastPointX;
                startY = lastPointY;
                // The x is the sample index times latency, scaled by bpm/120 and then zoomed. With
                // index 4, latency 10 and bpm 120, this is toPixels(40).
                endX = ZoomController.getInstance().toPixels((float) scaleByLatency(gainIndex) *
                        StudioSettings.getInstance().getBpm() / 120f, false);
            }

            endY = pcmGain * signalHeight / 2278 + centerY;

            // Subtracts the width of all earlier bitmaps so the line lands in local coordinates.
            // With a width of 1080 on the third bitmap, x 2500 becomes 340.
            canvas.drawLine(startX - (bitmapCount - 1) * bitmapWidth, startY,
                    endX - (bitmapCount - 1) * bitmapWidth, endY, paint);

            sideIndex++;

            lastPointX = endX;
            lastPointY = endY;

            lastX = endX;

            gainIndex += 2;

            // addSample uses this with lastX to predict whether the next segment needs a new
            // bitmap.
            segmentWidth = Math.abs(endX - startX);

        }

    }

    private long scaleByLatency(long src) {
        return src * latency;
    }

    /**
     * 새로운 sample을 입력 받음.
     */
    public void addSample(float gain1, float gain2) {

        // A level of exactly -42 dB is drawn as zero. The drawing gain is log10(|mag| + 10) * 1000
        // - 1000, so a mag of 0 gives 0 and a mag of 90 gives 1000.
        float db = Volume.getDb((gain1 + gain2) / 2f);
        float vr = Volume.getVr(db - -42f);
        float mag = (db == -42f) ? 0 : vr;

        long pcmDrawGain = (long) ((Math.log10(Math.abs(mag) + 10) * 1000) - 1000);


        // A bitmap is added on the first sample, or when the predicted next x divided by the width
        // passes the bitmap count. With lastX 1000, segmentWidth 100 and width 1080, 1.02 > 1 adds
        // a second bitmap.
        if (gains.size() == 0 || (lastX + segmentWidth) / bitmapWidth > bitmaps.size()) {
            Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
            bitmaps.add(bitmap);

            bitmapCount++;
            canvas.setBitmap(bitmaps.get(bitmaps.size() - 1));
        }


        gains.add((float) pcmDrawGain);

        drawSegment(canvas);
    }

    /**
     * Bitmap 리스트를 반환
     *
     * @return Bitmap list
     */
    public List<Bitmap> getBitamps() {
        // Returns the internal list itself, which keeps growing as samples arrive.
        return this.bitmaps;
    }

    /**
     * Bitmap의 너비를 반환
     */
    public int getBitmapWidth() {
        return this.bitmapWidth;
    }

    /**
     * Bitmap의 높이를 반환
     */
    public int getBitmapHeight() {
        return this.bitmapHeight;
    }

}
