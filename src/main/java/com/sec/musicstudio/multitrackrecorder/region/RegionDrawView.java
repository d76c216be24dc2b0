/*
 * Draws a region's signal live while it is being recorded. The sheet's "PackageName" extra chooses
 * the mode once, in the constructor. An audio sheet uses an internal WaveformView whose bitmaps
 * onDraw lays side by side. Keyboard, Drum, Sampler and Guitar sheets hand note painting to a
 * RegionSignalPainter, offset by the start point. onTouchAudio and onTouchMidi pass input on and
 * request a redraw, but only after onDraw has seen a non-zero width.
 */
package com.sec.musicstudio.multitrackrecorder.region;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import com.sec.soloist.doc.iface.ISheet;

import java.util.List;

public class RegionDrawView extends View { // Drawing signal

    private WaveformView waveformView;
    private RegionSignalPainter midiView;

    /**
     * Set only inside onDraw, once the view has a width; until then both touch entry points drop
     * their input.
     */
    private boolean initialized = false;

    private boolean isAudio = false;
    private boolean isMidi = false;

    private Rect srcRect;
    private Rect dstRect;

    private long startPoint = 0;

    public RegionDrawView(Context context, ISheet sheet) {
        super(context);

        String packageName = sheet.getExtra("PackageName");

        // Any other package name leaves both flags false, so neither painter is created and onDraw
        // only clears initialized.
        isAudio = packageName.equals("Audio");
        isMidi = packageName.equals("Keyboard")
                || packageName.equals("Drum")
                || packageName.equals("Sampler")
                || packageName.equals("Guitar");

        srcRect = new Rect();
        dstRect = new Rect();

        if (isAudio) {
            waveformView = new WaveformView(context);
        } else if (isMidi) {
            midiView = new RegionSignalPainter(context);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (isAudio) { // Draw Audio Signal


            if (!initialized) {
                // Stays false until a layout pass gives the view a width, so samples that arrive
                // before the first real draw are discarded.
                initialized = getWidth() > 0;
            }

            List<Bitmap> bitmapList = waveformView.getBitamps();
            int bitmapCount = bitmapList.size();

            int bitmapWidth = waveformView.getBitmapWidth();
            int bitmapHeight = waveformView.getBitmapHeight();

            srcRect.set(0, 0, bitmapWidth, bitmapHeight);

            int width = 0;
            if (bitmapCount > 0) {
                for (int i = 0; i < bitmapCount; i++) {

                    // Bitmap i is placed at x = i * bitmapWidth with no scaling, because srcRect
                    // covers the whole bitmap. With a width of 1080, the second bitmap covers 1080
                    // to 2160.
                    dstRect.set(width, 0, width + bitmapWidth, bitmapHeight);

                    canvas.drawBitmap(bitmapList.get(i), srcRect, dstRect, null);
                    width += bitmapWidth;
                }
            }
        } else if (isMidi) { // Draw MIDI Signal


            if (!initialized) {
                initialized = getWidth() > 0;
            }

            midiView.drawNotes(canvas, startPoint);
        } else {
            initialized = false;
        }
    }

    public void onTouchAudio(float gain1, float gain2) {

        // Ignored before the first sized draw and for non-audio sheets.
        if (isAudio && initialized) {
            waveformView.addSample(gain1, gain2); // 새로운 Sample을 입력 받음
            invalidate();
        }
    }

    public void onTouchMidi(int number, boolean isNoteOn) {

        if (isMidi && initialized) {

            midiView.updateNote(number, isNoteOn);
            invalidate();
        }
    }

    /**
     * Only stores the offset for the next MIDI draw; it does not call invalidate itself.
     */
    public void setStartPoint(long length) {
        this.startPoint = length;
    }
}
